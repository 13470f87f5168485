/*
 * Exception that keeps its own message and a wrapped exception; getMessage returns the stored
 * message rather than the superclass one.
 */
package com.milador.ash;

public class AshException extends Exception 
{

	private Exception wrappedException;
	private String message;
	
	public AshException(String errorMsg, Exception e)
	{
		this.message = errorMsg;
		this.wrappedException = e;
	}
	
	public Exception getWrappedException() {
		return wrappedException;
	}
	
	@Override
	public String getMessage()
	{
	  return message;

	}
}
