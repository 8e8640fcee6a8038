/*
 * Searches customer materials with native SQL, matching the keyword against part id, number,
 * override names and description of active, non-deleted party-role parts. The query is optionally
 * joined to a customer and to a sales distribution. Each result row is mapped by position into a
 * new CustomerMaterial. findCustomerMaterial reuses the search with the part number as keyword and
 * no filters.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.CustomerMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomerMaterialSearchDaoImpl extends GenericDAO implements CustomerMaterialSearchDao  {
	
	public List<CustomerMaterial> findCustomerMaterial(AppContext appContext, CustomerMaterial customerMaterial) throws DAOException {
		// The empty map leaves both joins off, so the part number is used as an ordinary keyword
		// across every part text column rather than as an exact match.
		return getCustomerMaterial(appContext, customerMaterial.getPartNumber(), new HashMap());
	}

	public List<CustomerMaterial> getCustomerMaterial(AppContext appContext,
			String searchKeyword, Map params) throws DAOException {
		logger.info("CustomerMaterialSearchDaoImpl::getCustomerMaterial:Start");
		List list = null;
		StringBuffer sbQuery = new StringBuffer();

		// Filter values may be any object; they are read through toString, and an empty string
		// counts as absent.
		String customerId = (params.get("customerId") != null) ? params.get("customerId").toString() : null;
		String distributionChannelId = (params.get("distributionChannelId") != null) ? params.get("distributionChannelId").toString() : null;
		String salesOrgId = (params.get("salesOrgId") != null) ? params.get("salesOrgId").toString() : null;
		
		boolean is_customer = false;
		if (customerId != null && customerId.length() > 0) {
			is_customer = true;
		}
		
		boolean is_sales_distribution = false;
		// The sales distribution join needs both a channel and a sales org; one without the other
		// adds neither.
		if (distributionChannelId != null && distributionChannelId.length() > 0  && salesOrgId != null && salesOrgId.length() > 0) {
			is_sales_distribution = true;
		}
		
		sbQuery.append("select distinct prp.PART_ID, prt.PART_NBR SPEC_CODE,");
		sbQuery.append(" prp.PART_NBR, prp.OVERRIDE_NAME, prp.OVERRIDE_DESCR");
		sbQuery.append(" from PRTY_ROLE_PART prp, PART prt");
	
		// Extra tables go into the from list here and their join conditions are appended after the
		// keyword clause, so both places test the same flag.
		if (is_customer) { 
			sbQuery.append(" ,cxp_customer_master customer");
		}
		if (is_sales_distribution) {
			sbQuery.append(" ,SALES_DISTRIBUTION salesDist");
		}
		
		sbQuery.append(" where (prp.IS_DELETED = 0 or prp.IS_DELETED is null) and prp.ACTIVE_FLAG = 1 and prt.PART_ID = prp.PART_ID");
		sbQuery.append(" and ( ");
		// PART_ID is matched as a prefix while the other columns match anywhere, so 12 finds part
		// ids starting with 12 but part numbers merely containing it.
		sbQuery.append(" upper(prp.PART_ID) like '");
		sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");
		sbQuery.append(" OR upper(prp.PART_NBR) like '%");	
		sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));		
		sbQuery.append("%'");
		sbQuery.append(" OR upper(prp.OVERRIDE_NAME) like '%");	
		sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");
		sbQuery.append(" OR upper(prp.OVERRIDE_SUBNAME) like '%");	
		sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");
		sbQuery.append(" OR upper(prp.OVERRIDE_DESCR) like '%");	
		sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");
		sbQuery.append(" )");
		
		if (is_customer) { 
			// Ids are parsed as longs before being appended, so a non-numeric filter throws
			// NumberFormatException instead of reaching the SQL.
			sbQuery.append(" and customer.PRTY_ROLE_ID=prp.PRTY_ROLE_ID and CUSTOMER_ID="+Long.parseLong(customerId.trim()));
		}
		if (is_sales_distribution) {
			sbQuery.append(" and salesDist.DISTRIBUTION_CHANNEL_ID="+Long.parseLong(distributionChannelId.trim())+" and salesDist.SALES_ORG_ID="+Long.parseLong(salesOrgId.trim())+"");
			sbQuery.append(" and salesDist.SALES_DISTRIBUTION_ID=prp.SALES_DISTRIBUTION_ID");
		}
		
		list = super.createSQLQuery(appContext, sbQuery.toString());	
		
		List<CustomerMaterial> listCustomerMaterial = new ArrayList<CustomerMaterial>();
		CustomerMaterial customerMaterial = null;
		// Column order follows the select: part id, spec code (the PART table's number), part
		// number, override name, override description; the part id comes back as a database number
		// and is converted through its string form.
		for(Iterator itr = list.iterator(); itr.hasNext(); ) {			
			Object[] object = (Object[])itr.next();
			customerMaterial = new CustomerMaterial();
			customerMaterial.setPartId(Long.valueOf(object[0].toString()));
			customerMaterial.setSpecCode((String)object[1]);
			customerMaterial.setPartNumber((String)object[2]);
			customerMaterial.setOverrideName((String)object[3]);
			customerMaterial.setOverrideDescr((String)object[4]);
			listCustomerMaterial.add(customerMaterial);
		}
		
		logger.info("CustomerMaterialSearchDaoImpl::getCustomerMaterial:End");
		return listCustomerMaterial;
	}
}
