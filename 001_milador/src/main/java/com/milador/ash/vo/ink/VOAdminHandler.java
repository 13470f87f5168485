/*
 * Wraps an Admin client for one form type name, setting and reading each field's threshold array.
 * Every call builds fresh FieldName and FormName values from the given field and the stored type
 * name.
 */
package com.milador.ash.vo.ink;

import com.visionobjects.myscript.formprocessor.httpclient.Admin;
import com.visionobjects.myscript.formprocessor.httpclient.FieldName;
import com.visionobjects.myscript.formprocessor.httpclient.FormName;

public class VOAdminHandler {

	private String formTypeName = "";
	private Admin admin;
	
	public VOAdminHandler(Admin admin, String formTypeName) {
		this.formTypeName = formTypeName;
		this.admin = admin;
	}
	
	/**
	 * Sends the two values as an array in the order first, second; setMKRFieldTreshold sends a
	 * single-value array through the same admin call.
	 */
	public void setHWRFieldTresholds(String fieldName, float firstTreshold, float secondTreshold) {
		float[] tresholds = new float[] {firstTreshold, secondTreshold};
		FieldName field = new FieldName(fieldName);
		FormName formName = new FormName(formTypeName);
		admin.setThresholds(formName, field, tresholds);
	}
	
	public void setMKRFieldTreshold(String fieldName, float treshold) {
		float[] tresholds = new float[] {treshold};
		FieldName field = new FieldName(fieldName);
		FormName formName = new FormName(formTypeName);
		admin.setThresholds(formName, field, tresholds);
	}
	
	/**
	 * Returns the array that the admin reports for this field and form type.
	 */
	public float[] getFieldTresholds(String fieldName) {
		FieldName field = new FieldName(fieldName);
		FormName formName = new FormName(formTypeName);
		float[] tresholds = admin.getThresholds(formName, field);
		return tresholds;
	}
	
	public String getFormTypeName() {
		return formTypeName;
	}
	
}
