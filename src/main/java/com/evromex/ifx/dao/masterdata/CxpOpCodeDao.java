/*
 * Declares op code lookups by carrier and sales organisation, by id, by code, and for the default
 * op code of a carrier and sales org. Every method can throw DAOException.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.CxpOpCode;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.party.Carrier;

import java.util.List;
import java.util.Map;

public interface CxpOpCodeDao {
	
	List<CxpOpCode> findOpCodesByCarrierAndSalesOrganization(AppContext appContext,Long salesOrganizationId) throws DAOException;
	
	List<CxpOpCode> findOpCodesBasedOnCarrierAndSalesOrg(AppContext ac,Long carrierId,Long salesOrganizationId) throws DAOException,InvalidInputException;
	
	/**
	 * This overload differs from the Long one by taking a search string and a parameter map. The
	 * implementation reads its carrier, sales org and sales plant filters from that map.
	 */
	List<CxpOpCode> findOpCodesByCarrierAndSalesOrganization(AppContext appContext,String autoSuggestStr,Map params) throws DAOException;

	public CxpOpCode findCxpOpCodeById(AppContext ac, Long id) throws DAOException;
	
	public CxpOpCode findCxpOpCodeByCode(AppContext ac,String code) throws DAOException;
	
    CxpOpCode findDefaultCxpOpCode(AppContext ac,Carrier carrier, SalesOrgMaster salesOrgMaster) throws DAOException;
}
