// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

import java.awt.Rectangle;
import java.util.LinkedHashMap;
import java.util.Map;

/** A user area of a page as its PAD describes it: name, rectangle and application info. */
public class PageArea {

    /** The area type of user areas, as given to Page.getPageAreas. */
    public static final int USER_AREA = 256;

    private final String name;
    private final Rectangle bounds;
    private final Map<String, String> info;
    Page page;

    public PageArea(String name, Rectangle bounds, Map<String, String> info) {
        this.name = name;
        this.bounds = new Rectangle(bounds);
        this.info = new LinkedHashMap<String, String>(info);
    }

    public String getName() {
        return name;
    }

    /** The value of the named application info, or null when the area has none. */
    public String getAttribute(String infoName) {
        return info.get(infoName);
    }

    /** True when a sample of the page lies in the rectangle (x <= X < x + width, likewise Y). */
    public boolean hasPenStrokes() {
        return page != null && page.hasSampleIn(bounds);
    }
}
