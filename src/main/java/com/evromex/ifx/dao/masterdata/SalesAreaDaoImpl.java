/*
 * Finds SalesArea records by joining them to CustomerSalesArea rows, with each id argument acting
 * as an optional filter in which 0 means no filter. findSalesAreas returns all distinct matches.
 * getSalesArea also ties the sales area to SalesDistribUnit by sales organization and returns only
 * the first match, or null.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.SalesArea;

import java.util.List;

public class SalesAreaDaoImpl extends GenericDAO implements SalesAreaDao{
		
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public List<SalesArea> findSalesAreas(AppContext appContext, Long customerId) throws DAOException {
		
		StringBuffer queryString = new StringBuffer();
		queryString.append("SELECT DISTINCT salesArea from SalesArea salesArea, CustomerSalesArea csa, SalesDistribUnit sdu ");
		queryString.append(" WHERE salesArea.id = csa.salesArea.id ");
		 // customerId is unboxed for the comparison, so it must be non-null; 0 leaves the customer
		 // filter out.
		 if(customerId!=0)
			 queryString.append(" AND csa.cxpCustomerMaster.id = " +customerId);
		
		List<SalesArea> salesAreaList = super.find(appContext,queryString.toString());
				
		return salesAreaList;
	}
	
	/**
	 *{@inheritDoc}
	 * 
	 */
	@SuppressWarnings("unchecked")
	public SalesArea getSalesArea(AppContext appContext, Long customerId,
			Long distributionChannelId, Long divisionId, Long salesPlantId)
			throws DAOException {
		logger.info("Inside of SalesAreaDaoImpl::getSalesArea");
		StringBuffer queryString = new StringBuffer();
		
		queryString.append("SELECT DISTINCT salesArea from SalesArea salesArea, CustomerSalesArea csa, SalesDistribUnit sdu ");
		queryString.append(" WHERE salesArea.id = csa.salesArea.id ");
		queryString.append(" AND sdu.salesOrgMaster.id = salesArea.salesOrgMaster.id ");
		 // Each filter is added only for a non-zero id; for customerId 3, salesPlantId 9 and the
		 // others 0, the query keeps both join conditions and adds only the customer and unit
		 // filters.
		 if(customerId!=0)
			 queryString.append(" AND csa.cxpCustomerMaster.id = " +customerId);
		 if(salesPlantId!=0)
			 queryString.append(" AND sdu.unitMaster.id = " +salesPlantId);
		 if(distributionChannelId!=0)
			 queryString.append(" AND salesArea.distributionChannelMaster.id = " +distributionChannelId);
		 if(divisionId!=0)
			 queryString.append(" AND salesArea.divisionMaster.id = " +divisionId);
		
		List<SalesArea> salesAreaList = super.find(appContext,queryString.toString());
		
		logger.info("salesAreaList::"+salesAreaList.size());
		// The query has no order by, so when several areas match, which one comes first is left to
		// the database.
		if(!salesAreaList.isEmpty())
			return salesAreaList.get(0);
		logger.info("End of SalesAreaDaoImpl::getSalesArea");
		return null;
	}
}
