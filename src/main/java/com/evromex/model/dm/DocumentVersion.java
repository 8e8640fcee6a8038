/*
 * Describes one stored file of a document edition: its content type, file name, size and comments,
 * a link to the DocumentData row that holds the bytes, and two date ranges.
 * DocumentEdition.addVersion sets the edition reference, and getSortedVersions orders versions by
 * effective date, newest first, then by id. DocumentEdition.getVersion reads the effective and
 * expiration dates to choose which version is valid.
 */
package com.evromex.model.dm;

import com.evromex.model.BaseEntity;

import java.util.Date;

/**
 * One uploaded file of a document edition. The effective and expiration dates say when the
 * version is valid; the applies-from and applies-to dates say when it is displayed.
 */
public class DocumentVersion extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Set by DocumentEdition.addVersion; setting it directly does not add this version to the
     * edition's set.
     */
    private DocumentEdition documentEdition;
    /**
     * The version holds no bytes itself; the file content is reached only through this reference.
     */
    private DocumentData documentData;
    private String contentType;
    private String filename;
    private Long filesize;
    private String comments;
    /**
     * getVersion compares it by whole day in the caller's time zone and treats null as already
     * started. It is also the first sort key: later dates come first, and a null date sorts last.
     */
    private Date effectiveDate;
    /**
     * A null expiration date never expires. Otherwise the version stays valid through the whole
     * expiration day, so a version that expires on the current day is still chosen.
     */
    private Date expirationDate;
    /**
     * Neither getVersion nor the version ordering reads this date or the applies-to date.
     */
    private Date appliesFromDate;
    private Date appliesToDate;

    public DocumentEdition getDocumentEdition()
    {
        return documentEdition;
    }

    public void setDocumentEdition(DocumentEdition documentEdition)
    {
        this.documentEdition = documentEdition;
    }

    public DocumentData getDocumentData()
    {
        return documentData;
    }

    public void setDocumentData(DocumentData documentData)
    {
        this.documentData = documentData;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public String getFilename()
    {
        return filename;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public Long getFilesize()
    {
        return filesize;
    }

    public void setFilesize(Long filesize)
    {
        this.filesize = filesize;
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public Date getEffectiveDate()
    {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public Date getExpirationDate()
    {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public Date getAppliesFromDate()
    {
        return appliesFromDate;
    }

    public void setAppliesFromDate(Date appliesFromDate)
    {
        this.appliesFromDate = appliesFromDate;
    }

    public Date getAppliesToDate()
    {
        return appliesToDate;
    }

    public void setAppliesToDate(Date appliesToDate)
    {
        this.appliesToDate = appliesToDate;
    }
}
