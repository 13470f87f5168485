/*
 * Holds a document's name, attributes and fields in memory, starting from an empty name, an empty
 * AttributesImpl and an empty list.
 */
package com.milador.ash.exporter.document.impl;

import com.milador.ash.exporter.document.Attributes;
import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.document.ResultField;

import java.util.ArrayList;
import java.util.List;

public class ResultDocumentImpl implements ResultDocument {

    private List<ResultField> resultFields = new ArrayList<ResultField>();
    private String documentName = "";
    private Attributes attributes = new AttributesImpl();

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String name) {
        documentName = name;
    }

    /**
     * Returns the live list, not a copy, which is how the factory and the readers add fields.
     */
    public List<ResultField> getResultFields() {
        return resultFields;
    }

    /**
     * Keeps the given list itself, so later calls to getResultFields return that list.
     */
    public void setResultFields(List<ResultField> resultFields) {
        this.resultFields = resultFields;
    }

    public Attributes getDocumentAttributes() {
        return attributes;
    }

    public void setDocumentAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object obj){
        // The instanceof test also makes null unequal, before the identity check.
        if(!(obj instanceof ResultDocumentImpl))
            return false;

        ResultDocumentImpl other = (ResultDocumentImpl) obj;

        if(this == other) return true;

        // Compares attributes, then fields through List.equals, which uses each field's own equals
        // and order, then names. The name and attributes must not be null, because equals is
        // called on them.
        if(!getDocumentAttributes().equals(other.getDocumentAttributes()))
            return false;

        if(!getResultFields().equals(other.getResultFields()))
            return false;

        if(!getDocumentName().equals(other.getDocumentName()))
            return false;

        return true;
    }

}
