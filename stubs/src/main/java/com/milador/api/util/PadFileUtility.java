// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api.util;

import com.milador.api.PageArea;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Reads PAD files, a small XML format:
 * <pre>
 * &lt;pad license="1.2.3.*" licensePages="100"&gt;
 *   &lt;page background="page1.png"&gt;
 *     &lt;area name="phone" x="40" y="100" width="300" height="50"&gt;
 *       &lt;info name="trigger" value="email#OR#fax"/&gt;
 *     &lt;/area&gt;
 *   &lt;/page&gt;
 * &lt;/pad&gt;
 * </pre>
 * The license starts at the license address read with every "*" as 0 and holds licensePages
 * consecutive addresses (PageAddress.longValue + 1 each). It is cut into form copies of as many
 * addresses as the PAD has pages, from its start; a tail too short for a whole copy belongs to
 * no copy. The i-th address of a copy is the PAD's i-th page. Area rectangles are in pixels of
 * the page's background image. The PADs installed for an application are the *.pad files in
 * folder ${milador.pad.dir}/applicationName (default of milador.pad.dir: "pads" in the working
 * directory), tried in file name order.
 * Methods on a PAD stream throw IllegalArgumentException when it is no PAD; methods on an
 * address throw IllegalArgumentException when no installed PAD covers it and
 * IllegalStateException when an installed file is no PAD.
 */
public final class PadFileUtility {

    public static final String PAD_DIR_PROPERTY = "milador.pad.dir";
    public static final String DEFAULT_PAD_DIR = "pads";

    private PadFileUtility() {
    }

    private static final class Pad {
        String license;
        long start;
        int licensePages;
        List<Element> pages;
    }

    /** The folder that holds the application's PADs. */
    private static File getPadFolder(String applicationName) {
        if (applicationName == null) {
            throw new IllegalArgumentException("PADs are looked up by application name; none given");
        }
        return new File(System.getProperty(PAD_DIR_PROPERTY, DEFAULT_PAD_DIR), applicationName);
    }

    /** The license address as written, "*" kept. */
    public static String getLicenseAddressFromPad(InputStream pad) {
        return parse(pad).license;
    }

    public static int getNumberOfLicensePages(InputStream pad) {
        return parse(pad).licensePages;
    }

    /** The pages' background image names in page order, each once. */
    public static String[] getBackgroundImageNamesFromPad(InputStream pad) {
        Set<String> names = new LinkedHashSet<String>();
        for (Element page : parse(pad).pages) {
            names.add(page.attributeValue("background"));
        }
        return names.toArray(new String[0]);
    }

    /** The names of the user areas of all the PAD's pages, in page order. */
    public static String[] getUserAreaNamesFromPad(InputStream pad) {
        List<String> names = new ArrayList<String>();
        for (Element page : parse(pad).pages) {
            for (Element area : elements(page, "area")) {
                names.add(area.attributeValue("name"));
            }
        }
        return names.toArray(new String[0]);
    }

    /** The addresses of the license's first form copy, one per page of the form. */
    public static String[] getPageAddresses(InputStream pad) {
        Pad found = parse(pad);
        return addresses(found.start, found.pages.size());
    }

    /** All addresses of the form copy that the address belongs to, in order. */
    public static String[] getPageAddresses(String pageAddress, String applicationName) {
        long value = new PageAddress(pageAddress).longValue();
        Pad pad = find(value, applicationName);
        return addresses(value - (value - pad.start) % pad.pages.size(), pad.pages.size());
    }

    public static String getBackgroundImageForPage(String pageAddress, String applicationName) {
        return page(pageAddress, applicationName).attributeValue("background");
    }

    /** For each user area of the page and each of its infos: area name, info name, info value. */
    public static String[] getPageUserAreaApplicationInfo(String pageAddress, String applicationName) {
        List<String> triples = new ArrayList<String>();
        for (Element area : elements(page(pageAddress, applicationName), "area")) {
            for (Element info : elements(area, "info")) {
                triples.addAll(Arrays.asList(area.attributeValue("name"), info.attributeValue("name"),
                        info.attributeValue("value")));
            }
        }
        return triples.toArray(new String[0]);
    }

    /** The page's user areas, fresh objects on each call. */
    public static List<PageArea> getPageUserAreas(String pageAddress, String applicationName) {
        List<PageArea> areas = new ArrayList<PageArea>();
        for (Element area : elements(page(pageAddress, applicationName), "area")) {
            Map<String, String> info = new LinkedHashMap<String, String>();
            for (Element item : elements(area, "info")) {
                info.put(item.attributeValue("name"), item.attributeValue("value"));
            }
            Rectangle bounds = new Rectangle(number(area, "x", 0), number(area, "y", 0),
                    number(area, "width", 1), number(area, "height", 1));
            areas.add(new PageArea(area.attributeValue("name"), bounds, info));
        }
        return areas;
    }

    private static Element page(String pageAddress, String applicationName) {
        long value = new PageAddress(pageAddress).longValue();
        Pad pad = find(value, applicationName);
        return pad.pages.get((int) ((value - pad.start) % pad.pages.size()));
    }

    private static String[] addresses(long first, int count) {
        String[] addresses = new String[count];
        for (int i = 0; i < count; i++) {
            addresses[i] = new PageAddress(first + i).toString();
        }
        return addresses;
    }

    private static Pad find(long value, String applicationName) {
        File folder = getPadFolder(applicationName);
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".pad"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Pad pad;
                try (InputStream in = new FileInputStream(file)) {
                    pad = parse(in);
                } catch (IOException | IllegalArgumentException e) {
                    throw new IllegalStateException("Installed PAD " + file + " is unreadable: " + e.getMessage());
                }
                int pages = pad.pages.size();
                if (value >= pad.start && value - pad.start < (long) pad.licensePages / pages * pages) {
                    return pad;
                }
            }
        }
        throw new IllegalArgumentException("No PAD in " + folder + " covers page address " + new PageAddress(value));
    }

    private static Pad parse(InputStream in) {
        Element root;
        try {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = reader.read(in).getRootElement();
        } catch (DocumentException | SAXException e) {
            throw new IllegalArgumentException("Not a PAD: " + e.getMessage());
        }
        if (!root.getName().equals("pad")) {
            throw new IllegalArgumentException("Not a PAD: the root element is not <pad>");
        }
        Pad pad = new Pad();
        pad.license = root.attributeValue("license");
        if (pad.license == null) {
            throw new IllegalArgumentException("Not a PAD: no license address");
        }
        pad.start = new PageAddress(pad.license).longValue();
        pad.licensePages = number(root, "licensePages", 1);
        pad.pages = elements(root, "page");
        if (pad.pages.isEmpty() || pad.licensePages < pad.pages.size()) {
            throw new IllegalArgumentException("Not a PAD: it needs pages, and license pages for one form copy");
        }
        for (Element page : pad.pages) {
            if (page.attributeValue("background", "").isEmpty()) {
                throw new IllegalArgumentException("Not a PAD: a page has no background image");
            }
            for (Element area : elements(page, "area")) {
                number(area, "x", 0);
                number(area, "y", 0);
                number(area, "width", 1);
                number(area, "height", 1);
                if (area.attributeValue("name", "").isEmpty()) {
                    throw new IllegalArgumentException("Not a PAD: a user area has no name");
                }
                for (Element info : elements(area, "info")) {
                    if (info.attributeValue("name", "").isEmpty() || info.attributeValue("value") == null) {
                        throw new IllegalArgumentException("Not a PAD: an info needs name and value");
                    }
                }
            }
        }
        return pad;
    }

    private static List<Element> elements(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Object child : parent.elements(name)) {
            list.add((Element) child);
        }
        return list;
    }

    private static int number(Element element, String attribute, int min) {
        try {
            int value = Integer.parseInt(element.attributeValue(attribute, "").trim());
            if (value >= min) {
                return value;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new IllegalArgumentException("Not a PAD: " + element.getName() + " needs " + attribute + " >= " + min);
    }
}
