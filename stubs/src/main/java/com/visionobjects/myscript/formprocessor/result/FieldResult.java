/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.result;

import com.visionobjects.myscript.formprocessor.httpclient.FieldName;
import com.visionobjects.myscript.formprocessor.httpclient.InstanceID;

/** The result of one field of one form instance. Immutable: a correction stores a new result. */
public final class FieldResult {

    private final InstanceID instanceID;
    private final FieldName fieldName;
    private final String interpretationValue;
    private final InterpretationStatus interpretationStatus;
    private final ValidationStatus validationStatus;
    private final Interpretation interpretation;

    public FieldResult(InstanceID instanceID, FieldName fieldName, String interpretationValue,
            InterpretationStatus interpretationStatus, ValidationStatus validationStatus, Interpretation interpretation) {
        this.instanceID = instanceID;
        this.fieldName = fieldName;
        this.interpretationValue = interpretationValue;
        this.interpretationStatus = interpretationStatus;
        this.validationStatus = validationStatus;
        this.interpretation = interpretation;
    }

    public InstanceID getInstanceID() {
        return instanceID;
    }

    public FieldName getFieldName() {
        return fieldName;
    }

    /** The value read, or null when there is none. */
    public String getInterpretationValue() {
        return interpretationValue;
    }

    public InterpretationStatus getInterpretationStatus() {
        return interpretationStatus;
    }

    public ValidationStatus getValidationStatus() {
        return validationStatus;
    }

    public Interpretation getInterpretation() {
        return interpretation;
    }

    @Override
    public String toString() {
        return fieldName + "=" + interpretationValue + " (" + interpretationStatus + ", " + validationStatus + ")";
    }
}
