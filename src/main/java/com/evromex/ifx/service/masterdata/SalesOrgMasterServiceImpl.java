/*
 * Implements the sales-organization service over an injected SalesOrgMasterDAO, which must be set
 * with setSalesOrgMasterDAO before any call. Most methods forward straight to the DAO and let
 * DAOException propagate. The all-orgs list and the distribution-unit lookup instead wrap any
 * exception in an ApplicationException holding its text. getSuggestions builds autocomplete
 * entries from a key-filtered DAO lookup and logs errors instead of throwing.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.SalesOrgMasterDAO;
import com.evromex.model.masterdata.SalesArea;
import com.evromex.model.masterdata.SalesDistribUnit;
import com.evromex.model.masterdata.SalesOrgMaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SalesOrgMasterServiceImpl extends GenericService implements SalesOrgMasterService {

	protected final Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Starts null. getSuggestions reads it through the getter while the other methods use the
	 * field directly, so overriding getSalesOrgMasterDAO changes only suggestions.
	 */
	private SalesOrgMasterDAO salesOrgMasterDAO = null;
	
	public void createSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException {
		salesOrgMasterDAO.createSalesOrgMaster(appContext, salesOrgMaster);
	}
	
	public List<SalesOrgMaster> findSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException {
		return salesOrgMasterDAO.findSalesOrgMaster(appContext, salesOrgMaster);
	}

	public void updateSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException {
		salesOrgMasterDAO.updateSalesOrgMaster(appContext, salesOrgMaster);
	}

	public void deleteSalesOrgMaster(AppContext appContext, SalesOrgMaster salesOrgMaster) throws DAOException {
		salesOrgMasterDAO.deleteSalesOrgMaster(appContext, salesOrgMaster);
	}
    
    /**
     * params is never read. The DAO gets the normalized key and an empty string as its third
     * argument.
     */
    public List<AutoSuggestData> getSuggestions(AppContext appContext, String key, Map<String, String> params) {

		logger.info("SalesOrgMasterServiceImpl::getSuggestions:Start");
        List<AutoSuggestData> autoSuggestList = new ArrayList<AutoSuggestData>();
        List<SalesOrgMaster> salesOrgMasterList = null;

        if (key == null || key.equals("*")) {
            key = ""; // put wildcard to match everything
        }
        try {
            salesOrgMasterList = getSalesOrgMasterDAO().getSalesOrgMaster(appContext, key, "");
            
            // A null or empty result leaves the returned list empty rather than null.
            if( salesOrgMasterList!=null && salesOrgMasterList.size()!=0){
            	AutoSuggestData	autoSuggestData = null;
            	SalesOrgMaster	salesOrgMaster = new SalesOrgMaster();
				for (Iterator<SalesOrgMaster> itr = salesOrgMasterList.iterator(); itr.hasNext();) {
					salesOrgMaster = itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(salesOrgMaster.getId()));
					autoSuggestData.setValue(salesOrgMaster.getSalesOrgCode());
					// Code "1000" with description "North" displays "1000 - North", while the
					// value is the code alone.
					autoSuggestData.setDisplay(salesOrgMaster.getSalesOrgCode() + " - " + salesOrgMaster.getSalesOrgDesc());
					autoSuggestList.add(autoSuggestData);
				}
            }           
        } catch (DAOException e) {
			// Logged only, so a caller cannot tell a lookup failure from no matches.
			logger.error(e);
        } catch (Exception e) {
			logger.error(e);
        }
		logger.info("SalesOrgMasterServiceImpl::getSuggestions:End");
        return autoSuggestList;
    }
    
    public java.util.List<SalesOrgMaster> getSalesOrgMaster(
			AppContext appContext) throws ApplicationException {
		logger.info("SalesOrgMasterServiceImpl::getSalesOrgMaster");
		try {		
			// Any exception, checked or runtime, becomes an ApplicationException whose message is
			// the original's toString. The original is not passed on as a cause.
			return salesOrgMasterDAO.getSalesOrgMaster(appContext);
		} catch (Exception e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}
	}
    
    public SalesOrgMaster getSalesOrgMaster(AppContext appContext,
			Long salesPlantId, Long distributionChannelId) throws DAOException {
		SalesOrgMaster salesOrg = salesOrgMasterDAO.getSalesOrgMaster(
				appContext, salesPlantId, distributionChannelId);
		return salesOrg;
	}

	public SalesOrgMasterDAO getSalesOrgMasterDAO() {
		return salesOrgMasterDAO;
	}

	public void setSalesOrgMasterDAO(SalesOrgMasterDAO salesOrgMasterDAO) {
		this.salesOrgMasterDAO = salesOrgMasterDAO;
	}
	
	public java.util.List<SalesDistribUnit> getSalesDistribUnit(
			AppContext appContext, Long salesPlantId)
			throws ApplicationException {
		try {
			// Uses the same wrapping as the all-orgs list, so failures surface only as
			// ApplicationException.
			return salesOrgMasterDAO.getSalesDistribUnit(appContext,
					salesPlantId);
		} catch (Exception e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}
	}
	
	/**
	 * Calls the same DAO method as getSalesOrgMaster with plant and channel ids, passing
	 * unitMasterId in the plant-id position.
	 */
	public SalesOrgMaster getSalesOrg(AppContext appContext, Long unitMasterId,
			Long distribChannelId) throws ApplicationException, DAOException {
		return salesOrgMasterDAO.getSalesOrgMaster(appContext, unitMasterId, distribChannelId);
	}
        
    /**
     * Leaves the matching of the whole SalesArea object to the DAO.
     */
    public SalesOrgMaster getSalesOrg(AppContext appContext, SalesArea salesarea) throws DAOException {
		return salesOrgMasterDAO.getSalesOrg(appContext, salesarea);
	}
    
    public SalesOrgMaster getSalesOrgMasterByCode(
			AppContext appContext, String salesOrgCode) throws DAOException {
		return salesOrgMasterDAO.getSalesOrgMasterByCode(appContext, salesOrgCode);
	}
    

}
