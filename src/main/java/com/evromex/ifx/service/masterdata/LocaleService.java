/*
 * Declares the locale master-data operations: create, find, update and delete. Each one takes the
 * caller's AppContext and a Locale and may throw DAOException, and the suggestion lookup comes
 * from AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.service.AutoSuggest;
import com.evromex.ifx.model.masterdata.Locale;

public interface LocaleService extends AutoSuggest {

	public abstract void createLocale(
			com.evromex.framework.model.AppContext appContext, com.evromex.ifx.model.masterdata.Locale locale)
			throws com.evromex.framework.exception.DAOException;

	/**
	 * Of the four operations, only this one returns data, a list of Locale objects; the other
	 * three return nothing.
	 */
	public abstract java.util.List<Locale> findLocale(
			com.evromex.framework.model.AppContext appContext, com.evromex.ifx.model.masterdata.Locale locale)
			throws com.evromex.framework.exception.DAOException;

	public abstract void updateLocale(
			com.evromex.framework.model.AppContext appContext, com.evromex.ifx.model.masterdata.Locale locale)
			throws com.evromex.framework.exception.DAOException;

	public abstract void deleteLocale(
			com.evromex.framework.model.AppContext appContext, com.evromex.ifx.model.masterdata.Locale locale)
			throws com.evromex.framework.exception.DAOException;

}
