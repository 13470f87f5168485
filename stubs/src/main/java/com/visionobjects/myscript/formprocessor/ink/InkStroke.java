/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

import java.util.ArrayList;
import java.util.List;

/**
 * One pen stroke: points whose channels follow the stroke format. Values are kept as double, so
 * int, long and float values widen to it (whole numbers up to 2^53 stay exact).
 */
public final class InkStroke {

    private final StrokeFormat format;
    private final List<double[]> points = new ArrayList<>();

    InkStroke(StrokeFormat format) {
        this.format = format;
    }

    public StrokeFormat getStrokeFormat() {
        return format;
    }

    /** Adds a point with every channel 0 and returns its index. */
    public int addPoint() {
        points.add(new double[format.getChannelCount()]);
        return points.size() - 1;
    }

    public void set(int channel, int index, double value) {
        points.get(index)[channel] = value;
    }

    public double get(int channel, int index) {
        return points.get(index)[channel];
    }

    public int getPointCount() {
        return points.size();
    }
}
