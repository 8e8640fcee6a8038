package com.evromex.ifx.model.messaging;

import com.evromex.ifx.framework.i18n.I18nUtil;
import com.evromex.ifx.service.MessageServiceImpl;
import com.evromex.model.AuditInfo;
import com.evromex.model.Auditable;
import com.evromex.model.Localizable;
import com.evromex.model.security.UserProfile;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A message template whose recipients come from its user groups; the subject and text can be
 * localized through its translations.
 */
public class MessageTemplate implements Localizable<MessageTemplateTranslation>, Auditable
{
    private Long id;
    private String code;
    private String sender;
    private Type type;
    private String subject;
    private String text;
    private Collection<MessageTemplateTranslation> translations;
    private Set<MessageUserGroup> userGroups;
    private Set<String> messageParams;
    protected AuditInfo auditInfo = new AuditInfo();

    public Set<UserProfile> getUserProfiles(Map<String, String> params)
    {
        // The TreeSet is ordered by the username comparator, so a user in several matching groups
        // is added only once.
        Set<UserProfile> returnSet = new TreeSet<>(new MessageServiceImpl.UsernameComparator());
        Set<UserProfile> defaultSet = null;

        // if no user groups return an empty set
        // this template does not have any user profiles
        if (userGroups == null)
            return Collections.emptySet();

        for (MessageUserGroup userGroup : userGroups)
        {
            // if the default group add it to the default set for processing later
            if (userGroup.getDefaultGroup())
            {
                defaultSet = new HashSet<UserProfile>(userGroup.getUsers());
            }
            // if the group matches the parameters add the users to our return set
            else if (userGroup.doesMatchParams(params))
            {
                returnSet.addAll(userGroup.getUsers());
            }
        }

        // if the return list is empty and we have a default set return it instead
        // or if the return list has items in it then return the return set
        if ((returnSet.isEmpty()) && (defaultSet != null))
            return defaultSet;
        else
            return returnSet;
    }

    public Object getTranslation(Locale locale, String attribute)
    {
        return I18nUtil.getTranslation(locale, this, attribute);
    }

    public String getSubjectTranslation(Locale locale)
    {
        // The cast assumes the translated value for this attribute is a String.
        return (String)getTranslation(locale, "subject");
    }

    public String getTextTranslation(Locale locale)
    {
        return (String)getTranslation(locale, "text");
    }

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

    public Type getType()
    {
        return type;
    }

    public void setType(Type type)
    {
        this.type = type;
    }

    /**
     * The type as its constant name (e.g. "EMAIL_TXT"), or null when no type is set. Used by the
     * Hibernate mapping only, since Hibernate 3.3 has no built-in enum type.
     */
    @SuppressWarnings("unused")
    private String getTypeName()
    {
        return (this.type == null) ? null : this.type.name();
    }

    @SuppressWarnings("unused")
    private void setTypeName(String typeName)
    {
        this.type = (typeName == null) ? null : Type.valueOf(typeName);
    }

    public Collection<MessageTemplateTranslation> getTranslations()
    {
        return translations;
    }

    public void setTranslations(Collection<MessageTemplateTranslation> translations)
    {
        this.translations = translations;
    }

    public void addTranslation(MessageTemplateTranslation translation)
    {
        if (this.translations == null)
        {
            this.translations = new HashSet<MessageTemplateTranslation>();
        }

        this.translations.add(translation);
        // Sets the back-reference so both sides of the association point at each other.
        translation.setMessageTemplate(this);
    }

    public Set<MessageUserGroup> getUserGroups()
    {
        return this.userGroups;
    }

    public void setUserGroups(Set<MessageUserGroup> userGroups)
    {
        this.userGroups = userGroups;
    }

    public void addMessageUserGroup(MessageUserGroup messageUG)
    {
        if (this.userGroups == null)
        {
            this.userGroups = new HashSet<MessageUserGroup>();
        }

        this.userGroups.add(messageUG);
    }

    public Set<String> getMessageParams()
    {
        return messageParams;
    }

    public void setMessageParams(Set<String> messageParams)
    {
        this.messageParams = messageParams;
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

    /*
     * (non-Javadoc)
     *
     * @see com.evromex.model.Auditable#getAuditInfo()
     */
    public AuditInfo getAuditInfo()
    {
        // Recreates the audit info if it was set to null, so callers never receive null.
        if (this.auditInfo == null)
            this.auditInfo = new AuditInfo();
        return this.auditInfo;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.evromex.model.Auditable#setAuditInfo(com.evromex.model .AuditInfo)
     */
    public void setAuditInfo(AuditInfo auditInfo)
    {
        this.auditInfo = auditInfo;
    }

    public static enum Type
    {
        EMAIL_TXT,
        EMAIL_HTML
    }

}
