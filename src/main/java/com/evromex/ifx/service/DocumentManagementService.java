package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.dto.DocumentDTO;
import com.evromex.ifx.dto.FolderDTO;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentData;
import com.evromex.model.dm.DocumentEdition;
import com.evromex.model.dm.DocumentStatus;
import com.evromex.model.dm.DocumentVersion;
import com.evromex.model.dm.Folder;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.UserProfile;

import java.util.Collection;

/**
 * DocumentManagementService.
 * <br >
 * This interface declares the operations that can be performed on a <code>Folder</code>
 * and on the <code>Document</code> related data it contains.
 */
public interface DocumentManagementService {
    /**
     * Key string naming this service. reindex in DocumentIndexingServiceImpl calls getDocuments()
     * and casts each element to Document. It relies on each document exposing its editions, their
     * versions and the folder namespace.
     */
    public final static String CONTEXT_KEY = "documentManagementService";

    //  folder methods -------------------------------------------------------
    Collection getFolders () throws ApplicationException;  

    /** 
     * Returns the Collection of Folder instances under the specified parent folder id.
     * 
     * @param folderId The folder id of the parent folder whose child folders are to be 
     * 				   retrieved.
     * @return The Collection of Folder instances under the specified parent folder id.  
     *         (May be empty).
     * @throws ApplicationException If a data error occurs.
     */
    Collection getFolders (Long folderId) throws ApplicationException;
    
    /** 
     * Returns the Folder with the specified id.  
     * <br >
     * @param folderId The id of the folder to get.
     * @return The Folder instance with the specified id.
     * @throws ApplicationException If a data error occurs.
     */
    Folder getFolder (Long folderId) throws ApplicationException;    

    /** 
     * Returns the parent Folder of the Folder with the specified id.
     * <br >
     * @param folderId The id of the folder whose parent is to be returned.
     * @return The Folder instance that is the parent of the specified folder.
     * @throws ApplicationException If a data error occurs.
     */
    Folder getParentFolder (Long folderId) throws ApplicationException;    

    /** 
     * Persists the specified Folder.
     * 
     * @param folder The Folder instance to be persisted.
     * @throws ApplicationException If a data error occurs.
     */
    void saveFolder (Folder folder) throws ApplicationException;
    
    /**
     * Returns a Collection of folders for the specified folder id for which the specified
     * collection of user credentials is valid.
     * 
     * @param folderId The id of the folder to be searched.
     * @param credentials Collection of CredentialValues to be matched.
     * @return A Collection containing the matching Folder instance(s).
     * @throws ApplicationException If a data error occurs.
     */
    Collection<Folder> getFolders(Long folderId, Collection<CredentialValue> credentials) 
            																throws ApplicationException;
    
    //  document methods -------------------------------------------------------
    /** 
     * Returns the Collection of Document instances.  (May be empty).
     * <br >
     * @return The Collection of Document instances.  (May be empty).
     * @throws ApplicationException If a data error occurs.
     */
    Collection getDocuments() throws ApplicationException;
    
    /** 
     * Returns the Collection of Document instances under the Folder with the specified id.  
     * <br >
     * @param folderId The folder id whose Documents are to be retrieved.
     * @return The Collection of Document instances for the Folder with the specified id.  
     *         (May be empty).
     * @throws ApplicationException If a data error occurs.
     */
    Collection getDocuments(Long folderId) throws ApplicationException;
    
    /** 
     * Returns the Collection of Document instances under the Folder with the specified id, 
     * having the document status specified by the statusId.
     * <br >
     * @param folderId The folder id whose Documents are to be retrieved.
     * @param statusId The id of the document status.
     * @return The Collection of Document instances for the Folder with the specified id.  
     *         (May be empty).
     * @throws ApplicationException If a data error occurs.
     */
    Collection getDocuments(Long folderId, int statusId) throws ApplicationException;
    
    /** 
     * Returns the DocumentEdition instances represented by the specified collection of
     * Document ids, as the subset indicated by the requested page.
     * <br >
     * @param ids The Collection of Document ids to return edition information for.
     * @param page The page of this subset to return.
     * @param maxResults The maximum number of results to return.
     * @return The pageable results of DocumentEdition instances.  (May be empty).
     */
    PageableResults getDocumentEditions (Collection ids, int page, int maxResults)
                throws ApplicationException;

    /** 
     * Returns the Document with the specified id.  
     * <br >
     * @param documentId The id of the Document to get.
     * @return The Document instance having the specified id.
     * @throws ApplicationException If a data error occurs.
     */
    Document getDocument(Long documentId) throws ApplicationException;

    /** 
     * Persists the specified document.
     * <br >
     * @param document The document to save.
     * @throws ApplicationException If a data error occurs.
     */
    void saveDocument(Document document) throws ApplicationException;
    
    /** 
     * Returns the DocumentEdition instance having the specified id.
     * 
     * @param documentEditionId The id of the edition to be retrieved.
     * @return The DocumentEdition instance with the specified id.
     * <br >
     * @throws ApplicationException If a data error occurs.
     */
    DocumentEdition getDocumentEdition(Long documentEditionId) throws ApplicationException;
    
    /** 
     * Returns the DocumentVersion instance having the specified id.
     * 
     * @param documentVersionId The id of the version to be retrieved.
     * @return The DocumentVersion instance with the specified id.
     * <br >
     * @throws ApplicationException If a data error occurs.
     */
    DocumentVersion getDocumentVersion(Long documentVersionId) throws ApplicationException;

    //  document status methods -------------------------------------------------
    /** 
     * Returns the Collection of DocumentStatus instances.
     * <br> 
     * @return The Collection of DocumentStatus instances.  (May be empty).
     * @throws ApplicationException If a data error occurs.
     */
    Collection<DocumentStatus> getDocumentStatuses () throws ApplicationException;
    
    /** 
     * Returns the DocumentStatus with the specified id.  
     * <br >
     * @param documentStatusId The id of the DocumentStatus to get.
     * @return The DocumentStatus instance with the specified id.
     * @throws ApplicationException If a data error occurs.
     */
    DocumentStatus getDocumentStatus (Long documentStatusId) throws ApplicationException;

    //  file methods -------------------------------------
    /** 
     * Stores the byte content as file data and returns the DocumentData instance
     * representing it.
     * <br >
     * @param filebytes The byte content that is represented by the new DocumentData instance.
     * @return The DocumentData instance represented by the byte content.
     * @throws ApplicationException If a data error occurs.
     */
	DocumentData saveFile(final byte[] filebytes) throws ApplicationException;

    //  document check in/out methods -----------------------------------------------------
    /** 
     * Checks out the specified DocumentEdition for the specified user profile.
     * <br >
     * @param documentEdition The DocumentEdition instance to check out.
     * @param userProfile The UserProfile instance representing the user checking out the 
     *        document.
     * @return The checked out DocumentEdition.
     * @throws ApplicationException If a data error occurs.
     */
    DocumentEdition checkOutDocumentEdition (DocumentEdition documentEdition, UserProfile userProfile) 
            																		throws ApplicationException;
    
    /** 
     * Checks out the DocumentEdition with the specified id for the specified user profile.
     * <br >
     * @param documentEditionId The id of the DocumentEdition instance to check out.
     * @param userProfile The UserProfile instance representing the user checking out the
     *        document.
     * @return The checked out DocumentEdition.
     * @throws ApplicationException If a data error occurs.
     */
    DocumentEdition checkOutDocumentEdition (Long documentEditionId, UserProfile userProfile) 
    																		throws ApplicationException;
    
    /** 
     * Checks in the specified DocumentEdition for the specified user profile.
     * <br >
     * @param documentEdition The DocumentEdition instance to check in.
     * @param userProfile The UserProfile instance representing the user checking 
     *        in the document.
     * @return The checked in DocumentEdition.
     * @throws ApplicationException If a data error occurs.
     */
    DocumentEdition checkInDocumentEdition (DocumentEdition documentEdition, UserProfile userProfile) 
    																		throws ApplicationException;

    /** 
     * Checks in the DocumentEdition with the specified id for the specified user profile.
     * <br >
     * @param documentEditionId The id of the DocumentEdition instance to check in.
     * @param userProfile The UserProfile instance representing the user checking in the
     *        document.
     * @return The checked in DocumentEdition.
     * @throws ApplicationException If a data error occurs.
     */
    DocumentEdition checkInDocumentEdition (Long documentEditionId, UserProfile userProfile) 
    																		throws ApplicationException;
    
    /** 
     * Deletes the document identified by the specified id.
     * <br >
     * @param documentId The id identifying the document to delete.
     * @throws ApplicationException If the document cannot be deleted.
     */    
    void deleteDocumentByEdition (Long documentId) throws ApplicationException;    
    
	/**
	 * Deletes the Folder instance having the specified id.
	 * <br >
	 * @param folderId The id of the folder to remove.
	 * @return The removed Folder.
	 * @throws ApplicationException If the folder cannot be removed.
	 */
    Folder deleteFolder(Long folderId) throws ApplicationException;
    
    /**
     * Returns a raw Collection, like getDocuments, so callers cast the elements themselves. Its
     * scope relative to getDocuments(Long) is not stated here, so do not treat the two as
     * interchangeable.
     */
    Collection getDocumentsBelowFolder(Long folderId) throws ApplicationException;
    
    /**
     * Takes a FolderDTO and returns nothing. A caller that needs the created folder must look it
     * up again, unlike saveFolder, which takes the entity directly.
     */
    void createFolder(FolderDTO folder) throws ApplicationException;
    
    /**
     * Also takes a FolderDTO and returns nothing, so the edited folder has to be fetched again if
     * it is needed.
     */
    void editFolder(FolderDTO folder) throws ApplicationException;
    
	/**
	 * Builds the document from a DTO and returns the resulting Document.
	 */
	Document createDocument(DocumentDTO doc) throws ApplicationException;
	
    /**
     * Returns the Document after its properties are changed. Whether a new version is created
     * belongs to createDocumentVersion, not to this method.
     */
    Document editDocumentProperties(DocumentDTO doc) throws ApplicationException;
    
    /**
     * Adds a version from the DTO's data and returns the owning Document, not the new
     * DocumentVersion.
     */
    Document createDocumentVersion(DocumentDTO doc) throws ApplicationException;
    
    /**
     * deleteDocumentByEdition's parameter is also documented as a document id. Check which id each
     * method actually expects before swapping one call for the other.
     */
    void deleteDocumentById(Long docId) throws ApplicationException;
       
    /**
     * Keyed by document id, whereas getDocumentVersion takes a version id. Expect a collection of
     * versions here, possibly several per edition.
     */
    Collection<DocumentVersion> getVersionInformation(Long docId) throws ApplicationException;
}
