/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

/** A field of kind "text": handwritten text. */
public final class TextCapture extends DataCapture {

    TextCapture() {
    }
}
