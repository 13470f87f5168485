/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

/** What one channel of a stroke point holds: X and Y (in the form model's units), F force, T time stamp. */
public enum DataType {
    X, Y, F, T
}
