/*
 * Declares persistence for carrier catering stations, the records that tie a carrier, a caterer
 * and a station together. Besides plain create, update, delete and id lookups, it offers a
 * filtered text search, a match on the carrier, caterer and station triple, a lookup by code, a
 * lookup that loads the caterer, and a method that gathers station and organisation ids for a set
 * of stations.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface CarrierCateringStationDao {

	/**
	 * name is matched against the station code, the station name and the caterer name, and "*"
	 * means no text filter; params may carry comma-separated id lists under station, caterer and
	 * stationAuthz, and the implementation returns raw rows rather than entities.
	 */
	public List<CarrierCateringStation> getCarrierCateringStation(
			AppContext appContext, String name, Map params)
			throws DAOException;

	public void createCarrierCateringStation(AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException;

	public List<CarrierCateringStation> findCarrierCateringStation(
			AppContext appContext, CarrierCateringStation carrierCateringStation)
			throws DAOException;

	public void updateCarrierCateringStation(AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException;

	public void deleteCarrierCateringStation(AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException;
	
	/**
	 * Returns CateringStation which has same station, same Carrier and same
	 * Caterer.
	 * @param appContext
	 *            AppContext Object
	 * @param carrier
	 *            carrier is Carrier Object
	 * @param caterer
	 *            caterer is Caterer Object
	 * @param station
	 *            station is Station Object
	 * @return Returns List Object.
	 * @throws DAOException
	 */
	
	public List<CarrierCateringStation> findCarrierCateringStation(AppContext appContext,Carrier carrier,Caterer caterer,Station station)throws DAOException ;

	public CarrierCateringStation getCarrierCateringStationWithCaterer(Long CarrierCateringStationId) throws DAOException;

	/**
	 * The returned map has the keys stationIds and orgIds.
	 */
	public Map<String, Set<Long>> getStationAndOrgIdsForCCSIds(AppContext ac, List<Long> ccsIds) throws DAOException;

	public CarrierCateringStation findUniqueCarrierCateringStation(
			AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException;

	public CarrierCateringStation getCarrierCateringStationByCode(AppContext ac,String code) throws DAOException;

}
