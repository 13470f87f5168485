/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

import java.io.IOException;
import java.io.OutputStream;

public interface IInkWriter {

    /** Writes the ink to the stream (left open) in the text form described at InkReaderFactory. */
    void write(Ink ink, OutputStream out) throws IOException;
}
