package com.evromex.framework.security;

import com.evromex.framework.exception.ApplicationException;

/**
 * Thrown when a password is refused; the reason code tells which rule it broke.
 */
public class PasswordException extends ApplicationException
{
    private static final long serialVersionUID = 1L;

    public PasswordException(int reason)
    {
        super("Password refused, reason " + reason);
    }
}
