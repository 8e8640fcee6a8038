/*
 * Exposes the create, find, update, delete and lookup operations of eleven injected services
 * through one remote stateless bean. Every business method passes its arguments unchanged to one
 * injected service and returns that service's result. The exception is getSuggestions, which first
 * picks the service from a searchType entry in its parameter map. No method catches anything, so
 * exceptions thrown by a delegate reach the remote caller as they are. The class holds no state
 * beyond the injected services, which must be in place before any call.
 */
package com.evromex.ifx.ejb.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.exception.RecordNotFoundException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.model.masterdata.CustomerSearchDataHolder;
import com.evromex.ifx.service.masterdata.AircraftRegistrationServiceImpl;
import com.evromex.ifx.service.masterdata.AircraftSeatCfgService;
import com.evromex.ifx.service.masterdata.CustomerMaterialSearchService;
import com.evromex.ifx.service.masterdata.CustomerSearchService;
import com.evromex.ifx.service.masterdata.DistributionChannelMasterServiceImpl;
import com.evromex.ifx.service.masterdata.DivisionMasterServiceImpl;
import com.evromex.ifx.service.masterdata.FlightTypeService;
import com.evromex.ifx.service.masterdata.HaulageTypeServiceImpl;
import com.evromex.ifx.service.masterdata.ItemReasonCodeServiceImpl;
import com.evromex.ifx.service.masterdata.SalesAreaService;
import com.evromex.ifx.service.masterdata.SalesOrgMasterServiceImpl;
import com.evromex.model.flight.FlightType;
import com.evromex.model.masterdata.AircraftRegistration;
import com.evromex.model.masterdata.AircraftSeatCfg;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.masterdata.CxpCustomerMaster;
import com.evromex.model.masterdata.DistributionChannelMaster;
import com.evromex.model.masterdata.DivisionMaster;
import com.evromex.model.masterdata.HaulageType;
import com.evromex.model.masterdata.ItemReasonCode;
import com.evromex.model.masterdata.SalesArea;
import com.evromex.model.masterdata.SalesDistribUnit;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.party.Carrier;

import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(name = "CXPCommonServiceEJB")

@Interceptors(SpringBeanAutowiringInterceptor.class) 
public class CXPCommonServiceEJB implements CXPCommonService {

	/**
	 * Typed as the concrete class rather than an interface, so the Spring context must hold a bean
	 * assignable to AircraftRegistrationServiceImpl for injection to succeed. The same holds for
	 * the other fields typed as ...Impl classes.
	 */
	@Autowired
	private AircraftRegistrationServiceImpl aircraftRegistrationService;
	@Autowired
	private AircraftSeatCfgService aircraftSeatCfgService;
	@Autowired
	private CustomerSearchService customerSearchService;
	@Autowired
	private DistributionChannelMasterServiceImpl distributionChannelMasterService;
	@Autowired
	private DivisionMasterServiceImpl divisionMasterService;
	@Autowired
	private FlightTypeService flightTypeService;
	@Autowired
	private HaulageTypeServiceImpl haulageTypeService;
	@Autowired
	private ItemReasonCodeServiceImpl itemReasonCodeService;
	@Autowired
	private SalesAreaService salesAreaService;
	@Autowired
	private SalesOrgMasterServiceImpl salesOrgMasterService;
	/**
	 * Used only by getSuggestions for the customerMaterial search type; no other method here calls
	 * it.
	 */
	@Autowired
	private CustomerMaterialSearchService customerMaterialSearchService;

	/**
	 * No transaction attribute is declared, so under EJB defaults each business method runs with
	 * container-managed REQUIRED: it joins the caller's transaction or starts one. This bean adds
	 * no checks of its own, so a null divisionMaster goes to the service as is.
	 */
	@Override
	public void createDivisionMaster(AppContext appContext, DivisionMaster divisionMaster) throws DAOException {
		divisionMasterService.createDivisionMaster(appContext, divisionMaster);
	}

	@Override
	public void deleteDivisionMaster(AppContext appContext, DivisionMaster divisionMaster) throws DAOException {
		divisionMasterService.deleteDivisionMaster(appContext, divisionMaster);
	}

	/**
	 * Returns the delegate's list as is; whether no match gives an empty list or null is decided
	 * by divisionMasterService.
	 */
	@Override
	public List<DivisionMaster> findDivisionMasters(AppContext appContext, DivisionMaster divisionMaster) throws DAOException {
		return divisionMasterService.findDivisionMasters(appContext, divisionMaster);
	}

	@Override
	public void updateDivisionMaster(AppContext appContext, DivisionMaster divisionMaster) throws DAOException {
		divisionMasterService.updateDivisionMaster(appContext, divisionMaster);
	}

	/**
	 * Looks up by a String code; the overload further down takes a DivisionMaster and declares
	 * ApplicationException instead of DAOException.
	 */
	@Override
	public DivisionMaster getDivisionMasterByCode(AppContext appContext, String code) throws DAOException {
		return divisionMasterService.getDivisionMasterByCode(appContext, code);
	}

	/**
	 * Passes on RecordNotFoundException from the delegate as well as DAOException; this bean
	 * neither catches nor converts either.
	 */
	@Override
	public DivisionMaster getDivisionMasterById(AppContext appContext, DivisionMaster divisionMaster) throws DAOException,
			RecordNotFoundException {
		return divisionMasterService.getDivisionMasterById(appContext, divisionMaster);

	}

	/**
	 * Routes an auto-suggest request by the exact, case-sensitive value of the searchType entry.
	 * It hands ac, key and the whole params map, searchType included, to the matching service. For
	 * example, params {searchType=flightType} with key "B" returns
	 * flightTypeService.getSuggestions(ac, "B", params).
	 */
	@Override
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map<String, String> params) {

		// params must be non-null and contain searchType: a null map fails here, and a missing
		// entry makes the first equals call below throw NullPointerException.
		String searchType = params.get("searchType");
		


// The ten names are distinct, so the order of the checks does not change which service answers; a
// new search type needs its own branch here.
if(searchType.equals("distributionChannelMaster")) {
	return distributionChannelMasterService.getSuggestions(ac, key, params);
} else if (searchType.equals("divisionMaster")) {
	return divisionMasterService.getSuggestions(ac, key, params);
} else if (searchType.equals("salesOrganization")) {
	return salesOrgMasterService.getSuggestions(ac, key, params);
} else if (searchType.equals("itemReasonCode")) {
	return itemReasonCodeService.getSuggestions(ac, key, params);
} else if (searchType.equals("haulageType")) {
	return haulageTypeService.getSuggestions(ac, key, params);
} else if (searchType.equals("aircraftRegistration")) {
	return aircraftRegistrationService.getSuggestions(ac, key, params);
} else if (searchType.equals("aircraftSeatCfg")) {
	return aircraftSeatCfgService.getSuggestions(ac, key, params);
} else if (searchType.equals("flightType")) {
	return flightTypeService.getSuggestions(ac, key, params);
} else if (searchType.equals("customerSearch")) {
	return customerSearchService.getSuggestions(ac, key, params);
} else if (searchType.equals("customerMaterial")) {
	return customerMaterialSearchService.getSuggestions(ac, key, params);
}	
// Any other searchType value falls through to null rather than an empty list, so callers must
// check for null before iterating.
return null;
	
	}
	
	/**
	 * The overload without filters; the one below also passes a name and a params string to the
	 * same service.
	 */
	@Override
	public List<DistributionChannelMaster> getDistributionChannels(AppContext appContext) throws ApplicationException {
		return distributionChannelMasterService.getDistributionChannels(appContext);
	}

	@Override
	public List<DistributionChannelMaster> getDistributionChannels(AppContext appContext,String name, String params) throws ApplicationException {
		return distributionChannelMasterService.getDistributionChannels(appContext,name,params);
	}
	
	public DistributionChannelMaster getDistributionChannelMasterByCode(AppContext appContext,String code) throws DAOException {
		return distributionChannelMasterService.getDistributionChannelMasterByCode(appContext, code);
	}

	/**
	 * Takes a DistributionChannelMaster argument rather than a bare id, matching
	 * getDivisionMasterById above.
	 */
	@Override
	public DistributionChannelMaster getDistributionChannelMasterById(AppContext ac, DistributionChannelMaster distributionChannel) throws DAOException, RecordNotFoundException {
		return distributionChannelMasterService.getDistributionChannelMasterById(ac, distributionChannel);
	}

	@Override
	public List<SalesOrgMaster> getSalesOrgMaster(AppContext appContext) throws ApplicationException {
		return salesOrgMasterService.getSalesOrgMaster(appContext);
	}

	/**
	 * Makes the same delegate call as getSalesOrg(appContext, unitMasterId, distribChannelId)
	 * below. So getSalesOrgMaster(ctx, 5L, 7L) and getSalesOrg(ctx, 5L, 7L) return the same
	 * result; only the declared exceptions differ.
	 */
	@Override
	public SalesOrgMaster getSalesOrgMaster(AppContext appContext, Long salesPlantId, Long distributionChannelId) throws DAOException {
		return salesOrgMasterService.getSalesOrgMaster(appContext, salesPlantId, distributionChannelId);
	}

	/**
	 * Unlike findDivisionMasters, which takes a DivisionMaster, this takes a name and a params
	 * string and hands both to the service unchanged.
	 */
	@Override
	public List<DivisionMaster> getDivisionMaster(AppContext appContext, String name, String params) throws DAOException {
		return divisionMasterService.getDivisionMaster(appContext, name, params);
	}
	
	
	@Override
	public List<HaulageType> retrieveHaulageTypes(AppContext appContext) throws ApplicationException {
		return haulageTypeService.retrieveHaulageTypes(appContext);
	}
	
	/**
	 * These four calls declare DAOException only, while the list lookups above declare
	 * ApplicationException; each passes on whatever the delegate throws.
	 */
	@Override
	public void createDistributionChannelMaster(AppContext appContext,DistributionChannelMaster distributionChannelMaster) throws DAOException {
		distributionChannelMasterService.createDistributionChannelMaster(appContext, distributionChannelMaster);
		
	}
	@Override
	public void deleteDistributionChannelMaster(AppContext appContext,DistributionChannelMaster distributionChannelMaster) throws DAOException {
		distributionChannelMasterService.deleteDistributionChannelMaster(appContext, distributionChannelMaster);
		
	}
	@Override
	public List<DistributionChannelMaster> findDistributionChannelMaster(AppContext appContext,DistributionChannelMaster distributionChannelMaster) throws DAOException {
		return distributionChannelMasterService.findDistributionChannelMaster(appContext, distributionChannelMaster);
	}
	@Override
	public void updateDistributionChannelMaster(AppContext appContext,DistributionChannelMaster distributionChannelMaster) throws DAOException {
		distributionChannelMasterService.updateDistributionChannelMaster(appContext, distributionChannelMaster);
		
	}
	
	@Override
	public void createSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException {
		salesOrgMasterService.createSalesOrgMaster(appContext, salesOrgMaster);

	}

	@Override
	public void deleteSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException {
		salesOrgMasterService.deleteSalesOrgMaster(appContext, salesOrgMaster);

	}

	@Override
	public List<SalesOrgMaster> findSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster)	throws DAOException {
		return salesOrgMasterService.findSalesOrgMaster(appContext, salesOrgMaster);
	}

	@Override
	public void updateSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException {
		salesOrgMasterService.updateSalesOrgMaster(appContext, salesOrgMaster);
	}

	@Override
	public void createHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException {
		haulageTypeService.createHaulageType(appContext, haulageType);

	}

	@Override
	public void deleteHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException {
		haulageTypeService.deleteHaulageType(appContext, haulageType);

	}

	/**
	 * Returns a list; findUniqueHaulageType further down takes the same kind of argument and
	 * returns a single HaulageType.
	 */
	@Override
	public List<HaulageType> findHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException {
		return haulageTypeService.findHaulageType(appContext, haulageType);
	}

	@Override
	public void updateHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException {
		haulageTypeService.updateHaulageType(appContext, haulageType);

	}

	@Override
	public void createItemReasonCode(AppContext appContext, ItemReasonCode itemReasonCode) throws DAOException {
		itemReasonCodeService.createItemReasonCode(appContext, itemReasonCode);

	}

	@Override
	public void deleteItemReasonCode(AppContext appContext, ItemReasonCode itemReasonCode) throws DAOException {
		itemReasonCodeService.deleteItemReasonCode(appContext, itemReasonCode);

	}

	@Override
	public List<ItemReasonCode> findItemReasonCodes(AppContext appContext, ItemReasonCode itemReasonCode) throws DAOException {
		return itemReasonCodeService.findItemReasonCodes(appContext, itemReasonCode);
	}

	@Override
	public void updateItemReasonCode(AppContext appContext, ItemReasonCode itemReasonCode) throws DAOException {
		itemReasonCodeService.updateItemReasonCode(appContext, itemReasonCode);

	}

	@Override
	public void createAircraftRegistration(AppContext appContext,AircraftRegistration aircraftRegistration) throws DAOException {
		aircraftRegistrationService.createAircraftRegistration(appContext, aircraftRegistration);
	}

	@Override
	public void deleteAircraftRegistration(AppContext appContext,AircraftRegistration aircraftRegistration) throws DAOException {
		aircraftRegistrationService.deleteAircraftRegistration(appContext, aircraftRegistration);
	}

	@Override
	public List<AircraftRegistration> findAircraftRegistrations(AppContext appContext,AircraftRegistration aircraftRegistration) throws DAOException {
		return aircraftRegistrationService.findAircraftRegistrations(appContext, aircraftRegistration);
	}

	@Override
	public void updateAircraftRegistration(AppContext appContext,AircraftRegistration aircraftRegistration) throws DAOException {
		aircraftRegistrationService.updateAircraftRegistration(appContext, aircraftRegistration);
	}

	/**
	 * Unlike resolveAircraftRegistration further down, takes no registration id, only a carrier id
	 * and an aircraft type id.
	 */
	public Long findDeafaultRegistration(AppContext ac,Long carrierId,Long airCraftTypeId) throws DAOException {
		return aircraftRegistrationService.findDeafaultRegistration(ac, carrierId, airCraftTypeId);
	}
	
	@Override
	public void createAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		aircraftSeatCfgService.createAircraftSeatCfg(appContext, aircraftSeatCfg);

	}
	
	@Override
	public List<AircraftSeatCfg> findAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		return aircraftSeatCfgService.findAircraftSeatCfg(appContext, aircraftSeatCfg);
	}

	@Override
	public void updateAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		aircraftSeatCfgService.updateAircraftSeatCfg(appContext, aircraftSeatCfg);
	}
	
	@Override
	public void deleteAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		aircraftSeatCfgService.deleteAircraftSeatCfg(appContext, aircraftSeatCfg);

	}
	
	public AircraftSeatCfg getAirCraftSeatCfgById(AppContext appContext, Long airCraftcfgId) throws DAOException {
		return aircraftSeatCfgService.getAirCraftSeatCfgById(appContext, airCraftcfgId);
	}

	@Override
	public void createFlightType(AppContext appContext, FlightType flightType) throws DAOException {
		flightTypeService.createFlightType(appContext, flightType);

	}
	@Override
	public List<FlightType> findFlightType(AppContext appContext, FlightType flightType) throws DAOException {
		return flightTypeService.findFlightType(appContext, flightType);
	}

	@Override
	public void updateFlightType(AppContext appContext, FlightType flightType) throws DAOException {
		flightTypeService.updateFlightType(appContext, flightType);

	}

	@Override
	public void deleteFlightType(AppContext appContext, FlightType flightType) throws DAOException {
		flightTypeService.deleteFlightType(appContext, flightType);

	}

	/**
	 * salesOrgId is a raw Map, so its key and value types are unchecked here and it reaches the
	 * delegate as is; the caller must build it as the delegate expects.
	 */
	@Override
	public List<AircraftRegistration> getAircraftRegistration(AppContext ac, String orgCode, Map salesOrgId) throws DAOException {
		
		return aircraftRegistrationService.getAircraftRegistration(ac, orgCode, salesOrgId);
	}

	/**
	 * The only method here without an AppContext. Both maps are raw and go to
	 * customerSearchService unchanged, and InvalidInputException from it reaches the caller too.
	 */
	@Override
	public List<CustomerSearchDataHolder> getCustomerSearchList(Map inputParams, Map sortParams) throws ApplicationException,InvalidInputException {
		return customerSearchService.getCustomerSearchList(inputParams, sortParams);
	}

	/**
	 * Both customer lookups take a CxpCustomerMaster; this one declares DAOException, while
	 * getCxpCustomerMasterByCode further down declares ApplicationException.
	 */
	@Override
	public CxpCustomerMaster getCxpCustomerMasterById(AppContext app, CxpCustomerMaster customer) throws DAOException {
		return customerSearchService.getCxpCustomerMasterById(app, customer);
		
	}

	/**
	 * Served by salesOrgMasterService; no separate field handles SalesDistribUnit.
	 */
	@Override
	public List<SalesDistribUnit> getSalesDistribUnit(AppContext appContext, Long unitId) throws ApplicationException {
		return salesOrgMasterService.getSalesDistribUnit(appContext, unitId);
	}

	/**
	 * Takes no filter, unlike findItemReasonCodes, which takes an ItemReasonCode argument.
	 */
	@Override
	public List<ItemReasonCode> getItemReasonCodes(AppContext appContext) throws ApplicationException {
		return itemReasonCodeService.getItemReasonCodes(appContext);
	}

	@Override
	public ItemReasonCode getItemReasonByCode(AppContext ac, String code) throws ApplicationException, DAOException {
		return itemReasonCodeService.getItemReasonByCode(ac, code);
	}

	/**
	 * Despite its name, this calls the delegate's getSalesOrgMaster, not getSalesOrg; only the
	 * SalesArea overload below reaches getSalesOrg.
	 */
	@Override
	public SalesOrgMaster getSalesOrg(AppContext appContext, Long unitMasterId, Long distribChannelId)
			throws ApplicationException, DAOException {
		return salesOrgMasterService.getSalesOrgMaster(appContext, unitMasterId, distribChannelId);
	}

	/**
	 * Returns a list for one customerId, while getSalesArea below returns one SalesArea for the
	 * customer together with distribution channel, division and sales plant ids.
	 */
	@Override
	public List<SalesArea> findSalesAreas(AppContext appContext, Long customerId) throws DAOException {
		return salesAreaService.findSalesAreas(appContext, customerId);
	}

	@Override
	public SalesOrgMaster getSalesOrg(AppContext appContext, SalesArea salesarea) throws DAOException {
		return salesOrgMasterService.getSalesOrg(appContext, salesarea);
	}

	/**
	 * Each of the three resolve methods (aircraft registration, flight type, haulage type) returns
	 * the Long its delegate gives. The haulage one declares ApplicationException, the other two
	 * DAOException.
	 */
	@Override
	public Long resolveAircraftRegistration(AppContext appContext, Long aircraftRegistrationId, Long carrierId,	Long aircraftTypeId) throws DAOException {
		return aircraftRegistrationService.resolveAircraftRegistration(appContext, aircraftRegistrationId, carrierId, aircraftTypeId);
	}

	@Override
	public SalesArea getSalesArea(AppContext ac, Long customerId,	Long distributionChannelId, Long divisionId, Long salesPlantId) throws DAOException {
		return salesAreaService.getSalesArea(ac, customerId, distributionChannelId, divisionId, salesPlantId);
	}

	@Override
	public Long resolveFlightType(AppContext appContext, Long fltTypeId) throws DAOException {
		return flightTypeService.resolveFlightType(appContext, fltTypeId);
		
	}

	@Override
	public Long resolveHaulageType(AppContext ap, Long haulageTypeId) throws ApplicationException {
		return haulageTypeService.resolveHaulageType(ap, haulageTypeId);
		
	}

	/**
	 * Returns the delegate's boolean unchanged; a failure inside the delegate ends as
	 * ApplicationException and is not turned into false here.
	 */
	@Override
	public boolean isAircraftRegistrationValid(AppContext appContext, AircraftRegistration aircraftRegistration,Carrier carrier, AircraftTypeMaster aircraftType) throws ApplicationException {
		return aircraftRegistrationService.isAircraftRegistrationValid(appContext, aircraftRegistration, carrier, aircraftType);
	}

	@Override
	public CxpCustomerMaster getCxpCustomerMasterByCode(AppContext ac, CxpCustomerMaster customer) throws ApplicationException {
		return customerSearchService.getCxpCustomerMasterByCode(ac, customer);
	}

	@Override
	public DivisionMaster getDivisionMasterByCode(
			AppContext appContext, DivisionMaster divisionMaster)
			throws ApplicationException {
		return divisionMasterService.getDivisionMasterByCode(appContext, divisionMaster);
	}

	@Override
	public AircraftRegistration findAircraftRegistrationById(
			AppContext appContext, Long id) throws ApplicationException {
		return aircraftRegistrationService.findAircraftRegistrationById(appContext, id);
	}


	/**
	 * ById and ByNo each return one AircraftRegistration; getAircraftRegistrationByNo further down
	 * also takes a carrierCode and returns a list.
	 */
	@Override
	public AircraftRegistration findAircraftRegistrationByNo(
			AppContext appContext, String regNo) throws ApplicationException {
		return aircraftRegistrationService.findAircraftRegistrationByNo(appContext, regNo);
	}

	@Override
	public FlightType findFlightTypeById(AppContext appContext, Long id)
			throws ApplicationException {
		return flightTypeService.findFlightTypeById(appContext, id);
	}

	@Override
	public FlightType findFlightTypeByCode(AppContext appContext, String code)
			throws ApplicationException {
		return flightTypeService.findFlightTypeByCode(appContext, code);
	}

     @Override
	public SalesOrgMaster getSalesOrgMasterByCode(AppContext appContext,
			String salesOrgCode) throws DAOException {
		return salesOrgMasterService.getSalesOrgMasterByCode(appContext, salesOrgCode);
	}

	@Override
	public List<AircraftRegistration> getAircraftRegistrationByNo(
			AppContext appContext, String code, String carrierCode)	throws DAOException {
		return aircraftRegistrationService.getAircraftRegistrationByNo(appContext, code, carrierCode);
	}
	
	/**
	 * Returns a single AircraftSeatCfg, while findAircraftSeatCfg above takes the same argument
	 * and returns a list.
	 */
	@Override
	public AircraftSeatCfg findUniqueAircraftSeatCfg(AppContext appContext,	AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		 return aircraftSeatCfgService.findUniqueAircraftSeatCfg(appContext, aircraftSeatCfg);
	}

	@Override
	public HaulageType findUniqueHaulageType(AppContext appContext,
			HaulageType haulageType) throws DAOException {
		return haulageTypeService.findUniqueHaulageType(appContext, haulageType);
	}

	@Override
	public HaulageType getHaulageTypeByCode(AppContext ac, String code)	throws ApplicationException {
		return haulageTypeService.getHaulageTypeByCode(ac, code);
	}

	@Override
	public ItemReasonCode findUniqueItemReasonCode(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException {
		return itemReasonCodeService.findUniqueItemReasonCode(appContext, itemReasonCode);
	}
	
	
	
	/**
	 * Java names are case-sensitive, so this is a separate method from findAircraftSeatCfg above,
	 * which takes an AircraftSeatCfg; this one takes aircraft type and registration ids.
	 */
	@Override
	public List<AircraftSeatCfg> findAirCraftSeatCfg(AppContext ac,	Long acTypeId, Long acRegId) throws ApplicationException {
		return aircraftSeatCfgService.findAirCraftSeatCfg(ac, acTypeId, acRegId);
	}

	/**
	 * Declares ApplicationException, unlike getAirCraftSeatCfgById above, which declares
	 * DAOException.
	 */
	@Override
	public AircraftSeatCfg getAircraftSeatCfgByCode(AppContext ac, String code) throws ApplicationException {
		return aircraftSeatCfgService.getAircraftSeatCfgByCode(ac, code);
	}
	
	
	
}
