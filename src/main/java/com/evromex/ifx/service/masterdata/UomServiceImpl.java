/*
 * Service layer for Uom records. Create, find, update, delete and the two getUom lookups each hand
 * their arguments unchanged to the injected UomDao and let DAOException reach the caller.
 * getSuggestions runs the text lookup and maps the results to auto-suggest entries. uomDao has to
 * be set through its setter before any method runs.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.UomDao;
import com.evromex.ifx.model.masterdata.Uom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class UomServiceImpl extends GenericService implements UomService {
    private UomDao uomDao;
	protected final Logger logger = Logger.getLogger(getClass());
	
    public void createUom(AppContext appContext, Uom uom)throws DAOException {
    	uomDao.createUom(appContext, uom);
	}
    public List<Uom> findUom(AppContext appContext, Uom uom)throws DAOException {
		return uomDao.findUom(appContext,uom);
	} 
    public void updateUom(AppContext appContext, Uom uom)throws DAOException{
    	uomDao.updateUom(appContext, uom);
	}
    public void deleteUom(AppContext appContext, Uom uom)throws DAOException {
    	uomDao.deleteUom(appContext, uom);
	}
	public UomDao getUomDao() {
		return uomDao;
	}
	public void setUomDao(UomDao uomDao) {
		this.uomDao = uomDao;
	}
	
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params) {
		logger.info("UOMServiceImpl:getSuggestions");
		List<AutoSuggestData> autoUomList = new ArrayList<AutoSuggestData>();
        List<Uom> uomList = new ArrayList<Uom>();
        // The key reaches the DAO as given, including null or "*", with an empty second argument.
        logger.info("THE SEARCH TYPE KEY in UOM_SERVICE_IMPL ======>"+key);  
        try {
        	uomList = uomDao.getUom(ac, key, "");
        	AutoSuggestData autoSuggestData = null;
        	Uom uom = new Uom();
			Iterator<Uom> itr = uomList.iterator();
			while (itr.hasNext()) {
				uom = itr.next();
				autoSuggestData = new AutoSuggestData();
				// Each entry uses the Uom id as text for id and the abbreviation as value. The
				// display joins the abbreviation, " -" and the internal description, so kg and
				// Kilogram give "kg -Kilogram".
				autoSuggestData.setId(String.valueOf(uom.getUomId()));
				autoSuggestData.setValue(uom.getAbbr());
				autoSuggestData.setDisplay(uom.getAbbr() + " -"
						+ uom.getInternalDescr());

				autoUomList.add(autoSuggestData);
			}
        }catch (DAOException e) {
			// On DAOException the trace is printed and the empty list is returned.
			e.printStackTrace();
		}
        
		return autoUomList;
	}
	public Uom getUom(AppContext appContext, long uomId)throws DAOException {
		
		return uomDao.getUom(appContext, uomId);
	}
	public List<Uom> getUom(AppContext appContext, String name, String params)throws DAOException {
		
		return uomDao.getUom(appContext, name, params);
	}

}
