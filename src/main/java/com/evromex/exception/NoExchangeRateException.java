/*
 * A DAOException for a missing exchange rate, built from a message with an optional cause.
 */
package com.evromex.exception;

import com.evromex.framework.exception.DAOException;

public class NoExchangeRateException extends DAOException {

	public NoExchangeRateException(String msg) {
		super(msg);
	}
	
	public NoExchangeRateException(String message, Throwable cause) {
		super(message, cause);
	}
}
