/*
 * Provides currency persistence on GenericDAO: plain create, update, delete and id lookup, a
 * keyword search over currency code and name, and two exchange-rate lookups. The keyword search
 * can be narrowed through country and station to carrier catering stations. Each search builds a
 * query string, runs it through the inherited find and returns its rows. The rate lookups add date
 * bounds formatted with the context's date pattern and return the first row of a newest-id-first
 * list.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.exception.NoExchangeRateException;
import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.Currency;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class CurrencyDaoImpl extends GenericDAO implements CurrencyDao { 

	public void createCurrency(AppContext appContext, Currency currency) throws DAOException {
		super.create(appContext, currency);
	}
	
	public List<Currency> findCurrency(AppContext appContext, Currency currency) throws DAOException {
		return super.findByCriteria(appContext, DetachedCriteria.forClass(Currency.class).add(Restrictions.idEq(currency.getId())));
	}
	
	public void updateCurrency(AppContext appContext, Currency currency) throws DAOException {
		super.update(appContext, currency);
	}
	
	public void deleteCurrency(AppContext appContext, Currency currency) throws DAOException {
		super.delete(appContext, currency);
	}

	@SuppressWarnings("unchecked")
	public List getCurrency(AppContext ac, String name, Map params) throws DAOException{
		List list = new ArrayList();
		StringBuffer sbQuery = new StringBuffer();
		String queryString = null;
		// optional station, caterer and carrier filters narrow the currencies to matching stations
		String station =(String)params.get("station");
		String caterer =(String)params.get("caterer");
		String carrier =(String)params.get("carrier");
		boolean flg = false;
		sbQuery.append("select distinct currency.id, currency.currencyCode, currency.currencyName from Currency currency ");
		if(station != null || caterer != null || carrier != null)
		{
			// The joins tie each currency to its country and that country's stations, and the
			// subquery keeps only stations listed in CarrierCateringStation rows that pass every
			// given filter.
			sbQuery.append(",Country ctry,Station stn where currency.country=ctry.id and ctry.id=stn.country and ( ");
			sbQuery.append("stn.id IN( select distinct ccs.station from CarrierCateringStation ccs where ");
			if(station != null){
				sbQuery.append("ccs.station IN( ").append(toIdList(station)).append(" ) ");
				flg =true;
			}
			if(caterer != null){
				// flg records that a condition is already written, so later ones are prefixed with
				// and.
				if(flg)
					sbQuery.append("and ");
				sbQuery.append(" ccs.caterer IN( ").append(toIdList(caterer)).append(" )");
				flg = true;
			}
			if(carrier != null){	
				if(flg)
					sbQuery.append("and ");
				sbQuery.append(" ccs.carrier IN( ").append(toIdList(carrier)).append(" )");
			}
				// Closes both the IN subquery and the parenthesis opened after the joins.
				sbQuery.append(" ))");
		}
		// An asterisk skips the text filter; any other name must be non-null and is matched
		// anywhere in the code or name, so usd matches currencies containing USD.
		if(!name.equals("*")){	
			// Without filters nothing has written a where yet, so the text clause starts one;
			// otherwise it extends the existing clause with and.
			if(station == null && caterer == null && carrier == null)
				sbQuery.append("where (upper(currency.currencyCode) like '%");
			else
				sbQuery.append(" and (upper(currency.currencyCode) like '%");
			sbQuery.append(name.toUpperCase().replace("'", "''"));
			sbQuery.append("%'");			
			sbQuery.append("or upper(currency.currencyName) like '%");
			sbQuery.append(name.toUpperCase().replace("'", "''"));
			sbQuery.append("%')");	
		}
		sbQuery.append(" order by currency.currencyCode");
		queryString = sbQuery.toString();
		
		list = super.find(ac, queryString);	
		return list;
	}

	/**
	 * Normalises a comma-separated id string by parsing each trimmed piece as a long, so 12, 7
	 * becomes 12,7 and a non-numeric piece throws NumberFormatException before it reaches the
	 * query.
	 */
	private static String toIdList(String ids) {
		StringBuilder idList = new StringBuilder();
		for (String id : ids.split(",")) {
			if (idList.length() > 0) {
				idList.append(",");
			}
			idList.append(Long.parseLong(id.trim()));
		}
		return idList.toString();
	}

	public Double getExchangeRate(AppContext appContext,
			long baseCurrencyId, long targetCurrencyId, Date effDate, 
			Date expDate) throws NoExchangeRateException {
		logger.info(" CurrencyDaoImpl :: getExchangeRate() :: START ");
		List<Double> exchangeRateList = null;
		Double exchangeRate = null;		
		// The same pattern formats the dates here and is handed to to_date below, so the database
		// parses back exactly what was written.
		DateFormat sdf = new SimpleDateFormat(appContext.getDateFormat());
		String effDateStr = null;
		String expDateStr = null;

		if(effDate != null) {
			effDateStr = sdf.format(effDate);			
		}
		if(expDate != null) {
			expDateStr = sdf.format(expDate);			
		}
		StringBuffer hql = new StringBuffer("select exchangeRate from ExchangeRate " +
				"where exchangeRateType.id =");
		// The rate type is the one tied to the caller's party role from appContext.
		hql.append("(select id from ExchangeRateType where partyRoleId=");
		hql.append(appContext.getPrtyRoleId());
		hql.append(") and baseCurrency.id="+baseCurrencyId);
		hql.append(" and targetCurrency.id="+targetCurrencyId);
		// Each null date drops its bound; with both set, a rate qualifies when it starts on or
		// before effDate and ends on or after expDate.
		if(effDate != null) {
			hql.append(" and effDate <= to_date('"+effDateStr+"','"+appContext.getDateFormat()+"') ");
		}
		if(expDate != null) {
			hql.append(" and expDate >= to_date('"+expDateStr+"','"+appContext.getDateFormat()+"') ");
		}
		hql.append(" order by id desc ");
		try {
			exchangeRateList = (List<Double>) super.find(appContext, hql.toString());
			// newest matching rate comes first
			if(null != exchangeRateList && exchangeRateList.size()>0) {
				exchangeRate = exchangeRateList.get(0);
			}
		} catch (DAOException daoe) {
			logger.error("Error Message ::"+daoe.getMessage());
			throw new NoExchangeRateException(daoe.getMessage());
		}
		logger.info(" CurrencyDaoImpl :: getExchangeRate() :: END ");
		return exchangeRate;		
	}
	
	public Double getExchangeRateBetweenDates(AppContext appContext,
			long baseCurrencyId, long targetCurrencyId, Date date) throws NoExchangeRateException {
		logger.info(" CurrencyDaoImpl :: getExchangeRate() :: START ");
		List<Double> exchangeRateList = null;
		Double exchangeRate = null;		
		DateFormat sdf = new SimpleDateFormat(appContext.getDateFormat());
		String dateStr = null;

		// One date serves as both bounds, so only rates whose effective window contains it
		// qualify; a null date leaves every rate of the pair eligible.
		if(date != null) {
			dateStr = sdf.format(date);			
		}
		StringBuffer hql = new StringBuffer("select exchangeRate from ExchangeRate " +
				"where exchangeRateType.id =");
		hql.append("(select id from ExchangeRateType where partyRoleId=");
		hql.append(appContext.getPrtyRoleId());
		hql.append(") and baseCurrency.id="+baseCurrencyId);
		hql.append(" and targetCurrency.id="+targetCurrencyId);
		if(date != null) {
			hql.append(" and effDate <= to_date('"+dateStr+"','"+appContext.getDateFormat()+"') ");//between effDate and expDate
			hql.append(" and expDate >= to_date('"+dateStr+"','"+appContext.getDateFormat()+"') ");
		}
		hql.append(" order by id desc ");
		try {
			exchangeRateList = (List<Double>) super.find(appContext, hql.toString());
			if(null != exchangeRateList && exchangeRateList.size()>0) {
				exchangeRate = exchangeRateList.get(0);
			}
		} catch (DAOException daoe) {
			logger.error("Error Message ::"+daoe.getMessage());
			throw new NoExchangeRateException(daoe.getMessage());
		}
		logger.info(" CurrencyDaoImpl :: getExchangeRate() :: END ");
		return exchangeRate;		
	}
	
}
