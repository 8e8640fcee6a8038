package com.evromex.ifx.model.messaging;

import com.evromex.model.BaseEntity;
import com.evromex.model.Translation;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Locale;

/**
 * The subject and text of a message template in one locale. I18nUtil reads the "subject" and
 * "text" properties of the translation that best matches the recipient's locale.
 */
public class MessageTemplateTranslation extends BaseEntity implements Translation
{
    private static final long serialVersionUID = 1L;

    private MessageTemplate messageTemplate;
    private LocaleWrapper localeWrapper;
    private String subject;
    private String text;

    /**
     * Returns the locale of the locale wrapper, or null while no wrapper is set.
     */
    public Locale getLocale()
    {
        return (this.localeWrapper == null) ? null : this.localeWrapper.getLocale();
    }

    public MessageTemplate getMessageTemplate()
    {
        return messageTemplate;
    }

    public void setMessageTemplate(MessageTemplate messageTemplate)
    {
        this.messageTemplate = messageTemplate;
    }

    public LocaleWrapper getLocaleWrapper()
    {
        return localeWrapper;
    }

    public void setLocaleWrapper(LocaleWrapper localeWrapper)
    {
        this.localeWrapper = localeWrapper;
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
}
