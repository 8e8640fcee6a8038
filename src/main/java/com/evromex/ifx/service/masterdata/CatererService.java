/*
 * Declares caterer operations: create, find by example, update and delete; listing all caterers;
 * listing caterers for one carrier catering station; and a lookup that takes a Caterer object.
 * getSuggestions comes from AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.party.Caterer;

import java.util.List;

public interface CatererService extends AutoSuggest {
	public void createCaterer(AppContext appContext,final Caterer caterer) throws DAOException;
	public List<Caterer> findCaterers(AppContext appContext,final Caterer caterer)throws DAOException;
	public void updateCaterer(AppContext appContext,final Caterer caterer)throws DAOException;
	public void deleteCaterer(AppContext appContext,final Caterer caterer)throws DAOException;
	public List<Caterer> getCaterers(AppContext appContext)throws ApplicationException;
	/**
	 * Takes the whole CarrierCateringStation object rather than an id.
	 */
	public List<Caterer> getCaterersByStation(AppContext appContext, CarrierCateringStation ccs)throws ApplicationException;
	public Caterer getCatererById(AppContext appContext, Caterer caterer)throws ApplicationException;
	
}
