/*
 * Implements the sales-area lookups by passing every argument unchanged to an injected
 * SalesAreaDao and returning its result, so DAOExceptions reach the caller as thrown.
 * setSalesAreaDao must be called first, since the field starts null.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.dao.masterdata.SalesAreaDao;
import com.evromex.model.masterdata.SalesArea;

import java.util.List;

public class SalesAreaServiceImpl implements SalesAreaService { 

	private SalesAreaDao salesAreaDao;
	public void setSalesAreaDao(SalesAreaDao salesAreaDao) {
		this.salesAreaDao = salesAreaDao;
	}
	
	public SalesArea getSalesArea(AppContext context, Long customerId, Long distributionChannelId, Long divisionId, Long salesPlantId)
		throws DAOException {
		return salesAreaDao.getSalesArea(context, customerId, distributionChannelId, divisionId, salesPlantId);
		
	}

	public List<SalesArea> findSalesAreas(AppContext context, Long customerId)
		throws DAOException {
		return salesAreaDao.findSalesAreas(context, customerId);
	}

}
