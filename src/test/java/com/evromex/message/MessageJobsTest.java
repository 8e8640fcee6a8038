/*
 * Sends mail through the message facade and checks what a local GreenMail SMTP server receives.
 * setUp runs once. It looks up the facade and starts GreenMail on the host and port of the
 * mailSender bean, so the application's mail lands there. It also saves the shared fixtures: three
 * users with English, French and no locale, a greeting template with a French translation, and a
 * template with a station-matched group and a default group. Every mailbox is emptied before each
 * test, so each test sees only its own mail, and the server is stopped once after all tests.
 * Helpers read mailboxes by address and count templates by code straight from the database.
 */
package com.evromex.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.exception.ObjectDoesNotExist;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.IfxTestSupport;
import com.evromex.ifx.ejb.client.MessageEJBService;
import com.evromex.ifx.ejb.client.MessageTemplateDTO;
import com.evromex.ifx.model.messaging.MessageTemplate;
import com.evromex.ifx.model.messaging.MessageTemplateTranslation;
import com.evromex.ifx.model.messaging.MessageUserGroup;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Person;
import com.evromex.model.security.UserProfile;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import javax.ejb.EJBException;
import javax.mail.internet.MimeMessage;

import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * MessageEJB jobs (the four sendMessage forms and addMessage) through the remote facade.
 * Mail is received by a GreenMail SMTP server on the port the application's mail sender was given
 * by the settings. Usernames and template codes start with "msgt" so they are this class's own.
 */
public class MessageJobsTest extends IfxTestSupport
{
    private static MessageEJBService facade;
    private static GreenMail smtp;
    /**
     * Kept so addsATemplate can give its translation the French locale's id.
     */
    private static LocaleWrapper french;

    @BeforeClass
    public static void setUp() throws Exception
    {
        facade = facade("MessageEJB");
        JavaMailSenderImpl sender = bean("mailSender");
        // Bound to the mail sender's own host and port so the application's outgoing mail reaches
        // this server; it must be started before any test sends.
        smtp = new GreenMail(new ServerSetup(sender.getPort(), sender.getHost(), ServerSetup.PROTOCOL_SMTP));
        smtp.start();

        LocaleWrapper english = locale("en");
        french = locale("fr");
        user("msgtanna", "anna@msg.test", english);
        UserProfile bert = user("msgtbert", "bert@msg.test", french);
        // Anna is English, Bert French, Carl has no locale. The templates' $fullName and $code are
        // filled from the params passed to sendMessage.
        UserProfile carl = user("msgtcarl", "carl@msg.test", null);

        MessageTemplate greeting = template("msgtGreeting", "Hello $fullName", "Dear $fullName, your code is $code.");
        MessageTemplateTranslation fr = new MessageTemplateTranslation();
        fr.setLocaleWrapper(french);
        fr.setSubject("Bonjour $fullName");
        fr.setText("Cher $fullName, votre code est $code.");
        // The translation is added before the template is saved.
        greeting.addTranslation(fr);
        save(greeting);

        MessageTemplate groups = template("msgtGroups", "For $fullName", "Station news.");
        MessageUserGroup station = new MessageUserGroup();
        // This group is chosen when the station param is "MSG1"; the default group below, holding
        // only Bert, receives when no group matches.
        station.setParams(Collections.singletonMap("station", "MSG1"));
        station.addUser(carl);
        groups.addMessageUserGroup(station);
        MessageUserGroup fallback = new MessageUserGroup();
        fallback.setDefaultGroup(Boolean.TRUE);
        fallback.addUser(bert);
        groups.addMessageUserGroup(fallback);
        save(groups);
    }

    @AfterClass
    public static void stopSmtp()
    {
        smtp.stop();
    }

    @Before
    public void emptyMailboxes() throws Exception
    {
        // Purging before each test keeps the exact counts in received and getReceivedMessages
        // meaningful.
        smtp.purgeEmailFromAllMailboxes();
    }

    private static LocaleWrapper locale(String language)
    {
        LocaleWrapper locale = new LocaleWrapper();
        locale.setLanguageCode(language);
        return save(locale);
    }

    private static UserProfile user(String username, String email, LocaleWrapper locale)
    {
        Person person = new Person();
        person.setFirstName(username);
        person.setEmailAddress(email);
        UserProfile up = new UserProfile();
        up.setUsername(username);
        up.setPerson(person);
        up.setLocaleWrapper(locale);
        // The person is passed before the user profile that refers to it.
        save(person, up);
        return up;
    }

    /**
     * Not saved here; callers add translations or groups first and save the template themselves.
     */
    private static MessageTemplate template(String code, String subject, String text)
    {
        MessageTemplate template = new MessageTemplate();
        template.setCode(code);
        template.setSender("ifx@msg.test");
        template.setSubject(subject);
        template.setText(text);
        return template;
    }

    /** How many templates have the code. */
    private static long templates(String code)
    {
        // Counts through HQL with one positional parameter; the single result row holds a Long.
        return (Long)new HibernateTemplate((SessionFactory)bean("sessionFactory")).find(
                "select count(*) from com.evromex.ifx.model.messaging.MessageTemplate t where t.code = ?", code).get(0);
    }

    /** The messages delivered to the address's mailbox. */
    private static List<MimeMessage> inbox(String address) throws Exception
    {
        List<MimeMessage> messages = new ArrayList<MimeMessage>();
        // getUserByEmail gives null for an address that never received mail; an empty list is
        // returned then.
        GreenMailUser user = smtp.getUserManager().getUserByEmail(address);
        if (user != null)
        {
            for (StoredMessage stored : smtp.getManagers().getImapHostManager().getInbox(user).getMessages())
                messages.add(stored.getMimeMessage());
        }
        return messages;
    }

    /** The one message the address received. */
    private static MimeMessage received(String address) throws Exception
    {
        List<MimeMessage> messages = inbox(address);
        // Exactly one message must be there; the address is the assertion message.
        assertEquals(address, 1, messages.size());
        return messages.get(0);
    }

    private static String body(MimeMessage message)
    {
        // trim drops the line breaks around the body text.
        return GreenMailUtil.getBody(message).trim();
    }

    /** One user gets the template merged with the params, from the template's sender. */
    @Test
    public void sendsToAUsername() throws Exception
    {
        // Anna's locale is English and the greeting has only a French translation, so the
        // untranslated subject and text are expected.
        facade.sendMessage("msgtGreeting", "msgtanna", params("fullName", "Anna", "code", "42"));

        MimeMessage mail = received("anna@msg.test");
        assertEquals("anna@msg.test", mail.getAllRecipients()[0].toString());
        assertEquals("ifx@msg.test", mail.getFrom()[0].toString());
        assertEquals("Hello Anna", mail.getSubject());
        assertEquals("Dear Anna, your code is 42.", body(mail));
    }

    /** Several users get one message; without a locale shared by all, the untranslated text. */
    @Test
    public void sendsToUsernamesInTheUntranslatedTextWhenLocalesDiffer() throws Exception
    {
        // Anna is English and Bert French, so the untranslated text is used. One message goes to
        // both, and each mailbox holds a copy.
        facade.sendMessage("msgtGreeting", new HashSet<String>(Arrays.asList("msgtanna", "msgtbert")),
                params("fullName", "all", "code", "7"));

        MimeMessage mail = received("bert@msg.test");
        assertEquals(2, mail.getAllRecipients().length);
        assertEquals("Hello all", mail.getSubject());
        assertEquals("Dear all, your code is 7.", body(received("anna@msg.test")));
    }

    /** With no usernames the template's user group whose params match receives it. */
    @Test
    public void sendsToTheTemplatesMatchingGroup() throws Exception
    {
        // Only the station param selects the group; fullName still fills the subject. Bert, who is
        // only in the default group, gets nothing.
        facade.sendMessage("msgtGroups", params("station", "MSG1", "fullName", "MSG1 staff"));

        assertEquals("For MSG1 staff", received("carl@msg.test").getSubject());
        assertEquals(0, inbox("bert@msg.test").size());
    }

    /** Plain addresses get the sender, subject and text given in the params, as HTML. */
    @Test
    public void sendsToAddressesInAnAppContext() throws Exception
    {
        // Only the user name is set on the context. The raw body is searched both for the HTML
        // content type and for the markup given as the message.
        AppContext ac = new AppContext();
        ac.setUserName("msgtanna");
        facade.sendMessage(ac, new TreeSet<String>(Arrays.asList("dora@msg.test")),
                params("from", "notices@msg.test", "subject", "Notice 1", "message", "<b>Gate changed</b>"));

        MimeMessage mail = received("dora@msg.test");
        assertEquals("notices@msg.test", mail.getFrom()[0].toString());
        assertEquals("Notice 1", mail.getSubject());
        assertTrue(GreenMailUtil.getBody(mail).contains("text/html"));
        assertTrue(GreenMailUtil.getBody(mail).contains("<b>Gate changed</b>"));
    }

    /** A new template is saved with its translation and user group, and can then be sent. */
    @Test
    public void addsATemplate() throws Exception
    {
        MessageTemplateDTO dto = new MessageTemplateDTO();
        dto.setCode("msgtAdded");
        dto.setSender("added@msg.test");
        dto.setSubject("Added for $fullName");
        dto.setText("Text for $fullName.");
        MessageTemplateDTO.Translation fr = new MessageTemplateDTO.Translation();
        // The French locale's saved id links the translation.
        fr.localeId = french.getId();
        fr.subject = "Ajout pour $fullName";
        fr.text = "Texte pour $fullName.";
        dto.getTranslations().add(fr);
        MessageTemplateDTO.UserGroup group = new MessageTemplateDTO.UserGroup();
        // The group has usernames but no params, so a send without a station param reaches Bert.
        // His French locale picks the translated subject and text.
        group.usernames.add("msgtbert");
        dto.getUsergroups().add(group);
        facade.addMessage(dto);

        facade.sendMessage("msgtAdded", params("fullName", "Bert"));

        MimeMessage mail = received("bert@msg.test");
        assertEquals("added@msg.test", mail.getFrom()[0].toString());
        assertEquals("Ajout pour Bert", mail.getSubject());
        assertEquals("Texte pour Bert.", body(mail));
    }

    @Test
    public void theTemplatesTheCodeSendsAreThere() throws Exception
    {
        // Each code the application sends must exist exactly once; the code is the assertion
        // message.
        for (String code : Arrays.asList("newRegVerification", "newRegAdminAlert", "newAccessRequest",
                "userProfStatusUpdate", "passwordReset", "clearedAccessRequest", "credSetAssign",
                "credSetAssignStatus", "credSetDataAccStatus", "newChangeNotice"))
            assertEquals(code, 1, templates(code));

        ((MessageEJBService)bean("messageEJB")).sendMessage("passwordReset", "msgtanna",
                params("fullName", "Anna", "userId", "msgtanna", "tempPassword", "Xy12"));

        // The send above went to the messageEJB bean directly, not through the remote facade.
        MimeMessage mail = received("anna@msg.test");
        assertEquals("Your password was reset", mail.getSubject());
        assertEquals("Dear Anna, the password of msgtanna was reset. Your temporary password is Xy12.", body(mail));
    }

    @Test
    public void aUserWithALocaleGetsItsTranslation() throws Exception
    {
        // Bert's French locale selects the French translation.
        facade.sendMessage("msgtGreeting", "msgtbert", params("fullName", "Bert", "code", "9"));

        MimeMessage mail = received("bert@msg.test");
        assertEquals("Bonjour Bert", mail.getSubject());
        assertEquals("Cher Bert, votre code est 9.", body(mail));
    }

    @Test
    public void withoutAMatchingGroupTheDefaultGroupReceives() throws Exception
    {
        // "MSG2" matches no group, so Bert in the default group receives and Carl does not.
        facade.sendMessage("msgtGroups", params("station", "MSG2", "fullName", "Bert"));

        assertEquals("For Bert", received("bert@msg.test").getSubject());
        assertEquals(0, inbox("carl@msg.test").size());
    }

    @Test
    public void anUnknownUsernameSendsNothing() throws Exception
    {
        // A single unknown username fails with ObjectDoesNotExist.
        try
        {
            facade.sendMessage("msgtGreeting", "msgtnobody", params("fullName", "x", "code", "1"));
            fail();
        }
        catch (ObjectDoesNotExist expected)
        {
        }
        // One unknown name in a set also fails the whole send, so Anna gets nothing either.
        try
        {
            facade.sendMessage("msgtGreeting", new HashSet<String>(Arrays.asList("msgtanna", "msgtnobody")),
                    params("fullName", "x", "code", "1"));
            fail();
        }
        catch (ObjectDoesNotExist expected)
        {
        }
        // Counts over all mailboxes, showing that neither failing send delivered anything.
        assertEquals(0, smtp.getReceivedMessages().length);
    }

    @Test
    public void anUnknownTemplateCodeSendsNothing() throws Exception
    {
        // An unknown template code comes back as an EJBException.
        try
        {
            facade.sendMessage("msgtNoSuchCode", "msgtanna", params("fullName", "x"));
            fail();
        }
        catch (EJBException expected)
        {
        }
        assertEquals(0, smtp.getReceivedMessages().length);
    }

    @Test
    public void aTemplateWithAnIdIsRefused() throws Exception
    {
        MessageTemplateDTO dto = new MessageTemplateDTO();
        // A DTO that already has an id is refused with ApplicationException, and the count below
        // shows nothing was saved.
        dto.setId(1L);
        dto.setCode("msgtRefused");
        try
        {
            facade.addMessage(dto);
            fail();
        }
        catch (ApplicationException expected)
        {
        }
        assertEquals(0, templates("msgtRefused"));
    }
}
