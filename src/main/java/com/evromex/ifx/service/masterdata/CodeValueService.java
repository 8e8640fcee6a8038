/*
 * Declares code-value lookups for a code set, one with the DAO's default order and one ordered by
 * sort order, plus auto-suggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;

import java.util.List;

public interface CodeValueService extends AutoSuggest {
	/**
	 * The implementation throws InvalidInputException for a null codeSet before any query.
	 */
	public List<CodeValue> getCodeValues(AppContext appContext,CodeSet codeSet) throws InvalidInputException, DAOException;
	/**
	 * @param appContext
	 * @param codeSet
	 * @return
	 * @throws InvalidInputException
	 * @throws DAOException
	 */
	public List<CodeValue> getCodeValuesSortBySortOrder(AppContext appContext,CodeSet codeSet) throws InvalidInputException, DAOException;
}
