/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

/** A field in a fill status list, with its page number (1 for the first page). */
public final class FieldListItem {

    private final FieldName name;
    private final int pageNumber;

    public FieldListItem(FieldName name, int pageNumber) {
        this.name = name;
        this.pageNumber = pageNumber;
    }

    public FieldName getName() {
        return name;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public String toString() {
        return name + " (page " + pageNumber + ")";
    }
}
