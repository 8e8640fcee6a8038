/*
 * Declares create, find, update and delete operations for Organization records, each taking the
 * caller's AppContext and throwing DAOException, plus the AutoSuggest method. Only
 * findOrganization returns data: a list of organizations.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.party.Organization;

import java.util.List;

public interface OrganizationService extends AutoSuggest {

	public abstract void createOrganization(AppContext appContext, Organization organization)
			throws DAOException;

	public abstract List<Organization> findOrganization(AppContext appContext, Organization organization)
			throws DAOException;

	public abstract void updateOrganization(AppContext appContext, Organization organization)
			throws DAOException;

	public abstract void deleteOrganization(AppContext appContext, Organization organization)
			throws DAOException;

}
