// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

/** The pen wrote nothing on the asked page. */
public class NoSuchPageException extends PageException {

    private static final long serialVersionUID = 1L;

    public NoSuchPageException(String info) {
        super(info);
    }
}
