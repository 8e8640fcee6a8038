/*
 * Hibernate implementation of GeoBoundDao on GenericDAO: create and delete delegate directly,
 * update goes through merge, and reads use DetachedCriteria with findByCriteria.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.GeoBound;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class GeoBoundDaoImpl extends GenericDAO implements GeoBoundDao {
	
	private GeoBoundDao geoBoundDao;

	@Override
	public void createGeoBound(AppContext appContext, GeoBound geoBound)
			throws DAOException {
		super.create(appContext, geoBound);

	}

	@Override
	public List<GeoBound> findGeoBound(AppContext appContext, GeoBound geoBound)
			throws DAOException {
		// geoBoundId is the identifier value, so the list holds at most one row.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(GeoBound.class).add(Restrictions.idEq(geoBound.getGeoBoundId())));
	}

	@Override
	public void updateGeoBound(AppContext appContext, GeoBound geoBound)
			throws DAOException {
		super.merge(appContext, geoBound);

	}

	@Override
	public void deleteGeoBound(AppContext appContext, GeoBound geoBound)
			throws DAOException {
		super.delete(appContext, geoBound);
		
	}

	@Override
	public List<GeoBound> getGeoBound(AppContext ac, String name, String params)
			throws DAOException {
		List<GeoBound> list = null;
		DetachedCriteria criteria = DetachedCriteria.forClass(GeoBound.class);
		// Raw SQL fragment in which Hibernate replaces {alias} with the root table alias. The text
		// is upper-cased, given a trailing wildcard and bound as a string parameter, so 'ab'
		// matches ids starting with 'AB'; name must not be null.
		criteria.add(Restrictions.sqlRestriction("{alias}.GEO_BOUND_ID like ?", name.toUpperCase() + "%", Hibernate.STRING));
		list = super.findByCriteria(ac, criteria);
		return list;
	}

}
