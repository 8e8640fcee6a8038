/*
 * Serves caterer master data by passing create, find, update, delete and lookup calls to an
 * injected CatererDao, and turns caterer rows into auto-suggest entries for lookup fields.
 * setCatererDao must run before any other method. getSuggestions chooses one of two DAO queries
 * from its parameters and only logs failures. getCaterers and getCaterersByStation wrap failures
 * in ApplicationException, and getCatererById reports a missing row as RecordNotFoundException.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.RecordNotFoundException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.CatererDao;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.party.Caterer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CatererServiceImpl extends GenericService implements CatererService{

	protected final Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Stays null until setCatererDao is called; the CRUD methods would then throw
	 * NullPointerException to the caller, while getSuggestions would log it and return an empty
	 * list.
	 */
	private CatererDao catererDao;
	

	public void createCaterer(AppContext appContext, Caterer caterer)
			throws DAOException {
		catererDao.createCaterer(appContext, caterer);		
	}

	public List<Caterer> findCaterers(AppContext appContext, Caterer caterer)
			throws DAOException {
		return catererDao.findCaterers(appContext, caterer);
	}

	public void updateCaterer(AppContext appContext, Caterer caterer)
			throws DAOException {
		catererDao.updateCaterer(appContext, caterer);
	}

	public void deleteCaterer(AppContext appContext, Caterer caterer)
			throws DAOException {
		catererDao.deleteCaterer(appContext, caterer);
	}

	/**
	 * @return the catererDao
	 */
	public CatererDao getCatererDao() {
		return catererDao;
	}

	/**
	 * @param catererDao the catererDao to set
	 */
	public void setCatererDao(CatererDao catererDao) {
		this.catererDao = catererDao;
	}
	 /**
	  * This method returns caterer information which matches initial characters with the search string
	  */
		
	 public List<AutoSuggestData> getSuggestions(AppContext appContext,
	   String key, Map<String, String> params) {
		logger.info("CatererServiceImpl::getSuggestions:Start");
		
	  List<AutoSuggestData> autoCatererList = new ArrayList<AutoSuggestData>();
	  List<Caterer> catererList = new ArrayList<Caterer>();
	  AutoSuggestData autoSuggestData = null;
	  // The DAO always gets a non-null key, and "*" is treated the same as no input.
	  if(key==null||key.equals("*")){
	   key = "";
	  }
	  try{
		  // Never assigned, so findCatererByCarrier receives null for it on every call.
		  String values=null;
	   String partyRole = params.get("PartyRole");
	   String stationId = params.get("stationId");
	   String stationBased =params.get("stationBased") ;
	   // A non-empty PartyRole wins: stationBased and stationId are then ignored.
	   if (partyRole!= null && !"".equals(partyRole)) 
	   {
		   catererList = 	catererDao.findCatererByCarrier(appContext, key,partyRole,values);
	   
	   // Each caterer becomes one entry with its code as value, so code K1 and name Main Kitchen
	   // display as "K1 - Main Kitchen".
	   if(catererList!=null&&catererList.size()!=0){
	   Caterer caterer = null;
	   Iterator<Caterer> itr = catererList.iterator();
	   while(itr.hasNext()){
	    caterer = itr.next();
	    autoSuggestData = new AutoSuggestData();
	    autoSuggestData.setId(String.valueOf(caterer.getId()));
	    autoSuggestData.setValue(caterer.getCatererCode());
	    autoSuggestData.setDisplay(caterer.getCatererCode()+" - "+caterer.getCatererName());
	    autoCatererList.add(autoSuggestData);
	   }
	   }
	   
	   }
	   else
	   {
		   // For a station-based request with no station chosen, no query runs; one placeholder
		   // entry with id "0" and an empty value is returned, showing an error icon and the
		   // enterStation parameter text.
		   if(stationBased !=null && stationBased.equals("stationBased") && (stationId == null || stationId.equals("")) ){
				autoSuggestData = new AutoSuggestData();
			    autoSuggestData.setId("0");
			    autoSuggestData.setValue(""); 
			    autoSuggestData.setDisplay("<img height='18' border='0' src='/ifx/images/assets/Error.png'/>&nbsp;&nbsp;&nbsp;"+params.get("enterStation"));
			    autoCatererList.add(autoSuggestData);
			}else{
				// Without a stationId no Station is set, so the only criterion passed along with
				// the key is an empty CarrierCateringStation.
				CarrierCateringStation carrierCateringStation=new CarrierCateringStation();
				if (stationId!= null && !"".equals(stationId))
					{
					// set stations list to CarrierCateringStation
					carrierCateringStation.setStation(new Station());
					// A non-numeric stationId makes Long.valueOf throw NumberFormatException,
					// which the generic catch logs, leaving an empty list.
					carrierCateringStation.getStation().setId(Long.valueOf(stationId));
					}
			catererList = 	catererDao.getCaterersByStation(appContext, key, carrierCateringStation);

	   if(catererList!=null&&catererList.size()!=0){
	   Caterer caterer = null;
	   Iterator<Caterer> itr = catererList.iterator();
	   while(itr.hasNext()){
	    caterer = itr.next();
	    autoSuggestData = new AutoSuggestData();
	    autoSuggestData.setId(String.valueOf(caterer.getId()));
	    autoSuggestData.setValue(caterer.getCatererCode());
	    autoSuggestData.setDisplay(caterer.getCatererCode()+" - "+caterer.getCatererName());
	    autoCatererList.add(autoSuggestData);
	   }
	   }
	   }
	  }
	  }catch(DAOException e){
	   this.logger.error(e);
	  }catch(Exception e){
	   this.logger.error(e);
	  }
	  logger.info("CatererServiceImpl::getSuggestions:End");
	  return autoCatererList;
	 }

	/** 
	 * @param appContext
	 * @return
	 * This fetches list of all Caterers 
	 */
	
	public List<Caterer> getCaterers(AppContext appContext) throws ApplicationException {
		logger.info("CatererServiceImpl::getCaterers");
		try {
			// Passes an empty key and a null filter; any exception is rethrown as
			// ApplicationException whose message is the original exception's toString().
			return catererDao.getCaterer(appContext,"", null);
		} catch (Exception e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}
	}

	/**
	 * @param appContext
	 * @return
	 * This fetches list of all Caterers by station
	 */
	
	public List<Caterer> getCaterersByStation(AppContext appContext,CarrierCateringStation carrierCateringStation) throws ApplicationException {
		logger.info("CatererServiceImpl::getCaterersByStation");
		try {
			// The key is null here, unlike in getSuggestions, so carrierCateringStation is the
			// only criterion passed.
			return catererDao.getCaterersByStation(appContext,null,carrierCateringStation);
		} catch (Exception e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}
	}

	/**
	 * @param ac
	 * @param c
	 * @return
	 * @throws ApplicationException
	 * This gets caterer information based on caterer id
	 */
	public Caterer getCatererById(AppContext ac, Caterer c) throws ApplicationException{
		logger.info("CatererServiceImpl::getCatererById start");
		Caterer result = catererDao.getCatererById(ac, c);
		// A null DAO result becomes RecordNotFoundException naming the requested id.
		if (result == null){
			throw new RecordNotFoundException ("Caterer doesn't exist id: "+c.getId());
		}
		logger.info("CatererServiceImpl::getCatererById end");
		return result;
	}

	}
