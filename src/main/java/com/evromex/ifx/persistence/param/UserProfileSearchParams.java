package com.evromex.ifx.persistence.param;

import com.evromex.ifx.framework.persistence.AbstractParams;
import com.evromex.model.party.Organization;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialSetComponent;

import java.util.Collection;

/**
 * Search criteria for user profiles. Every field starts null. The Boolean flags are wrapper types,
 * so each can be null as well as true or false.
 */
public class UserProfileSearchParams extends AbstractParams {
	
	private Long userId = null;
	private String userName = null;
	private String firstName = null;
	private String lastName = null;
	private String jobTitle = null;
	private String email = null;
	/**
	 * stationIds holds ids, while employers holds Organization objects.
	 */
	private Collection<Long> stationIds = null;
	private Collection<Organization> employers = null;
	private String department;
	/**
	 * Each flag is three-state: null, TRUE or FALSE.
	 */
	private Boolean accessRequestPending;
	private Boolean activeProfiles;
	private Boolean awaitingOrgApproval;
	/**
	 * Set only through the setter, and stored by reference like the other collections.
	 */
	private Collection<Long> userProfileStatusIds;
	
	private Collection<Organization> permittedOrganizations;
	
	/**
	 * These hold model objects, not ids.
	 */
	private AccessProfile accessProfile = null;
	private CredentialSetComponent credentialSetComponent = null;

	
	
	
	/**
	 * Field initializers run before this body, and these two fields already default to null. The
	 * object is all-null either way.
	 */
	public UserProfileSearchParams() {
		userProfileStatusIds = null;
		permittedOrganizations = null;
	}
	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}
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
	 * @return the jobTitle
	 */
	public String getJobTitle() {
		return jobTitle;
	}
	/**
	 * @param jobTitle the jobTitle to set
	 */
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the stationIds
	 */
	public Collection<Long> getStationIds() {
		return stationIds;
	}
	/**
	 * @param stationIds the stationIds to set
	 */
	public void setStationIds(Collection<Long> stationIds) {
		// The collection is kept by reference, so caller changes after this call remain visible.
		this.stationIds = stationIds;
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
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}
	/**
	 * @param department the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
	}
	/**
	 * @return the accessProfile
	 */
	public AccessProfile getAccessProfile() {
		return accessProfile;
	}
	/**
	 * @param accessProfile the accessProfile to set
	 */
	public void setAccessProfile(AccessProfile accessProfile) {
		this.accessProfile = accessProfile;
	}
	/**
	 * @return the credentialSetComponent
	 */
	public CredentialSetComponent getCredentialSetComponent() {
		return credentialSetComponent;
	}
	/**
	 * @param credentialSetComponent the credentialSetComponent to set
	 */
	public void setCredentialSetComponent(
			CredentialSetComponent credentialSetComponent) {
		this.credentialSetComponent = credentialSetComponent;
	}

	public Boolean getAccessRequestPending() {
		return accessRequestPending;
	}
	public void setAccessRequestPending(Boolean accessRequestPending) {
		this.accessRequestPending = accessRequestPending;
	}
	public Boolean getActiveProfiles() {
		return activeProfiles;
	}
	public void setActiveProfiles(Boolean activeProfiles) {
		this.activeProfiles = activeProfiles;
	}
	public Boolean getAwaitingOrgApproval() {
		return awaitingOrgApproval;
	}
	public void setAwaitingOrgApproval(Boolean awaitingOrgApproval) {
		this.awaitingOrgApproval = awaitingOrgApproval;
	}
	public Collection<Long> getUserProfileStatusIds() {
		return userProfileStatusIds;
	}
	public void setUserProfileStatusIds(Collection<Long> userProfileStatusIds) {
		this.userProfileStatusIds = userProfileStatusIds;
	}
	public Collection<Organization> getPermittedOrganizations() {
		return permittedOrganizations;
	}
	public void setPermittedOrganizations(
			Collection<Organization> permittedOrganizations) {
		this.permittedOrganizations = permittedOrganizations;
	}

}
