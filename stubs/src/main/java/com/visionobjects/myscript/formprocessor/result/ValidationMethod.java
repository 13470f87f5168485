/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.result;

/** How a person validated a value. */
public enum ValidationMethod {
    UNKNOWN
}
