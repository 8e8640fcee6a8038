/*
 * Holds document data as plain fields with a getter and setter each and no other logic, so every
 * field starts null and keeps whatever a caller sets, with no check that the ids, dates and file
 * fields agree with one another.
 */
package com.evromex.ifx.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * The data of a document to create, edit or add a version to: the ids of the document, its
 * edition and folder, the edition properties, and the file content with its version dates.
 */
public class DocumentDTO implements Serializable
{
	/**
	 * Fixed at 1, so a serialized copy still reads at the other end after a field is added or
	 * removed there; fields the stream lacks come back null.
	 */
	private static final long serialVersionUID = 1L;

	private Long documentId;
	private Long editionId;
	private Long folderId;
	private String title;
	private String description;
	private String keywords;
	private Long statusId;
	/**
	 * The raw file content; the whole array travels with the object whenever it is serialized.
	 */
	private byte[] documentData;
	private String contentType;
	private String fileName;
	/**
	 * A boxed size kept apart from documentData; nothing in this class derives it from the array's
	 * length or checks that the two match.
	 */
	private Long fileSize;
	/**
	 * The Date fields are mutable objects held by reference, so changing one after passing it in
	 * also changes what the getter returns.
	 */
	private Date effectiveDate;
	private Date expirationDate;
	private Date appliesFromDate;
	private Date appliesToDate;
	private String comments;
	/**
	 * createdBy and lastModifiedBy are plain strings; this class does not fill them from the
	 * current user.
	 */
	private String createdBy;
	private String lastModifiedBy;
	private Date modifiedDate;

	public Long getDocumentId()
	{
		return documentId;
	}

	public void setDocumentId(Long documentId)
	{
		this.documentId = documentId;
	}

	public Long getEditionId()
	{
		return editionId;
	}

	public void setEditionId(Long editionId)
	{
		this.editionId = editionId;
	}

	public Long getFolderId()
	{
		return folderId;
	}

	public void setFolderId(Long folderId)
	{
		this.folderId = folderId;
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

	public Long getStatusId()
	{
		return statusId;
	}

	public void setStatusId(Long statusId)
	{
		this.statusId = statusId;
	}

	public byte[] getDocumentData()
	{
		return documentData;
	}

	public void setDocumentData(byte[] documentData)
	{
		// Keeps the caller's array itself rather than a copy, so writing into that array
		// afterwards changes this object's content too.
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

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public Long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(Long fileSize)
	{
		this.fileSize = fileSize;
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

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public String getCreatedBy()
	{
		return createdBy;
	}

	public void setCreatedBy(String createdBy)
	{
		this.createdBy = createdBy;
	}

	public String getLastModifiedBy()
	{
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy)
	{
		this.lastModifiedBy = lastModifiedBy;
	}

	public Date getModifiedDate()
	{
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate)
	{
		this.modifiedDate = modifiedDate;
	}
}
