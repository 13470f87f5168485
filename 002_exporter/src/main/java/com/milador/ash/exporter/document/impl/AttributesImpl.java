/*
 * Keeps attributes in a Hashtable and treats two instances as equal when they hold the same name
 * and value pairs.
 */
package com.milador.ash.exporter.document.impl;

import com.milador.ash.exporter.document.Attributes;

import java.util.Collection;
import java.util.Hashtable;

public class AttributesImpl implements Attributes {

	/**
	 * Hashtable rejects null keys and values, so calling setAttribute with either one null throws
	 * NullPointerException.
	 */
	private Hashtable<String, String> attributes = new Hashtable<String, String>();
	
	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	
	public void setAttributes(Hashtable attributes){
		// Keeps the caller's table without copying it, and because the type is raw its entries
		// must be strings for getAttribute to return them.
		this.attributes = attributes;
	}
	
	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public Collection<String> getAttributeNames() {
		return attributes.keySet();
	}
	
	@Override
	public boolean equals(Object obj){
		if(this == obj)
			return true;
		
		if(obj == null || getClass() != obj.getClass())
			return false;
		
		AttributesImpl that = (AttributesImpl) obj;
		
		// The two loops check each side's names against the other, so {a=1} against {a=1,b=2}
		// fails in the second loop on b.
		for(String name : getAttributeNames()){
			String thisAttribute = attributes.get(name);
			String thatAttribute = that.getAttribute(name);
			if(!(thatAttribute != null && thisAttribute.equals(thatAttribute)))
				return false;
		}
		
		for(String name : that.getAttributeNames()){			
			String thisAttribute = attributes.get(name);
			String thatAttribute = that.getAttribute(name);
			if(!(thisAttribute != null && thisAttribute.equals(thatAttribute)))
				return false;
		}	
		
		return true;
	}


	@Override
	public int hashCode() {
		// A constant gives equal instances equal hash codes, whatever their contents.
		return 0;
	}
	
	
}
