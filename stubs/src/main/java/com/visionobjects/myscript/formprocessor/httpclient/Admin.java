/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

/**
 * Keeps recognition thresholds per form and field (two for a text field, one for a mark field, as the
 * caller chooses). The stand-in reads no handwriting, so it keeps them without using them.
 */
public class Admin {

    private final FormProcessor processor;

    Admin(FormProcessor processor) {
        this.processor = processor;
    }

    public void setThresholds(FormName form, FieldName field, float[] thresholds) {
        Store.setThresholds(processor, form, field, thresholds);
    }

    /** A copy of the thresholds last set for the field, or null when none were set. */
    public float[] getThresholds(FormName form, FieldName field) {
        return Store.getThresholds(processor, form, field);
    }
}
