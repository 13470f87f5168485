/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

/** What a field captures: {@link TextCapture} (handwritten text) or {@link MarkCapture} (a tick box). */
public abstract class DataCapture {

    DataCapture() {
    }
}
