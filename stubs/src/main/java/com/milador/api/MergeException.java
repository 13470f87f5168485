// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

/** API form of a failed merge of two pens; the core exception is the cause. */
public class MergeException extends Exception {

    private static final long serialVersionUID = 1L;

    public MergeException(com.milador.api.core.MergeException cause) {
        super(cause.getMessage(), cause);
    }
}
