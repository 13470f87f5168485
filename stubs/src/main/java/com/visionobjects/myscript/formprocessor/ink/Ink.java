/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

import java.util.ArrayList;
import java.util.List;

/** Handwriting to append to a form instance: sessions (which create the strokes) and pages (which hold them). */
public final class Ink {

    private final List<InkSession> sessions = new ArrayList<>();
    private final List<InkPage> pages = new ArrayList<>();
    private StrokeFormat defaultStrokeFormat = StrokeFormat.MILADOR;

    public InkSession newSession() {
        InkSession session = new InkSession(this);
        sessions.add(session);
        return session;
    }

    public int getSessionCount() {
        return sessions.size();
    }

    public InkSession getSession(int index) {
        return sessions.get(index);
    }

    public InkPage newPage(String address) {
        InkPage page = new InkPage(address);
        pages.add(page);
        return page;
    }

    public int getPageCount() {
        return pages.size();
    }

    public InkPage getPage(int index) {
        return pages.get(index);
    }

    /** The format of strokes created from now on (MILADOR at first). */
    public StrokeFormat getDefaultStrokeFormat() {
        return defaultStrokeFormat;
    }

    public void setDefaultStrokeFormat(StrokeFormat format) {
        if (format == null) {
            throw new IllegalArgumentException("no stroke format");
        }
        this.defaultStrokeFormat = format;
    }
}
