/*
 * Implements OrganizationDao over GenericDAO: writes pass the entity to the base create, update
 * and delete, findOrganization restricts a criteria query to the entity's id, and getOrganization
 * searches by the start of the legal name.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.party.Organization;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class OrganizationDaoImpl extends GenericDAO implements OrganizationDao {

	public void createOrganization(AppContext appContext, Organization organization)
			throws DAOException {
		super.create(appContext, organization);
	}

	public List<Organization> findOrganization(AppContext appContext, Organization organization)
			throws DAOException {
		return super.findByCriteria(appContext, DetachedCriteria.forClass(Organization.class).add(Restrictions.idEq(organization.getId())));
	}

	public void updateOrganization(AppContext appContext, Organization organization)
			throws DAOException {
		super.update(appContext, organization);
	}

	public void deleteOrganization(AppContext appContext, Organization organization)
			throws DAOException {
		super.delete(appContext, organization);
	}

	public List<Organization> getOrganization(AppContext appContext, String name, String params)
			throws DAOException {
		logger.info("OrganizationDaoImpl::getOrganization:Start");
		List<Organization> list = null;
		StringBuffer sbQuery = new StringBuffer();
		String queryString = null;

		// Only a trailing % is added, so name ab gives 'AB%' and matches legal names that begin
		// with ab in any case; name must be non-null since it is upper-cased.
		sbQuery.append("from Organization organization where upper(organization.legalName) like '");
		sbQuery.append(name.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");

		queryString = sbQuery.toString();

		list = (List<Organization>) super.find(appContext, queryString);

		logger.info("OrganizationDaoImpl::getOrganization:End");
		return list;
	}
}
