package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.Locale;

import java.util.List;

/**
 * Declares create, update and delete, an id lookup returning a list, and a text search for Locale
 * records, each reporting failure as DAOException.
 */
public interface LocaleDao{

	public List<Locale> getLocale(AppContext appContext, String name, String params) throws DAOException;
	public void createLocale(AppContext appContext, Locale locale) throws DAOException;
	public List<Locale> findLocale(AppContext appContext, Locale locale) throws DAOException;
	public void updateLocale(AppContext appContext, Locale locale) throws DAOException;
	public void deleteLocale(AppContext appContext, Locale locale) throws DAOException;

}
