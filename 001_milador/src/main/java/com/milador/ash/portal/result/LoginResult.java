/*
 * Carries the outcome of a login attempt: the UserData found, a success flag and a message, each
 * held as mutable state behind a getter and setter pair.
 */
package com.milador.ash.portal.result;

import com.milador.ash.database.UserData;

/**
 * Holder for login data that is passed between layer boundaries.
 */
@SuppressWarnings("serial")
public class LoginResult {
  private UserData userData = null;

  /**
   * Defaults to true with an empty message, so a failed login reads as successful unless a caller
   * sets this false.
   */
  private boolean loginOperationSuccessful = true;
  private String loginOperationMessage = "";
  
  public boolean isLoginOperationSuccessful() {
    return loginOperationSuccessful;
  }

  public void setLoginOperationSuccessful(boolean loginOperationSuccessful) {
    this.loginOperationSuccessful = loginOperationSuccessful;
  }

  public String getLoginOperationMessage() {
    return loginOperationMessage;
  }

  public void setLoginOperationMessage(String loginOperationMessage) {
    this.loginOperationMessage = loginOperationMessage;
  }

  public UserData getUserData() {
    return userData;
  }

  public void setUserData(UserData userData) {
    this.userData = userData;
  }
}
