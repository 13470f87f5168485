// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

/** Pen data or a PAD file is not in the stand-in's format; getInfo() tells where. */
public class FormatException extends Exception {

    private static final long serialVersionUID = 1L;

    public FormatException(String info) {
        super(info);
    }

    public String getInfo() {
        return getMessage();
    }
}
