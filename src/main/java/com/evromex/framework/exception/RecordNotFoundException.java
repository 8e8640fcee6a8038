package com.evromex.framework.exception;

/**
 * Thrown when the record a caller asks for is not in the database.
 */
public class RecordNotFoundException extends ApplicationException
{
    private static final long serialVersionUID = 1L;

    public RecordNotFoundException(String message)
    {
        super(message);
    }

    /**
     * @param record the record that was looked for, named in the message.
     */
    public RecordNotFoundException(Object record)
    {
        super("Record not found: " + record);
    }
}
