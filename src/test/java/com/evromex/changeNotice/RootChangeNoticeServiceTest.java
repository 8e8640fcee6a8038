/*
 * Builds, once for the whole class, an organization, a manager, two viewers, access profiles,
 * credential sets, two extra code values and three saved notices, then drives the change notice
 * service through create, save, view, delete, search, paging, listing, duplicate checks and
 * mailing. All tests share this static fixture; the notices that tests save carry titles without
 * "cn10search", so the three fixture notices stay the only ones under that keyword. Mail checks
 * poll the in-process GreenMail server, which starts before the fixture and stops after all tests.
 * Paged results are read through the page helper as the manager, two rows at a time by title
 * descending.
 */
package com.evromex.changeNotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.changeNotice.ejb.RootChangeNoticeService;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.PageModel;
import com.evromex.framework.service.IPaginationService;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.IfxTestSupport;
import com.evromex.ifx.persistence.ChangeNoticesDAO;
import com.evromex.ifx.persistence.param.ChangeNoticeSearchParameters;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.CodeValue;
import com.evromex.model.cn.Category;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.cn.Priority;
import com.evromex.model.cn.Source;
import com.evromex.model.cn.Status;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Employee;
import com.evromex.model.party.Employer;
import com.evromex.model.party.Employment;
import com.evromex.model.party.Organization;
import com.evromex.model.party.Person;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.AccessProfileTask;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.CredentialSetComponent;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserAccessProfileCredentialSetStatusType;
import com.evromex.model.security.UserProfile;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Change notices of one organization ("CN10 Airways") through the bean "rootChangeNoticeService" of
 * the application's context, as its content manager and as a viewer; mail goes to a loopback SMTP
 * server on the port the build reserved (mail.port).
 */
public class RootChangeNoticeServiceTest extends IfxTestSupport
{
    /**
     * Usernames of the three fixture users; MANAGER_MAIL is the address set on the manager's
     * person, which the mail assertions poll.
     */
    private static final String MANAGER = "cn10.manager";
    private static final String MANAGER_MAIL = "cn10.manager@cn10.example";
    private static final String VIEWER = "cn10.viewer";
    private static final String ORG_VIEWER = "cn10.orgviewer";

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to make grants run from a
     * day before to a day after the moment they are built.
     */
    private static final long DAY = 86400000L;
    /**
     * Id of the code value row the fixture inserts as 'CN10 draft', used as the status of notice
     * S-2.
     */
    private static final Long DRAFT = 10011L;

    private static RootChangeNoticeService service;
    private static GreenMail smtp;
    private static Organization org;
    private static LocaleWrapper english;
    /**
     * Kept so the mail test can aim a notice at the readers profile, which in this fixture only
     * the manager holds.
     */
    private static AccessProfile readers;

    /**
     * The manager (content manager, employed by the organization), a viewer (granted the
     * "ViewNotice" task over the organization and a station), one granted it over the organization
     * alone, and three notices from 2030-01-01: S-1 and S-3 active,
     * S-2 a draft; S-3 of low priority and ending 2030-03-01.
     */
    @BeforeClass
    public static void data() throws Exception
    {
        // The port comes from the mail.port system property and the server listens only on the
        // loopback address; it starts before any notice is saved so that mail sent during the
        // fixture saves has somewhere to land.
        smtp = new GreenMail(new ServerSetup(Integer.getInteger("mail.port"), "127.0.0.1", "smtp"));
        smtp.start();
        service = bean("rootChangeNoticeService");
        org = new Organization();
        org.setLegalName("CN10 Airways");
        Employer employer = new Employer();
        org.addPartyRole(employer);
        Person person = new Person();
        person.setEmailAddress(MANAGER_MAIL);
        Employee employee = new Employee();
        person.addPartyRole(employee);
        english = new LocaleWrapper();
        english.setLanguageCode("en");
        english.setCountryCode("US");
        Person viewerPerson = new Person();
        Person orgViewerPerson = new Person();
        // Saved before the rest because holder later reads the ids of org and english, and the
        // person roles set up above are then linked by the employment below.
        save(org, person, viewerPerson, orgViewerPerson, english);
        Employment employment = new Employment();
        employment.setParentRole(employer);
        employment.setChildRole(employee);

        // The organization code value reuses the legal name; orgSet holds only that value, while
        // viewerSet adds the station "CNX", so the two viewers differ only in whether a station
        // comes with their grant.
        CredentialValue orgCode = value(CredentialValueType.TYPE_ORG, org.getLegalName());
        CredentialValue station = value(CredentialValueType.TYPE_STATION, "CNX");
        CredentialSet orgSet = credentialSet(orgCode);
        CredentialSet viewerSet = credentialSet(orgCode, station);
        readers = profile("CN10 readers", "CN10ReadNotice");
        AccessProfile viewers = profile("CN10 viewers", "ViewNotice");
        // Built with only the fixed CONTENT_MANAGER_ACCESS id and left out of every save, so it
        // refers to an access profile row that must already exist.
        AccessProfile contentManager = new AccessProfile();
        contentManager.setId(AccessProfile.CONTENT_MANAGER_ACCESS);
        UserProfile manager = user(MANAGER, person);
        assign(grant(manager, contentManager), orgSet);
        // The manager also holds readers, with no credential set, which the mail test relies on to
        // reach MANAGER_MAIL.
        grant(manager, readers);
        UserProfile viewer = user(VIEWER, viewerPerson);
        assign(grant(viewer, viewers), viewerSet);
        UserProfile orgViewer = user(ORG_VIEWER, orgViewerPerson);
        assign(grant(orgViewer, viewers), orgSet);
        // Saved after every grant and assignment is wired, so the whole graph goes in one call;
        // the employment joins the organization's employer role to the employee role of the
        // manager's person.
        save(employment, orgCode, station, orgSet, viewerSet, readers, viewers, manager, viewer, orgViewer);
        // Row 10010 goes into code set 1 and serves as the priority of S-3; DRAFT goes into code
        // set 4 and serves as the status of S-2.
        sql("INSERT INTO CODE_VAL (CODE_VAL_ID, CODE_SET_ID, NAME, ABBREVIATION, SORT_ORDER) VALUES (10010, 1, 'CN10 low', 'LOW', 9)");
        sql("INSERT INTO CODE_VAL (CODE_VAL_ID, CODE_SET_ID, NAME, ABBREVIATION, SORT_ORDER) VALUES (?, 4, 'CN10 draft', 'DRAFT', 9)", DRAFT);

        // Titles are chosen so that sorting by title ascending gives apron (S-2), catering (S-3),
        // de-icing (S-1), the order several tests assert.
        service.saveChangeNotice(holder("S-1", "cn10search de-icing", Priority.HIGH));
        ChangeNoticeHolder draft = holder("S-2", "cn10search apron", Priority.HIGH);
        draft.setStatus(DRAFT);
        service.saveChangeNotice(draft);
        ChangeNoticeHolder low = holder("S-3", "cn10search catering", 10010L);
        // The only fixture notice with an end date, which the effective-date search in
        // searchFiltersAndPages depends on.
        low.setExpDate("2030-03-01");
        service.saveChangeNotice(low);
    }

    @AfterClass
    public static void stopMail()
    {
        // Stops the SMTP server once, after every test in the class has run.
        smtp.stop();
    }

    private static CredentialValue value(Long type, String code)
    {
        CredentialValue value = new CredentialValue();
        value.setType(new CredentialValueType(type));
        value.setCode(code);
        return value;
    }

    /** An active credential set of the organization holding the values. */
    private static CredentialSet credentialSet(CredentialValue... values)
    {
        // Each component is linked both ways, pointing at its set and added to the set's
        // components, and is marked active like the set.
        CredentialSet set = new CredentialSet();
        set.setName("CN10 set");
        set.setActive(true);
        set.setOrganization(org);
        for (CredentialValue value : values)
        {
            CredentialSetComponent component = new CredentialSetComponent();
            component.setCredentialSet(set);
            component.setCredentialValue(value);
            component.setActive(true);
            set.getComponents().add(component);
        }
        return set;
    }

    /** An active access profile granting one task. */
    private static AccessProfile profile(String name, String taskName)
    {
        // The task is saved at once while the profile is returned unsaved, together with its
        // active AccessProfileTask link; data saves the profile later.
        AccessProfile profile = new AccessProfile();
        profile.setName(name);
        profile.setActive(true);
        Task task = new Task();
        task.setName(taskName);
        save(task);
        AccessProfileTask apt = new AccessProfileTask();
        apt.setAccessProfile(profile);
        apt.setTask(task);
        apt.setActive(true);
        profile.getAccessProfileTasks().add(apt);
        return profile;
    }

    private static UserProfile user(String username, Person person)
    {
        UserProfile up = new UserProfile();
        up.setUsername(username);
        up.setPerson(person);
        return up;
    }

    private static UserAccessProfile grant(UserProfile user, AccessProfile profile)
    {
        // Active from a day before now to a day after, so the grant is in effect while the tests
        // run as long as they finish within a day of setup; it is also added to the user's own
        // collection.
        UserAccessProfile uap = new UserAccessProfile();
        uap.setUserProfile(user);
        uap.setAccessProfile(profile);
        uap.setActive(true);
        uap.setEffectiveDate(new Date(System.currentTimeMillis() - DAY));
        uap.setExpirationDate(new Date(System.currentTimeMillis() + DAY));
        user.getUserAccessProfiles().add(uap);
        return uap;
    }

    /** Assigns the set under the user access profile, approved and in effect. */
    private static void assign(UserAccessProfile uap, CredentialSet set)
    {
        // Uses the same one-day window as the grant, is active and has status APPROVED, and is
        // added to the user access profile's collection.
        UserAccessProfileCredentialSet assigned = new UserAccessProfileCredentialSet();
        assigned.setUserAccessProfile(uap);
        assigned.setCredentialSet(set);
        assigned.setActive(true);
        assigned.setUserAccessProfileCredentialSetStatusType(
                new UserAccessProfileCredentialSetStatusType(UserAccessProfileCredentialSetStatusType.APPROVED));
        assigned.setEffectiveDate(new Date(System.currentTimeMillis() - DAY));
        assigned.setExpirationDate(new Date(System.currentTimeMillis() + DAY));
        uap.getUserAccessProfileCredentialSets().add(assigned);
    }

    /** A new notice of the organization as the editing screen fills it in. */
    private static ChangeNoticeHolder holder(String seq, String title, Long priority) throws Exception
    {
        // createChangeNotice supplies the defaults that the first test checks; the date strings
        // set here and by callers follow the "yyyy-MM-dd" pattern given to setDateFormat, so the
        // two must be changed together.
        ChangeNoticeHolder holder = service.createChangeNotice(org.getId(), Locale.US);
        holder.setOrgId(org.getId());
        holder.setUsername(MANAGER);
        holder.setLocale(english.getId());
        holder.setSeqNumber(seq);
        holder.setTitle(title);
        holder.setPriority(priority);
        holder.setDateFormat("yyyy-MM-dd");
        holder.setEffDate("2030-01-01");
        return holder;
    }

    private static UserProfile manager() throws Exception
    {
        // Looks the manager up by username through the securityService bean each time it is needed
        // rather than keeping the profile.
        return ((SecurityService)bean("securityService")).getUserProfile(MANAGER);
    }

    private static ChangeNoticeSearchParameters search(String keyword, int first, int max)
    {
        // One keyword, paging bounds as given and title ascending order; search(k, 2, 1) yields
        // the second title, so firstResult counts from 1.
        ChangeNoticeSearchParameters params = new ChangeNoticeSearchParameters();
        params.setKeywords(new String[] { keyword });
        params.setFirstResult(first);
        params.setMaxResults(max);
        params.addSortBy(ChangeNoticeSortOrder.TITLE.searchString());
        return params;
    }

    private static List<String> titles(Collection<?> notices)
    {
        List<String> titles = new ArrayList<String>();
        for (Object notice : notices)
        {
            // Elements that are not notices are skipped, so the PageModel at the end of a
            // paginated list does not show up among the titles.
            if (notice instanceof ChangeNotice)
                titles.add(((ChangeNotice)notice).getTitle());
        }
        return titles;
    }

    private static List<Long> ids(Collection<? extends CodeValue> values)
    {
        List<Long> ids = new ArrayList<Long>();
        for (CodeValue value : values)
            ids.add(value.getId());
        return ids;
    }

    /** True when the address's mailbox gets, within 5 s, a message whose subject holds the text. */
    private static boolean received(String to, String subject) throws Exception
    {
        // The 100 ms sleep sits in the loop's update, so it also runs after a continue when the
        // address has no mailbox yet; 50 tries × 100 ms gives the 5 s bound, and a match returns
        // at once without sleeping.
        for (int tries = 0; tries < 50; tries++, Thread.sleep(100))
        {
            GreenMailUser user = smtp.getUserManager().getUserByEmail(to);
            if (user == null)
                continue;
            // Matches a substring of the subject against every message in the inbox, not only the
            // newest one.
            for (StoredMessage message : smtp.getManagers().getImapHostManager().getInbox(user).getMessages())
            {
                if (message.getMimeMessage().getSubject().contains(subject))
                    return true;
            }
        }
        return false;
    }

    @Test
    public void createSaveViewAndDeleteANotice() throws Exception
    {
        // A fresh holder comes with ACTIVE status, the admin source and a status list that
        // includes ACTIVE.
        ChangeNoticeHolder created = service.createChangeNotice(org.getId(), Locale.US);
        assertEquals(Status.ACTIVE, created.getStatus());
        assertEquals(Source.SOURCE_ADMIN, created.getSource());
        assertTrue(ids(created.getStatuses()).contains(Status.ACTIVE));

        ChangeNoticeHolder toSave = holder("N1-1", "cn10 runway closure", Priority.HIGH);
        toSave.setExpDate("2030-02-01");
        ChangeNoticeHolder saved = service.saveChangeNotice(toSave);
        // Saving alone is expected to mail the manager, found by the notice title in the subject.
        assertTrue(received(MANAGER_MAIL, "cn10 runway closure"));
        ChangeNoticeHolder viewed = service.viewChangeNotice(saved.getId());
        assertEquals("cn10 runway closure", viewed.getTitle());
        assertEquals("N1-1", viewed.getSeqNumber());
        assertEquals(org.getId(), viewed.getOrgId());
        assertEquals("HIGH", viewed.getPriorityCode());
        assertEquals("ACTIVE", viewed.getStatusCode());

        // After deletion the sequence number N1-1 no longer counts as a duplicate within the
        // organization.
        service.deleteChangeNotice(saved.getId());
        assertFalse(service.checkDuplicateSequenceNumber("N1-1", org.getId()));
    }

    @Test
    public void searchRecentAndPagedNotices() throws Exception
    {
        // The manager's search finds all three fixture notices, the draft included, in title
        // ascending order.
        PageableResults found = service.searchChangeNotices(search("cn10search", 1, 10), manager());
        assertEquals(3, found.getCount());
        assertEquals(Arrays.asList("cn10search apron", "cn10search catering", "cn10search de-icing"),
                titles(found.getCollection()));

        ChangeNoticeSearchParameters recent = new ChangeNoticeSearchParameters();
        recent.setKeywords(new String[] { "cn10search" });
        // Recent notices for the manager include all three, the draft among them; the viewer test
        // below expects the draft to be left out.
        assertEquals(3, service.getRecentChangeNotices(recent, manager()).size());

        // page() sorts by title descending with two rows, giving de-icing then catering, and the
        // last element of the returned list is a PageModel whose total is 3.
        List<?> page = page(service, search("cn10search", 1, 10));
        assertEquals(Arrays.asList("cn10search de-icing", "cn10search catering"), titles(page));
        assertEquals(3, ((PageModel)page.get(page.size() - 1)).getTotalElements());
    }

    @Test
    public void listsAndDuplicateCheck() throws Exception
    {
        assertTrue(ids(service.listChangeNoticeStatuses()).contains(Status.ACTIVE));
        assertTrue(ids(service.listChangeNoticePriorities()).contains(Priority.HIGH));
        assertTrue(ids(service.listChangeNoticeSources()).contains(Source.SOURCE_ADMIN));
        // Exactly five sort orders are listed.
        assertEquals(5, service.listChangeNoticeSortOrders().size());
        // S-1 exists from the fixture; S-9 was never saved.
        assertTrue(service.checkDuplicateSequenceNumber("S-1", org.getId()));
        assertFalse(service.checkDuplicateSequenceNumber("S-9", org.getId()));
    }

    @Test
    public void mailsTheUsersANoticeConcernsAndTheGivenAddresses() throws Exception
    {
        ChangeNoticeHolder notice = holder("N4-1", "cn10 mail", Priority.HIGH);
        // The notice is never saved; the test expects mail to reach the holders of the readers
        // profile, here only the manager, as well as the extra address passed in.
        notice.setAccessProfileIds(new Long[] { readers.getId() });
        Map<String, String> params = new HashMap<String, String>();
        params.put("from", "notices@cn10.example");
        params.put("subject", "cn10 notice");
        params.put("message", "<p>Apron closed</p>");
        assertTrue(service.sendEmailMessage(new AppContext(), notice,
                Collections.singleton("cn10.extra@cn10.example"), params));
        assertTrue(received(MANAGER_MAIL, "cn10 notice"));
        assertTrue(received("cn10.extra@cn10.example", "cn10 notice"));
    }

    @Test
    public void aDuplicateOrIncompleteNoticeIsRefused() throws Exception
    {
        try
        {
            // S-1 is already taken by the fixture, so this save is refused.
            service.saveChangeNotice(holder("S-1", "cn10 again", Priority.HIGH));
            fail();
        }
        catch (ApplicationException e)
        {
            assertTrue(e.getMessage().contains("Duplicate Sequence Number for the Organization"));
        }
        try
        {
            // A sequence number with a space and '!' and an empty title fail together, and the
            // message of the single exception carries both errors.
            service.saveChangeNotice(holder("bad seq!", "", Priority.HIGH));
            fail();
        }
        catch (ApplicationException e)
        {
            assertTrue(e.getMessage().contains("Sequence# can have only alphabets and numbers"));
            assertTrue(e.getMessage().contains("Title is required"));
        }
    }

    @Test
    public void aViewerSeesTheNoticesOfHisOrganizationsAndRecentOnesOnlyWhenActive() throws Exception
    {
        UserProfile viewer = ((SecurityService)bean("securityService")).getUserProfile(VIEWER);
        // Both viewers, with and without the station in their set, get the same count of three
        // from search, the draft included.
        assertEquals(3, service.searchChangeNotices(search("cn10search", 1, 10), viewer).getCount());
        UserProfile orgViewer = ((SecurityService)bean("securityService")).getUserProfile(ORG_VIEWER);
        assertEquals(3, service.searchChangeNotices(search("cn10search", 1, 10), orgViewer).getCount());
        ChangeNoticeSearchParameters recent = new ChangeNoticeSearchParameters();
        recent.setKeywords(new String[] { "cn10search" });
        // Recent notices for the viewer leave out the draft S-2; the TreeSets compare the titles
        // without regard to order.
        assertEquals(new TreeSet<String>(Arrays.asList("cn10search catering", "cn10search de-icing")),
                new TreeSet<String>(titles(service.getRecentChangeNotices(recent, viewer))));
    }

    @Test
    public void searchFiltersAndPages() throws Exception
    {
        ChangeNoticeSearchParameters high = search("cn10search", 1, 10);
        // Priority HIGH leaves out S-3, whose priority is the inserted code value 10010.
        high.setPriorityId(Priority.HIGH);
        assertEquals(Arrays.asList("cn10search apron", "cn10search de-icing"),
                titles(service.searchChangeNotices(high, manager()).getCollection()));

        // firstResult 2 with maxResults 1 gives the second title in ascending order, catering,
        // while the count still reports all three matches.
        ChangeNoticeSearchParameters second = search("cn10search", 2, 1);
        PageableResults page = service.searchChangeNotices(second, manager());
        assertEquals(3, page.getCount());
        assertEquals(Arrays.asList("cn10search catering"), titles(page.getCollection()));

        // A keyword that no notice carries gives a count of zero.
        assertEquals(0, service.searchChangeNotices(search("cn10nothing", 1, 10), manager()).getCount());

        // in effect on some day from mid-February 2030 to the end of 2030: only S-3 ends after it starts
        ChangeNoticeSearchParameters effective = search("cn10search", 1, 10);
        // Traced: S-3 runs from 2030-01-01 to 2030-03-01 and so overlaps the window from
        // 2030-02-15 to 2030-12-31 by two weeks.
        effective.setFromEffectiveDate(new SimpleDateFormat("yyyy-MM-dd").parse("2030-02-15"));
        effective.setToEffectiveDate(new SimpleDateFormat("yyyy-MM-dd").parse("2030-12-31"));
        assertEquals(Arrays.asList("cn10search catering"), titles(service.searchChangeNotices(effective, manager()).getCollection()));
        // The paginated route returns the same single notice, with the trailing PageModel dropped
        // by titles.
        assertEquals(Arrays.asList("cn10search catering"), titles(page(service, effective)));

        // a category without notices leaves both searches nothing to find
        Category empty = new Category();
        empty.setName("cn10 empty");
        empty.setOrganization(org);
        save(empty);
        // Queried through the DAO bean directly, which page() also accepts as an
        // IPaginationService.
        ChangeNoticesDAO dao = bean("changeNoticesDAO");
        ChangeNoticeSearchParameters inCategory = search("cn10search", 1, 10);
        // The rollup names the organization and the new, empty category, with null as the third
        // argument; no notice belongs to that category, so both the count and the page come back
        // empty.
        inCategory.addCredentialRollup(Collections.singleton(org.getId()), Collections.singleton(empty.getId()), null);
        assertEquals(0, dao.searchChangeNotices(inCategory).getCount());
        assertEquals(Collections.emptyList(), titles(page(dao, inCategory)));
    }

    /** The first page of two notices, by title descending, of the search as the manager. */
    private static List<?> page(IPaginationService from, ChangeNoticeSearchParameters search) throws Exception
    {
        // The context carries the manager's id as user; the index and page size go in as the
        // strings "0" and "2", and the sort map asks for title descending.
        AppContext ac = new AppContext();
        ac.setUserId(manager().getId());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("changeNoticeSearchParams", search);
        params.put("currentIndex", "0");
        params.put("rowsPerPage", "2");
        Map<String, String> sort = new HashMap<String, String>();
        sort.put("sortBy", "title");
        sort.put("sortOrder", "desc");
        return from.getPaginatedData(ac, params, sort);
    }
}
