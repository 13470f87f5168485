package com.milador.ash.portal.result;

/**
 * Whether a form type's dynamic-data XML is valid against its PAD, and why not.
 */
public class DynamicDataValidationResult {
  private boolean valid = true;
  private String validationMessage = "";

  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  public String getValidationMessage() {
    return validationMessage;
  }

  public void setValidationMessage(String validationMessage) {
    this.validationMessage = validationMessage;
  }
}
