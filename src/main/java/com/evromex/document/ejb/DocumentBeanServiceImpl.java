/*
 * Implements the document operations by combining three collaborators: DocumentManagementService
 * persists folders, documents and versions, DocumentIndexingService keeps the search index in
 * step, and SecurityService looks up user profiles. Creates and edits first put the acting user's
 * profile into SecuritySession through setAuditUser and then call the management service. Document
 * creates, edits and new versions then index the Document that the call returns. Deletes run the
 * other way: the default edition is removed from the index before the database delete. Searches
 * turn the user's view credentials into namespace codes that bound the index query.
 */
package com.evromex.document.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.security.SecuritySession;
import com.evromex.framework.security.SecurityUtil;
import com.evromex.ifx.dto.DocumentDTO;
import com.evromex.ifx.dto.FolderDTO;
import com.evromex.ifx.framework.search.DocumentInfo;
import com.evromex.ifx.service.DocumentIndexingService;
import com.evromex.ifx.service.DocumentManagementService;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentData;
import com.evromex.model.dm.DocumentEdition;
import com.evromex.model.dm.DocumentStatus;
import com.evromex.model.dm.DocumentVersion;
import com.evromex.model.dm.Folder;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.UserProfile;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.TimeZone;

public class DocumentBeanServiceImpl implements DocumentBeanService {
	
	private DocumentManagementService documentService;
	private DocumentIndexingService documentIndexingService;
	private SecurityService securityService;

	/**
	 * All three services are required, because each method uses at least one of them and none is
	 * checked for null.
	 */
	public DocumentBeanServiceImpl(DocumentManagementService docService,
			DocumentIndexingService docIndexService, SecurityService secService) {
		this.documentService=docService;
		this.documentIndexingService=docIndexService;
		this.securityService=secService;
	}

	/**
	 * The audit user is set before delegating, so the folder is created under the createdBy
	 * profile.
	 */
	public void createFolder(FolderDTO folderdto) throws ApplicationException {
		setAuditUser(folderdto.getCreatedBy());
		documentService.createFolder(folderdto);
	}

	/**
	 * Edits are attributed to lastModifiedBy rather than createdBy.
	 */
	public void editFolder(FolderDTO folderdto) throws ApplicationException {
		setAuditUser(folderdto.getLastModifiedBy());
		documentService.editFolder(folderdto);
	}

	/**
	 * This method needs to 1) remove document Edition info from the index, and 2) delete
	 * folder from database
	 */
	public void deleteFolder(Long folderId) throws ApplicationException {
		// A null collection skips index removal, but the folder is still deleted.
		Collection documents=getDocuments(folderId);
		if(documents!=null){
			Iterator iterator=documents.iterator();
			while(iterator.hasNext()){
				Document document=(Document) iterator.next();
				// Only the default edition of each document is removed from the index.
				DocumentEdition documentEdition=document.getDefaultDocumentEdition();
				documentIndexingService.remove(documentEdition);
			}
		}
		documentService.deleteFolder(folderId);
	}

	public void editDocumentProperties(DocumentDTO dto)
			throws ApplicationException {
		
		setAuditUser(dto.getLastModifiedBy());
		// The management service returns the updated Document, and that Document is reindexed so
		// that search results reflect the new properties.
		Document doc = documentService.editDocumentProperties(dto);
		documentIndexingService.index(doc);
	}
	
	public void createDocument(DocumentDTO dto) throws ApplicationException {
		setAuditUser(dto.getCreatedBy());
		Document doc = documentService.createDocument(dto);
		documentIndexingService.index(doc);
	}

	public Collection<DocumentStatus> listDocumentStatuses() throws ApplicationException {
		return documentService.getDocumentStatuses();
	}


	public Folder getFolder(Long folderId) throws ApplicationException {
		return documentService.getFolder(folderId);
	}
	
	public Document getDocument(Long documentId) throws ApplicationException{
		return documentService.getDocument(documentId);
	}

	public Collection<Folder> getFolders(Long folderId, Collection<CredentialValue> authorizedNamespaces)
			throws ApplicationException {
		return documentService.getFolders(folderId, authorizedNamespaces);
	}

	public Collection<Document> getDocuments(Long folderId)
			throws ApplicationException {
		return documentService.getDocuments(folderId);
	}
			
	public void addDocumentVersion(DocumentDTO dto)
			throws ApplicationException {
		// A new version is attributed to the DTO's createdBy user.
		setAuditUser(dto.getCreatedBy());
		Document doc =documentService.createDocumentVersion(dto);
		documentIndexingService.index(doc);
	}

	/**
	 * This method needs to 1) remove document Edition info from the index, and 2) delete
	 * document from database
	 */
	public void deleteDocument(Long documentId) throws ApplicationException {
		
		// The document is read before deleteDocumentById so that its default edition is still
		// available for removal from the index.
		Document document=documentService.getDocument(documentId);
		DocumentEdition documentEdition=document.getDefaultDocumentEdition();
		documentIndexingService.remove(documentEdition);
		documentService.deleteDocumentById(documentId);
	}
	
	public Collection<DocumentInfo> searchDocuments(String searchString,String username) throws ApplicationException{
		UserProfile up=securityService.getUserProfile(username);
		// Only credentials for the DM area's ViewDocument permission that are of namespace type
		// are collected.
		Collection<CredentialValue> creds=SecurityUtil.getCredentialValues(up,"DM","ViewDocument",CredentialValueType.TYPE_NAMESPACE);
		// Codes are copied in iteration order. For example, two credentials fill slots 0 and 1. An
		// empty collection gives an empty array, which is still passed to the search.
		String namespaces[]=new String[creds.size()];
		int count=0;
		for(CredentialValue cred: creds){
			namespaces[count]=cred.getCode();
			count++;
		}
		return documentIndexingService.search(searchString,namespaces);
	}
		

	public Collection<DocumentVersion> getVersionInformation(Long documentId) throws ApplicationException {
		
		return documentService.getVersionInformation(documentId);
	}


	/*
	 * Retrieves the bytes of the default edition's version for the default time zone
	 */
	public byte[] getDocumentData(Long documentId) throws ApplicationException {
		byte[] bytes;
		DocumentData data;
		try{
			Document doc=documentService.getDocument(documentId);	
			// The version is chosen from the default edition using the JVM's default time zone, so
			// the result can depend on server settings.
			data=doc.getDefaultDocumentEdition().getVersion(TimeZone.getDefault()).getDocumentData();
			// The read starts at position 1 and runs for the full length, with the long length
			// narrowed to int, so the whole stored content is returned.
			bytes=data.getData().getBytes(1l, (int) data.getData().length());
			return bytes;
		}catch (SQLException e) {
			throw new ApplicationException(e);
		}
	}


	public byte[]  getDocumentData(Long documentId, Long versionId)
		throws ApplicationException {
		byte[] bytes;
		DocumentData data;
		try{
			DocumentVersion docversion=documentService.getDocumentVersion(versionId);
			data=docversion.getDocumentData();
			bytes=data.getData().getBytes(1l, (int) data.getData().length());
			return bytes;
		}catch (SQLException e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * An unknown username throws before any delegated call runs, so nothing is changed. A null
	 * username clears the session profile, so a profile from an earlier call is not left in place.
	 */
	private void setAuditUser(String username) throws ApplicationException {
		if (username != null) {
			UserProfile up = securityService.getUserProfile(username);
			if (up == null) {
				throw new ApplicationException(
						"No User Profile found for username = " + username);
			}
			SecuritySession.setUserProfile(up);
		} else {
			SecuritySession.setUserProfile(null);
		}
	}
	
	/**
	 * Rebuilds the search index through the indexing service, with no audit user set.
	 */
	public void reindex() throws ApplicationException{
		documentIndexingService.reindex();
	}


	public DocumentEdition getDocumentEdition(Long documentEditionId) throws ApplicationException {
		return documentService.getDocumentEdition(documentEditionId);
	}


}
