/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.result;

import java.util.List;

/** The alternatives found for a field. The stand-in reads no handwriting, so it finds none. */
public final class Interpretation {

    private final List<FieldResultRef> fieldResultReferences;

    public Interpretation(List<FieldResultRef> fieldResultReferences) {
        this.fieldResultReferences = List.copyOf(fieldResultReferences);
    }

    public List<FieldResultRef> getFieldResultReferences() {
        return fieldResultReferences;
    }
}
