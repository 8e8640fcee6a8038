/*
 * Implements the country DAO on top of GenericDAO. Create, update and delete pass the entity
 * straight to the inherited methods, and find runs a Hibernate criteria query restricted to the
 * entity's id. The keyword search assembles an HQL string and runs it through the inherited find.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.geo.Country;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class CountryDaoImpl extends GenericDAO implements CountryDao { 

	public void createCountry(AppContext appContext, Country config) throws DAOException {
		super.create(appContext, config);
	}
	
	public List<Country> findCountry(AppContext appContext, Country config) throws DAOException {
		
		// Restrictions.idEq matches on the identifier only, so the list holds at most one Country;
		// config must be non-null.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(Country.class).add(Restrictions.idEq(config.getId())));
	}
	
	public void updateCountry(AppContext appContext, Country config) throws DAOException {
		super.update(appContext, config);
	}
	
	public void deleteCountry(AppContext appContext, Country config) throws DAOException {
		super.delete(appContext, config);
	}

	public List<Country> getCountry(AppContext appContext, String searchKeyword,
			String fetchSize) throws DAOException {
		logger.info("CountryDaoImpl::getCountry:Start");
		List<Country> list = null;
		StringBuffer sbQuery = new StringBuffer();
		String queryString = null;

			// searchKeyword must be non-null; it is upper-cased with quotes doubled and used as a
			// prefix on four upper-cased columns joined by or, so ab matches rows where any of
			// isoCode2, isoCode3, name or description starts with AB.
			sbQuery.append("from Country country where ");
			sbQuery.append(" upper(country.isoCode2) like '");
			sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));
			sbQuery.append("%'");
			sbQuery.append(" or ");
			sbQuery.append(" upper(country.isoCode3) like '");
			sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));
			sbQuery.append("%'");
			sbQuery.append(" or ");
			sbQuery.append(" upper(country.name) like '");
			sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));
			sbQuery.append("%'");
			sbQuery.append(" or ");
			sbQuery.append(" upper(country.description) like '");
			sbQuery.append(searchKeyword.toUpperCase().replace("'", "''"));
			sbQuery.append("%'");

		queryString = sbQuery.toString();
	
		list = super.find(appContext, queryString);	
		logger.info("CountryDaoImpl::getCountry:End");
		return list;
	}
}
