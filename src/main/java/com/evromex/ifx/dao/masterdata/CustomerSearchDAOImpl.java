/*
 * Runs customer master lookups as HQL strings: a filtered, sorted and paged search that turns each
 * row into a CustomerSearchDataHolder, a code-or-name match for auto suggest, and single-customer
 * fetches by id and by code. Each query is built by string concatenation, and every free-text
 * value first goes through escapeLiteral, which doubles its single quotes before the value is
 * placed inside quotes. GenericDAO's find, findById and getPaginatedElements run the queries, and
 * no state is shared between calls except the logger.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.PageModel;
import com.evromex.ifx.model.masterdata.CustomerSearchDataHolder;
import com.evromex.model.masterdata.CxpCustomerMaster;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CustomerSearchDAOImpl extends GenericDAO implements
		CustomerSearchDAO {
    
    protected final Logger logger = Logger.getLogger(this.getClass());	

    /**
     * Based on the search criteria passed gets the Customer search List.
     */
	public List<CustomerSearchDataHolder> getCustomerSearchList(Map inputParams,Map sortParams) throws DAOException {
		// The map keys read below are the contract with callers. salesOrg and division must be
		// present because they are split without a null check, while every other filter is skipped
		// when it is null or empty.
		logger.info("CustomerSearchDAOImpl::getCustomerSearchList::Start");
		String airLine = (String) inputParams.get("airline");
	    String customerDescription = (String) inputParams.get("customerDesc");
	    String searchterm = (String) inputParams.get("searchTerm");
	    String salesOraganization = (String) inputParams.get("salesOrg");
	    String distributionchannel = (String) inputParams.get("dbchannel");
	    String division = (String) inputParams.get("division");
	    String country = (String) inputParams.get("country");
	    // Splitting on commas lets several sales orgs be searched at once; only the first division
	    // entry is ever used in the query.
	    String[] salesOraganizations = salesOraganization.split(",");
	    String[] salesDivision = division.split(",");
	    String division1=salesDivision[0];
	    List custSearchList = new ArrayList();
	    String sortBy = (String)sortParams.get("sortBy");
		String sortOrder = (String)sortParams.get("sortOrder");
	    
	    
		// Kept apart from the rest of the query and appended only if a sort column was added; its
		// bare prefix length is the test for that.
		StringBuilder order=new StringBuilder(" order by ");

		String finalQuery="";
		
		StringBuffer queryFrom=new StringBuffer();
		 
		
		StringBuffer queryWhere=new StringBuffer();
		// The column order here fixes the array indexes read back in the loop below: 0 code, 1
		// sort field, 2 airline code, 3 and 4 address lines, 5 city, 6 airline name, 7 name, 8 id.
		StringBuffer querysb= new StringBuffer(" select  c.customerCode,c.sortField,cr.airlineCode,c.addressLine1,c.addressLine2,c.city,cr.airlineName,c.name1,c.id");

		queryFrom.append(" from CxpCustomerMaster c, CustomerSalesArea csa,Carrier cr");		
		
		// The joins are made in the where clause, so a customer with no sales area or no carrier
		// is not returned, and one with several matching sales areas appears once per match.
		queryWhere.append(" where c.id = csa.cxpCustomerMaster.id");
		queryWhere.append(" and c.carrier.id = cr.id");
		
		if(salesOraganizations!=null && salesOraganizations.length > 0){
			salesOraganization="";
			for(int i=0;i<salesOraganizations.length;i++){
				// Example: salesOrg "1000,2000" builds ",'1000','2000'", and the substring below
				// drops the leading comma to give "'1000','2000'" for the IN list.
				salesOraganization=salesOraganization+",'"+escapeLiteral(salesOraganizations[i])+"'";
			}
			salesOraganization=salesOraganization.substring(1);
			queryWhere.append(" and csa.salesArea.salesOrgMaster.salesOrgCode IN ("+salesOraganization+") ");
		}
		
		if(airLine!=null && !(airLine.equals("")))
			queryWhere.append(" and cr.id = '"+escapeLiteral(airLine)+"'");
		
		if(country!=null && !(country.equals("")))
			queryWhere.append(" and c.ctry.id = '"+escapeLiteral(country)+"'");
	
		if(customerDescription!=null && !(customerDescription.equals("")))
			queryWhere.append(" and upper(c.name1) like '%"+escapeLiteral(customerDescription.toUpperCase())+"%'");
		  
		if(searchterm !=null && !(searchterm.equals("")))
			queryWhere.append(" and upper(c.sortField) like '%"+escapeLiteral(searchterm.toUpperCase())+"%'");
		
		if(distributionchannel!=null && !(distributionchannel.equals("")) && division!=null && !(division.equals(""))){
			queryWhere.append(" and csa.salesArea.distributionChannelMaster.id = '"+escapeLiteral(distributionchannel)+"'");
			queryWhere.append(" and csa.salesArea.divisionMaster.id = '"+escapeLiteral(division1)+"'");
		}
		else{
			if(distributionchannel!=null && !(distributionchannel.equals("")))
				queryWhere.append(" and csa.salesArea.distributionChannelMaster.id = '"+escapeLiteral(distributionchannel)+"'");
			if(division!=null && !(division.equals("")))
				queryWhere.append(" and csa.salesArea.divisionMaster.id = '"+escapeLiteral(division1)+"'");
		}
		
		if( (sortBy != null) && (!sortBy.trim().equals("")) ){
			String sortType="asc";
			// Any sortOrder other than "desc" after trimming, including null, sorts ascending.
			if(sortOrder!=null && sortOrder.trim().equals("desc"))
				sortType="desc";
			
			// UI field names are mapped to query columns here, and the address sort uses both
			// lines. An unrecognised sortBy adds nothing, so no order by clause is emitted.
			if(sortBy.equals("airlineDesc")){					
				logger.info("airlineDesc "+sortType+" Sort"+sortBy);
				order.append(" cr.airlineName "+sortType);
			}
			else if(sortBy.equals("partyId")){
				logger.info("customerCode "+sortType+" Sort"+sortBy);
				order.append(" c.customerCode "+sortType);
							
			}
			else if(sortBy.equals("searchTerm")){	
				logger.info("searchTerm "+sortType+" Sort"+sortBy);
				order.append(" c.sortField "+sortType);			
			}			
			else if(sortBy.equals("airlineCode")){	
				logger.info("airlineCode "+sortType+" Sort"+sortBy);
				order.append(" cr.airlineCode "+sortType);		
			}			
			else if(sortBy.equals("address")){
				logger.info("address "+sortType+" Sort"+sortBy);
				order.append(" c.addressLine1 "+sortType+" ,c.addressLine2 "+sortType);					
			}
			else if(sortBy.equals("city")){
				logger.info("city "+sortType+" Sort"+sortBy);
				order.append(" c.city "+sortType);					
			}
			else if(sortBy.equals("customerDesc")){
				logger.info("customerDesc "+sortType+" Sort"+sortBy);
				order.append(" c.name1 "+sortType);					
			}
			
		}
		// Example: with sortBy "city" and sortOrder "desc" the query ends in " order by  c.city
		// desc". When no sort matched, the builder still holds only its prefix and is dropped.
		finalQuery=querysb.toString()+queryFrom.toString()+queryWhere.toString()+(order.length() > " order by ".length() ? order.toString() : "");
		logger.info("The Final Query:"+finalQuery);
		StringBuffer queryStr = new StringBuffer(finalQuery);	    
	    // The sort map also goes to the pager, whose result list may hold PageModel entries
	    // alongside the Object[] rows.
	    List paginatedList = super.getPaginatedElements(queryStr, sortParams);
	    
	    Iterator iter = paginatedList.iterator();
	    while (iter.hasNext()) {
	    
	    Object obj = iter.next();
        // Paging metadata is passed through unchanged, so callers read it from the same list as
        // the rows.
        if (obj instanceof PageModel) {
        	PageModel pageModel = (PageModel) obj;
        	custSearchList.add(obj);
        }
        else{
				    
	        Object[] value = (Object[]) obj;
	        String partyId = Array.get(value, 0) == null ? "" : Array.get(value, 0).toString();
	        //from UI we can't see the leading zeros. so we need to remove this one
	        partyId = partyId.trim().replaceAll("^0*", ""); 
	        
	        String searchTerm = Array.get(value, 1) == null ? "" : Array.get(value, 1).toString();
	        String airlineCode = Array.get(value, 2) == null ? "" : Array.get(value, 2).toString();
	        String addressLine1 = Array.get(value, 3) == null ? "" : Array.get(value, 3).toString();;
	        String addressLine2 = Array.get(value, 4) == null ? "" : Array.get(value, 4).toString();
	        String city = Array.get(value, 5) == null ? "" : Array.get(value, 5).toString();
	        String airlineDesc = Array.get(value, 6) == null ? "" : Array.get(value, 6).toString();
	        String customerDesc = Array.get(value, 7) == null ? "" : Array.get(value, 7).toString();
	        String customerId = Array.get(value, 8) == null ? "" : Array.get(value, 8).toString();
	                
	        // The two address lines are joined with one space, so two empty lines give " ".
	        CustomerSearchDataHolder customerSearchDataHolder = new CustomerSearchDataHolder(customerId,partyId, searchTerm, airlineCode, addressLine1+" "+addressLine2, city,airlineDesc, customerDesc);            
	        custSearchList.add(customerSearchDataHolder);
	    
        }
		    
	    }
	    logger.info("CustomerSearchDAOImpl::getCustomerSearchList::End");
	    return custSearchList;
	    
	    }
/**
 * Based on the given input parameter, prepares the customer search auto suggest list
 */
	public List<CxpCustomerMaster> getCustomerSearchAutoSuggestList(AppContext appContext,String name,String params)throws DAOException {
		// The search text matches anywhere in the customer code or name, ignoring case. name must
		// not be null, because the escaped value is upper-cased. The select builds
		// CxpCustomerMaster objects that hold only the id, code and name.
		logger.info("CustomerSearchDAOImpl::getCustomerSearchAutoSuggestList::Start");
		List<CxpCustomerMaster> custSearchList = null;
		StringBuffer querySb = new StringBuffer();
		querySb.append("select new CxpCustomerMaster(cm.id,cm.customerCode,cm.name1) from CxpCustomerMaster cm");
		name = escapeLiteral(name);
		
		querySb.append(" where upper(cm.customerCode) like '%"+name.toUpperCase()+"%' or upper(cm.name1) like '%"+name.toUpperCase()+"%' order by cm.customerCode");	
		custSearchList = (List<CxpCustomerMaster >) super.find(appContext,querySb.toString());
		return custSearchList;
	}
	
	/**
	 * Doubles each single quote so the value stays one HQL string literal; for example it's
	 * becomes it''s. A null value is returned as null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public CxpCustomerMaster getCxpCustomerMasterById(AppContext appContext, CxpCustomerMaster customer)
	throws DAOException {
		// The lookup uses the runtime class and the id of the passed customer, so only its id
		// needs to be set.
		return (CxpCustomerMaster)super.findById(appContext, customer.getClass(), customer.getId());
		
	}
	
	
	public CxpCustomerMaster getCxpCustomerMasterByCode(AppContext ac, CxpCustomerMaster customer) throws DAOException {
		logger.info("CustomerSearchDAOImpl::getCxpCustomerMasterByCode:Start");
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append("from CxpCustomerMaster cm");
		// Soft-deleted rows are skipped, and a null flag counts as not deleted.
		sbQuery.append(" where (cm.isDeleted = 0 or cm.isDeleted is null) ");
		sbQuery.append(" and cm.customerCode='").append(escapeLiteral(customer.getCustomerCode())).append("'");
		List<CxpCustomerMaster> list = super.find(ac,sbQuery.toString());
		if (list == null || list.isEmpty())
			return null;
		logger.info("CustomerSearchDAOImpl::getCxpCustomerMasterByCode:End");
		// The query has no order by, so when several live rows share the code any one of them may
		// come back. If there are none, the method returns null.
		return list.iterator().next();

	}
}
