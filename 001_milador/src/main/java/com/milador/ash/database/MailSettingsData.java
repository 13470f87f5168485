/*
 * Holds the SMTP and POP fields with their defaults: ports "25" and "110", passwords null, and
 * every flag 0, so a fresh instance has authentication off. MailControl reads the SMTP host, port,
 * sender, mailer, encryption, the authentication flag and the SMTP credentials from it. The int
 * getters return the raw stored flag. The boolean getters count only exactly 1 as true, and the
 * boolean setters write 1 or 0, so values written through them read back unchanged.
 */
package com.milador.ash.database;

/**
 * The settings of the mail service: the SMTP server mails are sent through, its authentication and
 * encryption, and the POP/IMAP account. The activation flags are stored as 0 or 1; the ...AsBoolean
 * accessors read and write the same flags as booleans.
 */
public class MailSettingsData {
	private int id = -1;
	private String smtpHost = "";
	/**
	 * Kept as a string and passed unchanged into the mail.smtp.port property.
	 */
	private String smtpPort = "25";
	private String smtpFrom = "";
	private String smtpMailer = "";
	private String ehlo = "";
	/**
	 * MailControl compares this with "SSL" and "TLS" ignoring case; any other value means no
	 * encryption.
	 */
	private String encryption = "";
	private String authUser = "";
	/**
	 * Unlike the other strings this defaults to null; it is passed as is to Transport.send when
	 * authentication is activated.
	 */
	private String authPassword = null;
	private String popHost = "";
	private String popPort = "110";
	private String popUsername = "";
	private String popPassword = null;
	private int authActivated = 0;
	private int imapActivated = 0;
	private int popActivated = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSmtpHost() {
		return smtpHost;
	}

	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public String getSmtpPort() {
		return smtpPort;
	}

	public void setSmtpPort(String smtpPort) {
		this.smtpPort = smtpPort;
	}

	public String getSmtpFrom() {
		return smtpFrom;
	}

	public void setSmtpFrom(String smtpFrom) {
		this.smtpFrom = smtpFrom;
	}

	public String getSmtpMailer() {
		return smtpMailer;
	}

	public void setSmtpMailer(String smtpMailer) {
		this.smtpMailer = smtpMailer;
	}

	public String getEhlo() {
		return ehlo;
	}

	public void setEhlo(String ehlo) {
		this.ehlo = ehlo;
	}

	public String getEncryption() {
		return encryption;
	}

	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}

	public String getAuthUser() {
		return authUser;
	}

	public void setAuthUser(String authUser) {
		this.authUser = authUser;
	}

	public String getAuthPassword() {
		return authPassword;
	}

	public void setAuthPassword(String authPassword) {
		this.authPassword = authPassword;
	}

	public String getPopHost() {
		return popHost;
	}

	public void setPopHost(String popHost) {
		this.popHost = popHost;
	}

	public String getPopPort() {
		return popPort;
	}

	public void setPopPort(String popPort) {
		this.popPort = popPort;
	}

	public String getPopUsername() {
		return popUsername;
	}

	public void setPopUsername(String popUsername) {
		this.popUsername = popUsername;
	}

	public String getPopPassword() {
		return popPassword;
	}

	public void setPopPassword(String popPassword) {
		this.popPassword = popPassword;
	}

	/**
	 * Despite the is prefix, returns the stored int, not a boolean.
	 */
	public int isAuthActivated() {
		return authActivated;
	}

	public void setAuthActivated(int authActivated) {
		this.authActivated = authActivated;
	}

	/**
	 * Any stored value other than 1 reads as false, e.g. 2 gives false.
	 */
	public boolean isAuthActivatedAsBoolean() {
		return authActivated == 1;
	}

	public void setAuthActivatedAsBoolean(boolean authActivated) {
		this.authActivated = authActivated ? 1 : 0;
	}

	public int isImapActivated() {
		return imapActivated;
	}

	public void setImapActivated(int imapActivated) {
		this.imapActivated = imapActivated;
	}

	public boolean isImapActivatedAsBoolean() {
		return imapActivated == 1;
	}

	public void setImapActivatedAsBoolean(boolean imapActivated) {
		this.imapActivated = imapActivated ? 1 : 0;
	}

	public int isPopActivated() {
		return popActivated;
	}

	public void setPopActivated(int popActivated) {
		this.popActivated = popActivated;
	}

	public boolean isPopActivatedAsBoolean() {
		return popActivated == 1;
	}

	public void setPopActivatedAsBoolean(boolean popActivated) {
		this.popActivated = popActivated ? 1 : 0;
	}

	/**
	 * The flag appears as its stored int, e.g. authActivated = 1, and the POP and IMAP fields are
	 * not shown.
	 */
	public String toString() {
		// Passwords are left out.
		return "MailSettingsData[smtp = " + smtpHost + ":" + smtpPort + ", from = " + smtpFrom + ", authUser = " + authUser
				+ ", authActivated = " + authActivated + ", encryption = " + encryption + "]";
	}
}
