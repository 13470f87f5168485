package com.milador.ash.database;

/**
 * Instance bean to hold settings data from the database.
 */
public class SettingsData {
	private int id = -1;
	private int maxFailedPortalLogins = 4;
	/**
	 * Defaults to 15 * 60 = 900, which is fifteen minutes if the value is in seconds.
	 */
	private int sessionTimeout = 15 * 60; 
	/**
	 * String fields default to "" rather than null, so getters return null only after a setter
	 * passes null.
	 */
	private String rootFolder = "";
	/**
	 * Both default to fresh objects, but the setters accept null, and toString has to allow for
	 * that.
	 */
	private LogLevel logLevel = new LogLevel();
	private VerificationModule verificationModule = new VerificationModule();
	private String fppUrl = "";
	private String supportMail = "";
	
	public SettingsData() {
		
	}
	
	/**
	 * Database return value
	 * 
	 * @return -1 when no db entry exist
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return Session Timeout.
	 */
	public int getSessionTimeout() {
		return sessionTimeout;
	}

	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	/**
	 * @return Maximum failed attempts to the portal
	 */
	public int getMaxFailedPortalLogins() {
		return maxFailedPortalLogins;
	}

	public void setMaxFailedPortalLogins(int maxFailedPortalLogins) {
		this.maxFailedPortalLogins = maxFailedPortalLogins;
	}

	/**
	 * @return the root folder in the filesystem used by ASH.
	 */
	public String getRootFolder() {
		return rootFolder;
	}

	public void setRootFolder(String rootFolder) {
		this.rootFolder = rootFolder;
	}

	/**
	 * 
	 * @return Log level
	 */
	public LogLevel getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}



	/**
	 * @return the verification module settings
	 */
	public VerificationModule getVerificationModule() {
		return verificationModule;
	}

	public void setVerificationModule(VerificationModule verificationModule) {
		this.verificationModule = verificationModule;
	}

	/**
	 * Url to Form Production Center.
	 * @return
	 */
	public String getFppUrl() {
		return fppUrl;
	}

	/**
	 * Url to Form Production Center.
	 * @param fppUrl Form Production Center Url
	 */
	public void setFppUrl(String fppUrl) {
		this.fppUrl = fppUrl;
	}

	public String getSupportMail() {
		return supportMail;
	}
	
	public void setSupportMail(String supportMail) {
		this.supportMail = supportMail;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("SettingsData[\n")
			.append("\tid = ").append(getId())
			.append("\n\tmaxFailedPortalLogins = ").append(getMaxFailedPortalLogins())
			.append("\n\trootFolder = ").append(rootFolder)
			.append("\n\tlogLevel = ").append(getLogLevel())
			.append("\n\tsessionTimeout = ").append(sessionTimeout);
			// Guards against a null set through setVerificationModule; logLevel has no guard and
			// prints as "null".
			if(verificationModule != null){
			sb.append("\n\tverificationModule = ").append(getVerificationModule().toString());
			}
			// supportMail is not included in this output.
			sb.append("\n\tfppUrl = ").append(getFppUrl());
		sb.append("\n]");
		return sb.toString();
	}

}
