/*
 * A named field value with its own attribute set, used as one entry of a result document. A new
 * field starts with a null name, an empty-string value and an empty AttributesImpl. equals and
 * hashCode cover name, value and attributes through Objects.equals and Objects.hash, so whether
 * two fields match also rests on the Attributes implementation's own equals. The tests compare
 * documents read back from files against built ones on this basis.
 */
package com.milador.ash.exporter.document.impl;

import com.milador.ash.exporter.document.Attributes;
import com.milador.ash.exporter.document.ResultField;

public class ResultFieldImpl implements ResultField {

	private String fieldName;
	private String fieldValue = "";
	private Attributes fieldAttributes = new AttributesImpl();

	public ResultFieldImpl() {
	}

	/**
	 * Only name and value are set here, so the field keeps the empty default attributes; a null
	 * value stays null and does not become "".
	 */
	public ResultFieldImpl(String name, String value) {
		this.fieldName = name;
		this.fieldValue = value;
	}

	public void setFieldName(String name) {
		fieldName = name;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldValue(String value) {
		fieldValue = value;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public Attributes getFieldAttributes() {
		return fieldAttributes;
	}

	public void setFieldAttributes(Attributes attributes) {
		fieldAttributes = attributes;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// instanceof rather than a class check, so a subclass instance can compare equal to a
		// plain ResultFieldImpl.
		if (!(obj instanceof ResultFieldImpl))
			return false;
		ResultFieldImpl that = (ResultFieldImpl) obj;
		return java.util.Objects.equals(fieldName, that.fieldName)
				&& java.util.Objects.equals(fieldValue, that.fieldValue)
				&& java.util.Objects.equals(fieldAttributes, that.fieldAttributes);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(fieldName, fieldValue, fieldAttributes);
	}
}
