/*
 * Defines the checked base exception of the service layer, whose four constructors only pass the
 * message and cause on to Exception, and which DAOException, InvalidInputException and
 * RecordNotFoundException extend.
 */
package com.evromex.framework.exception;

/**
 * Checked exception that services and facades throw to their callers.
 */
public class ApplicationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ApplicationException()
    {
        super();
    }

    public ApplicationException(String message)
    {
        super(message);
    }

    public ApplicationException(Throwable cause)
    {
        super(cause);
    }

    public ApplicationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
