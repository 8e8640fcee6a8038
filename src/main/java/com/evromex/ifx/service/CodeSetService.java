/*
 * Declares reads of code sets and code values, by id or, for a value, by abbreviation, along with
 * saving each; every method may raise ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;

import java.util.Collection;

public interface CodeSetService {
	String CONTEXT_KEY = "codeSetService";
	
	public CodeSet getCodeSet(Long codeSetId) throws ApplicationException;
	
	public CodeValue getCodeValue(Long codeValueId) throws ApplicationException;
	
	public CodeValue getCodeValue(String abbreviation) throws ApplicationException;
	
	public Collection<CodeSet> getCodeSets() throws ApplicationException;

	void saveCodeSet(CodeSet codeSet) throws ApplicationException;

	void saveCodeValue(CodeValue codeValue) throws ApplicationException;
}
