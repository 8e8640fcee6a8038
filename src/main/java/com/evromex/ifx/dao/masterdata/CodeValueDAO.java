/*
 * Declares two ways to read the CodeValue entries of a CodeSet for the caller's AppContext,
 * getCodeValues and getCodeValuesSortBySortOrder, both failing with DAOException.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;

import java.util.List;

public interface CodeValueDAO {
	public List<CodeValue> getCodeValues(AppContext appContext,CodeSet codeSet) throws DAOException;
	public List<CodeValue> getCodeValuesSortBySortOrder(AppContext appContext,CodeSet codeSet) throws DAOException;
}
