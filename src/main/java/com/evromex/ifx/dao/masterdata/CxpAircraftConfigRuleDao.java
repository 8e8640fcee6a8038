/*
 * Declares aircraft configuration rule lookups. Two of them take an aircraft type registration id
 * and a carrier id: one returns CxpAircraftConfigRule rows and the other AircraftSeatCfg rows. Two
 * more return a single rule from a full key that adds a sales org, a cabin class, a seat
 * configuration and an effective date.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftSeatCfg;
import com.evromex.model.masterdata.CxpAircraftConfigRule;

import java.util.Date;
import java.util.List;

public interface CxpAircraftConfigRuleDao {
	List<CxpAircraftConfigRule> findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier(AppContext appContext,Long aircraftTypeRegId,Long carrierId)throws DAOException;
	List<AircraftSeatCfg> findCxpAircraftConfigRuleByAcTypeRegAndCarrier(AppContext appContext,Long aircraftTypeRegId,Long carrierId)throws DAOException;

	CxpAircraftConfigRule getAirCraftConfig(AppContext ac,
        				 String aircraftTypeRegCode,
                         Short aircraftVersionCode,
        				 Long aircraftTypeRegId,
                         Long carrierId,
        				 Long salesOrgId,
                         Long cabinClassId,
        				 Long seatCfgId,
                         Date effectiveDate) throws DAOException;
	
	/**
	 * Has the same parameters and return type as getAirCraftConfig, so a caller can switch between
	 * the two without changing its arguments.
	 */
	CxpAircraftConfigRule getAirCraftConfigESS(AppContext ac,
    String aircraftTypeRegCode, Short aircraftVersionCode, Long aircraftTypeRegId,
    Long carrierId, Long salesOrgId, Long cabinClassId, Long seatCfgId, Date effectiveDate)
            throws DAOException;
    
}
