/*
 * Unit-master service over the injected UnitMasterDao. Two methods map the DAO's [id, code, name]
 * rows themselves: getUnitMasters builds model objects and getSuggestions builds auto-suggest
 * entries. getSuggestions first checks the station parameters and may return a single HTML error
 * entry instead. The other lookups pass straight to the DAO. setUnitMasterDao must be called
 * before use.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.UnitMasterDao;
import com.evromex.ifx.model.UnitMaster;
import com.evromex.ifx.service.SecurityService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class UnitMasterServiceImpl extends GenericService implements UnitMasterService {
	
	protected final Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Public, and also set by setUnitMasterDao; every DAO-backed method reads this field directly.
	 */
	public UnitMasterDao unitMasterDao = null;
	
	private SecurityService securityService;
	private StationService stationService = null;		
	
	
	/**
	 * Maps rows of [id, code, name] into UnitMaster, passing null as the key. Throws if the
	 * DAO call fails or a row fails to map.
	 */
	public List<UnitMaster> getUnitMasters(AppContext ac, Map params) throws DAOException {
		List<UnitMaster> unitMasterList = null;
		try {
			List<Object[]> objectList = unitMasterDao.getUnitMaster(ac, null, params);
			
			// Sized to the row count, since each row becomes exactly one UnitMaster.
			unitMasterList = new ArrayList<UnitMaster>(objectList.size());
			
			Iterator<Object[]> objItr = objectList.iterator();
			while(objItr.hasNext()) {
				Object [] obj = objItr.next();
				UnitMaster unitMaster = new UnitMaster();
				unitMaster.setId(Long.valueOf(obj[0].toString()));
				unitMaster.setUnitCode(obj[1].toString());
				unitMaster.setUnitName(obj[2].toString());
				unitMasterList.add(unitMaster);
			}
		} catch (DAOException e) {
			logger.error( e);
			throw e;
		} catch(Exception ex){
			logger.error( ex);
			throw new DAOException(ex);
		}
		return unitMasterList;
	}
	/**
	 * This method is used to get the UnitMaster suggestions.
	 * If a station is required but not given, a single error entry is returned.
	 * @param ac
	 * @param key
	 * @param params enterStation, stationBased, stationId
	 * @return List<AutoSuggestData> 
	 */	
	
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map<String, String> params) {
		List<AutoSuggestData> autoUnitMasterList = new ArrayList<AutoSuggestData>();		
		AutoSuggestData autoSuggestData = null;
		// Here null or "*" becomes null, not "", so the DAO gets the same no-key value that
		// getUnitMasters sends.
		if (key == null || key.equals("*")) { key = null; }
		
		String enterStation = params.get("enterStation");
		String stationBased = params.get("stationBased");		
		String stationId = params.get("stationId");
		try {
			// The check needs stationBased to equal the literal "stationBased" and stationId to be
			// null or "". For example, {stationBased: "stationBased", stationId: ""} gives one
			// entry with id "0" and an empty value, and no DAO call is made.
			if(stationBased != null && stationBased.equals("stationBased") && (stationId == null || stationId.equals(""))){
				autoSuggestData = new AutoSuggestData();
				autoSuggestData.setId("0");
				autoSuggestData.setValue("");
				// enterStation is escaped because it is placed inside HTML markup in the display
				// text.
				autoSuggestData.setDisplay("<img height='18' border='0' src='/ifx/images/assets/Error.png'/>&nbsp;&nbsp;&nbsp;" + escapeHtml(enterStation));
				autoUnitMasterList.add(autoSuggestData);
			}else{
				// The whole params map, stationId included, goes to the DAO together with the key.
				List<Object[]> objectList = unitMasterDao.getUnitMaster(ac, key, params);
				Iterator<Object[]> objItr = objectList.iterator();
				while(objItr.hasNext()) {
					Object [] obj = objItr.next();
					autoSuggestData = new AutoSuggestData();		
					autoSuggestData.setId(obj[0].toString());
					autoSuggestData.setValue(obj[1].toString());
					// For example, the row [7, "U1", "Main unit"] gives id "7", value "U1",
					// display list "U1 - Main unit" and display "Main unit".
					autoSuggestData.setDisplayList(obj[1].toString() + " - " + obj[2].toString());
					autoSuggestData.setDisplay(obj[2].toString());
					autoUnitMasterList.add(autoSuggestData);
				}	
			}		
		} catch (DAOException e) {
			logger.error( e);
		} catch(Exception ex){
			logger.error( ex);
		}
		return autoUnitMasterList;
	}
	
	
	/**
	 * Escapes the five HTML-significant characters. Example: a<b & "c" gives a&lt;b &amp;
	 * &quot;c&quot;. Null input yields "null".
	 */
	private static String escapeHtml(String text) {
		String value = String.valueOf(text);
		// The input length is only the starting capacity; each escape adds characters and the
		// builder grows as needed.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}

	public void setUnitMasterDao(UnitMasterDao unitMasterDao) {
		this.unitMasterDao = unitMasterDao;
	}

	public List<com.evromex.model.masterdata.UnitMaster> getUnitsList(AppContext ac, String key, String notInCode) throws DAOException {
		return unitMasterDao.getUnitsList( ac, key, notInCode);
	}
	public com.evromex.model.masterdata.UnitMaster getUnitMasterById(AppContext ac, com.evromex.model.masterdata.UnitMaster unitMaster) throws DAOException
	{
		return unitMasterDao.getUnitMasterById( ac, unitMaster);
	}

	@Override
	public com.evromex.model.masterdata.UnitMaster getUnitMasterByCode(
			AppContext ac, String code) throws ApplicationException {
		return unitMasterDao.getUnitMasterByCode(ac, code);
	}
	public void setStationService(StationService stationService) {
		this.stationService = stationService;
	}
	
	public com.evromex.model.masterdata.UnitMaster getUnitMasters(AppContext ac, Long unitId) throws DAOException {
		return unitMasterDao.getUnitMasters(ac,unitId);
	}
	
	public List<com.evromex.model.masterdata.UnitMaster> getUnitMastersByPermission(
			AppContext ac, String taskName)
			throws ApplicationException {
		return unitMasterDao.getUnitMastersByPermission( ac,  taskName);
	}


}
