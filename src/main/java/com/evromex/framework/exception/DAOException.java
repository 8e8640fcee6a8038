package com.evromex.framework.exception;

/**
 * Thrown by the data access objects when a query or an update fails.
 */
public class DAOException extends ApplicationException
{
    private static final long serialVersionUID = 1L;

    public DAOException(String message)
    {
        super(message);
    }

    public DAOException(Throwable cause)
    {
        super(cause);
    }

    public DAOException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
