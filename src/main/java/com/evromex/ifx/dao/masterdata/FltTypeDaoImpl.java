/*
 * Hibernate implementation of FltTypeDao on GenericDAO: writes delegate to the inherited create,
 * update and delete, and reads build a DetachedCriteria run through findByCriteria.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.FltType;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class FltTypeDaoImpl extends GenericDAO implements FltTypeDao {

	@Override
	public void createFltType(AppContext appContext, FltType fltType)
			throws DAOException {
		super.create(appContext, fltType);

	}

	@Override
	public List<FltType> findFltType(AppContext appContext, FltType fltType)
			throws DAOException {
		// fltTypeId serves as the identifier value for idEq, so at most one row comes back.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(FltType.class).add(Restrictions.idEq(fltType.getFltTypeId())));
	}

	@Override
	public void updateFltType(AppContext appContext, FltType fltType)
			throws DAOException {
		
		super.update(appContext, fltType);

	}

	@Override
	public void deleteFltType(AppContext appContext, FltType fltType)
			throws DAOException {
		super.delete(appContext, fltType);

	}

	@Override
	public List<FltType> getFltType(AppContext ac, String name, String params)
			throws DAOException {
		List<FltType> list = null;
		DetachedCriteria criteria = DetachedCriteria.forClass(FltType.class);
		// Prefix match on internalName with the text upper-cased but no ignoreCase, so 'ab'
		// becomes 'AB%' and case handling is left to the database's LIKE; name must not be null.
		criteria.add(Restrictions.like("internalName", name.toUpperCase() + "%"));
		list = super.findByCriteria(ac, criteria);
		return list;
	}
	
}
