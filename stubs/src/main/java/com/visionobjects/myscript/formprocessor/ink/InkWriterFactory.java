/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

public final class InkWriterFactory {

    private InkWriterFactory() {
    }

    public static IInkWriter newInkWriter() {
        return InkText::write;
    }
}
