/*
 * Checked exception with a fixed message saying no such form type exists.
 */
package com.milador.ash.exceptions;

public class NoSuchFormTypeException extends Exception {
	public NoSuchFormTypeException(){
		super("No such form type.");
	}
}
