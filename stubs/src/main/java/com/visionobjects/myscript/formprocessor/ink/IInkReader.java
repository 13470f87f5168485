/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

import java.io.IOException;
import java.io.InputStream;

public interface IInkReader {

    /** Reads an ink written by an IInkWriter; throws IOException on any other content. */
    Ink read(InputStream in) throws IOException;
}
