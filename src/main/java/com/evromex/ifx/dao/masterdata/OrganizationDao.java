package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.party.Organization;

import java.util.List;

/**
 * Declares create, update and delete, an id lookup returning a list, and a name search for
 * Organization records, each reporting failure as DAOException.
 */
public interface OrganizationDao{

	/**
	 * The implementation in this package matches the start of the organization's legal name.
	 */
	public List<Organization> getOrganization(AppContext appContext, String name, String params) throws DAOException;
	public void createOrganization(AppContext appContext, Organization organization) throws DAOException;
	public List<Organization> findOrganization(AppContext appContext, Organization organization) throws DAOException;
	public void updateOrganization(AppContext appContext, Organization organization) throws DAOException;
	public void deleteOrganization(AppContext appContext, Organization organization) throws DAOException;

}
