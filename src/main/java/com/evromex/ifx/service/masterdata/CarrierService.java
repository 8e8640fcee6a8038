/*
 * Declares carrier operations: create, find by example, update and delete; listing all carriers;
 * lookups by id and by code; and fetching the org id for a carrier id. getSuggestions is inherited
 * from AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.party.Carrier;

import java.util.List;

public interface CarrierService extends AutoSuggest {
	public void createCarrier(AppContext appContext,final Carrier carrier) throws DAOException;
	public List<Carrier> findCarriers(AppContext appContext,final Carrier carrier)throws DAOException;
	public void updateCarrier(AppContext appContext,final Carrier carrier)throws DAOException;
	public void deleteCarrier(AppContext appContext,final Carrier carrier)throws DAOException;
	public List<Carrier> getCarriers(AppContext appContext)throws ApplicationException;
	/**
	 * getCarrierByCode and findCarrierByCode both look up by code, but the implementation routes
	 * them to different DAO methods.
	 */
	public Carrier getCarrierByCode(AppContext appContext, String code) throws ApplicationException;
	public Carrier findCarrierById(AppContext appContext, final Long id) throws ApplicationException;
	public Carrier findCarrierByCode(AppContext appContext, final String code) throws ApplicationException;
	public Long getOrgIdForCarrier(AppContext ac , Long id) throws DAOException;

}
