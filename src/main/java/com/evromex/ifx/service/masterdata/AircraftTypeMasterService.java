/*
 * Declares operations on aircraft type master records. They cover create, find, update and delete,
 * key lookups filtered by carrier, and id and code lookups. There are also date-bounded checks
 * that tie a type to an operating carrier. Because it extends AutoSuggest, implementations also
 * supply suggestion lists.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.party.Carrier;

import java.util.Date;
import java.util.List;

public interface AircraftTypeMasterService extends AutoSuggest {

	public void createAircraftTypeMaster(AppContext appContext,AircraftTypeMaster aircraftType) throws DAOException ;
	
	public List<AircraftTypeMaster> findAircraftTypeMaster(AppContext appContext,AircraftTypeMaster aircraftType) throws DAOException;
	
	public void updateAircraftTypeMaster(AppContext appContext,AircraftTypeMaster aircraftType) throws DAOException;
	
	public void deleteAircraftTypeMaster(AppContext appContext, AircraftTypeMaster aircraftType) throws DAOException ;
	
	/**
	 * Takes the carrier id as a String, whereas resolveAircraftType takes Long ids.
	 */
	public List<AircraftTypeMaster> getAircraftTypeMaster(AppContext appContext,String key, String carrierId)throws DAOException;
	
	/**
	 * Unlike resolveAircraftRegistration, this takes a start and end date as well as the carrier
	 * and type ids.
	 */
	public Long resolveAircraftType(AppContext appContext, Long carrierId, Long airCraftTypeId,Date startDate,Date endDate) throws DAOException;
	
	public boolean isAircraftTypeValid(AppContext ac, AircraftTypeMaster aircraftType, Carrier opCarrier,Date startDate,Date endDate) throws ApplicationException;

  	public AircraftTypeMaster findAircraftTypeById(AppContext appContext, Long id) throws ApplicationException;
  	
  	public AircraftTypeMaster findAircraftTypeByCode(AppContext appContext, String code) throws ApplicationException;
  	
  	/**
  	 * Declares DAOException rather than the ApplicationException of the id and code lookups above,
  	 * so callers using all three must handle both.
  	 */
  	public AircraftTypeMaster findAircraftTypeByCodeWithAircraftRegistration(AppContext appContext, String code,String carrierId) throws DAOException;
  	

}
