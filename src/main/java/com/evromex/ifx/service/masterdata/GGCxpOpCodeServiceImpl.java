/*
 * Serves op-code master data from an injected GGCxpOpCodeDao. findOpCodes passes the context to
 * the DAO and propagates its exceptions. getSuggestions runs a keyed DAO search, turns each
 * GGCxpOpCode into an AutoSuggestData entry and logs its start and end through log4j. The DAO has
 * to be supplied through setGgCxpOpCodeDao before use, because that setter is the only place it is
 * assigned.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.dao.masterdata.GGCxpOpCodeDao;
import com.evromex.model.masterdata.GGCxpOpCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GGCxpOpCodeServiceImpl implements GGCxpOpCodeService {
    private final Logger logger = Logger.getLogger(this.getClass());
    private GGCxpOpCodeDao ggCxpOpCodeDao;

    public void setGgCxpOpCodeDao(GGCxpOpCodeDao ggCxpOpCodeDao) {
        this.ggCxpOpCodeDao = ggCxpOpCodeDao;
    }

   

    public List<GGCxpOpCode> findOpCodes(AppContext appContext) throws DAOException, InvalidInputException {
        logger.info("Inside GGCxpOpCodeServiceImpl:: findOpCodes");
        return ggCxpOpCodeDao.findOpCodes(appContext);
    }

    /**
     * Unlike findOpCodes, this never throws a checked exception: every exception, checked or
     * runtime, is logged and the entries collected up to that point are returned, so a failure
     * part way through the loop gives a partial list.
     */
    @Override
    public List<AutoSuggestData> getSuggestions(AppContext appContext, String key, Map params) {
        logger.info("GGCxpOpCodeServiceImpl::getSuggestions:Start");
        AutoSuggestData autoSuggestData = null;
        List<AutoSuggestData> autoGGCxpOpCodeList = new ArrayList<AutoSuggestData>();
        GGCxpOpCode ggCxpOpCode = null;
        List<GGCxpOpCode> List = new ArrayList<GGCxpOpCode>();
        // A missing key or "*" matches all op codes
        if (key == null || key.equals("*")) {
            key = "";
        }
        try {
           // The whole params map is passed through unread, together with the normalised key.
           List = ggCxpOpCodeDao.findOpCodes(appContext, key, params);
            Iterator<GGCxpOpCode> itr = List.iterator();
            while (itr.hasNext()) {
            	ggCxpOpCode = itr.next();
                autoSuggestData = new AutoSuggestData();
                autoSuggestData.setId(String.valueOf(ggCxpOpCode.getId()));
                autoSuggestData.setValue(ggCxpOpCode.getGgCxpOpCode());
                // Display joins code and description, e.g. code "A1" with description "Load" shows
                // "A1 - Load".
                autoSuggestData.setDisplay(ggCxpOpCode.getGgCxpOpCode() + " - " + ggCxpOpCode.getGgCxpOpCodeDesc());
                autoGGCxpOpCodeList.add(autoSuggestData);
            }
        } catch (DAOException e) {
            logger.error(e);
        } catch (Exception e) {
            logger.error(e);
        }
        logger.info("GGCxpOpCodeServiceImpl::getSuggestions:End");
        return autoGGCxpOpCodeList;
    }
  
}
