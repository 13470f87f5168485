// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

import com.milador.api.util.PageAddress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The API pen around a core pen. */
public class PenImpl implements Pen {

    private final com.milador.api.core.Pen wrapped;

    public PenImpl(com.milador.api.core.Pen wrapped) {
        if (wrapped == null) {
            throw new IllegalArgumentException("PenImpl needs a core pen");
        }
        this.wrapped = wrapped;
    }

    public com.milador.api.core.Pen getWrapped() {
        return wrapped;
    }

    public Iterator<Page> getPages() {
        List<Page> pages = new ArrayList<Page>();
        for (String address : wrapped.getPageAddresses()) {
            pages.add(new Page(address, wrapped.getStrokes(address), wrapped.getApplicationName()));
        }
        return pages.iterator();
    }

    public Page getPage(String pageAddress) throws PageException {
        String address;
        try {
            address = new PageAddress(pageAddress).toString();
        } catch (IllegalArgumentException e) {
            throw new PageException(e.getMessage());
        }
        List<int[][]> strokes = wrapped.getStrokes(address);
        if (strokes == null) {
            throw new NoSuchPageException("Pen " + wrapped.getPenSerial() + " did not write on page " + address);
        }
        return new Page(address, strokes, wrapped.getApplicationName());
    }

    public com.milador.api.core.Pen getPenData() {
        return wrapped;
    }
}
