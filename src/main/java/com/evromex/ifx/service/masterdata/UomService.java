/*
 * Service contract for Uom records: create, find, update and delete take a whole Uom, and lookup
 * works by numeric id or by a text value plus a params string.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.ifx.model.masterdata.Uom;

import java.util.List;

public abstract interface UomService extends AutoSuggest {
	public abstract void createUom(AppContext appContext, Uom uom)throws DAOException;
	public abstract List<Uom> findUom(AppContext appContext, Uom uom)throws DAOException;
	public abstract void updateUom(AppContext appContext, Uom uom)throws DAOException;
	public abstract void deleteUom(AppContext appContext, Uom uom)throws DAOException;
	public abstract Uom getUom(AppContext appContext, long uomId)throws DAOException;
	/**
	 * UomServiceImpl passes the auto-suggest key through this second argument, so it works as a
	 * search text.
	 */
	public abstract List<Uom> getUom(AppContext appContext, String accountId, String params)throws DAOException;

}
