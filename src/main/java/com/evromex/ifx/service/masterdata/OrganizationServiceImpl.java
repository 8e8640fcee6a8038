/*
 * Implements the organization service. The four CRUD calls go unchanged to an injected
 * OrganizationDao, and the DAO's organization lookup is turned into autocomplete entries.
 * setOrganizationDao must run before any call. CRUD failures propagate as DAOException, while
 * getSuggestions logs every exception and returns a list that may be empty.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.dao.masterdata.OrganizationDao;
import com.evromex.model.party.Organization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class OrganizationServiceImpl extends
		com.evromex.framework.service.GenericService implements
		OrganizationService {

	protected final Logger logger = Logger.getLogger(this.getClass());
	private OrganizationDao organizationDao;

	public void createOrganization(AppContext appContext, Organization organization) throws DAOException {

		organizationDao.createOrganization(appContext, organization);
	}

	public List<Organization> findOrganization(AppContext appContext, Organization organization) throws DAOException {

		return organizationDao.findOrganization(appContext, organization);
	}

	public void updateOrganization(AppContext appContext, Organization organization) throws DAOException {
		organizationDao.updateOrganization(appContext, organization);

	}

	public void deleteOrganization(AppContext appContext, Organization organization) throws DAOException {
		organizationDao.deleteOrganization(appContext, organization);
	}

	public OrganizationDao getOrganizationDao() {
		return organizationDao;
	}

	public void setOrganizationDao(OrganizationDao organizationDao) {
		this.organizationDao = organizationDao;
	}

	/**
	 * Reads the "organization" entry from params, which is null if absent, and passes it with the
	 * key to the DAO. Each result becomes an entry whose id is the legal id and whose value and
	 * display are both the legal name.
	 */
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params) {

		logger.info("OrganizationServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoOrganizationList = new ArrayList<AutoSuggestData>();
		List<Organization> organizationList = new ArrayList<Organization>();

		// Null or "*" is sent to the DAO as the empty string, the same normalization the other
		// suggestion services here use.
		if (key == null || key.equals("*")) {
			key = "";
		}
		try {
			String values = (String) params.get("organization");
			organizationList = organizationDao.getOrganization(ac, key, values);

			// A null or empty result skips the loop, so the caller gets an empty list, never null.
			if (organizationList != null && organizationList.size() != 0) {
				AutoSuggestData autoSuggestData = null;
				Organization organization = new Organization();
				for (Iterator<Organization> itr = organizationList.iterator(); itr.hasNext();) {
					organization = itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(organization.getLegalId()));
					autoSuggestData.setValue(organization.getLegalName());
					autoSuggestData.setDisplay(organization.getLegalName());
					autoOrganizationList.add(autoSuggestData);

				}
			}
		} catch (DAOException e) {
			// Exceptions are logged, not rethrown. A null params map or a DAO failure therefore
			// still reaches the End log line and returns the list.
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}

		logger.info("OrganizationServiceImpl::getSuggestions:End");
		return autoOrganizationList;
	}

}
