/*
 * Holds folder data as plain fields with a getter and setter each; every field starts null and
 * nothing here checks any of them.
 */
package com.evromex.ifx.dto;

import java.io.Serializable;

/**
 * The data of a folder to create or edit. folderId is set only when editing; createdBy and
 * lastModifiedBy name the user the change is audited against.
 */
public class FolderDTO implements Serializable
{
	/**
	 * Fixed at 1, so both ends can read a serialized copy even when their field lists differ;
	 * missing fields come back null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here stops folderId being set for a new folder, so callers must keep the rule that
	 * it is set only when editing.
	 */
	private Long folderId;
	private Long parentFolderId;
	private String name;
	private String description;
	private String namespace;
	private String createdBy;
	private String lastModifiedBy;

	public Long getFolderId()
	{
		return folderId;
	}

	public void setFolderId(Long folderId)
	{
		this.folderId = folderId;
	}

	public Long getParentFolderId()
	{
		return parentFolderId;
	}

	public void setParentFolderId(Long parentFolderId)
	{
		this.parentFolderId = parentFolderId;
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
}
