/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import com.visionobjects.myscript.formprocessor.form.Form;
import com.visionobjects.myscript.formprocessor.result.FieldData;
import com.visionobjects.myscript.formprocessor.result.FieldResult;
import com.visionobjects.myscript.formprocessor.result.FieldResultCorrection;

import java.util.ArrayList;
import java.util.List;

/** Reads and corrects the results of form instances. */
public class ResultManager {

    private final FormProcessor processor;

    ResultManager(FormProcessor processor) {
        this.processor = processor;
    }

    /**
     * One entry per field of the instance's form, in form field order, with the field's latest result
     * or null while it has never held ink. Empty for an instance that does not exist.
     */
    public List<FieldData> getFieldDataList(InstanceID id) {
        List<FieldData> list = new ArrayList<>();
        Store.Instance instance = Store.find(processor, id);
        if (instance != null) {
            synchronized (instance) {
                Form form = instance.form;
                for (int i = 0; i < form.getFieldCount(); i++) {
                    String name = form.getField(i).getId();
                    list.add(new FieldData(new FieldName(name), instance.results.get(name)));
                }
            }
        }
        return list;
    }

    /** Stores the corrected result (see FieldResultCorrection.getCorrectedResult) as the field's result. */
    public void submitFieldResultCorrection(FieldResultCorrection correction) {
        FieldResult corrected = correction.getCorrectedResult();
        Store.Instance instance = Store.find(processor, corrected.getInstanceID());
        if (instance == null) {
            throw new IllegalArgumentException("no instance " + corrected.getInstanceID());
        }
        synchronized (instance) {
            String name = corrected.getFieldName().getValue();
            if (!instance.results.containsKey(name)) {
                throw new IllegalArgumentException("instance " + corrected.getInstanceID() + " has no result for " + name);
            }
            instance.results.put(name, corrected);
        }
    }
}
