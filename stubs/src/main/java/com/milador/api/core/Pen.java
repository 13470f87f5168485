// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api.core;

import com.milador.api.util.PageAddress;
import com.milador.infra.core.pen.PenSerial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Core pen data: the pen serial, the application the data was read for, and per written page
 * (ordered by PageAddress.longValue) its strokes; a stroke is an array of samples
 * {x, y, timestamp, force}.
 */
public class Pen {

    private final PenSerial penSerial;
    private final String applicationName;
    private final Map<String, List<int[][]>> pages =
            new TreeMap<String, List<int[][]>>(Comparator.comparingLong(a -> new PageAddress(a).longValue()));

    public Pen(PenSerial penSerial, String applicationName) {
        if (penSerial == null) {
            throw new IllegalArgumentException("A pen needs a pen serial");
        }
        this.penSerial = penSerial;
        this.applicationName = applicationName;
    }

    public String getPenSerial() {
        return penSerial.toString();
    }

    public String getApplicationName() {
        return applicationName;
    }

    /** Adds a stroke to the page; the page counts as written from then on. */
    public void addStroke(String pageAddress, int[][] samples) {
        PageAddress address = new PageAddress(pageAddress);
        if (address.isPattern()) {
            throw new IllegalArgumentException("A written page needs a full address: " + pageAddress);
        }
        String key = address.toString();
        List<int[][]> strokes = pages.get(key);
        if (strokes == null) {
            strokes = new ArrayList<int[][]>();
            pages.put(key, strokes);
        }
        strokes.add(samples);
    }

    /** The written pages' addresses in address order. */
    public List<String> getPageAddresses() {
        return new ArrayList<String>(pages.keySet());
    }

    /** The page's strokes, or null when the pen did not write on it. */
    public List<int[][]> getStrokes(String pageAddress) {
        PageAddress address = new PageAddress(pageAddress);
        List<int[][]> strokes = address.isPattern() ? null : pages.get(address.toString());
        return strokes == null ? null : Collections.unmodifiableList(strokes);
    }

    /** A new pen holding, page by page, this pen's strokes followed by the other pen's. */
    public Pen mergeStrokes(Pen other) throws MergeException {
        if (other == null || !penSerial.equals(other.penSerial)) {
            throw new MergeException("Cannot merge strokes of pen " + penSerial + " with "
                    + (other == null ? "no pen" : "pen " + other.penSerial));
        }
        Pen merged = new Pen(penSerial, applicationName != null ? applicationName : other.applicationName);
        for (Pen pen : new Pen[] {this, other}) {
            for (Map.Entry<String, List<int[][]>> page : pen.pages.entrySet()) {
                for (int[][] stroke : page.getValue()) {
                    merged.addStroke(page.getKey(), stroke);
                }
            }
        }
        return merged;
    }
}
