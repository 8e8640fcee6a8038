/*
 * Declares the operations on carrier catering station records: create, update and delete; lookups
 * by example object, by carrier, caterer and station, by Long id with its caterer, and by code;
 * and a mapping from a list of Long ids to a map of String keys to sets of Long ids. Extending
 * AutoSuggest adds getSuggestions. Most methods declare DAOException, while the id mapping and the
 * lookup by code declare ApplicationException.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface CarrierCateringStationService extends AutoSuggest {
	public void createCarrierCateringStation(AppContext appContext, final CarrierCateringStation carrierCateringStation) throws DAOException;
	public List<CarrierCateringStation> findCarrierCateringStation(AppContext appContext, final CarrierCateringStation carrierCateringStation) throws DAOException;
	public void updateCarrierCateringStation(AppContext appContext, final CarrierCateringStation carrierCateringStation)throws DAOException ;
	public void deleteCarrierCateringStation(AppContext appContext, final CarrierCateringStation carrierCateringStation)throws DAOException ;
	public List<CarrierCateringStation> findCarrierCateringStation(AppContext appContext, final Carrier carrier, final Caterer caterer,final Station station) throws DAOException;
	/**
	 * The only method here without an AppContext; it looks up a record by a Long id alone.
	 */
	public CarrierCateringStation getCarrierCateringStationWithCaterer(Long CarrierCateringStationId) throws DAOException;
	public Map<String, Set<Long>> getStationAndOrgIdsForCCSIds(AppContext ac, List<Long> ccsIds) throws ApplicationException;
	/**
	 * Returns a single record rather than a list, for the same kind of example object that
	 * findCarrierCateringStation takes.
	 */
	public CarrierCateringStation findUniqueCarrierCateringStation(AppContext appContext, final CarrierCateringStation carrierCateringStation) throws DAOException;
	public CarrierCateringStation getCarrierCateringStationByCode(AppContext appContext, String code) throws ApplicationException;
}
