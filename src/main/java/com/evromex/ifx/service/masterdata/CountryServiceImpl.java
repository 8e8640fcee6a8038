/*
 * Handles country master data by passing create, find, update and delete calls to an injected
 * CountryDao. It also builds auto-suggest entries keyed by three-letter ISO code. setCountryDao
 * must be called before any other method.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.CountryDao;
import com.evromex.model.geo.Country;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CountryServiceImpl extends GenericService implements CountryService {
  
 protected final Logger logger = Logger.getLogger(this.getClass());
 private CountryDao countryDao;
 
 public void createCountry(AppContext appContext, Country country)
  throws DAOException {
  countryDao.createCountry(appContext, country);  
 }

 public List<Country> findCountry(AppContext appContext, Country country)
  throws DAOException {
  return countryDao.findCountry(appContext, country);
 }

 public void updateCountry(AppContext appContext, Country country)
  throws DAOException {
  countryDao.updateCountry(appContext, country);
 }

 public void deleteCountry(AppContext appContext, Country country)
  throws DAOException {
  countryDao.deleteCountry(appContext, country);
 }
  

 public List<AutoSuggestData> getSuggestions(AppContext appContext,
   String key, Map params) {
	 
  logger.info("CountryServiceImpl::getSuggestions:Start");
  List<AutoSuggestData> autoCountryList = new ArrayList<AutoSuggestData>();
  List<Country> countryList = new ArrayList<Country>();
  // The DAO always gets a non-null key, and "*" is treated the same as no input.
  if(key==null||key.equals("*")){
   key = "";
  }
  try{
   // The cast fails with ClassCastException if the country parameter is not a String, and the
   // generic catch then logs it and returns an empty list.
   String values = (String)params.get("country");
   countryList = countryDao.getCountry(appContext, key,values);
   if(countryList!=null&&countryList.size()!=0){
   AutoSuggestData autoSuggestData = null;
   Country country = null;
   Iterator<Country> itr = countryList.iterator();
   while(itr.hasNext()){
    country = itr.next();
    autoSuggestData = new AutoSuggestData();
    autoSuggestData.setId(String.valueOf(country.getId()));
    // Value is the ISO 3 code and display adds the name, so a country with code FRA and name
    // France gives value "FRA" and display "FRA - France".
    autoSuggestData.setValue(country.getIsoCode3());
    autoSuggestData.setDisplay(country.getIsoCode3()+" - "+country.getName());
    autoCountryList.add(autoSuggestData);
   }
   }
   
  }catch(DAOException e){
   this.logger.error(e);
  }catch(Exception e){
   this.logger.error(e);
  }
  logger.info("CountryServiceImpl::getSuggestions:End");
  return autoCountryList;
 }

 /**
  * @return the countryDao
  */
 public CountryDao getCountryDao() {
  return countryDao;
 }

 /**
  * @param countryDao the countryDao to set
  */
 public void setCountryDao(CountryDao countryDao) {
  this.countryDao = countryDao;
 }
 
}
