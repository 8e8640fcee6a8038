/*
 * An unchecked exception that keeps its cause in its own field and returns it from getCause.
 */
package com.evromex.ifx.framework.persistence;

public class DataAccessException extends RuntimeException
{
    Throwable exceptionCause = null;
    
	/**
	 * Built from this constructor alone, the exception reports a null cause.
	 */
	public DataAccessException( String exceptionMsg )
	{
		super( exceptionMsg );
	}
	
	public DataAccessException( Throwable throwable )
	{
	    super( throwable );
        exceptionCause = throwable;
	}
    
    public DataAccessException( String exceptionMsg, Throwable exception )
    {
        super( exceptionMsg, exception );
        exceptionCause = exception;
    }
    
    public Throwable getCause()
    {
        return exceptionCause;
    }
	
}
