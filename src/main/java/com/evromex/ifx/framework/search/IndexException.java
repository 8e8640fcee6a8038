package com.evromex.ifx.framework.search;

/**
 * Thrown when the search index cannot be opened, written, searched or parsed, or when a
 * document cannot be prepared for indexing.
 */
public class IndexException extends Exception
{
    private static final long serialVersionUID = 1L;

    public IndexException()
    {
        super();
    }

    public IndexException(String message)
    {
        super(message);
    }

    public IndexException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public IndexException(Throwable cause)
    {
        super(cause);
    }
}
