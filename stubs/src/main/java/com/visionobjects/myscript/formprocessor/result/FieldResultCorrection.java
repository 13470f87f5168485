/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.result;

/**
 * A person's correction of a field result, handed to ResultManager.submitFieldResultCorrection.
 * The stand-in keeps no correction history, so operator, methods and times are not kept.
 */
public final class FieldResultCorrection {

    private final FieldResult fieldResult;
    private String value;
    private boolean changed;
    private boolean validated;

    private FieldResultCorrection(FieldResult fieldResult) {
        this.fieldResult = fieldResult;
    }

    public static FieldResultCorrection create(FieldResult fieldResult, String operator) {
        if (fieldResult == null) {
            throw new IllegalArgumentException("no field result to correct");
        }
        return new FieldResultCorrection(fieldResult);
    }

    public void changeInterpretationValue(String value, CorrectionMethod method, long time) {
        this.value = value;
        this.changed = true;
    }

    public void validateInterpretationValue(ValidationMethod method, long time) {
        this.validated = true;
    }

    /** The result as corrected: SAFE, with the new value if one was given, VALID once validated. */
    public FieldResult getCorrectedResult() {
        return new FieldResult(fieldResult.getInstanceID(), fieldResult.getFieldName(),
                changed ? value : fieldResult.getInterpretationValue(), InterpretationStatus.SAFE,
                validated ? ValidationStatus.VALID : fieldResult.getValidationStatus(), fieldResult.getInterpretation());
    }
}
