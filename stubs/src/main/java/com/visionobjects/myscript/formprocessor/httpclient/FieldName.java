/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import java.util.Objects;

/** The name (id) of a field of a form model. */
public final class FieldName {

    private final String value;

    public FieldName(String value) {
        this.value = Objects.requireNonNull(value, "field name");
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldName && value.equals(((FieldName) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
