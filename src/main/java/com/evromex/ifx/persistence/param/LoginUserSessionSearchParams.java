package com.evromex.ifx.persistence.param;

import com.evromex.ifx.framework.persistence.AbstractParams;
import com.evromex.model.party.Organization;

import java.util.Collection;
import java.util.Date;

/**
 * Search criteria for login user sessions. Every field starts null, and a null or empty text
 * field adds no restriction, except loginstatus, which is always compared.
 */
public class LoginUserSessionSearchParams extends AbstractParams {
	
	private String userName = null;
	private String firstName = null;
	private String lastName = null;
	/**
	 * Ids of the employers to restrict to; resolved into employers before the search.
	 */
	private Collection<Long> organizationIds = null;
	private Collection<Organization> employers = null;
	/**
	 * Sessions logged in on or after this moment.
	 */
	private Date loginDate = null;
	/**
	 * Sessions logged out on or before this moment.
	 */
	private Date logoutDate = null;
	/**
	 * The login status of LoginUserSessionTracker to match.
	 */
	private String loginstatus = null;
	
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}
	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	/**
	 * @return the organizationIds
	 */
	public Collection<Long> getOrganizationIds() {
		return organizationIds;
	}
	/**
	 * @param organizationIds the organizationIds to set
	 */
	public void setOrganizationIds(Collection<Long> organizationIds) {
		this.organizationIds = organizationIds;
	}
	/**
	 * @return the employers
	 */
	public Collection<Organization> getEmployers() {
		return employers;
	}
	/**
	 * @param employers the employers to set
	 */
	public void setEmployers(Collection<Organization> employers) {
		this.employers = employers;
	}
	/**
	 * @return the loginDate
	 */
	public Date getLoginDate() {
		return loginDate;
	}
	/**
	 * @param loginDate the loginDate to set
	 */
	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}
	/**
	 * @return the logoutDate
	 */
	public Date getLogoutDate() {
		return logoutDate;
	}
	/**
	 * @param logoutDate the logoutDate to set
	 */
	public void setLogoutDate(Date logoutDate) {
		this.logoutDate = logoutDate;
	}
	/**
	 * @return the loginstatus
	 */
	public String getLoginstatus() {
		return loginstatus;
	}
	/**
	 * @param loginstatus the loginstatus to set
	 */
	public void setLoginstatus(String loginstatus) {
		this.loginstatus = loginstatus;
	}

}
