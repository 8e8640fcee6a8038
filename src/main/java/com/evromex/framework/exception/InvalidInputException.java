package com.evromex.framework.exception;

/**
 * Thrown when a caller passes input that a service can't work with.
 */
public class InvalidInputException extends ApplicationException
{
    private static final long serialVersionUID = 1L;

    public InvalidInputException(String message)
    {
        super(message);
    }

    /**
     * @param input the rejected input, named in the message.
     */
    public InvalidInputException(Object input)
    {
        super("Invalid input: " + input);
    }
}
