/*
 * Declares create, find, update and delete for countries, plus auto-suggest inherited from
 * AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.geo.Country;

import java.util.List;

public interface CountryService extends AutoSuggest {
	public void createCountry(AppContext appContext, Country country)
	 throws DAOException;

	public List<Country> findCountry(AppContext appContext, Country country)
	 throws DAOException;

	public void updateCountry(AppContext appContext, Country country)
	 throws DAOException;

	public void deleteCountry(AppContext appContext, Country country)
	 throws DAOException;
}
