/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

import java.util.ArrayList;
import java.util.List;

/** One page of a form model: its size (a shape at 0,0) and its fields in model order. */
public final class Page {

    private final Shape shape;
    final List<Field> fields = new ArrayList<>();

    Page(Shape shape) {
        this.shape = shape;
    }

    public Shape getShape() {
        return shape;
    }

    public int getFieldCount() {
        return fields.size();
    }

    public Field getField(int index) {
        return fields.get(index);
    }
}
