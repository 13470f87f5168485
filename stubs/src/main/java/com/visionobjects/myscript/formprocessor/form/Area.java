/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

/** Where a field lies on its page. */
public final class Area {

    private final Shape shape;

    Area(Shape shape) {
        this.shape = shape;
    }

    public Shape getShape() {
        return shape;
    }
}
