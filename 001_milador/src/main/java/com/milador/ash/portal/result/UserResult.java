/*
 * Carries the outcome of a user account operation: the UserData, a success flag, a general
 * message, an integer operation code and separate messages for email, user name and password. All
 * members are plain fields behind getter and setter pairs with no checks.
 */
package com.milador.ash.portal.result;

import com.milador.ash.database.UserData;

/**
 * Holder for user access data that is passed between layer boundaries.
 */
@SuppressWarnings("serial")
public class UserResult {
  private UserData userData = null;
  
  /**
   * Starts false like the form copy result, so a caller must set it true on success.
   */
  private boolean userOperationSuccessful = false;
  private String userOperationMessage = "";
  private String aEmailErrorMessage = "";

  private String aUserNameErrorMessage = "";

  private String aPasswordErrorMessage = "";
  
  /**
   * Starts at -1 and changes only through setUserOperationCode; nothing in this class maps codes
   * to meanings.
   */
  private int userOperationCode = -1;

  public int getUserOperationCode() {
    return userOperationCode;
  }

  public void setUserOperationCode(int userOperationCode) {
    this.userOperationCode = userOperationCode;
  }

  public UserData getUserData() {
    return userData;
  }

  public void setUserData(UserData userData) {
    this.userData = userData;
  }

  public boolean isUserOperationSuccessful() {
    return userOperationSuccessful;
  }

  public void setUserOperationSuccessful(boolean userOperationSuccessful) {
    this.userOperationSuccessful = userOperationSuccessful;
  }

  public String getUserOperationMessage() {
    return userOperationMessage;
  }

  public void setUserOperationMessage(String userOperationMessage) {
    this.userOperationMessage = userOperationMessage;
  }

  public String getEmailErrorMessage() {
    return aEmailErrorMessage;
  }

  public void setEmailErrorMessage(String pEmailErrorMessage) {
    aEmailErrorMessage = pEmailErrorMessage;
  }

  public String getUserNameErrorMessage() {
    return aUserNameErrorMessage;
  }

  public void setUserNameErrorMessage(String pUserNameErrorMessage) {
    aUserNameErrorMessage = pUserNameErrorMessage;
  }

  public String getPasswordErrorMessage() {
    return aPasswordErrorMessage;
  }

  /**
   * Stores the value as given, so a null argument makes getPasswordErrorMessage return null
   * instead of the empty default.
   */
  public void setPasswordErrorMessage(String pPasswordErrorMessage) {
    aPasswordErrorMessage = pPasswordErrorMessage;
  }
}
