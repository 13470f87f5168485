/*
 * Mails the rendered pages of form copies through AshMailHandler to a GreenMail SMTP server that
 * the class starts once and stops after all tests. Before any test, fixtures are installed into a
 * class-level temporary folder and a JPG form type with backgrounds and an owner is created.
 * Fixtures.smtp chooses the port, so the mail either reaches GreenMail or fails. The mail result
 * is seen through the copy's image-mail-failed flag, which the tests poll by reloading the copy.
 * The last test drives a RendererObserver directly.
 */
package com.milador.ash.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.milador.ash.AshCommons;
import com.milador.ash.Fixtures;
import com.milador.ash.RendererObserver;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.database.FormTypeData;
import com.milador.ash.database.UserData;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The failed mail runs first, so that the one wait for RendererObserver's cleanup (60 s after the
 * mail) in the next test also covers its temp files.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AshMailHandlerTest {

	/**
	 * One folder for the whole class, so installed fixtures and rendered files outlive each test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static final GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
	private static FormTypeData formType;
	private static UserData owner;

	@BeforeClass
	public static void setUp() throws Exception {
		Fixtures.install(tmp.getRoot());
		formType = Fixtures.formType("MailedPages", "JPG", "None");
		Fixtures.backgrounds(formType);
		owner = Fixtures.user("mailed-pages");
		smtp.start();
	}

	@AfterClass
	public static void tearDown() {
		smtp.stop();
	}

	/**
	 * Uses the start of the copy's page range and its end page address.
	 */
	private static List<String> addresses(FormCopyData formCopy) {
		String first = formCopy.getPageAddressRange().split("-")[0];
		return Arrays.asList(first, formCopy.getEndPageAddress());
	}

	@Test
	public void failedMailIsFlaggedForResending() throws Exception {
		// Port "1" makes the send fail, which must set the flag to 1.
		Fixtures.smtp("1");
		FormCopyData formCopy = Fixtures.formCopy(formType, owner, Fixtures.pen("AB1-CD2-EF3-GH", "name"), 161);

		AshMailHandler.handleForm(formCopy, addresses(formCopy), true, "");

		// The flag changes after handleForm returns, so the test polls the reloaded copy.
		Fixtures.await("image-mail flag 1", 30, () -> Fixtures.reload(formCopy).getImageMailFailed() == 1);
		// Cleared again, so that no resending test picks this copy up.
		FormCopyData cleared = Fixtures.reload(formCopy);
		// Resetting the flag keeps later resending tests from picking up this copy.
		cleared.setImageMailFailed(0);
		Fixtures.save(cleared);
	}

	@Test
	public void handleFormMailsRenderedPagesWithTheirPdfThenRemovesThem() throws Exception {
		Fixtures.smtp("3025");
		FormCopyData formCopy = Fixtures.formCopy(formType, owner, Fixtures.pen("AB1-CD2-EF3-GH", "name", "agree"), 16);
		// Starting at 1 lets the test see a successful mail reset the flag to 0.
		formCopy.setImageMailFailed(1);
		Fixtures.save(formCopy);

		// handleForm returns the page folder; its parent is the temporary folder that is later
		// removed.
		File pageDir = new File(AshMailHandler.handleForm(formCopy, addresses(formCopy), true, "info"));

		Fixtures.await("mail to office and owner", 30, () -> smtp.getReceivedMessages().length == 2);
		// The first received message carries the office address in To, the owner in Cc, and the
		// forms sender.
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("office@example.com", mail.getHeader("To", ","));
		assertEquals("mailed-pages@example.com", mail.getHeader("Cc", ","));
		assertEquals("forms@example.com", mail.getHeader("From", ","));
		TreeMap<String, MimeBodyPart> files = new TreeMap<String, MimeBodyPart>();
		MimeMultipart parts = (MimeMultipart) mail.getContent();
		for (int i = 0; i < parts.getCount(); i++) {
			if (Part.ATTACHMENT.equalsIgnoreCase(parts.getBodyPart(i).getDisposition())) {
				files.put(parts.getBodyPart(i).getFileName().replaceAll("_\\d{17}_", "_"), (MimeBodyPart) parts.getBodyPart(i));
			}
		}
		// Each name is the pen id, the page address or range, and the "info" suffix passed to
		// handleForm; the 16 given to formCopy appears as 1.2.16.x.
		assertEquals(Arrays.asList("AB1-CD2-EF3-GH_1.2.16.0-1.2.16.1_info.pdf", "AB1-CD2-EF3-GH_1.2.16.0_info.jpg",
				"AB1-CD2-EF3-GH_1.2.16.1_info.jpg"), Arrays.asList(files.keySet().toArray()));
		assertTrue(new String(files.firstEntry().getValue().getInputStream().readNBytes(5)).equals("%PDF-"));
		// The written page must show blue ink; the page with only a background stays below 20 in
		// the blue channel.
		assertTrue("ink on the written page", maxBlue(files.get("AB1-CD2-EF3-GH_1.2.16.0_info.jpg")) > 60);
		assertTrue("background only", maxBlue(files.get("AB1-CD2-EF3-GH_1.2.16.1_info.jpg")) < 20);

		Fixtures.await("image-mail flag 0", 30, () -> Fixtures.reload(formCopy).getImageMailFailed() == 0);
		// Removal happens about 60 s after the mail, as the class comment says, so the wait is
		// longer.
		Fixtures.await("temp files and folders removed", 120, () -> !pageDir.getParentFile().exists());
	}

	@Test
	public void aPageThatFailsToRenderStillLetsTheOthersComplete() throws Exception {
		File dir = tmp.newFolder("failed-page");
		// Watches two page addresses. The first page is rendered into a missing subfolder so that
		// it fails; the second is rendered straight into dir.
		RendererObserver observer = new RendererObserver(Arrays.asList("1.2.3.0", "1.2.3.1"), dir, null, null, null, "MailedPages", "P", "", false);
		byte[] png = Fixtures.png(40, 30);
		observer.addRendererToObserve(AshCommons.render(null, "1.2.3.0", "", new ByteArrayInputStream(png), dir + "/missing/P_1.2.3.0_1.jpg", true));
		observer.addRendererToObserve(AshCommons.render(null, "1.2.3.1", "", new ByteArrayInputStream(png), dir + "/P_1.2.3.1_1.jpg", true));

		// All renderers count as complete despite the failure; dir then holds only the second page
		// and no PDF.
		assertTrue(observer.checkIfAllRenderersCompleted());
		assertEquals("the page, no PDF", Arrays.asList("P_1.2.3.1_1.jpg"), Arrays.asList(dir.list()));
	}

	/**
	 * Each image must be 400 pixels wide. The low byte of each ARGB value is its blue channel, and
	 * the method returns the largest one.
	 */
	private static int maxBlue(MimeBodyPart image) throws Exception {
		BufferedImage picture = ImageIO.read(image.getInputStream());
		assertEquals(400, picture.getWidth());
		int max = 0;
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				max = Math.max(max, picture.getRGB(x, y) & 0xff);
			}
		}
		return max;
	}
}
