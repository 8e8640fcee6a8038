/*
 * Drives the security bean service, fetched through the facade helper once for the class; each
 * test first saves its own organization, users, tasks, profiles and credential sets with the
 * fixture builders, then asserts what the service returns for them. The first four tests cover the
 * jobs: login and logout, a user's applications and tasks, authorization on tasks and securables,
 * and secret questions, topics, user info and user type. The last two check the rules that a wrong
 * password or unknown user is refused and that only grants which are active, in their dates and
 * approved count.
 */
package com.evromex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.security.Securable;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Organization;
import com.evromex.model.portal.Topic;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.Application;
import com.evromex.model.security.SecretQuestion;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserProfile;
import com.evromex.security.ejb.SecurityBeanService;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SecurityEJB jobs through the remote facade, then the authorization rules they rest on.
 */
public class SecurityJobsTest extends SecurityFixture
{
    /**
     * Credential value type id of carriers, used both to build carrier sets and to ask for carrier
     * values.
     */
    private static final Long CARRIER = com.evromex.model.security.CredentialValueType.TYPE_CARRIER;
    private static SecurityBeanService security;

    @BeforeClass
    public static void lookUp() throws Exception
    {
        security = facade("SecurityEJB");
    }

    /**
     * The abbreviation is the code that carrier credential values are matched against, so a
     * carrier built with "Q3A" is covered by a set holding that code.
     */
    private static Carrier carrier(Organization org, String abbreviation)
    {
        Carrier c = new Carrier();
        c.setAbbreviation(abbreviation);
        return role(c, org);
    }

    /** A user logs in with the password whose digest is stored, and logs out. */
    @Test
    public void logInAndOut() throws Exception
    {
        UserProfile up = user("sec.s1", employer("sec S1 Org"));

        // The plain password is "pw" plus the username, whose digest user() stored.
        UserProfile in = security.login("sec.s1", "pwsec.s1");
        assertEquals(up.getId(), in.getId());
        assertEquals("sec.s1", in.getPerson().getLastName());
        // days(0) is now; logout stores the date given and returns the user carrying it as last
        // login date.
        Date out = days(0);
        assertEquals(out, security.logout("sec.s1", out).getLastLoginDate());
    }

    /** A user's applications and tasks, all of them or those held for a carrier. */
    @Test
    public void applicationsAndTasksOfAUser() throws Exception
    {
        Organization org = employer("sec S2 Org");
        UserProfile up = user("sec.s2", org);
        Task view = task("SECS2", "secS2View");
        Task edit = task(view.getApplication(), "secS2Edit");
        Task other = task("SECS2X", "secS2Other");
        // Only this first grant gets the set holding Q2A; the second grant below gets no set.
        UserAccessProfile uap = grant(up, accessProfile("sec S2 profile", view, edit));
        assign(uap, credentialSet("sec S2 carriers", org, CARRIER, "Q2A"));
        grant(up, accessProfile("sec S2 other profile", other));

        // Without a code, or with null, applications of both grants count; with Q2A only SECS2,
        // reached through the grant holding that code.
        assertEquals(set("SECS2", "SECS2X"), names(security.getApplicationsForUser("sec.s2")));
        assertEquals(set("SECS2", "SECS2X"), names(security.getApplicationsForUser("sec.s2", null)));
        assertEquals(set("SECS2"), names(security.getApplicationsForUser("sec.s2", "Q2A")));
        assertTrue(names(security.getAllApplications()).containsAll(set("SECS2", "SECS2X")));
        assertEquals(set("secS2View", "secS2Edit", "secS2Other"), names(security.getTasksForUser("sec.s2", null)));
        assertEquals(set("secS2View", "secS2Edit"), names(security.getTasksForUser("sec.s2", "Q2A")));
        assertEquals(set("secS2View", "secS2Edit"), names(security.getAuthorizedTasks("sec.s2", "Q2A")));
        // No set holds Q2B, so no task is authorized for it.
        assertTrue(security.getAuthorizedTasks("sec.s2", "Q2B").isEmpty());
        assertEquals(set("SECS2"), names(security.getAuthorizedApplication("sec.s2", "Q2A")));
    }

    /** Authorization for a task, on one or several securables, and the objects it reaches. */
    @Test
    public void authorizationOnTasksAndObjects() throws Exception
    {
        Organization org = employer("sec S3 Org");
        UserProfile up = user("sec.s3", org);
        Task t = task("SECS3", "secS3Task");
        // One grant with one set holding Q3A and Q3B; no set holds Q3C.
        assign(grant(up, accessProfile("sec S3 profile", t)), credentialSet("sec S3 carriers", org, CARRIER, "Q3A", "Q3B"));
        Carrier a = carrier(org, "Q3A");
        Carrier b = carrier(org, "Q3B");
        Carrier c = carrier(org, "Q3C");

        // Without a securable only the grant of the task is checked.
        assertTrue(security.isAuthorized("sec.s3", "SECS3", "secS3Task"));
        assertTrue(security.isAuthorized("sec.s3", "SECS3", "secS3Task", a));
        assertFalse(security.isAuthorized("sec.s3", "SECS3", "secS3Task", c));
        // With a list every securable must be covered: a and b pass, while c in the list fails the
        // whole check.
        assertTrue(security.isAuthorized("sec.s3", "SECS3", "secS3Task", Arrays.<Securable>asList(a, b)));
        assertFalse(security.isAuthorized("sec.s3", "SECS3", "secS3Task", Arrays.<Securable>asList(a, c)));
        assertEquals(set("Q3A", "Q3B"), names(security.getCredentialValues("sec.s3", "SECS3", "secS3Task", CARRIER)));
        assertEquals(set("Q3A", "Q3B"), names(security.getAuthorizedObjects("sec.s3", "SECS3", "secS3Task", CARRIER)));
        // The objects passed are filtered to those covered, so of b and c only Q3B remains.
        assertEquals(set("Q3B"), names(security.getAuthorizedObjects("sec.s3", "SECS3", "secS3Task", CARRIER,
                Arrays.<Securable>asList(b, c))));
    }

    /** Secret questions, the user's menu topics, the user's info for the web tier and type. */
    @Test
    public void questionsTopicsUserInfoAndType() throws Exception
    {
        SecretQuestion q = new SecretQuestion();
        q.setQuestion("sec S4 first pet?");
        save(q);
        Organization org = employer("sec S4 Org");
        carrier(org, "Q4");
        UserProfile up = user("sec.s4", org);
        Task shown = task("SECS4", "secS4Task");
        // Not marked as displayed in the menu, unlike the applications task(String, String) makes;
        // task(hidden, ...) saves it since it has no id.
        Application hidden = new Application();
        hidden.setAbbreviation("SECS4H");
        Task hiddenTask = task(hidden, "secS4Hidden");
        grant(up, accessProfile("sec S4 profile", shown, hiddenTask));
        Topic topic = new Topic();
        topic.setName("sec S4 topic");
        topic.addApplication(shown.getApplication());
        topic.addApplication(hidden);
        save(topic);

        Set<String> questions = new HashSet<String>();
        for (SecretQuestion sq : security.getSecretQuestions())
            questions.add(sq.getQuestion());
        assertTrue(questions.contains("sec S4 first pet?"));
        Collection<Topic> topics = security.getTopics("sec.s4");
        assertEquals(1, topics.size());
        Topic mine = topics.iterator().next();
        assertEquals("sec S4 topic", mine.getName());
        // The topic holds both applications, yet only SECS4, the one displayed in the menu, comes
        // back.
        assertEquals(set("SECS4"), names(mine.getApplications()));
        Map<String, Object> info = security.getSecurityUserInfo("sec.s4");
        assertEquals("sec.s4", ((UserProfile)info.get("USER_PROFILE")).getUsername());
        // The roles include application names (abbreviation + " name", as task() sets them) and
        // task names.
        assertTrue(((Collection<?>)info.get("ACEGI_ROLES")).containsAll(Arrays.asList("SECS4 name", "secS4Task")));
        // The user's organization holds a carrier role, and "Carrier" is the type returned.
        assertEquals("Carrier", security.getUserTypeByUserName("sec.s4"));
    }

    /** Rule: a login needs a known user and the right password. */
    @Test
    public void wrongPasswordOrUnknownUserIsRefused() throws Exception
    {
        user("sec.r1", employer("sec R1 Org"));
        // A known user with a wrong password, then an unknown user with the password that would
        // match his name; each login must throw ApplicationException.
        for (String[] attempt : new String[][] {{"sec.r1", "wrong"}, {"sec.r1.unknown", "pwsec.r1.unknown"}})
        {
            try
            {
                security.login(attempt[0], attempt[1]);
                fail("logged in " + attempt[0]);
            }
            catch (ApplicationException expected)
            {
            }
        }
    }

    /**
     * Rule: only active user access profiles within their dates grant their active tasks, and only
     * approved credential sets within their dates give credential values.
     */
    @Test
    public void onlyActiveEffectiveAndApprovedGrantsCount() throws Exception
    {
        Organization org = employer("sec R2 Org");
        Task t = task("SECR2", "secR2Task");
        Task unlinked = task(t.getApplication(), "secR2Unlinked");
        AccessProfile ap = accessProfile("sec R2 profile", t, unlinked);
        // Sets the profile's link to the second task inactive directly in the table, so the task
        // stays linked but should not be granted.
        sql("UPDATE ACCESS_PROF_TASK SET ACTIVE = false WHERE TASK_ID = ?", unlinked.getId());
        // Three grants each failing one condition: ended five days ago, starting in five days, or
        // inactive though within its dates.
        grant(user("sec.r2.expired", org), ap, days(-10), days(-5), true);
        grant(user("sec.r2.future", org), ap, days(5), days(10), true);
        grant(user("sec.r2.inactive", org), ap, days(-1), days(10), false);
        for (String username : new String[] {"sec.r2.expired", "sec.r2.future", "sec.r2.inactive"})
            assertFalse(username, security.isAuthorized(username, "SECR2", "secR2Task"));

        // A valid grant with three sets: approved and current, new though current, approved but
        // expired; only R2OK should reach the values.
        UserAccessProfile uap = grant(user("sec.r2", org), ap);
        assign(uap, credentialSet("sec R2 approved", org, CARRIER, "R2OK"));
        assign(uap, credentialSet("sec R2 new", org, CARRIER, "R2NEW"),
                com.evromex.model.security.UserAccessProfileCredentialSetStatusType.NEW, days(-1), days(10));
        assign(uap, credentialSet("sec R2 expired", org, CARRIER, "R2OLD"), APPROVED, days(-10), days(-5));
        assertTrue(security.isAuthorized("sec.r2", "SECR2", "secR2Task"));
        assertFalse(security.isAuthorized("sec.r2", "SECR2", "secR2Unlinked"));
        // A task name saved nowhere is not authorized.
        assertFalse(security.isAuthorized("sec.r2", "SECR2", "secR2NotGranted"));
        assertEquals(set("R2OK"), names(security.getCredentialValues("sec.r2", "SECR2", "secR2Task", CARRIER)));
    }
}
