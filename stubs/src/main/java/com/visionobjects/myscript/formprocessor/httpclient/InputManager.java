/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import com.visionobjects.myscript.formprocessor.form.Field;
import com.visionobjects.myscript.formprocessor.form.Form;
import com.visionobjects.myscript.formprocessor.form.MarkCapture;
import com.visionobjects.myscript.formprocessor.form.Page;
import com.visionobjects.myscript.formprocessor.form.Shape;
import com.visionobjects.myscript.formprocessor.ink.DataType;
import com.visionobjects.myscript.formprocessor.ink.Ink;
import com.visionobjects.myscript.formprocessor.ink.InkPage;
import com.visionobjects.myscript.formprocessor.ink.InkStroke;
import com.visionobjects.myscript.formprocessor.result.FieldResult;
import com.visionobjects.myscript.formprocessor.result.Interpretation;
import com.visionobjects.myscript.formprocessor.result.InterpretationStatus;
import com.visionobjects.myscript.formprocessor.result.ValidationStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Takes ink into form instances. */
public class InputManager {

    /** The value a mark field with ink gets. */
    public static final String MARK_VALUE = "checked";

    private final FormProcessor processor;

    InputManager(FormProcessor processor) {
        this.processor = processor;
    }

    /**
     * Appends ink to an instance and answers through the handler before returning.
     * Parameters: "ifNotExists"="create" creates a missing instance, of the form given as a FormName
     * (parameter "form"); "waitForResult" is accepted (the stand-in always answers at once).
     * The i-th ink page is the form's i-th page (further ink pages are ignored); a field gets ink when
     * a point of a stroke on its page lies in its rectangle (edges included; points are in the form's
     * units). Each field getting ink is "updated" when an earlier call gave it ink, else "new
     * non-empty"; fields with no ink at all are "empty". Each field getting ink gets a new result: a
     * mark field SAFE/VALID with value {@link #MARK_VALUE}, a text field UNSAFE/UNVALIDATED with no
     * value (nothing reads the handwriting; a person types it in through a correction).
     */
    public void appendInk(InstanceID id, Ink ink, NamedValue[] params, AppendInkResponseHandler handler) {
        boolean create = false;
        String formName = null;
        for (NamedValue param : params) {
            switch (param.getName()) {
                case "ifNotExists":
                    create = "create".equals(param.getValue());
                    break;
                case FormName.NAME:
                    formName = param.getValue();
                    break;
                case "waitForResult":
                    break;
                default:
                    throw new IllegalArgumentException("unknown appendInk parameter " + param.getName());
            }
        }
        Store.Instance instance = Store.find(processor, id);
        if (instance == null) {
            if (!create) {
                throw new IllegalStateException("no instance " + id + " (pass ifNotExists=create to create it)");
            }
            if (formName == null) {
                throw new IllegalArgumentException("a new instance needs the form name");
            }
            Form form = processor.getFormManager().getFormModel(new FormName(formName)).getRoot();
            instance = Store.add(processor, id, new Store.Instance(formName, form));
        }
        if (formName != null && !formName.equals(instance.formName)) {
            throw new IllegalArgumentException("instance " + id + " is of form " + instance.formName + ", not " + formName);
        }

        handler.onStartOfResponse();
        Form form = instance.form;
        Set<String> inked = new HashSet<>();
        int pages = Math.min(ink.getPageCount(), form.getPageCount());
        for (int i = 0; i < pages; i++) {
            findInkedFields(ink.getPage(i), form.getPage(i), inked);
            handler.reportProgress(100f * (i + 1) / pages);
        }
        if (pages == 0) {
            handler.reportProgress(100f);
        }

        List<FieldListItem> newNonEmpty = new ArrayList<>();
        List<FieldListItem> updated = new ArrayList<>();
        List<FieldListItem> empty = new ArrayList<>();
        List<FieldResult> results = new ArrayList<>();
        int first;
        synchronized (instance) {
            first = instance.sessionCount;
            instance.sessionCount += ink.getSessionCount();
            for (int i = 0; i < form.getFieldCount(); i++) {
                Field field = form.getField(i);
                FieldListItem item = new FieldListItem(new FieldName(field.getId()), pageNumber(form, field));
                if (inked.contains(field.getId())) {
                    if (instance.inkedFields.add(field.getId())) {
                        newNonEmpty.add(item);
                    } else {
                        updated.add(item);
                    }
                    FieldResult result = field.getDataCapture() instanceof MarkCapture
                            ? result(id, item, MARK_VALUE, InterpretationStatus.SAFE, ValidationStatus.VALID)
                            : result(id, item, null, InterpretationStatus.UNSAFE, ValidationStatus.UNVALIDATED);
                    instance.results.put(field.getId(), result);
                    results.add(result);
                } else if (!instance.inkedFields.contains(field.getId())) {
                    empty.add(item);
                }
            }
        }
        handler.setAnswer(first, first + ink.getSessionCount() - 1, newNonEmpty, updated, empty, results);
        handler.onSessionRangeReady();
        handler.onFillStatusReady();
        handler.onFieldResultReady();
        handler.onEndOfResponse();
    }

    private static void findInkedFields(InkPage inkPage, Page page, Set<String> inked) {
        for (int k = 0; k < inkPage.getStrokeCount(); k++) {
            InkStroke stroke = inkPage.getStroke(k);
            int x = stroke.getStrokeFormat().getChannelIndex(DataType.X);
            int y = stroke.getStrokeFormat().getChannelIndex(DataType.Y);
            for (int p = 0; p < stroke.getPointCount(); p++) {
                for (int f = 0; f < page.getFieldCount(); f++) {
                    Shape shape = page.getField(f).getLayoutAnchor().getShape();
                    if (shape.contains(stroke.get(x, p), stroke.get(y, p))) {
                        inked.add(page.getField(f).getId());
                    }
                }
            }
        }
    }

    private static int pageNumber(Form form, Field field) {
        for (int i = 0; i < form.getPageCount(); i++) {
            if (form.getPage(i) == field.getPage()) {
                return i + 1;
            }
        }
        throw new IllegalStateException("field " + field.getId() + " is on no page of its form");
    }

    private static FieldResult result(InstanceID id, FieldListItem item, String value,
            InterpretationStatus interpretation, ValidationStatus validation) {
        return new FieldResult(id, item.getName(), value, interpretation, validation, new Interpretation(List.of()));
    }
}
