/*
 * Declares customer lookups: a search driven by input and option maps that returns
 * CustomerSearchDataHolder rows and takes no AppContext, a keyword auto-suggest over
 * CxpCustomerMaster, and two single-record fetches each keyed by a CxpCustomerMaster argument.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.CustomerSearchDataHolder;
import com.evromex.model.masterdata.CxpCustomerMaster;

import java.util.List;
import java.util.Map;

public interface CustomerSearchDAO {

	public List<CustomerSearchDataHolder> getCustomerSearchList(
			Map searchInputs, Map options) throws DAOException;

	public List<CxpCustomerMaster> getCustomerSearchAutoSuggestList(
			AppContext appContext, String searchKeyword, String fetchSize)
			throws DAOException;

	public CxpCustomerMaster getCxpCustomerMasterById(AppContext appContext,
			CxpCustomerMaster customerMaster) throws DAOException;
	
	public CxpCustomerMaster getCxpCustomerMasterByCode(AppContext appContext,
			CxpCustomerMaster customerMaster) throws DAOException;
}
