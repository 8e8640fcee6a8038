/*
 * Contract for operation-code lookups with auto-suggest. It offers CxpOpCode lists for a carrier,
 * or for a carrier and a sales organization, single codes by id or by code string, and a default
 * code picked for a given carrier and sales organization.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.CxpOpCode;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.party.Carrier;

import java.util.List;

public interface CxpOpCodeService extends AutoSuggest {
	/**
	 * Takes only a carrier id, and the method below adds a sales organization id.
	 */
	List<CxpOpCode> findOpCodesByCarrierAndSalesOrganization(
			AppContext appContext, Long carrierId)
			throws DAOException, InvalidInputException;	
	
	List<CxpOpCode> findOpCodesBasedOnCarrierAndSalesOrg(
			AppContext appContext, Long carrierId, Long salesOrgId)
			throws DAOException, InvalidInputException;
	
	public CxpOpCode findCxpOpCodeById(AppContext ac, Long opCodeId) throws ApplicationException;
	public CxpOpCode findCxpOpCodeByCode(AppContext ac, String opCodeCode) throws ApplicationException;
	
	public CxpOpCode findDefaultCxpOpCode(AppContext ac, Carrier carrier, SalesOrgMaster salesOrg) throws ApplicationException;
}
