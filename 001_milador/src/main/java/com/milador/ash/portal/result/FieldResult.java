/*
 * Carries the outcome of a field operation: the FieldData involved, a success flag and a message,
 * each held as plain mutable state behind a getter and setter pair.
 */
package com.milador.ash.portal.result;

import com.milador.ash.database.FieldData;

/**
 * Holder for field data that is passed between layer boundaries.
 */
@SuppressWarnings("serial")
public class FieldResult {
  /**
   * Starts null, so getFieldData returns null until setFieldData is called.
   */
  private FieldData fieldData = null;
  
  /**
   * Defaults to true with an empty message, so a result reads as successful unless a caller sets
   * it false.
   */
  private boolean fieldOperationSuccessful = true;
  private String fieldOperationMessage = "";
  
  public FieldData getFieldData() {
    return fieldData;
  }

  public void setFieldData(FieldData fieldData) {
    this.fieldData = fieldData;
  }

  public boolean isFieldOperationSuccessful() {
    return fieldOperationSuccessful;
  }

  public void setFieldOperationSuccessful(boolean fieldOperationSuccessful) {
    this.fieldOperationSuccessful = fieldOperationSuccessful;
  }

  public String getFieldOperationMessage() {
    return fieldOperationMessage;
  }

  public void setFieldOperationMessage(String fieldOperationMessage) {
    this.fieldOperationMessage = fieldOperationMessage;
  }
}
