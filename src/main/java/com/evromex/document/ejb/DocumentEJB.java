/*
 * Stateless session bean named DocumentEJB that offers DocumentBeanService remotely.
 * SpringBeanAutowiringInterceptor fills the documentService field from the Spring context. Each
 * method forwards its arguments unchanged to that field and returns its result. Audit-user
 * handling, indexing and search therefore happen in the injected service, and this class adds no
 * logic of its own.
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

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

/**
 * Session Bean implementation class DocumentEJB
 */
@Stateless(name="DocumentEJB")
@Interceptors(SpringBeanAutowiringInterceptor.class)
public class DocumentEJB implements DocumentBeanService{

	/**
	 * Injected by the interceptor after construction, so it is only usable inside business method
	 * calls.
	 */
	@Autowired
	private DocumentBeanService documentService;
	
    /**
     * The container needs a public no-argument constructor to create the bean, and the constructor
     * does no setup because injection supplies the delegate.
     */
    public DocumentEJB() {

    }

 
	public void createFolder(FolderDTO folderdto) throws ApplicationException {
		documentService.createFolder(folderdto);
		
	}


	public void editFolder(FolderDTO folderdto) throws ApplicationException {
		documentService.editFolder(folderdto);
		
	}


	/**
	 * Index cleanup and the database delete both happen in the delegate, in that order.
	 */
	public void deleteFolder(Long folderId) throws ApplicationException {
		documentService.deleteFolder(folderId);
	}


	public void createDocument(DocumentDTO dto) throws ApplicationException {
		documentService.createDocument(dto);
	}


	public void editDocumentProperties(DocumentDTO dto)
			throws ApplicationException {
		documentService.editDocumentProperties(dto);
	}


	public Collection<DocumentStatus> listDocumentStatuses()
			throws ApplicationException {
		return documentService.listDocumentStatuses();
	}


	public Folder getFolder(Long folderId) throws ApplicationException {
		return documentService.getFolder(folderId);
	}
	
	
	public Document getDocument(Long documentId) throws ApplicationException {
		return documentService.getDocument(documentId);
	}
	
	
	/**
	 * The delegate picks the version through the default edition and the default time zone.
	 */
	public byte[] getDocumentData(Long documentId) throws ApplicationException {	
		return documentService.getDocumentData(documentId);
	}
	
	
	/**
	 * Both ids are passed on, although the shown implementation uses only versionId.
	 */
	public byte[] getDocumentData(Long documentId, Long versionId)throws ApplicationException {
		return documentService.getDocumentData(documentId, versionId);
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
		documentService.addDocumentVersion(dto);
		
	}


	public void deleteDocument(Long documentId) throws ApplicationException {
		documentService.deleteDocument(documentId);
	}
	
	/**
	 * The delegate resolves the username to credentials, and those credentials limit the
	 * namespaces searched.
	 */
	public Collection<DocumentInfo> searchDocuments(String searchString, String username) throws ApplicationException {
		return documentService.searchDocuments(searchString, username);
	}


	public Collection<DocumentVersion> getVersionInformation(Long documentId)
			throws ApplicationException {
		return documentService.getVersionInformation(documentId);
	}


	/**
	 * Rebuilding the index is left entirely to the delegate.
	 */
	public void reindex() throws ApplicationException {
		documentService.reindex();
		
	}


	/**
	 * Returns the edition that the delegate finds by id.
	 */
	public DocumentEdition getDocumentEdition(Long documentEditionId) throws ApplicationException {
		return documentService.getDocumentEdition(documentEditionId);
	}

	

}
