// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.infra.core.pen;

import java.util.regex.Pattern;

/**
 * A pen serial: four hyphen-separated groups of 3, 3, 3 and 2 letters or digits, e.g.
 * AB1-CD2-EF3-GH. Any other text is refused with IllegalArgumentException.
 */
public final class PenSerial {

    private static final Pattern FORM =
            Pattern.compile("[A-Za-z0-9]{3}-[A-Za-z0-9]{3}-[A-Za-z0-9]{3}-[A-Za-z0-9]{2}");

    private final String serial;

    public PenSerial(String serial) {
        if (serial == null || !FORM.matcher(serial).matches()) {
            throw new IllegalArgumentException("Malformed pen serial: " + serial);
        }
        this.serial = serial;
    }

    public boolean equals(Object o) {
        return o instanceof PenSerial && ((PenSerial) o).serial.equals(serial);
    }

    public int hashCode() {
        return serial.hashCode();
    }

    public String toString() {
        return serial;
    }
}
