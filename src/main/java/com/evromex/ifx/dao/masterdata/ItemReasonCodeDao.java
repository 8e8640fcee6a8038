package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.ItemReasonCode;

import java.util.List;

/**
 * Declares the storage operations for ItemReasonCode: create, update and delete, an id lookup that
 * returns either a list or a single entity, a text search, and a lookup by code, each reporting
 * failure as DAOException.
 */
public interface ItemReasonCodeDao {
	public List<ItemReasonCode> getItemReasonCode(AppContext appContext,
			String name, String params) throws DAOException;

	public void createItemReasonCode(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException;

	public List<ItemReasonCode> findItemReasonCodes(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException;

	public void updateItemReasonCode(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException;

	public void deleteItemReasonCode(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException;

	/**
	 * The implementation in this package returns null when no record has the code.
	 */
	public ItemReasonCode getItemReasonByCode(AppContext appContext,String code) throws DAOException;

	public ItemReasonCode findUniqueItemReasonCode(AppContext appContext, ItemReasonCode itemReasonCode) throws DAOException;

}
