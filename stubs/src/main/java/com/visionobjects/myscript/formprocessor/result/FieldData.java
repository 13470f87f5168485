/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.result;

import com.visionobjects.myscript.formprocessor.httpclient.FieldName;

/** A field of a form instance and its result, null while the field has never held ink. */
public final class FieldData {

    private final FieldName fieldName;
    private final FieldResult result;

    public FieldData(FieldName fieldName, FieldResult result) {
        this.fieldName = fieldName;
        this.result = result;
    }

    public FieldName getFieldName() {
        return fieldName;
    }

    public FieldResult getResult() {
        return result;
    }
}
