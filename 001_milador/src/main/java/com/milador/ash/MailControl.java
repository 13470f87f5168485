/*
 * Each call to sendMail builds a new JavaMail session from the mail settings and composes a
 * message with a text body followed by file attachments. It then sends the message through
 * Transport, with the stored credentials when authentication is on. Any MessagingException or
 * IOException is logged and rethrown wrapped in AshSendMailException, so callers get one exception
 * type for address, file and transport failures. sendMail is static, so it does not need the
 * shared instance that getInstance creates on its first call.
 */
package com.milador.ash;

import com.milador.ash.database.MailSettingsDBHandler;
import com.milador.ash.database.MailSettingsData;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends mails over SMTP with the mail settings of the system.
 */
public class MailControl {

    private static MailControl instance;

    public static MailControl getInstance() {
        if (instance == null) {
            instance = new MailControl();
        }
        return instance;
    }

    /**
     * Sends one mail with the given files attached.
     * 
     * @param mailSettings the settings to send with; null means the stored mail settings
     * @param to one or more comma separated addresses
     * @param cc addresses to copy, or null or empty for none
     * @param from the sender, or null or empty for the sender in the mail settings
     */
    public static void sendMail(MailSettingsData mailSettings, String body, String to, String cc, String from,
                                String subject, List<String> attachments) throws AshSendMailException {
        // The parameter is reassigned, so a null argument causes the stored settings to be read
        // again on every call.
        if (mailSettings == null) {
            mailSettings = MailSettingsDBHandler.getMailSettings();
        }
        Properties props = new Properties();
        props.put("mail.smtp.host", mailSettings.getSmtpHost());
        props.put("mail.smtp.port", mailSettings.getSmtpPort());
        // JavaMail reads these properties as strings, so the booleans go in as "true" or "false".
        props.put("mail.smtp.auth", String.valueOf(mailSettings.isAuthActivatedAsBoolean()));
        // "SSL" turns on implicit SSL and "TLS" turns on STARTTLS, with case ignored; any other
        // value, including "", leaves both off and sends plain SMTP.
        props.put("mail.smtp.ssl.enable", String.valueOf("SSL".equalsIgnoreCase(mailSettings.getEncryption())));
        props.put("mail.smtp.starttls.enable", String.valueOf("TLS".equalsIgnoreCase(mailSettings.getEncryption())));
        try {
            // getInstance returns a new session rather than the shared default, so changed
            // settings take effect on the next call.
            Session session = Session.getInstance(props);
            MimeMessage message = new MimeMessage(session);
            // A null or empty from falls back to the sender in the settings.
            message.setFrom(new InternetAddress(from == null || from.length() == 0 ? mailSettings.getSmtpFrom() : from));
            // to may hold several comma separated addresses; a malformed one throws an
            // AddressException, which is a MessagingException and is caught below.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            if (cc != null && cc.length() > 0) {
                message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
            }
            message.setSubject(subject);
            message.setSentDate(new Date());
            if (mailSettings.getSmtpMailer() != null && mailSettings.getSmtpMailer().length() > 0) {
                message.setHeader("X-Mailer", mailSettings.getSmtpMailer());
            }
            // The text part is added first, then one part per attachment, in list order.
            MimeMultipart content = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(body);
            content.addBodyPart(text);
            if (attachments != null) {
                for (String attachment : attachments) {
                    MimeBodyPart file = new MimeBodyPart();
                    // attachFile reads the file from disk; a missing file raises an IOException
                    // that is caught and wrapped below.
                    file.attachFile(new File(attachment));
                    content.addBodyPart(file);
                }
            }
            message.setContent(content);
            AshLogger.logFine("Sending mail \"" + subject + "\" to " + to);
            if (mailSettings.isAuthActivatedAsBoolean()) {
                Transport.send(message, mailSettings.getAuthUser(), mailSettings.getAuthPassword());
            } else {
                Transport.send(message);
            }
        } catch (MessagingException | IOException e) {
            // Only the recipient and the cause's message are logged; the full cause goes into the
            // thrown exception.
            AshLogger.logSevere("Could not send mail to " + to + ": " + e.getMessage());
            throw new AshSendMailException(e);
        }
    }
}
