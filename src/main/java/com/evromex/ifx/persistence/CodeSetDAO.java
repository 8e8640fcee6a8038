/*
 * Defines reads and writes for code sets and their code values, which are looked up by id or, for
 * values, by abbreviation, with failures reported as DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;

import java.util.Collection;

/**
 * CodeSetDAO definition.
 */
public interface CodeSetDAO {
	public CodeSet getCodeSet(Long id) throws DataAccessException;

	public CodeValue getCodeValue(Long id) throws DataAccessException;

	/**
	 * Finds a value by its abbreviation text rather than by its id.
	 */
	public CodeValue getCodeValue(String abbreviation)
			throws DataAccessException;

	public Collection<CodeSet> getCodeSets() throws DataAccessException;

	public void saveCodeSet(CodeSet cs) throws DataAccessException;

	public void saveCodeValue(CodeValue cs) throws DataAccessException;

	public void fetch(Object obj) throws DataAccessException;

}
