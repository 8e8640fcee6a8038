/*
 * Declares the persistence operations for a folder tree of documents, their editions, versions,
 * statuses and stored file data. Folders and documents can be fetched singly, as a whole, or by
 * parent folder, and removed either by entity or by id. Every method except saveFile declares
 * DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentData;
import com.evromex.model.dm.DocumentEdition;
import com.evromex.model.dm.DocumentStatus;
import com.evromex.model.dm.DocumentVersion;
import com.evromex.model.dm.Folder;

import java.util.Collection;

public interface DocumentsDAO {

    Folder saveFolder(Folder folder) throws DataAccessException;

    Folder getRootFolder() throws DataAccessException;

    Folder getFolder(Long folderId) throws DataAccessException;

    void removeFolder(Folder folder) throws DataAccessException;

    void removeFolder(Long folderId) throws DataAccessException;

    Collection getFolders() throws DataAccessException;

    Collection getFolders(Long folderId) throws DataAccessException;


    void saveDocument(Document document) throws DataAccessException;

	Document getDocument(Long documentId) throws DataAccessException;

	void removeDocument(Document document) throws DataAccessException;

	void removeDocument(Long documentId) throws DataAccessException;

	Collection getDocuments() throws DataAccessException;

	Collection getDocuments(Long folderId) throws DataAccessException;

    Collection getDocuments(Long folderId, int limit) throws DataAccessException;


    /**
     * Pages over the editions of the given documents; first and max arrive as plain ints, so
     * unlike the nullable search parameters they cannot be left unset.
     */
    PageableResults getDocumentEditions(Collection documents, int firstResult, int maxResults) throws DataAccessException;

    DocumentEdition getDocumentEdition(Long editionId) throws DataAccessException;

    DocumentVersion getDocumentVersion(Long versionId) throws DataAccessException;


    Collection<DocumentStatus> getDocumentStatuses() throws DataAccessException;

    DocumentStatus getDocumentStatus(Long statusId) throws DataAccessException;


    /**
     * Takes raw bytes rather than an entity and, alone in this interface, declares no checked
     * DataAccessException.
     */
    DocumentData saveFile(byte[] content);

    Collection getDocumentsBelowFolder(Long folderId) throws DataAccessException;


    Collection<DocumentVersion> getVersionInformation(Long documentId) throws DataAccessException;

}
