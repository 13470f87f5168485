/*
 * Builds ResultDocument objects from the recognition results for one form instance, which are
 * fetched from a form processor service, and can also add fields built by hand. Each fetch creates
 * a FormProcessor for the URL, gets its ResultManager, and appends one ResultField per FieldData
 * in the order the service returns them. getDocument starts a new document and records status
 * attributes. addInterpretedFieldsToResultDocument appends value-only fields to a document the
 * caller supplies, such as one from getEmptyDocument.
 */
package com.milador.ash.exporter;

import com.milador.ash.exporter.document.Attributes;
import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.document.ResultField;
import com.milador.ash.exporter.document.impl.AttributesImpl;
import com.milador.ash.exporter.document.impl.ResultDocumentImpl;
import com.milador.ash.exporter.document.impl.ResultFieldImpl;
import com.visionobjects.myscript.formprocessor.httpclient.FormProcessor;
import com.visionobjects.myscript.formprocessor.httpclient.InstanceID;
import com.visionobjects.myscript.formprocessor.httpclient.ResultManager;
import com.visionobjects.myscript.formprocessor.result.FieldData;

import java.net.URL;
import java.util.Hashtable;
import java.util.List;

public class VOFormProcessorToResultDocumentFactory {

    public static ResultDocument getDocument(URL formProcessorURL, String instanceID) {
        ResultDocument resultDoc = new ResultDocumentImpl();
        FormProcessor formProcessor = new FormProcessor(formProcessorURL);

        ResultManager resultManager = formProcessor.getResultManager();
        List<FieldData> fieldDataList = resultManager.getFieldDataList(new InstanceID(instanceID));
        for (FieldData fieldData : fieldDataList) {
            ResultField resultField = new ResultFieldImpl();
            resultField.setFieldName(fieldData.getFieldName().getValue());
            // A field with no result keeps only its name, and its value and attributes stay as
            // ResultFieldImpl sets them on creation.
            if (fieldData.getResult() != null) {
                resultField.getFieldAttributes().setAttribute("InterpretationStatus", fieldData.getResult().getInterpretationStatus().name());
                resultField.getFieldAttributes().setAttribute("ValidationStatus", fieldData.getResult().getValidationStatus().name());
                // A missing interpretation, or the text "null" in any letter case such as "NULL",
                // is stored as an empty value rather than as that word.
                if(fieldData.getResult().getInterpretationValue() != null && !fieldData.getResult().getInterpretationValue().equalsIgnoreCase("null")){
                	resultField.setFieldValue(fieldData.getResult().getInterpretationValue());
                }else{
                	resultField.setFieldValue("");
                }
            }
            resultDoc.getResultFields().add(resultField);
        }
        return  resultDoc;
    }

    /**
     * Returns a document with an empty name, no attributes and no fields, ready for the add
     * methods below.
     */
    public static ResultDocument getEmptyDocument() {
        ResultDocument resultDoc = new ResultDocumentImpl();



        return  resultDoc;
    }

    /**
     * Runs the same fetch as getDocument but adds no status attributes, keeps the fields already
     * present and returns the same resultDoc, so running it twice for one instance adds each field
     * twice.
     */
    public static ResultDocument addInterpretedFieldsToResultDocument(URL formProcessorURL, String instanceID, ResultDocument resultDoc) {
        FormProcessor formProcessor = new FormProcessor(formProcessorURL);

        ResultManager resultManager = formProcessor.getResultManager();
        List<FieldData> fieldDataList = resultManager.getFieldDataList(new InstanceID(instanceID));
        for (FieldData fieldData : fieldDataList) {
            ResultField resultField = new ResultFieldImpl();
            resultField.setFieldName(fieldData.getFieldName().getValue());
            if (fieldData.getResult() != null) {
                if(fieldData.getResult().getInterpretationValue() != null && !fieldData.getResult().getInterpretationValue().equalsIgnoreCase("null")){
                	resultField.setFieldValue(fieldData.getResult().getInterpretationValue());
                }else{
                	resultField.setFieldValue("");
                }
            }
            resultDoc.getResultFields().add(resultField);
        }
        return  resultDoc;
    }

    public static void addFieldToResultDocument(ResultDocument resultDoc, String fieldName, String fieldValue, Hashtable<String, String> fieldAttributes){
    	ResultField resultField = new ResultFieldImpl();
        resultField.setFieldName(fieldName);
        resultField.setFieldValue(fieldValue);

        Attributes attributes = new AttributesImpl();
        // The new AttributesImpl keeps the caller's table itself, so later changes to
        // fieldAttributes show in this field.
        attributes.setAttributes(fieldAttributes);
    	resultField.setFieldAttributes(attributes);
        resultDoc.getResultFields().add(resultField);
    }
}
