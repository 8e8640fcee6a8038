package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.SalesArea;

import java.util.List;

public interface SalesAreaDao {
	/**
	 * 
	* method  : findSalesAreas
	* purpose : Find the SalesAreas for a customer
	* @param appContext
	* @param customerId
	* @return List of SalesAreas
	* @throws DAOException 
	* 
	 */
	public List<SalesArea> findSalesAreas(AppContext appContext, Long customerId) throws DAOException;
	
	/**
	 *
	* method  : getSalesArea
	* purpose : to Get SalesArea by customerId,DistributionChannelId,DivisionId and SalesPlantId.
	* @param appContext
	* @param customerId
	* @param distributionChannelId
	* @param divisionId
	* @param salesPlantId
	* @return SalesArea object
	* @throws DAOException
	 */
	public SalesArea getSalesArea(AppContext appContext, Long customerId,
			Long distributionChannelId, Long divisionId, Long salesPlantId)
			throws DAOException;
	
}
