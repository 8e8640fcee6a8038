/*
 * Finds aircraft configuration rules and seat configurations through an injected
 * CxpAircraftConfigRuleDao, rejecting a null context or aircraft type first. The single-flight
 * lookup replaces a missing or non-positive registration with a default from the injected
 * AircraftRegistrationService, and the batch lookup unpacks each leg tuple and calls the single
 * lookup in order. Seat-configuration results have their associations loaded with
 * Hibernate.initialize before they are returned. Both collaborators must be set through their
 * setters before use.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.dao.masterdata.CxpAircraftConfigRuleDao;
import com.evromex.model.masterdata.AircraftSeatCfg;
import com.evromex.model.masterdata.AircraftSeatCfgDetail;
import com.evromex.model.masterdata.CxpAircraftConfigRule;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

@SuppressWarnings("rawtypes")
public class CxpAircraftConfigRuleServiceImpl implements CxpAircraftConfigRuleService
{
	private final Logger logger = Logger.getLogger(getClass());

	private CxpAircraftConfigRuleDao cxpAircraftConfigRuleDao;
	
	private AircraftRegistrationService aircraftRegistrationService;

	public void setCxpAircraftConfigRuleDao(CxpAircraftConfigRuleDao cxpAircraftConfigRuleDao)
	{
		this.cxpAircraftConfigRuleDao = cxpAircraftConfigRuleDao;
	}

	@Override
	public List<CxpAircraftConfigRule> findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier(
			final AppContext appContext, final Long airCraftTypeId,
			final Long airCraftRegistrationId) throws DAOException,InvalidInputException
	{
		logger.info("Inside ServiceOrderServiceImpl:: findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier");
		// A null aircraft type or context throws InvalidInputException before the DAO is called. A
		// null registration id is allowed and passed on.
		if (airCraftTypeId == null) {
			throw new InvalidInputException("invalid input");
		}
		if (appContext == null) {
			throw new InvalidInputException("invalid input");
		}
		List<CxpAircraftConfigRule> confugRuleList = cxpAircraftConfigRuleDao
				.findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier(
						appContext, airCraftTypeId, airCraftRegistrationId);
		logger.info("Exiting ServiceOrderServiceImpl:: findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier");
		return confugRuleList;
	}

	@Override
	public List<AircraftSeatCfg> findCxpAircraftConfigRuleByAcTypeRegAndCarrier(
			final AppContext appContext, final Long airCraftTypeId,
			final Long airCraftRegistrationId) throws DAOException,InvalidInputException
	{
		logger.info("Inside ServiceOrderServiceImpl:: findCxpAircraftConfigRuleByAcTypeRegAndCarrier");
		if (airCraftTypeId == null) {
			throw new InvalidInputException("invalid input");
		}
		if (appContext == null) {
			throw new InvalidInputException("invalid input");
		}
		List<AircraftSeatCfg> confugRuleList = cxpAircraftConfigRuleDao
				.findCxpAircraftConfigRuleByAcTypeRegAndCarrier(
						appContext, airCraftTypeId, airCraftRegistrationId);

		// Hibernate.initialize forces loading of each configuration's aircraft type, its carrier
		// and each detail's class of service, so these associations are filled in on the returned
		// objects. A null list from the DAO would throw NullPointerException here.
		for(AircraftSeatCfg cxpCfgRule: confugRuleList){
			Hibernate.initialize(cxpCfgRule.getAircraftTypeMaster());
			Hibernate.initialize(cxpCfgRule.getCarrier());
			for(AircraftSeatCfgDetail aircraftSeatCfgDetail : cxpCfgRule.getAircraftSeatCfgDetails()){
				Hibernate.initialize(aircraftSeatCfgDetail.getClassOfSvc());
			}
		}
		logger.info("Exiting ServiceOrderServiceImpl:: findCxpAircraftConfigRuleByAcTypeRegAndCarrier");
		return confugRuleList;
	}
	
	@Override
	public CxpAircraftConfigRule getAirCraftConfig(AppContext ac, String intDomCode, Short flightDuration, Long depStationId, Long dstStationId,
			Long airCraftTypeId, Long airCraftRegId, Long carrierId,Date flightDate) throws DAOException
	{
		logger.info("CxpAircraftConfigRuleSpml::getAirCraftConfig start");
		// A null or non-positive registration id, such as 0 or -1, is replaced by the default
		// registration for the carrier and aircraft type. The result of that lookup is passed to
		// the DAO as returned.
		if(airCraftRegId == null || airCraftRegId<=0){
			logger.info("CxpAircraftConfigRuleSpml::getAirCraftConfig airCraftRegId == null");
			airCraftRegId = aircraftRegistrationService.findDeafaultRegistration(ac, carrierId, airCraftTypeId);
		}		
		return cxpAircraftConfigRuleDao.getAirCraftConfig(ac, intDomCode, flightDuration, depStationId, dstStationId, airCraftTypeId, airCraftRegId, carrierId, flightDate);

	}
	
	@Override
	public List<CxpAircraftConfigRule> getAirCraftConfig(AppContext ac, List<Object[]> listLegInfo)
			throws ApplicationException
	{
		String intDomCode = null;
		Short flightDuration = null;
		Long depStationId = null;
		Long dstStationId = null;
		Long airCraftTypeId = null;
		Long airCraftRegId = null;
		Long carrierId = null;
		// The initial date is replaced by element 7 of each leg, so it only matters when the list
		// is empty.
		Date flightDate = new Date();
		Object[] legArr = null;
		List<CxpAircraftConfigRule> cxpAircraftConfigRuleList = new ArrayList<CxpAircraftConfigRule>();

		for (Iterator<Object[]> listLegInfoItr = listLegInfo.iterator(); listLegInfoItr
				.hasNext();)
		{
			legArr = listLegInfoItr.next();

			logger.info("service call: " + legArr);

			// Leg layout by index is 0 code, 1 duration as Short, 2 and 3 departure and
			// destination station ids, 4 aircraft type, 5 registration, 6 carrier and 7 date. A
			// wrong element type throws ClassCastException, and an array shorter than eight
			// elements throws ArrayIndexOutOfBoundsException.
			intDomCode = (String) legArr[0];
			flightDuration = (Short) legArr[1];
			depStationId = (Long) legArr[2];
			dstStationId = (Long) legArr[3];
			airCraftTypeId = (Long) legArr[4];
			airCraftRegId = (Long) legArr[5];
			carrierId = (Long) legArr[6];
			flightDate = (Date)legArr[7];

			
			
			// Each leg goes through the single-flight lookup, so each leg also gets the
			// default-registration substitution. An exception on any leg ends the loop and
			// discards the results already gathered.
			CxpAircraftConfigRule cxpAircraftConfigRule = getAirCraftConfig(ac, intDomCode, flightDuration, depStationId,
					dstStationId, airCraftTypeId, airCraftRegId, carrierId,flightDate);

			// The list keeps input order with one entry per leg, and a null result is added as it
			// is.
			cxpAircraftConfigRuleList.add(cxpAircraftConfigRule);
		}
		return cxpAircraftConfigRuleList;
	}

	public void setAircraftRegistrationService(
			AircraftRegistrationService aircraftRegistrationService)
	{
		this.aircraftRegistrationService = aircraftRegistrationService;
	}

	@Override
	public CxpAircraftConfigRule getAirCraftConfigESS(AppContext ac,
			String intDomCode, Short flightDuration, Long depStationId,
			Long dstStationId, Long airCraftTypeId, Long airCraftRegId,
			Long carrierId, Date flightDate) throws DAOException
	{
		// Unlike getAirCraftConfig, this passes airCraftRegId unchanged, even when it is null or
		// non-positive.
		return cxpAircraftConfigRuleDao.getAirCraftConfigESS(ac, intDomCode, flightDuration,
				depStationId, dstStationId, airCraftTypeId, airCraftRegId, carrierId,
				flightDate);
	}
	
}
