// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

import java.util.Iterator;

/** The pen data of one pen: its written pages. PenImpl is the one implementation. */
public interface Pen {

    /** The written pages in address order. */
    Iterator<Page> getPages();

    /** The written page at the address; NoSuchPageException when the pen did not write on it. */
    Page getPage(String pageAddress) throws PageException;

    /** The core pen data (getPenSerial()). */
    com.milador.api.core.Pen getPenData();
}
