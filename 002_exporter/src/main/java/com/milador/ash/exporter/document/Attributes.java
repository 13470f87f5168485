/*
 * Named string attributes for a document or a field, set one at a time or as a whole table.
 */
package com.milador.ash.exporter.document;

import java.util.Collection;
import java.util.Hashtable;

public interface Attributes {
	public void setAttribute(String name, String value);
	public void setAttributes(Hashtable attributes);
	public String getAttribute(String name);
	public Collection<String> getAttributeNames();	
}
