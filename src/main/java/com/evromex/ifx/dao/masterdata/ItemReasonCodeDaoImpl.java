/*
 * Implements ItemReasonCodeDao on top of GenericDAO. Writes go straight to the base create, update
 * and delete calls. Id lookups use either a Hibernate criteria on the id or findById. The two text
 * lookups build HQL strings with single quotes doubled in the search value, and, unlike the
 * haulage searches, neither limits results to a party role.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.ItemReasonCode;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class ItemReasonCodeDaoImpl extends GenericDAO implements
		ItemReasonCodeDao {

	public void createItemReasonCode(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException {
		super.create(appContext, itemReasonCode);
	}

	public List<ItemReasonCode> findItemReasonCodes(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException {
		return super.findByCriteria(appContext, DetachedCriteria.forClass(ItemReasonCode.class).add(Restrictions.idEq(itemReasonCode.getId())));
	}

	public void updateItemReasonCode(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException {
		super.update(appContext, itemReasonCode);
	}

	public void deleteItemReasonCode(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException {
		super.delete(appContext, itemReasonCode);
	}

	/**
	 * Matches records whose text or code contains name anywhere, ignoring case; name must be
	 * non-null, and the query has no order by, so results come in no set order.
	 */
	public List<ItemReasonCode> getItemReasonCode(AppContext ac, String name,
			String params) throws DAOException {
		List<ItemReasonCode> list = null;
		StringBuffer sbQuery = new StringBuffer();
		String queryString = null;
		// quotes are doubled so the search text stays inside the string literal
		String escapedName = name.toUpperCase().replace("'", "''");

		sbQuery.append("select irc from ItemReasonCode irc where upper(irc.itemText) like '%");
		sbQuery.append(escapedName);
		sbQuery.append("%' or upper(irc.itemReasonCode) like '%");
		sbQuery.append(escapedName);
		sbQuery.append("%'");

		queryString = sbQuery.toString();

		list = (List<ItemReasonCode>) super.find(ac, queryString);

		return list;
	}
	
	/** @param ac 
	 * @param code item reason code 
	 *  
	 * Method : getItemReasonByCode() 
	 * This method returns item reason code by code 
	 * */ 
	public ItemReasonCode getItemReasonByCode(AppContext ac, String code) throws DAOException{ 
		
		StringBuffer itemReasonCodeQuery = new StringBuffer();
		
		itemReasonCodeQuery.append("select irc from ItemReasonCode irc where irc.itemReasonCode= '");
		itemReasonCodeQuery.append(code == null ? null : code.replace("'", "''"));
		itemReasonCodeQuery.append("'");
		
		List<ItemReasonCode> itemReasonCodeList = (List<ItemReasonCode>)super.find(ac, itemReasonCodeQuery.toString());
		
		// When several records share the code, the first one the query returns is used; an empty
		// list yields null.
		ItemReasonCode itemReasonCodeToReturn=itemReasonCodeList.isEmpty() ? null : itemReasonCodeList.iterator().next();
		
		return itemReasonCodeToReturn;
	}

	public ItemReasonCode findUniqueItemReasonCode(AppContext appContext,
			ItemReasonCode itemReasonCode) throws DAOException {
		return super.findById(appContext,
				ItemReasonCode.class, itemReasonCode.getId());
	}

}
