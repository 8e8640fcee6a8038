/*
 * Declares the keyword search for customer materials, with optional narrowing filters carried in a
 * parameter map.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.CustomerMaterial;

import java.util.List;
import java.util.Map;

public interface CustomerMaterialSearchDao {

	public List<CustomerMaterial> getCustomerMaterial(AppContext appContext, String searchKeyword, Map params)
					throws DAOException;
}
