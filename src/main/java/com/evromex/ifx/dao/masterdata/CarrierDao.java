/*
 * Declares the carrier persistence contract: create, update and delete of a carrier, a name search
 * that also takes a carrier argument, a list lookup from an example carrier, single lookups by id
 * or by code, and resolution of a carrier's organisation id. Each method takes the AppContext and
 * reports failures as DAOException.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.party.Carrier;

import java.util.List;

public interface CarrierDao {

	public List<Carrier> getCarrier(AppContext appContext, String name,
			String carrier) throws DAOException;

	public void createCarrier(AppContext appContext, Carrier carrier)
			throws DAOException;

	public List<Carrier> findCarriers(AppContext appContext, Carrier carrier)
			throws DAOException;

	public void updateCarrier(AppContext appContext, Carrier carrier)
			throws DAOException;

	public void deleteCarrier(AppContext appContext, Carrier carrier)
			throws DAOException;
	
	public Carrier getCarrierByCarrierCode(AppContext appContext, String code)
			throws DAOException;

	/**
	 * findById and findByCode return one Carrier rather than a list.
	 */
	public Carrier findById(AppContext appContext, Long carrierId)
			throws DAOException;

	public Carrier findByCode(AppContext appContext, String aircraftDamageReason)
			throws DAOException;
	
	/*
	 * Gets the Org id for Carrier.
	 * @param appContext (AppContext object. ).
	 * @param carrierId ( Carrier Id).
	 * @return org id of the carrier.
	 * @throws DAOException
	 */
	public Long getOrgIdForCarrier(AppContext appContext, Long carrierId)
			throws DAOException;
}
