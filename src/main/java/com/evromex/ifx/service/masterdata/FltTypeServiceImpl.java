/*
 * Wraps FltType persistence for callers: create, find, update and delete hand their arguments
 * unchanged to an injected FltTypeDao and let its DAOException propagate. getSuggestions instead
 * turns a DAO lookup into AutoSuggestData entries for an auto-suggest list and never throws a
 * DAOException. The DAO arrives through setFltTypeDao and has to be set before any CRUD call,
 * since none of them checks it for null.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.FltTypeDao;
import com.evromex.ifx.model.masterdata.FltType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FltTypeServiceImpl extends GenericService implements FltTypeService {

    private FltTypeDao fltTypeDao;

    public void createFltType(AppContext appContext, FltType fltType)
            throws DAOException {
        fltTypeDao.createFltType(appContext, fltType);
    }

    public List<FltType> findFltType(AppContext appContext, FltType fltType)
            throws DAOException {
        return fltTypeDao.findFltType(appContext, fltType);
    }

    public void updateFltType(AppContext appContext, FltType fltType)
            throws DAOException {
        fltTypeDao.updateFltType(appContext, fltType);
    }

    public void deleteFltType(AppContext appContext, FltType fltType)
            throws DAOException {
        fltTypeDao.deleteFltType(appContext, fltType);
    }

    public FltTypeDao getFltTypeDao() {
        return fltTypeDao;
    }

    public void setFltTypeDao(FltTypeDao fltTypeDao) {
        this.fltTypeDao = fltTypeDao;
    }

    /**
     * Only the first entry that the params iterator yields is used, so with several entries the
     * chosen one depends on the map's iteration order. Its key and value must be Strings, because
     * a failed cast throws ClassCastException, which is not caught here. An empty map returns an
     * empty list before the DAO is touched, and params itself must not be null.
     */
    public List<AutoSuggestData> getSuggestions(AppContext ac, String key,
            Map params) {
        /* Used to populate the auto suggest */
        String keys = null;
        String values = null;

        List<AutoSuggestData> autoFltTypeList = new ArrayList<AutoSuggestData>();
        List<FltType> fltTypeList = new ArrayList<FltType>();
        AutoSuggestData autoSuggestData = null;
        FltType fltType = new FltType();
        try {
            Set set = params.entrySet();
            Iterator i = set.iterator();
            Map.Entry mapEntry;

            if (i.hasNext()) {
                mapEntry = (Map.Entry) i.next();
                keys = (String) mapEntry.getKey();
                values = (String) mapEntry.getValue();
            } else {
                return autoFltTypeList;
            }

            // Any other key yields an empty list; for example params {"fltType": "A"} with key "B"
            // calls fltTypeDao.getFltType(ac, "B", "A").
            if (keys.equals("fltType")) {
                fltTypeList = fltTypeDao.getFltType(ac, key, values);
                Iterator<FltType> itr = fltTypeList.iterator();
                while (itr.hasNext()) {
                    fltType = itr.next();
                    autoSuggestData = new AutoSuggestData();
                    autoSuggestData
                            .setId(String.valueOf(fltType.getFltTypeId()));
                    autoSuggestData.setValue(fltType.getAbbr());
                    autoSuggestData.setDisplay(fltType.getAbbr());
                    autoFltTypeList.add(autoSuggestData);
                }
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        return autoFltTypeList;
    }
}
