/*
 * Carries the outcome of a system settings operation: the SettingsData, an overall success flag
 * and message, plus one message per settings input so each can be shown beside the input it
 * concerns. Every accessor only reads or writes its field, with no checks or derived values, so
 * callers decide what the messages hold and when the flag changes.
 */
package com.milador.ash.portal.result;

import com.milador.ash.database.SettingsData;

/**
 * Holder for system settings that is passed between layer boundaries.
 */
public class SettingsResult {
  /**
   * Starts null, so getSettingsData returns null until a caller stores data.
   */
  private SettingsData settingsData = null;
  
  /**
   * Defaults to true, so a caller that finds an invalid input must set it false itself; setting an
   * input message does not change this flag.
   */
  private boolean settingsOperationSuccessful = true;
  private String settingsOperationMessage = "";
  
  /**
   * Each input message starts as an empty string, so a getter called before its setter returns an
   * empty string rather than null.
   */
  private String aMailServerErrorMessage = "";
  private String aMaxFailedLoginsErrorMessage = "";
  private String aAdministratorEmailAddressErrorMessage = "";
  private String aAdministratorEmailSenderErrorMessage = "";
  private String aAdministratorEmailSubjectErrorMessage = "";
  private String aRootFolderLocationErrorMessage = "";
  private String aPasswordErrorMessage = "";
  /**
   * The only message in this group whose name lacks the ErrorMessage ending; its accessors follow
   * the field name as getFppUrlMessage and setFppUrlMessage.
   */
  private String aFppUrlMessage = "";
  private String aSessionTimeoutErrorMessage = "";

  public SettingsData getSettingsData() {
    return settingsData;
  }

  public void setSettingsData(SettingsData settingsData) {
    this.settingsData = settingsData;
  }

  public boolean isSettingsOperationSuccessful() {
    return settingsOperationSuccessful;
  }

  public void setSettingsOperationSuccessful(boolean settingsOperationSuccessful) {
    this.settingsOperationSuccessful = settingsOperationSuccessful;
  }

  public String getSettingsOperationMessage() {
    return settingsOperationMessage;
  }

  public void setSettingsOperationMessage(String settingsOperationMessage) {
    this.settingsOperationMessage = settingsOperationMessage;
  }

  public String getMailServerErrorMessage() {
    return aMailServerErrorMessage;
  }

  public void setMailServerErrorMessage(String pMailServerErrorMessage) {
    aMailServerErrorMessage = pMailServerErrorMessage;
  }

  public String getMaxFailedLoginsErrorMessage() {
    return aMaxFailedLoginsErrorMessage;
  }

  public void setMaxFailedLoginsErrorMessage(String pMaxFailedLoginsErrorMessage) {
    aMaxFailedLoginsErrorMessage = pMaxFailedLoginsErrorMessage;
  }

  public String getAdministratorEmailAddressErrorMessage() {
    return aAdministratorEmailAddressErrorMessage;
  }

  public void setAdministratorEmailAddressErrorMessage(String pAdministratorEmailAddressErrorMessage) {
    aAdministratorEmailAddressErrorMessage = pAdministratorEmailAddressErrorMessage;
  }

  public String getAdministratorEmailSenderErrorMessage() {
    return aAdministratorEmailSenderErrorMessage;
  }

  public void setAdministratorEmailSenderErrorMessage(String pAdministratorEmailSenderErrorMessage) {
    aAdministratorEmailSenderErrorMessage = pAdministratorEmailSenderErrorMessage;
  }

  public String getAdministratorEmailSubjectErrorMessage() {
    return aAdministratorEmailSubjectErrorMessage;
  }

  public void setAdministratorEmailSubjectErrorMessage(String pAdministratorEmailSubjectErrorMessage) {
    aAdministratorEmailSubjectErrorMessage = pAdministratorEmailSubjectErrorMessage;
  }

  public String getRootFolderLocationErrorMessage() {
    return aRootFolderLocationErrorMessage;
  }

  public void setRootFolderLocationErrorMessage(String pRootFolderLocationErrorMessage) {
    aRootFolderLocationErrorMessage = pRootFolderLocationErrorMessage;
  }

  public String getPasswordErrorMessage() {
    return aPasswordErrorMessage;
  }

  public void setPasswordErrorMessage(String pPasswordErrorMessage) {
    aPasswordErrorMessage = pPasswordErrorMessage;
  }

  public String getFppUrlMessage() {
    return aFppUrlMessage;
  }

  public void setFppUrlMessage(String pFppUrlMessage) {
    aFppUrlMessage = pFppUrlMessage;
  }

  public String getSessionTimeoutErrorMessage() {
    return aSessionTimeoutErrorMessage;
  }

  /**
   * Like the other setters, stores the value as given, so passing null makes the matching getter
   * return null instead of the empty default.
   */
  public void setSessionTimeoutErrorMessage(String pSessionTimeoutErrorMessage) {
    aSessionTimeoutErrorMessage = pSessionTimeoutErrorMessage;
  }
}
