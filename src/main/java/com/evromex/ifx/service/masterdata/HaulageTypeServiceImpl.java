/*
 * Backs haulage type master data with an injected HaulageTypeDao, and most public methods hand
 * their arguments straight to it and return its result or propagate its exception. getSuggestions
 * normalises the search key and converts DAO results into AutoSuggestData entries, logging and
 * swallowing any failure. retrieveHaulageTypes goes through a private helper that keys the lookup
 * on the context's prtyRoleId and wraps failures in ApplicationException. The DAO field starts as
 * null and has to be set with setHaulageTypeDao before any call.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.HaulageTypeDao;
import com.evromex.model.masterdata.HaulageType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class HaulageTypeServiceImpl extends GenericService implements HaulageTypeService{
    protected final Logger logger = Logger.getLogger(this.getClass());

    private HaulageTypeDao haulageTypeDao = null;

    public void createHaulageType(AppContext appContext, HaulageType haulageType)
            throws DAOException {
        haulageTypeDao.createHaulageType(appContext, haulageType);
    }

    public List<HaulageType> findHaulageType(AppContext appContext, HaulageType haulageType)
            throws DAOException {
        return haulageTypeDao.findHaulageType(appContext, haulageType);
    }

    public HaulageType findUniqueHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException {
         return haulageTypeDao.findUniqueHaulageType(appContext, haulageType);
    }

    public void updateHaulageType(AppContext appContext, HaulageType haulageType)
            throws DAOException {
        haulageTypeDao.updateHaulageType(appContext, haulageType);
    }

    public void deleteHaulageType(AppContext appContext, HaulageType haulageType)
            throws DAOException {
        haulageTypeDao.deleteHaulageType(appContext, haulageType);
    }

    public HaulageTypeDao getHaulageTypeDao() {
        return haulageTypeDao;
    }

    public void setHaulageTypeDao(HaulageTypeDao haulageTypeDao) {
        this.haulageTypeDao = haulageTypeDao;
    }

    /**
     * A null key or "*" becomes the empty string before the DAO search, so "*" searches the same
     * way as an empty key; the params map is passed through unread.
     */
    public List<AutoSuggestData> getSuggestions(AppContext appContext, String key,
                                                Map params) {
        List<AutoSuggestData> autoSuggestList = new ArrayList<AutoSuggestData>();

        if(key==null || key.equals("*")){
            key="";
        }
        try {

            List<HaulageType> objectList = haulageTypeDao.getHaulageType(appContext, key, params);

            for (Iterator<HaulageType> objItr = objectList.iterator(); objItr.hasNext();) {
                HaulageType haulageType = objItr.next();

                AutoSuggestData autoSuggestData = new AutoSuggestData();
                autoSuggestData.setId(String.valueOf(haulageType.getId()));
                autoSuggestData.setValue(haulageType.getHaulageCode());
                // Display is "code - name", e.g. code "H1" and name "Main" give "H1 - Main".
                autoSuggestData.setDisplay(haulageType.getHaulageCode()+" - "+haulageType.getHaulageName());
                autoSuggestList.add(autoSuggestData);
            }
        } catch (DAOException e) {
            logger.error(e);
        } catch (Exception e) {
            logger.error(e);
        }

        return autoSuggestList;
    }

    public List<HaulageType> retrieveHaulageTypes(AppContext appContext) throws ApplicationException {
        return getHaulageType(appContext);
    }
    
    /**
     * Without a prtyRoleId in the context the DAO is skipped and an empty list is returned. Every
     * exception, including an ApplicationException thrown by the DAO, is wrapped in a new
     * ApplicationException, so callers see one extra layer of cause.
     */
    private List<HaulageType> getHaulageType(AppContext appContext) throws ApplicationException {
        List<HaulageType> haulageTypeList = null;
        try {
            Long prtyRoleId = appContext.getPrtyRoleId();
            if (prtyRoleId != null) {
                haulageTypeList = getHaulageTypeDao().getHaulageType(appContext, prtyRoleId);
            } else {
                haulageTypeList = new ArrayList<HaulageType>(0);
            }
            return haulageTypeList;
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    public Long resolveHaulageType(AppContext ap, Long haulageTypeId) throws ApplicationException {
        return haulageTypeDao.resolveHaulageType(ap, haulageTypeId);
    }

    public HaulageType getHaulageTypeByCode(AppContext ac, String code) throws ApplicationException {
        HaulageType haulageType = haulageTypeDao.getHaulageTypeByCode(ac, code);
        return haulageType;
    }

}
