/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

import java.util.ArrayList;
import java.util.List;

/** A form model: its pages and, across them, its fields in model order (page by page). */
public final class Form {

    private final String name;
    private final Units units;
    final List<Page> pages = new ArrayList<>();
    final List<Field> fields = new ArrayList<>();

    Form(String name, Units units) {
        this.name = name;
        this.units = units;
    }

    public String getName() {
        return name;
    }

    public Units getUnits() {
        return units;
    }

    public int getPageCount() {
        return pages.size();
    }

    public Page getPage(int index) {
        return pages.get(index);
    }

    public int getFieldCount() {
        return fields.size();
    }

    public Field getField(int index) {
        return fields.get(index);
    }
}
