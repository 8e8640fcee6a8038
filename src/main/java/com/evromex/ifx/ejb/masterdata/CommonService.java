package com.evromex.ifx.ejb.masterdata;

import com.evromex.ifx.service.masterdata.AircraftTypeMasterService;
import com.evromex.ifx.service.masterdata.CarrierCateringStationService;
import com.evromex.ifx.service.masterdata.CarrierService;
import com.evromex.ifx.service.masterdata.CatererService;
import com.evromex.ifx.service.masterdata.ClassOfSvcService;
import com.evromex.ifx.service.masterdata.CodeValueService;
import com.evromex.ifx.service.masterdata.CountryService;
import com.evromex.ifx.service.masterdata.CurrencyService;
import com.evromex.ifx.service.masterdata.CxpAircraftConfigRuleService;
import com.evromex.ifx.service.masterdata.CxpOpCodeService;
import com.evromex.ifx.service.masterdata.LanguageService;
import com.evromex.ifx.service.masterdata.StationService;
import com.evromex.ifx.service.masterdata.TimeZoneWrapperService;
import com.evromex.ifx.service.masterdata.UnitMasterService;
import com.evromex.ifx.service.masterdata.UnitOfMeasureService;

import javax.ejb.Remote;

/**
 * Aggregates the various master data service interfaces into a single remote interface.
 */
@Remote
public interface CommonService
    extends
        UnitMasterService,
        AircraftTypeMasterService,
        ClassOfSvcService,
        StationService,
        CodeValueService,
        CarrierService,
        CatererService,
        CountryService,
        UnitOfMeasureService,
        TimeZoneWrapperService,
        LanguageService,
        CxpOpCodeService,
        CxpAircraftConfigRuleService,
        CarrierCateringStationService,
        CurrencyService
{
}
