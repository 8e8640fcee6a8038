/*
 * Holds the indexed fields as plain properties with a getter and setter each and no logic of its
 * own; every field starts null.
 */
package com.evromex.ifx.framework.search;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * The fields of one document version as the index sees them. It is built for indexing from the
 * version and its edition, and built again from each hit a search returns, with the hit's score.
 * The blob streams carry the file content while it is indexed and are not serialized.
 */
public class DocumentInfo implements Serializable
{
    /**
     * Fixed at 1, so a copy with fewer or more fields still deserializes; absent fields come back
     * null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Both ids are boxed and start null; nothing here checks that the version belongs to the
     * edition.
     */
    private Long versionId;
    private Long editionId;
    private String namespace;
    private String title;
    private String description;
    private String keywords;
    private String comments;
    private String contentType;
    private String filename;
    /**
     * The Date fields are held by reference, so a caller that changes one afterwards changes this
     * object too.
     */
    private Date createDate;
    private Date effectiveDate;
    private Date expirationDate;
    /**
     * Boxed, so an unset score stays null, and code that unboxes it to a float gets a
     * NullPointerException until it is set.
     */
    private Float score;
    /**
     * transient: serialization skips both streams, so a deserialized copy has them null and an
     * open stream is never written out.
     */
    private transient InputStream blob;
    /**
     * This class neither fills nor closes either stream; whoever sets them owns them and must
     * close them.
     */
    private transient InputStream copyOfBlob;

    public Long getVersionId()
    {
        return versionId;
    }

    public void setVersionId(Long versionId)
    {
        this.versionId = versionId;
    }

    public Long getEditionId()
    {
        return editionId;
    }

    public void setEditionId(Long editionId)
    {
        this.editionId = editionId;
    }

    public String getNamespace()
    {
        return namespace;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public void setKeywords(String keywords)
    {
        this.keywords = keywords;
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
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

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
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

    public Float getScore()
    {
        return score;
    }

    public void setScore(Float score)
    {
        this.score = score;
    }

    public InputStream getBlob()
    {
        return blob;
    }

    /**
     * Stores the stream as given without reading or wrapping it, so its read position is whatever
     * the caller left.
     */
    public void setBlob(InputStream blob)
    {
        this.blob = blob;
    }

    public InputStream getCopyOfBlob()
    {
        return copyOfBlob;
    }

    public void setCopyOfBlob(InputStream copyOfBlob)
    {
        this.copyOfBlob = copyOfBlob;
    }
}
