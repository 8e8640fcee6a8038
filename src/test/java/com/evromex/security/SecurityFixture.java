/*
 * Provides the static builders that the security, user and document tests use to save their data
 * through the save helper they inherit. A test usually creates an employer organization, users
 * employed by it, tasks of applications, access profiles linking those tasks, grants of profiles
 * to users and credential sets assigned under those grants, in that order, because each step
 * refers to rows saved by an earlier one. The defaults run from yesterday for ten years, so grants
 * and assignments are in force when the tests run. names() and set() put results and expectations
 * into sorted sets for order-free comparison.
 */
package com.evromex.security;

import com.evromex.framework.security.SecurityUtil;
import com.evromex.ifx.IfxTestSupport;
import com.evromex.model.BaseEntity;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Employee;
import com.evromex.model.party.Employer;
import com.evromex.model.party.Employment;
import com.evromex.model.party.Organization;
import com.evromex.model.party.PartyRelationshipStatusType;
import com.evromex.model.party.PartyRole;
import com.evromex.model.party.Person;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.AccessProfileTask;
import com.evromex.model.security.Application;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.CredentialSetComponent;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.OrganizationAccessProfile;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserAccessProfileCredentialSetStatusType;
import com.evromex.model.security.UserProfile;
import com.evromex.model.security.UserProfileStatusType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

/**
 * Security data for the security, user and document tests: organizations, users employed by them,
 * tasks, access profiles and credential sets. Each test passes names of its own (the security and
 * user tests' start with "sec"), so the rows are its own.
 */
public abstract class SecurityFixture extends IfxTestSupport
{
    /**
     * Status id of an approved assignment, the default of assign(uap, cs).
     */
    protected static final Long APPROVED = UserAccessProfileCredentialSetStatusType.APPROVED;

    /** The names, codes or (otherwise) ids of the items, sorted. */
    static Set<Object> names(Collection<?> items)
    {
        // A TreeSet needs mutually comparable elements, so one call must get items that yield one
        // kind of key; mixing String names with Long ids makes the insertion throw
        // ClassCastException.
        Set<Object> names = new TreeSet<Object>();
        for (Object o : items)
        {
            // The first matching type wins; an assignment of a credential set is named by its set,
            // and any other item must be a BaseEntity, else the cast throws.
            names.add(o instanceof Application ? ((Application)o).getAbbreviation()
                    : o instanceof Task ? ((Task)o).getName()
                    : o instanceof Carrier ? ((Carrier)o).getAbbreviation()
                    : o instanceof CredentialValue ? ((CredentialValue)o).getCode()
                    : o instanceof UserProfile ? ((UserProfile)o).getUsername()
                    : o instanceof AccessProfile ? ((AccessProfile)o).getName()
                    : o instanceof CredentialSet ? ((CredentialSet)o).getName()
                    : o instanceof UserAccessProfileCredentialSet
                            ? ((UserAccessProfileCredentialSet)o).getCredentialSet().getName()
                    : ((BaseEntity)o).getId());
        }
        return names;
    }

    static Set<Object> set(Object... names)
    {
        // Expectations in the same sorted form as names(), e.g. set(1L, 2L) equals the names of
        // statuses with ids 2 and 1.
        return new TreeSet<Object>(Arrays.asList(names));
    }

    protected static Date days(int n)
    {
        // The long literal widens n before the multiplication, so 3650 days (about 3.15e11 ms)
        // doesn't overflow int; each call reads the clock anew, so two calls with the same n can
        // differ by a few milliseconds.
        return new Date(System.currentTimeMillis() + n * 86400000L);
    }

    /** An organization holding the employer role. */
    protected static Organization employer(String legalName)
    {
        Organization o = new Organization();
        o.setLegalName(legalName);
        // The Employer role is what user() later finds through getPartyRole(EMPLOYER) to hang
        // employments on.
        o.addPartyRole(new Employer());
        return save(o);
    }

    /** A role of the organization, e.g. a carrier. */
    protected static <R extends PartyRole<Organization>> R role(R role, Organization org)
    {
        role.setParty(org);
        return save(role);
    }

    /** An approved user employed by the organization, with the password "pw" + username. */
    protected static UserProfile user(String username, Organization org)
    {
        // The person gets an Employee role with one active employment under the organization's
        // employer role, from yesterday for ten years.
        Person p = new Person();
        p.setFirstName("Sec");
        p.setLastName(username);
        p.setEmailAddress(username + "@sec.test");
        Employee employee = new Employee();
        p.addPartyRole(employee);
        Employment employment = new Employment();
        employee.addEmployment(employment);
        employment.setParentRole(org.getPartyRole(com.evromex.model.party.PartyRoleType.EMPLOYER));
        employment.setPartyRelationshipStatusType(new PartyRelationshipStatusType(PartyRelationshipStatusType.ACTIVE_STATUS));
        employment.setEffectiveDate(days(-1));
        employment.setExpirationDate(days(3650));
        UserProfile up = new UserProfile();
        up.setUsername(username);
        // Only a digest of username and password is stored; logins use "pw" + username, e.g.
        // "pwsec.s1" for sec.s1.
        up.setPassword(SecurityUtil.getPasswordDigest(username, "pw" + username));
        up.setUserProfileStatusType(new UserProfileStatusType(UserProfileStatusType.APPROVED_STATUS));
        up.setPerson(p);
        // The person is saved before the user profile that points to it; the employee and
        // employment are only attached to the person.
        save(p, up);
        return up;
    }

    /** A task of a new application (displayed in the menu) with the given abbreviation. */
    protected static Task task(String appAbbreviation, String taskName)
    {
        // Each call makes a new application, so a second task of the same application needs the
        // overload that takes that application.
        Application app = new Application();
        app.setAbbreviation(appAbbreviation);
        app.setName(appAbbreviation + " name");
        app.setDisplayedInMenu(true);
        return task(app, taskName);
    }

    protected static Task task(Application app, String taskName)
    {
        Task t = new Task();
        t.setName(taskName);
        t.setApplication(app);
        // The application is saved only when it has no id yet, so an application already saved is
        // reused and a new one passed in is saved before its task.
        if (app.getId() == null)
            save(app);
        return save(t);
    }

    /** An active access profile granting the tasks through active links. */
    protected static AccessProfile accessProfile(String name, Task... tasks)
    {
        return save(newProfile(name, tasks));
    }

    /** An active access profile that the organization may assign from yesterday for ten years. */
    protected static AccessProfile assignableProfile(String name, Organization org, Task... tasks)
    {
        // Only the profile is saved; the organization link is added to its collection before that
        // save.
        AccessProfile ap = newProfile(name, tasks);
        OrganizationAccessProfile oap = new OrganizationAccessProfile();
        oap.setOrganization(org);
        oap.setActiveFlag(true);
        oap.setEffectiveDate(days(-1));
        oap.setExpirationDate(days(3650));
        ap.getOrganizationAccessProfiles().add(oap);
        return save(ap);
    }

    /**
     * Builds, without saving, an active profile with one active AccessProfileTask per task; with
     * no tasks the profile grants no task.
     */
    private static AccessProfile newProfile(String name, Task... tasks)
    {
        AccessProfile ap = new AccessProfile();
        ap.setName(name);
        ap.setActive(true);
        for (Task t : tasks)
        {
            AccessProfileTask apt = new AccessProfileTask();
            apt.setAccessProfile(ap);
            apt.setTask(t);
            apt.setActive(true);
            ap.getAccessProfileTasks().add(apt);
        }
        return ap;
    }

    /**
     * Explicit dates and active flag let tests build expired, future or inactive grants.
     */
    protected static UserAccessProfile grant(UserProfile up, AccessProfile ap, Date from, Date to, boolean active)
    {
        UserAccessProfile uap = new UserAccessProfile();
        uap.setUserProfile(up);
        uap.setAccessProfile(ap);
        uap.setEffectiveDate(from);
        uap.setExpirationDate(to);
        uap.setActive(active);
        return save(uap);
    }

    /** A user access profile active from yesterday for ten years. */
    protected static UserAccessProfile grant(UserProfile up, AccessProfile ap)
    {
        return grant(up, ap, days(-1), days(3650), true);
    }

    /** An active credential set of the owner with one active component per code. */
    protected static CredentialSet credentialSet(String name, Organization owner, Long valueType, String... codes)
    {
        // The set is saved before its components so they can refer to it; each code gets a new
        // CredentialValue, so one code in two sets gives two values.
        CredentialSet cs = new CredentialSet();
        cs.setName(name);
        cs.setDescription(name + " description");
        cs.setActive(true);
        cs.setOrganization(owner);
        save(cs);
        for (String code : codes)
        {
            CredentialValue cv = new CredentialValue();
            cv.setCode(code);
            cv.setType(new CredentialValueType(valueType));
            CredentialSetComponent csc = new CredentialSetComponent();
            csc.setCredentialSet(cs);
            csc.setCredentialValue(cv);
            csc.setActive(true);
            cs.getComponents().add(csc);
            // The value is saved before the component that refers to it.
            save(cv, csc);
        }
        return cs;
    }

    /**
     * The status is an id such as APPROVED or NEW; the assignment is always active, so only its
     * status and dates vary.
     */
    protected static UserAccessProfileCredentialSet assign(UserAccessProfile uap, CredentialSet cs, Long status, Date from,
            Date to)
    {
        UserAccessProfileCredentialSet uapcs = new UserAccessProfileCredentialSet();
        uapcs.setUserAccessProfile(uap);
        uapcs.setCredentialSet(cs);
        uapcs.setUserAccessProfileCredentialSetStatusType(new UserAccessProfileCredentialSetStatusType(status));
        uapcs.setEffectiveDate(from);
        uapcs.setExpirationDate(to);
        uapcs.setActive(true);
        return save(uapcs);
    }

    protected static UserAccessProfileCredentialSet assign(UserAccessProfile uap, CredentialSet cs)
    {
        return assign(uap, cs, APPROVED, days(-1), days(3650));
    }

    /** Makes the user an administrator of the organization (access profile 1001 with its credential). */
    protected static UserAccessProfile administers(UserProfile admin, Organization org)
    {
        // The profile is never saved here; the grant refers to it by this id alone.
        AccessProfile orgAdmin = new AccessProfile();
        orgAdmin.setId(AccessProfile.ORG_ADMINISTRATOR_ACCESS);
        UserAccessProfile uap = grant(admin, orgAdmin);
        // The set is owned by the organization and holds one value of the organization type whose
        // code is its legal name, e.g. "sec U Org".
        assign(uap, credentialSet("sec admin of " + org.getLegalName(), org, CredentialValueType.TYPE_ORG,
                org.getLegalName()));
        return uap;
    }
}
