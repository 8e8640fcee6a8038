package com.evromex.model.dm;

import com.evromex.model.BaseAuditStampedEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * A document in a folder. It holds one edition per locale, one of which is the default edition
 * that lists, searches and duplicate-title checks use.
 */
public class Document extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private Folder folder;
    private DocumentEdition defaultDocumentEdition;
    private Set<DocumentEdition> documentEditions = new HashSet<DocumentEdition>();

    /**
     * Adds the edition to this document and points the edition back at it. It does not make the
     * edition the default one.
     */
    public void addEdition(DocumentEdition edition)
    {
        if (this.documentEditions == null)
            this.documentEditions = new HashSet<DocumentEdition>();

        edition.setDocument(this);
        this.documentEditions.add(edition);
    }

    /**
     * Removes every edition from this document, which is how a document is deleted: a document
     * without editions no longer shows in the folder queries. The default edition reference is
     * kept, so the title can still be read after the call.
     */
    public void removeEditions()
    {
        if (this.documentEditions != null)
            this.documentEditions.clear();
    }

    public Folder getFolder()
    {
        return folder;
    }

    public void setFolder(Folder folder)
    {
        this.folder = folder;
    }

    public DocumentEdition getDefaultDocumentEdition()
    {
        return defaultDocumentEdition;
    }

    public void setDefaultDocumentEdition(DocumentEdition defaultDocumentEdition)
    {
        this.defaultDocumentEdition = defaultDocumentEdition;
    }

    public Set<DocumentEdition> getDocumentEditions()
    {
        return documentEditions;
    }

    public void setDocumentEditions(Set<DocumentEdition> documentEditions)
    {
        this.documentEditions = documentEditions;
    }
}
