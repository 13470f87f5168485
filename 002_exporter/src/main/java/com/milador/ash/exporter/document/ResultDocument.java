/*
 * A named result that holds document-level attributes and an ordered list of fields, which readers
 * and the factory append to.
 */
package com.milador.ash.exporter.document;

import java.util.List;

public interface ResultDocument {
    public String getDocumentName();    
    public void setDocumentName(String name);
    public Attributes getDocumentAttributes();
    public void setDocumentAttributes(Attributes attributes);
    public List<ResultField> getResultFields();
    public void setResultFields(List<ResultField> resultFields);
}
