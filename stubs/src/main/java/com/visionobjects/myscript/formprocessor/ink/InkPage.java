/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

import java.util.ArrayList;
import java.util.List;

/** One written page: its page address and the strokes on it. The i-th page of an ink is the form's i-th page. */
public final class InkPage {

    private final String address;
    private final List<InkStroke> strokes = new ArrayList<>();

    InkPage(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void addStroke(InkStroke stroke) {
        strokes.add(stroke);
    }

    public int getStrokeCount() {
        return strokes.size();
    }

    public InkStroke getStroke(int index) {
        return strokes.get(index);
    }
}
