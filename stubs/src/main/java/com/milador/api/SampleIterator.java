// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

import java.util.NoSuchElementException;

/** Walks a stroke's samples: next() moves to a sample, the getters read the sample moved to. */
public class SampleIterator {

    private final int[][] samples;
    private int index = -1;

    SampleIterator(int[][] samples) {
        this.samples = samples;
    }

    public boolean hasNext() {
        return index + 1 < samples.length;
    }

    public void next() {
        if (!hasNext()) {
            throw new NoSuchElementException("No more samples");
        }
        index++;
    }

    /** X in background-image pixels. */
    public int getX() {
        return current()[0];
    }

    /** Y in background-image pixels. */
    public int getY() {
        return current()[1];
    }

    /** Milliseconds, as written in the pen file. */
    public int getTimestamp() {
        return current()[2];
    }

    /** Pen force, as written in the pen file. */
    public int getForce() {
        return current()[3];
    }

    private int[] current() {
        if (index < 0) {
            throw new IllegalStateException("Call next() before reading a sample");
        }
        return samples[index];
    }
}
