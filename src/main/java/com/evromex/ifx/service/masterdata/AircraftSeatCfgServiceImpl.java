/*
 * Implements the seat configuration service on an AircraftSeatCfgDao set through its setter. Most
 * methods pass through to it unchanged. getSuggestions maps key-matched configurations to id/name
 * entries for an auto-suggest list. findAirCraftSeatCfg loads every association of each result
 * before returning. getAircraftSeatCfgByCode turns DAO failures into ApplicationException.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.AircraftSeatCfgDao;
import com.evromex.model.masterdata.AircraftSeatCfg;
import com.evromex.model.masterdata.AircraftSeatCfgDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class AircraftSeatCfgServiceImpl extends GenericService implements
		AircraftSeatCfgService {
	
	protected final Logger       logger               = Logger.getLogger(getClass());
	
	private AircraftSeatCfgDao aircraftSeatCfgDao;
	

	/**
	 * Used only by getSuggestions. The key and the whole params map reach the DAO unchanged.
	 */
	private List<AircraftSeatCfg> getAircraftSeatCfg(AppContext appContext,
			String key, Map params) throws DAOException 
	{
		return aircraftSeatCfgDao.getAircraftSeatCfg(appContext, key, params);
	}

	public AircraftSeatCfgDao getAircraftSeatCfgDao() {
		return aircraftSeatCfgDao;
	}

	public void setAircraftSeatCfgDao(AircraftSeatCfgDao aircraftSeatCfgDao) {
		this.aircraftSeatCfgDao = aircraftSeatCfgDao;
	}

	@Override
	public void createAircraftSeatCfg(AppContext appContext,
			AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		aircraftSeatCfgDao.createAircraftSeatCfg(appContext, aircraftSeatCfg);
		
	}

	@Override
	public List<AircraftSeatCfg> findAircraftSeatCfg(AppContext appContext,
			AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		return aircraftSeatCfgDao.findAircraftSeatCfg(appContext, aircraftSeatCfg);
	}

	@Override
	public void updateAircraftSeatCfg(AppContext appContext,
			AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		aircraftSeatCfgDao.updateAircraftSeatCfg(appContext, aircraftSeatCfg);
		
	}

	@Override
	public void deleteAircraftSeatCfg(AppContext appContext,
			AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		aircraftSeatCfgDao.deleteAircraftSeatCfg(appContext, aircraftSeatCfg);
		
	}
	

	@Override
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params) 
	{
		List<AutoSuggestData> autoAircraftSeatCfgList = new ArrayList<AutoSuggestData>();
		List<AircraftSeatCfg> aircraftSeatCfgList = null;
		// These reads run before the try, so a null params map or a non-String value throws out of
		// the method instead of being caught below.
		String opCarrierId = (String)params.get("opCarrierId");
		String aircraftTypeId = (String)params.get("aircraftTypeid");
		// Both a missing key and "*" reach the DAO as an empty key.
		if (key == null || key.equals("*"))
		{
			key = "";
		}
		try 
		{
			aircraftSeatCfgList = getAircraftSeatCfg(ac, key, params);
			// A null list from the DAO gives an empty suggestion list rather than an error.
			if (aircraftSeatCfgList != null)
			{
				AutoSuggestData autoSuggestData = null;
				AircraftSeatCfg aircraftSeatCfg = new AircraftSeatCfg();
				for (Iterator<AircraftSeatCfg> itr = aircraftSeatCfgList.iterator(); itr.hasNext();) 
				{
					aircraftSeatCfg = itr.next();
					autoSuggestData = new AutoSuggestData();
					// The id is the configuration id as text, and value and display both carry the
					// configuration name.
					autoSuggestData.setId(String.valueOf(aircraftSeatCfg.getId()));
					autoSuggestData.setValue(aircraftSeatCfg.getAircraftSeatCfgName());
					autoSuggestData.setDisplay(aircraftSeatCfg.getAircraftSeatCfgName());
					autoAircraftSeatCfgList.add(autoSuggestData);
				}
			}
		}
	    catch (Exception e) 
	    {
			// Any failure, including a DAO error, is only printed. The method then returns the
			// entries built so far, which may be none.
			e.printStackTrace();
		}

		return autoAircraftSeatCfgList;
	}

	  public AircraftSeatCfg getAirCraftSeatCfgById(AppContext appContext, Long airCraftcfgId) throws DAOException 
	{
		return aircraftSeatCfgDao.getAirCraftSeatCfgById(appContext, airCraftcfgId);
	}
	
  public AircraftSeatCfg findUniqueAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException {
    return aircraftSeatCfgDao.findUniqueAircraftSeatCfg(appContext, aircraftSeatCfg);
  }
  
  public List<AircraftSeatCfg> findAirCraftSeatCfg(AppContext ac, Long acTypeId, Long acRegId) throws ApplicationException
  {
    List<AircraftSeatCfg> seatConfigList = aircraftSeatCfgDao.findAirCraftSeatCfg(ac, acTypeId, acRegId);
    for (AircraftSeatCfg seatConfig : seatConfigList)
    {
      // Each initialize loads a lazy association while the session is open, so callers can walk
      // type, carrier, details and class of service afterwards. The details collection is loaded
      // before the inner loop iterates it.
      Hibernate.initialize(seatConfig.getAircraftTypeMaster());
      Hibernate.initialize(seatConfig.getAircraftSeatCfgDetails());
      Hibernate.initialize(seatConfig.getCarrier());
      for (AircraftSeatCfgDetail acSeatCfgDetail : seatConfig.getAircraftSeatCfgDetails())
      {
        Hibernate.initialize(acSeatCfgDetail.getClassOfSvc());
      }
    }
    return seatConfigList;
  }

  public AircraftSeatCfg getAircraftSeatCfgByCode(AppContext ac, String code) throws ApplicationException
  {
    try
    {
      return aircraftSeatCfgDao.getAircraftSeatCfgByCode(ac, code);
    }
    catch (DAOException e)
    {
      // Wraps the checked DAOException so callers only handle the ApplicationException the
      // interface declares.
      throw new ApplicationException(e);
    }
  }
}
