/*
 * Exposes the user-management operations of UserEJBService as a stateless session bean. Every call
 * is forwarded, with the same arguments, to a UserEJBService bean that Spring injects. No method
 * adds logic, checks or state of its own: results and ApplicationExceptions pass back to the
 * caller unchanged. The delegate field is filled by SpringBeanAutowiringInterceptor when the
 * container sets up each instance, so what each operation actually does is decided entirely by the
 * injected bean.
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

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(name="UserEJB")
@Interceptors(SpringBeanAutowiringInterceptor.class)
public class UserEJB implements UserEJBService {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private UserEJBService userEJBService;
	
	/**
	 * Remote callers send a serialized copy of the DTO, so changes the delegate makes to up are
	 * not seen by the caller; only the returned UserProfile carries results back.
	 */
	@Override
	public UserProfile saveUserProfile(UserProfileDTO up, Long curUserId) throws ApplicationException {
		return userEJBService.saveUserProfile(up, curUserId);
	}

	/**
	 * The returned DTO reaches remote callers as a serialized copy; its read-only date format view
	 * and live address map then belong to that copy, not to the server's object.
	 */
	@Override
	public UserProfileDTO loadUserProfileDTO(String username) throws ApplicationException {
		return userEJBService.loadUserProfileDTO(username);
	}

	@Override
	public UserProfile verifyAccountEmail(String username, String verificationCode) throws ApplicationException {
		return userEJBService.verifyAccountEmail(username, verificationCode);
	}

	@Override
	public void approveUserOrganization(String username, Long organizationId, Long curUserId) throws ApplicationException {
		userEJBService.approveUserOrganization(username, organizationId, curUserId);
	}


	@Override
	public void rejectUserOrganization(String username, Long organizationId, Long curUserId) throws ApplicationException {
		userEJBService.rejectUserOrganization(username, organizationId, curUserId);
	}


	/**
	 * Paging and filtering depend entirely on how the delegate reads userSearchDetails; the page
	 * object is returned without change.
	 */
	@Override
	public PageableResults<UserProfile> searchUserProfile(
			UserSearchDetails userSearchDetails, Long curUserId) throws ApplicationException {
		return userEJBService.searchUserProfile(userSearchDetails, curUserId);
	}

	@Override
	public PageableResults<UserAccessProfileCredentialSet> searchCredentialSetAssignments(CredentialSetSearchDetails credentialSetSearchDetails, Long curUserId) throws ApplicationException {
		return userEJBService.searchCredentialSetAssignments(credentialSetSearchDetails, curUserId);
	}
	/**
	 * Activation and deactivation are independent pass-throughs; this bean does not look at the
	 * current status before forwarding either one.
	 */
	@Override
	public void activateUserProfile(String username, Long curUserId) throws ApplicationException {
		userEJBService.activateUserProfile(username, curUserId);
	}

	@Override
	public void deactivateUserProfile(String username, Long curUserId) throws ApplicationException {
		userEJBService.deactivateUserProfile(username, curUserId);
	}

	@Override
	public UserProfile getUserProfile(String username) throws ApplicationException {
		return userEJBService.getUserProfile(username);
	}
	
	/**
	 * Whatever String the delegate produces is returned unchanged; nothing here logs or alters it.
	 */
	@Override
	public String resetUserPassword(String username, Long curUserId) throws ApplicationException {
		return userEJBService.resetUserPassword(username, curUserId);
	}

	@Override
	public UserAccessProfileCredentialSet getUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId) throws ApplicationException {
		return userEJBService.getUserAccessProfileCredentialSet(userAccessProfileCredentialSetId);
	}

	@Override
	public UserAccessProfile getUserAccessProfile(Long accessProfileId) throws ApplicationException {
		return userEJBService.getUserAccessProfile(accessProfileId);
	}

	@Override
	public void updateUserPassword(String username, String password, Long curUserId) throws ApplicationException {
		userEJBService.updateUserPassword(username, password, curUserId);
	}

	@Override
	public void clearAccessRequest(String username, Long curUserId) throws ApplicationException {
		userEJBService.clearAccessRequest(username, curUserId);
	}

	@Override
	public String getActiveAccessRequest(String username) throws ApplicationException {
		return userEJBService.getActiveAccessRequest(username);
	}

	/**
	 * Forwards like its neighbours getActiveAccessRequest and clearAccessRequest. Because a
	 * stateless bean keeps nothing between calls, any rule about the order of set, read and clear
	 * can only live in the delegate.
	 */
	@Override
	public void setAccessRequest(String username, String accessRequest, Long curUserId) throws ApplicationException {
		userEJBService.setAccessRequest(username, accessRequest, curUserId);
	}

	/**
	 * This bean does not compare fromDate with toDate or check either for null; any such check is
	 * left to the delegate.
	 */
	@Override
	public UserAccessProfile assignUserAccessProfile(String username, Long AccessProfileId, Date fromDate, Date toDate, Long curUserId) throws ApplicationException {
		return userEJBService.assignUserAccessProfile(username, AccessProfileId, fromDate, toDate, curUserId);
	}

	
	@Override
	public Collection<AccessProfile> getAssignableAccessProfiles(Long curUserId) throws ApplicationException {
		return userEJBService.getAssignableAccessProfiles(curUserId);
	}

	@Override
	public Collection<UserAccessProfile> getUserAccessProfiles(String username) throws ApplicationException {
		return userEJBService.getUserAccessProfiles(username);
	}

	@Override
	public void removeUserAccessProfile(Long UserAccessProfileId, Long curUserId) throws ApplicationException {
		userEJBService.removeUserAccessProfile(UserAccessProfileId, curUserId);
	}

	@Override
	public void updateUserAccessProfile(Long UserAccessProfileId, Date fromDate, Date toDate, Long curUserId) throws ApplicationException {
		userEJBService.updateUserAccessProfile(UserAccessProfileId, fromDate, toDate, curUserId);
	}

	@Override
	public void deactivateUserAccessProfile(Long userAccessProfileId, Long curUserId) throws ApplicationException {
		userEJBService.deactivateUserAccessProfile(userAccessProfileId, curUserId);
	}

	@Override
	public void activateUserAccessProfile(Long userAccessProfileId, Long curUserId) throws ApplicationException {
		userEJBService.activateUserAccessProfile(userAccessProfileId, curUserId);
	}

	@Override
	public void activateUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		userEJBService.activateUserAccessProfileCredentialSet(userAccessProfileCredentialSetId, curUserId);
	}

	/**
	 * Same pass-through for effDate and expDate, with no range or null checks at this level.
	 */
	@Override
	public UserAccessProfileCredentialSet assignUserAccessProfileCredentialSets(Long userAccessProfileId, Long credentialSetId, Date effDate, Date expDate, Long curUserId) throws ApplicationException {
		return userEJBService.assignUserAccessProfileCredentialSets(userAccessProfileId, credentialSetId, effDate, expDate, curUserId);
	}

	@Override
	public void deactivateUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		userEJBService.deactivateUserAccessProfileCredentialSet(userAccessProfileCredentialSetId, curUserId);
	}

	@Override
	public Collection<UserAccessProfileCredentialSet> getUserAccessProfileCredentialSets(Long userAccessProfileId) throws ApplicationException {
		return userEJBService.getUserAccessProfileCredentialSets(userAccessProfileId);
	}

	@Override
	public void removeUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		userEJBService.removeUserAccessProfileCredentialSet(userAccessProfileCredentialSetId, curUserId);
	}

	/**
	 * Returns the delegate's Boolean as is, including null, so callers should not unbox it
	 * blindly.
	 */
	@Override
	public Boolean updateUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Date fromDate, Date toDate, Long curUserId) throws ApplicationException {
		return userEJBService.updateUserAccessProfileCredentialSet(userAccessProfileCredentialSetId, fromDate, toDate, curUserId);
	}

	@Override
	public Collection<UserProfileStatusType> getUserProfileStatuses() throws ApplicationException {
		return userEJBService.getUserProfileStatuses();
	}
	
	@Override
	public UserAccessProfileCredentialSet approveUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		return userEJBService.approveUserAccessProfileCredentialSet(userAccessProfileCredentialSetId, curUserId);
	}


	@Override
	public UserAccessProfileCredentialSet rejectUserAccessProfileCredentialSet(Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		return userEJBService.rejectUserAccessProfileCredentialSet(userAccessProfileCredentialSetId, curUserId);
	}

	@Override
	public Collection<UserAccessProfileCredentialSetStatusType> getUserAccessProfileCredentialSetStatuses() throws ApplicationException {
		return userEJBService.getUserAccessProfileCredentialSetStatuses();
	}

	@Override
	public Collection<AccessProfile> suggestAccessProfiles(String startsWith) throws ApplicationException {
		return userEJBService.suggestAccessProfiles(startsWith);
	}

	@Override
	public Collection<UserProfile> suggestUsers(String startsWith) throws ApplicationException {
		return userEJBService.suggestUsers(startsWith);
	}

	@Override
	public Collection<Task> suggestTasks(String startsWith) throws ApplicationException {
		return userEJBService.suggestTasks(startsWith);
	}

	@Override
	public Collection<CredentialSet> suggestCredentialSet(String startsWith) throws ApplicationException {
		return userEJBService.suggestCredentialSet(startsWith);
	}

	@Override
	public Collection<AccessProfile> suggestAssignableAccessProfiles(String startWith, Long curUserId) throws ApplicationException {
		return userEJBService.suggestAssignableAccessProfiles(startWith, curUserId);
	}

	@Override
	public Collection<CredentialSet> suggestAssignableCredentialSets(String startsWith, Long accessProfileId, Long curUserId) throws ApplicationException {
		return userEJBService.suggestAssignableCredentialSets(startsWith, accessProfileId, curUserId);
	}

	/**
	 * Java picks between the two suggestCredentialSet overloads by argument count, and each
	 * forwards to the delegate overload with the same signature.
	 */
	@Override
	public Collection<CredentialSet> suggestCredentialSet(String startsWith, Long curUserId) throws ApplicationException {
		return userEJBService.suggestCredentialSet(startsWith, curUserId);
	}

	/**
	 * This method and the next have look-alike names and forward to two distinct delegate methods;
	 * swapping them would silently change which delegate method runs.
	 */
	@Override
	public List<UserAccessProfile> getUserAccessProfilesByUserName(String username) throws ApplicationException {
		return userEJBService.getUserAccessProfilesByUserName(username);
	}

	@Override
	public List<UserAccessProfile> getUserAccessProfileByUserName(String username) throws ApplicationException {
		return userEJBService.getUserAccessProfileByUserName(username);
	}

	/**
	 * Under remote by-value semantics, lus arrives as a copy, so anything the delegate sets on it
	 * is not seen by the caller.
	 */
	@Override
	public void inserLoginUserSession(String username,LoginUserSessionTracker lus) throws ApplicationException {
		userEJBService.inserLoginUserSession(username,lus);
	}

	@Override
	public LoginUserSessionTracker getLoginUserSessionTracker(String sessionId) throws ApplicationException {
		return userEJBService.getLoginUserSessionTracker(sessionId);
	}

	/**
	 * Unlike the other two searches, this one takes no curUserId; the params object alone drives
	 * the page returned.
	 */
	@Override
	public PageableResults<LoginUserSessionTracker> getLoginUsers(
			LoginUserSessionSearchParams loginUserSessionSearchParams) throws ApplicationException {
		return userEJBService.getLoginUsers(loginUserSessionSearchParams);
	}
	
}
