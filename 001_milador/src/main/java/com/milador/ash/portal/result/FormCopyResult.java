/*
 * Carries the outcome of a form copy operation as plain mutable state: the FormCopyData, a success
 * flag and a message, each read and written through a getter and setter pair.
 */
package com.milador.ash.portal.result;

import com.milador.ash.database.FormCopyData;

/**
 * Holder for form copy data that is passed between layer boundaries.
 */
@SuppressWarnings("serial")
public class FormCopyResult {
  private FormCopyData formCopyData;
  
  /**
   * Unlike the field and login results, this flag starts false, so a caller must set it true after
   * a copy succeeds or the result reads as failed.
   */
  private boolean formCopyOperationSuccessful = false;
  private String formCopyOperationMessage = "";
  
  public FormCopyData getFormCopyData() {
    return formCopyData;
  }

  public void setFormCopyData(FormCopyData formCopyData) {
    this.formCopyData = formCopyData;
  }

  public boolean isFormCopyOperationSuccessful() {
    return formCopyOperationSuccessful;
  }

  public void setFormCopyOperationSuccessful(boolean formCopyOperationSuccessful) {
    this.formCopyOperationSuccessful = formCopyOperationSuccessful;
  }

  public String getFormCopyOperationMessage() {
    return formCopyOperationMessage;
  }

  public void setFormCopyOperationMessage(String formCopyOperationMessage) {
    this.formCopyOperationMessage = formCopyOperationMessage;
  }
}
