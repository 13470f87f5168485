/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.result;

/** How sure the reading of a field is. The stand-in gives SAFE (mark fields, corrected fields) and UNSAFE (text fields). */
public enum InterpretationStatus {
    SAFE, UNSAFE, FAILED, UNINTERPRETED
}
