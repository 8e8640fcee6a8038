/*
 * Implements CodeSetService as a thin pass-through to the CodeSetDAO given at construction: each
 * public method makes one DAO call and rethrows any DataAccessException as an ApplicationException
 * with it as the cause. Nothing is cached or validated here, so results and nulls from the DAO
 * reach the caller unchanged.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.CodeSetDAO;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;

import java.util.Collection;

public class CodeSetServiceImpl implements CodeSetService {

	private CodeSetDAO codeSetDAO;

	public CodeSetServiceImpl(CodeSetDAO codeSetDAO) {
		super();
		this.codeSetDAO = codeSetDAO;
	}

	public CodeSet getCodeSet(Long codeSetId) throws ApplicationException {
		// The null starting value is never returned as a fallback: either the DAO result is
		// assigned or the catch throws.
		CodeSet codeSet = null;
		try {
			codeSet = getDAO().getCodeSet(codeSetId);
		} catch (DataAccessException e) {
			// The reads by id and abbreviation copy the DAO message into the new exception, while
			// getCodeSets and the save methods pass only the cause.
			throw new ApplicationException(e.getMessage(), e);
		}
		return codeSet;
	}

	public CodeValue getCodeValue(Long codeValueId) throws ApplicationException {
		CodeValue codeValue = null;
		try {
			codeValue = getDAO().getCodeValue(codeValueId);
		} catch (DataAccessException e) {
			throw new ApplicationException(e.getMessage(), e);
		}
		return codeValue;
	}

	public CodeValue getCodeValue(String abbreviation)
			throws ApplicationException {
		CodeValue codeValue = null;
		try {
			codeValue = getDAO().getCodeValue(abbreviation);
		} catch (DataAccessException e) {
			throw new ApplicationException(e.getMessage(), e);
		}
		return codeValue;
	}

	public Collection<CodeSet> getCodeSets() throws ApplicationException {
		Collection<CodeSet> codeSets = null;
		try {
			codeSets = getDAO().getCodeSets();
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
		return codeSets;
	}
	
	public void saveCodeSet(CodeSet cs) throws ApplicationException {
		try {
			getDAO().saveCodeSet(cs);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public void saveCodeValue(CodeValue cv) throws ApplicationException {
		try {
			getDAO().saveCodeValue(cv);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	private CodeSetDAO getDAO() {
		return codeSetDAO;
	}

}
