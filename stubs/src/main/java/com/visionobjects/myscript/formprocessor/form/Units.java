/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.form;

/** The unit of every length of a form, as an expression such as "0.1*mm". */
public final class Units {

    private final String expression;

    Units(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
