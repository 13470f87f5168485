/*
 * A mutable settings bundle for interpretation that groups the user, the threshold, the form type
 * and its field names, the selected field, an error text, an advanced-mode flag and a string of
 * predefined field values. It performs no validation, so callers must fill the null-initialised
 * references before they read them.
 */
package com.milador.ash.database;

import java.util.ArrayList;
import java.util.List;

public class InterpretationSettings {
    private UserData user;
    private ThresholdData threshold;
    private FormTypeData formType;
    /**
     * Never null after construction, but setFields can replace it with any list, including null.
     */
    private List<String> fields; // all fields included in FormType, used as fieldNames
    private String currentSelectedField;
    private String errorMessage;
    private boolean advancedMode; // determines if advancedMode should be shown in interpretation frame
    
    // for predefined values
    private String predefinedValues;
    
    /**
     * Starts with an empty field list, empty strings and advanced mode off, while user, threshold,
     * form type and the selected field stay null until they are set.
     */
    public InterpretationSettings(){
        this.fields = new ArrayList<String>();
        this.errorMessage = "";
        this.advancedMode = false;
        this.predefinedValues = "";
    }

    public UserData getUser() {
        return this.user;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public FormTypeData getFormType() {
        return this.formType;
    }

    public void setFormType(FormTypeData formType) {
        this.formType = formType;
    }
    
    public ThresholdData getThreshold() {
        return this.threshold;
    }

    public void setThreshold(ThresholdData threshold) {
        this.threshold = threshold;
    }

    /**
     * Returns the stored list itself, so a caller that adds names to it changes these settings
     * directly.
     */
    public List<String> getFields() {
        return this.fields;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getCurrentSelectedField() {
        return this.currentSelectedField;
    }

    public void setCurrentSelectedField(String currentSelectedField) {
        this.currentSelectedField = currentSelectedField;
    }

    public boolean isAdvancedMode() {
        return advancedMode;
    }

    public void setAdvancedMode(boolean advancedMode) {
        this.advancedMode = advancedMode;
    }

    /**
     * returns predefined values <fieldName>:<value>
     * format seperated with a ;
     */
    public String getPredefinedValues() {
        // Returned exactly as it was set, for example "fieldA:1;fieldB:x"; this class never parses
        // or checks the format.
        return predefinedValues;
    }

    /**
     * set pre defined values in the format
     * <fieldName>:<value> seperated with a ;
     * 
     * @param preDefinedValues
     */
    public void setPredefinedValues(String preDefinedValues) {
        this.predefinedValues = preDefinedValues;
    }
}
