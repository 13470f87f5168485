/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

/** A field of kind "mark": a box that is ticked or not. */
public final class MarkCapture extends DataCapture {

    MarkCapture() {
    }
}
