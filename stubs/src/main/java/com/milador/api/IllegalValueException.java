// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

/** A value that the pen data or form rules do not allow. */
public class IllegalValueException extends Exception {

    private static final long serialVersionUID = 1L;

    public IllegalValueException(String message) {
        super(message);
    }
}
