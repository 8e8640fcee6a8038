/*
 * Constant names for the index fields. FileDocument passes all but contents as Lucene field names,
 * so anything that queries the index has to use these same strings to match.
 */
package com.evromex.ifx.framework.search;

/**
 * This class holds the names of the fields used in the index.
 *
 * @see IndexingInfo
 */
public class FieldNames
{
	public static final String versionId = "versionId";
	public static final String namespace = "namespace";
	public static final String title = "title";
	public static final String description = "description";
	public static final String keywords = "keywords";
	/**
	 * The constant is called filename, but the field it names in the index is "file".
	 */
	public static final String filename = "file";
	public static final String contentType = "contentType";
	public static final String createDate = "createDate";
	public static final String effectiveDate = "effectiveDate";
	public static final String expirationDate = "expirationDate";
	public static final String editionId = "editionId";
	public static final String comments = "comments";
	public static final String contents = "contents";
}
