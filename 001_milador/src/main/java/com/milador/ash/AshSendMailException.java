/*
 * Mail failure exception whose wrapping constructor keeps only the wrapped exception's message.
 */
package com.milador.ash;

public class AshSendMailException extends Exception 
{
    public AshSendMailException(){}
    public AshSendMailException(Exception wrappedException)
    {
        super(wrappedException.getMessage());
    }
}
