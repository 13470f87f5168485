/*
 * Collects the outcome of a form type operation together with separate validation state for each
 * checked input, so one object carries the FormTypeData and a message per input.
 * ASHValidatorUtility writes the name, zip path and PAD path messages while it checks inputs, and
 * callers read them back through the getters. The accessors only read or write their fields, with
 * no checks.
 */
package com.milador.ash.portal.result;

import com.milador.ash.database.FormTypeData;

/**
 * Holder for form type data that is passed between layer boundaries.
 */
@SuppressWarnings("serial")
public class FormTypeResult {
  private FormTypeData formTypeData;
  
  /**
   * ASHValidatorUtility.validZipFile returns its verdict and writes only the zip path message, so
   * this flag stays false until a caller sets it.
   */
  private boolean zipFileValid = false;
  private String zipFileValidationMessage = "";

  private boolean formTypeOperationSuccessful = false;
  private String formTypeOperationMessage = "";
  
  /**
   * Holds the last message validFormTypeName set; a later check overwrites an earlier one, so a
   * 70-character name that starts with a letter but contains '$' ends with the too-long message.
   */
  private String aFormTypeNameMessage = "";

  /**
   * validZipFile resets this to empty before checking, so a message left by an earlier failed
   * check is cleared when the zip now passes.
   */
  private String aZipPathMessage = "";
  private String aNotificationLevelMessage = "";
  private String aFromMailAddressMessage = "";
  private String aToMailAddressMessage = "";

  private boolean aPADFileValid = false;
  private String aPADFileValidationMessage = "";
  /**
   * Written by validPadFile when the PAD file is empty or its path lacks the .pad ending; the
   * empty check runs first, so an empty file never gets the extension message.
   */
  private String aPADPathMessage = "";
  
  public boolean isZipFileValid() {
    return zipFileValid;
  }

  public void setZipFileValid(boolean zipFileValid) {
    this.zipFileValid = zipFileValid;
  }

  public String getZipFileValidationMessage() {
    return zipFileValidationMessage;
  }

  public void setZipFileValidationMessage(String validationMessage) {
    zipFileValidationMessage = validationMessage;
  }

  public void setNotificationMessage(String pMessage) {
    aNotificationLevelMessage = pMessage;
  }

  public String getNotificationMessage() {
    return aNotificationLevelMessage;
  }

  public String getFromMailAddressMessage() {
    return aFromMailAddressMessage;
  }

  public void setFromMailAddressMessage(String pFromMailAddressMessage) {
    aFromMailAddressMessage = pFromMailAddressMessage;
  }

  public String getToMailAddressMessage() {
    return aToMailAddressMessage;
  }

  public void setToMailAddressMessage(String pToMailAddressMessage) {
    aToMailAddressMessage = pToMailAddressMessage;
  }

  public String getFormTypeNameMessage() {
    return aFormTypeNameMessage;
  }

  public void setFormTypeNameMessage(String pFormTypeNameMessage) {
    aFormTypeNameMessage = pFormTypeNameMessage;
  }

  public String getZipPathMessage() {
    return aZipPathMessage;
  }

  public void setZipPathMessage(String pZipPathMessage) {
    aZipPathMessage = pZipPathMessage;
  }

  public boolean isPADFileValid() {
    return aPADFileValid;
  }

  public void setPADFileValid(boolean padFileValid) {
    aPADFileValid = padFileValid;
  }

  public String getPADFileValidationMessage() {
    return aPADFileValidationMessage;
  }

  public void setPADFileValidationMessage(String validationMessage) {
    aPADFileValidationMessage = validationMessage;
  }

  public String getPADPathMessage() {
    return aPADPathMessage;
  }

  public void setPADPathMessage(String PADPathMessage) {
    aPADPathMessage = PADPathMessage;
  }

  public boolean isFormTypeOperationSuccessful() {
    return formTypeOperationSuccessful;
  }

  public void setFormTypeOperationSuccessful(boolean formTypeOperationSuccessful) {
    this.formTypeOperationSuccessful = formTypeOperationSuccessful;
  }

  public String getFormTypeOperationMessage() {
    return formTypeOperationMessage;
  }

  public void setFormTypeOperationMessage(String formTypeOperationMessage) {
    this.formTypeOperationMessage = formTypeOperationMessage;
  }

  public FormTypeData getFormTypeData() {
    return formTypeData;
  }

  public void setFormTypeData(FormTypeData formTypeData) {
    this.formTypeData = formTypeData;
  }
}
