/*
 * Service layer over one SecurityDAO passed in at construction. Most public methods forward to
 * that DAO and rewrap its DataAccessException as ApplicationException, often logging a message
 * first. The logic of its own covers several areas: password validation, which runs a fixed chain
 * of checks that each throw a numbered PasswordException; password reset, which generates a random
 * temporary value and stores only its username-keyed digest; grouping pending credential sets into
 * a lookup map; and building per-user topic menus from authorization checks. Several methods also
 * walk or Hibernate.initialize entity associations before returning them. The only state is the
 * DAO reference, which every method reads and none changes.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.security.PasswordException;
import com.evromex.framework.security.Securable;
import com.evromex.framework.security.SecurityUtil;
import com.evromex.ifx.framework.persistence.AbstractParams;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.framework.util.SystemDateUtil;
import com.evromex.ifx.persistence.ModelDAO;
import com.evromex.ifx.persistence.SecurityDAO;
import com.evromex.ifx.persistence.param.CredentialSetAllocationSearchParams;
import com.evromex.ifx.persistence.param.LoginUserSessionSearchParams;
import com.evromex.ifx.persistence.param.UserProfileSearchParams;
import com.evromex.model.BaseEntity;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.party.Organization;
import com.evromex.model.party.Party;
import com.evromex.model.party.Person;
import com.evromex.model.portal.Topic;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.AccessProfileTask;
import com.evromex.model.security.AccessRequest;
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

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;

/**
 * Holds no per-call state, so one instance can serve concurrent callers as far as this class is
 * concerned; all persistence goes through the single securityDAO reference.
 */
public class SecurityServiceImpl implements SecurityService {

	private static Log log = LogFactory.getLog(SecurityServiceImpl.class);

	/**
	 * Assigned once in the constructor and never replaced; it is not checked for null, so a null
	 * DAO only shows up as a NullPointerException on the first call that uses it.
	 */
	private SecurityDAO securityDAO;

	public SecurityServiceImpl(SecurityDAO securityDAO) {
		this.securityDAO = securityDAO;
	}
		

    /**
     * Adds the given number of days to the current moment in the default time zone and keeps the
     * time of day, e.g. 30 gives now plus 30 days and -1 gives this time yesterday; zero returns
     * the current moment.
     */
    public Date calculatePasswordExpirationDate(int expirtaionDays) {
    	Calendar rightNow = Calendar.getInstance();
    	rightNow.add(Calendar.DATE, expirtaionDays);
    	return rightNow.getTime();
    }
    
	/**
	 * Returns whatever the DAO yields for the id, so a missing user comes back as null rather than
	 * an exception; only DataAccessException is converted, with the id in the message.
	 */
	public UserProfile getUserProfile(Long userId) throws com.evromex.framework.exception.ApplicationException {

		UserProfile up = null;

		try {
			up = getDAO().getUserProfile(userId);
		} catch (DataAccessException e) {
			throw new ApplicationException("Error retrieving user for ID '"
					+ userId + "'.", e);
		}

		return up;
	}

	
	/**
	 * The type string comes straight from the DAO and may be null for an unknown name; failures
	 * carry the user name in the message.
	 */
	public String getUserTypeByUserName(String userName) throws ApplicationException {

		if (log.isDebugEnabled()) {
			log.debug("Retreiving user '" + userName + "'");
		}

		String type = null;

		try {
			type = getDAO().getUserTypeByUserName(userName);
		} catch (DataAccessException e) {
			throw new ApplicationException("Error retrieving user '"
					+ userName + "'.", e);
		}

		return type;

	}
	
	/**
	 * Brackets the DAO lookup with two warn-level trace lines so their timestamps show how long
	 * the service call took; the lookup itself behaves like the id variant, returning null for an
	 * unknown user.
	 */
	public UserProfile getUserProfile(String username)
			throws com.evromex.framework.exception.ApplicationException {
		// request time trace
		  Calendar cal = Calendar.getInstance();  
		  // Index 0 of the stack trace is getStackTrace itself and index 1 is this method, so
		  // index 2 names the method that called getUserProfile, not this one.
		  log.warn("SESSION ID : " + (null) + " - CLASS NAME : " +  this.getClass().getName() + " - METHOD NAME : " +  
		      Thread.currentThread().getStackTrace()[2].getMethodName() + " - LAYER : " + "Service" + " - REQUEST TIME : " + cal.getTime());     
		if (log.isDebugEnabled()) {
			log.debug("Retreiving user '" + username + "'");
		}

		UserProfile up = null;

		try {
			up = getDAO().getUserProfile(username);			
			
		} catch (DataAccessException e) {
			throw new ApplicationException("Error retrieving user '"
					+ username + "'.", e);
		}
		// response time trace
		  Calendar afterTime = Calendar.getInstance();     
		  // Written only when the lookup succeeded; a DataAccessException leaves the request line
		  // without a matching response line.
		  log.warn("SESSION ID : " + (null) + " - CLASS NAME : " +  this.getClass().getName() + " - METHOD NAME : " +  
		      Thread.currentThread().getStackTrace()[2].getMethodName() + " - LAYER : " + "Service" + " - RESPONSE TIME : " + afterTime.getTime());     

		return up;
	}

	
	/**
	 * Works only through side effects: every getter result is discarded, and the loops exist to
	 * make each access request, each access profile's task list and each task's active credential
	 * sets be read at least once. A null profile, or a user access profile without an access
	 * profile, ends in a NullPointerException.
	 */
	public void _eagerLoadUserProfile(UserProfile userProfile) {

		userProfile.getAccessRequests();
		for (AccessRequest accessRequest : userProfile.getAccessRequests()) {
			accessRequest.getRequest();
		}

		userProfile.getUserAccessProfiles();
		for (UserAccessProfile userAccessProfile : userProfile.getUserAccessProfiles()) {
			userAccessProfile.getAccessProfile().getAccessProfileTasks();
			for (AccessProfileTask accessProfileTask : userAccessProfile.getAccessProfile().getAccessProfileTasks()) {
				userAccessProfile.getActiveCredentialSetsByTask(accessProfileTask.getTask());
			}
		}

	}	
	
	/**
	 * Same contract as getUserProfile(String) but through the DAO's batch query, and without the
	 * timing trace lines.
	 */
	public UserProfile getUserProfileForBatch(String username)
			throws com.evromex.framework.exception.ApplicationException {

		if (log.isDebugEnabled()) {
			log.debug("Retreiving user '" + username + "'");
		}

		UserProfile up = null;

		try {
			up = getDAO().getUserProfileForBatch(username);
		} catch (DataAccessException e) {
			throw new ApplicationException("Error retrieving user '"
					+ username + "'.", e);
		}

		return up;
	}
	
	/**
	 * Looks the profile up by e-mail address; null is returned as is when the DAO finds nothing.
	 */
	public UserProfile getUserProfileByEmailAddress(String emailAddress)
	throws com.evromex.framework.exception.ApplicationException {
	
		UserProfile up = null;

		try {
			up = getDAO().getUserProfileByEmailAddress(emailAddress);
		} catch (DataAccessException e) {
			throw new ApplicationException("Error retrieving user '"
					+ emailAddress + "'.", e);
		}

		return up;
	}

	/**
	 * Delegates the initialization to the DAO and returns the DAO's result; the wrapped exception
	 * carries no extra message.
	 */
	public UserProfile initializeUserProfile(final UserProfile userProfile)
			throws ApplicationException {
		try {
			return getDAO().initializeUserProfile(userProfile);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}	
	
	public Party initializeParty(final Party party) throws ApplicationException {
		try {
			return getDAO().initializeParty(party);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public Person initializePerson(final Person person) throws ApplicationException {
		try {
			return getDAO().initializePerson(person);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	
	/**
	 * Fetches the profile and initializes it before returning; the object returned is the one
	 * fetched, not the value initializeUserProfile returns. An unknown name yields null, and an
	 * ApplicationException from initializeUserProfile passes straight out because only
	 * DataAccessException is caught here.
	 */
	public UserProfile login(String username)
	throws com.evromex.framework.exception.ApplicationException {
		
		if ( log.isInfoEnabled() ) {
			log.info("Logging in user '" + username + "'");
		}

		UserProfile up = null;
		
		try {
			up = getDAO().getUserProfile(username);
			if (null != up) {
                initializeUserProfile(up);
            }
		} catch (DataAccessException e) {
			throw new ApplicationException("Error retrieving user '" + username + "'.", e);
		}
		
		return up;
	}
	
	/**
	 * Records the logout time in the lastLoginDate field and saves it. Data errors are only
	 * logged, never thrown: a failed lookup returns null, and a failed save returns the fetched
	 * profile with its date already changed but not stored.
	 */
	public UserProfile logout(String username, Date logoutDateTime)
	throws com.evromex.framework.exception.ApplicationException {
		
		UserProfile up = null;
		
		try {
			up = getDAO().getUserProfile(username);
			if (null != up) {
				up.setLastLoginDate(logoutDateTime);
				up = getDAO().saveUserProfile(up);
			} else {
				log.warn("logout(): User profile is null for username=" + username);
			}
		} catch (DataAccessException e) {
			log.error(e.getMessage());
		}
		
		return up;
	}
	
	/*
	 * Fetches user profile for userId = 0
	 */
	public UserProfile getSystemUserProfile() throws ApplicationException {
		
		// Starts as null so that a DAO result of null for the id-0 user is returned unchanged.
		UserProfile up = null;
		
		try {
			up = getDAO().getUserProfile(new Long(0));
			
		} catch(DataAccessException e)	{
			log.error("Error retrieving system user profile: userId = 0 '");				
			throw new ApplicationException("Error retrieving system user profile: userId = 0 '", e);
		}
		
		return up;		
	}

	/**
	 * Returns the DAO's saved instance, which callers should use in place of the argument; the
	 * error message guards against a null profile but the null itself is still passed to the DAO.
	 */
	public UserProfile saveUserProfile(UserProfile userProfile)
	throws com.evromex.framework.exception.ApplicationException {

		UserProfile up = null;
		
		try {			
			up = getDAO().saveUserProfile(userProfile);
		} catch(DataAccessException e)	{
			log.error("Error inserting/updating user '" + (null != userProfile ? userProfile.getUsername() : "null UserProfile sent"));
			throw new ApplicationException("Error inserting/updating user '" + (null != userProfile ? userProfile.getUsername() : "null UserProfile sent") + "'.", e);
		}
		
		return up;		
	}
	
	
	/**
	 * Plain lookup of a status type by id; String.valueOf keeps the message readable when the id
	 * is null.
	 */
	public AccessRequestStatusType getAccessRequestStatusType(Long accessRequestStatusTypeId) throws ApplicationException {
		
		AccessRequestStatusType status = null;
		
		try {			
			status = getDAO().getAccessRequestStatusType(accessRequestStatusTypeId);
			
		} catch(DataAccessException e)	{
			String msg = "Error retrieving getAccessRequestStatusType: '" + String.valueOf(accessRequestStatusTypeId) + "'.";
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}
		
		return status;
	}

	
	
	/**
	 * The code must equal the stored verification code exactly, so case matters: "AB12" against a
	 * stored "ab12" is rejected. A null code, a null profile or a mismatch throws before any DAO
	 * call, and that ApplicationException is not caught by the DataAccessException handler below.
	 */
	public void verifyUser(UserProfile up, String activationCode)
	throws com.evromex.framework.exception.ApplicationException {

		try {
			
			if (null == activationCode || up == null ||  !activationCode.equals(up.getVerificationCode())) {
				throw new ApplicationException("Activation code does not match");
			} 
			
			up.setEmailVerified(Boolean.TRUE);
			// The saved instance returned by the DAO is discarded; the caller keeps working with
			// the object it passed in.
			getDAO().saveUserProfile(up);
			
			
		} catch (DataAccessException e) {
			// up cannot be null here, because a null profile has already thrown before the save
			// was reached.
			String msg = "Error activating user profile: '" + up.getUsername() + "'.";
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}

	}

	
	/**
	 * Builds a new link to the access profile in memory only; nothing is saved here, so the caller
	 * must attach it to a user profile and save that, as addAccessToUser does. It starts active
	 * from now until SystemDateUtil.getMaxDate().
	 */
	public UserAccessProfile createUserAccessProfile(Long accessProfileId)
	throws com.evromex.framework.exception.ApplicationException {

		UserAccessProfile userAccessProfile = null;

		try {

			AccessProfile ap = getDAO().getAccessProfile(accessProfileId);
			userAccessProfile = new UserAccessProfile();
			userAccessProfile.setAccessProfile(ap);
			// Set default persistence profile active and active dates
			userAccessProfile.setActive(Boolean.TRUE);
			userAccessProfile.setEffectiveDate(new Date());
			userAccessProfile.setExpirationDate(SystemDateUtil.getMaxDate());
		} catch (DataAccessException e) {
			String msg = "Error creating default persistence profile '" + accessProfileId + "'.";
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}

		return userAccessProfile;
	}
	    

	
	/**
	 * Returns one map with two kinds of keys: each UserAccessProfile maps to its set of pending
	 * credential sets, and each UserProfile maps to its set of UserAccessProfiles. For example,
	 * pending sets c1 and c2 under profile A of user U give {A: {c1, c2}, U: {A}}. An empty DAO
	 * result gives an empty map.
	 */
	public Map getUserPendingCredentialSetsByOrg(Collection orgIds)
	throws com.evromex.framework.exception.ApplicationException {

		Map stuff = new HashMap();
		
		try {
			Collection credentials = getDAO().getUserCredentialSets(orgIds, UserAccessProfileCredentialSetStatusType.NEW);
			Iterator iterator = credentials.iterator();
			while (iterator.hasNext()) {
				UserAccessProfileCredentialSet credentialSet = (UserAccessProfileCredentialSet)iterator.next();
				// The first credential set seen for a profile creates its set; later ones add to
				// it. Duplicates collapse according to the entities' equals and hashCode.
				if (stuff.get(credentialSet.getUserAccessProfile()) == null) {
					Set creds = new HashSet();
					creds.add(credentialSet);
					stuff.put(credentialSet.getUserAccessProfile(), creds);
				} else { // profile is already in the set
					// The set is changed in place, so the following put stores the same instance
					// again.
					Set creds = (Set)stuff.get(credentialSet.getUserAccessProfile());
					creds.add(credentialSet);
					stuff.put(credentialSet.getUserAccessProfile(), creds);
				}
				
				// Same grouping one level up, collecting the user's access profiles under the
				// UserProfile key of the same map.
				if (stuff.get(credentialSet.getUserAccessProfile().getUserProfile()) == null) {
					Set userAccessProfiles = new HashSet();
					userAccessProfiles.add(credentialSet.getUserAccessProfile());
					stuff.put(credentialSet.getUserAccessProfile().getUserProfile(), userAccessProfiles);
				} else {
					Set userAccessProfiles = (Set)stuff.get(credentialSet.getUserAccessProfile().getUserProfile());
					userAccessProfiles.add(credentialSet.getUserAccessProfile());
					stuff.put(credentialSet.getUserAccessProfile().getUserProfile(), userAccessProfiles);
				}				
			}
			
		} catch (DataAccessException e) {
			String msg = "Error retrieving pending credential sets by StatusId: " + UserAccessProfileCredentialSetStatusType.NEW;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}

		return stuff;		
	}
	
	
	/**
	 * Narrows the pending query to one user within one organization; the result is the DAO's
	 * collection unchanged.
	 */
	public Collection getPendingUserCredentialSetsByOrgAndUser(Long orgId, Long userId)
	throws com.evromex.framework.exception.ApplicationException {
		
		Collection results = null;
		
		try {
			results = getDAO().getUserCredentialSetsByUser(orgId, UserAccessProfileCredentialSetStatusType.NEW, userId);
			
		} catch (DataAccessException e) {
			String msg = "Error retrieving pending credential sets by OrgId: " + orgId + ", StatusId: " + UserAccessProfileCredentialSetStatusType.NEW + "UserID: " + userId;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}	

		return results;
	}
	
	
	/**
	 * Works in memory on the loaded profile. A user access profile contributes all its credential
	 * sets, not only those for the task, once for each of its active tasks whose id equals taskId.
	 * A null taskId never matches, while a task with a null id raises a NullPointerException.
	 */
	public Collection getUserAccessProfileCredentialSets(UserProfile user, Long taskId)
	throws com.evromex.framework.exception.ApplicationException {
		Collection results = new ArrayList();
		Iterator iterator = user.getUserAccessProfiles().iterator();
		while (iterator.hasNext()) {
			UserAccessProfile profile = (UserAccessProfile)iterator.next();
			Iterator iterator1 = profile.getAccessProfile().getActiveTasks().iterator();
			while (iterator1.hasNext()) {
				Task task = (Task)iterator1.next();
				if (task.getId().equals(taskId)) {
					results.addAll(profile.getUserAccessProfileCredentialSets());
				}
			}
		}
		return results;
	}
	
	
	/**
	 * Only requests in the NEW status are returned; this failure is logged at warn level rather
	 * than error.
	 */
	public Collection getNewAccessRequestsByOrg(Long orgId)
	throws com.evromex.framework.exception.ApplicationException {
		
		Collection results = null;
		
		try {
			results = getDAO().getAccessRequests(orgId, AccessRequestStatusType.NEW_STATUS);
			
		} catch (DataAccessException e) {
			String msg = "Error retrieving new access requests by OrgId: " + orgId + ", StatusId: " + AccessRequestStatusType.NEW_STATUS;
			log.warn(msg);			
			throw new ApplicationException(msg, e);
		}
		
		return results;
	}
	
	
	public Collection<AccessProfile> getActiveAccessProfilesByOrg(Long orgId)
	throws com.evromex.framework.exception.ApplicationException {
		
		Collection<AccessProfile> results = null;
		
		try {
			results = getDAO().getActiveAccessProfilesByOrg(orgId);
			
		} catch (DataAccessException e) {
			String msg = "Error retrieving active access profiles by OrgId: " + orgId;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}
		
		return results;		
	}
	
	/**
	 * Copies the DAO's result into a new ArrayList, so the caller may modify the returned list
	 * without touching the DAO's collection.
	 */
	public Collection<AccessProfile> suggestActiveAccessProfilesByOrg(String startWith, Collection<Organization> orgs) throws ApplicationException {
		
		Collection<AccessProfile> results = null;
		
		try {
			results = new ArrayList<AccessProfile>(getDAO().suggestActiveAccessProfilesByOrg(orgs, startWith));
			
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
		
		return results;		
		
	}
	
	
	public Collection getActiveCredentialSets()
	throws com.evromex.framework.exception.ApplicationException {
		
		Collection results = null;
		try {
			results = getDAO().getActiveCredentialSets();
			
		} catch (DataAccessException e) {
			String msg = "Error retrieving all active credential sets";
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}
		
		return results;	
	}
	
	/**
	 * Loads the profile and then initializes its access profile's active tasks before returning. A
	 * null result from the DAO makes the initialization step throw a NullPointerException, which
	 * is not wrapped.
	 */
	public UserAccessProfile getUserAccessProfile(Long id)  throws ApplicationException  {
		
		try {
			UserAccessProfile userAccessProfile = null;
			userAccessProfile = getDAO().getUserAccessProfile(id);
			_eagerGetUserAccessProfile(userAccessProfile);
			return userAccessProfile;
		} catch (DataAccessException e) {
			String msg = "Unable to get UserAccessProfile with id :" + id;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}	
		
		
	}
	
	/**
	 * Hibernate.initialize loads the active task collection now, so it can be read after the
	 * persistence session has ended; it needs a session that is still open.
	 */
	public void _eagerGetUserAccessProfile(UserAccessProfile userAccessProfile) {
		
		Hibernate.initialize(userAccessProfile.getAccessProfile().getActiveTasks());
		
	}

	/**
	 * Prefix suggestion passthrough; the matching rules belong to the DAO.
	 */
	public Collection<AccessProfile>suggestAccessProfiles(String startsWith) throws ApplicationException {
	
		try {
			return getDAO().suggestAccessProfiles(startsWith);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
		
	}
	
	public Collection<UserProfile>suggestUsers(String startsWith) throws ApplicationException {
		
		try {
			return getDAO().suggestUsers(startsWith);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
		
	}

	public Collection<Task> suggestTasks(String startsWith) throws ApplicationException {
	
		try {
			return getDAO().suggestTasks(startsWith);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
		
	}
	
	/**
	 * Any of the single-entity getters below can return null when the DAO finds nothing; only data
	 * errors become exceptions.
	 */
	public AccessProfile getAccessProfile(Long id) throws ApplicationException {
		
		try {
			
			return getDAO().getAccessProfile(id);
			
		} catch (DataAccessException e) {
			String msg = "Unable to get AccessProfile with id :" + id;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}	
		
	}
	
	public CredentialSet getCredentialSet(Long id) throws ApplicationException {
		
		try {
			
			return getDAO().getCredentialSet(id);
			
		} catch (DataAccessException e) {
			String msg = "Unable to get CredentialSet with id :" + id;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}	
		
	}
	
	public Collection<CredentialSet>suggestCredentialSets(String startsWith) throws ApplicationException {
		
		try {
			return getDAO().suggestCredentialSets(startsWith);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
		
		
	}
	
	
	public Collection<CredentialSet>suggestCredentialSets(String startsWith, Collection<Organization> org) throws ApplicationException {
		
		try {
			return getDAO().suggestCredentialSets(startsWith, org);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
		
		
	}
	
	
	
	
	public UserAccessProfileCredentialSet getUserAccessProfileCredentialSet(Long id) throws ApplicationException {
		
		try {
			
			return getDAO().getUserAccessProfileCredentialSet(id);
			
		} catch (DataAccessException e) {
			String msg = "Unable to get UserAccessProfileCredentialSet with id :" + id;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}	
		
		
	}

	/**
	 * Overload selecting the status type by its code rather than its id.
	 */
	public UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType(String code)
	throws ApplicationException {

		try {
			
			return getDAO().getUserAccessProfileCredentialSetStatusType(code);
			
		} catch (DataAccessException e) {
			String msg = "Unable to  get UserAccessProfileCredentialSetStatusType with code :" + code;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}	
		
		
	}
	
	public UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType(Long id) throws ApplicationException {
		
		try {
			
			return getDAO().getUserAccessProfileCredentialSetStatusType(id);
			
		} catch (DataAccessException e) {
			String msg = "Unable to get UserAccessProfileCredentialSetStatusType with id :" + id;
			log.error(msg);				
			throw new ApplicationException(msg, e);
		}	
		
		
	}	
	
	 /**
	  * Adds the access profile only when the user has no link to it yet, so repeating the call
	  * does nothing. An unknown user throws an ApplicationException that the DataAccessException
	  * handler does not catch. The returned profile is the fetched instance, not the DAO's saved
	  * copy.
	  */
	 public UserProfile addAccessToUser(String username, Long accessProfileId) throws ApplicationException {
		
		UserProfile up = null;
		
		try {			
			up = getDAO().getUserProfile(username);
			if (null == up) {
				throw new ApplicationException("User profile '" + username + "' not found.");
			}
			if (null == getDAO().getUserAccessProfile(up.getId(), accessProfileId)) {
				UserAccessProfile userAccessProfile = createUserAccessProfile(accessProfileId);
				// The new link is stored by saving the owning user profile, not on its own.
				up.getUserAccessProfiles().add(userAccessProfile);
				getDAO().saveUserProfile(up);
			}
		} catch (DataAccessException e) {
			String msg = "Error adding persistence profile '" + accessProfileId + "' to user profile '" + username + "'.";
			log.error(msg);			
			throw new ApplicationException(msg, e);
		}

		return up;
		
	}
	
	 /**
	  * Uses the field directly and has no try block, so whatever the DAO throws reaches the caller
	  * unwrapped.
	  */
	 public Collection<UserProfile> getOrganizationAdministers(Organization organization)
	 	throws ApplicationException {

		 return securityDAO.getOrganizationAdministers(organization);
	 }
	 
	/*
	 * Gets the UserProfiles that are effected by the ChangeNotice.
	 */
	 public Collection<UserProfile> changeNoticeEffectedUserProfiles(ChangeNotice notice)
	 	throws ApplicationException {
		 
		 return securityDAO.changeNoticeEffectedUserProfiles(notice);
	 }
	 
	 /**
	  * Same pattern as the change-notice query, selecting the profiles the DAO treats as receiving
	  * mail for the notice.
	  */
	 public Collection<UserProfile> mailEffectedUserProfiles(ChangeNotice notice)
	 	throws ApplicationException {
		 
		 return securityDAO.mailEffectedUserProfiles(notice);
	 }
	
	 /**
	  * Passes an empty address array, so the name-and-address check in validateNewPassword is
	  * skipped and first or last name fragments are not tested here. A profile without a person
	  * raises a NullPointerException.
	  */
	 public boolean validatePassword(UserProfile userProfile, String oldPassword, String newPassword) throws ApplicationException {
		 String[] addressComponents = new String[0];
		 return validatePassword(userProfile.getUsername(), userProfile.getPerson().getFirstName(), userProfile.getPerson().getLastName(), oldPassword, newPassword, addressComponents);
	 }
	 
	 /**
	  * Never returns false: every failure is a thrown PasswordException. The new password's rules
	  * run first, so a weak new password is reported even when the old one is also wrong.
	  */
	 public boolean validatePassword(String userName, String firstName, String lastName, String oldPassword, String newPassword, String[] addressComponents) throws ApplicationException {
		 
		 // check for basic password requirements
		 validateNewPassword(userName, firstName, lastName, newPassword, addressComponents);
		 
		 // check if old password is okay
		 validateOldPassword(userName, oldPassword);
		 
		 
		 return true;
	 }
	 
	 /**
	  * Checks run in a fixed order and the first failure wins, with codes 1, 4, 5, 6, 7, 8 and 9
	  * in that order.
	  */
	 public boolean validateNewPassword(String userName, String firstName, String lastName, String newPassword, String[] addressComponents) throws ApplicationException {
	 
	 // basic checks
	 
	 // check for empty password
	 // throw PasswordException(1)
	 if ((StringUtils.isBlank(newPassword))) {
		 throw new PasswordException(1);
	 }
	 
	 // check for minimum length
	 // throw PasswordException(4)
	 if (newPassword.length() < 6) {
		 throw new PasswordException(4);
	 }
	 
	 // check for maximum length
	 // throw PasswordException(5)
	 if (newPassword.length() > 25) {
		 throw new PasswordException(5);
	 }
	 
	 // check for alphanumeric
	 // throw PasswordException(6)
	 if (!newPassword.matches("[a-zA-Z0-9]*(([a-zA-Z][0-9])+|([0-9][a-zA-Z])+)[a-zA-Z0-9]*")) {
		 throw new PasswordException(6);
	 }
	 
	 // check for sequential repeating characters
	 // six in a row not allowed
	 // throw PasswordException(7)
	 if (repeatsCharacters(newPassword, 6)) {
		 throw new PasswordException(7);
	 }
	 
	 
	 // security checks
	 // check if password contains any four consecutive characters from username
	 // throw PasswordException(8)
	 if (inString(userName, newPassword , 4)) {
		 throw new PasswordException(8);
	 }
	 
	 // check if password contains any four consecutive characters from first name, last name,
	 // or address components
	 // throw PasswordException(9)
	 try	{
		 // Runs only when the first address component is non-null. Names and components are joined
		 // with no separator, so windows spanning the join also match: with first name "John" and
		 // last name "Smith", the password "nSmi42" matches. A null name or component is appended
		 // as the text "null".
		 if ((addressComponents != null) && (addressComponents.length > 0) && (addressComponents[0] != null)) 
		 {
			 String checkProfileInformation = firstName + lastName;
			 for (int i = 0; i < addressComponents.length; i++) {checkProfileInformation += addressComponents[i];}
			 if (inString(checkProfileInformation, newPassword , 4)) 
			 {
				 throw new PasswordException(9);
			 }
		 }
	 } 
	 catch (ArrayIndexOutOfBoundsException e) 
	 {
		 log.warn("Array index out of bounds for address component check while validating new password:");
		 log.warn(e);
	 }
	 return true;
	 }
	 
	 /**
	  * Returns true or throws. A blank old password gives code 2, and any failure in the lookup
	  * gives code 0. That includes an unknown user, whose null profile makes getPassword throw
	  * inside the try. A stored digest that differs gives code 3.
	  */
	 public boolean validateOldPassword(String userName, String oldPassword) throws ApplicationException
	 {
	 	boolean isValid = true;
	 
	 	// check for empty password
	 	// throw PasswordException(2)
	 	if ((StringUtils.isBlank(oldPassword))) {
	 	       throw new PasswordException(2);
	 	} else {
	 	       // The digest is keyed by user name and password, so the name must be the one used
	 	       // when the digest was stored, as resetPassword does with getUsername().
	 	       String encrpytedPassword = SecurityUtil.getPasswordDigest(userName, oldPassword);
	 	       String passwd = null;
	 	       try {
	 	                passwd = getUserProfile(userName).getPassword();
	 	       } catch (Exception e) {
	 	                log.error("error in password validaton for user=" + userName);
	 	                throw new PasswordException(0);
	 	       }
	 	
	 	       if (!encrpytedPassword.equals(passwd)) {
	 	                throw new PasswordException(3);
	 	       }
	 	}
	 	
	 	return isValid;
	 }
	 
	 /**
	  * Both save methods go through the private save, which needs the DAO to also be a ModelDAO.
	  */
	 public void saveUserAccessProfileCredentialSet(UserAccessProfileCredentialSet uapcs) throws ApplicationException
		{
			save(uapcs);
		}
	 
	 public void saveUserAccessProfile(UserAccessProfile uap) throws ApplicationException
		{
			save(uap);
		}	
	 
	 /**
	  * Returns the only cleartext copy of the new password; the profile stores just its digest.
	  * Saving goes through saveUserProfile, so a data failure arrives as ApplicationException
	  * after the profile object has already been changed in memory.
	  */
	 public String resetPassword(UserProfile userProfile) throws ApplicationException 
		{
		 // generate clear text password
		 // this generates an 8 character alphanumeric string
		 String tempPassword = generatePassword(8);		 
		 
		 // set password
		 userProfile.setPassword(SecurityUtil.getPasswordDigest(userProfile.getUsername(), tempPassword));
		 
		 // expire the temporary password right away
		 userProfile.setPasswordExpirationDate(new Date());
		 
		 // save the user profile
		 saveUserProfile(userProfile);
		 
		 // return cleartext password
		 return tempPassword;
		
		}
	 
	 /**
	  * Suggestion query filtered by organizations and access profile as well as by prefix.
	  */
	 public Collection<CredentialSet> suggestActiveCredentialSetsByOrgAndAccessProfile(Collection<Organization> orgs, AccessProfile ap, String startsWith) throws ApplicationException
		{
			try {
				return getDAO().suggestActiveCredentialSetsByOrgAndAccessProfile(orgs, ap, startsWith);
			} catch (DataAccessException e) {
				throw new ApplicationException(e);
			}
		}
	 
	 
	 public Collection<Application> getApplications() throws ApplicationException 
	 {
		 try {
			return getDAO().getApplications();
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	 }
	 
	 /**
	  * Unlike most wrappers here, failures are rethrown with the method name as the message and
	  * are not logged.
	  */
	 public Collection<SecretQuestion> getSecretQuestions()
		throws com.evromex.framework.exception.ApplicationException {

			Collection<SecretQuestion> secretQuestions = null;
			
			try {
				
				secretQuestions = getDAO().getSecretQuestions();
				
			} catch (DataAccessException e) {
				String msg = "getSecretQuestions():";
				throw new ApplicationException(msg, e);
			}

			return secretQuestions;
		}

	 
	 /**
	  * Each position first picks a class (digit, lowercase or uppercase) with equal chance and
	  * then a member of that class. For example, r1 = 1 and nextInt(26) = 2 give 'c'. This makes
	  * one given digit more likely than one given letter; a length of 0 yields an empty string.
	  */
	 private String generatePassword(int length)	{
		 char[] pw = new char[length];
		 int c  = ' ';
		 int r1 = 0;
		 Random r = new SecureRandom();
		 for (int i=0; i < pw.length; i++) {
		    r1 = r.nextInt(3);
		    switch(r1) {
		        case 0: c = '0' + r.nextInt(10); break;
		        case 1: c = 'a' + r.nextInt(26); break;
		        case 2: c = 'A' + r.nextInt(26); break;
		    }
		    pw[i] = (char)c;
		}
		return new String(pw);
	 }
	 
	 /**
	  * The cast throws ClassCastException if the DAO does not also implement ModelDAO; on a data
	  * failure the message names the entity's id.
	  */
	 private void save(BaseEntity obj) throws ApplicationException {
			
			try {
				
				ModelDAO dao = (ModelDAO)getDAO();
				dao.save(obj);
				
				
			} catch (DataAccessException e) {
				String msg = "Error saving BaseEntity id: " + obj.getId();
				throw new ApplicationException(msg, e);
			}
		}	 
	 
	 /**
	  * Counts runs of equal neighbouring characters and stops as soon as the count reaches the
	  * threshold, so a later change of character cannot reset a run already found. For "aaab" with
	  * threshold 3, the counter reaches 3 at index 2 and the result is true. A null or empty
	  * string leaves the counter at 1, which is true only for thresholds of 1 or less.
	  */
	 private boolean repeatsCharacters(String searchString, int minimumThreshold) {
		 boolean foundRepeat = false;
		 char[] characterArray = null;
		 int thresholdCounter = 1;
		 // if minimum is 1, ah well this check is useless
		 if (searchString != null) {
			 characterArray = searchString.toCharArray();
			 // stop looping as soon as the threshold is reached
			 for (int i = 0; ((i < characterArray.length) && (minimumThreshold > thresholdCounter)); i++) {
				 // start counting after the first character
				if (i > 0) {
					char currentChar = characterArray[i];
					char previousChar = characterArray[i - 1];
					if (currentChar == previousChar) {
						thresholdCounter++;
					} else {
						thresholdCounter = 1;
					}
				}
			 }
		 }
		 foundRepeat = (thresholdCounter >= minimumThreshold);
		 return foundRepeat;
	 }
	 
	 /**
	  * Slides a window of numberCharacters over checkString and reports whether any window occurs
	  * in searchString, ignoring case. A checkString shorter than the window, a null string or a
	  * non-positive count gives false. For search "jsmith", check "Smith99" and 4, the first
	  * window "SMIT" is found.
	  */
	 private boolean inString(String searchString, String checkString, int numberCharacters)	{
	 	boolean found = false;
	 	String parsedString= null;
	 	// have to get some characters for this to work
	 	if ((searchString != null) && (checkString != null) && (numberCharacters > 0)) {
	 		// loop through all the characters in the check string like this:
	 		// check first numberCharacters from check string, then parse off
	 		// first character and repeat until found or until end of string
	 		for (int i=0; ((i+numberCharacters <= checkString.length()) && !found); i++) { 
	 			// get segment of length numberCharacters
	 			parsedString = checkString.substring(i, i+numberCharacters); 
	 			// use strings count match with toUpperCase to ensure
	 			// a positive response for any case (upper/lower) in
	 			// either string
	 			if (StringUtils.countMatches(searchString.toUpperCase(), parsedString.toUpperCase()) > 0) {
	 				found = true;
	 			}
	 		}
	 	}
	 	return found;
	 }

	 
	/**
	 * Returns the same reference as the field that several methods use directly.
	 */
	private SecurityDAO getDAO() {
		return securityDAO;
	}
	
	public UserProfileStatusType getUserProfileStatusType(Long userProfileStatusTypeId) throws ApplicationException{
		try {
			return securityDAO.getUserProfileStatusType(userProfileStatusTypeId);
		} catch (DataAccessException e) {
			throw new ApplicationException("getUserProfileStatusType(" + userProfileStatusTypeId + ")", e);
		}
	}
	
	
	public Application getApplication(Long id) throws ApplicationException {
		try {
			return securityDAO.getApplication(id);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Null or wrongly typed params fall back to a fresh UserProfileSearchParams, so the search
	 * runs with default criteria instead of failing. Each profile on the returned page is then
	 * initialized.
	 */
	public PageableResults<UserProfile> searchUserProfiles(AbstractParams params) throws ApplicationException
	{
		PageableResults<UserProfile> userProfileColl = null;
		try 
		{
			UserProfileSearchParams userSearchParams = new UserProfileSearchParams();
			if(null != params && params instanceof UserProfileSearchParams)
			{
				userSearchParams = (UserProfileSearchParams) params;
			}
			
			userProfileColl = getDAO().searchUserProfiles(userSearchParams);
			for(UserProfile userProfile : userProfileColl.getCollection())
			{
				_eagerLoadUserProfiles(userProfile);
			}
			return userProfileColl;
		}
		catch (DataAccessException e) 
		{
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Initializes the profile, its person, access requests, status type and the person's employer;
	 * a profile without a person raises a NullPointerException at the employer step.
	 */
	public void _eagerLoadUserProfiles(UserProfile userProfile)
	{
		Hibernate.initialize(userProfile);
		Hibernate.initialize(userProfile.getPerson());
		Hibernate.initialize(userProfile.getAccessRequests());
		Hibernate.initialize(userProfile.getUserProfileStatusType());
		Hibernate.initialize(userProfile.getPerson().getEmployer());
	}
	
	/**
	 * Unlike searchUserProfiles, null or wrongly typed params return null instead of running a
	 * default search, so callers must handle a null page.
	 */
	public PageableResults<UserAccessProfileCredentialSet> searchCredentialSetAssignments(AbstractParams params) throws ApplicationException
	{
		try
		{
			if(null == params || !(params instanceof CredentialSetAllocationSearchParams))
				return null;
			
			CredentialSetAllocationSearchParams csSearchParams = (CredentialSetAllocationSearchParams) params;
			return getDAO().searchCredentialSetAssignments(csSearchParams);
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException(e);
		}
	}
	
	public SecretQuestion getSecretQuestion(Long secretQuestionId) throws ApplicationException {
		try {			
			return securityDAO.getSecretQuestion(secretQuestionId);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public Collection<Securable> getSecurablesForCredentialValues(Collection<CredentialValue> credentials) throws ApplicationException {
		try {			
			return securityDAO.getSecurablesForCredentialValues(credentials);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	
	public Collection<UserProfileStatusType> getUserProfileStatuses() throws ApplicationException {
		try {			
			return securityDAO.getUserProfileStatuses();
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Swallows data errors: they are logged and null is returned, which getTopics(UserProfile)
	 * turns into an empty list.
	 */
	public Collection<Topic> getTopics()
	{
		try {			
			return securityDAO.getTopics();
		} catch (DataAccessException e) {
			log.error(e.getMessage());
			return null;
		}
	}
	
	/**
	 * Builds new Topic objects rather than editing the stored ones. Each copy holds the id, name
	 * and translations plus only the applications that are non-null, authorized for the user by
	 * abbreviation and shown in the menu. A topic with apps A (allowed, shown) and B (not allowed)
	 * becomes a copy holding only A, and topics with no such app are left out.
	 */
	public Collection<Topic> getTopics(UserProfile up)
	{
		ArrayList<Topic> result = new ArrayList<Topic>();
		
		Collection<Topic> topics = getTopics();
		if (topics == null) return result;
		for (Topic topic : topics)
		{
			Topic userTopic = null;
			for(Application app : topic.getApplications())
			{
				if (app != null && SecurityUtil.isAuthorized(up, app.getAbbreviation()) && app.isDisplayedInMenu())
				{
					// The copy is created lazily on the first qualifying application, so topics
					// with no qualifying application never produce an object.
					if (userTopic == null)
					{
						userTopic = new Topic();
						userTopic.setId(topic.getId());
						userTopic.setName(topic.getName());
						userTopic.setTranslations(topic.getTranslations());
					}
					userTopic.addApplication(app);
				}
			}
			if (userTopic != null) result.add(userTopic);
			userTopic = null;
		}
		return result;
	}
	
	public Collection<UserAccessProfileCredentialSetStatusType> getUserAccessProfileCredentialSetStatuses() throws ApplicationException {
		try {			
			return securityDAO.getUserAccessProfileCredentialSetStatuses();
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Passes all four filters to the DAO unchanged; their meaning is decided there.
	 */
	public Collection<Securable> getSecurablesForUser(
		      String username, 
		      Long credentialValueType, 
			  String app, 
			  String task) throws ApplicationException{
		try {
			return securityDAO.getSecurablesForUser(username, credentialValueType, app, task);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public List<UserAccessProfile> getUserAccessProfiles(String username) throws ApplicationException{
		try {
			return securityDAO.getUserAccessProfiles(username);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	
	/**
	 * Stores the session tracker record through the DAO and wraps any data failure.
	 */
	public void inserLoginUserSession(LoginUserSessionTracker lus) throws ApplicationException{
		try {
			securityDAO.inserLoginUserSession(lus);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	
	/**
	 * Looks up a tracker by session id; the DAO's result, possibly null, is returned as is.
	 */
	public LoginUserSessionTracker getLoginUserSessionTracker(String sessioId) throws ApplicationException{
		try {			
			return securityDAO.getLoginUserSessionTracker(sessioId);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	
	public PageableResults<LoginUserSessionTracker> getLoginUsers(LoginUserSessionSearchParams loginUserSessionSearchParams) throws ApplicationException {
		try {
			return securityDAO.getLoginUsers(loginUserSessionSearchParams);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public Collection<CredentialSet> getActiveCredentialSetsByTask(String taskName, String userName) throws ApplicationException{
		try {
			return securityDAO.getActiveCredentialSetsByTask(taskName,userName);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * The carrier code narrows the authorized tasks in the DAO query; the next method applies the
	 * same filter to applications.
	 */
	public List<Task> getAuthorizedTasks(String username, String carrierCode) throws ApplicationException{
		try{
			return securityDAO.getAuthorizedTasks(username, carrierCode);
		}catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public List<Application> getAuthorizedApplication(String username, String carrierCode)throws ApplicationException{
		try{
			return securityDAO.getAuthorizedApplication(username, carrierCode);
		}catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	
}
