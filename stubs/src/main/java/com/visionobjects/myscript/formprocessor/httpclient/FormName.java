/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import java.util.Objects;

/** The name of a form model; as an appendInk parameter it is named "form". */
public final class FormName extends NamedValue {

    public static final String NAME = "form";

    public FormName(String value) {
        super(NAME, Objects.requireNonNull(value, "form name"));
    }
}
