/*
 * Customer search service that hands list searches and lookups by id or by code straight to an
 * injected CustomerSearchDAO. It turns the DAO's auto-suggest matches into AutoSuggestData
 * entries, with customer codes trimmed and stripped of leading zeros. setCustomerSearchDAO must
 * run before any lookup, because each one dereferences the DAO.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.dao.masterdata.CustomerSearchDAO;
import com.evromex.ifx.model.masterdata.CustomerSearchDataHolder;
import com.evromex.model.masterdata.CxpCustomerMaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@SuppressWarnings("rawtypes")
public class CustomerSearchServiceImpl implements CustomerSearchService{
	
	protected final Logger logger = Logger.getLogger(getClass());	

	private CustomerSearchDAO customerSearchDAO = null;	

	public List getCustomerSearchList(Map iMap, Map sortMap)
			throws ApplicationException, InvalidInputException
	{
		logger.info("CustomerSearchServiceImpl::getCustomerSearchList:Start");	
		List<CustomerSearchDataHolder> custSearchList = null;
		
		// Exceptions from the DAO reach the caller unchanged, and its list is returned as is.
		custSearchList = customerSearchDAO
				.getCustomerSearchList(iMap, sortMap);
		logger.info(" CustomerSearchServiceImpl::getCustomerSearchList:End");
		return custSearchList;
	}

	@Override
	public List<AutoSuggestData> getSuggestions(AppContext appContext, String key, Map<String, String> params) {
		
		logger.info("CustomerSearchServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoSuggestList = new ArrayList<AutoSuggestData>();
		List<CxpCustomerMaster> customerSearchList = null;
		//get the string that needs to compare for suggesstions
		if(key == null || key.equals("*")){
			// A null key or "*" becomes the empty string, so the DAO receives the empty string
			// instead.
			key = "";
		} 		
		try{			
			// The third DAO argument is always the empty string.
			customerSearchList = customerSearchDAO.getCustomerSearchAutoSuggestList(appContext,key,"");	
			if(customerSearchList!=null&& customerSearchList.size()!=0){
				AutoSuggestData autoSuggestData =  null;
				CxpCustomerMaster cxpCustomerMaster = new CxpCustomerMaster();
				Iterator<CxpCustomerMaster> itr  = customerSearchList.iterator();
				String customerCode = null;
				while(itr.hasNext()){
					cxpCustomerMaster = itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(cxpCustomerMaster.getId()));
					// The code is trimmed and its leading zeros are removed, so " 000123 " becomes
					// "123" and "0000" becomes "". A null code throws NullPointerException, which
					// the generic catch logs, ending the loop with the entries gathered so far.
					customerCode = cxpCustomerMaster.getCustomerCode().trim();
					customerCode = customerCode.replaceAll("^0*", "");
					autoSuggestData.setValue(customerCode);
					// displayList pairs the cleaned code with the name, for example "123 - Name",
					// while display holds the name alone.
					autoSuggestData.setDisplayList(customerCode+" - "+cxpCustomerMaster.getName1());
					autoSuggestData.setDisplay(cxpCustomerMaster.getName1());
					autoSuggestList.add(autoSuggestData);
				}
			}
		}
		catch(DAOException e){
			logger.error(e);
		}
		catch(Exception e){
			// Any Exception is logged and the partial list is returned instead of being thrown.
			logger.error(e);
		}
		logger.info("CustomerSearchServiceImpl::getSuggestions:End");
		return autoSuggestList;
	}
	
	public CxpCustomerMaster getCxpCustomerMasterById(AppContext ac,
			CxpCustomerMaster customer) throws DAOException{
		return customerSearchDAO.getCxpCustomerMasterById(ac,customer);
	}
	
	public CxpCustomerMaster getCxpCustomerMasterByCode(AppContext ac,
			CxpCustomerMaster customer) throws ApplicationException{
		return customerSearchDAO.getCxpCustomerMasterByCode(ac,customer);
	}	

	public CustomerSearchDAO getCustomerSearchDAO() {
		return customerSearchDAO;
	}

	public void setCustomerSearchDAO(CustomerSearchDAO customerSearchDAO) {
		this.customerSearchDAO = customerSearchDAO;
	}
	
	
}
