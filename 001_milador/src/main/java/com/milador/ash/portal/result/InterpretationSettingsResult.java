package com.milador.ash.portal.result;

/**
 * Holder for interpretation settings that is passed between layer boundaries.
 */
public class InterpretationSettingsResult {
  /**
   * Defaults to success with an empty message. No accessors are declared here.
   */
  private boolean settingsOperationSuccessful = true;
  private String settingsOperationMessage = "";
}
