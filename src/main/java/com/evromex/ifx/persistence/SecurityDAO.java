/*
 * Declares the data-access operations for security data: user profiles and their statuses, access
 * profiles, credential sets and their assignment to users, applications, tasks, secret questions,
 * users affected by change notices, and login session tracking. Paged searches take a
 * search-parameter object and return PageableResults. Other lookups take ids, logon names, codes
 * or name prefixes. Every method reports failures as DataAccessException except
 * searchCredentialSetAssignments, which declares ApplicationException.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.security.Securable;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.param.CredentialSetAllocationSearchParams;
import com.evromex.ifx.persistence.param.LoginUserSessionSearchParams;
import com.evromex.ifx.persistence.param.UserProfileSearchParams;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.party.Organization;
import com.evromex.model.party.Party;
import com.evromex.model.party.Person;
import com.evromex.model.portal.Topic;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.AccessRequestStatusType;
import com.evromex.model.security.Application;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.LoginUserSessionTracker;
import com.evromex.model.security.SecretQuestion;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserAccessProfileCredentialSetStatusType;
import com.evromex.model.security.UserProfile;
import com.evromex.model.security.UserProfileStatusType;

import java.util.Collection;
import java.util.List;

public interface SecurityDAO {

	/**
	 * There are two overloads. This one takes an example UserProfile as criteria and returns an
	 * untyped collection; the next takes UserProfileSearchParams and returns a page.
	 */
	public abstract Collection searchUserProfiles(UserProfile criteria)
			throws DataAccessException;

	public abstract PageableResults<UserProfile> searchUserProfiles(
			UserProfileSearchParams params) throws DataAccessException;

	/**
	 * Declares ApplicationException instead of DataAccessException, so callers need a different
	 * catch for this search than for the others.
	 */
	public abstract PageableResults<UserAccessProfileCredentialSet> searchCredentialSetAssignments(
			CredentialSetAllocationSearchParams params)
			throws ApplicationException;

	/**
	 * The String form takes a logon name; an overload below takes the profile's Long id.
	 */
	public abstract UserProfile getUserProfile(String logonName)
			throws DataAccessException;
	
	public abstract UserProfile getUserProfileByEmailAddress(String emailAddress)
			throws DataAccessException;

	public abstract UserProfile getUserProfile(Long userProfileId)
			throws DataAccessException;

	public abstract UserProfile saveUserProfile(UserProfile userProfile)
			throws DataAccessException;

	public abstract UserProfileStatusType getUserProfileStatusType(Long id)
			throws DataAccessException;

	public abstract AccessRequestStatusType getAccessRequestStatusType(Long id)
			throws DataAccessException;

	public abstract Collection auditSearch(String searchString)
			throws DataAccessException;

	public abstract AccessProfile getAccessProfile(Long id)
			throws DataAccessException;

	public abstract CredentialSet getCredentialSet(Long id)
			throws DataAccessException;

	/**
	 * This overload finds a user's access profile for one application, using the user and
	 * application ids. The single-Long overload takes the access profile's own id.
	 */
	public abstract UserAccessProfile getUserAccessProfile(Long userId,
			Long applicationId) throws DataAccessException;

	public abstract UserAccessProfileCredentialSet getUserAccessProfileCredentialSet(
			Long id) throws DataAccessException;

	/**
	 * A credential set status type can be fetched by String code here or by Long id in the
	 * overload below. getUserAccessProfileCredentialSetStatuses lists all of them.
	 */
	public abstract UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType(
			String code) throws DataAccessException;
	
	public abstract Collection<UserAccessProfileCredentialSetStatusType> getUserAccessProfileCredentialSetStatuses() throws DataAccessException;

	public abstract UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType(
			Long id) throws DataAccessException;

	public abstract UserAccessProfile getUserAccessProfile(Long id)
			throws DataAccessException;

	public abstract UserProfile initializeUserProfile(UserProfile userProfile)
			throws DataAccessException;

	/**
	 * Both credential set lookups take an ownerId. The first also narrows by a collection of
	 * organizations; the second narrows by a user id and a role id.
	 */
	public abstract Collection getUserCredentialSets(Collection organizations,
			Long ownerId) throws DataAccessException;

	public abstract Collection getUserCredentialSetsByUser(Long userId,
			Long roleId, Long ownerId) throws DataAccessException;

	public abstract Collection getAccessRequests(Long userId, Long roleId)
			throws DataAccessException;

	public abstract Collection<AccessProfile> getAccessProfiles()
			throws DataAccessException;

	public abstract Collection<AccessProfile> suggestAccessProfiles(
			String startsWith) throws DataAccessException;

	public abstract Collection<UserProfile> suggestUsers(String startsWith)
			throws DataAccessException;

	public abstract Collection<Task> suggestTasks(String startsWith)
			throws DataAccessException;

	public abstract Collection<CredentialSet> getCredentialSets()
			throws DataAccessException;

	public abstract Collection<CredentialSet> suggestCredentialSets(
			String startsWith) throws DataAccessException;

	/**
	 * This overload of the prefix suggestion also narrows the results to the given organizations.
	 */
	public abstract Collection<CredentialSet> suggestCredentialSets(
			String startsWith, Collection<Organization> organizations)
			throws DataAccessException;

	public abstract String getUserTypeByUserName(String userName)
			throws DataAccessException;

	public abstract Collection<AccessProfile> getActiveAccessProfiles() throws DataAccessException;

	public abstract Collection<CredentialSet> getActiveCredentialSets() throws DataAccessException;

	/**
	 * Combines three filters: the user's organizations, one access profile and a name prefix.
	 */
	public abstract Collection<CredentialSet> suggestActiveCredentialSetsByOrgAndAccessProfile(
			Collection<Organization> userOrganizations,
			AccessProfile accessProfile, String startsWith) throws DataAccessException;

	public abstract Collection<AccessProfile> getActiveAccessProfilesByOrg(
			Long ownerId) throws DataAccessException;

	public abstract Collection<AccessProfile> suggestActiveAccessProfilesByOrg(
			Collection<Organization> organizations,
			String startsWith) throws DataAccessException;

	/**
	 * Like the other methods here that leave out public abstract, this one is still public and
	 * abstract, because every interface method is.
	 */
	Collection<Application> getApplications() throws DataAccessException;
	public abstract Collection<SecretQuestion> getSecretQuestions() throws DataAccessException;
	
	/**
	 * Takes a logon name, the same as getUserProfile(String), but is declared as a separate
	 * operation for batch callers.
	 */
	public abstract UserProfile getUserProfileForBatch(String logonName)
			throws DataAccessException;
	
	public abstract Application getApplication(Long appId)
			throws DataAccessException;
	
	public abstract SecretQuestion getSecretQuestion(Long secretQuestionId) throws DataAccessException;
	public abstract Collection<Securable> getSecurablesForCredentialValues(Collection<CredentialValue> credentialValues) throws DataAccessException;
	public abstract Collection<UserProfile> getOrganizationAdministers(Organization organization) throws DataAccessException;
	public abstract Collection<UserProfile> changeNoticeEffectedUserProfiles(ChangeNotice changeNotice) throws DataAccessException;
	public abstract Collection<UserProfile> mailEffectedUserProfiles(ChangeNotice changeNotice) throws DataAccessException;
	public abstract Collection<UserProfileStatusType> getUserProfileStatuses() throws DataAccessException;
	public abstract Collection<Topic> getTopics() throws DataAccessException;	
	public void initializeUserAccessProfiles(UserProfile userProfile)
	throws DataAccessException;
	public abstract Party initializeParty(Party party)
		throws DataAccessException;
	/**
	 * getSecurablesForUser and getStationsForUser take the same four arguments, in this order:
	 * user name, application id, access profile name and permission key.
	 */
	public Collection<Securable> getSecurablesForUser(String userName, 
			Long applicationId, String accessProfileName, String permissionKey) throws DataAccessException;
	public abstract Collection<Securable> getStationsForUser(String userName, 
		Long applicationId, String accessProfileName, String permissionKey) throws DataAccessException;
	public Collection<CredentialSet> getActiveCredentialSetsByTask(String userName,String task) throws DataAccessException;
	
	public List<UserAccessProfile> getUserAccessProfiles(String userName) throws DataAccessException;
	
	/**
	 * Stores a LoginUserSessionTracker. getLoginUserSessionTracker reads one back by session id,
	 * and getLoginUsers pages through them using search parameters.
	 */
	public void inserLoginUserSession(LoginUserSessionTracker userSession) throws DataAccessException;
	
	LoginUserSessionTracker getLoginUserSessionTracker(String sessionId) throws DataAccessException;
	
	public PageableResults<LoginUserSessionTracker> getLoginUsers(LoginUserSessionSearchParams searchParams) throws DataAccessException;
	
	/**
	 * Both authorization lookups name the application with a String, unlike getApplication, which
	 * takes a Long id.
	 */
	public List<Task> getAuthorizedTasks(String userName, String application) throws DataAccessException;
	
	public Person initializePerson(Person person) throws DataAccessException;
	
	public List<Application> getAuthorizedApplication(String userName, String application) throws DataAccessException;
}
