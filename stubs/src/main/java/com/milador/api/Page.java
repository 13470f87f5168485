// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

import com.milador.api.util.PadFileUtility;

import java.awt.Rectangle;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A written page: its address, its strokes and, from the PAD installed for the pen data's
 * application, its user areas. Stroke coordinates and area rectangles share one unit: pixels of
 * the page's background image.
 */
public class Page {

    private final String pageAddress;
    private final List<int[][]> strokes;
    private final String applicationName;

    Page(String pageAddress, List<int[][]> strokes, String applicationName) {
        this.pageAddress = pageAddress;
        this.strokes = strokes;
        this.applicationName = applicationName;
    }

    public String getPageAddress() {
        return pageAddress;
    }

    public PenStrokes getPenStrokes() {
        return new PenStrokes(strokes);
    }

    /**
     * The page's areas of the given type (PageArea.USER_AREA = 256, the only type PADs hold).
     * PageException when no PAD of the application covers the page, FormatException when an
     * installed PAD is broken.
     */
    public Iterator<PageArea> getPageAreas(int areaType) throws PageException, FormatException {
        if (areaType != PageArea.USER_AREA) {
            return Collections.<PageArea>emptyList().iterator();
        }
        List<PageArea> areas;
        try {
            areas = PadFileUtility.getPageUserAreas(pageAddress, applicationName);
        } catch (IllegalArgumentException e) {
            throw new PageException(e.getMessage());
        } catch (IllegalStateException e) {
            throw new FormatException(e.getMessage());
        }
        for (PageArea area : areas) {
            area.page = this;
        }
        return areas.iterator();
    }

    boolean hasSampleIn(Rectangle bounds) {
        for (int[][] stroke : strokes) {
            for (int[] sample : stroke) {
                if (bounds.contains(sample[0], sample[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    public String toString() {
        return "Page " + pageAddress;
    }
}
