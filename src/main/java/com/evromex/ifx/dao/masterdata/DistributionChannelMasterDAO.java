/*
 * Declares create, update, delete and find operations on DistributionChannelMaster. It also
 * declares a search that takes a search string and a type string, and single lookups by code and
 * by a passed entity. Every method can throw DAOException.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.DistributionChannelMaster;

import java.util.List;

public interface DistributionChannelMasterDAO {

	/**
	 * Takes both the search text and a separate type string; the result is always a list.
	 */
	public List<DistributionChannelMaster> getDistributionChannelMaster(AppContext appContext,String searchStr,String stype)throws DAOException;
	public void createDistributionChannelMaster(AppContext appContext,DistributionChannelMaster distributionChannelMaster) throws DAOException;
	public List<DistributionChannelMaster> findDistributionChannelMaster(AppContext appContext,DistributionChannelMaster distributionChannelMaster)throws DAOException;
	public void updateDistributionChannelMaster(AppContext appContext,DistributionChannelMaster distributionChannelMaster)throws DAOException;
	public void deleteDistributionChannelMaster(AppContext appContext,DistributionChannelMaster distributionChannelMaster) throws DAOException;
	public DistributionChannelMaster getDistributionChannelMasterByCode(AppContext appContext, String code)
	throws DAOException;
	/**
	 * Receives the lookup key inside a DistributionChannelMaster instead of as a bare id.
	 */
	public DistributionChannelMaster getDistributionChannelMasterById(AppContext appContext, DistributionChannelMaster distributionChannelMaster)
	throws DAOException;
}
