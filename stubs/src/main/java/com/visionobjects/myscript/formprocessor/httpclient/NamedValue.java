/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import java.util.Objects;

/** A name and a value, as passed to InputManager.appendInk. */
public class NamedValue {

    private final String name;
    private final String value;

    protected NamedValue(String name, String value) {
        this.name = Objects.requireNonNull(name, "name");
        this.value = value;
    }

    public static NamedValue create(String name, String value) {
        return new NamedValue(name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamedValue && name.equals(((NamedValue) o).name) && Objects.equals(value, ((NamedValue) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
