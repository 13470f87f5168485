// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

/** A page could not be read or looked up; getInfo() tells why. */
public class PageException extends Exception {

    private static final long serialVersionUID = 1L;

    public PageException(String info) {
        super(info);
    }

    public String getInfo() {
        return getMessage();
    }
}
