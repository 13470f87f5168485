/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import com.visionobjects.myscript.formprocessor.form.Form;
import com.visionobjects.myscript.formprocessor.result.FieldResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the stand-in keeps for the life of the process, shared by every FormProcessor: form instances
 * and thresholds, keyed by the processor's key (its folder) and the instance id or form and field.
 */
final class Store {

    /** One form instance; guarded by its own lock. */
    static final class Instance {
        final String formName;
        final Form form;
        final Set<String> inkedFields = new HashSet<>();
        final Map<String, FieldResult> results = new HashMap<>();
        int sessionCount;

        Instance(String formName, Form form) {
            this.formName = formName;
            this.form = form;
        }
    }

    private static final Map<String, Instance> INSTANCES = new HashMap<>();
    private static final Map<String, float[]> THRESHOLDS = new HashMap<>();

    private Store() {
    }

    static synchronized Instance find(FormProcessor processor, InstanceID id) {
        return INSTANCES.get(processor.key() + '\n' + id.getValue());
    }

    /** Adds the instance unless one with that id came first, and returns the one kept. */
    static synchronized Instance add(FormProcessor processor, InstanceID id, Instance instance) {
        return INSTANCES.computeIfAbsent(processor.key() + '\n' + id.getValue(), k -> instance);
    }

    static synchronized void setThresholds(FormProcessor processor, FormName form, FieldName field, float[] values) {
        THRESHOLDS.put(processor.key() + '\n' + form.getValue() + '\n' + field.getValue(), values.clone());
    }

    static synchronized float[] getThresholds(FormProcessor processor, FormName form, FieldName field) {
        float[] values = THRESHOLDS.get(processor.key() + '\n' + form.getValue() + '\n' + field.getValue());
        return values == null ? null : values.clone();
    }
}
