/*
 * Checks that settings round-trip through updateSettings and getMailSettings with the passwords
 * readable. The stored row holds those passwords encrypted with the key from the
 * ash.mail.password.key property. stored() reads the row straight through Hibernate to see that
 * encrypted form.
 */
package com.milador.ash.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.hibernate.Session;
import org.jasypt.util.text.BasicTextEncryptor;
import org.junit.Test;

public class MailSettingsDBHandlerTest {

	// A site's own key; read when the first password is encrypted or decrypted.
	static {
		System.setProperty("ash.mail.password.key", "site key");
	}

	/** The row as stored, passwords still encrypted. */
	private static MailSettingsData stored() {
		DBHandler.openSession();
		Session session = DBHandler.getCurrentSession();
		DBHandler.beginTransaction(session);
		// Takes the first row, so it throws if no settings were stored; each test updates the
		// settings first.
		MailSettingsData data = (MailSettingsData) session.createQuery("from MailSettingsData").list().get(0);
		DBHandler.commitTransaction(session);
		DBHandler.closeSession();
		return data;
	}

	@Test
	public void settingsAreUpdatedAndPasswordsKeptEncrypted() {
		MailSettingsData settings = new MailSettingsData();
		settings.setSmtpHost("localhost");
		settings.setSmtpPort("3025");
		settings.setSmtpFrom("forms@example.com");
		settings.setAuthActivatedAsBoolean(true);
		settings.setAuthUser("mailer");
		settings.setAuthPassword("s3cret");
		settings.setPopPassword("p0p");
		MailSettingsDBHandler.updateSettings(settings);

		MailSettingsData read = MailSettingsDBHandler.getMailSettings();
		assertEquals("localhost", read.getSmtpHost());
		assertEquals("3025", read.getSmtpPort());
		assertTrue(read.isAuthActivatedAsBoolean());
		assertEquals("s3cret", read.getAuthPassword());
		assertEquals("p0p", read.getPopPassword());
		String encrypted = stored().getAuthPassword();
		// Reads through the handler return s3cret, while the row itself holds other text.
		assertNotEquals("s3cret", encrypted);

		// The same password keeps its stored text; a blank one clears it.
		MailSettingsDBHandler.updateSettings(read);
		// BasicTextEncryptor salts each encryption at random, so equal text here shows that the
		// handler kept the stored value instead of encrypting s3cret again.
		assertEquals(encrypted, stored().getAuthPassword());
		read.setAuthActivatedAsBoolean(false);
		read.setPopPassword("");
		MailSettingsDBHandler.updateSettings(read);
		assertNull(MailSettingsDBHandler.getMailSettings().getPopPassword());
		// Turning authentication off keeps the auth password.
		assertEquals("s3cret", MailSettingsDBHandler.getMailSettings().getAuthPassword());
	}

	@Test
	public void passwordsAreEncryptedWithTheKeySet() {
		MailSettingsData settings = new MailSettingsData();
		settings.setAuthPassword("s3cret");
		MailSettingsDBHandler.updateSettings(settings);
		BasicTextEncryptor siteKey = new BasicTextEncryptor();
		siteKey.setPassword("site key");
		// An encryptor keyed with the same property value decrypts the row, so the handler uses
		// that value as its password.
		assertEquals("s3cret", siteKey.decrypt(stored().getAuthPassword()));
	}
}
