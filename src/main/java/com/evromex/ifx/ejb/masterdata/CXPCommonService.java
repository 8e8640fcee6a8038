/*
 * Combines eleven service interfaces into one remote EJB view and declares no methods of its own,
 * so its contract is exactly the union of theirs.
 */
package com.evromex.ifx.ejb.masterdata;

import com.evromex.ifx.service.masterdata.AircraftRegistrationService;
import com.evromex.ifx.service.masterdata.AircraftSeatCfgService;
import com.evromex.ifx.service.masterdata.CustomerMaterialSearchService;
import com.evromex.ifx.service.masterdata.CustomerSearchService;
import com.evromex.ifx.service.masterdata.DistributionChannelMasterService;
import com.evromex.ifx.service.masterdata.DivisionMasterService;
import com.evromex.ifx.service.masterdata.FlightTypeService;
import com.evromex.ifx.service.masterdata.HaulageTypeService;
import com.evromex.ifx.service.masterdata.ItemReasonCodeService;
import com.evromex.ifx.service.masterdata.SalesAreaService;
import com.evromex.ifx.service.masterdata.SalesOrgMasterService;

import javax.ejb.Remote;

/**
 * CXPCommonServiceEJB implements this interface, so a method added to any of the extended
 * interfaces must also be implemented there before it compiles.
 */
@Remote
public interface CXPCommonService extends DivisionMasterService, DistributionChannelMasterService, SalesOrgMasterService, 
HaulageTypeService, ItemReasonCodeService, AircraftRegistrationService, AircraftSeatCfgService, FlightTypeService, 
CustomerSearchService, SalesAreaService, CustomerMaterialSearchService {
	
}
