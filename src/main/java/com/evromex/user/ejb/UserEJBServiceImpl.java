/*
 * Manages user accounts on top of the party, geographic, security, contact and message services.
 * It covers registration and profile edits, employment approval or rejection, activation states,
 * passwords, access requests, access-profile and credential-set assignments, searches, and login
 * session tracking. Most public operations first call setAuditUser, which stores the acting user's
 * profile, or null, in SecuritySession; later steps read that value for organization scoping,
 * assignedBy and approvedBy, so the call must come first. A profile save runs UserProfileDTO data
 * through populateUserProfileFromDTO, populateUserDetailsPerson, populatePostalAddress and
 * attachEmployeeToCompany before the person is saved. Notifications go by message code to one
 * user, or to each administrator of an organization through sendToOrgAdmins.
 */
package com.evromex.user.ejb;

import com.evromex.exception.ObjectDoesNotExist;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.security.SecuritySession;
import com.evromex.framework.security.SecurityUtil;
import com.evromex.ifx.ejb.client.MessageEJBService;
import com.evromex.ifx.framework.persistence.PageableResultsImpl;
import com.evromex.ifx.framework.util.SystemDateUtil;
import com.evromex.ifx.persistence.param.CredentialSetAllocationSearchParams;
import com.evromex.ifx.persistence.param.LoginUserSessionSearchParams;
import com.evromex.ifx.persistence.param.UserProfileSearchParams;
import com.evromex.ifx.service.ContactService;
import com.evromex.ifx.service.GeographicService;
import com.evromex.ifx.service.PartyService;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.contact.ContactMechanismType;
import com.evromex.model.contact.PartyContactMechanism;
import com.evromex.model.contact.PartyContactMechanismPurposeType;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.contact.PostalAddressComponent;
import com.evromex.model.contact.PostalAddressTemplate;
import com.evromex.model.contact.PostalAddressTemplateComponent;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Employee;
import com.evromex.model.party.Employer;
import com.evromex.model.party.Employment;
import com.evromex.model.party.Organization;
import com.evromex.model.party.PartyRelationshipStatusType;
import com.evromex.model.party.PartyRelationshipType;
import com.evromex.model.party.PartyRole;
import com.evromex.model.party.PartyRoleType;
import com.evromex.model.party.Person;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.AccessRequest;
import com.evromex.model.security.AccessRequestStatusType;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.LoginUserSessionTracker;
import com.evromex.model.security.SecretQuestion;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserAccessProfileCredentialSetStatusType;
import com.evromex.model.security.UserProfile;
import com.evromex.model.security.UserProfileDateFormat;
import com.evromex.model.security.UserProfileStatusType;
import com.evromex.user.dto.CredentialSetSearchDetails;
import com.evromex.user.dto.UserProfileDTO;
import com.evromex.user.dto.UserSearchDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;

/**
 * The only instance state is the final collaborators and the expiration setting, and they are
 * never reassigned after construction. The acting user for each call lives in SecuritySession, not
 * in a field.
 */
public class UserEJBServiceImpl implements UserEJBService {

	private static Log LOG = LogFactory.getLog(UserEJBServiceImpl.class);

	private final PartyService partyService;
	private final GeographicService geographicService;
	private final SecurityService securityService;
	private final ContactService contactService;
	private final MessageEJBService messageService;
	/**
	 * Passed unchanged to securityService.calculatePasswordExpirationDate whenever a password is
	 * set, both in updateUserPassword and in populateUserProfileFromDTO, so both paths give the
	 * same expiration date.
	 */
	private final int passwordExpiration;

	/**
	 * Every collaborator and the expiration setting arrive through this constructor. None of them
	 * is checked here, so a null service only shows up when a method first calls it.
	 */
	public UserEJBServiceImpl(final PartyService partyServiceIn,
			final GeographicService geographicServiceIn,
			final SecurityService securityServiceIn,
			final ContactService contactServiceIn,
			final MessageEJBService messageServiceIn,
			final int passwordExpirationIn) {
		this.partyService = partyServiceIn;
		this.geographicService = geographicServiceIn;
		this.securityService = securityServiceIn;
		this.contactService = contactServiceIn;
		this.messageService = messageServiceIn;
		this.passwordExpiration = passwordExpirationIn;
	}

	/**
	 * Creates or updates a user profile. Without a current user a new
	 * profile is treated as a self-registration.
	 */
	@Override
	public UserProfile saveUserProfile(final UserProfileDTO updto,
			final Long curUserId) throws ApplicationException {

		// Runs first so that later reads of SecuritySession see the acting user. A null curUserId
		// clears the session user, and an unknown id throws before anything is loaded or changed.
		setAuditUser(curUserId);
		boolean selfReg = false;
		boolean accessRequestChange = false;

		// Self-registration means there is no stored id and no acting user. Example: userId 0 with
		// curUserId null gives selfReg true; userId 0 with curUserId 5 is an administrator
		// creating the account, so selfReg stays false.
		if ((updto.getUserId() == null || Long.valueOf(0).equals(updto.getUserId())) && curUserId == null) {
			selfReg = true;
		}

		UserProfile userProfile = null;

		// A null or 0 id means create. Any other id loads the stored profile, which is then edited
		// in place.
		if (updto.getUserId() != null && !Long.valueOf(0).equals(updto.getUserId())) {
			userProfile = this.securityService.getUserProfile(updto.getUserId());
		} else {
			// Username uniqueness is checked only on creation. An edit never calls setUsername, so
			// the stored username is kept.
			if (this.securityService.getUserProfile(updto.getUsername()) != null) {
				throw new ApplicationException("Username already exists");
			}

			userProfile = new UserProfile();
			// Self-registered profiles start in NEW status and wait for approval;
			// administrator-created ones start APPROVED. populateUserDetailsPerson reads this
			// status to choose between a NEW and an ACTIVE employment.
			userProfile.setUserProfileStatusType(this.securityService.getUserProfileStatusType(selfReg ? UserProfileStatusType.NEW_STATUS : UserProfileStatusType.APPROVED_STATUS));
			userProfile.setEmailVerified(Boolean.FALSE);
			userProfile.setUsername(updto.getUsername());
			userProfile.setPerson(new Person());
		}

		// Worked out before populateUserProfileFromDTO rewrites the access request, so the DTO
		// text is compared with the stored text. Example: stored "read" and DTO "read" gives
		// false; DTO "write" gives true. Self-registrations never raise this flag.
		if (!selfReg && StringUtils.isNotEmpty(updto.getAccessRequest()) &&
				(userProfile.getNewAccessRequest() == null ||
						!updto.getAccessRequest().equals(userProfile.getNewAccessRequest().getRequest()))) {
			accessRequestChange = true;
		}

		// Only for existing profiles. When the stored SHORT_DATE or LONG_TIME format id differs
		// from the id in the DTO map, the wrapper inside the existing UserProfileDateFormat is
		// swapped and saved at once, rather than adding a second format of the same type.
		if (null != userProfile.getId()) {
			if (userProfile.getUserprofDateFormatWrapper(DateFormatType.SHORT_DATE) != null
					&& !userProfile.getUserprofDateFormatWrapper(DateFormatType.SHORT_DATE).getDateFormat().getId().equals(updto.getDateFormats().get(DateFormatType.SHORT_DATE))) {
				final DateFormatWrapper dfw = this.geographicService.getDateFormatWrapper(updto.getDateFormats().
						get(DateFormatType.SHORT_DATE));
				final UserProfileDateFormat tempUserDa = userProfile.getUserprofDateFormatWrapper(DateFormatType.SHORT_DATE);
				tempUserDa.setDateFormat(dfw);
				this.partyService.saveUserDateFormate(tempUserDa);
			}
			if (userProfile.getUserprofDateFormatWrapper(DateFormatType.LONG_TIME) != null
					&& !userProfile.getUserprofDateFormatWrapper(DateFormatType.LONG_TIME).getDateFormat().getId().equals(updto.getDateFormats().get(DateFormatType.LONG_TIME))) {
				final DateFormatWrapper dfw = this.geographicService.getDateFormatWrapper(updto.getDateFormats().
						get(DateFormatType.LONG_TIME));
				final UserProfileDateFormat tempUserDa = userProfile.getUserprofDateFormatWrapper(DateFormatType.LONG_TIME);
				tempUserDa.setDateFormat(dfw);
				this.partyService.saveUserDateFormate(tempUserDa);
			}
		}

		// Copies the DTO into the profile and its person. It throws on the first unknown
		// reference, before savePerson runs.
		populateUserProfileFromDTO(updto, userProfile);

		// Only the person is handed to a save call here. The profile was linked to that person by
		// person.addUserProfile inside populateUserDetailsPerson.
		this.partyService.savePerson(userProfile.getPerson());

		// Read after the save so that it reflects the employment set up by
		// attachEmployeeToCompany. Both notification branches below use it for the organization
		// name and the administrator list.
		final Organization userOrg = userProfile.getPerson().getEmployer();

		if (selfReg) {

			
			final Map<String, String> params = new HashMap<String, String>();

			try {
				// The verification code is URL-encoded with UTF-8 so it can be put into an
				// activation link. UTF-8 is a charset every Java platform must support.
				params.put("verificationCode", URLEncoder.encode(userProfile.getVerificationCode(), "UTF-8"));
			} catch (final UnsupportedEncodingException e) {
				throw new ApplicationException("Character Set not Supported !!");
			}
			
			// The optional links are added only when they are non-empty, so message templates see
			// them as absent rather than as empty strings.
			if (!StringUtils.isEmpty(updto.getActivationURL())) {
				params.put("activationURL", updto.getActivationURL());
			}

			if (!StringUtils.isEmpty(updto.getHomeURL())) {
				params.put("homeURL", updto.getHomeURL());
			}

			// fullName carries only the person's first name.
			params.put("fullName", userProfile.getPerson().getFirstName());
			params.put("username", userProfile.getUsername());
			params.put("orgName", userOrg.getLegalName());
			params.put("userDepartment", userProfile.getPerson().getDepartment());
			params.put("userJobTitle", userProfile.getPerson().getJobTitle());

			// The employer's administrators are alerted first, then the new user is sent the
			// verification message with the same parameter map.
			sendToOrgAdmins(userOrg, "newRegAdminAlert", params);
			this.messageService.sendMessage("newRegVerification", userProfile.getUsername(), params);
		}

		if (accessRequestChange) {

			final Map<String, String> params = new HashMap<String, String>();
			
			params.put("userFullName", userProfile.getPerson().getFirstName());
			params.put("userOrg", userOrg.getLegalName());
			params.put("userDepartment", userProfile.getPerson().getDepartment());
			params.put("userJobTitle", userProfile.getPerson().getJobTitle());
			// Reads the request back from the profile, which populateUserProfileFromDTO has just
			// set to the DTO text.
			params.put("accessRequest", userProfile.getNewAccessRequest().getRequest());

			sendToOrgAdmins(userOrg, "newAccessRequest", params);
		}

		return userProfile;

	}

	
	/**
	 * Runs with no acting user, so any session user is cleared. The profile found for the username
	 * is converted by populateDTOFromUserProfile.
	 */
	@Override
	public UserProfileDTO loadUserProfileDTO(String username) throws ApplicationException {
		setAuditUser(null);
		final UserProfile up = this.securityService.getUserProfile(username);
		final UserProfileDTO updto = populateDTOFromUserProfile(up);
		return updto;
	}

	/**
	 * Verifies the user's email address
	 */
	@Override
	public UserProfile verifyAccountEmail(String username, String verificationCode) throws ApplicationException {
		setAuditUser(null);
		final UserProfile up = this.securityService.getUserProfile(username);
		if (up == null) {
			throw new ApplicationException("User " + username + " not found");
		}
		// Whether the code matches, and what status change follows, is decided inside
		// securityService.verifyUser. The same profile instance is returned to the caller.
		this.securityService.verifyUser(up, verificationCode);
		return up;
	}

	/**
	 * Approve a user with a current organization
	 * 
	 * @param username
	 *            user to be approved
	 * @param organizationId
	 *            organizationId to give emloyment relationship 
	 * @param curUserId
	 * 			  user profile id of admin      
	 * 
	 * @throws ApplicationException
	 */
	@Override
	public void approveUserOrganization(String username, Long organizationId,
			Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		final UserProfile userProfile = this.securityService.getUserProfile(username);
		final Organization realOrg = this.partyService.getOrganization(organizationId);
		// Looks up the employer-employee relationship between the organization and the user's
		// person. The cast is there because getPartyRelationship returns a general relationship
		// type.
		Employment employment = (Employment) this.partyService.getPartyRelationship(organizationId, userProfile.getPerson().getId(), PartyRelationshipType.EMPLOYER_EMPLOYEE_RELATIONSHIP_TYPE);
		// Without an employment nothing is changed, and the message names the user and the
		// organization.
		if (employment == null) {
			throw new ApplicationException(userProfile.getUsername() + " not employed by " + realOrg.getOrganizationName());
		}
		// The employment becomes ACTIVE and the profile APPROVED. The relationship is saved before
		// the profile, and only then is the user told the status is "approved".
		employment.setPartyRelationshipStatusType(new PartyRelationshipStatusType(PartyRelationshipStatusType.ACTIVE_STATUS));
		userProfile.setUserProfileStatusType(this.securityService.getUserProfileStatusType(UserProfileStatusType.APPROVED_STATUS));
		this.partyService.saveRelationship(employment);
		this.securityService.saveUserProfile(userProfile);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("status", "approved");
		this.messageService.sendMessage("userProfStatusUpdate", userProfile.getUsername(), params);
		
	}

	/**
	 *  Reject a user with a current organization
	 *  
	 * 
	 * @param username
	 * 			  user to be rejected
	 * @param organizationId
	 * 			  organizationId to associate user with
	 * @param curUserId
	 * 			  user profile id of admin   
	 * @throws ApplicationException
	 */
	@Override
	public void rejectUserOrganization(String username, Long organizationId,
			Long curUserId) throws ApplicationException {
		this.setAuditUser(curUserId);
		final UserProfile userProfile = this.securityService.getUserProfile(username);
		final Organization realOrg = this.partyService.getOrganization(organizationId);
		// Same lookup as in approveUserOrganization. A missing employment throws before any status
		// changes.
		Employment employment = (Employment) this.partyService.getPartyRelationship(organizationId, userProfile.getPerson().getId(), PartyRelationshipType.EMPLOYER_EMPLOYEE_RELATIONSHIP_TYPE);
		if (employment == null) {
			throw new ApplicationException(userProfile.getUsername() + " not employed by " + realOrg.getOrganizationName());
		}
		// Mirrors approval with REJECTED on both the employment and the profile, followed by a
		// "rejected" status message.
		employment.setPartyRelationshipStatusType(new PartyRelationshipStatusType(PartyRelationshipStatusType.REJECTED_STATUS));
		userProfile.setUserProfileStatusType(this.securityService.getUserProfileStatusType(UserProfileStatusType.REJECTED_STATUS));
		this.partyService.saveRelationship(employment);
		this.securityService.saveUserProfile(userProfile);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("status", "rejected");
		this.messageService.sendMessage("userProfStatusUpdate", userProfile.getUsername(), params);
		
	}

	@Override
	public PageableResults<UserProfile> searchUserProfile(
			UserSearchDetails userSearchDetails, Long curUserId) throws ApplicationException 
	{

		setAuditUser(curUserId);
		Set<Organization> userOrgs = null;

		// With an acting user, results are limited to the organizations that user administers,
		// read from the session user set at the start of the method. Any active, effective
		// portal-administrator access profile widens the scope to every employer.
		if (curUserId !=null) //Search by an admin 
		{
			userOrgs = new HashSet<Organization>(partyService.getOrganizationAdministered(SecuritySession.getUserProfile()));
	
			for (final UserAccessProfile uap : SecuritySession.getUserProfile().getUserAccessProfiles()) {
				if (uap.isActive() && uap.isEffective() && uap.getAccessProfile().getId().equals(AccessProfile.PORTAL_ADMINISTRATOR_ACCESS)) {
					userOrgs = new HashSet<Organization>(this.partyService.getEmployers());
				}
			}
			
			System.out.print("UserOrgs = " + userOrgs);
			
			// An administrator with no organizations gets an empty page with total 0, and no
			// search is run.
			if (userOrgs.isEmpty()) {
				return new PageableResultsImpl<UserProfile>(0, Collections.<UserProfile> emptyList());
			}
		}
		// When curUserId is null, userOrgs stays null and no permitted-organization limit is set
		// on the parameters.
		return securityService.searchUserProfiles(createUserProfileSearchParams(userSearchDetails, userOrgs));
	}

	@Override
	public PageableResults<UserAccessProfileCredentialSet> searchCredentialSetAssignments(
			CredentialSetSearchDetails credentialSetSearchDetails, Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		// Parameters are built before scoping, so an unknown id in the search details throws even
		// for an administrator with no organizations.
		CredentialSetAllocationSearchParams searchParams = createCredentialSetAssignmentSearchParams(credentialSetSearchDetails);
		
		if (curUserId !=null) //Search by an admin 
		{
			// Limited to the administered organizations only. Unlike searchUserProfile, there is
			// no widening for portal administrators here.
			Set<Organization> userOrgs = new HashSet<Organization>(this.partyService.getOrganizationAdministered(SecuritySession.getUserProfile()));
			
			if (userOrgs.isEmpty()) {
				return new PageableResultsImpl<UserAccessProfileCredentialSet>(0, Collections.<UserAccessProfileCredentialSet> emptyList());
			}
			
			searchParams.setCsAccessableOrgs(userOrgs);
		}
		
		
		return securityService.searchCredentialSetAssignments(searchParams);
		
	}

	@Override
	public void activateUserProfile(String username, Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		final UserProfile up = this.securityService.getUserProfile(username);
		if (up == null) {
			throw new ApplicationException("User " + username + " not found");
		}
		// Activation sets the APPROVED status, the same status that approval and
		// administrator-created profiles use.
		up.setUserProfileStatusType(this.securityService.getUserProfileStatusType(UserProfileStatusType.APPROVED_STATUS));
		this.securityService.saveUserProfile(up);
	}

	@Override
	public void deactivateUserProfile(String username, Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		final UserProfile up = this.securityService.getUserProfile(username);
		if (up == null) {
			throw new ApplicationException("User " + username + " not found");
		}
		// Deactivation only changes the status type. Access profiles and credential sets are left
		// as they are.
		up.setUserProfileStatusType(this.securityService.getUserProfileStatusType(UserProfileStatusType.DEACTIVATED_STATUS));
		this.securityService.saveUserProfile(up);
	}

	@Override
	public UserProfile getUserProfile(String username) throws ApplicationException {
		setAuditUser(null);
		return this.securityService.getUserProfile(username);
	}

	@Override
	public void updateUserPassword(String username, String password, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		final UserProfile up = this.securityService.getUserProfile(username);
		// The stored value is a digest of the username and password together, and the expiration
		// date is recalculated from passwordExpiration each time.
		up.setPassword(SecurityUtil.getPasswordDigest(up.getUsername(), password));
		up.setPasswordExpirationDate(this.securityService.calculatePasswordExpirationDate(this.passwordExpiration));
		this.securityService.saveUserProfile(up);
	}

	@Override
	public String resetUserPassword(String username, Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		
		final UserProfile userProfile = this.securityService.getUserProfile(username);
		// securityService generates and applies the temporary password. The plain value is both
		// sent in the passwordReset message and returned to the caller.
		final String password = this.securityService.resetPassword(userProfile);

		final Map<String, String> params = new HashMap<String, String>();
		params.put("tempPassword", password);
		params.put("fullName", userProfile.getPerson().getFirstName());
		params.put("userId", userProfile.getUsername());

		this.messageService.sendMessage("passwordReset", userProfile.getUsername(), params);

		return password;
	}

	@Override
	public void clearAccessRequest(String username, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		final UserProfile up = this.securityService.getUserProfile(username);
		final AccessRequest ar = up.getNewAccessRequest();
		// With no pending request nothing is saved and no message is sent. Otherwise the request
		// is marked PROCESSED, the profile is saved, and the user is notified with the request
		// text.
		if (ar != null) {
			ar.setStatusType(this.securityService.getAccessRequestStatusType(AccessRequestStatusType.PROCESSED_STATUS));
			this.securityService.saveUserProfile(up);

			final Map<String, String> params = new HashMap<String, String>();
			params.put("accessRequest", ar.getRequest());
			params.put("fullName", up.getPerson().getFirstName());

			this.messageService.sendMessage("clearedAccessRequest", up.getUsername(), params);
		}
	}

	@Override
	public String getActiveAccessRequest(String username)
			throws ApplicationException {
		setAuditUser(null);
		final UserProfile up = this.securityService.getUserProfile(username);
		if (up == null) {
			throw new ApplicationException("User " + username + " not found");
		}
		// Returns null, not an empty string, when the user has no pending request.
		final AccessRequest ar = up.getNewAccessRequest();
		if (ar != null) {
			return ar.getRequest();
		}
		return null;
	}

	@Override
	public void setAccessRequest(String username, String accessRequest, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		final UserProfile up = this.securityService.getUserProfile(username);
		if (up == null) {
			throw new ApplicationException("User " + username + " not found");
		}
		AccessRequest ar = up.getNewAccessRequest();
		final Organization userOrg = up.getPerson().getEmployer();
		// A pending request has its text overwritten and keeps its status. Otherwise a NEW request
		// is created in the user's locale and added to the profile.
		if (ar != null) {
			ar.setRequest(accessRequest);
		} else {
			ar = new AccessRequest();
			ar.setRequest(accessRequest);
			ar.setStatusType(this.securityService.getAccessRequestStatusType(AccessRequestStatusType.NEW_STATUS));
			ar.setLocaleWrapper(up.getLocaleWrapper());
			up.addAccessRequest(ar);
		}
		this.securityService.saveUserProfile(up);

		final Map<String, String> params = new HashMap<String, String>();
		params.put("userFullName", up.getPerson().getFirstName());
		params.put("userOrg", userOrg.getLegalName());
		params.put("userDepartment", up.getPerson().getDepartment());
		params.put("userJobTitle", up.getPerson().getJobTitle());
		// Read back from the profile after saving, so the message carries the text now stored.
		params.put("accessRequest", up.getNewAccessRequest().getRequest());

		sendToOrgAdmins(userOrg, "newAccessRequest", params);
	}

	@Override
	public Collection<UserAccessProfile> getUserAccessProfiles(String username)throws ApplicationException {
		setAuditUser(null);
		
		LOG.debug("Getting user credential sets for user " + username);
		UserProfile up = securityService.getUserProfile(username);
		final Collection<UserAccessProfile> userAccessProfColl;

		// Calling the getter inside this call touches each lazy association so it can be read
		// later.
		for (final UserAccessProfile uap : up.getUserAccessProfiles()) {
			// eagerly load lazy attributes
			uap.getAccessProfile();
		}

		if (LOG.isDebugEnabled()) {
			for (final UserAccessProfile uap : up.getUserAccessProfiles()) {
				LOG.debug(uap.getId() + " - Acc Profile = " + uap.getAccessProfile().getName());
			}
		}

		// The same collection the profile holds is returned after each entry has been loaded
		// through _eagerUserAccessProfiles.
		userAccessProfColl = up.getUserAccessProfiles();
		
		//Eagerly load lazy attributes
		//UserAccessProfile
		for(final UserAccessProfile useraccesProf:userAccessProfColl) {
			_eagerUserAccessProfiles(useraccesProf);
		}
			
		//End of UserAccessProfile
		
		return userAccessProfColl;
	}

	//UserAccessProfile : Load eagre lazy attributes
	public void _eagerUserAccessProfiles(UserAccessProfile userAccessProfile) {
		// Hibernate.initialize forces the active-task collection to load. The getter calls that
		// follow pull in the access-profile fields and dates, so callers can read them once the
		// persistence session is closed.
		Hibernate.initialize(userAccessProfile.getAccessProfile().getActiveTasks());
		
		userAccessProfile.getAccessProfile();
		userAccessProfile.getAccessProfile().getDescription();
		userAccessProfile.getAccessProfile().getName();
		userAccessProfile.getAccessProfile().getId();
		userAccessProfile.getEffectiveDate();
		userAccessProfile.getExpirationDate();
		userAccessProfile.isActive();
		
		
		// Iterating the active credential sets and reading each name loads both the collection and
		// every set in it.
		for(final CredentialSet credset:userAccessProfile.getActiveCredentialSets()) {
			credset.getName();
		}
	}
	
	//UserAccessProfile : Load eagre lazy attributes
	public void _eagerUserAccessProfile(UserAccessProfile userAccessProfile) {
		// A lighter form of _eagerUserAccessProfiles that loads only the access profile and the
		// date and active fields, without tasks or credential sets.
		userAccessProfile.getAccessProfile();
		userAccessProfile.getAccessProfile().getDescription();
		userAccessProfile.getAccessProfile().getName();
		userAccessProfile.getAccessProfile().getId();
		userAccessProfile.getEffectiveDate();
		userAccessProfile.getExpirationDate();
		userAccessProfile.isActive();
	}

	@Override
	public UserAccessProfile getUserAccessProfile(Long useraccessProfileId)
			throws ApplicationException {
		setAuditUser(null);
		
		final UserAccessProfile uap = this.securityService.getUserAccessProfile(useraccessProfileId);
		return uap;
	}

	@Override
	public Collection<AccessProfile> suggestAccessProfiles(String startsWith)
			throws ApplicationException {
		setAuditUser(null);
		
		return securityService.suggestAccessProfiles(startsWith);
	}

	@Override
	public Collection<UserProfile> suggestUsers(String startsWith)
			throws ApplicationException {
		setAuditUser(null);
		
		return securityService.suggestUsers(startsWith);
	}

	@Override
	public Collection<Task> suggestTasks(String startsWith)
			throws ApplicationException {
		setAuditUser(null);
		
		return securityService.suggestTasks(startsWith);
	}

	@Override
	public Collection<AccessProfile> getAssignableAccessProfiles(
			Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		
		// Uses the profile for curUserId, not the session user, and returns the active access
		// profiles of that user's employer.
		final UserProfile curUserProfile = this.securityService.getUserProfile(curUserId);
		return this.securityService.getActiveAccessProfilesByOrg(curUserProfile.getPerson().getEmployer().getId());
	}

	@Override
	public Collection<AccessProfile> suggestAssignableAccessProfiles(
			String startWith, Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		
		// The organization comes from the session user. When there is none, an empty set is
		// returned and an info line is logged instead of failing.
		final Long orgs = this.partyService.getOrganizationIdForUser(SecuritySession.getUserProfile());
		
		if (orgs != null) {
			final Organization orgn = this.partyService.getOrganization(orgs);
			final Collection<Organization> orglist = Collections.singleton(orgn);
			return this.securityService.suggestActiveAccessProfilesByOrg(startWith, orglist);
		} else {
			LOG.info("Not an org admin");
			return Collections.emptySet();
		}
	}

	@Override
	public UserAccessProfile assignUserAccessProfile(String username,
			Long AccessProfileId, Date effDate, Date endDate, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		
		final UserProfile up = securityService.getUserProfile(username);
		if (up == null) {
			throw new ApplicationException("User " + username + " not found");
		}
		final AccessProfile ap = securityService.getAccessProfile(AccessProfileId);
		// The new assignment is active at once, with the given effective and expiration dates. It
		// is added to the user before being saved.
		final UserAccessProfile uap = new UserAccessProfile();
		uap.setAccessProfile(ap);
		uap.setEffectiveDate(effDate);
		uap.setExpirationDate(endDate);
		uap.setActive(true);
		up.addUserAccessProfile(uap);
		securityService.saveUserAccessProfile(uap);
		return uap;
	}

	@Override
	public void removeUserAccessProfile(Long UserAccessProfileId, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		
		final UserAccessProfile uap = this.securityService.getUserAccessProfile(UserAccessProfileId);
		final UserProfile up = uap.getUserProfile();
		// Removes the entry from the owning profile's collection and saves the profile, rather
		// than deleting the assignment directly.
		up.getUserAccessProfiles().remove(uap);
		this.securityService.saveUserProfile(up);
	}

	@Override
	public void updateUserAccessProfile(Long UserAccessProfileId,
			Date effDate, Date expDate, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		
		final UserAccessProfile uap = this.securityService.getUserAccessProfile(UserAccessProfileId);
		// Only the dates change; the active flag and the credential sets stay as they are.
		uap.setEffectiveDate(effDate);
		uap.setExpirationDate(expDate);
		this.securityService.saveUserAccessProfile(uap);

	}

	@Override
	public void deactivateUserAccessProfile(Long UserAccessProfileId, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		
		final UserAccessProfile uap = this.securityService.getUserAccessProfile(UserAccessProfileId);
		// Sets the flag without any date or status check, and the access profile's credential-set
		// assignments are left unchanged.
		uap.setActive(false);
		this.securityService.saveUserAccessProfile(uap);
	}

	@Override
	public void activateUserAccessProfile(Long UserAccessProfileId, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		
		final UserAccessProfile uap = this.securityService.getUserAccessProfile(UserAccessProfileId);
		// Turns the flag back on without checking the effective or expiration dates.
		uap.setActive(true);
		this.securityService.saveUserAccessProfile(uap);
		
	}

	@Override
	public void activateUserAccessProfileCredentialSet(
			Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		
		setAuditUser(curUserId);
		UserAccessProfileCredentialSet uapcs = securityService.getUserAccessProfileCredentialSet(userAccessProfileCredentialSetId);
		// Only the active flag is set; the approval status type is not touched.
		uapcs.setActive(Boolean.TRUE);
		securityService.saveUserAccessProfileCredentialSet(uapcs);
	}

	@Override
	public UserAccessProfileCredentialSet assignUserAccessProfileCredentialSets(
			Long userAccessProfileId, Long credentialSetId, Date effDate,
			Date expDate, Long curUserId) throws ApplicationException {
		boolean addingAsNew = false;
        setAuditUser(curUserId);
		
		final UserAccessProfile uap = this.securityService.getUserAccessProfile(userAccessProfileId);
		final CredentialSet cs = this.securityService.getCredentialSet(credentialSetId);

		final UserAccessProfileCredentialSet uapcs = new UserAccessProfileCredentialSet();
		uapcs.setCredentialSet(cs);
		uapcs.setEffectiveDate(effDate);
		uapcs.setExpirationDate(expDate);
		uapcs.setActive(Boolean.TRUE);
		// The assigner is the session user, which setAuditUser set above.
		// setStatusUserAccessProfileCredentialSet later messages this user.
		uapcs.setAssignedBy(SecuritySession.getUserProfile());

		Collection<Long> orgIds = partyService.getOrganizationIdsAdministered(SecuritySession.getUserProfile());
		final UserAccessProfileCredentialSetStatusType status;
		// If the acting user administers the set's owner, the assignment is APPROVED at once.
		// Otherwise it starts as NEW and the owner's administrators are asked. Example: an
		// administrator of organization 7 assigning a set owned by 7 gets APPROVED; a set owned by
		// 9 gets NEW, plus a message to the admins of 9.
		if (orgIds.contains(cs.getOwner().getId())) {
			status = this.securityService.getUserAccessProfileCredentialSetStatusType(UserAccessProfileCredentialSetStatusType.APPROVED);
			addingAsNew = false;
		} else {
			status = this.securityService.getUserAccessProfileCredentialSetStatusType(UserAccessProfileCredentialSetStatusType.NEW);
			addingAsNew = true;
		}
		uapcs.setUserAccessProfileCredentialSetStatusType(status);

		// Checked against the profile's existing assignments before adding. On overlap the call
		// throws and nothing is saved.
		if (datesOverlap(uap.getUserAccessProfileCredentialSets(), uapcs)) {
			throw new ApplicationException("Credential sets overlap");
		}

		uap.addUserAccessProfileCredentialSet(uapcs);
		this.securityService.saveUserAccessProfile(uap);

		if (addingAsNew) {
			Map<String, String> params = new HashMap<String, String>();

			params.put("credSetOrg", cs.getOwner().getLegalName());
			params.put("userOrg", uap.getUserProfile().getPerson().getEmployer().getLegalName());
			params.put("credSetName", cs.getName());
			params.put("credSetDesc", cs.getDescription());
			// The timestamp uses day/month/year, a 24-hour clock and a zone name, formatted in the
			// default time zone.
			final DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss z");
			params.put("assignDateTime", df.format(new Date()));
			params.put("assignAdminFullname", SecuritySession.getUserProfile().getFullName());
			params.put("assignAdminUsername", SecuritySession.getUserProfile().getUsername());
			params.put("userFullName", uap.getUserProfile().getPerson().getFirstName());
			params.put("userUsername", uap.getUserProfile().getUsername());
			params.put("userOrg", uap.getUserProfile().getPerson().getEmployer().getLegalName());
			params.put("userDepartment", uap.getUserProfile().getPerson().getDepartment());
			params.put("userJobTitle", uap.getUserProfile().getPerson().getJobTitle());

			// Sent to the credential set owner's administrators, not to the user's employer.
			sendToOrgAdmins(cs.getOwner(), "credSetAssign", params);
		}

		return uapcs;

	}

	@Override
	public void deactivateUserAccessProfileCredentialSet(
			Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		UserAccessProfileCredentialSet uapcs = this.securityService.getUserAccessProfileCredentialSet(userAccessProfileCredentialSetId);
		uapcs.setActive(Boolean.FALSE);
		this.securityService.saveUserAccessProfileCredentialSet(uapcs);

	}

	@Override
	public UserAccessProfileCredentialSet getUserAccessProfileCredentialSet(
			Long userAccessProfileCredentialSetId) throws ApplicationException {
		// Performs no audit-user setup, unlike the neighbouring operations; it only looks up by
		// id.
		final UserAccessProfileCredentialSet uapcs = this.securityService.getUserAccessProfileCredentialSet(userAccessProfileCredentialSetId);
		return uapcs;
	}

	@Override
	public Collection<CredentialSet> suggestCredentialSet(String startsWith)
			throws ApplicationException {
		return this.securityService.suggestCredentialSets(startsWith);
	}
	
	/**
	 * Suggest credential sets of the organizations administered by the current user
	 */
	@Override
	public Collection<CredentialSet> suggestCredentialSet(String startsWith, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		// Suggestions are limited to the organizations the session user administers, which
		// setAuditUser set just before.
		Collection<Organization> org = this.partyService.getOrganizationAdministered(SecuritySession.getUserProfile());
		return this.securityService.suggestCredentialSets(startsWith,org);
	}

	@Override
	public Collection<CredentialSet> suggestAssignableCredentialSets(final String startsWith, final Long accessProfileId, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		final AccessProfile ap = this.securityService.getAccessProfile(accessProfileId);
		
		// Same single-organization scoping as suggestAssignableAccessProfiles, here further
		// filtered by the given access profile.
		Long orgs = this.partyService.getOrganizationIdForUser(SecuritySession.getUserProfile());
		
		if (orgs != null) {
			final Organization orgn = this.partyService.getOrganization(orgs);
			final Collection<Organization> orglist = Collections.singleton(orgn);
			return this.securityService.suggestActiveCredentialSetsByOrgAndAccessProfile(orglist, ap, startsWith);
		} else {
			LOG.info("Not an org admin");
			return Collections.emptySet();
		}
	}

	@Override
	public Collection<UserAccessProfileCredentialSet> getUserAccessProfileCredentialSets(
			Long userAccessProfileId) throws ApplicationException 
	{
		setAuditUser(null);
		
		LOG.debug("Getting user credential sets");
		// The username is read only for the debug line, but the access profile must exist for that
		// line to run.
		final UserAccessProfile uap = this.securityService.getUserAccessProfile(userAccessProfileId);
		LOG.debug("for user " + uap.getUserProfile().getUsername());

		for (final UserAccessProfileCredentialSet uapcs : uap.getUserAccessProfileCredentialSets()) {
			uapcs.getCredentialSet();
		}

		if (LOG.isDebugEnabled()) {
			for (final UserAccessProfileCredentialSet uapcs : uap.getUserAccessProfileCredentialSets()) {
				final CredentialSet cs = uapcs.getCredentialSet();
				LOG.debug(uapcs.getId() + " - CredSet = " + cs.getName() + " @ " + uapcs.getUserAccessProfileCredentialSetStatusType().getAbbreviation());
			}
		}
		
		// The profile's own collection is returned after each entry has been loaded through
		// _eagerGetUSerAccessProfileCredentialSet.
		final Collection<UserAccessProfileCredentialSet> collUSerAccessProfileCred = uap.getUserAccessProfileCredentialSets();
		
		//Eager Loading Lazy attributes
		for(final UserAccessProfileCredentialSet accessProfileCredentialSet:collUSerAccessProfileCred) {
			_eagerGetUSerAccessProfileCredentialSet(accessProfileCredentialSet);
		}
		
		return collUSerAccessProfileCred;
	}
	
	// Eager Loading Lazy attributes
	public void _eagerGetUSerAccessProfileCredentialSet(UserAccessProfileCredentialSet accessProfileCredentialSet) {
		// Reads the credential set's name and description and the assignment's own fields, so
		// callers can use them after the persistence session has ended.
		accessProfileCredentialSet.getCredentialSet().getName();
		accessProfileCredentialSet.getCredentialSet().getDescription();
		accessProfileCredentialSet.getEffectiveDate();
		accessProfileCredentialSet.getExpirationDate();
		accessProfileCredentialSet.getActive();
		accessProfileCredentialSet.getId();
		accessProfileCredentialSet.getUserAccessProfileCredentialSetStatusType();
	}

	@Override
	public void removeUserAccessProfileCredentialSet(
			Long userAccessProfileCredentialSetId, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		final UserAccessProfileCredentialSet uapcs = this.securityService.getUserAccessProfileCredentialSet(userAccessProfileCredentialSetId);

		final UserAccessProfile uap = uapcs.getUserAccessProfile();
		// The assignment is removed through the owning access profile, which is then saved.
		uap.removeUserAccessProfileCredentialSet(uapcs);
		LOG.debug("Removing Credential Set " + uapcs.getCredentialSet().getName());
		this.securityService.saveUserAccessProfile(uap);
	}

	@Override
	public Boolean updateUserAccessProfileCredentialSet(
			Long userAccessProfileCredentialSetId, Date effDate, Date expDate, Long curUserId)
			throws ApplicationException 
	{
		boolean needsRecheck = false;
		setAuditUser(curUserId);
		final UserAccessProfileCredentialSet uapcs = this.securityService.getUserAccessProfileCredentialSet(userAccessProfileCredentialSetId);
		final UserAccessProfile uap = uapcs.getUserAccessProfile();
		final CredentialSet cs = uapcs.getCredentialSet();

		Collection<Long> orgIds = partyService.getOrganizationIdsAdministered(SecuritySession.getUserProfile());
		// Only for sets owned outside the acting user's organizations, and only when the window
		// grows, does the status go back to NEW. Example: stored 1 Mar–30 Jun; new 1 Apr–30 Jun
		// keeps the status; new 1 Feb–30 Jun gives NEW and a recheck.
		if (!orgIds.contains(cs.getOwner().getId())) {
			if (effDate.before(uapcs.getEffectiveDate()) || expDate.after(uapcs.getExpirationDate())) {
				final UserAccessProfileCredentialSetStatusType status = this.securityService.getUserAccessProfileCredentialSetStatusType(UserAccessProfileCredentialSetStatusType.NEW);
				uapcs.setUserAccessProfileCredentialSetStatusType(status);
				needsRecheck = true;
			}
		}
		// The new dates are applied in every case, including narrowing and including sets the
		// acting user administers.
		uapcs.setEffectiveDate(effDate);
		uapcs.setExpirationDate(expDate);
		this.securityService.saveUserAccessProfileCredentialSet(uapcs);

		if (needsRecheck) {
			Map<String, String> params = new HashMap<String, String>();

			params.put("credSetOrg", cs.getOwner().getLegalName());
			params.put("userOrg", uap.getUserProfile().getPerson().getEmployer().getLegalName());
			params.put("credSetName", cs.getName());
			params.put("credSetDesc", cs.getDescription());
			final DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss z");
			params.put("assignDateTime", df.format(new Date()));
			params.put("assignAdminFullname", SecuritySession.getUserProfile().getFullName());
			params.put("assignAdminUsername", SecuritySession.getUserProfile().getUsername());
			params.put("userFullname", uap.getUserProfile().getPerson().getFirstName());
			params.put("userUsername", uap.getUserProfile().getUsername());
			params.put("userOrg", uap.getUserProfile().getPerson().getEmployer().getLegalName());
			params.put("userDepartment", uap.getUserProfile().getPerson().getDepartment());
			params.put("userJobTitle", uap.getUserProfile().getPerson().getJobTitle());

			sendToOrgAdmins(cs.getOwner(), "credSetAssign", params);
		}

		// The caller learns whether the change now waits for the owner's approval.
		return needsRecheck;
	}

	@Override
	public Collection<UserProfileStatusType> getUserProfileStatuses()
			throws ApplicationException {
		setAuditUser(null);
		return this.securityService.getUserProfileStatuses();
	}

	@Override
	public Collection<UserAccessProfileCredentialSetStatusType> getUserAccessProfileCredentialSetStatuses()
			throws ApplicationException {
		setAuditUser(null);
		return this.securityService.getUserAccessProfileCredentialSetStatuses();
	}

	@Override
	public UserAccessProfileCredentialSet approveUserAccessProfileCredentialSet(
			Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		// A thin wrapper that passes the APPROVED status id to the shared status change.
		return  setStatusUserAccessProfileCredentialSet(userAccessProfileCredentialSetId, UserAccessProfileCredentialSetStatusType.APPROVED,curUserId);
	}

	@Override
	public UserAccessProfileCredentialSet rejectUserAccessProfileCredentialSet(
			Long userAccessProfileCredentialSetId, Long curUserId) throws ApplicationException {
		setAuditUser(curUserId);
		// Rejection is recorded with the REVOKED status id.
		return setStatusUserAccessProfileCredentialSet(userAccessProfileCredentialSetId, UserAccessProfileCredentialSetStatusType.REVOKED,curUserId);
	}

	/**
	 * Change status of a UserAccessProfileCredentialSet
	 * 
	 * 
	 * @param userAccessProfileCredentialSetId
	 * 			  userAccessProfileCredentialSetId to update
	 * @param statusId
	 * 			  statusId to update user with
	 * @param curUserId
	 * 			  userProfileId of the admin
	 * 
	 * 
	 * @throws ApplicationException
	 */
	private UserAccessProfileCredentialSet setStatusUserAccessProfileCredentialSet(
			Long userAccessProfileCredentialSetId, Long statusId, Long curUserId)
			throws ApplicationException {
		setAuditUser(curUserId);
		final UserAccessProfileCredentialSet uapcs = this.securityService.getUserAccessProfileCredentialSet(userAccessProfileCredentialSetId);
		final UserAccessProfileCredentialSetStatusType status = this.securityService.getUserAccessProfileCredentialSetStatusType(statusId);
		uapcs.setUserAccessProfileCredentialSetStatusType(status);
		// The approver and approval time are set whatever the status, so a rejection records who
		// rejected it and when.
		uapcs.setApprovedBy(SecuritySession.getUserProfile());
		uapcs.setApprovalDate(new Date());
		this.securityService.saveUserAccessProfileCredentialSet(uapcs);

		final Map<String, String> params = new HashMap<String, String>();

		params.put("csName", uapcs.getCredentialSet().getName());
		params.put("csOrg", uapcs.getCredentialSet().getOwner().getLegalName());
		params.put("csDesc", uapcs.getCredentialSet().getDescription());
		params.put("userFullName", uapcs.getUserAccessProfile().getUserProfile().getPerson().getFirstName());
		params.put("userOrg", uapcs.getUserAccessProfile().getUserProfile().getPerson().getEmployer().getLegalName());
		params.put("userUsername", uapcs.getUserAccessProfile().getUserProfile().getUsername());
		// Only the APPROVED id gives "approved"; any other status id is reported as "rejected".
		params.put("status", UserAccessProfileCredentialSetStatusType.APPROVED.equals(statusId) ? "approved" : "rejected");

		// Two messages share the same parameters: one to the administrator who made the
		// assignment, one to the user holding it.
		this.messageService.sendMessage("credSetAssignStatus", uapcs.getAssignedBy().getUsername(), params);
		this.messageService.sendMessage("credSetDataAccStatus", uapcs.getUserAccessProfile().getUserProfile().getUsername(), params);
		return uapcs;
	}

	/**
	 * Create user profile search parameters using given search details
	 * 
	 * @param userSearchDetails - user provided search details
	 * @param permittedOrgs - set of permitted organizations per organization admin
	 * 
	 * @return newly created user profile search parameters to be used internally
	 * 
	 * @throws ApplicationException
	 */
	private UserProfileSearchParams createUserProfileSearchParams(UserSearchDetails userSearchDetails, Set<Organization> permittedOrgs) throws ApplicationException {
		UserProfileSearchParams upSearchParams = new UserProfileSearchParams();
		// A null set leaves the permitted-organization limit unset; a non-null set, even an empty
		// one, is passed through.
		if(permittedOrgs != null) {
			upSearchParams.setPermittedOrganizations(permittedOrgs);
		}
		// Each organization id must resolve, or the first unknown id throws ObjectDoesNotExist. A
		// null or empty list sets employers to null.
		if(userSearchDetails.getOrganizationIds() != null && (!userSearchDetails.getOrganizationIds().isEmpty())) {
				Set<Organization> orgSet = new HashSet<Organization>();
				for(Long id:userSearchDetails.getOrganizationIds()) {
					Organization org = partyService.getOrganization(id);
					if(org == null) {
						throw new ObjectDoesNotExist(Organization.class, id);
					}
					orgSet.add(org);
				}
				upSearchParams.setEmployers(orgSet);
		}else {
			upSearchParams.setEmployers(null);
		}
		upSearchParams.setDepartment(userSearchDetails.getDepartment());
		upSearchParams.setUserName(userSearchDetails.getUsername());
		upSearchParams.setJobTitle(userSearchDetails.getJobTitle());
		upSearchParams.setFirstName(userSearchDetails.getFirstName());
		upSearchParams.setLastName(userSearchDetails.getLastName());
		upSearchParams.setEmail(userSearchDetails.getEmail());
		upSearchParams.setStationIds(userSearchDetails.getStationIds());
		
		upSearchParams.setAccessRequestPending(userSearchDetails.getAccessRequestPending());
		upSearchParams.setActiveProfiles(userSearchDetails.getActiveProfiles());
		upSearchParams.setAwaitingOrgApproval(userSearchDetails.getAwaitingOrgApproval());
		// Paging values are copied as given, with no defaulting or range check here.
		upSearchParams.setFirstResult(userSearchDetails.getFirstResult());
		upSearchParams.setMaxResults(userSearchDetails.getMaxResults());
		upSearchParams.setUserProfileStatusIds(userSearchDetails.getUserProfileStatusIds());
		userSearchDetails.getAccessProfileId();
		userSearchDetails.getCredentialSetId();
		return upSearchParams;
	}

	/**
	 * Create credential set assignment search parameters using given search details
	 * 
	 * @param csSearchDetails - user provided search details
	 * 
	 * @return newly created Credential Set Allocation Search Params to be used internally
	 * 
	 * @throws ApplicationException
	 */
	private CredentialSetAllocationSearchParams createCredentialSetAssignmentSearchParams(
			CredentialSetSearchDetails csSearchDetails) throws ApplicationException {
		CredentialSetAllocationSearchParams returnParams = new CredentialSetAllocationSearchParams();
		// Each id list is resolved the same way: a null or empty list leaves that criterion null,
		// and the first id with no entity throws ObjectDoesNotExist naming the type and the id.
		if(csSearchDetails.getCsOwnerOrgIds() != null && !csSearchDetails.getCsOwnerOrgIds().isEmpty()) {
			Set<Organization> orgs = new HashSet<Organization>();
			for(Long orgId:csSearchDetails.getCsOwnerOrgIds()) {
				Organization org = partyService.getOrganization(orgId);
				if(org != null) {
					orgs.add(org);
				}else {
					throw new ObjectDoesNotExist(Organization.class, orgId);
				}
			}
			returnParams.setCsOwnerOrgs(orgs);
		}else {
			returnParams.setCsOwnerOrgs(null);
		}
		if(csSearchDetails.getCredentialSetIds() != null && !csSearchDetails.getCredentialSetIds().isEmpty()) {
			Set<CredentialSet> credSets = new HashSet<CredentialSet>();
			for(Long csId:csSearchDetails.getCredentialSetIds()) {
				CredentialSet cs = securityService.getCredentialSet(csId);
				if(cs != null) {
					credSets.add(cs);
				}else {
					throw new ObjectDoesNotExist(CredentialSet.class, csId);
				}
			}
			returnParams.setCredentialSets(credSets);
		}else {
			returnParams.setCredentialSets(null);
		}
		if(csSearchDetails.getAccessProflieIds() != null && !csSearchDetails.getAccessProflieIds().isEmpty()){
			Set<AccessProfile> accessProfiles = new HashSet<AccessProfile>();
			for(Long apId: csSearchDetails.getAccessProflieIds()) {
				AccessProfile ap = securityService.getAccessProfile(apId);
				if(ap != null) {
					accessProfiles.add(ap);
				}else {
					throw new ObjectDoesNotExist(AccessProfile.class, apId);
				}
			}
			returnParams.setAccessProfiles(accessProfiles);
		}else {
			returnParams.setAccessProfiles(null);
		}
		// The status filter is a single id resolved to its status type, and it must exist when
		// given.
		if(csSearchDetails.getUserAccessProfileCredentialSetStatusId() != null) {
			UserAccessProfileCredentialSetStatusType status = securityService.getUserAccessProfileCredentialSetStatusType(csSearchDetails.getUserAccessProfileCredentialSetStatusId());
			if(status != null) {
				returnParams.setStatus(status);
			}else {
				throw new ObjectDoesNotExist(UserAccessProfileCredentialSetStatusType.class, csSearchDetails.getUserAccessProfileCredentialSetStatusId());
			}
		}else {
			returnParams.setStatus(null);
		}
		
		if(csSearchDetails.getAssigneeOrgIds() != null && !csSearchDetails.getAssigneeOrgIds().isEmpty()) {
			Set<Organization> orgs = new HashSet<Organization>();
			for(Long orgId:csSearchDetails.getAssigneeOrgIds()) {
				Organization org = partyService.getOrganization(orgId);
				if(org != null) {
					orgs.add(org);
				}else {
					throw new ObjectDoesNotExist(Organization.class, orgId);
				}
			}
			returnParams.setUserOrg(orgs);
		}else {
			returnParams.setUserOrg(null);
		}
		
		returnParams.setDepartment(csSearchDetails.getDepartment());
		returnParams.setUsername(csSearchDetails.getUsername());
		returnParams.setJobTitle(csSearchDetails.getJobTitle());
		returnParams.setFirstName(csSearchDetails.getFirstName());
		returnParams.setLastName(csSearchDetails.getLastName());
		
		// Stations are resolved through geographicService, with the same null-or-empty and
		// unknown-id rules as the other lists.
		if(csSearchDetails.getStationIds() != null && !csSearchDetails.getStationIds().isEmpty()) {
			Set<Station> stations = new HashSet<Station>();
			for(Long stationId:csSearchDetails.getStationIds()) {
				Station station = this.geographicService.getStation(stationId);
				if(station != null) {
					stations.add(station);
				}else {
					throw new ObjectDoesNotExist(Station.class, stationId);
				}
			}
			returnParams.setStations(stations);
		}else {
			returnParams.setStations(null);
		}
		
		// Approval and assignment date bounds are copied without checking that a start date comes
		// before its end date.
		returnParams.setApprovalDateStart(csSearchDetails.getApprovalDateStart());
		returnParams.setApprovalDateEnd(csSearchDetails.getApprovalDateEnd());
		returnParams.setAssignmentDateStart(csSearchDetails.getAssignmentDateStart());
		returnParams.setAssignmentDateEnd(csSearchDetails.getAssignmentDateEnd());
		
		return returnParams;
	}
	
	private UserProfile populateUserProfileFromDTO(final UserProfileDTO updto, final UserProfile userProfile) throws ApplicationException {

		// A blank password leaves the stored digest and expiration as they were. A non-blank one
		// is digested with the profile's username, and a new expiration is set.
		if (StringUtils.isNotBlank(updto.getPassword())) {
			userProfile.setPassword(SecurityUtil.getPasswordDigest(userProfile.getUsername(), updto.getPassword()));
			userProfile.setPasswordExpirationDate(this.securityService.calculatePasswordExpirationDate(this.passwordExpiration));
		}

		userProfile.setSecretAnswer(updto.getSecretQuestionAnswer());
		// The lookups are nested in order: secret question, timezone, station, locale, country.
		// Each missing one throws ObjectDoesNotExist for its own type at the matching throw below,
		// after the earlier fields have been set on the profile.
		final SecretQuestion sq = this.securityService.getSecretQuestion(updto.getSecretQuestionId());
		if (sq != null) {
			userProfile.setSecretQuestion(sq);

			final TimeZoneWrapper tzw = this.geographicService.getTimezone(updto.getTimezoneId());
			if (tzw != null) {
				userProfile.setTimeZoneWrapper(tzw);

				final Station station = this.geographicService.getStation(updto.getStationId());
				if (station != null) {
					userProfile.setStation(station);

					final LocaleWrapper lw = this.geographicService.getLocaleWrapper(updto.getLocaleId());
					if (lw != null) {
						userProfile.setLocaleWrapper(lw);

						// Every DTO format must exist and its type must match its map key.
						// Example: key SHORT_DATE mapped to a LONG_TIME wrapper throws
						// ApplicationException.
						for (final Map.Entry<DateFormatType, Long> dateFormatEntry : updto.getDateFormats().entrySet()) {
							DateFormatWrapper dfw = this.geographicService.getDateFormatWrapper(dateFormatEntry.getValue());
							if (dfw != null) {
								if (dateFormatEntry.getKey() == dfw.getType()) {
									userProfile.addDateFormat(dfw);
								} else {
									throw new ApplicationException("Date format of incorrect date format type");
								}
							} else {
								throw new ObjectDoesNotExist(DateFormatWrapper.class, dateFormatEntry.getValue());
							}
						}

						// A null flag is treated as false.
						if ((updto.getUseBrowserLocale() != null) && (updto.getUseBrowserLocale().booleanValue())) {
							userProfile.setUseBrowserLocale(Boolean.TRUE);
						} else {
							userProfile.setUseBrowserLocale(Boolean.FALSE);
						}

						final Country country = this.geographicService.getCountry(updto.getCountryId());
						if (country != null) {
							userProfile.setCountry(country);

							// Only a profile that is not yet persisted gets the portal-user access
							// profile.
							if (userProfile.getId() == null) {
								final UserAccessProfile uap = this.securityService.createUserAccessProfile(AccessProfile.PORTAL_USER_ACCESS);
								userProfile.addUserAccessProfile(uap);
							}

							// A non-blank request reuses the pending request only if that request
							// is already persisted. Otherwise a new NEW request is added. A blank
							// request marks any pending one PROCESSED.
							if (StringUtils.isNotBlank(updto.getAccessRequest())) {
								AccessRequest newRequest = userProfile.getNewAccessRequest();
								if ((newRequest == null) || (newRequest.getId() == null)) {
									newRequest = new AccessRequest();
									newRequest.setStatusType(this.securityService.getAccessRequestStatusType(AccessRequestStatusType.NEW_STATUS));
									userProfile.addAccessRequest(newRequest);
								}
								newRequest.setRequest(updto.getAccessRequest());
							} else {
								AccessRequest newRequest = userProfile.getNewAccessRequest();
								if ((newRequest != null)) {
									newRequest.setStatusType(this.securityService.getAccessRequestStatusType(AccessRequestStatusType.PROCESSED_STATUS));
								}
							}

							// Person details are filled in last, only after all the profile
							// references have resolved.
							populateUserDetailsPerson(updto, userProfile);

							return userProfile;
						}

						throw new ObjectDoesNotExist(Country.class, updto.getCountryId());
					}

					throw new ObjectDoesNotExist(LocaleWrapper.class, updto.getLocaleId());
				}

				throw new ObjectDoesNotExist(Station.class, updto.getStationId());
			}

			throw new ObjectDoesNotExist(TimeZoneWrapper.class, updto.getTimezoneId());
		}

		throw new ObjectDoesNotExist(SecretQuestion.class, updto.getSecretQuestionId());
	}

	private UserProfileDTO populateDTOFromUserProfile(final UserProfile userProfile) throws ApplicationException {
		final UserProfileDTO updto = new UserProfileDTO();

		// User profile attributes
		updto.setUserId(userProfile.getId());
		updto.setUsername(userProfile.getUsername());
		updto.setSecretQuestionAnswer(userProfile.getSecretAnswer());
		// The secret question, timezone, station, locale and country must all be set, since each
		// is read directly.
		updto.setSecretQuestionId(userProfile.getSecretQuestion().getId());
		updto.setTimezoneId((userProfile.getTimeZoneWrapper()).getId());
		updto.setStationId(userProfile.getStation().getId());
		updto.setLocaleId(userProfile.getLocaleWrapper().getId());
		// Date format can be null for the user; only set formats are copied.
		for (final DateFormatType dft : DateFormatType.values()) {
			if (userProfile.getDateFormatWrapper(dft) != null) {
				updto.setDateFormat(dft, userProfile.getDateFormatWrapper(dft).getId());
			}
		}
		updto.setUseBrowserLocale((userProfile.getUseBrowserLocale()));
		updto.setCountryId(userProfile.getCountry().getId());
		if (userProfile.getNewAccessRequest() != null) {
			updto.setAccessRequest(userProfile.getNewAccessRequest().getRequest());
		} else {
			updto.setAccessRequest(null);
		}

		
		// Person attributes
		final Person person = userProfile.getPerson();

		if (person != null) {
			updto.setLastName(person.getLastName());
			updto.setFirstName(person.getFirstName());
			updto.setEmployeeId(person.getEmployeeNumber());
			updto.setJobTitle(person.getJobTitle());
			updto.setDepartment(person.getDepartment());
			updto.setManagersName(person.getManagerName());
			updto.setManagersEmail(person.getManagerEmail());
			updto.setManagersPhoneNumber(person.getManagerPhone());

			updto.setPhoneNumber(person.getPhoneNumber());
			updto.setPhoneNumberExt(person.getPhoneExtension());
			updto.setCellPhoneNumber(person.getCellPhoneNumber());
			updto.setFaxNumber(person.getFaxNumber());
			updto.setEmailAddress(person.getEmailAddress());

			// The organization id comes from the first employment of the EMPLOYEE role. When there
			// are several, the collection's iteration order decides which one is used.
			final Employee empee = (Employee) person.getPartyRole(PartyRoleType.EMPLOYEE);
			if (empee != null && empee.getEmployments().size() > 0) {
				final Employment empmt = empee.getEmployments().iterator().next();
				if (empmt != null) {
					updto.setOrganizationId(	empmt.getEmployer().getParty().getId());
				} else {
					updto.setOrganizationId(null);
				}
			} else {
				updto.setOrganizationId(null);
			}

			final Collection<PartyContactMechanism> postalPartyMechanisms = person.getPartyContactMechanisms(PartyContactMechanismPurposeType.PRIMARY_PURPOSE_TYPE,ContactMechanismType.POSTAL_CONTACT_TYPE);

			// Only the first primary postal mechanism is used. Components and country are copied
			// only when the person owns the address; for a shared address, only the id and an
			// owner flag of FALSE are copied.
			if (postalPartyMechanisms != null && postalPartyMechanisms.size() > 0) {
				final PartyContactMechanism postalPartyMechanism = postalPartyMechanisms.iterator().next();
				updto.setAddressId(postalPartyMechanism.getContactMechanism().getId());
				if (postalPartyMechanism.isOwner()) {
					updto.setAddressOwner(Boolean.TRUE);
					final PostalAddress pa = (PostalAddress) postalPartyMechanism.getContactMechanism();

					for (final PostalAddressComponent pac : pa.getPostalAddressComponents()) {
						updto.getAddressComponents().put(pac.getPostalAddressTemplateComponent().getId(), pac.getComponentText());
					}

					// The address stores a country code, written by populatePostalAddress as the
					// two-letter ISO code, and it is looked up again here to get the id.
					final Country c = this.geographicService.getCountry(pa.getCountry());
					if (c != null) {
						updto.setAddressCountryId(c.getId());
					}
				} else {
					updto.setAddressOwner(Boolean.FALSE);
				}
			}

		}
		return updto;
	}

	/**
	 * Populate the user's person details from the {@link UserProfileDTO}
	 * and attach the person to the organization.
	 */
	private void populateUserDetailsPerson(UserProfileDTO updto, UserProfile userProfile) throws ApplicationException {
		// Person Profile attributes
		Person person = userProfile.getPerson();

		person.setLastName(updto.getLastName());
		person.setFirstName(updto.getFirstName());
		person.setEmployeeNumber(updto.getEmployeeId());
		person.setJobTitle(updto.getJobTitle());
		person.setDepartment(updto.getDepartment());
		person.setManagerName(updto.getManagersName());
		person.setManagerEmail(updto.getManagersEmail());
		person.setManagerPhone(updto.getManagersPhoneNumber());
		// Links the profile to the person, so saving the person in saveUserProfile covers it.
		person.addUserProfile(userProfile);

		populatePostalAddress(updto, person);

		person.setPhoneNumber(updto.getPhoneNumber());
		person.setPhoneExtension(updto.getPhoneNumberExt());
		person.setCellPhoneNumber(updto.getCellPhoneNumber());
		person.setFaxNumber(updto.getFaxNumber());

		// A blank email keeps the existing address instead of clearing it.
		if (StringUtils.isNotBlank(updto.getEmailAddress())) {
			person.setEmailAddress(updto.getEmailAddress());
		}

		// The organization must exist. An APPROVED profile gets an ACTIVE employment and any other
		// status gets NEW; for example a self-registration starts NEW.
		final Organization org1 = this.partyService.getOrganization(updto.getOrganizationId());
		if (org1 != null) {
			final Long statusId;
			if ((userProfile.getUserProfileStatusType() != null) && (userProfile.getUserProfileStatusType().getId().equals(UserProfileStatusType.APPROVED_STATUS))) {
				statusId = PartyRelationshipStatusType.ACTIVE_STATUS;
			} else {
				statusId = PartyRelationshipStatusType.NEW_STATUS;
			}
			attachEmployeeToCompany(person, org1, statusId);
		} else {
			throw new ObjectDoesNotExist(Organization.class,updto.getOrganizationId());
		}

	}
	
	/**
	 * Create/edit Postal Address for Person
	 * 
	 */
	private void populatePostalAddress(UserProfileDTO updto, Person person) throws ApplicationException {

		final Collection<PartyContactMechanism> postalPartyMechanisms = person.getPartyContactMechanisms(PartyContactMechanismPurposeType.PRIMARY_PURPOSE_TYPE, ContactMechanismType.POSTAL_CONTACT_TYPE);
		PartyContactMechanism postalPartyMechanism = null;

		// Reuses the first primary postal mechanism, or creates one and attaches it to the person.
		if (postalPartyMechanisms != null && postalPartyMechanisms.size() > 0) {
			Iterator<PartyContactMechanism> iterator = postalPartyMechanisms.iterator();
			postalPartyMechanism = iterator.next();				
		} else {
			postalPartyMechanism = this.contactService.getNewPartyContactMechanism(PartyContactMechanismPurposeType.PRIMARY_PURPOSE_TYPE);
			person.addPartyContactMechanism(postalPartyMechanism);
		}

		final Long companyAddressId = updto.getAddressId();

		// A null or 0 address id means the person's own address. Any other id links the mechanism
		// to that existing address without ownership.
		if (companyAddressId == null || companyAddressId.longValue() == 0l) {
			PostalAddress updatePostalAddress = person.getPrimaryPostalAddress();
			final Country addressCountry = geographicService.getCountry((updto.getAddressCountryId()));
			// The country id must resolve, because its postal address template is read directly.
			final PostalAddressTemplate postalAddressTemplate = addressCountry.getPostalAddressTemplate();

			// A new address is created when there is none, or when the current primary address is
			// not owned by the person, so a shared company address is never edited.
			if (updatePostalAddress == null || !person.isPrimaryPostalAddressOwner()) {
				updatePostalAddress = new PostalAddress();
				updatePostalAddress.setPostalAddressTemplate(postalAddressTemplate);
				updatePostalAddress.setActiveFlag(Boolean.TRUE);
				updatePostalAddress.setContactMechanismType(this.contactService.getContactMechanismType(ContactMechanismType.POSTAL_CONTACT_TYPE));
				updatePostalAddress.addPartyContactMechanism(postalPartyMechanism);				
			}

			postalPartyMechanism.setOwnershipFlag(Boolean.TRUE);
			if (postalAddressTemplate != null && postalAddressTemplate.getPostalAddressTemplateComponents() != null) {
				// An address that is already persisted has its components cleared before they are
				// rewritten, so fields left out of the DTO disappear.
				if (updatePostalAddress.getId() != null) {
					updatePostalAddress.getPostalAddressComponents().clear();
				}

				final Collection<PostalAddressTemplateComponent> postalAddressTemplateComponents = postalAddressTemplate.getPostalAddressTemplateComponentsSorted();

				for (PostalAddressTemplateComponent templateComponent : postalAddressTemplateComponents) {
					String addressText = updto.getAddressComponents().get(templateComponent.getId());
					// Template components with no entry in the DTO map are skipped, not stored as
					// empty text.
					if (addressText != null) {
						updatePostalAddress.setPostalAddressComponentValue(templateComponent, addressText);
					}
				}
				// The country code is stored only when the template has components.
				updatePostalAddress.setCountry(addressCountry.getIsoCode2());
			}

		} else {
			final PostalAddress companyAddress = (PostalAddress) this.contactService.getContactMechanism(companyAddressId);
			companyAddress.addPartyContactMechanism(postalPartyMechanism);
			postalPartyMechanism.setOwnershipFlag(Boolean.FALSE);
		}
	}

	/**
	 * Attach Employee to Company
	 * 
	 * 
	 */
	private void attachEmployeeToCompany(Person person, Organization org1,
			Long statusId) throws ApplicationException {
		//check if employee already has an employer
		Organization existingEmployer = null;
		// With an existing employer, the requested organization must match it or the call throws.
		// A match changes nothing, so the statusId given is not applied.
		if (person != null && partyService.getEmployer(person.getId()) != null)
		{
			existingEmployer = partyService.getEmployer(person.getId());
		}
		
		if (existingEmployer != null) //already has an employer
		{
			//don't create association with new employer
			
			if (!org1.getId().equals(existingEmployer.getId())) //if employer id doesn't correspond to the existing 
			{
				throw new ApplicationException("Employee assigned to different organization");
			}
			else //already assigned
			{
				LOG.debug("Already assigned to Organisation");
			}
		}
		else
		{
	
			LOG.debug("attaching employee " + person.getId()+" to company "
					+ org1.getId());
	
			Employee employee = (Employee) person
					.getPartyRole(PartyRoleType.EMPLOYEE);
			// A missing EMPLOYEE role is created, effective now and expiring at the system maximum
			// date.
			if (employee == null) {
				employee = new Employee();
				employee.setPerson(person);
				employee.setEffectiveDate(new java.util.Date());
				employee.setExpirationDate(SystemDateUtil.getMaxDate());
				person.addPartyRole((PartyRole) employee);
	
			}
			final Employer employer = (Employer) org1
					.getPartyRole(PartyRoleType.EMPLOYER);
			// The organization must already carry the EMPLOYER role.
			if (employer == null) {
				throw new ApplicationException("Organisation "
						+ org1.getLegalName() + " is not an employer");
			}
	
			Employment employment = null;
			final Collection<Employment> employments = employee.getEmployments();
	
			// An employment is created only when the employee has none; existing employments are
			// left unchanged.
			if (employments == null || employments.size() == 0) {
	
				employment = new Employment();
				employer.addEmployment(employment);
				employee.addEmployment(employment);
				employment.setEffectiveDate(new java.util.Date());
				employment.setExpirationDate(SystemDateUtil.getMaxDate());
				employment.setPartyRelationshipStatusType(this.partyService.getPartyRelationshipStatusType(statusId));
	
			} 
		}

	}
	
	/**
	 * Public, so it can be called from outside. A null id clears the session user, and a non-null
	 * id must match a stored profile or the call throws.
	 */
	public void setAuditUser(Long curUserId) throws ApplicationException 
	{
		if (curUserId != null) 
		{
			final UserProfile up = securityService.getUserProfile(curUserId);
			
			if (up == null) {
				throw new ApplicationException("No User Profile found for user id = "+curUserId);
			}
			
			SecuritySession.setUserProfile(up);
		}
		else 
		{
			SecuritySession.setUserProfile(null);
		}
		
	}
	
	private boolean datesOverlap(Collection<UserAccessProfileCredentialSet> userAccessProfileCredentialSets,UserAccessProfileCredentialSet uapcs) {
		
		// Only assignments of the same credential set id are compared. The overlap rule itself
		// comes from UserAccessProfileCredentialSet.overlaps.
		for (final UserAccessProfileCredentialSet profileCredentialSet:userAccessProfileCredentialSets) {
			if (profileCredentialSet.getCredentialSet().getId().equals(uapcs.getCredentialSet().getId())) {
				if (uapcs.overlaps(profileCredentialSet)) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Send a message to every administrator of the organization
	 * 
	 * 
	 */
	private void sendToOrgAdmins(final Organization org1, String messageCode,
			Map<String, String> params) throws ApplicationException {

		final Collection<UserProfile> users = securityService.getOrganizationAdministers(org1);
		// Each administrator gets a separate message with the same parameter map. With no
		// administrators, only an info line is logged.
		if (!users.isEmpty()) {
			Set<String> usernames = new TreeSet<String>();
			for (final UserProfile user : users) {
				usernames.add(user.getUsername());
				this.messageService.sendMessage(messageCode, user.getUsername(), params);
			}
		} else {
			LOG.info("no org admins to send message " + messageCode);
		}

	}

	@Override
	public List<UserAccessProfile> getUserAccessProfilesByUserName(String username)throws ApplicationException 
	{
		List<UserAccessProfile> useraccessprof = securityService.getUserAccessProfiles(username);
		
		// Uses the lighter loader, so tasks and credential sets are not loaded here.
		for(final UserAccessProfile useraccesProf:useraccessprof) {
			_eagerUserAccessProfile(useraccesProf);
		}
		return useraccessprof;
	}

	
	/**
	 * 
	 * Get getUserAccessProfileByUserName by user name and sub lazy attributes to avoid lazy exception while retrieving outside of transaction
	 * 
	 * @param username
	 * @return
	 * @throws ApplicationException
	 * 
	 */
	@Override
	public List<UserAccessProfile> getUserAccessProfileByUserName(String username)throws ApplicationException 
	{
		List<UserAccessProfile> useraccessprof = securityService.getUserAccessProfiles(username);
		// Uses the full loader, including active tasks and credential sets.
		for(final UserAccessProfile useraccesProf:useraccessprof) {
			_eagerUserAccessProfiles(useraccesProf);
		}
		return useraccessprof;
	}

	@Override
	public void inserLoginUserSession(String username,LoginUserSessionTracker lus)throws ApplicationException 
	{
		Calendar c = Calendar.getInstance();
		Date currDate = c.getTime();
		
		// A tracker with no id is treated as new and stamped with the current time and the user's
		// profile. One that already has an id is passed on unchanged.
		if(null == lus.getId() || "".equals(lus.getId())) {
			lus.setLoginDate(currDate);
			UserProfile up =this.securityService.getUserProfile(username);
			lus.setUserProf(up);
		}
		securityService.inserLoginUserSession(lus);
	}
	
	@Override
	public LoginUserSessionTracker getLoginUserSessionTracker(String sessionId)throws ApplicationException 
	{
		return securityService.getLoginUserSessionTracker(sessionId);
	}
	
	@Override
	public PageableResults<LoginUserSessionTracker> getLoginUsers(LoginUserSessionSearchParams loginUserSessionSearchParams)
	throws ApplicationException {
		
		// Resolves organization ids into employers on the caller's own parameter object, and any
		// unknown id throws. A null or empty list sets employers to null.
		if(loginUserSessionSearchParams.getOrganizationIds() != null && (!loginUserSessionSearchParams.getOrganizationIds().isEmpty())) {
			
			Set<Organization> orgSet = new HashSet<Organization>();
			for(Long id:loginUserSessionSearchParams.getOrganizationIds()) {
				Organization org = partyService.getOrganization(id);
				if(org == null) {
					throw new ObjectDoesNotExist(Organization.class, id);
				}
				orgSet.add(org);
			}
			loginUserSessionSearchParams.setEmployers(orgSet);
	
		}else {
			loginUserSessionSearchParams.setEmployers(null);
		}
		
		return securityService.getLoginUsers(loginUserSessionSearchParams);
	}

	

}
