// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api.core;

/** Two pens cannot be merged (their pen serials differ). */
public class MergeException extends Exception {

    private static final long serialVersionUID = 1L;

    public MergeException(String message) {
        super(message);
    }
}
