/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

import java.util.Map;

/** The name/value properties of a field, such as "end-user". */
public final class Properties {

    private final Map<String, String> values;

    Properties(Map<String, String> values) {
        this.values = values;
    }

    /** The property's value ("" when it was given without one), or null when the field lacks it. */
    public String getProperty(String name) {
        return values.get(name);
    }
}
