/*
 * One field, read from a file or from recognition: a name, a string value and its own attributes.
 */
package com.milador.ash.exporter.document;

public interface ResultField {
	public void setFieldName(String name);
	public String getFieldName();
	public void setFieldValue(String value);
	public String getFieldValue();
	public Attributes getFieldAttributes();
	public void setFieldAttributes(Attributes attributes);
}
