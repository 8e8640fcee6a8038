/*
 * Contract for customer lookup. It offers a list search driven by a criteria map and a sort map,
 * auto-suggest through AutoSuggest, and single CxpCustomerMaster lookups by id or by code, where
 * the key travels inside the customer object passed in.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.CxpCustomerMaster;

import java.util.List;
import java.util.Map;

public interface CustomerSearchService extends AutoSuggest
{
	public List getCustomerSearchList(Map iMap, Map sortMap)
			throws ApplicationException, InvalidInputException;

	public CxpCustomerMaster getCxpCustomerMasterById(AppContext ac, CxpCustomerMaster customer) throws DAOException;

	public CxpCustomerMaster getCxpCustomerMasterByCode(AppContext appContext, CxpCustomerMaster customer)
			throws ApplicationException;
}
