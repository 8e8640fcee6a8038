/*
 * Backs item reason code master data with an ItemReasonCodeDao set through setItemReasonCodeDao.
 * The CRUD, single-result find, code lookup and full-list methods delegate to it and propagate its
 * exceptions. getSuggestions builds AutoSuggestData entries from the same DAO list query that
 * getItemReasonCodes uses, but logs and swallows failures instead of throwing.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.ItemReasonCodeDao;
import com.evromex.model.masterdata.ItemReasonCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ItemReasonCodeServiceImpl extends GenericService implements ItemReasonCodeService {
    protected final Logger logger = Logger.getLogger(this.getClass());

    private ItemReasonCodeDao itemReasonCodeDao;

    public void createItemReasonCode(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException {
        itemReasonCodeDao.createItemReasonCode(appContext, itemReasonCode);
    }

    public List<ItemReasonCode> findItemReasonCodes(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException {
        return itemReasonCodeDao.findItemReasonCodes(appContext, itemReasonCode);
    }

    public void updateItemReasonCode(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException {
        itemReasonCodeDao.updateItemReasonCode(appContext, itemReasonCode);
    }

    public void deleteItemReasonCode(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException {
        itemReasonCodeDao.deleteItemReasonCode(appContext, itemReasonCode);
    }

    /**
     * The params map is ignored; the DAO query gets the normalised key and an empty string as its
     * third argument. A null key or "*" becomes "", which makes this the same query
     * getItemReasonCodes runs.
     */
    public List<AutoSuggestData> getSuggestions(AppContext appContext,
            String key, Map params) {
        List<AutoSuggestData> autoSuggestList = new ArrayList<AutoSuggestData>();

        List<ItemReasonCode> itemReasonCodeList = null;
        
        if(key==null || key.equals("*")){
            key="";
        }
        try {
            // Goes through getItemReasonCodeDao rather than the field, so a subclass overriding
            // that getter changes which DAO is used here.
            itemReasonCodeList = getItemReasonCodeDao().getItemReasonCode(appContext, key, "");
            AutoSuggestData autoSuggestData = null;
            ItemReasonCode itemReasonCode = new ItemReasonCode();
            
            // A null or empty result leaves the list empty instead of failing on iteration.
            if (itemReasonCodeList != null && itemReasonCodeList.size()!=0) {
                Iterator<ItemReasonCode> itr = itemReasonCodeList.iterator();           
                
                while (itr.hasNext()) {
                    itemReasonCode = itr.next();
                    
                    autoSuggestData = new AutoSuggestData();
                    autoSuggestData.setId(String.valueOf(itemReasonCode.getId()));
                    autoSuggestData.setValue(itemReasonCode.getItemReasonCode());
                    // Display is "code - text", e.g. code "R1" with text "Late" gives "R1 - Late".
                    autoSuggestData.setDisplay(itemReasonCode.getItemReasonCode()+" - "+itemReasonCode.getItemText());
                    autoSuggestList.add(autoSuggestData);
                }
            }
        } catch (DAOException e) {
            logger.error(e);
        } catch (Exception e) {
            logger.error(e);
        }

        return autoSuggestList;
    }

    /**
     * Exceptions from the DAO propagate here instead of being logged as in getSuggestions.
     */
    public List<ItemReasonCode> getItemReasonCodes(AppContext appContext) throws ApplicationException {
     return itemReasonCodeDao.getItemReasonCode(appContext, "", "");   
    }
    
    public ItemReasonCode getItemReasonByCode(AppContext ac, String itemReason) throws ApplicationException,
                                                                                          DAOException {
        return itemReasonCodeDao.getItemReasonByCode(ac,itemReason);
    }
    
    public ItemReasonCodeDao getItemReasonCodeDao() {
        return itemReasonCodeDao;
    }

    public void setItemReasonCodeDao(ItemReasonCodeDao itemReasonCodeDao) {
        this.itemReasonCodeDao = itemReasonCodeDao;
    }

  public ItemReasonCode findUniqueItemReasonCode(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException {
      return itemReasonCodeDao.findUniqueItemReasonCode(appContext, itemReasonCode);
  }
}
