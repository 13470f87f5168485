/*
 * Checked exception with a fixed message for exceeding the remaining forms of a form type.
 */
package com.milador.ash.exceptions;

public class NoAvailableFormCopiesException extends Exception {
	public NoAvailableFormCopiesException(){
		super("Exceeded the number of remaining forms for this form type");
	}
}
