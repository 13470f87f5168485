// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api.util;

/**
 * A page address "a.b.c.d": four whole numbers, the first (the segment) 0..32767, the others
 * 0..65535. longValue() packs them 16 bits each, so addresses order by a, then b, then c, then d,
 * and the next address (longValue + 1) raises d by one, carrying into c after 65535.
 * A license address may hold "*" for a part; "*" counts as 0 here.
 */
public final class PageAddress {

    private static final int BITS = 16;
    private static final long PART_MAX = (1L << BITS) - 1;

    private final long[] parts = new long[4];
    private final boolean[] stars = new boolean[4];

    public PageAddress(String address) {
        String[] texts = address == null ? new String[0] : address.trim().split("\\.", -1);
        if (texts.length != 4) {
            throw new IllegalArgumentException("Not a page address a.b.c.d: " + address);
        }
        for (int i = 0; i < 4; i++) {
            if (texts[i].equals("*")) {
                stars[i] = true;
                continue;
            }
            try {
                parts[i] = Long.parseLong(texts[i]);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not a page address a.b.c.d: " + address);
            }
            if (parts[i] < 0 || parts[i] > (i == 0 ? PART_MAX >> 1 : PART_MAX)) {
                throw new IllegalArgumentException("Page address part out of range: " + address);
            }
        }
    }

    /** The address whose longValue() is the given value. */
    public PageAddress(long value) {
        this(toText(value));
    }

    private static String toText(long value) {
        StringBuilder text = new StringBuilder();
        for (int i = 3; i >= 0; i--) {
            text.append(value < 0 ? -1 : (value >> (BITS * i)) & PART_MAX).append(i > 0 ? "." : "");
        }
        return text.toString();
    }

    public long longValue() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << BITS) | parts[i];
        }
        return value;
    }

    /** The first part of the address ("*" counts as 0). */
    public int getSegment() {
        return (int) parts[0];
    }

    /** True when some part is "*" (a license address). */
    public boolean isPattern() {
        return stars[0] || stars[1] || stars[2] || stars[3];
    }

    public boolean equals(Object o) {
        return o instanceof PageAddress && o.toString().equals(toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    /** Canonical text: numbers without leading zeros, "*" kept. */
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(stars[i] ? "*" : String.valueOf(parts[i])).append(i < 3 ? "." : "");
        }
        return text.toString();
    }
}
