/*
 * Manages a tree of folders and the documents filed in them on top of a documents DAO, where each
 * document holds editions and each edition holds versions. A folder id of null or 0 always
 * resolves to the root folder, which is loaded once and cached. Saves go through checks first: a
 * folder's namespace is placed under its parent's, and sibling folders, or documents in one
 * folder, must not share a name when compared ignoring case, with inactive ones skipped. Deleting
 * a folder marks the folder tree inactive and clears the editions of its documents. Check-out and
 * check-in change fields on an edition and persist them by saving its document. DAO failures are
 * rethrown as ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.dto.DocumentDTO;
import com.evromex.ifx.dto.FolderDTO;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.DocumentsDAO;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentData;
import com.evromex.model.dm.DocumentEdition;
import com.evromex.model.dm.DocumentStatus;
import com.evromex.model.dm.DocumentVersion;
import com.evromex.model.dm.Folder;
import com.evromex.model.dm.FolderTranslation;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.UserProfile;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentManagementServiceImpl implements DocumentManagementService
{
	static Log log = LogFactory.getLog(DocumentManagementServiceImpl.class);
	/**
	 * Cached root folder, loaded from the DAO on first use by getRootFolder and reused for the
	 * life of this instance.
	 */
	private Folder rootFolder;
	private DocumentsDAO documentsDAO;
	/**
	 * Both services are injected through setters rather than the constructor, so they must be set
	 * before getDocumentStatus, saveFolder or the document create and edit methods run.
	 */
	private CodeSetService codeSetService;
	private GeographicService geoService;
	
	public DocumentManagementServiceImpl( DocumentsDAO documentsDAO )
	{
		this.documentsDAO = documentsDAO;
	}
	
	/**
	 * Lazy load: the first call queries the DAO, and later calls return the cached object without
	 * going back to it.
	 */
	private Folder getRootFolder() throws DataAccessException
	{
		if ( this.rootFolder == null )
		{
			this.rootFolder = getDocumentsDAO().getRootFolder();
		}
		
		return this.rootFolder;
	}
	
	public Collection getFolders( ) throws ApplicationException
	{
		try
		{
			return getDocumentsDAO().getFolders();
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
		
	}	
	/**
	 * A null or 0 id means the root, so getFolders(null) and getFolders(0L) both list the root's
	 * direct children.
	 */
	public Collection getFolders( Long folderId ) throws ApplicationException
	{
		try
		{
			if ( folderId == null || new Long(0).equals(folderId))
			{
				return getDocumentsDAO().getFolders( getRootFolder().getId() );
			}
			else
			{
				return getDocumentsDAO().getFolders( folderId );
			}
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
		
	}
	
	/**
	 * Null or 0 returns the cached root folder without a DAO query; any other id goes to the DAO.
	 */
	public Folder getFolder(Long id) throws ApplicationException
	{
		try
		{
			if ( id == null || new Long(0).equals(id))
			{
				return getRootFolder();
			}
			else
			{
				return getDocumentsDAO().getFolder( id );
			}
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}
	
	/**
	 * Resolves in two steps, loading the child and then its parent id. A null or 0 child, or a
	 * child whose parent id is null or 0, yields the root.
	 */
	public Folder getParentFolder( Long childFolderId ) throws ApplicationException 
	{
		try
		{
			Long parentFolderId = null;
			if ( childFolderId == null || new Long(0).equals(childFolderId))
			{
				return getRootFolder();
			}
			else
			{
				parentFolderId = getDocumentsDAO().getFolder( childFolderId ).getParentFolderId();
				if ( parentFolderId == null || new Long(0).equals(parentFolderId))
				{
					return getRootFolder();
				}
				else
				{
					return getDocumentsDAO().getFolder( parentFolderId );		
				}
			}
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}   
	
	/**
	 * Order matters: the namespace is made absolute first because the duplicate check compares the
	 * full namespace with the siblings' stored namespaces.
	 */
	public void saveFolder( Folder folder ) throws ApplicationException
    {
		try
		{
			Folder parent = getFolder(folder.getParentFolderId());
			
			// Prefixes only when the namespace does not already start with the parent's. With
			// parent "docs", "legal" becomes "docs/legal"; with parent "docs/" it becomes
			// "docs/legal"; "docs/legal" under "docs" is kept as is.
			if ( !folder.getNamespace().startsWith( parent.getNamespace() ) )
			{
				if (!parent.getNamespace().endsWith("/")){
					folder.setNamespace( parent.getNamespace() + "/" + folder.getNamespace() );
				}
				else{
					folder.setNamespace( parent.getNamespace() + folder.getNamespace() );
				}
			}
			
			//Check for duplicate namespaces
			Collection folders = getFolders(folder.getParentFolderId());
			// Siblings are the folders that share the parent id, with null or 0 meaning the root.
			// A folder with its own id is skipped, so re-saving does not clash with itself. A new
			// folder with no id is compared against every sibling. Folders with INACTIVE status
			// are ignored, while a null status counts as active.
			if (folders != null && !folders.isEmpty()){
				for (Iterator iterator = folders.iterator(); iterator.hasNext();){
					Folder folder1 = (Folder) iterator.next();
					if (folder1.getNamespace().equalsIgnoreCase(folder.getNamespace()) && 
							!(folder1.getId().equals(folder.getId())) &&
							(folder1.getStatus()==null || !folder1.getStatus().getId().equals(DocumentStatus.INACTIVE))){
						throw new DuplicateNamespaceException("Folders cannot have duplicate namespaces in the same sub-namespace.");
					}
					//Check for duplicate names
					if (folder1.getName().equalsIgnoreCase(folder.getName()) && 
							!(folder1.getId().equals(folder.getId())) &&
								(folder1.getStatus()==null || !folder1.getStatus().getId().equals(DocumentStatus.INACTIVE))){
						throw new DuplicateNameException("Folders cannot have duplicate namess in the same sub-namespace.");
					}
				}				
			}
			
			//The translation is always kept for the default locale
			LocaleWrapper defaultLocaleWrapper = 
				this.geoService.getLocaleWrapper( Locale.getDefault( ) );
			
			// Reuses the folder's existing translation for the default JVM locale if there is one,
			// otherwise creates it, then overwrites its name and description from the folder so
			// they match this save.
			FolderTranslation defaultTranslation = 
				folder.getFolderTranslation(defaultLocaleWrapper.getId());
			
			if (defaultTranslation == null){
				defaultTranslation = new FolderTranslation();
			}
			
			defaultTranslation.setLocaleWrapper(defaultLocaleWrapper);
			defaultTranslation.setName(folder.getName());
			defaultTranslation.setDescription(folder.getDescription());
		
			folder.addTranslation(defaultTranslation);
			
			
			getDocumentsDAO().saveFolder( folder );			
		}
		catch (DataAccessException e)
		{
			// The message carries the folder's string form, and the DAO exception stays attached
			// as the cause.
			throw new ApplicationException( "Error saving document " + folder, e );
		}
    }
	
	/**
	 * Keeps a folder if any credential code authorizes it. The break adds each folder at most
	 * once, order follows getFolders(parentId), and an empty credential collection yields an empty
	 * list.
	 */
	public Collection<Folder> getFolders( Long parentId, Collection< CredentialValue > authNamespaces ) throws ApplicationException
	{
		ArrayList<Folder> authFolders = new ArrayList< Folder >();
		Collection< Folder > unauthFolders = getFolders(parentId);
		for ( Folder folder:unauthFolders )
		{
			for ( CredentialValue credentialValue:authNamespaces )
			{
				if ( isAuthorized( folder, credentialValue.getCode() ) )
				{
					authFolders.add( folder );
					break;
				}
			}
		}
		
		return authFolders;
	}
	
	/**
	 * Matches by prefix in both directions. A "docs" credential covers "docs/legal", and a
	 * "docs/legal" credential also covers the "docs" folder above it. A prefix must end at a "/"
	 * boundary, so "doc" does not match "docs". A null folder or namespace gives false.
	 */
	protected boolean isAuthorized( Folder folder, String namespace )
	{
		return ((folder != null) && (namespace != null))?
				(isNamespaceUnder(folder.getNamespace(), namespace) ||
				isNamespaceUnder(namespace, folder.getNamespace())):false; 
	}
	
	/**
	 * True when ns equals prefix or continues it past a "/" boundary. With ns "docs/legal" and
	 * prefix "docs", charAt(4) is '/', so true; with prefix "doc", charAt(3) is 's', so false. A
	 * prefix ending in "/" needs no further check, and an empty prefix matches every ns.
	 */
	private boolean isNamespaceUnder( String ns, String prefix )
	{
		return ns.startsWith(prefix) && (prefix.length() == 0 || ns.length() == prefix.length()
				|| prefix.endsWith("/") || ns.charAt(prefix.length()) == '/');
	}
	
	/**
	 * Same two-way test as the Folder overload, but the folder is loaded first, so a null or 0 id
	 * is checked against the root's namespace.
	 */
	protected boolean isAuthorized( Long folderId, String namespace ) throws ApplicationException
	{
		Folder folder = getFolder( folderId );
		return ((folder != null) && (namespace != null))?
				(isNamespaceUnder(folder.getNamespace(), namespace) ||
				isNamespaceUnder(namespace, folder.getNamespace())):false; 
	}

	public Collection getDocuments( ) throws ApplicationException
	{
		try
		{
			return getDocumentsDAO().getDocuments();
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}
	
	/**
	 * Lists the documents directly in one folder; null or 0 means the root.
	 */
	public Collection getDocuments(Long folderId ) throws ApplicationException
	{
		try
		{
			if ( folderId == null || new Long(0).equals(folderId))
			{
				return getDocumentsDAO().getDocuments( getRootFolder().getId() );
			}
			else
			{
				return getDocumentsDAO().getDocuments( folderId );
			}
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}
	
	
	/**
	 * sortBy is passed to the DAO unchanged, and its meaning is defined there.
	 */
	public Collection getDocuments(Long folderId, int sortBy ) throws ApplicationException{
		try{
			if ( folderId == null || new Long(0).equals(folderId)){
				return getDocumentsDAO().getDocuments( getRootFolder().getId(), sortBy);
			}
			else{
				return getDocumentsDAO().getDocuments( folderId, sortBy );
			}
		}
		catch (DataAccessException e){
			throw new ApplicationException( e );
		}		
	}
	
	/**
	 * Paging pass-through: firstResult and maxResults go straight to the DAO.
	 */
	public PageableResults getDocumentEditions(Collection ids, int firstResult, int maxResults) throws ApplicationException{
		try{
			return getDocumentsDAO().getDocumentEditions(ids, firstResult, maxResults);
		}
		catch (DataAccessException e){
			throw new ApplicationException( e );
		}
	}

	public Document getDocument(Long id) throws ApplicationException
	{
		try
		{
			return getDocumentsDAO().getDocument( id );
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}
	
	/**
	 * Titles of default editions must be unique per folder, ignoring case. The document itself is
	 * skipped, and so are documents whose default edition is INACTIVE. The document needs a folder
	 * and a default edition. Check-in, check-out and delete all save through here, so they run
	 * this check too.
	 */
	public void saveDocument( Document document ) throws ApplicationException
    {
		try
		{
			//Check for duplicate names
			Collection documents = getDocuments(document.getFolder().getId());
			if (documents != null && !documents.isEmpty()){
				for (Iterator iterator = documents.iterator(); iterator.hasNext();){
					Document document1 = (Document) iterator.next();
					if (document1.getDefaultDocumentEdition().getTitle().equalsIgnoreCase(document.getDefaultDocumentEdition().getTitle()) &&
							!(document1.getId().equals(document.getId())) &&
							!document1.getDefaultDocumentEdition().getStatus().getId().equals(DocumentStatus.INACTIVE)){
						throw new DuplicateNameException("Documents cannot have duplicate names in the same folder.");
					}
				}				
			}
			getDocumentsDAO().saveDocument( document );		
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( "Error saving document " + document, e );
		}
    }
 
	public DocumentEdition getDocumentEdition(Long id) throws ApplicationException
	{
		try
		{
			return getDocumentsDAO().getDocumentEdition( id );
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}
	
	public DocumentVersion getDocumentVersion(Long id) throws ApplicationException
	{
		try
		{
			return getDocumentsDAO().getDocumentVersion( id );
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}
	
	public Collection< DocumentStatus > getDocumentStatuses( ) throws ApplicationException
	{
		try
		{
			return getDocumentsDAO( ).getDocumentStatuses( );
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}
	
	/**
	 * Statuses come from the code set service, not the DAO, and the returned code value is cast to
	 * DocumentStatus.
	 */
	public DocumentStatus getDocumentStatus(Long id) throws ApplicationException
	{
		return (DocumentStatus)this.getCodeSetService( ).getCodeValue( id );
	}

	/**
	 * Stores the raw bytes through the DAO and returns the DocumentData that createDocument and
	 * createDocumentVersion attach to a new version.
	 */
	public DocumentData saveFile(byte[] data) throws ApplicationException
	{
		return this.getDocumentsDAO( ).saveFile( data );
	}
	
	public DocumentEdition checkOutDocumentEdition(Long docEdId, UserProfile userProf) throws ApplicationException
	{
		return this.checkOutDocumentEdition( this.getDocumentEdition( docEdId ),
												userProf );
	}
	
	/**
	 * An edition that is already checked out is left alone: the first user keeps it and nothing is
	 * saved. Otherwise the method stamps the current time and username and persists them by saving
	 * the owning document.
	 */
	public DocumentEdition checkOutDocumentEdition(DocumentEdition docEd,UserProfile userProf) throws ApplicationException
	{
		//Don't set the checked out user if it has already been checked out 
		if ( !docEd.isCheckedOut( ) )
		{
			docEd.setCheckedOutDate( new Date( ) );
			docEd.setCheckedOutUserName( userProf.getUsername( ) );
			this.saveDocument( docEd.getDocument( ) );
		}
		
		return docEd;
	}
	
	public DocumentEdition checkInDocumentEdition( Long docEdId, UserProfile userProf ) throws ApplicationException
	{
		return this.checkInDocumentEdition( this.getDocumentEdition( docEdId ), userProf );
	}
	
	/**
	 * Removes the whole document that owns the edition, not just that edition.
	 */
	public void deleteDocumentByEdition(Long editionId) throws ApplicationException{
		DocumentEdition docEd = this.getDocumentEdition( editionId );
		deleteDocument(docEd.getDocument());
	}
	
	public void deleteDocumentById(Long documentId) throws ApplicationException{
		Document doc = this.getDocument( documentId );
		deleteDocument(doc);
	}
	
	/**
	 * Clears the document's editions and saves it. The title is read before removeEditions runs,
	 * so the log message still has it.
	 */
	public void deleteDocument(Document doc) throws ApplicationException{
		log.debug("Marking document edition "+doc.getDefaultDocumentEdition().getTitle()+" as deleted...");
		doc.removeEditions();
		this.saveDocument(doc);
	}
	
	/**
	 * A null or 0 id resolves to the root, so the whole tree is deactivated.
	 */
	public Folder deleteFolder(Long folderId) throws ApplicationException{
		Folder folder = this.getFolder(folderId);
		return deleteFolder(folder);
	}
	
	/**
	 * Marks the folder INACTIVE and saves it before walking its children. It then recurses into
	 * each subfolder and deletes each document in the folder. Recursion depth equals the depth of
	 * the tree below the folder.
	 */
	public Folder deleteFolder(Folder folder) throws ApplicationException{
		log.debug("Marking folder "+folder.getName()+"("+folder.getNamespace()+") as deleted...");
		folder.setStatus(this.getDocumentStatus(DocumentStatus.INACTIVE));
		this.saveFolder( folder );
		
		Collection subFolders = this.getFolders(folder.getId());
		if (subFolders != null){
			for (Iterator iterator = subFolders.iterator(); iterator.hasNext();){
				Folder folder1 = (Folder) iterator.next();
				this.deleteFolder(folder1);
			}
		}
		
		Collection documents = this.getDocuments(folder.getId());
		if (documents != null){
			for (Iterator iterator = documents.iterator(); iterator.hasNext();){
				Document document = (Document) iterator.next();
				this.deleteDocument(document);
			}			
		}
		
		return folder;
	}
	
	/**
	 * Unlike the other folder queries, the id is passed as given, with no mapping of null or 0 to
	 * the root.
	 */
	public Collection getDocumentsBelowFolder(Long folderId) throws ApplicationException{
		try
		{
			return getDocumentsDAO().getDocumentsBelowFolder(folderId);
		}
		catch (DataAccessException e)
		{
			throw new ApplicationException( e );
		}
	}
	
	private Collection getDocuments(Long parentId, int sortBy, Collection authNamespaces)  throws ApplicationException{
		ArrayList authDocuments = new ArrayList();
		Collection unauthDocuments = getDocuments(parentId);
		for (Iterator iterator = unauthDocuments.iterator(); iterator.hasNext();)
		{
			Folder folder = (Folder)iterator.next();
			for ( Iterator iterator1 = authNamespaces.iterator(); iterator1.hasNext(); )
			{
				CredentialValue credentialValue = (CredentialValue) iterator1.next();
				if ( isAuthorized( folder, credentialValue.getCode() ) )
				{
					authDocuments.add( folder );
					break;
				}
			}
		}
		
		return authDocuments;
	}
	
	/**
	 * Only the user recorded at check-out can release the edition. Any other user, or an edition
	 * that is not checked out, leaves it unchanged and unsaved. The username must match exactly,
	 * case included.
	 */
	public DocumentEdition checkInDocumentEdition( DocumentEdition docEd,UserProfile userProf ) throws ApplicationException
	{
		
		//Only the user who checked the edition out can check it back in
		if ( docEd.isCheckedOut( ) 
				&& docEd.getCheckedOutUserName( ) != null 
				&& docEd.getCheckedOutUserName( ).equals( userProf.getUsername( ) ) )
		{
			docEd.setCheckedOutDate( null );
			docEd.setCheckedOutUserName( null );
			this.saveDocument( docEd.getDocument( ) );
		}
		
		return docEd;
	}
	private DocumentsDAO getDocumentsDAO( )
	{
		return this.documentsDAO;
	}

	private CodeSetService getCodeSetService()
	{
		return codeSetService;
	}

	public void setCodeSetService(CodeSetService codeSetService)
	{
		this.codeSetService = codeSetService;
	}

	public GeographicService getGeoService()
	{
		return geoService;
	}

	public void setGeoService(GeographicService geoService)
	{
		this.geoService = geoService;
	}

	/**
	 * Builds a new folder from the DTO, whose lengths are validated first. saveFolder then applies
	 * the namespace prefixing, the duplicate checks and the default translation.
	 */
	public void createFolder(FolderDTO folderdto) throws ApplicationException
	{
		Folder folder = new Folder(  );
		
		//Populate the folder
		populateFolderFromDTO( folder, folderdto );
		
		//Save
		saveFolder( folder );
	}
	
	/**
	 * Only name and description change. Namespace and parent stay as stored, though saveFolder
	 * still reruns its prefix and duplicate checks.
	 */
	public void editFolder(FolderDTO folderdto) throws ApplicationException
	{ 
		Folder folder = getFolder( folderdto.getFolderId() );
		folder.setName(folderdto.getName());
		folder.setDescription(folderdto.getDescription());
		
		
		//Save
		saveFolder( folder );
	}
	
	/**
	 * Edits only the default edition and resets its locale to the default JVM locale. The DTO's
	 * modified date must be set, because it is converted to a Timestamp for the audit info.
	 */
	public Document editDocumentProperties( DocumentDTO dto ) throws ApplicationException
	{
		Document document = this.getDocument(dto.getDocumentId());
		DocumentEdition edition = document.getDefaultDocumentEdition();
		
		edition.setLocaleWrapper( this.geoService.getLocaleWrapper(Locale.getDefault()) );
		edition.setTitle( dto.getTitle() );
		edition.setDescription( dto.getDescription() );
		edition.setKeywords( dto.getKeywords());
		edition.setStatus( this.getDocumentStatus(dto.getStatusId()) );
		document.getAuditInfo().setUpdatedBy(dto.getLastModifiedBy());
		Timestamp timestamp = new Timestamp(dto.getModifiedDate().getTime());
		document.getAuditInfo().setUpdateDate(timestamp);
		this.saveDocument(document);
		
		return document;
	}
	
	/**
	 * Validation runs before anything is built or stored, so bad input stores no file. The new
	 * edition becomes both the document's only edition and its default, and it holds one version.
	 */
	public Document createDocument( DocumentDTO dto ) throws ApplicationException
	{
		//Validate some of the fields
		validateDocumentDTOVersionData(dto);
		validateDocumentDTOEditionData(dto);
		
		
		Document document = new Document();
		DocumentEdition edition = new DocumentEdition();
		DocumentVersion version = new DocumentVersion();
		document.addEdition( edition );
		// getFolder maps a null or 0 folder id to the root folder.
		document.setFolder( getFolder(dto.getFolderId()) );
		document.setDefaultDocumentEdition( edition );

		edition.setLocaleWrapper( this.geoService.getLocaleWrapper(Locale.getDefault()) );
		edition.setTitle( dto.getTitle() );
		edition.setDescription( dto.getDescription() );
		edition.setKeywords( dto.getKeywords());
		edition.setStatus( this.getDocumentStatus(dto.getStatusId()) );
		edition.addVersion( version );
		
		version.setDocumentData( saveFile(dto.getDocumentData()) );
		version.setContentType(dto.getContentType());
		version.setEffectiveDate( dto.getEffectiveDate() );
		version.setExpirationDate( dto.getExpirationDate() );
		version.setAppliesFromDate( dto.getAppliesFromDate() );
		version.setAppliesToDate( dto.getAppliesToDate() );
		version.setComments( dto.getComments() );
		version.setFilename( dto.getFileName() );
		version.setFilesize( dto.getFileSize() );		
		
		saveDocument( document );
		
		return document;
	}
	
	/**
	 * Checks only version data, not the title, because an existing edition is reused. The new
	 * version goes on the edition loaded by editionId, while audit info is set on the document
	 * loaded by documentId.
	 */
	public Document createDocumentVersion( DocumentDTO dto ) throws ApplicationException{
		//Validate some of the fields
		validateDocumentDTOVersionData(dto);		
		Document document = this.getDocument(dto.getDocumentId());
		DocumentVersion version = new DocumentVersion();
		
		DocumentEdition edition = getDocumentEdition(dto.getEditionId());
		edition.addVersion( version );
		
		version.setDocumentData( saveFile(dto.getDocumentData()) );
		version.setContentType(dto.getContentType());
		version.setEffectiveDate( dto.getEffectiveDate() );
		version.setExpirationDate( dto.getExpirationDate() );
		version.setAppliesFromDate( dto.getAppliesFromDate() );
		version.setAppliesToDate( dto.getAppliesToDate() );
		version.setComments( dto.getComments() );
		version.setFilename( dto.getFileName() );
		version.setFilesize( dto.getFileSize() );		
		
		document.getAuditInfo().setUpdatedBy(dto.getLastModifiedBy());
		Timestamp timestamp = new Timestamp(dto.getModifiedDate().getTime());
		document.getAuditInfo().setUpdateDate(timestamp);
		saveDocument( document );
		
		return document;
	}


	private void populateFolderFromDTO(Folder folder, FolderDTO folderdto ) throws ApplicationException
	{
		validateFolderDTO(folderdto);
		
		folder.setName( folderdto.getName() );
		folder.setDescription(folderdto.getDescription() );
		folder.setNamespace( folderdto.getNamespace() );
		folder.setParentFolderId( folderdto.getParentFolderId() );
	}
	
	/**
	 * Limits are 40 characters for name and namespace and 250 for description, so a 41-character
	 * name fails. The checks run in that order, so only the first failure is reported.
	 */
	private void validateFolderDTO(FolderDTO dto) throws ApplicationException
	{
		if (dto.getName().length() > 40){
			throw new ApplicationException("Folder name can be maximum 40 characters");
		}
		
		if (dto.getDescription().length() > 250){
			throw new ApplicationException("Folder description can be maximum 250 characters");
		}
		
		if (dto.getNamespace().length() > 40){
			throw new ApplicationException("Folder namespace can be maximum 40 characters");
		}
	}
	
	/**
	 * A blank or whitespace-only file name fails. Each required date is then checked in turn, and
	 * the first missing one decides the message.
	 */
	private void validateDocumentDTOVersionData(DocumentDTO dto) throws ApplicationException{
		if (dto.getFileName() == null || dto.getFileName().trim().length() == 0){
			throw new ApplicationException("File name is required.");
		}
		
		if (dto.getEffectiveDate() == null){
			throw new ApplicationException("Effective date is required.");
		}
		
		if (dto.getExpirationDate() == null){
			throw new ApplicationException("End date is required.");
		}
		
		if (dto.getAppliesFromDate() == null){
			throw new ApplicationException("Display start is required.");
		}
		
		if (dto.getAppliesToDate() == null){
			throw new ApplicationException("Display until is required.");
		}
	}
	
	private void validateDocumentDTOEditionData(DocumentDTO dto) throws ApplicationException{
		if (dto.getTitle() == null || dto.getTitle().trim().length() == 0){
			throw new ApplicationException("Title is required.");
		}
	}

	/**
	 * Looks up version information by document id and wraps DAO errors like the other queries.
	 */
	public Collection<DocumentVersion> getVersionInformation(Long documentId) throws ApplicationException {
		try{
			return documentsDAO.getVersionInformation(documentId);
		}catch (DataAccessException dae){
			throw new ApplicationException(dae);
		}		
	}
}
