/*
 * Contract for GeoBound persistence: create, update, delete, a find by identifier and a text
 * search, which GeoBoundDaoImpl runs as a prefix match on the GEO_BOUND_ID column.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.GeoBound;

import java.util.List;

public interface GeoBoundDao {
	
public List<GeoBound>  getGeoBound(AppContext appContext,String name, String params) throws DAOException;
	
	public void createGeoBound(AppContext appContext, GeoBound geoBound)
			throws DAOException;

	public List<GeoBound> findGeoBound(AppContext appContext,
			GeoBound geoBound) throws DAOException;

	public void updateGeoBound(AppContext appContext, GeoBound geoBound)
			throws DAOException;

	public void deleteGeoBound(AppContext appContext, GeoBound geoBound)
			throws DAOException;

}
