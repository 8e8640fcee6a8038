/*
 * Builds auto-suggest entries for customer materials. It normalises the search key, asks the
 * injected CustomerMaterialSearchDao for matches and keeps only materials that have both a spec
 * code and a part number. Failures are logged rather than thrown, so the caller gets an empty or
 * partial list instead of an exception.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.CustomerMaterialSearchDao;
import com.evromex.model.masterdata.CustomerMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@SuppressWarnings("rawtypes")
public class CustomerMaterialSearchServiceImpl extends GenericService implements
		CustomerMaterialSearchService {

	protected final Logger logger = Logger.getLogger(getClass());
	private CustomerMaterialSearchDao customerMaterialSearchDao ;	
	
	public CustomerMaterialSearchDao getCustomerMaterialSearchDao() {
		return customerMaterialSearchDao;
	}
	public void setCustomerMaterialSearchDao(
			CustomerMaterialSearchDao customerMaterialSearchDao) {
		this.customerMaterialSearchDao = customerMaterialSearchDao;
	}
	
	@Override
	public List<AutoSuggestData> getSuggestions(AppContext appContext,String key, Map params) {
		logger.info("CustomerMaterialSearchServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoCustomerMaterialList = new ArrayList<AutoSuggestData>();
		List<CustomerMaterial> customerMaterialList = new ArrayList<CustomerMaterial>();

		//get the string that needs to compare for suggesstions
		if(key == null || key.equals("*")){
			// A null key or the wildcard "*" becomes the empty string before it reaches the DAO.
			key = "";
		} 	    
		
		try{
			//Getting all parameters
			String values  = (String)  params.get("customerMaterial");
			// The DAO is given a new empty map, not the caller's params.
			Map parameters = new HashMap();
			customerMaterialList = customerMaterialSearchDao.getCustomerMaterial(appContext,key, parameters);
			 
			 if(customerMaterialList!=null &&( customerMaterialList.size() > 0)){
					AutoSuggestData autoSuggestData =  null;
					
					CustomerMaterial customerMaterial = null;
					Iterator<CustomerMaterial> itr = customerMaterialList.iterator();
					while(itr.hasNext())
					{
						customerMaterial = itr.next();
						// A material whose spec code or part number is null or empty is skipped.
						// Otherwise the spec code becomes the id, and the part number becomes both
						// the value and the display.
						if(customerMaterial.getSpecCode() != null && customerMaterial.getSpecCode().length()>0 && customerMaterial.getPartNumber() != null && customerMaterial.getPartNumber().length() > 0 ){
							autoSuggestData = new AutoSuggestData();
							autoSuggestData.setId(customerMaterial.getSpecCode());
							autoSuggestData.setValue(customerMaterial.getPartNumber());
							autoSuggestData.setDisplay(customerMaterial.getPartNumber());
							autoCustomerMaterialList.add(autoSuggestData);
						}
					}					
					
			}
			
		}
		catch(DAOException e){
			logger.error(e);
		}
		catch(Exception e){
			// Any other Exception, including runtime ones, is also logged, and the list built so
			// far is returned.
			logger.error(e);
		}
		logger.info("CustomerMaterialSearchServiceImpl::getSuggestions:End");
		return autoCustomerMaterialList;
	}	
}
