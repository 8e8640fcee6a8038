/*
 * Contract for item reason code master data: create, list find, update, delete and a single-result
 * find declare DAOException, getItemReasonCodes declares ApplicationException, and
 * getItemReasonByCode, which looks one entry up from a string, declares both; the suggestion
 * lookup comes from AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.ItemReasonCode;

import java.util.List;

public interface ItemReasonCodeService extends AutoSuggest {

    public void createItemReasonCode(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException;

    public List<ItemReasonCode> findItemReasonCodes(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException;

    public void updateItemReasonCode(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException;

    public void deleteItemReasonCode(AppContext appContext,
            ItemReasonCode itemReasonCode) throws DAOException;
        
    public List<ItemReasonCode> getItemReasonCodes(AppContext appContext) throws ApplicationException;
    
    public ItemReasonCode getItemReasonByCode(AppContext ac, String itemReason) throws ApplicationException, DAOException;

    /**
     * Returns one ItemReasonCode, unlike findItemReasonCodes, which returns a list.
     */
    public ItemReasonCode findUniqueItemReasonCode(AppContext appContext, ItemReasonCode itemReasonCode) throws DAOException;
}
