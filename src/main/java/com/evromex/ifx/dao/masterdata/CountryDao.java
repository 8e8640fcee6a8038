/*
 * Declares country persistence operations, a keyword search plus create, find, update and delete,
 * each taking the caller's AppContext and reporting failures as DAOException.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.geo.Country;

import java.util.List;

public interface CountryDao {
	public List<Country> getCountry(AppContext appContext, String searchKeyword,
			String fetchSize)throws DAOException;
	
	public void createCountry(AppContext appContext, Country config) 
			throws DAOException;
	
	public List<Country> findCountry(AppContext appContext, Country config) 
			throws DAOException;
	
	public void updateCountry(AppContext appContext, Country config) 
			throws DAOException;
	
	public void deleteCountry(AppContext appContext, Country config) 
			throws DAOException;
}
