/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import java.util.Objects;

/** The id of a form instance (one filled copy of a form). */
public final class InstanceID {

    private final String value;

    public InstanceID(String value) {
        this.value = Objects.requireNonNull(value, "instance id");
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InstanceID && value.equals(((InstanceID) o).value);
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
