/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import com.visionobjects.myscript.formprocessor.common.IProgressListener;
import com.visionobjects.myscript.formprocessor.result.FieldResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the answer to InputManager.appendInk. The callbacks come in this order, each once:
 * onStartOfResponse, onSessionRangeReady, onFillStatusReady, onFieldResultReady, onEndOfResponse;
 * progress goes to the listeners between the first two. The getters hold what the last call found.
 */
public abstract class AppendInkResponseHandler {

    private final List<IProgressListener> listeners = new ArrayList<>();
    private int firstSession;
    private int lastSession = -1;
    private List<FieldListItem> newNonEmptyFields = List.of();
    private List<FieldListItem> updatedFields = List.of();
    private List<FieldListItem> emptyFields = List.of();
    private List<FieldResult> fieldResults = List.of();

    public abstract void onStartOfResponse();

    public abstract void onSessionRangeReady();

    public abstract void onFillStatusReady();

    public abstract void onFieldResultReady();

    public abstract void onEndOfResponse();

    public void addRecognitionProgressListener(IProgressListener listener) {
        listeners.add(listener);
    }

    /** Number of the first appended session within the instance (0 for the instance's first session). */
    public int getFirstSession() {
        return firstSession;
    }

    /** Number of the last appended session; below getFirstSession when the ink held none. */
    public int getLastSession() {
        return lastSession;
    }

    /** Fields that got ink in this call and had none before. */
    public List<FieldListItem> getNewNonEmptyFields() {
        return newNonEmptyFields;
    }

    /** Fields that got ink in this call and already had some from an earlier call. */
    public List<FieldListItem> getUpdatedFields() {
        return updatedFields;
    }

    /** Fields of the form that hold no ink at all yet. */
    public List<FieldListItem> getEmptyFields() {
        return emptyFields;
    }

    /** The new results: one per field that got ink in this call, in form field order. */
    public List<FieldResult> getFieldResults() {
        return fieldResults;
    }

    void reportProgress(float percentDone) {
        for (IProgressListener listener : listeners) {
            listener.reportProgress(percentDone);
        }
    }

    void setAnswer(int first, int last, List<FieldListItem> newNonEmpty, List<FieldListItem> updated,
            List<FieldListItem> empty, List<FieldResult> results) {
        firstSession = first;
        lastSession = last;
        newNonEmptyFields = List.copyOf(newNonEmpty);
        updatedFields = List.copyOf(updated);
        emptyFields = List.copyOf(empty);
        fieldResults = List.copyOf(results);
    }
}
