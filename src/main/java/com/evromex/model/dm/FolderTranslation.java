/*
 * Holds a folder's name and description in one locale. Folder.addTranslation sets the folder
 * reference and adds this row to the folder's set. Folder.getFolderTranslation finds a row by the
 * id of its locale wrapper, and getLocale exposes the wrapper's locale through the Translation
 * interface.
 */
package com.evromex.model.dm;

import com.evromex.model.BaseEntity;
import com.evromex.model.Translation;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Locale;

/**
 * The name and description of a folder in one locale.
 */
public class FolderTranslation extends BaseEntity implements Translation
{
    private static final long serialVersionUID = 1L;

    /**
     * Set by Folder.addTranslation; setting it directly does not put this row into the folder's
     * translations.
     */
    private Folder folder;
    /**
     * Folder.getFolderTranslation matches on this wrapper's id and skips rows whose wrapper is
     * null; getLocale also returns null in that case.
     */
    private LocaleWrapper localeWrapper;
    private String name;
    private String description;

    /**
     * Returns the locale of the locale wrapper, or null while no wrapper is set.
     */
    public Locale getLocale()
    {
        return (this.localeWrapper == null) ? null : this.localeWrapper.getLocale();
    }

    public Folder getFolder()
    {
        return folder;
    }

    public void setFolder(Folder folder)
    {
        this.folder = folder;
    }

    public LocaleWrapper getLocaleWrapper()
    {
        return localeWrapper;
    }

    public void setLocaleWrapper(LocaleWrapper localeWrapper)
    {
        this.localeWrapper = localeWrapper;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
