/*
 * Wraps GeoBound persistence: create, find, update and delete pass their arguments unchanged to an
 * injected GeoBoundDao and propagate its DAOException. getSuggestions turns a DAO lookup into
 * AutoSuggestData entries without throwing DAOException. The DAO is set through setGeoBoundDao and
 * has to be in place before these calls, as none checks it for null.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.GeoBoundDao;
import com.evromex.ifx.model.masterdata.GeoBound;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeoBoundServiceImpl extends GenericService implements GeoBoundService {

    private GeoBoundDao geoBoundDao;

    public void createGeoBound(AppContext appContext, GeoBound geoBound)
            throws DAOException {
        geoBoundDao.createGeoBound(appContext, geoBound);
    }

    public List<GeoBound> findGeoBound(AppContext appContext, GeoBound geoBound)
            throws DAOException {
        return geoBoundDao.findGeoBound(appContext, geoBound);
    }

    public void updateGeoBound(AppContext appContext, GeoBound geoBound)
            throws DAOException {
        geoBoundDao.updateGeoBound(appContext, geoBound);
    }

    public void deleteGeoBound(AppContext appContext, GeoBound geoBound)
            throws DAOException {
        geoBoundDao.deleteGeoBound(appContext, geoBound);
    }

    public GeoBoundDao getGeoBoundDao() {
        return geoBoundDao;
    }

    public void setGeoBoundDao(GeoBoundDao geoBoundDao) {
        this.geoBoundDao = geoBoundDao;
    }

    /**
     * Reads only the first entry the params iterator returns; its key and value are cast to
     * String, and a ClassCastException from that cast is not caught. An empty map returns an empty
     * list without a DAO call, and params itself must not be null.
     */
    public List<AutoSuggestData> getSuggestions(AppContext ac, String key,
            Map params) {
        /* Used to populate the auto suggest */
        String keys = null;
        String values = null;

        List<AutoSuggestData> autoGeoBoundList = new ArrayList<AutoSuggestData>();
        List<GeoBound> timeZoneList = new ArrayList<GeoBound>();
        AutoSuggestData autoSuggestData = null;
        GeoBound geoBound = new GeoBound();
        try {
            Set set = params.entrySet();
            Iterator i = set.iterator();
            Map.Entry mapEntry;
            if (i.hasNext()) {
                mapEntry = (Map.Entry) i.next();
                keys = (String) mapEntry.getKey();
                values = (String) mapEntry.getValue();
            } else {
                return autoGeoBoundList;
            }

            // Only the key "geoBound" triggers a lookup, and any other key gives an empty list;
            // for params {"geoBound": "A"} and key "B" the DAO receives (ac, "B", "A").
            if (keys.equals("geoBound")) {
                timeZoneList = geoBoundDao.getGeoBound(ac, key, values);
                Iterator<GeoBound> itr = timeZoneList.iterator();
                while (itr.hasNext()) {
                    geoBound = itr.next();
                    autoSuggestData = new AutoSuggestData();
                    // Each result's id becomes the suggestion id in string form.
                    autoSuggestData.setId(String.valueOf(geoBound.getGeoBoundId()));
                    autoSuggestData.setValue(geoBound.getCreatedByUserName());
                    autoSuggestData.setDisplay(geoBound.getUpdatedByUserName());
                    autoGeoBoundList.add(autoSuggestData);
                }
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        return autoGeoBoundList;
    }
}
