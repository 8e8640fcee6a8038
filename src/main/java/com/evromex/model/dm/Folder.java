package com.evromex.model.dm;

import com.evromex.framework.security.Securable;
import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.Localizable;
import com.evromex.model.security.CredentialValueType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A folder of documents. Folders form a tree through the parent folder id, and each has a
 * namespace that starts with its parent's namespace, e.g. "docs/legal" below "docs". Access to a
 * folder is granted by namespace.
 */
public class Folder extends BaseAuditStampedEntity implements Localizable<FolderTranslation>, Securable
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String namespace;
    private Long parentFolderId;
    private DocumentStatus status;
    private Set<FolderTranslation> translations = new HashSet<FolderTranslation>();

    /**
     * Returns the translation whose locale wrapper has the given id, or null if there is none.
     */
    public FolderTranslation getFolderTranslation(Long localeId)
    {
        if (localeId == null || this.translations == null)
            return null;

        for (FolderTranslation translation : this.translations)
        {
            if (translation.getLocaleWrapper() != null
                    && localeId.equals(translation.getLocaleWrapper().getId()))
            {
                return translation;
            }
        }
        return null;
    }

    /**
     * Adds the translation and points it back at this folder. Adding a translation the folder
     * already holds changes nothing.
     */
    public void addTranslation(FolderTranslation translation)
    {
        if (this.translations == null)
            this.translations = new HashSet<FolderTranslation>();

        translation.setFolder(this);
        if (!this.translations.contains(translation))
            this.translations.add(translation);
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

    public String getNamespace()
    {
        return namespace;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public Long getParentFolderId()
    {
        return parentFolderId;
    }

    public void setParentFolderId(Long parentFolderId)
    {
        this.parentFolderId = parentFolderId;
    }

    public DocumentStatus getStatus()
    {
        return status;
    }

    public void setStatus(DocumentStatus status)
    {
        this.status = status;
    }

    public Set<FolderTranslation> getTranslations()
    {
        return translations;
    }

    public void setTranslations(Set<FolderTranslation> translations)
    {
        this.translations = translations;
    }

    public Long getCredentialValueType()
    {
        return CredentialValueType.TYPE_NAMESPACE;
    }

    public Collection<String> getCredentialValueCodes()
    {
        return namespace == null ? Collections.<String>emptyList() : Collections.singletonList(namespace);
    }
}
