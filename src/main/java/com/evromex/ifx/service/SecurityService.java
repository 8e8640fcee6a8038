package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.security.Securable;
import com.evromex.ifx.framework.persistence.AbstractParams;
import com.evromex.ifx.persistence.param.LoginUserSessionSearchParams;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Security operations on users, access profiles, credential sets and passwords. The fields below
 * are implicitly public static final and shared by every implementation.
 */
public interface SecurityService {
    /**
     * Code that names this service through the constant picks up any change to it. Code that uses
     * the literal string does not.
     */
    static final String CONTEXT_KEY = "securityService";
    /**
     * Only ASCII letters and digits are allowed, and the group needs a letter directly beside a
     * digit. A letters-and-digits string holding both kinds always has such a pair, so a full
     * match (as with String.matches) means at least one letter and one digit. For example,
     * "abc123" passes, while "abcdef", "123456" and "abc-12" fail.
     */
    String REGEX_PASSWORD_FORMAT = "[a-zA-Z0-9]*(([a-zA-Z][0-9])+|([0-9][a-zA-Z])+)[a-zA-Z0-9]*";
    /**
     * The regex sets no upper bound and needs only two characters, so these constants carry the
     * real length rule.
     */
    int MIN_PASSWORD_LENGTH = 6;
    int MAX_PASSWORD_LENGTH = 25;

    /**
     * Calculates the expiration date
     *
     * @param language
     * @return
     */
    Date calculatePasswordExpirationDate(int language);

    /**
     * Retrieves a User Profile based on their ID
     *
     * @param userProfileId User ID.
     * @return UserProfile instance.
     * @throws ApplicationException thrown if the user was not found.
     */
    UserProfile getUserProfile(Long userProfileId) throws ApplicationException;

    /**
     * Retrieves a User Profile based on their username
     *
     * @param userName User login name.
     * @return UserProfile instance.
     * @throws ApplicationException thrown if the user was not found.
     */
    UserProfile getUserProfile(String userName) throws ApplicationException;

    /**
     * Retrieves a User Profile based on their username for batch calls.
     * <p/>
     * This is necessary for a rare case. It is possible for user based batch
     * jobs to perform an operation after the users access has been revoked due
     * to it being the last operation they were performing while logged in. Due
     * to the fact that this may be the case, we use this method which will
     * perform special verification to ensure that only a user running from
     * a batch job can pull another user's access profile when it indeed would
     * be restricted from doing so for any other fashion.
     *
     * @param userName User login name.
     * @return UserProfile instance.
     * @throws ApplicationException thrown if the user was not found.
     */
    UserProfile getUserProfileForBatch(String userName) throws ApplicationException;

    /**
     * Retrieves a User Profile based on their email address.
     *
     * @param emailAddress User's email address.
     * @return UserProfile instance.
     * @throws ApplicationException thrown if the user was not found.
     */
    UserProfile getUserProfileByEmailAddress(String emailAddress) throws ApplicationException;

    /**
     * Initializes all fields in a given user profile. This will perform a fetch
     * of all collections and fill in all lazy-loaded elements of the given
     * user profile detached instance.
     *
     * @param userProfile The detached user profile instance.
     * @return UserProfile The detached user profile instance which has all
     *         data fetched for it.
     * @throws ApplicationException
     */
    UserProfile initializeUserProfile(UserProfile userProfile) throws ApplicationException;

    /**
     * Initializes all fields in a given party. This will perform a fetch of all
     * collections and fill in all lazy-loaded elements of the given party.
     *
     * @param party The party being initialized.
     * @return Party The party which has been completely initialized.
     * @throws ApplicationException
     */
    Party initializeParty(Party party) throws ApplicationException;

    /**
     * Based on the username, the system records the user as currently logged in
     *
     * @param userName UserName of the user who is logging in
     * @return Updated User Profile Status
     * @throws ApplicationException thrown if the user's status can not be saved
     */
    UserProfile login(String userName) throws ApplicationException;


    /**
     * Based on the username, the system records the user as logged out
     *
     * @param userName UserName of the user who is logging out
     * @param loginOut The time at which the user is logged out
     * @return Updated User Profile Status
     * @throws ApplicationException thrown if the user's status can not be saved
     */
    UserProfile logout(String userName, Date loginOut) throws ApplicationException;


    /**
     * Retrieves a system user profile.
     *
     * @return UserProfile system User Profile used for batch processing.
     * @throws ApplicationException thrown if the system user can't be found.
     */
    UserProfile getSystemUserProfile() throws ApplicationException;

    /**
     * Save a user profile to the datastore.
     *
     * @param subject
     * @return The updated UserProfile instance.
     * @throws ApplicationException thrown if the subject could not be saved.
     */
    UserProfile saveUserProfile(UserProfile subject) throws ApplicationException;

    /**
     * Retrieves a User Profile Status Type by ID.
     *
     * @param userProfileStatusTypeId User Profile Status Type Id.
     * @return User Profile Status Type.
     * @throws ApplicationException thrown if the User Profile Status Type could not be found.
     */
    UserProfileStatusType getUserProfileStatusType(Long userProfileStatusTypeId) throws ApplicationException;

    /**
     * Retrieves a Access Request Status Type by ID.
     *
     * @param accessRequestStatusTypeId Access Request Status Type Id.
     * @return Access Request Status Type.
     * @throws ApplicationException thrown if the Access Request Status Type could not be found.
     */
    AccessRequestStatusType getAccessRequestStatusType(Long accessRequestStatusTypeId) throws ApplicationException;

    void verifyUser(UserProfile userProfile, String verificationCode) throws ApplicationException;

    UserProfile addAccessToUser(String employerCode, Long id) throws ApplicationException;

    UserAccessProfile createUserAccessProfile(Long id) throws ApplicationException;

    /**
     * Raw Map and Collection types fix no key or element types, here and in the raw Collection
     * methods that follow. Callers must know and cast the contents.
     */
    Map getUserPendingCredentialSetsByOrg(Collection currentOrganizationIds) throws ApplicationException;

    Collection getPendingUserCredentialSetsByOrgAndUser(Long currentOrganizationId, Long userProfileId) throws ApplicationException;

    Collection getNewAccessRequestsByOrg(Long currentOrganizationId) throws ApplicationException;

    /**
     * Retrieve all access profiles defined for an organization.
     *
     * @param organizationId
     * @return
     * @throws com.evromex.framework.exception.ApplicationException
     */
    Collection<AccessProfile> getActiveAccessProfilesByOrg(Long organizationId) throws ApplicationException;

    Collection<AccessProfile> suggestActiveAccessProfilesByOrg(String startsWith, Collection<Organization> organizations) throws ApplicationException;

    Collection getActiveCredentialSets() throws ApplicationException;

    UserAccessProfile getUserAccessProfile(Long id) throws ApplicationException;

    AccessProfile getAccessProfile(Long id) throws ApplicationException;

    Collection<AccessProfile> suggestAccessProfiles(String startsWith) throws ApplicationException;

    Collection<UserProfile> suggestUsers(String startsWith) throws ApplicationException;

    Collection<Task> suggestTasks(String startsWith) throws ApplicationException;

    /**
     * Examine the user to determine whether the user is for a traveler or a stakeholder.
     *
     * @param userName
     * @return
     * @throws com.evromex.framework.exception.ApplicationException
     */
    String getUserTypeByUserName(String userName) throws ApplicationException;

    CredentialSet getCredentialSet(Long credentialSetId) throws ApplicationException;

    Collection<CredentialSet> suggestCredentialSets(String startsWith) throws ApplicationException;

    Collection<CredentialSet> suggestCredentialSets(String startsWith, Collection<Organization> organizations) throws ApplicationException;

    UserAccessProfileCredentialSet getUserAccessProfileCredentialSet(Long credentialSetId) throws ApplicationException;

    /**
     * This is overloaded on a String code and a Long id, so a bare null argument is ambiguous and
     * will not compile without a cast.
     */
    UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType(String code) throws ApplicationException;

    UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType(Long id) throws ApplicationException;

    Collection<UserAccessProfileCredentialSetStatusType> getUserAccessProfileCredentialSetStatuses() throws ApplicationException;

    /**
     * Retrieve the collection of UserAccessProfileCredentialSets which relate to a
     * specific given UserProfile and AccessProfile id combination.
     *
     * @param userProfile
     * @param accessProfileId
     * @return
     * @throws com.evromex.framework.exception.ApplicationException
     */
    Collection getUserAccessProfileCredentialSets(UserProfile userProfile, Long accessProfileId) throws ApplicationException;

    /**
     * Retrieve collection of user profiles which are the administers of the target organization.
     *
     * @param organization
     * @return
     * @throws com.evromex.framework.exception.ApplicationException
     */
    Collection<UserProfile> getOrganizationAdministers(Organization organization) throws ApplicationException;

    Collection<UserProfile> changeNoticeEffectedUserProfiles(ChangeNotice notice) throws ApplicationException;

    Collection<UserProfile> mailEffectedUserProfiles(ChangeNotice notice) throws ApplicationException;

    /**
     * Verifies that password and the confirmPassword are the same, that it adheres to the
     * password format and that the password is not the same as the username.
     *
     * @param password
     * @param confirmPassword
     * @return Returns true if the password is valid
     */
    boolean validatePassword(UserProfile userProfile, String password, String confirmPassword) throws ApplicationException;

    /**
     * Verifies that oldpassword,newPassword and the confirmnewPassword are the same, that it adheres to the
     * password format and that the password is not the same as the username.
     *
     * @param oldPassword
     * @param newPassword
     * @param confirmNewPassword
     * @param secretAnswer
     * @param passwordHistory
     * @return Returns true if the password is valid
     */
    boolean validatePassword(String userName, String oldPassword, String newPassword, String confirmNewPassword, String secretAnswer, String[] passwordHistory) throws ApplicationException;

    /**
     * Verifies that new password and the confirmnewPassword are the same, that it adheres to the
     * password format and that the password is not the same as the user name.
     * 
     * @param newPassword
     * @param confirmNewPassword
     * @return
     * @throws ApplicationException
     */
    boolean validateNewPassword(String userName, String newPassword, String confirmNewPassword, String secretAnswer, String[] previousPasswords) throws ApplicationException;



    /**
     * Compares the incoming password to the current password.
     * true if the passwords match, false if they do not match.
     *
     * @param oldPassword
     * @return
     */
    boolean validateOldPassword(String userName, String oldPassword) throws ApplicationException;

    /**
     * This and saveUserAccessProfile return nothing, unlike saveUserProfile, so callers keep their
     * own instance.
     */
    void saveUserAccessProfileCredentialSet(UserAccessProfileCredentialSet uapcsInstance) throws ApplicationException;

    void saveUserAccessProfile(UserAccessProfile profile) throws ApplicationException;

    String resetPassword(UserProfile userProfile) throws ApplicationException;

    Collection<CredentialSet> suggestActiveCredentialSetsByOrgAndAccessProfile(Collection<Organization> organizations, AccessProfile p, String startsWith) throws ApplicationException;

    Collection<Application> getApplications() throws ApplicationException;

    Collection<SecretQuestion> getSecretQuestions() throws ApplicationException;

    Application getApplication(Long applicationId) throws ApplicationException;

    /**
     * It accepts the abstract params type, so the signature does not fix which subclass an
     * implementation expects.
     */
    PageableResults<UserProfile> searchUserProfiles(AbstractParams searchParams) throws ApplicationException;

    PageableResults<UserAccessProfileCredentialSet> searchCredentialSetAssignments(AbstractParams searchParams) throws ApplicationException;

    Collection<Securable> getSecurablesForCredentialValues(Collection<CredentialValue> credentialValues) throws ApplicationException;

    SecretQuestion getSecretQuestion(Long secretQuestionId) throws ApplicationException;

    Collection<UserProfileStatusType> getUserProfileStatuses() throws ApplicationException;

    Collection<Topic> getTopics() throws ApplicationException;

    Collection<Topic> getTopics(UserProfile currentUserProfile) throws ApplicationException;

    /**
     * Retrieve all securables (topics, tasks, reports, etc.) for the specified
     * user.
     *
     * @param userName
     * @param typeId
     * @param filter
     * @param options
     * @return
     * @throws ApplicationException
     */
    Collection<Securable> getSecurablesForUser(String userName, Long typeId, String filter, String options) throws ApplicationException;

    List<UserAccessProfile> getUserAccessProfiles(String userName) throws ApplicationException;

    /**
     * Interface members are implicitly public, so this modifier and the ones below change nothing.
     */
    public void inserLoginUserSession(LoginUserSessionTracker loginUserSessionTracker) throws ApplicationException;

    /**
     * The tracker id is a String here, unlike the Long ids used elsewhere in this interface.
     */
    public LoginUserSessionTracker getLoginUserSessionTracker(String id) throws ApplicationException;

    public Collection<CredentialSet> getActiveCredentialSetsByTask(String userName, String taskCode) throws ApplicationException;

    public PageableResults<LoginUserSessionTracker> getLoginUsers(LoginUserSessionSearchParams params) throws ApplicationException;

    public List<Task> getAuthorizedTasks(String userName, String applicationCode) throws ApplicationException;

    public Person initializePerson(Person person) throws ApplicationException;

    public List<Application> getAuthorizedApplication(String userName, String applicationCode) throws ApplicationException;
}
