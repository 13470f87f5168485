package com.milador.ash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.database.FormTypeData;
import com.milador.ash.vo.ink.VOControl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnsentMailSenderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The sender's first pass comes five minutes after the start: the image mail goes out, 45 s
	 * later the export mail, and RendererObserver removes the images 60 s after their mail. The
	 * pen wrote one field of the interpreted form copy, so the XML export holds fields without result.
	 */
	@Test
	public void failedImageAndExportMailsAreResentAndTheirFlagsCleared() throws Exception {
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
		smtp.start();
		try {
			Fixtures.install(tmp.getRoot());
			Fixtures.smtp("3025");
			Files.write(new File(tmp.getRoot(), "forms/Resent.xml").toPath(), Fixtures.FORM_MODEL.replace("Survey", "Resent").getBytes());
			FormTypeData formType = Fixtures.formType("Resent", "JPG", "XML");
			Fixtures.backgrounds(formType);
			Fixtures.systemDefaultThreshold();
			// Found first, a copy whose stored pen data cannot be read is skipped alone.
			FormCopyData unreadable = Fixtures.formCopy(formType, Fixtures.user("unreadable"), "no pen data", 181);
			unreadable.setImageMailFailed(1);
			Fixtures.save(unreadable);
			FormCopyData formCopy = Fixtures.formCopy(formType, Fixtures.user("resent"), Fixtures.pen("AB1-CD2-EF3-GH", "name"), 18);
			new VOControl().submitForm(formCopy, formCopy.getPageAddressRange(), AshCommons.getPenFromBlob(formCopy.getPgc()), false);
			formCopy.setImageMailFailed(1);
			formCopy.setExportMailFailed(1);
			Fixtures.save(formCopy);

			UnsentMailSender.getInstance().startRunning();
			Fixtures.await("both mails resent", 480, () -> Fixtures.reload(formCopy).getExportMailFailed() == 0
					&& Fixtures.reload(formCopy).getImageMailFailed() == 0);
			UnsentMailSender.getInstance().stopRunning();

			List<String> attachments = new ArrayList<String>();
			for (MimeMessage mail : smtp.getReceivedMessages()) {
				MimeMultipart parts = (MimeMultipart) mail.getContent();
				for (int i = 1; i < parts.getCount(); i++) {
					attachments.add(parts.getBodyPart(i).getFileName().replaceAll("_\\d{17}_", "_").replaceAll("_\\d+\\.xml", ".xml"));
					if (parts.getBodyPart(i).getFileName().endsWith(".xml")) {
						assertTrue(org.apache.commons.io.IOUtils.toString(parts.getBodyPart(i).getInputStream(), "UTF-8").contains("<FieldName>phone</FieldName>"));
					}
				}
			}
			// The image mail goes to the office and, as a copy, to the owner; the export mail to the office.
			assertEquals(3, smtp.getReceivedMessages().length);
			assertTrue(attachments.toString(), attachments.contains("AB1-CD2-EF3-GH_1.2.18.0-1.2.18.1_total.pdf"));
			assertTrue(attachments.toString(), attachments.contains("AB1-CD2-EF3-GH_1.2.18.1_total.jpg"));
			assertTrue(attachments.toString(), attachments.contains("Resent.xml"));
			File temp = new File("\\Program Files\\Milador\\Milador Forms Solution\\temp", "Resent");
			Fixtures.await("temp files removed", 90, () -> !temp.exists());
		} finally {
			smtp.stop();
		}
	}
}
