/*
 * Hibernate implementation of DivisionMasterDao on top of GenericDAO. Writes delegate unchanged to
 * the inherited create, update and delete. Reads either build a DetachedCriteria against
 * DivisionMaster for findByCriteria or load by id with findById. The two code lookups differ when
 * several rows share a code: the String form returns null, the entity form returns the first row.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.DivisionMaster;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class DivisionMasterDaoImpl extends GenericDAO implements DivisionMasterDao {

	@Override
	public void createDivisionMaster(AppContext appContext,
			DivisionMaster divisionMaster) throws DAOException {
		super.create(appContext, divisionMaster);

	}

	@Override
	public List<DivisionMaster> findDivisionMasters(AppContext appContext,
			DivisionMaster divisionMaster) throws DAOException {

		// Matches on the identifier, so the list is empty or holds one row.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(DivisionMaster.class).add(Restrictions.idEq(divisionMaster.getId())));
	}

	@Override
	public void updateDivisionMaster(AppContext appContext,
			DivisionMaster divisionMaster) throws DAOException {
		super.update(appContext, divisionMaster);

	}

	@Override
	public void deleteDivisionMaster(AppContext appContext,
			DivisionMaster divisionMaster) throws DAOException {
		super.delete(appContext, divisionMaster);
	}

	@Override
	public List<DivisionMaster> getDivisionMaster(AppContext appContext,
			String name, String params) throws DAOException {
		logger.info("DivisionMasterDaoImpl::getDivisionMaster:Start");
		List<DivisionMaster> list = null;
		// Null and '*' turn into the empty string; this must happen before toUpperCase below,
		// which would otherwise throw on null. The empty text then matches every non-null name and
		// code.
		if(name == null || name.equals("*")) name = "";
		DetachedCriteria criteria = DetachedCriteria.forClass(DivisionMaster.class);
		// The name may contain the text anywhere, but the code must start with it, both ignoring
		// case. With 'no', name 'North' matches via '%NO%' and code 'NO1' via 'NO%', while a row
		// with code 'XNO' matches only if its name contains 'no'.
		criteria.add(Restrictions.or(
				Restrictions.like("divisionName", "%" + name.toUpperCase() + "%").ignoreCase(),
				Restrictions.like("divisionCode", name.toUpperCase() + "%").ignoreCase()));
		list = super.findByCriteria(appContext, criteria);
	
		logger.info("DivisionMasterDaoImpl::getDivisionMaster:End");
		return list;
	}

	@Override
	public DivisionMaster getDivisionMasterByCode(AppContext appContext,
			String code) throws DAOException {
		logger.info("DivisionMasterDaoImpl::getDivisionMasterByCode:Start");
		DetachedCriteria criteria = DetachedCriteria.forClass(DivisionMaster.class);
		criteria.add(Restrictions.eq("divisionCode", code));
		List<DivisionMaster> result = super.findByCriteria(appContext, criteria);
		logger.info("DivisionMasterDaoImpl::getDivisionMasterByCode:End");
		// Returns a record only when exactly one row carries the code; none or several give null.
		if(result.size()==1) {return result.get(0);}
		return null;
	}

	@Override
	public DivisionMaster getDivisionMasterById(AppContext appContext,
			DivisionMaster divisionMaster) throws DAOException {
		logger.debug("DivisionMasterDaoImpl::getDivisionMasterById");
		return super.findById(appContext, DivisionMaster.class, divisionMaster.getId());
	}

	public DivisionMaster getDivisionMasterByCode(AppContext ac,
			DivisionMaster division) throws DAOException {
		logger.info("DivisionMasterDaoImpl::getDivisionMasterByCode:Start");
		DetachedCriteria criteria = DetachedCriteria.forClass(DivisionMaster.class);
		// The code is compared as the text String.valueOf gives for the argument's divisionCode.
		criteria.add(Restrictions.eq("divisionCode", String.valueOf(division.getDivisionCode())));
		@SuppressWarnings("unchecked")
		List<DivisionMaster> list = super.findByCriteria(ac, criteria);
		// Tolerates a null list and takes the first row when several match, unlike the String
		// overload.
		if(list != null && list.size() >=1){
			logger.info("DivisionMasterDaoImpl::getDivisionMasterByCode:Start");
			return list.iterator().next();
		}
		return null;
	}

}
