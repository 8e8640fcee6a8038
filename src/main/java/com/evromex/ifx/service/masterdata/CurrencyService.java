/*
 * Declares create, find, update and delete for currencies, two exchange-rate lookups and
 * auto-suggest. The rate lookups throw the checked NoExchangeRateException instead of
 * DAOException, so callers must handle it.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.exception.NoExchangeRateException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.Currency;

import java.util.Date;
import java.util.List;

public interface CurrencyService extends AutoSuggest{
	
	
	public void createCurrency(AppContext appContext, Currency currency)
		 throws DAOException;

		public List<Currency> findCurrency(AppContext appContext, Currency currency)
		 throws DAOException;

		public void updateCurrency(AppContext appContext, Currency currency)
			throws DAOException;

		public void deleteCurrency(AppContext appContext, Currency currency)
				throws DAOException;

		/**
		 * Takes a start and end date, while getExchangeRateBetweenDates takes a single date,
		 * despite the names.
		 */
		public Double getExchangeRate(AppContext appContext,long OurCurrencyId,long theirCurrencyId,Date startDate,Date endDate) throws NoExchangeRateException;
		
		public Double getExchangeRateBetweenDates(AppContext appContext,long OurCurrencyId,long theirCurrencyId,Date date) throws NoExchangeRateException;

		
		 		 
}
