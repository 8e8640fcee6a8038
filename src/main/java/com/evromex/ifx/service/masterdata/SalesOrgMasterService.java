/*
 * Declares the sales-organization master operations: create, find, update and delete, and
 * single-record lookups by plant and channel, by sales area or by code. It also covers a list of
 * all sales orgs, the distribution units of a sales plant, and the AutoSuggest method. The list,
 * distribution-unit and getSalesOrg methods declare ApplicationException; the others declare
 * DAOException.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.SalesDistribUnit;
import com.evromex.model.masterdata.SalesOrgMaster;

import java.util.List;

public interface SalesOrgMasterService extends AutoSuggest {
	public void createSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException;
	
	public List<SalesOrgMaster> findSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException;

    public void updateSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException;

    public void deleteSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException;

    public java.util.List<SalesOrgMaster> getSalesOrgMaster(AppContext appContext)
			throws ApplicationException;
    
    /**
     * Takes the same plant-and-channel pair as the id-based getSalesOrg overload, and the
     * implementation answers both with the same DAO call.
     */
    public com.evromex.model.masterdata.SalesOrgMaster getSalesOrgMaster(com.evromex.framework.model.AppContext appContext, Long salesPlantId, Long distributionChannelId)
	throws com.evromex.framework.exception.DAOException;
    
    public java.util.List<SalesDistribUnit> getSalesDistribUnit(AppContext appContext,Long salesPlantId)
	throws com.evromex.framework.exception.ApplicationException;
    
    public com.evromex.model.masterdata.SalesOrgMaster getSalesOrg(com.evromex.framework.model.AppContext appContext, com.evromex.model.masterdata.SalesArea salesArea)
    throws ApplicationException;

    public com.evromex.model.masterdata.SalesOrgMaster getSalesOrg(com.evromex.framework.model.AppContext appContext, Long unitMasterId, Long distribChannelId)
    throws ApplicationException;

    /**
     * Finds one sales org by its code instead of by ids.
     */
    public SalesOrgMaster getSalesOrgMasterByCode(
			AppContext appContext, String salesOrgCode) throws DAOException;

}
