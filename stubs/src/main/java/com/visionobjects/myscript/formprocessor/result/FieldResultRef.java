/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.result;

/** One alternative value of a field's interpretation. */
public final class FieldResultRef {

    private final String interpretationValue;

    public FieldResultRef(String interpretationValue) {
        this.interpretationValue = interpretationValue;
    }

    public String getInterpretationValue() {
        return interpretationValue;
    }
}
