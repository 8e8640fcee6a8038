/*
 * Implements division master operations by delegating each call to an injected DivisionMasterDao.
 * Create, update, delete, find and the lookup methods pass DAO exceptions through. getSuggestions
 * normalises the key, queries the DAO without params and maps each division to an auto-suggest
 * entry. It logs errors instead of throwing. The by-id lookup turns a null DAO result into
 * RecordNotFoundException.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.RecordNotFoundException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.DivisionMasterDao;
import com.evromex.model.masterdata.DivisionMaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DivisionMasterServiceImpl extends GenericService implements DivisionMasterService{
	protected final Logger logger = Logger.getLogger(getClass());
	/**
	 * Injected through setDivisionMasterDao; every delegating method uses it directly.
	 */
	private DivisionMasterDao divisionMasterDao;
		
	public void createDivisionMaster(AppContext appContext,DivisionMaster divisionMaster) throws DAOException {
		divisionMasterDao.createDivisionMaster(appContext,divisionMaster);
	}

	public List<DivisionMaster> findDivisionMasters(AppContext appContext,DivisionMaster divisionMaster) throws DAOException {	
		return divisionMasterDao.findDivisionMasters(appContext,divisionMaster);
	}

	public void updateDivisionMaster(AppContext appContext,DivisionMaster divisionMaster) throws DAOException {		
		divisionMasterDao.updateDivisionMaster(appContext,divisionMaster);	
	}

	public void deleteDivisionMaster(AppContext appContext,DivisionMaster divisionMaster) throws DAOException {		
		divisionMasterDao.deleteDivisionMaster(appContext,divisionMaster);		
	}

	@SuppressWarnings("rawtypes")
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params){
		logger.info("DivisionMasterServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoDivisionList = new ArrayList<AutoSuggestData>();
		List<DivisionMaster> divisionMasterList = new ArrayList<DivisionMaster>();
		// A null or "*" key is replaced by the empty string.
		if (key == null || key.equals("*"))
			key = "";
		try {
			divisionMasterList = divisionMasterDao.getDivisionMaster(ac, key,null);
			// A null or empty result leaves the returned list empty; the method never returns
			// null.
			if(divisionMasterList!=null && divisionMasterList.size()!=0){
				AutoSuggestData autoSuggestData=null;
				// This placeholder is overwritten by the first element of the iteration.
				DivisionMaster divisionMaster=new DivisionMaster();
				for (Iterator<DivisionMaster> itr = divisionMasterList.iterator(); itr
				.hasNext();) {
					divisionMaster=itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(divisionMaster.getId()));
					autoSuggestData.setValue(divisionMaster.getDivisionCode());
					// The value holds the division code, and the display shows "code - name", for
					// example "D10 - Frozen".
					autoSuggestData.setDisplay(divisionMaster.getDivisionCode()+" - "+divisionMaster.getDivisionName());
					autoDivisionList.add(autoSuggestData);
				}
				
			}
		} catch (DAOException e) {
			logger.error(e);

		} catch (Exception e) {
			logger.error(e);
		}
		logger.info("DivisionMasterServiceImpl::getSuggestions:End");
		return autoDivisionList;

	}

	public DivisionMasterDao getDivisionMasterDao() {
		return divisionMasterDao;
	}

	public void setDivisionMasterDao(DivisionMasterDao divisionMasterDao) {
		this.divisionMasterDao = divisionMasterDao;
	}

	/**
	 * Unlike getSuggestions, this passes the caller's params string to the DAO and lets
	 * DAOException propagate.
	 */
	public List<DivisionMaster> getDivisionMaster(AppContext appContext, String name, String params) throws DAOException {
		logger.info("DivisionMasterServiceImpl::getDivisionMaster");
		return divisionMasterDao.getDivisionMaster(appContext, name, params);
	}

	public DivisionMaster getDivisionMasterByCode(AppContext appContext, String code) throws DAOException {
		logger.info("DivisionMasterServiceImpl::getDivisionMasterByCode");
		return divisionMasterDao.getDivisionMasterByCode(appContext, code);
	}

	public DivisionMaster getDivisionMasterById(AppContext appContext, DivisionMaster divisionMaster)
			throws DAOException, RecordNotFoundException {
		// divisionMaster must be non-null, because its id is read for logging before the lookup.
		logger.info("DivisionMasterServiceImpl::getDivisionMasterById" +divisionMaster.getId());
		DivisionMaster returnObject = divisionMasterDao.getDivisionMasterById(appContext, divisionMaster);
		// A null from the DAO is converted into RecordNotFoundException carrying the requested
		// object.
		if (returnObject == null) {
			throw new RecordNotFoundException(divisionMaster);
		}
		return returnObject;
	}

	/**
	 * This overload forwards the whole DivisionMaster to the DAO, which decides which of its
	 * fields to match on.
	 */
	public DivisionMaster getDivisionMasterByCode(AppContext appContext, DivisionMaster divisionMaster)throws ApplicationException {
		logger.info("DivisionMasterServiceImpl::getDivisionMasterByCode");
		return divisionMasterDao.getDivisionMasterByCode(appContext, divisionMaster);
	}
}
