/*
 * Declares the data-access contract for Caterer records. It covers create, update and delete of
 * single entities, lookup by id, and searches that filter caterers by a search string, by an
 * owning carrier, or by carrier and catering station. Every method takes the caller's AppContext
 * and reports failures as DAOException.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.party.Caterer;

import java.util.List;

public interface CatererDao {
	public List<Caterer> getCaterer(AppContext appContext,String searchString,String params) throws DAOException;
	public List<Caterer> findCatererByCarrier(AppContext appContext,String inputKey,String prtyRole,String params) throws DAOException;
	public void createCaterer(AppContext appContext, Caterer caterer) throws DAOException;
	public List<Caterer> findCaterers(AppContext appContext, Caterer caterer) throws DAOException;
	public void updateCaterer(AppContext appContext, Caterer caterer) throws DAOException;
	public void deleteCaterer(AppContext appContext, Caterer caterer) throws DAOException;
	public List<Caterer> getCaterersByStation(AppContext appContext, String key,
			CarrierCateringStation carrierCateringStation) throws DAOException;
	public Caterer getCatererById(AppContext ac, Caterer caterer)throws DAOException;
}
