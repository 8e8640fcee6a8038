package com.evromex.ifx.ejb.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A message template sent to MessageEJB.addMessage: its code, sender, default subject and text,
 * its translations, and the user groups whose users receive it. The id stays null for a new
 * template.
 */
public class MessageTemplateDTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Long id;
    private String code;
    private String sender;
    private String subject;
    private String text;
    private List<Translation> translations = new ArrayList<Translation>();
    private List<UserGroup> usergroups = new ArrayList<UserGroup>();

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getSender()
    {
        return sender;
    }

    public void setSender(String sender)
    {
        this.sender = sender;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public List<Translation> getTranslations()
    {
        return translations;
    }

    public void setTranslations(List<Translation> translations)
    {
        this.translations = translations;
    }

    public List<UserGroup> getUsergroups()
    {
        return usergroups;
    }

    public void setUsergroups(List<UserGroup> usergroups)
    {
        this.usergroups = usergroups;
    }

    /**
     * The subject and text of the template in the locale with id localeId.
     */
    public static class Translation implements Serializable
    {
        private static final long serialVersionUID = 1L;

        public Long localeId;
        public String subject;
        public String text;
    }

    /**
     * A group of recipients given by username. The group is chosen when its params match the
     * params a message is sent with, or used as the fallback when defaultgroup is true.
     */
    public static class UserGroup implements Serializable
    {
        private static final long serialVersionUID = 1L;

        public Boolean defaultgroup;
        public Map<String, String> params = new HashMap<String, String>();
        public Set<String> usernames = new HashSet<String>();
    }
}
