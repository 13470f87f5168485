// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The strokes of one page, in the order they were written. */
public class PenStrokes {

    private final List<int[][]> strokes;

    PenStrokes(List<int[][]> strokes) {
        this.strokes = strokes;
    }

    public Iterator<PenStroke> getIterator() {
        List<PenStroke> list = new ArrayList<PenStroke>();
        for (int[][] samples : strokes) {
            list.add(new PenStroke(samples));
        }
        return list.iterator();
    }
}
