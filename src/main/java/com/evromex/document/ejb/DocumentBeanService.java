/*
 * Declares the remote contract for managing folders and documents: creating, editing and deleting
 * them, adding versions, listing statuses, and reading folders, documents, versions, editions and
 * raw document bytes, plus full-text search and rebuilding the search index. Every operation can
 * fail with ApplicationException. DocumentEJB exposes this contract as a stateless bean and
 * forwards each call to an injected DocumentBeanService, and DocumentBeanServiceImpl does the work
 * by combining the management, indexing and security services.
 */
package com.evromex.document.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.dto.DocumentDTO;
import com.evromex.ifx.dto.FolderDTO;
import com.evromex.ifx.framework.search.DocumentInfo;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentEdition;
import com.evromex.model.dm.DocumentStatus;
import com.evromex.model.dm.DocumentVersion;
import com.evromex.model.dm.Folder;
import com.evromex.model.security.CredentialValue;

import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface DocumentBeanService {

	// Folder Management
	public void createFolder(FolderDTO folderdto) throws ApplicationException;
	public void editFolder(FolderDTO folderdto) throws ApplicationException;
	public void deleteFolder(Long folderId) throws ApplicationException;
	
	//Document Management
	public void createDocument(DocumentDTO dto) throws ApplicationException;
	public void editDocumentProperties(DocumentDTO dto) throws ApplicationException;
	public Collection<DocumentStatus> listDocumentStatuses() throws ApplicationException;   
	public Folder getFolder(Long folderId) throws ApplicationException;
	public Document getDocument(Long documentId) throws ApplicationException;
	/**
	 * The caller supplies the namespace credentials that bound which folders are returned.
	 */
	public Collection<Folder> getFolders(Long folderId, Collection<CredentialValue> authorizedNamespaces) throws ApplicationException;
	public Collection<Document> getDocuments(Long folderId) throws ApplicationException;
	public void addDocumentVersion(DocumentDTO dto) throws ApplicationException;
	public void deleteDocument(Long documentId) throws ApplicationException;
	/**
	 * The username is used to look up that user's credentials, and those credentials limit the
	 * search to permitted namespaces.
	 */
	public Collection<DocumentInfo> searchDocuments(String searchString, String username) throws ApplicationException;
	public Collection<DocumentVersion> getVersionInformation(Long documentId) throws ApplicationException;
	public byte[] getDocumentData(Long documentId) throws ApplicationException;
	/**
	 * The shown implementation finds the version by versionId alone and does not use documentId.
	 */
	public byte[] getDocumentData(Long documentId, Long versionId) throws ApplicationException;
	public void reindex() throws ApplicationException;
	public DocumentEdition getDocumentEdition(Long documentEditionId) throws ApplicationException;
}
