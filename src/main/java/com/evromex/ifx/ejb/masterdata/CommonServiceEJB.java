/*
 * Exposes the master-data services (stations, carriers, caterers, classes of service, units,
 * currencies, aircraft configuration rules and more) through one stateless EJB. Almost every
 * method takes the caller's arguments, usually led by an AppContext, and passes them to one
 * Spring-injected service, returning that service's result or exception as is. getSuggestions is
 * the one method that branches: it reads a "searchType" entry from its params map and picks which
 * service answers the auto-suggest request. The bean holds no state of its own beyond the injected
 * service references, so calls need no particular order once injection has run.
 */
package com.evromex.ifx.ejb.masterdata;

import com.evromex.exception.NoExchangeRateException;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.model.UnitMaster;
import com.evromex.ifx.service.masterdata.AircraftTypeMasterServiceImpl;
import com.evromex.ifx.service.masterdata.CarrierCateringStationService;
import com.evromex.ifx.service.masterdata.CarrierService;
import com.evromex.ifx.service.masterdata.CatererService;
import com.evromex.ifx.service.masterdata.ClassOfSvcServiceImpl;
import com.evromex.ifx.service.masterdata.CodeValueService;
import com.evromex.ifx.service.masterdata.CountryService;
import com.evromex.ifx.service.masterdata.CurrencyService;
import com.evromex.ifx.service.masterdata.CxpAircraftConfigRuleService;
import com.evromex.ifx.service.masterdata.CxpOpCodeService;
import com.evromex.ifx.service.masterdata.GGCxpOpCodeService;
import com.evromex.ifx.service.masterdata.LanguageService;
import com.evromex.ifx.service.masterdata.MealTypeService;
import com.evromex.ifx.service.masterdata.StationService;
import com.evromex.ifx.service.masterdata.TimeZoneWrapperService;
import com.evromex.ifx.service.masterdata.UnitMasterServiceImpl;
import com.evromex.ifx.service.masterdata.UnitOfMeasureService;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;
import com.evromex.model.UnitOfMeasure;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.Language;
import com.evromex.model.masterdata.AircraftSeatCfg;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.masterdata.ClassOfSvc;
import com.evromex.model.masterdata.Currency;
import com.evromex.model.masterdata.CxpAircraftConfigRule;
import com.evromex.model.masterdata.CxpOpCode;
import com.evromex.model.masterdata.GGCxpOpCode;
import com.evromex.model.masterdata.MealType;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(name = "CommonServiceEJB")
@Interceptors({ SpringBeanAutowiringInterceptor.class })
@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
public class CommonServiceEJB implements CommonService {
	
  // @Autowired defaults to required in Spring, so a missing service bean makes instance creation
  // fail rather than leaving a field null; each of the 17 fields below is used only as a delegate
  // target.
  @Autowired
  private AircraftTypeMasterServiceImpl aircraftTypeMasterService;
  
  @Autowired
  private StationService stationService;
  
  @Autowired
  private ClassOfSvcServiceImpl classOfSvcService;
  
  @Autowired
  private UnitMasterServiceImpl unitMasterService;
  
  @Autowired
  private CodeValueService codeValueService;
  
  @Autowired
  private CarrierService carrierService;
  
  @Autowired
  private CatererService catererService;
  
  @Autowired
  private CountryService countryService;
  
  @Autowired
  private UnitOfMeasureService unitOfMeasureService;
  
  @Autowired
  private TimeZoneWrapperService timeZoneWrapperService;
  
  @Autowired
  private LanguageService languageService;
  
  @Autowired
  private CurrencyService currencyService;
  
  @Autowired
  private CarrierCateringStationService carrierCateringStationService;
  
  @Autowired
  private CxpOpCodeService cxpOpCodeService;
  
  @Autowired
  private GGCxpOpCodeService ggCxpOpCodeService;
  
  @Autowired
  private MealTypeService mealTypeService;
  
  @Autowired
  private CxpAircraftConfigRuleService cxpAircraftConfigRuleService;
  
  // The aircraft type CRUD calls pass the same entity object through; whatever the service sets on
  // it, such as a generated id, is visible to the caller only when the call is local.
  public void createAircraftTypeMaster(AppContext appContext, AircraftTypeMaster aircraftTypeMaster) throws DAOException {
    this.aircraftTypeMasterService.createAircraftTypeMaster(appContext, aircraftTypeMaster);
  }
  
  public void deleteAircraftTypeMaster(AppContext appContext, AircraftTypeMaster aircraftTypeMaster) throws DAOException {
    this.aircraftTypeMasterService.deleteAircraftTypeMaster(appContext, aircraftTypeMaster);
  }
  
  public List<AircraftTypeMaster> findAircraftTypeMaster(AppContext appContext, AircraftTypeMaster aircraftTypeMaster) throws DAOException {
    return this.aircraftTypeMasterService.findAircraftTypeMaster(appContext, aircraftTypeMaster);
  }
  
  // name and params are free-form strings handed to the service uninterpreted; the same
  // name-plus-params shape recurs in getUnitOfMeasure, getClassOfSvc and getRegularClassOfSvc.
  public List<AircraftTypeMaster> getAircraftTypeMaster(AppContext appContext, String name, String params) throws DAOException {
    return this.aircraftTypeMasterService.getAircraftTypeMaster(appContext, name, params);
  }
  
  public void updateAircraftTypeMaster(AppContext appContext, AircraftTypeMaster aircraftTypeMaster) throws DAOException {
    this.aircraftTypeMasterService.updateAircraftTypeMaster(appContext, aircraftTypeMaster);
  }
  
  // Carrier maintenance: create, find by example, update and delete each go to carrierService with
  // no checks here.
  public void createCarrier(AppContext appContext, Carrier carrier) throws DAOException {
    this.carrierService.createCarrier(appContext, carrier);
  }
  
  public List<Carrier> findCarriers(AppContext appContext, Carrier carrier) throws DAOException {
    return this.carrierService.findCarriers(appContext, carrier);
  }
  
  public void updateCarrier(AppContext appContext, Carrier carrier) throws DAOException {
    this.carrierService.updateCarrier(appContext, carrier);
  }
  
  public void deleteCarrier(AppContext appContext, Carrier carrier) throws DAOException {
    this.carrierService.deleteCarrier(appContext, carrier);
  }
  
  // The branches are tried top to bottom and the first match wins; the chosen service receives the
  // original key and the whole params map, including searchType, so it can refine the lookup
  // itself.
  public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map<String, String> params) {
    // params must be non-null and must hold "searchType"; a null map, or a missing entry that
    // yields null here, makes the equals call on the next line throw NullPointerException.
    String searchType = params.get("searchType");
    // This test and the ones for aircraftTypeMaster, unitMaster and searchTypeStationParam are
    // case-sensitive; the other tests ignore case.
    if (searchType.equals("carrier")) {
      return this.carrierService.getSuggestions(ac, key, params);
    }
    if (searchType.equals("aircraftTypeMaster")) {
      return this.aircraftTypeMasterService.getSuggestions(ac, key, params);
    }
    // Example: searchType "Station" or "STATION" reaches stationService here, since
    // equalsIgnoreCase matches any casing.
    if (searchType.equalsIgnoreCase("station")) {
      return this.stationService.getSuggestions(ac, key, params);
    }
    // Example: "UnitMaster" fails this exact match and no later branch tests unitMaster without
    // case, so that request ends with the final null.
    if (searchType.equals("unitMaster")) {
      return this.unitMasterService.getSuggestions(ac, key, params);
    }
    // All eight class-of-service search types reach the same service; the service tells them apart
    // from the searchType still held in params.
    if (searchType.equalsIgnoreCase("ggClassOfSvc") || 
      searchType.equalsIgnoreCase("ggCabinClasses") || 
      searchType.equalsIgnoreCase("classOfSvc") || 
      searchType.equalsIgnoreCase("cabinClasses") || 
      searchType.equalsIgnoreCase("VirtualClasses") || 
      searchType.equalsIgnoreCase("NonVirtualClasses") || 
      searchType.equalsIgnoreCase("AllGGClasses") || 
      searchType.equalsIgnoreCase("RegularALClasses")) {
      return this.classOfSvcService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("country")) {
      return this.countryService.getSuggestions(ac, key, params);
    }
    // An exact "carrier" was already caught above, so only other casings such as "Carrier" or
    // "CARRIER" arrive here, and they reach the same carrierService.
    if (searchType.equalsIgnoreCase("carrier")) {
      return this.carrierService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("caterer")) {
      return this.catererService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("unitOfMeasure")) {
      return this.unitOfMeasureService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("timeZone")) {
      return this.timeZoneWrapperService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("codeValue")) {
      return this.codeValueService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("language")) {
      return this.languageService.getSuggestions(ac, key, params);
    }
    // This second station branch passes params unchanged, so stationService sees
    // "searchTypeStationParam" as the searchType and can tell it apart from a plain "station"
    // request.
    if (searchType.equals("searchTypeStationParam")) {
      return this.stationService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("currency")) {
      return this.currencyService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("carrierCateringStation")) {
      return this.carrierCateringStationService.getSuggestions(ac, key, params);
    }
    // Both op-code search types go to cxpOpCodeService, which reads the searchType from params to
    // decide whether to use a sales-org code.
    if (searchType.equalsIgnoreCase("cxpOpCode") || 
      searchType.equalsIgnoreCase("cxpOpCodeBySalesOrgCode")) {
      return this.cxpOpCodeService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("ggCxpOpCode")) {
      return this.ggCxpOpCodeService.getSuggestions(ac, key, params);
    }
    if (searchType.equalsIgnoreCase("mealType")) {
      return this.mealTypeService.getSuggestions(ac, key, params);
    }
    // An unrecognised searchType returns null rather than an empty list, so callers must check for
    // null before iterating.
    return null;
  }
  
  // Unlike the find methods, these list and lookup calls declare ApplicationException rather than
  // DAOException.
  public List<Carrier> getCarriers(AppContext appContext) throws ApplicationException {
    return this.carrierService.getCarriers(appContext);
  }
  
  public List<Caterer> getCaterers(AppContext appContext) throws ApplicationException {
    return this.catererService.getCaterers(appContext);
  }
  
  // The caterer list is narrowed by the given carrier-catering-station record; how that record is
  // matched is left to catererService.
  public List<Caterer> getCaterersByStation(AppContext appContext, CarrierCateringStation carrierCateringStation) throws ApplicationException {
    return this.catererService.getCaterersByStation(appContext, carrierCateringStation);
  }
  
  public void createCaterer(AppContext appContext, Caterer caterer) throws DAOException {
    this.catererService.createCaterer(appContext, caterer);
  }
  
  public void deleteCaterer(AppContext appContext, Caterer caterer) throws DAOException {
    this.catererService.deleteCaterer(appContext, caterer);
  }
  
  public List<Caterer> findCaterers(AppContext appContext, Caterer caterer) throws DAOException {
    return this.catererService.findCaterers(appContext, caterer);
  }
  
  public void updateCaterer(AppContext appContext, Caterer caterer) throws DAOException {
    this.catererService.updateCaterer(appContext, caterer);
  }
  
  public void createClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException {
    this.classOfSvcService.createClassOfSvc(appContext, classOfSvc);
  }
  
  public void deleteClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException {
    this.classOfSvcService.deleteClassOfSvc(appContext, classOfSvc);
  }
  
  public List<ClassOfSvc> findClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException {
    return this.classOfSvcService.findClassOfSvc(appContext, classOfSvc);
  }
  
  public void updateClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException {
    this.classOfSvcService.updateClassOfSvc(appContext, classOfSvc);
  }
  
  // Both code-value lookups take the same CodeSet; the second asks the service for results ordered
  // by each value's sort order, and both may throw InvalidInputException as well as DAOException.
  public List<CodeValue> getCodeValues(AppContext ac, CodeSet codeSet) throws InvalidInputException, DAOException {
    return this.codeValueService.getCodeValues(ac, codeSet);
  }
  
  public List<CodeValue> getCodeValuesSortBySortOrder(AppContext ac, CodeSet codeSet) throws InvalidInputException, DAOException {
    return this.codeValueService.getCodeValuesSortBySortOrder(ac, codeSet);
  }
  
  public void createCountry(AppContext appContext, Country country) throws DAOException {
    this.countryService.createCountry(appContext, country);
  }
  
  public List<Country> findCountry(AppContext appContext, Country country) throws DAOException {
    return this.countryService.findCountry(appContext, country);
  }
  
  public void updateCountry(AppContext appContext, Country country) throws DAOException {
    this.countryService.updateCountry(appContext, country);
  }
  
  public void deleteCountry(AppContext appContext, Country country) throws DAOException {
    this.countryService.deleteCountry(appContext, country);
  }
  
  public void createTimeZone(AppContext appContext, TimeZoneWrapper timeZoneWrapper) throws DAOException {
    this.timeZoneWrapperService.createTimeZone(appContext, timeZoneWrapper);
  }
  
  public List<TimeZoneWrapper> findTimeZone(AppContext appContext, TimeZoneWrapper timeZoneWrapper) throws DAOException {
    return this.timeZoneWrapperService.findTimeZone(appContext, timeZoneWrapper);
  }
  
  public void updateTimeZone(AppContext appContext, TimeZoneWrapper timeZoneWrapper) throws DAOException {
    this.timeZoneWrapperService.updateTimeZone(appContext, timeZoneWrapper);
  }
  
  public void deleteTimeZone(AppContext appContext, TimeZoneWrapper timeZoneWrapper) throws DAOException {
    this.timeZoneWrapperService.deleteTimeZone(appContext, timeZoneWrapper);
  }
  
  public void createLanguage(AppContext appContext, Language language) throws DAOException {
    this.languageService.createLanguage(appContext, language);
  }
  
  public List<Language> findLanguage(AppContext appContext, Language language) throws DAOException {
    return this.languageService.findLanguage(appContext, language);
  }
  
  public void updateLanguage(AppContext appContext, Language language) throws DAOException {
    this.languageService.updateLanguage(appContext, language);
  }
  
  public void deleteLanguage(AppContext appContext, Language language) throws DAOException {
    this.languageService.deleteLanguage(appContext, language);
  }
  
  // Overloaded by parameter type: a primitive long id returns one UnitOfMeasure, while the
  // name-and-params form below returns a list.
  public UnitOfMeasure getUnitOfMeasure(AppContext appContext, long unitOfMeasureId) throws DAOException {
    return this.unitOfMeasureService.getUnitOfMeasure(appContext, unitOfMeasureId);
  }
  
  public List<UnitOfMeasure> getUnitOfMeasure(AppContext ac, String name, String params) throws DAOException {
    return this.unitOfMeasureService.getUnitOfMeasure(ac, name, params);
  }
  
  // Returns the UnitMaster imported at the top of the file,
  // com.evromex.ifx.model.UnitMaster. The neighbouring unit methods use
  // com.evromex.model.masterdata.UnitMaster, written out in full; the two types are
  // distinct despite the shared simple name.
  public List<UnitMaster> getUnitMasters(AppContext ac, Map params) throws DAOException {
    return this.unitMasterService.getUnitMasters(ac, params);
  }
  
  // These unit methods use the masterdata UnitMaster type; getUnitsList passes key and code to the
  // service uninterpreted.
  public List<com.evromex.model.masterdata.UnitMaster> getUnitsList(AppContext ac, String key, String code) throws DAOException {
    return this.unitMasterService.getUnitsList(ac, key, code);
  }
  
  // Takes a UnitMaster used as a lookup carrier and returns the stored instance the service finds
  // for its id.
  public com.evromex.model.masterdata.UnitMaster getUnitMasterById(AppContext ac, com.evromex.model.masterdata.UnitMaster unitMaster) throws DAOException {
    return this.unitMasterService.getUnitMasterById(ac, unitMaster);
  }
  
  public List<ClassOfSvc> getClassOfSvc(AppContext ac, String name, String params) throws DAOException {
    return this.classOfSvcService.getClassOfSvc(ac, name, params);
  }
  
  public List<ClassOfSvc> getClassOfSvc(AppContext ac) throws DAOException {
    return this.classOfSvcService.getClassOfSvc(ac);
  }
  
  public List<ClassOfSvc> getAllClassOfSvc(AppContext ac) throws DAOException {
    return this.classOfSvcService.getAllClassOfSvc(ac);
  }
  
  public void createStation(AppContext appContext, Station station) throws DAOException {
    this.stationService.createStation(appContext, station);
  }
  
  public List<Station> findStation(AppContext appContext, Station station) throws DAOException {
    return this.stationService.findStation(appContext, station);
  }
  
  public void updateStation(AppContext appContext, Station station) throws DAOException {
    this.stationService.updateStation(appContext, station);
  }
  
  public void deleteStation(AppContext appContext, Station station) throws DAOException {
    this.stationService.deleteStation(appContext, station);
  }
  
  // Shares its name with the four-argument overload below but has no notInCode argument and calls
  // no service.
  public List getAuthorizedStations(AppContext appContext, String taskName, String appName) throws ApplicationException, DAOException {
	  // Not supported in this form; always returns null.
	  return null;
  }
  
  // notInCode is passed to stationService along with the task and application names; the service
  // decides which stations the context may see.
  public List getAuthorizedStations(AppContext appContext, String notInCode, String taskName, String appName) throws ApplicationException, DAOException {
    return this.stationService.getAuthorizedStations(appContext, notInCode, taskName, appName);
  }
  
  // Overloads the Map-taking getUnitMasters by parameter type; a Long id returns a single
  // masterdata UnitMaster instead of a list of the imported type.
  public com.evromex.model.masterdata.UnitMaster getUnitMasters(AppContext ac, Long unitId) throws DAOException {
    return this.unitMasterService.getUnitMasters(ac, unitId);
  }

	// Despite the carrier in its name, only the sales organisation id is passed here;
	// findOpCodesBasedOnCarrierAndSalesOrg further down takes both ids.
	public List<CxpOpCode> findOpCodesByCarrierAndSalesOrganization(	AppContext appContext,Long salesOrganizationId) throws DAOException, InvalidInputException {
		return cxpOpCodeService.findOpCodesByCarrierAndSalesOrganization(appContext,salesOrganizationId);
	}
	
	public List<GGCxpOpCode> findOpCodes(AppContext appContext) throws DAOException, InvalidInputException {
		return ggCxpOpCodeService.findOpCodes(appContext);
	}
	
	public List<MealType> findMealTypes(AppContext appContext) throws DAOException, InvalidInputException{
		return mealTypeService.findMealTypes(appContext);
	}

	// Two lookups take the same type and registration ids but go to different service methods:
	// this one returns configuration rules, the next returns aircraft seat configurations.
	public List<CxpAircraftConfigRule> findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier( AppContext appContext, Long airCraftTypeId,Long airCraftRegistrationId) throws DAOException, InvalidInputException {
		return cxpAircraftConfigRuleService.findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier(appContext, airCraftTypeId,airCraftRegistrationId);
	}
	
	public List<AircraftSeatCfg> findCxpAircraftConfigRuleByAcTypeRegAndCarrier( AppContext appContext, 
			Long airCraftTypeId,Long airCraftRegistrationId) throws DAOException, InvalidInputException {
		return cxpAircraftConfigRuleService.findCxpAircraftConfigRuleByAcTypeRegAndCarrier(appContext, airCraftTypeId,airCraftRegistrationId);
	}

	// key and the raw params map go to stationService unchanged, as in getSuggestions.
	public List<Station> getAutorizedStationList(AppContext ac, String key,	Map params) throws ApplicationException, DAOException {
		return stationService.getAutorizedStationList(ac, key, params);
	}
	
	public ClassOfSvc getClassOfSvcByCode(AppContext ac, String code) throws DAOException {
		return classOfSvcService.getClassOfSvcByCode(ac, code);
	}
	// Returns the aircraft type id the service resolves for the given type, carrier and date
	// window; a null result is passed back as is.
	public Long resolveAircraftType(AppContext appContext, Long aircraftTypeId,
			Long carrierId, Date fromDate, Date toDate) throws DAOException{
		return aircraftTypeMasterService.resolveAircraftType(appContext, aircraftTypeId, carrierId, fromDate, toDate);
}
	public List<CxpOpCode> findOpCodesBasedOnCarrierAndSalesOrg(	AppContext appContext,Long carrierId,Long salesOrganizationId) throws DAOException, InvalidInputException {
		return cxpOpCodeService.findOpCodesBasedOnCarrierAndSalesOrg(appContext,carrierId,salesOrganizationId);
	}
	
	// The validity decision belongs entirely to aircraftTypeMasterService, which gets the type,
	// operating carrier and scheduled times.
	public boolean isAircraftTypeValid(AppContext appContext,
			AircraftTypeMaster aircraftType, Carrier operatingCarrier,
			Date scheduledDepartureTime, Date scheduledArrivalTime) throws ApplicationException{
		return aircraftTypeMasterService.isAircraftTypeValid(appContext, aircraftType, operatingCarrier, scheduledDepartureTime, scheduledArrivalTime);
    }
	// Looks up one configuration rule for a single leg from eight criteria, from the international
	// or domestic code and flight duration through to the flight date.
	public CxpAircraftConfigRule getAirCraftConfig(AppContext ac,
			String intDomCode, Short flightDuration, Long depStationId,
			Long dstStationId, Long airCraftTypeId, Long airCraftRegId,
			Long carrierId, Date flightDate) throws DAOException {
		return cxpAircraftConfigRuleService.getAirCraftConfig(ac, intDomCode,
				flightDuration, depStationId, dstStationId, airCraftTypeId,
				airCraftRegId, carrierId, flightDate);
	}
	
	// Batch form: each Object[] describes one leg, and the array layout is whatever
	// cxpAircraftConfigRuleService expects; the rules come back as a list.
	public List<CxpAircraftConfigRule> getAirCraftConfig(AppContext ac,
			List<Object[]> listLegInfo) throws ApplicationException {
		return cxpAircraftConfigRuleService.getAirCraftConfig(ac, listLegInfo);
	}

	// Takes exactly the same arguments as getAirCraftConfig but reaches a separate service method,
	// getAirCraftConfigESS.
	@Override
	public CxpAircraftConfigRule getAirCraftConfigESS(AppContext ac,
			String intDomCode, Short flightDuration, Long depStationId,
			Long dstStationId, Long airCraftTypeId, Long airCraftRegId,
			Long carrierId, Date flightDate) throws DAOException {
		return cxpAircraftConfigRuleService.getAirCraftConfigESS(ac, intDomCode,
				flightDuration, depStationId, dstStationId, airCraftTypeId,
				airCraftRegId, carrierId, flightDate);
	}
	
	public ClassOfSvc getClassOfSvcByName(AppContext ac,String name) throws DAOException {
		return classOfSvcService.getClassOfSvcByName(ac, name);
	}

	public void createCarrierCateringStation(AppContext appContext,	CarrierCateringStation carrierCateringStation) throws DAOException {
		carrierCateringStationService.createCarrierCateringStation(appContext,carrierCateringStation);
	}

	public void deleteCarrierCateringStation(AppContext appContext,	CarrierCateringStation carrierCateringStation) throws DAOException {
		carrierCateringStationService.deleteCarrierCateringStation(appContext,carrierCateringStation);
	}

	public List<CarrierCateringStation> findCarrierCateringStation(AppContext appContext, CarrierCateringStation carrierCateringStation) throws DAOException {
		return carrierCateringStationService.findCarrierCateringStation(appContext,	carrierCateringStation);
	}

	// Overloads the example-based find with separate carrier, caterer and station objects; the
	// service decides how each one is matched.
	public List<CarrierCateringStation> findCarrierCateringStation(AppContext appContext, Carrier carrier, Caterer caterer, Station station) throws DAOException {
		return carrierCateringStationService.findCarrierCateringStation(appContext,carrier,caterer,station);
	}

	public void updateCarrierCateringStation(AppContext appContext,	CarrierCateringStation carrierCateringStation) throws DAOException {
		carrierCateringStationService.updateCarrierCateringStation(appContext,carrierCateringStation);
	}

	// The only method here that takes no AppContext; just the id reaches the service.
	public CarrierCateringStation getCarrierCateringStationWithCaterer( Long CarrierCateringStationId) throws DAOException {
		return carrierCateringStationService.getCarrierCateringStationWithCaterer(CarrierCateringStationId);
	}

	// getCarrierByCode and findCarrierByCode take the same arguments but call two distinct service
	// methods, so they may differ in how a missing code is reported.
	public Carrier getCarrierByCode(AppContext appContext, String code) throws ApplicationException {
		return carrierService.getCarrierByCode(appContext, code);
	}

	public Caterer getCatererById(AppContext ac, Caterer c) throws ApplicationException {
		return catererService.getCatererById(ac, c);
	}

	public CxpOpCode findCxpOpCodeByCode(AppContext appContext, String code) throws ApplicationException {
		return cxpOpCodeService.findCxpOpCodeByCode(appContext, code);
	}

	public AircraftTypeMaster findAircraftTypeByCode(AppContext appContext,	String code) throws ApplicationException {
		return aircraftTypeMasterService.findAircraftTypeByCode(appContext, code);
	}

	public Station findStationByCode(AppContext appContext, String iataCode) throws ApplicationException {
		return stationService.findStationByCode(appContext, iataCode);
	}

	public com.evromex.model.masterdata.UnitMaster getUnitMasterByCode(AppContext ac, String code) throws ApplicationException {
		return unitMasterService.getUnitMasterByCode(ac, code);
	}

	public Carrier findCarrierById(AppContext appContext, Long id) throws ApplicationException {
		return carrierService.findCarrierById(appContext, id);
	}

	public Carrier findCarrierByCode(AppContext appContext, String code) throws ApplicationException {
		return carrierService.findCarrierByCode(appContext, code);
	}

	public CxpOpCode findCxpOpCodeById(AppContext appContext, Long id) throws ApplicationException {
		return cxpOpCodeService.findCxpOpCodeById(appContext, id);
	}

	public AircraftTypeMaster findAircraftTypeById(AppContext appContext, Long id) throws ApplicationException {
		return aircraftTypeMasterService.findAircraftTypeById(appContext, id);
	}

	public Station findStationById(AppContext appContext, Long id) throws ApplicationException {
		return stationService.findStationById(appContext, id);
	}

	public Station getDefaultStationByUnitMaster(AppContext appContext,	com.evromex.model.masterdata.UnitMaster unit) throws ApplicationException {
		return stationService.getDefaultStationByUnitMaster(appContext, unit);
	}

	public List<com.evromex.model.masterdata.UnitMaster> getUnitMastersByPermission(AppContext ac, String taskName) throws ApplicationException {
		return unitMasterService.getUnitMastersByPermission(ac, taskName);
	}

	public AircraftTypeMaster findAircraftTypeByCodeWithAircraftRegistration(AppContext ac, String aircraftType, String aircraftRegistration) throws DAOException {
		return aircraftTypeMasterService.findAircraftTypeByCodeWithAircraftRegistration(ac, aircraftType, aircraftRegistration);
	}

	@Override
	public ClassOfSvc getClassOfSvcByInternalName(AppContext ac, String name) throws DAOException {
		return classOfSvcService.getClassOfSvcByInternalName(ac, name);
	}

	// The default op code is chosen by the service from the carrier and sales organisation objects
	// passed in.
	public CxpOpCode findDefaultCxpOpCode(AppContext ac, Carrier c, SalesOrgMaster salesOrgCode) throws ApplicationException {
		return cxpOpCodeService.findDefaultCxpOpCode(ac, c, salesOrgCode);
	}

	public List<ClassOfSvc> getRegularClassOfSvc(AppContext ap, String key, String params) throws DAOException {
		return classOfSvcService.getRegularClassOfSvc(ap, key, params);
	}
	   
	// Takes a list of carrier-catering-station ids and returns the service's map of string keys to
	// sets of ids.
	public Map<String, Set<Long>> getStationAndOrgIdsForCCSIds(AppContext ac, List<Long> ccsIds) throws ApplicationException{
		return carrierCateringStationService.getStationAndOrgIdsForCCSIds(ac, ccsIds);
	}

	// The findUnique methods return a single entity, where the find methods above return lists.
	public ClassOfSvc findUniqueClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException {
	   return classOfSvcService.findUniqueClassOfSvc(appContext,classOfSvc);
		
	}

	public CarrierCateringStation findUniqueCarrierCateringStation(AppContext appContext, CarrierCateringStation carrierCateringStation) throws DAOException {
	   return carrierCateringStationService.findUniqueCarrierCateringStation(appContext, carrierCateringStation);
		
	}

	// Returns the organisation id the service maps to the carrier id, boxed as Long.
	public Long getOrgIdForCarrier(AppContext ac, Long id) throws DAOException {
	    return carrierService.getOrgIdForCarrier(ac,id);
	}

	@Override
	public CarrierCateringStation getCarrierCateringStationByCode(AppContext appContext, String code) throws ApplicationException {
		return carrierCateringStationService.getCarrierCateringStationByCode(appContext, code);
	}
	
	// Both rate lookups return a boxed Double and signal a missing rate with
	// NoExchangeRateException; this one takes an effective and expiry date pair.
	public Double getExchangeRate(AppContext appContext, long baseCurrencyId, long targetCurrencyId, Date effDate, Date expDate) throws NoExchangeRateException {
		return currencyService.getExchangeRate(appContext, baseCurrencyId, targetCurrencyId, effDate, expDate);
	}

	// Takes one date rather than a pair, and reaches a different service method.
	public Double getExchangeRateBetweenDates(AppContext appContext, long baseCurrencyId, long targetCurrencyId, Date date) throws NoExchangeRateException {
		return currencyService.getExchangeRateBetweenDates(appContext, baseCurrencyId, targetCurrencyId, date);
	}

	// Currency maintenance forwards each entity to currencyService like the other CRUD groups.
	public void createCurrency(AppContext appContext, Currency currency) throws DAOException {
		this.currencyService.createCurrency(appContext, currency);
	}
	public void deleteCurrency(AppContext appContext, Currency currency) throws DAOException {
		this.currencyService.deleteCurrency(appContext, currency);
	}
	public void updateCurrency(AppContext appContext, Currency currency) throws DAOException {
		this.currencyService.updateCurrency(appContext, currency);
	}
	public List<Currency> findCurrency(AppContext appContext, Currency currency) throws DAOException {
		  return this.currencyService.findCurrency(appContext, currency);
	}
	

}
