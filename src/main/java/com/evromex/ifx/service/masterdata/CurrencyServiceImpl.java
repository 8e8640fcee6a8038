/*
 * Service that passes currency create, find, update and delete calls and exchange-rate lookups
 * straight to an injected CurrencyDao, and turns the DAO's raw currency rows into auto-suggest
 * entries. Each method other than the getter uses currencyDao, so setCurrencyDao must run before
 * any of them. getSuggestions ignores the map keys and runs one DAO query for each params entry
 * whose value is "currency".
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.exception.NoExchangeRateException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.CurrencyDao;
import com.evromex.model.masterdata.Currency;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class CurrencyServiceImpl extends  GenericService
		implements CurrencyService {

	protected  final Logger logger = Logger.getLogger(getClass());

	private CurrencyDao currencyDao;

	public void createCurrency(AppContext appContext, Currency currency) throws DAOException {
		currencyDao.createCurrency(appContext,currency);
	}

	public List<Currency> findCurrency(AppContext appContext, Currency currency) throws DAOException {
		return currencyDao.findCurrency(appContext, currency);
	}

	public void updateCurrency(AppContext appContext, Currency currency) throws DAOException {
		currencyDao.updateCurrency(appContext,currency);
	}

	public void deleteCurrency(AppContext appContext, Currency currency)throws DAOException {
		currencyDao.deleteCurrency(appContext,currency);
	}

	public CurrencyDao getCurrencyDao() {
		return currencyDao;
	}

	public void setCurrencyDao(CurrencyDao currencyDao) {
		this.currencyDao = currencyDao;

	}
	/**
	 * Each params entry whose value equals "currency", ignoring case, triggers a DAO query with
	 * the key and the whole params map. Two such entries run the query twice and add the rows
	 * twice. A null value throws NullPointerException, which the DAOException catch does not
	 * handle.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AutoSuggestData> getSuggestions(AppContext appContext,
			String key, Map params) {

		List<AutoSuggestData> autoCurrencyList =  new  ArrayList<AutoSuggestData>();
		List currencyList =  new ArrayList();
		try{
			Set     set	=	params.entrySet();
			Iterator i = set.iterator();

			String keys=null;
			String values = null;

			while(i.hasNext()) {
				Map.Entry mapEntry = (Map.Entry)i.next();
				keys = (String)mapEntry.getKey();
				values = (String)mapEntry.getValue();

				if(values.equalsIgnoreCase("currency")){

					currencyList = currencyDao.getCurrency(appContext,key, params);

					AutoSuggestData autoSuggestData =  null;
					Iterator itr = currencyList.iterator();
					while(itr.hasNext())
					{
						// Each row must be an Object[] with at least three elements. Element 0
						// becomes the id, element 1 the value, and the display joins elements 1
						// and 2 with a hyphen, so a row {7, "AB", "Cd"} gives id "7", value "AB",
						// display "AB-Cd". A null element turns into the text "null".
						Object[] currency = (Object[])itr.next();
						autoSuggestData = new AutoSuggestData();
						autoSuggestData.setId(String.valueOf(currency[0]));
						autoSuggestData.setValue(String.valueOf(currency[1]));
						autoSuggestData.setDisplay(String.valueOf(currency[1]) +"-"+ String.valueOf(currency[2]));
						autoCurrencyList.add(autoSuggestData);
					}
				}
			}
		}
		catch(DAOException e){
			// On a DAO failure the trace is printed and the suggestions gathered before the
			// failure are still returned.
			e.printStackTrace();
		}

		return  autoCurrencyList ;
	}

	/**
	 * NoExchangeRateException from the DAO reaches the caller unchanged, and so does any rate,
	 * null included.
	 */
	@Override
	public Double getExchangeRate(AppContext appContext, long baseCurrencyId,
			long targetCurrencyId, Date effDate, Date expDate) throws NoExchangeRateException {
		return currencyDao.getExchangeRate(appContext,baseCurrencyId,targetCurrencyId,effDate,expDate);
	}

	@Override
	public Double getExchangeRateBetweenDates(AppContext appContext,
			long baseCurrencyId, long targetCurrencyId, Date date) throws NoExchangeRateException {
		return currencyDao.getExchangeRateBetweenDates(appContext,baseCurrencyId,targetCurrencyId,date);
	}
}
