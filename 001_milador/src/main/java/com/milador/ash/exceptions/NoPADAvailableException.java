/*
 * Checked exception with a fixed message saying no PAD is available for the license address.
 */
package com.milador.ash.exceptions;

public class NoPADAvailableException extends Exception {
	public NoPADAvailableException(){
		super("No PAD available for the license address.");
	}
}
