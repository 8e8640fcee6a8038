/*
 * Hibernate implementation of FlightTypeDao over GenericDAO. Writes delegate directly to the
 * inherited create, update and delete. Searches use DetachedCriteria with findByCriteria, while
 * resolveFlightType and findFlightTypeById run HQL strings through find. Single-record lookups
 * return the first matching row or null.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.flight.FlightType;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class FlightTypeDaoImpl extends GenericDAO implements FlightTypeDao {

	@Override
	public void createFlightType(AppContext appContext, FlightType FlightType)
			throws DAOException {
		super.create(appContext, FlightType);
	}

	@Override
	public List<FlightType> findFlightType(AppContext appContext, FlightType FlightType)
			throws DAOException {

		// Identifier restriction, so the result has at most one element.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(FlightType.class).add(Restrictions.idEq(FlightType.getId())));
	}

	@Override
	public void updateFlightType(AppContext appContext, FlightType FlightType)
			throws DAOException {
		super.update(appContext, FlightType);
	}

	@Override
	public void deleteFlightType(AppContext appContext, FlightType FlightType)
			throws DAOException {
		super.delete(appContext, FlightType);
	}

	@Override
	public List<FlightType> getFlightType(AppContext appContext, String name,
			String params) throws DAOException {
		List<FlightType> list = null;
		// name must not be null, since it is upper-cased here with no null or '*' handling.
		String upperName = name.toUpperCase();
		DetachedCriteria criteria = DetachedCriteria.forClass(FlightType.class);
		// The abbreviation must start with the text, while name or description may contain it
		// anywhere, all ignoring case. For example, 'jet' gives 'JET%' for abbreviation and
		// '%JET%' for the other two.
		criteria.add(Restrictions.or(
				Restrictions.like("abbreviation", upperName + "%").ignoreCase(),
				Restrictions.or(
						Restrictions.like("name", "%" + upperName + "%").ignoreCase(),
						Restrictions.like("description", "%" + upperName + "%").ignoreCase())));
		list = super.findByCriteria(appContext, criteria);
		return list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Long resolveFlightType(AppContext app, Long fltTypeId) throws DAOException {
		String queryString = null;
		StringBuffer sbQuery = new StringBuffer();
		// Ordering by name ascending makes the first row the one with the alphabetically lowest
		// name, and its id is what gets returned below.
		sbQuery.append(" from FlightType flttype order by flttype.name asc ");
		queryString = sbQuery.toString();
		List<FlightType> flightList = super.find(app, queryString);
		if (flightList == null || flightList.size() == 0) {
			return null;
		}
		return flightList.get(0).getId();
	}
	
	public FlightType findFlightTypeById(AppContext appContext, Long id) throws DAOException{
		logger.info("FlightTypeDaoImpl::findFlightTypeById:Start");
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append("from FlightType flt where flt.id=").append(id);
		List<FlightType> list = super.find(appContext, sbQuery.toString());
		// Any match returns the first row; a null or empty list gives null.
		if(list != null && list.size() >= 1){
			logger.info("FlightTypeDaoImpl::findFlightTypeById:End");
			return list.iterator().next();
		}
		return null;
	}
	
	public FlightType findFlightTypeByCode(AppContext appContext, String code)
			throws DAOException {
		logger.info("FlightTypeDaoImpl::findFlightTypeByCode:Start");
		DetachedCriteria criteria = DetachedCriteria.forClass(FlightType.class);
		// Exact equality on abbreviation, without the ignoreCase used in getFlightType; when
		// several rows match, the first is returned.
		criteria.add(Restrictions.eq("abbreviation", String.valueOf(code)));
		List<FlightType> list = super.findByCriteria(appContext, criteria);
		if (list != null && list.size() >= 1) {
			logger.info("FlightTypeDaoImpl::findFlightTypeByCode:End");
			return list.iterator().next();
		}
		return null;
	}

}
