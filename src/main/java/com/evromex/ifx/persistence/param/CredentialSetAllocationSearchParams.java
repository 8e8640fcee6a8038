package com.evromex.ifx.persistence.param;

import com.evromex.ifx.framework.persistence.AbstractParams;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Organization;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.UserAccessProfileCredentialSetStatusType;

import java.util.Collection;
import java.util.Date;

/**
 * Search criteria for credential set assignments (the dashboard search). Every field starts null,
 * and a null or empty field adds no restriction. The collections hold model objects, not ids. The
 * date bounds are inclusive.
 */
public class CredentialSetAllocationSearchParams extends AbstractParams {
	
	/**
	 * Organizations owning the credential set.
	 */
	private Collection<Organization> csOwnerOrgs = null;
	/**
	 * An assignment passes if its credential set is owned by one of these organizations or its
	 * user is employed by one of them; set to the organizations an administrator administers.
	 */
	private Collection<Organization> csAccessableOrgs = null;
	/**
	 * Employers of the assigned user.
	 */
	private Collection<Organization> userOrg = null;
	private Collection<CredentialSet> credentialSets = null;
	private Collection<AccessProfile> accessProfiles = null;
	private UserAccessProfileCredentialSetStatusType status = null;
	private String username = null;
	private String firstName = null;
	private String lastName = null;
	private String jobTitle = null;
	private String department = null;
	/**
	 * Home stations of the assigned user.
	 */
	private Collection<Station> stations = null;
	/**
	 * Bounds of the assignment (creation) date.
	 */
	private Date assignmentDateStart = null;
	private Date assignmentDateEnd = null;
	/**
	 * Bounds of the approval date.
	 */
	private Date approvalDateStart = null;
	private Date approvalDateEnd = null;
	
	/**
	 * @return the csOwnerOrgs
	 */
	public Collection<Organization> getCsOwnerOrgs() {
		return csOwnerOrgs;
	}
	/**
	 * @param csOwnerOrgs the csOwnerOrgs to set
	 */
	public void setCsOwnerOrgs(Collection<Organization> csOwnerOrgs) {
		this.csOwnerOrgs = csOwnerOrgs;
	}
	/**
	 * @return the csAccessableOrgs
	 */
	public Collection<Organization> getCsAccessableOrgs() {
		return csAccessableOrgs;
	}
	/**
	 * @param csAccessableOrgs the csAccessableOrgs to set
	 */
	public void setCsAccessableOrgs(Collection<Organization> csAccessableOrgs) {
		this.csAccessableOrgs = csAccessableOrgs;
	}
	/**
	 * @return the userOrg
	 */
	public Collection<Organization> getUserOrg() {
		return userOrg;
	}
	/**
	 * @param userOrg the userOrg to set
	 */
	public void setUserOrg(Collection<Organization> userOrg) {
		this.userOrg = userOrg;
	}
	/**
	 * @return the credentialSets
	 */
	public Collection<CredentialSet> getCredentialSets() {
		return credentialSets;
	}
	/**
	 * @param credentialSets the credentialSets to set
	 */
	public void setCredentialSets(Collection<CredentialSet> credentialSets) {
		this.credentialSets = credentialSets;
	}
	/**
	 * @return the accessProfiles
	 */
	public Collection<AccessProfile> getAccessProfiles() {
		return accessProfiles;
	}
	/**
	 * @param accessProfiles the accessProfiles to set
	 */
	public void setAccessProfiles(Collection<AccessProfile> accessProfiles) {
		this.accessProfiles = accessProfiles;
	}
	/**
	 * @return the status
	 */
	public UserAccessProfileCredentialSetStatusType getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(UserAccessProfileCredentialSetStatusType status) {
		this.status = status;
	}
	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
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
	 * @return the stations
	 */
	public Collection<Station> getStations() {
		return stations;
	}
	/**
	 * @param stations the stations to set
	 */
	public void setStations(Collection<Station> stations) {
		this.stations = stations;
	}
	/**
	 * @return the assignmentDateStart
	 */
	public Date getAssignmentDateStart() {
		return assignmentDateStart;
	}
	/**
	 * @param assignmentDateStart the assignmentDateStart to set
	 */
	public void setAssignmentDateStart(Date assignmentDateStart) {
		this.assignmentDateStart = assignmentDateStart;
	}
	/**
	 * @return the assignmentDateEnd
	 */
	public Date getAssignmentDateEnd() {
		return assignmentDateEnd;
	}
	/**
	 * @param assignmentDateEnd the assignmentDateEnd to set
	 */
	public void setAssignmentDateEnd(Date assignmentDateEnd) {
		this.assignmentDateEnd = assignmentDateEnd;
	}
	/**
	 * @return the approvalDateStart
	 */
	public Date getApprovalDateStart() {
		return approvalDateStart;
	}
	/**
	 * @param approvalDateStart the approvalDateStart to set
	 */
	public void setApprovalDateStart(Date approvalDateStart) {
		this.approvalDateStart = approvalDateStart;
	}
	/**
	 * @return the approvalDateEnd
	 */
	public Date getApprovalDateEnd() {
		return approvalDateEnd;
	}
	/**
	 * @param approvalDateEnd the approvalDateEnd to set
	 */
	public void setApprovalDateEnd(Date approvalDateEnd) {
		this.approvalDateEnd = approvalDateEnd;
	}

}
