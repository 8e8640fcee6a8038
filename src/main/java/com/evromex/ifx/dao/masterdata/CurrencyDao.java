package com.evromex.ifx.dao.masterdata;

import com.evromex.exception.NoExchangeRateException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.Currency;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Currency lookups and maintenance plus exchange-rate queries. Exchange-rate failures surface as
 * NoExchangeRateException rather than DAOException.
 */
public interface CurrencyDao {
	/**
	 * params may carry comma-separated "station", "caterer" and "carrier" id lists that restrict
	 * the result. A searchKeyword of "*" turns the text filter off.
	 */
	public List<Currency> getCurrency(AppContext appContext, String searchKeyword, Map params)
			throws DAOException;
	
	public void createCurrency(AppContext appContext, Currency Discrepancy) 
			throws DAOException;
	
	public List findCurrency(AppContext appContext, Currency Discrepancy) 
			throws DAOException;
	
	public void updateCurrency(AppContext appContext, Currency Discrepancy) 
			throws DAOException;
	
	public void deleteCurrency(AppContext appContext, Currency Discrepancy) 
			throws DAOException;
	
	/**
	 * This method will return the exchange rate for the given base and target Currency.
	 * @param appContext
	 * @param baseCurrencyId
	 * @param targetCurrencyId
	 * @throws NoExchangeRateException 
	 */
	public Double getExchangeRate(AppContext appContext, long baseCurrencyId, long targetCurrencyId, 
			Date effDate, Date expDate) throws NoExchangeRateException;	
	
	/**
	 * This method will return the exchange rate between effective & expiration date for the given base and target Currency.
	 * @param appContext
	 * @param baseCurrency
	 * @param targetCurrency
	 * @throws NoExchangeRateException 
	 */
	public Double getExchangeRateBetweenDates(AppContext appContext,
			long baseCurrency, long targetCurrency, Date systemDate) throws NoExchangeRateException;	
}
