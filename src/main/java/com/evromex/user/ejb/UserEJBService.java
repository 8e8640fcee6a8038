/*
 * Declares the remote contract for user management. It covers profile lookup, saving and status
 * changes, password and access-request handling, and assigning access profiles to users and
 * credential sets to those assignments. It also covers prefix suggestions and login session
 * tracking. Because of @Remote, parameters and results cross each call by value, so a caller sees
 * changes only through returned values. UserEJB implements this interface by forwarding every call
 * to another bean of the same type.
 */
package com.evromex.user.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.persistence.param.LoginUserSessionSearchParams;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.LoginUserSessionTracker;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserAccessProfileCredentialSetStatusType;
import com.evromex.model.security.UserProfile;
import com.evromex.model.security.UserProfileStatusType;
import com.evromex.user.dto.CredentialSetSearchDetails;
import com.evromex.user.dto.UserProfileDTO;
import com.evromex.user.dto.UserSearchDetails;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.Remote;

@Remote
public interface UserEJBService {

	/**
	 * A fixed name for this service; nothing declared in this interface reads it.
	 */
	public static final String CONTEXT_KEY = "userEJBService";
	
	public UserProfile getUserProfile(String username) throws ApplicationException;
	public Collection<UserProfileStatusType> getUserProfileStatuses() throws ApplicationException;
	/**
	 * Takes the flat UserProfileDTO and returns a UserProfile model object; loadUserProfileDTO
	 * goes the other way, from a username to the DTO.
	 */
	public UserProfile saveUserProfile(UserProfileDTO up, Long curUserId) throws ApplicationException;
	public UserProfileDTO loadUserProfileDTO(String username) throws ApplicationException;
	public UserProfile verifyAccountEmail(String username, String verificationCode) throws ApplicationException;
	public void approveUserOrganization(String username, Long organizationId, Long curUserId) throws ApplicationException;
	public void rejectUserOrganization(String username, Long organizationId, Long curUserId) throws ApplicationException;

	/**
	 * Both searches take a criteria object plus curUserId and return one PageableResults page
	 * rather than a full collection.
	 */
	public PageableResults<UserProfile> searchUserProfile(UserSearchDetails userSearchDetails, Long curUserId) throws ApplicationException;
	public PageableResults<UserAccessProfileCredentialSet> searchCredentialSetAssignments(CredentialSetSearchDetails userSearchDetails, Long curUserId) throws ApplicationException;
	

	public void deactivateUserProfile(String username, Long curUserId) throws ApplicationException;
	public void activateUserProfile(String username, Long curUserId) throws ApplicationException;
	
	public void updateUserPassword(String username, String password, Long curUserId) throws ApplicationException;
	public String resetUserPassword(String username, Long curUserId) throws ApplicationException;
	public String getActiveAccessRequest(String username) throws ApplicationException;
	public void clearAccessRequest(String username, Long curUserId) throws ApplicationException;
	public void setAccessRequest(String username,  String accessRequest, Long curUserId) throws ApplicationException;
	public Collection<AccessProfile> getAssignableAccessProfiles(Long curUserId) throws ApplicationException;
	public Collection<AccessProfile> suggestAssignableAccessProfiles(String startWith, Long curUserId) throws ApplicationException;
	public Collection<UserAccessProfile> getUserAccessProfiles(String username) throws ApplicationException;
	public Collection<UserAccessProfileCredentialSetStatusType> getUserAccessProfileCredentialSetStatuses() throws ApplicationException;
	public UserAccessProfileCredentialSet getUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId) throws ApplicationException;

	/**
	 * Links a username to an access profile id over a from/to date range. The update, remove,
	 * activate and deactivate methods below then address that link by its own id.
	 */
	public UserAccessProfile assignUserAccessProfile(String username, Long AccessProfileId, Date fromDate, Date toDate, Long curUserId) throws ApplicationException;
	public UserAccessProfile getUserAccessProfile(Long accessProfileId) throws ApplicationException;
	public void updateUserAccessProfile(Long UserAccessProfileId, Date fromDate, Date toDate, Long curUserId) throws ApplicationException;
	public void removeUserAccessProfile(Long UserAccessProfileId, Long curUserId) throws ApplicationException;
	public void deactivateUserAccessProfile(Long userAccessProfileId, Long curUserId) throws ApplicationException;
	public void activateUserAccessProfile(Long userAccessProfileId, Long curUserId) throws ApplicationException;

	
	/**
	 * Credential sets hang off a user access profile: they are listed and assigned by
	 * userAccessProfileId. Each assignment is then approved, rejected, updated, removed, activated
	 * or deactivated by its own userAccessProfileCredentialSetId.
	 */
	public Collection<UserAccessProfileCredentialSet> getUserAccessProfileCredentialSets(Long userAccessProfileId) throws ApplicationException;
	public Collection<CredentialSet> suggestAssignableCredentialSets(String startsWith, Long accessProfileId, Long curUserId) throws ApplicationException;
	public UserAccessProfileCredentialSet assignUserAccessProfileCredentialSets(Long userAccessProfileId, Long credentialSetId, Date effDate, Date expDate, Long curUserId) throws ApplicationException;
	public UserAccessProfileCredentialSet approveUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException;
	public UserAccessProfileCredentialSet rejectUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException;
	
	/**
	 * This is the only update method in the interface that returns a value, a Boolean.
	 */
	public Boolean updateUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Date fromDate, Date toDate, Long curUserId) throws ApplicationException;
	public void removeUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException;
	public void deactivateUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException;
	public void activateUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException;

	
	
	/**
	 * These suggest methods take only a startsWith prefix, unlike the assignable variants above
	 * that also take curUserId.
	 */
	public Collection<AccessProfile> suggestAccessProfiles(String startsWith) throws ApplicationException;
	public Collection<UserProfile> suggestUsers(String startsWith) throws ApplicationException;
	public Collection<Task> suggestTasks(String startsWith) throws ApplicationException;
	

	/**
	 * This overloaded pair differs only by the extra curUserId argument.
	 */
	public Collection<CredentialSet> suggestCredentialSet(String startsWith) throws ApplicationException;
	public Collection<CredentialSet> suggestCredentialSet(String startsWith, Long curUserId) throws ApplicationException;


	/**
	 * These two methods have the same parameters and return type and names that differ by one
	 * letter, so an implementation must keep them apart.
	 */
	public List<UserAccessProfile> getUserAccessProfilesByUserName(String username) throws ApplicationException;
	public List<UserAccessProfile> getUserAccessProfileByUserName(String username) throws ApplicationException;

	/**
	 * Records a LoginUserSessionTracker against a username; getLoginUserSessionTracker reads one
	 * back by session id, and getLoginUsers pages through them by search params.
	 */
	public void inserLoginUserSession(String username, LoginUserSessionTracker lus) throws ApplicationException;
	public LoginUserSessionTracker getLoginUserSessionTracker(String sessionId) throws ApplicationException;
	public PageableResults<LoginUserSessionTracker> getLoginUsers(LoginUserSessionSearchParams loginUserSessionSearchParams) throws ApplicationException;




}
