/*
 * Declares two sales-area lookups. One returns the single SalesArea for a customer, distribution
 * channel, division and sales plant; the other lists a customer's sales areas.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.SalesArea;

import java.util.List;

public interface SalesAreaService {
	public SalesArea getSalesArea(AppContext context, Long customerId, Long distributionChannelId, Long divisionId, Long salesPlantId)
		throws DAOException;

	public List<SalesArea> findSalesAreas(AppContext context, Long customerId)
		throws DAOException;
}
