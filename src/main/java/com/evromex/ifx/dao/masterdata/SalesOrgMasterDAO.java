/*
 * Declares storage operations and lookups for SalesOrgMaster records, along with a lookup of
 * SalesDistribUnit rows by unit id and of the sales organization for a given SalesArea.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.SalesArea;
import com.evromex.model.masterdata.SalesDistribUnit;
import com.evromex.model.masterdata.SalesOrgMaster;

import java.util.List;

public interface SalesOrgMasterDAO {
    
    public List<SalesOrgMaster> getSalesOrgMaster(AppContext appContext) throws DAOException;

    public List<SalesOrgMaster> getSalesOrgMaster(AppContext appContext, String name, String params) throws DAOException;

    public void createSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException;

    public List<SalesOrgMaster> findSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException;

    public void updateSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException;

    public void deleteSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException;

    /**
     * Three overloads share the name getSalesOrgMaster: one takes only the context, one a name and
     * params, and this one a sales org id with a plant id, returning a single record.
     */
    public SalesOrgMaster getSalesOrgMaster(AppContext appContext, Long salesOrgId, Long plantId) throws DAOException;
    
    public List<SalesDistribUnit> getSalesDistribUnit(AppContext appContext, Long unitId) throws DAOException;
    
    public SalesOrgMaster getSalesOrg(AppContext appContext, SalesArea salesArea) throws DAOException;
    
    public SalesOrgMaster getSalesOrgMasterByCode(AppContext appContext, String code) 
    	throws DAOException;
}
