/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

/** The channels of a stroke's points, in order. */
public enum StrokeFormat {
    MILADOR(DataType.X, DataType.Y, DataType.F, DataType.T);

    private final DataType[] channels;

    StrokeFormat(DataType... channels) {
        this.channels = channels;
    }

    public int getChannelCount() {
        return channels.length;
    }

    /** The channel that holds this type; throws IllegalArgumentException when the format has none. */
    public int getChannelIndex(DataType type) {
        for (int i = 0; i < channels.length; i++) {
            if (channels[i] == type) {
                return i;
            }
        }
        throw new IllegalArgumentException(name() + " has no channel " + type);
    }
}
