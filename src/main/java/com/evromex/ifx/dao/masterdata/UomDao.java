/*
 * Declares create, read, update and delete access to Uom records, plus a description search and a
 * lookup by numeric id. Each call passes its AppContext on to the data layer.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.Uom;

import java.util.List;

public interface UomDao {

	void createUom (AppContext appContext, Uom uom) throws DAOException;

	List<Uom> findUom (AppContext appContext, Uom uom) throws DAOException;

	void updateUom (AppContext appContext, Uom uom) throws DAOException;

	void deleteUom (AppContext appContext, Uom uom) throws DAOException;

	List<Uom> getUom (AppContext appContext, String searchType, String stationLimitCodes) throws DAOException;

	Uom getUom (AppContext appContext, long uomId) throws DAOException;

}
