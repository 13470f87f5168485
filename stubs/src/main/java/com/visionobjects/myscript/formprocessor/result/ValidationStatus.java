/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.result;

/** Whether a field's value passed validation. The stand-in gives VALID (mark fields, validated corrections) and UNVALIDATED (text fields). */
public enum ValidationStatus {
    VALID, INVALID, UNVALIDATED
}
