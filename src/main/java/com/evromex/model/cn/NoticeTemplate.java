/*
 * Holds a named html template and its per-locale translations, and implements Localizable over
 * NoticeTemplateTranslation. The html field is the untranslated text. Each translation points back
 * to its template and carries the html for one locale. Nothing here keeps the two sides of that
 * link matched or stops two translations from sharing a locale.
 */
package com.evromex.model.cn;

import com.evromex.model.BaseEntity;
import com.evromex.model.Localizable;

import java.util.Collection;
import java.util.HashSet;

/**
 * A template a change notice's text can start from. Its html can be translated into other
 * locales through its translations.
 */
public class NoticeTemplate extends BaseEntity implements Localizable<NoticeTemplateTranslation>
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String html;
    /**
     * Declared as a Collection but backed by a HashSet, so duplicates follow the translation's
     * equals.
     */
    private Collection<NoticeTemplateTranslation> translations = new HashSet<NoticeTemplateTranslation>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getHtml()
    {
        return html;
    }

    public void setHtml(String html)
    {
        this.html = html;
    }

    public Collection<NoticeTemplateTranslation> getTranslations()
    {
        return translations;
    }

    /**
     * Stores the caller's collection itself, or null; each entry should also have its
     * noticeTemplate set, since this does not set it.
     */
    public void setTranslations(Collection<NoticeTemplateTranslation> translations)
    {
        this.translations = translations;
    }
}
