/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.common;

/** Told how far an appendInk call has got. */
public interface IProgressListener {

    /** @param percentDone from 0 to 100; the last report of a call is 100 */
    void reportProgress(float percentDone);
}
