/*
 * Drives the user bean service through its remote facade, with the security bean service used to
 * confirm the logins and authorizations that result. setUp saves two employer organizations and an
 * administrator of the first, whose id is passed as the acting user of the jobs, and starts an
 * SMTP server on the host and port of the application's mail sender so tests can read the mail the
 * jobs send; stopSmtp stops it after all tests. Each test saves users and data under its own
 * names, runs the jobs in order and reads statuses back through the service. Mail checks look only
 * for words and names in subjects and bodies.
 */
package com.evromex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.persistence.param.LoginUserSessionSearchParams;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Organization;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.LoginUserSessionTracker;
import com.evromex.model.security.OrganizationCredentialSet;
import com.evromex.model.security.SecretQuestion;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserAccessProfileCredentialSetStatusType;
import com.evromex.model.security.UserProfile;
import com.evromex.model.security.UserProfileStatusType;
import com.evromex.security.ejb.SecurityBeanService;
import com.evromex.user.dto.CredentialSetSearchDetails;
import com.evromex.user.dto.UserProfileDTO;
import com.evromex.user.dto.UserSearchDetails;
import com.evromex.user.ejb.UserEJBService;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Collection;
import java.util.Set;

import javax.mail.Address;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * UserEJB jobs through the remote facade. The administrator "sec.uadmin" administers the
 * organization "sec U Org" and is the current user of the jobs that take one. The mail the jobs
 * send (templates of import.sql) is received by a GreenMail SMTP server on the port of the
 * application's mail sender.
 */
public class UserJobsTest extends SecurityFixture
{
    /**
     * Status id of an assignment waiting for approval.
     */
    private static final Long NEW = UserAccessProfileCredentialSetStatusType.NEW;
    private static UserEJBService users;
    private static SecurityBeanService security;
    private static GreenMail smtp;
    private static Organization org;
    private static Organization otherOrg;
    /**
     * Id of sec.uadmin; null is passed instead where a job runs without an acting user.
     */
    private static Long admin;

    @BeforeClass
    public static void setUp() throws Exception
    {
        users = facade("UserEJB");
        security = facade("SecurityEJB");
        JavaMailSenderImpl sender = bean("mailSender");
        // Listening on the sender's own host and port lets mail the application sends arrive here
        // without changing its settings.
        smtp = new GreenMail(new ServerSetup(sender.getPort(), sender.getHost(), ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        org = employer("sec U Org");
        otherOrg = employer("sec U Other Org");
        UserProfile up = user("sec.uadmin", org);
        // Gives sec.uadmin the administrator profile with a credential naming "sec U Org", so he
        // administers org and not otherOrg.
        administers(up, org);
        admin = up.getId();
    }

    @AfterClass
    public static void stopSmtp()
    {
        smtp.stop();
    }

    /** Subjects and bodies of the mail the address received. */
    private static String mailTo(String address) throws Exception
    {
        // Takes every received message listing the address among its recipients, as "subject:
        // body" lines; messages of earlier tests stay in the server, so each test reads only mail
        // of its own users.
        StringBuilder mail = new StringBuilder();
        for (MimeMessage m : smtp.getReceivedMessages())
            for (Address a : m.getAllRecipients())
                if (a.toString().equals(address))
                    mail.append(m.getSubject()).append(": ").append(GreenMailUtil.getBody(m)).append('\n');
        return mail.toString();
    }

    private static Long status(String username) throws Exception
    {
        // The status id read fresh from the service, not from an object a job returned.
        return users.getUserProfile(username).getUserProfileStatusType().getId();
    }

    private static Long status(UserAccessProfileCredentialSet uapcs) throws Exception
    {
        return users.getUserAccessProfileCredentialSet(uapcs.getId()).getUserAccessProfileCredentialSetStatusType().getId();
    }

    /**
     * Two formats of one type let a test switch the format of that type and see the change.
     */
    private static DateFormatWrapper format(DateFormatType type, String pattern)
    {
        DateFormatWrapper f = new DateFormatWrapper();
        f.setType(type);
        f.setPattern(pattern);
        return save(f);
    }

    /** An administrator creates a profile, which is read, loaded as a DTO and updated. */
    @Test
    public void createsLoadsAndUpdatesAProfile() throws Exception
    {
        // Reference rows the DTO points to by id; they are saved first so their ids exist.
        SecretQuestion q = new SecretQuestion();
        q.setQuestion("sec U1 question");
        TimeZoneWrapper zone = new TimeZoneWrapper();
        Country country = new Country();
        country.setIsoCode2("Q1");
        Station station = new Station();
        LocaleWrapper locale = new LocaleWrapper();
        locale.setLanguageCode("en");
        save(q, zone, country, station, locale);
        DateFormatWrapper shortDate = format(DateFormatType.SHORT_DATE, "dd.MM.yy");
        DateFormatWrapper isoDate = format(DateFormatType.SHORT_DATE, "yy-MM-dd");
        DateFormatWrapper longTime = format(DateFormatType.LONG_TIME, "HH:mm:ss");
        UserProfileDTO dto = new UserProfileDTO();
        dto.setUsername("sec.u1");
        dto.setPassword("secret1");
        dto.setSecretQuestionId(q.getId());
        dto.setSecretQuestionAnswer("Rex");
        dto.setTimezoneId(zone.getId());
        dto.setStationId(station.getId());
        dto.setLocaleId(locale.getId());
        // Date formats are keyed by type, one id per type.
        dto.setDateFormat(DateFormatType.SHORT_DATE, shortDate.getId());
        dto.setDateFormat(DateFormatType.LONG_TIME, longTime.getId());
        dto.setCountryId(country.getId());
        dto.setAddressCountryId(country.getId());
        dto.setOrganizationId(org.getId());
        dto.setFirstName("Ute");
        dto.setLastName("sec.u1");
        dto.setJobTitle("Clerk");
        dto.setEmailAddress("sec.u1@sec.test");

        // Created by the administrator, so the profile is approved at once and logs in with the
        // plain password given.
        UserProfile created = users.saveUserProfile(dto, admin);
        assertNotNull(created.getId());
        assertEquals(UserProfileStatusType.APPROVED_STATUS, status("sec.u1"));
        assertEquals(set(1L, 2L, 3L, 4L), names(users.getUserProfileStatuses()));
        assertEquals("sec.u1", security.login("sec.u1", "secret1").getUsername());
        UserProfileDTO loaded = users.loadUserProfileDTO("sec.u1");
        assertEquals(created.getId(), loaded.getUserId());
        assertEquals(org.getId(), loaded.getOrganizationId());
        assertEquals(station.getId(), loaded.getStationId());
        assertEquals("Clerk", loaded.getJobTitle());

        // Only the SHORT_DATE format changes; the LONG_TIME one must survive the update unchanged.
        loaded.setJobTitle("Chief");
        loaded.setDateFormat(DateFormatType.SHORT_DATE, isoDate.getId());
        users.saveUserProfile(loaded, admin);
        UserProfileDTO updated = users.loadUserProfileDTO("sec.u1");
        assertEquals("Chief", updated.getJobTitle());
        assertEquals(isoDate.getId(), updated.getDateFormats().get(DateFormatType.SHORT_DATE));
        assertEquals(longTime.getId(), updated.getDateFormats().get(DateFormatType.LONG_TIME));

        // a new profile sent with user id 0 and no current user registers itself
        dto.setUsername("sec.u1.self");
        // The same DTO is reused; only the username and user id differ from the first save.
        dto.setUserId(0L);
        users.saveUserProfile(dto, null);
        assertEquals(UserProfileStatusType.NEW_STATUS, status("sec.u1.self"));
    }

    /** The e-mail address is verified by its code; the organization rejects, then approves. */
    @Test
    public void verifiesTheAddressAndApprovesOrRejects() throws Exception
    {
        UserProfile up = user("sec.u2", org);
        try
        {
            // A wrong code throws ApplicationException; the code saved with the user then verifies
            // the address.
            users.verifyAccountEmail("sec.u2", "not the code");
            fail("verified with a wrong code");
        }
        catch (ApplicationException expected)
        {
        }
        assertTrue(users.verifyAccountEmail("sec.u2", up.getVerificationCode()).getEmailVerified());

        // Rejection then approval; the mail check below needs both a rejection and an approval
        // mail to reach sec.u2.
        users.rejectUserOrganization("sec.u2", org.getId(), admin);
        assertEquals(UserProfileStatusType.REJECTED_STATUS, status("sec.u2"));
        users.approveUserOrganization("sec.u2", org.getId(), admin);
        assertEquals(UserProfileStatusType.APPROVED_STATUS, status("sec.u2"));
        String mail = mailTo("sec.u2@sec.test");
        assertTrue(mail, mail.contains("rejected") && mail.contains("approved"));
    }

    /** An administrator finds the users and assignments of the organizations administered. */
    @Test
    public void searchesUsersAndAssignments() throws Exception
    {
        UserProfile up = user("sec.u3", org);
        user("sec.u3.outsider", otherOrg);
        UserSearchDetails byName = new UserSearchDetails();
        byName.setUsername("sec.u3");
        // The username "sec.u3" also matches "sec.u3.outsider": with the administrator only the
        // user of the administered org is found, with null both.
        assertEquals(set("sec.u3"), names(users.searchUserProfile(byName, admin).getCollection()));
        assertEquals(set("sec.u3", "sec.u3.outsider"), names(users.searchUserProfile(byName, null).getCollection()));

        // A profile without tasks; the set belongs to otherOrg, yet the assignment is found
        // through the user of the administrator's organization.
        assign(grant(up, accessProfile("sec U3 profile")), credentialSet("sec U3 set", otherOrg, CredentialValueType.TYPE_CARRIER, "QU3"));
        CredentialSetSearchDetails assignments = new CredentialSetSearchDetails();
        assignments.setUsername("sec.u3");
        assertEquals(set("sec U3 set"), names(users.searchCredentialSetAssignments(assignments, admin).getCollection()));
    }

    /** A profile is deactivated (and no longer found as active), activated, and given passwords. */
    @Test
    public void deactivatesActivatesAndSetsPasswords() throws Exception
    {
        user("sec.u4", org);
        UserSearchDetails active = new UserSearchDetails();
        active.setUsername("sec.u4");
        // Restricts the search to active profiles, so a deactivated one drops out.
        active.setActiveProfiles(true);
        users.deactivateUserProfile("sec.u4", admin);
        assertEquals(UserProfileStatusType.DEACTIVATED_STATUS, status("sec.u4"));
        assertTrue(users.searchUserProfile(active, admin).getCollection().isEmpty());
        users.activateUserProfile("sec.u4", admin);
        assertEquals(UserProfileStatusType.APPROVED_STATUS, status("sec.u4"));
        assertEquals(set("sec.u4"), names(users.searchUserProfile(active, admin).getCollection()));

        // A password set by the administrator works for login; a reset then returns a temporary
        // password that works too and is mailed to the user.
        users.updateUserPassword("sec.u4", "fresh4pw", admin);
        assertNotNull(security.login("sec.u4", "fresh4pw"));
        String temporary = users.resetUserPassword("sec.u4", admin);
        assertNotNull(security.login("sec.u4", temporary));
        assertTrue(mailTo("sec.u4@sec.test").contains(temporary));
    }

    /** A user's access request is set, changed, read and cleared. */
    @Test
    public void setsReadsAndClearsAnAccessRequest() throws Exception
    {
        user("sec.u5", org);
        assertNull(users.getActiveAccessRequest("sec.u5"));
        // The second request replaces the first; the active one and the mail carry the latest
        // text.
        users.setAccessRequest("sec.u5", "sec U5 reports", admin);
        users.setAccessRequest("sec.u5", "sec U5 all reports", admin);
        assertEquals("sec U5 all reports", users.getActiveAccessRequest("sec.u5"));
        users.clearAccessRequest("sec.u5", admin);
        assertNull(users.getActiveAccessRequest("sec.u5"));
        assertTrue(mailTo("sec.u5@sec.test").contains("sec U5 all reports"));
    }

    /** An access profile the organization may give is assigned, changed, switched and removed. */
    @Test
    public void assignsAndManagesAccessProfiles() throws Exception
    {
        // Only this profile is linked to org through an OrganizationAccessProfile, so only it is
        // assignable by the administrator.
        AccessProfile ap = assignableProfile("sec U6 profile", org, task("SECU6", "secU6Task"));
        accessProfile("sec U6 other profile");
        Set<Object> assignable = names(users.getAssignableAccessProfiles(admin));
        assertTrue(assignable.contains("sec U6 profile") && !assignable.contains("sec U6 other profile"));
        user("sec.u6", org);

        UserAccessProfile uap = users.assignUserAccessProfile("sec.u6", ap.getId(), days(-1), days(30), admin);
        assertEquals("sec U6 profile", users.getUserAccessProfile(uap.getId()).getAccessProfile().getName());
        assertEquals(set(uap.getId()), names(users.getUserAccessProfiles("sec.u6")));
        users.updateUserAccessProfile(uap.getId(), days(-2), days(60), admin);
        // Compared within 60000 ms, since days() reads the clock anew on each call.
        assertEquals(days(60).getTime(), users.getUserAccessProfile(uap.getId()).getExpirationDate().getTime(), 60000);
        users.deactivateUserAccessProfile(uap.getId(), admin);
        // Deactivation empties the lookup by user name and ends authorization; activation restores
        // both.
        assertTrue(users.getUserAccessProfilesByUserName("sec.u6").isEmpty());
        assertFalse(security.isAuthorized("sec.u6", "SECU6", "secU6Task"));
        users.activateUserAccessProfile(uap.getId(), admin);
        assertEquals(set(uap.getId()), names(users.getUserAccessProfileByUserName("sec.u6")));
        assertTrue(security.isAuthorized("sec.u6", "SECU6", "secU6Task"));
        users.removeUserAccessProfile(uap.getId(), admin);
        assertTrue(users.getUserAccessProfiles("sec.u6").isEmpty());
    }

    /**
     * Credential sets assigned under a user access profile: approved at once when the
     * administrator administers the owner, otherwise new until approved or rejected; not twice for
     * overlapping dates.
     */
    @Test
    public void assignsAndManagesCredentialSets() throws Exception
    {
        // A profile without tasks; own belongs to the administered org, foreign to otherOrg.
        UserAccessProfile uap = grant(user("sec.u7", org), accessProfile("sec U7 profile"));
        CredentialSet own = credentialSet("sec U7 own", org, CredentialValueType.TYPE_CARRIER, "QU7A");
        CredentialSet foreign = credentialSet("sec U7 foreign", otherOrg, CredentialValueType.TYPE_CARRIER, "QU7B");
        assertEquals(set(NEW, APPROVED, UserAccessProfileCredentialSetStatusType.REVOKED),
                names(users.getUserAccessProfileCredentialSetStatuses()));

        // a is approved at once because admin administers org; b stays NEW because otherOrg is not
        // administered.
        UserAccessProfileCredentialSet a = users.assignUserAccessProfileCredentialSets(uap.getId(), own.getId(), days(-1), days(30), admin);
        UserAccessProfileCredentialSet b = users.assignUserAccessProfileCredentialSets(uap.getId(), foreign.getId(), days(-1), days(30), admin);
        assertEquals(APPROVED, status(a));
        assertEquals(NEW, status(b));
        try
        {
            // Days 10 to 40 overlap a's days -1 to 30 for the same grant and set, so the job
            // throws.
            users.assignUserAccessProfileCredentialSets(uap.getId(), own.getId(), days(10), days(40), admin);
            fail("assigned overlapping");
        }
        catch (ApplicationException expected)
        {
        }
        assertEquals(set("sec U7 own", "sec U7 foreign"), names(users.getUserAccessProfileCredentialSets(uap.getId())));

        // Approve then reject b; a rejection leaves REVOKED, both steps mail the user, and mail
        // naming the set also reaches the administrator.
        users.approveUserAccessProfileCredentialSet(b.getId(), admin);
        assertEquals(APPROVED, status(b));
        users.rejectUserAccessProfileCredentialSet(b.getId(), admin);
        assertEquals(UserAccessProfileCredentialSetStatusType.REVOKED, status(b));
        String mail = mailTo("sec.u7@sec.test");
        assertTrue(mail, mail.contains("sec U7 foreign") && mail.contains("approved") && mail.contains("rejected"));
        assertTrue(mailTo("sec.uadmin@sec.test").contains("sec U7 foreign"));

        // Changing dates returns false for the approved a, and true for the revoked b, which goes
        // back to NEW.
        assertFalse(users.updateUserAccessProfileCredentialSet(a.getId(), days(-2), days(60), admin));
        assertTrue(users.updateUserAccessProfileCredentialSet(b.getId(), days(-2), days(60), admin));
        assertEquals(NEW, status(b));
        users.deactivateUserAccessProfileCredentialSet(a.getId(), admin);
        assertFalse(users.getUserAccessProfileCredentialSet(a.getId()).getActive());
        users.activateUserAccessProfileCredentialSet(a.getId(), admin);
        assertTrue(users.getUserAccessProfileCredentialSet(a.getId()).getActive());
        users.removeUserAccessProfileCredentialSet(a.getId(), admin);
        assertEquals(set("sec U7 foreign"), names(users.getUserAccessProfileCredentialSets(uap.getId())));
    }

    /** Suggestions by name start, the assignable ones for the administrator's organization. */
    @Test
    public void suggests() throws Exception
    {
        Task t = task("SECU8", "secU8Task");
        // Links the task to credential set type id 1007 in the table; the linked set below gets
        // the same type id, which ties it to the profile holding this task.
        sql("INSERT INTO TASK_CREDENTIAL_SET_TYPES (TASK_ID, CREDNTL_SET_TYPE_ID) VALUES (?, 1007)", t.getId());
        AccessProfile ap = assignableProfile("sec U8 profile", org, t);
        accessProfile("sec U8 unassignable");
        user("sec.u8", org);
        CredentialSet linked = credentialSet("sec U8 linked", otherOrg, CredentialValueType.TYPE_STATION, "QU8");
        sql("UPDATE CREDNTL_SET SET CREDNTL_SET_TYPE_ID = 1007 WHERE CREDNTL_SET_ID = ?", linked.getId());
        // linked belongs to otherOrg but is shared with org through this link; own and stranger
        // get no type id here.
        OrganizationCredentialSet link = new OrganizationCredentialSet();
        link.setCredentialSet(linked);
        link.setOrganization(org);
        save(link);
        credentialSet("sec U8 own", org, CredentialValueType.TYPE_STATION, "QU8");
        credentialSet("sec U8 stranger", otherOrg, CredentialValueType.TYPE_STATION, "QU8");

        // Assignable suggestions drop the unassignable profile, and of the three sets only linked,
        // of the task's type and shared with org, comes back.
        assertEquals(set("sec U8 profile"), names(users.suggestAssignableAccessProfiles("sec U8", admin)));
        assertEquals(set("sec U8 linked"), names(users.suggestAssignableCredentialSets("sec U8", ap.getId(), admin)));
        // Matching ignores case: "SEC U8" finds "sec U8 ..." and "secu8" finds secU8Task.
        assertEquals(set("sec U8 profile", "sec U8 unassignable"), names(users.suggestAccessProfiles("SEC U8")));
        assertEquals(set("sec.u8"), names(users.suggestUsers("sec.u8")));
        assertEquals(set("secU8Task"), names(users.suggestTasks("secu8")));
        // Without an administrator all three sets are suggested; with one, only sets owned by or
        // shared with org.
        assertEquals(set("sec U8 linked", "sec U8 own", "sec U8 stranger"), names(users.suggestCredentialSet("sec U8")));
        assertEquals(set("sec U8 linked", "sec U8 own"), names(users.suggestCredentialSet("sec U8", admin)));
    }

    /** A login session is recorded, found by its session id, updated and searched. */
    @Test
    public void recordsAndFindsLoginSessions() throws Exception
    {
        user("sec.u9", org);
        LoginUserSessionTracker session = new LoginUserSessionTracker();
        session.setSessionId("sec-u9-session");
        session.setLoginStatus("IN");
        // The same call inserts the tracker here and later saves the changed one found by its
        // session id.
        users.inserLoginUserSession("sec.u9", session);

        LoginUserSessionTracker found = users.getLoginUserSessionTracker("sec-u9-session");
        // The login date is set by the service, not by the test.
        assertNotNull(found.getLoginDate());
        found.setLoginStatus("OUT");
        found.setLogoutDate(days(0));
        users.inserLoginUserSession("sec.u9", found);
        LoginUserSessionSearchParams params = new LoginUserSessionSearchParams();
        params.setUserName("sec.u9");
        params.setLoginstatus("OUT");
        // One OUT session, the updated tracker, and none IN, so the second call changed the record
        // instead of adding another.
        Collection<LoginUserSessionTracker> out = users.getLoginUsers(params).getCollection();
        assertEquals(1, out.size());
        assertEquals(found.getId(), out.iterator().next().getId());
        params.setLoginstatus("IN");
        assertTrue(users.getLoginUsers(params).getCollection().isEmpty());
    }
}
