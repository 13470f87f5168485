// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

/** One stroke: its samples {x, y, timestamp, force}. */
public class PenStroke {

    private final int[][] samples;

    PenStroke(int[][] samples) {
        this.samples = samples;
    }

    public SampleIterator getSampleIterator() {
        return new SampleIterator(samples);
    }
}
