/*
 * Checked exception with a fixed message: the chosen form type may not be printed on demand.
 */
package com.milador.ash.exceptions;

public class FormTypeNotPodException extends Exception {
	public FormTypeNotPodException(){
		super("The chosen form type may not be printed using Print On Demand");
	}
}
