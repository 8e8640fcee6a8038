/*
 * Defines the service contract for distribution channel master data: create, find, update and
 * delete, list lookups by optional name and params, and single-record lookups by code or id. By
 * extending AutoSuggest it also supplies suggestion entries to auto-complete inputs.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.RecordNotFoundException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.DistributionChannelMaster;

import java.util.List;

public interface DistributionChannelMasterService extends AutoSuggest{
	void createDistributionChannelMaster(AppContext appContext, DistributionChannelMaster distributionChannel) throws DAOException;

	List<DistributionChannelMaster> findDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannel) throws DAOException;

	void updateDistributionChannelMaster(AppContext appContext, DistributionChannelMaster distributionChannel) throws DAOException;

	void deleteDistributionChannelMaster(AppContext appContext, DistributionChannelMaster distributionChannel) throws DAOException;

	/**
	 * Returns every channel with no name or params filter; the implementation passes nulls for
	 * both to the DAO.
	 */
	List<DistributionChannelMaster> getDistributionChannels(AppContext appContext)throws ApplicationException;

	/**
	 * The name and params strings are handed to the DAO as they are; DAO and other failures reach
	 * the caller wrapped as ApplicationException.
	 */
	List<DistributionChannelMaster> getDistributionChannels(AppContext appContext,String name, String params) throws ApplicationException;

	DistributionChannelMaster getDistributionChannelMasterByCode(AppContext appContext, String code) throws DAOException;

	/**
	 * In the shown implementation, a missing record raises RecordNotFoundException rather than
	 * returning null.
	 */
	DistributionChannelMaster getDistributionChannelMasterById(AppContext appContext,
			DistributionChannelMaster distributionChannel) throws DAOException, RecordNotFoundException;
}
