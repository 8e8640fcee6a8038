/*
 * Declares the persistence contract for aircraft types: create, update and delete of single
 * records, lookups by id or code, text searches that can be limited to one carrier's
 * registrations, and a check that ties a type to a carrier's registrations for given validity
 * dates. Every method takes the application context and reports failures as DAOException.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftTypeMaster;

import java.util.Date;
import java.util.List;

public interface AircraftTypeMasterDao {
	
	
	public List<AircraftTypeMaster> getAircraftTypeMaster(AppContext appContext,
            String name, String carrierId) throws DAOException;
	
	public void createAircraftTypeMaster(AppContext appContext,AircraftTypeMaster aircraftTypeMaster) throws DAOException;
	
	public List<AircraftTypeMaster> findAircraftTypeMaster(AppContext appContext,AircraftTypeMaster aircraftTypeMaster) throws DAOException;
	
	public void updateAircraftTypeMaster(AppContext appContext,AircraftTypeMaster aircraftTypeMaster) throws DAOException;

	public void deleteAircraftTypeMaster(AppContext appContext,AircraftTypeMaster aircraftTypeMaster) throws DAOException;
	
	/**
	 * Runs the same search as the three-argument form, and also takes notInCode, a comma-separated
	 * list of type ids to leave out of the result.
	 */
	public List<AircraftTypeMaster> getAircraftTypeMaster(AppContext appContext,
            String name, String carrierId, String notInCode) throws DAOException;
	
	/**
	 * Returns acId when a registration of the carrier with those validity dates has that
	 * aircraft type, otherwise null.
	 */
	public Long resolveAircraftType(AppContext ac,Long acId,Long carrierId,Date fdate,Date tDate) throws DAOException;

	public AircraftTypeMaster findAircraftTypeById(AppContext ac, Long planeTypeId) throws DAOException;

	public AircraftTypeMaster findAircraftTypeByCode(AppContext appContext, String planeTypeCode) throws DAOException;

	public AircraftTypeMaster findAircraftTypeByCodeWithAircraftRegistration(
			AppContext appContext, String code, String carrierId)throws DAOException;


}
