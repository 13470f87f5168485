/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

public final class InkReaderFactory {

    private InkReaderFactory() {
    }

    public static IInkReader newInkReader() {
        return InkText::read;
    }
}
