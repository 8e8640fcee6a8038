/*
 * Raised when a folder or document name matches an active one in the same folder, ignoring case;
 * the constructors just pass their arguments upward.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;

public class DuplicateNameException extends ApplicationException{
	public DuplicateNameException(Throwable throwable) {
		super(throwable);
	}

	public DuplicateNameException(String msg) {
		super(msg);
	}

	public DuplicateNameException(String msg, Throwable exception) {
		super(msg, exception);
	}
}
