/*
 * Contract for FltType persistence: create, update, delete, an id-based find and a search by name
 * text, each taking an AppContext first.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.FltType;

import java.util.List;

public interface FltTypeDao {
	
public List<FltType>  getFltType(AppContext appContext,String name, String params) throws DAOException;
	
	public void createFltType(AppContext appContext, FltType fltType)
			throws DAOException;

	public List<FltType> findFltType(AppContext appContext,
			FltType fltType) throws DAOException;

	public void updateFltType(AppContext appContext, FltType fltType)
			throws DAOException;

	public void deleteFltType(AppContext appContext, FltType fltType)
			throws DAOException;

}
