/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

import java.util.ArrayList;
import java.util.List;

/** A writing session: the strokes it created and the device that wrote them. */
public final class InkSession {

    private final Ink ink;
    private final List<InkStroke> strokes = new ArrayList<>();
    private InkSource inkSource;

    InkSession(Ink ink) {
        this.ink = ink;
    }

    /** A new, empty stroke in the ink's default stroke format; add it to a page to place it. */
    public InkStroke createStroke() {
        return createStroke(ink.getDefaultStrokeFormat());
    }

    InkStroke createStroke(StrokeFormat format) {
        InkStroke stroke = new InkStroke(format);
        strokes.add(stroke);
        return stroke;
    }

    public int getStrokeCount() {
        return strokes.size();
    }

    public InkStroke getStroke(int index) {
        return strokes.get(index);
    }

    public InkSource getInkSource() {
        return inkSource;
    }

    public void setInkSource(InkSource inkSource) {
        this.inkSource = inkSource;
    }
}
