/*
 * Reads and writes the single mail-settings record through Hibernate and keeps both stored
 * passwords encrypted with one shared text encryptor. Each database access follows the same order:
 * open the session, get it, begin a transaction, query or save, commit, then close.
 * getMailSettings returns the record with its passwords decrypted. updateSettings copies the new
 * values onto the stored record, encrypts a password again only when it differs, and saves the
 * record.
 */
package com.milador.ash.database;

import com.milador.ash.AshLogger;

import java.util.List;

import org.hibernate.Session;
import org.jasypt.util.text.BasicTextEncryptor;

public class MailSettingsDBHandler extends DBHandler {

    /**
     * Built lazily by getTextEncryptor and shared by every encrypt and decrypt call in this class.
     */
    private static BasicTextEncryptor bte;

    /**
     * Gets the settings for the mail service
     * 
     */
    public synchronized static MailSettingsData getMailSettings() {
        AshLogger.logFine("About to retrieve mail settings from DB");
        // Returns a new empty record when the table has no rows; a stored password that is null or
        // empty comes back as null.
        MailSettingsData mailSettingsData = getMailSetting();
        mailSettingsData.setAuthPassword(decryptPassword(mailSettingsData.getAuthPassword()));
        mailSettingsData.setPopPassword(decryptPassword(mailSettingsData.getPopPassword()));
        return mailSettingsData;
    }

    /**
     * Updates the MailSettingsData in the database
     * 
     * @param mailSettingsDataNew
     *            the MailSettingsData with the new values
     */
    public synchronized static int updateSettings(MailSettingsData mailSettingsDataNew) {

        // Copies the values onto the loaded record so that saveOrUpdate changes the existing row;
        // when no row exists, the fresh object is inserted instead.
        MailSettingsData oldData = getMailSetting();

        oldData.setSmtpFrom(mailSettingsDataNew.getSmtpFrom());
        oldData.setSmtpHost(mailSettingsDataNew.getSmtpHost());
        oldData.setSmtpMailer(mailSettingsDataNew.getSmtpMailer());
        oldData.setSmtpPort(mailSettingsDataNew.getSmtpPort());
        oldData.setAuthUser(mailSettingsDataNew.getAuthUser());
        oldData.setEhlo(mailSettingsDataNew.getEhlo());
        oldData.setEncryption(mailSettingsDataNew.getEncryption());
        oldData.setPopHost(mailSettingsDataNew.getPopHost());
        oldData.setPopPort(mailSettingsDataNew.getPopPort());
        oldData.setPopUsername(mailSettingsDataNew.getPopUsername());

        oldData.setAuthActivated(mailSettingsDataNew.isAuthActivated());
        oldData.setAuthActivatedAsBoolean(mailSettingsDataNew.isAuthActivatedAsBoolean());

        oldData.setImapActivated(mailSettingsDataNew.isImapActivated());
        oldData.setImapActivatedAsBoolean(mailSettingsDataNew.isImapActivatedAsBoolean());

        oldData.setPopActivated(mailSettingsDataNew.isPopActivated());
        oldData.setPopActivatedAsBoolean(mailSettingsDataNew.isPopActivatedAsBoolean());

        // if the passwords differ from what's currently in the db, encrypt the new ones and replace them
        if (null == oldData.getAuthPassword() || null == mailSettingsDataNew.getAuthPassword() || !decryptPassword(oldData.getAuthPassword()).equals(mailSettingsDataNew.getAuthPassword())) {
            // A matching password keeps its stored ciphertext. For example, if the stored value
            // decrypts to "abc" and the new value is "abc", nothing changes; a null or empty new
            // value is stored as null.
            oldData.setAuthPassword(encryptPassword(mailSettingsDataNew.getAuthPassword()));
        }

        // The POP password goes through the same re-encryption step that the auth password uses
        // above.
        if (null == oldData.getPopPassword() || null == mailSettingsDataNew.getAuthPassword() || !decryptPassword(oldData.getPopPassword()).equals(mailSettingsDataNew.getPopPassword())) {
            oldData.setPopPassword(encryptPassword(mailSettingsDataNew.getPopPassword()));
        }

        // The session is opened only after both passwords are prepared, so the encryption work
        // runs outside the transaction.
        openSession();
        Session session = getCurrentSession();

        beginTransaction(session);
        session.saveOrUpdate(oldData);
        AshLogger.logFine("Updating the values for the mail settings, new mail settings: " + mailSettingsDataNew.toString());
        commitTransaction(session);
        closeSession();
        // Always returns 0; failures reach the caller as exceptions rather than as a return code.
        return 0;
    }

    /**
     * Takes the first row of an unordered query, so the result is fixed only while the table holds
     * at most one row; the session is closed before the record is returned.
     */
    private synchronized static MailSettingsData getMailSetting() {
        MailSettingsData msd = null;
        openSession();
        Session session = getCurrentSession();
        beginTransaction(session);

        List result = session.createQuery("from MailSettingsData").list();

        if (null != result && 0 < result.size()) {
            msd = (MailSettingsData) result.get(0);
        }
        commitTransaction(session);
        closeSession();

        // Gives callers a non-null record even when the table is empty.
        if (null == msd) {
            msd = new MailSettingsData();
        }
        return msd;
    }

    /**
     * Returns null for null or empty input, which keeps the empty case away from the encryptor.
     */
    private static String decryptPassword(String password) {
        String retVal = null;
        if (null != password && !"".equals(password)) {
            retVal = getTextEncryptor().decrypt(password);
        }
        return retVal;

    }

    /**
     * Mirrors decryptPassword: null or empty input gives null, so a blank password is stored as
     * null.
     */
    private static String encryptPassword(String password) {
        String retVal = null;
        if (null != password && !"".equals(password)) {
            retVal = getTextEncryptor().encrypt(password);
        }
        return retVal;

    }

    /**
     * Built once and reused, with the password of the system property ash.mail.password.key (by
     * default the one used before it was a setting). The password must stay the same, or values
     * stored earlier can no longer be decrypted.
     */
    public static BasicTextEncryptor getTextEncryptor() {
        // Not synchronized itself; the class's synchronized static callers hold the class lock
        // while it runs.
        if (null == bte) {
            bte = new BasicTextEncryptor();
            bte.setPassword(System.getProperty("ash.mail.password.key", "ENCRYPTION_PASSWORD_PLACEHOLDER"));
        }
        return bte;
    }
}
