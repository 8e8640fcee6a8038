/*
 * Contract for finding aircraft configuration rules. It covers rule lists or seat configurations
 * for an aircraft type and registration, one rule chosen from a flight's attributes (code,
 * duration, departure and destination stations, type, registration, carrier and date), a batch
 * form over many legs, and an ESS form with the same single-flight inputs.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftSeatCfg;
import com.evromex.model.masterdata.CxpAircraftConfigRule;

import java.util.Date;
import java.util.List;

public interface CxpAircraftConfigRuleService
{
	public List<CxpAircraftConfigRule> findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier (
			AppContext appContext, Long airCraftTypeId,
			Long airCraftRegistrationId) throws DAOException,InvalidInputException;
	
	public List<AircraftSeatCfg> findCxpAircraftConfigRuleByAcTypeRegAndCarrier (
			AppContext appContext, Long airCraftTypeId,
			Long airCraftRegistrationId) throws DAOException,InvalidInputException;
	
	public CxpAircraftConfigRule getAirCraftConfig(
			AppContext ac, String intDomCode, Short flightDuration, Long depStationId, Long dstStationId,
			Long airCraftTypeId, Long airCraftRegId, Long carrierId,Date flightDate) throws DAOException;

	/**
	 * Each Object[] carries the eight single-flight arguments in parameter order, and one rule
	 * comes back per leg.
	 */
	public List<CxpAircraftConfigRule> getAirCraftConfig(AppContext ac, List<Object[]> listLegInfo)
			throws ApplicationException;
	
	public CxpAircraftConfigRule getAirCraftConfigESS(
			AppContext ac, String intDomCode, Short flightDuration, Long depStationId, Long dstStationId,
			Long airCraftTypeId, Long airCraftRegId, Long carrierId, Date flightDate) throws DAOException;
	
}
