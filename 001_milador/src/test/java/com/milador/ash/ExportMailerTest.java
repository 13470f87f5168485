/*
 * Runs ExportMailer threads against a GreenMail SMTP server and checks the result in the database.
 * A sent mail clears the copy's export-mail-failed flag, a failed one sets it, and the export file
 * is deleted either way. Each copy gets its own license 1.2.c.*, so a reload by page address range
 * finds only that copy. Fixtures.smtp sets the port in the mail settings before each test.
 */
package com.milador.ash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.database.FormTypeData;
import com.milador.ash.database.UserData;

import java.io.File;
import java.nio.file.Files;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportMailerTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * GreenMail's test setup listens for SMTP on port 3025, the port the successful tests store.
	 */
	private static final GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
	private static FormTypeData formType;
	private static UserData owner;

	@BeforeClass
	public static void setUp() throws Exception {
		Fixtures.install(tmp.getRoot());
		formType = Fixtures.formType("MailedExport", "JPG", "CSV");
		owner = Fixtures.user("mailed-export");
		smtp.start();
	}

	@AfterClass
	public static void tearDown() {
		smtp.stop();
	}

	/**
	 * Mails the export file of a new form copy on the license 1.2.c.*, its flag stored as given,
	 * and waits for the mailer.
	 */
	private static FormCopyData mail(int c, int exportMailFailed, File export) throws Exception {
		FormCopyData formCopy = Fixtures.formCopy(formType, owner, Fixtures.pen("AB1-CD2-EF3-GH", "agree"), c);
		formCopy.setExportMailFailed(exportMailFailed);
		Fixtures.save(formCopy);
		Files.write(export.toPath(), "agree\nchecked\n".getBytes());
		ExportMailer mailer = new ExportMailer(formCopy, export.getPath());
		mailer.start();
		// Waits at most 30 s, and the assertions after it see whatever state the thread has
		// reached by then.
		mailer.join(30000);
		assertFalse(export.exists());
		return Fixtures.reload(formCopy);
	}

	@Test
	public void exportFileIsMailedFlaggedAndDeleted() throws Exception {
		Fixtures.smtp("3025");
		// The flag is stored as 1 and reads back as 0 once the mail has gone out.
		assertEquals(0, mail(17, 1, tmp.newFile("MailedExport.csv")).getExportMailFailed());

		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("Data for MailedExport", mail.getSubject());
		assertEquals("office@example.com", mail.getHeader("To", ","));
		// Part 1 of the multipart mail is the attachment, and its line breaks are compared without
		// carriage returns.
		BodyPart file = ((MimeMultipart) mail.getContent()).getBodyPart(1);
		assertEquals("MailedExport.csv", file.getFileName());
		assertEquals("agree\nchecked\n", new String(file.getInputStream().readAllBytes()).replace("\r", ""));
	}

	@Test
	public void aCopyTheReloadDoesNotFindIsStoredWhole() throws Exception {
		Fixtures.smtp("3025");
		FormCopyData unsaved = new FormCopyData();
		unsaved.setFormType(formType);
		unsaved.setOwner(owner);
		unsaved.setEndPageAddress("1.2.172.1");
		unsaved.setPageAddressRange("1.2.172.0-1.2.172.1");
		File export = tmp.newFile("Unsaved.csv");
		ExportMailer mailer = new ExportMailer(unsaved, export.getPath());
		mailer.start();
		mailer.join(30000);

		assertFalse(export.exists());
		// Reload searches by page address range, so finding this range shows that the mailer saved
		// the unsaved copy.
		assertEquals("1.2.172.0-1.2.172.1", Fixtures.reload(unsaved).getPageAddressRange());
		// Purged so that the first received message in the other mailing test is its own.
		smtp.purgeEmailFromAllMailboxes();
	}

	@Test
	public void failedMailIsFlaggedAndItsFileDeletedAlike() throws Exception {
		// Nothing listens on port 1, so sending fails.
		Fixtures.smtp("1");
		FormCopyData formCopy = mail(171, 0, tmp.newFile("Failed.csv"));
		assertEquals(1, formCopy.getExportMailFailed());

		// Cleared again, so that no resending test picks this copy up.
		formCopy.setExportMailFailed(0);
		Fixtures.save(formCopy);
	}
}
