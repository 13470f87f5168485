/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

/** One field of a form model. */
public final class Field {

    private final String id;
    private final DataCapture dataCapture;
    private final Area layoutAnchor;
    private final Page page;
    private final Properties properties;

    Field(String id, DataCapture dataCapture, Area layoutAnchor, Page page, Properties properties) {
        this.id = id;
        this.dataCapture = dataCapture;
        this.layoutAnchor = layoutAnchor;
        this.page = page;
        this.properties = properties;
    }

    /** The field's name, unique in its form. */
    public String getId() {
        return id;
    }

    public DataCapture getDataCapture() {
        return dataCapture;
    }

    public Area getLayoutAnchor() {
        return layoutAnchor;
    }

    /** The page the field is on. */
    public Page getPage() {
        return page;
    }

    public Properties getProperties() {
        return properties;
    }
}
