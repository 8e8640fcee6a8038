/*
 * Holds one locale's html for a notice template, together with a back-reference to that template;
 * it implements Translation and has no logic of its own.
 */
package com.evromex.model.cn;

import com.evromex.model.BaseEntity;
import com.evromex.model.Translation;

import java.util.Locale;

/**
 * The html of a notice template in one locale.
 */
public class NoticeTemplateTranslation extends BaseEntity implements Translation
{
    private static final long serialVersionUID = 1L;

    /**
     * The back-reference; adding this object to NoticeTemplate.getTranslations does not set it, so
     * the caller must.
     */
    private NoticeTemplate noticeTemplate;
    /**
     * A plain java.util.Locale. Nothing here stops a second translation of the same template from
     * using the same locale.
     */
    private Locale locale;
    private String html;

    public NoticeTemplate getNoticeTemplate()
    {
        return noticeTemplate;
    }

    public void setNoticeTemplate(NoticeTemplate noticeTemplate)
    {
        this.noticeTemplate = noticeTemplate;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    public String getHtml()
    {
        return html;
    }

    public void setHtml(String html)
    {
        this.html = html;
    }
}
