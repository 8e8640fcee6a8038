/*
 * Raised when a saved folder's namespace matches that of an active sibling folder, ignoring case;
 * the constructors only pass their arguments to ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;

public class DuplicateNamespaceException extends ApplicationException{
	public DuplicateNamespaceException(Throwable throwable) {
		super(throwable);
	}

	public DuplicateNamespaceException(String msg) {
		super(msg);
	}

	public DuplicateNamespaceException(String msg, Throwable exception) {
		super(msg, exception);
	}
}
