/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A parsed form model. The XML reads:
 * <pre>
 * &lt;form name="Survey" units="0.1*mm"&gt;
 *   &lt;page width="2100" height="2970"&gt;
 *     &lt;field id="Name" kind="text" x="100" y="200" width="800" height="100"&gt;
 *       &lt;property name="end-user" value="yes"/&gt;
 *     &lt;/field&gt;
 *     &lt;field id="Agree" kind="mark" x="100" y="400" width="50" height="50"/&gt;
 *   &lt;/page&gt;
 * &lt;/form&gt;
 * </pre>
 * Lengths are whole numbers in the units; kind is "text" or "mark"; field ids are unique in the form.
 */
public final class FormDocument {

    private final Form root;

    private FormDocument(Form root) {
        this.root = root;
    }

    public Form getRoot() {
        return root;
    }

    /** Parses a form model; throws IllegalArgumentException when the stream holds none. */
    public static FormDocument read(InputStream in) {
        Element root;
        try {
            root = new SAXReader().read(in).getRootElement();
        } catch (DocumentException e) {
            throw new IllegalArgumentException("not a form model: " + e.getMessage(), e);
        }
        if (!root.getName().equals("form")) {
            throw new IllegalArgumentException("not a form model: root element " + root.getName());
        }
        Form form = new Form(text(root, "name"), new Units(text(root, "units")));
        Set<String> ids = new HashSet<>();
        for (Object p : root.elements("page")) {
            Element pageElement = (Element) p;
            Page page = new Page(new Shape(0, 0, number(pageElement, "width"), number(pageElement, "height")));
            form.pages.add(page);
            for (Object f : pageElement.elements("field")) {
                Element e = (Element) f;
                String id = text(e, "id");
                if (!ids.add(id)) {
                    throw new IllegalArgumentException("field id used twice: " + id);
                }
                String kind = text(e, "kind");
                DataCapture capture;
                if (kind.equals("text")) {
                    capture = new TextCapture();
                } else if (kind.equals("mark")) {
                    capture = new MarkCapture();
                } else {
                    throw new IllegalArgumentException("field " + id + ": kind must be text or mark, not " + kind);
                }
                Map<String, String> properties = new LinkedHashMap<>();
                for (Object q : e.elements("property")) {
                    Element property = (Element) q;
                    properties.put(text(property, "name"), property.attributeValue("value", ""));
                }
                Shape shape = new Shape(number(e, "x"), number(e, "y"), number(e, "width"), number(e, "height"));
                Field field = new Field(id, capture, new Area(shape), page, new Properties(properties));
                page.fields.add(field);
                form.fields.add(field);
            }
        }
        return new FormDocument(form);
    }

    private static String text(Element e, String attribute) {
        String value = e.attributeValue(attribute);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("<" + e.getName() + "> lacks " + attribute);
        }
        return value;
    }

    private static int number(Element e, String attribute) {
        String value = text(e, attribute);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("<" + e.getName() + "> " + attribute + " is no whole number: " + value);
        }
    }
}
