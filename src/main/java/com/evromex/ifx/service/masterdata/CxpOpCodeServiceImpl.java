/*
 * Serves CXP op code lookups by forwarding them to an injected DAO, and turns DAO results into
 * auto-suggest entries. The DAO must be set through the setter before any lookup, because each
 * lookup method calls it directly. getSuggestions first checks the carrier and sales plant
 * parameters when the instance code is "caterer". If they are missing, it returns one error entry
 * and skips the query. Otherwise it maps every returned op code to an id/value/display triple. The
 * lookup methods pass their exceptions on, while getSuggestions logs failures and returns whatever
 * list it has built so far.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.dao.masterdata.CxpOpCodeDao;
import com.evromex.model.masterdata.CxpOpCode;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.party.Carrier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CxpOpCodeServiceImpl implements CxpOpCodeService {

	private final Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Injected through setCxpOpCodeDao and null until then; every method except the setter depends
	 * on it.
	 */
	private CxpOpCodeDao cxpOpCodeDao;

	public void setCxpOpCodeDao(CxpOpCodeDao cxpOpCodeDao) {
		this.cxpOpCodeDao = cxpOpCodeDao;
	}

	public List<CxpOpCode> findOpCodesByCarrierAndSalesOrganization(AppContext appContext, Long salesOrganizationId)
			throws DAOException, InvalidInputException {
		logger.info("Inside CxpOpCodeServiceImpl:: findOpCodesByCarrierAndSalesOrganization");
		return cxpOpCodeDao.findOpCodesByCarrierAndSalesOrganization(appContext, salesOrganizationId);
	}

	public List<CxpOpCode> findOpCodesBasedOnCarrierAndSalesOrg(AppContext ac, Long carrierId,
			Long salesOrganizationId) throws DAOException, InvalidInputException {
		logger.info("Inside CxpOpCodeServiceImpl:: findOpCodesBasedOnCarrierAndSalesOrg");
		return cxpOpCodeDao.findOpCodesBasedOnCarrierAndSalesOrg(ac, carrierId, salesOrganizationId);
	}
	
	@SuppressWarnings("rawtypes")
	public List<AutoSuggestData> getSuggestions(AppContext appContext, String key, Map params) {
		logger.info("CxpOpCodeServiceImpl::getSuggestions:Start");
		AutoSuggestData autoSuggestData = null;
		List<AutoSuggestData> autoCxpOpCodeList = new ArrayList<AutoSuggestData>();
		List<CxpOpCode> cxpOpCodeList = new ArrayList<CxpOpCode>();
		String errMsg = "";
		// These casts and the params lookups run before the try block. A null params map or a
		// non-String value therefore throws straight to the caller instead of being logged.
		String opCarrierId = (String) params.get("opCarrierId");
		String salesPlantBased = (String) params.get("salesPlantBased");
		String salesPlantId = (String) params.get("salesPlantId");
		// A null key or the wildcard "*" becomes the empty string before it reaches the DAO.
		if (key == null || key.equals("*")){
			key = "";
		}	
		try {
			// Validation applies only to the "caterer" instance; other instances go straight to
			// the query. A null instance code throws here and is caught below, which yields an
			// empty list.
			if(appContext.getInstanceCode().equals("caterer")){
				// When salesPlantBased is non-empty, both a carrier and a sales plant are
				// required. For example, salesPlantBased "Y", opCarrierId "12" and salesPlantId ""
				// produce the carrier-and-SalesPlant message.
				if (salesPlantBased!=null && !"".equalsIgnoreCase(salesPlantBased)) {
					if(opCarrierId == null || salesPlantId == null || "".equalsIgnoreCase(salesPlantId) || opCarrierId.equals("")) {
						errMsg = "<img height='18' border='0' src='/ifx/images/assets/Error.png'/>&nbsp;&nbsp;Please select a carrier and SalesPlant!";
					}
					
				}else {
					if(opCarrierId == null || opCarrierId.equals("") ){
						errMsg = "<img height='18' border='0' src='/ifx/images/assets/Error.png'/>&nbsp;&nbsp;&nbsp;Please select a carrier!";
					}
				}
			}
			
			// The error text is HTML, placed in display with id "0" and an empty value. The list
			// then holds that single entry, and no DAO query runs.
			if(!errMsg.equals("") && appContext.getInstanceCode().equals("caterer")){
				autoSuggestData = new AutoSuggestData();
				autoSuggestData.setId("0");
				autoSuggestData.setValue("");
				autoSuggestData.setDisplay(errMsg);
				autoCxpOpCodeList.add(autoSuggestData);
			}else{
				// The DAO receives the normalised key and the whole params map, so any carrier or
				// plant filtering depends on what it reads from params.
				cxpOpCodeList = cxpOpCodeDao.findOpCodesByCarrierAndSalesOrganization(appContext, key, params);
				CxpOpCode cxpOpCode = null;
				 
				for (Iterator<CxpOpCode> itr = cxpOpCodeList.iterator(); itr.hasNext();) {
					cxpOpCode = itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(cxpOpCode.getId()));
					autoSuggestData.setValue(cxpOpCode.getCxpOpCode());
					// Display joins the code and description, so code "A1" with description
					// "Galley" shows as "A1 - Galley", while the value holds only "A1".
					autoSuggestData.setDisplay(cxpOpCode.getCxpOpCode()+" - "+cxpOpCode.getCxpOpCodeDesc());
					autoCxpOpCodeList.add(autoSuggestData);
				}
			}
		} catch (DAOException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}
		logger.info("CxpOpCodeServiceImpl::getSuggestions:End");
		return autoCxpOpCodeList;
	}

	public CxpOpCode findCxpOpCodeById(AppContext appContext, Long id) throws ApplicationException {
		return cxpOpCodeDao.findCxpOpCodeById(appContext, id);
	}

	public CxpOpCode findCxpOpCodeByCode(AppContext appContext, String code) throws ApplicationException {
		return cxpOpCodeDao.findCxpOpCodeByCode(appContext, code);
	}

	public CxpOpCode findDefaultCxpOpCode(AppContext ac, Carrier c, SalesOrgMaster salesOrg)
			throws ApplicationException {
		return cxpOpCodeDao.findDefaultCxpOpCode(ac, c, salesOrg);
	}
}
