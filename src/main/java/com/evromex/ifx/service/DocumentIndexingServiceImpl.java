package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.framework.search.DocumentInfo;
import com.evromex.ifx.framework.search.IndexException;
import com.evromex.ifx.framework.search.IndexingInfo;
import com.evromex.ifx.framework.search.IndexingThreadPool;
import com.evromex.ifx.framework.search.Searcher;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentEdition;
import com.evromex.model.dm.DocumentVersion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;

/**
 * DocumentIndexingServiceImpl.
 * <br >
 * This class implements the operations that can be performed on a document
 * for document indexing and searching.
 * <ul>
 *   <li>Document</li>
 *   <li>DocumentEdition</li>
 * </ul>
 */
public class DocumentIndexingServiceImpl implements DocumentIndexingService {
    
    // static fields ---------------------------------------------------------
    /**
     * System Logger.
     */
    static Log log=LogFactory.getLog(DocumentIndexingServiceImpl.class);       

       // configuration for document indexing service
       private static Configuration configuration = ConfigurationManager.getConfiguration("docIndex");
       /**
        * Operation codes 1 to 4 are set by index, reindex, optimize and remove respectively. The
        * indexing pool must read them with the same meaning.
        */
       private static final String DEFAULT_DIRECTORY = "/docindex";
       /**
        * Fallback directory, used by getIndexDir only when indexDirectory is null and the
        * docIndexFolder property is null or empty.
        */
       private String docIndex;
    // instance fields -------------------------------------------------------
    protected String      indexDirectory;
    /**
     * Stays 0 until setIndexingThreadCount is called. The current value is passed to the pool on
     * every queued command.
     */
    protected int         indexingThreadCount;
    protected DataSource  dataSource;

            
    private DocumentManagementService docMgmtService;

    // constructors ----------------------------------------------------------
    /**
     * Constructs and returns a new DocumentIndexingServiceImpl instance with the specified value.
     * <br />
     * @param indexDirectory The directoy in which to store the search index.
     * @param docMgmtService The DocumentManagementService to use for data access.
     * @param ds The DataSource passed to the indexing thread pool.
     */
    public DocumentIndexingServiceImpl(String indexDirectory, DocumentManagementService docMgmtService, DataSource ds) {
        this.indexDirectory = indexDirectory;
        this.docMgmtService = docMgmtService;
        this.dataSource = ds;
    }

    // DocumentIndexingService methods ---------------------------------------
    /** 
     * This method queues the specified document's content for indexing into the index.
     * <br >
     * @param doc The Document whose editions and versions are to be indexed.
     * @throws ApplicationException If the document is null.
     */
    @Override
	public void index (Document doc) throws ApplicationException {
        // A null document is rejected before any command is built or queued.
        if (doc == null) {
            throw new ApplicationException("No document supplied");
        }
        
        if (log.isDebugEnabled()) {
            log.debug("Indexing document "+doc);
        }
        
        try {
            // add an 'index' command to the queue
            IndexingInfo command = new IndexingInfo();
            command.setOperation(1);
            
            List<DocumentInfo> list = createDocumentsForIndexing(doc);
            command.setDocuments(list);
            // The pool is fetched on every call with the current directory, thread count and data
            // source. Changing the thread count later only affects calls made after the change.
            IndexingThreadPool pool = IndexingThreadPool.getInstance(getIndexDir(), getIndexingThreadCount(), this.dataSource);
            pool.enqueue(command);

            log.debug("Queued document id = "+doc.getId()+" for indexing");
        } catch (ApplicationException e) {
            throw e;
        }  
    }

    /** 
     * Queues all documents for re-indexing.
     * <br >
     * @throws ApplicationException If a data error occurs.
     */
    @Override
	public void reindex() throws ApplicationException {
        // add a 'reindex' command to the queue
        IndexingInfo command = new IndexingInfo();
        command.setOperation(2);
        
        DocumentManagementService docService = getDocumentManagementService();
        
        // Loads every document and builds one command holding a DocumentInfo for each version of
        // each edition. Memory use grows with the whole repository.
        Collection docResults = docService.getDocuments();
        
        // 1000 is only an initial capacity; the list grows past it as needed.
        List docList = new ArrayList(1000);
        
        // With no documents, the command is still queued, carrying an empty list.
        if (docResults.size() > 0) {
        	Iterator docResultsIter = docResults.iterator();
        	while (docResultsIter.hasNext()) {
        		Document doc = (Document) docResultsIter.next();
        		List list = createDocumentsForIndexing(doc);
        		docList.addAll(list);
        	}
        }
        
        command.setDocuments(docList);
        IndexingThreadPool pool = IndexingThreadPool.getInstance(getIndexDir(), getIndexingThreadCount(), this.dataSource);
        pool.enqueue(command);
        
        log.debug("Queued command for re-indexing");
    }

    /** 
     * Queues an optimization of the index.
     * <br >
     * @throws ApplicationException If an error occurs.
     */
    @Override
	public void optimize() throws ApplicationException {
        // add an 'optimize' command to the queue
        IndexingInfo command = new IndexingInfo();
        // The optimize command carries no documents.
        command.setOperation(3);
        
        IndexingThreadPool pool = IndexingThreadPool.getInstance(getIndexDir(), getIndexingThreadCount(), this.dataSource);
        pool.enqueue(command);
        
        log.debug("Queued command for optimizing");
    }

    /** 
     * Queues removal of the versions of the specified document edition from the search 
     * index.  If the specified edition is null, an ApplicationException is thrown.
     * <br >
     * @param edition The DocumentEdition that is to be removed from the index.
     * @throws ApplicationException If the document edition is null.
     */
    @Override
	public void remove(DocumentEdition edition) throws ApplicationException {
        if (edition == null) {
            throw new ApplicationException("No document supplied");
        }
        
        if (log.isDebugEnabled()) {
            log.debug("Removing from search index document edition "+edition);
        }
        
        try {
            // add a 'remove' command to the queue
            IndexingInfo command = new IndexingInfo();
            command.setOperation(4);
            
            // Removal uses the same per-version DocumentInfo list as indexing, so every version of
            // this edition is covered by the one command.
            List<DocumentInfo> list = createInfosForIndexing(edition);
            command.setDocuments(list);
            IndexingThreadPool pool = IndexingThreadPool.getInstance(getIndexDir(), getIndexingThreadCount(), this.dataSource);
            pool.enqueue(command);

            log.debug("Queued document edition id = "+edition.getId()+" for removal from search index");
        } catch (ApplicationException e) {
            throw e;
        }  
    }

    /**
     * Searches all indexed versions for the specified text.
     * <br >
     * @param text The text to search for in the indices.
     * @return The Collection of zero or more <code>DocumentInfo</code> instances.
     */
    @Override
	public Collection<DocumentInfo> search(String text) throws ApplicationException {
        String indexDir = getIndexDir();
        
        Searcher searcher = null;
        
        try {
            // A new Searcher is opened for each search and closed in the finally block. If the
            // constructor throws, there is nothing to close.
            searcher = new Searcher(indexDir);
        }catch (IndexException e) {
            // Only the message and the cause are kept, so the IndexException itself does not
            // appear in the ApplicationException's cause chain.
            throw new ApplicationException(e.getMessage(),e.getCause());
        }
        
        try {
            return searcher.search(text);
        } catch (IndexException e) {
            throw new ApplicationException(e.getMessage(),e.getCause());
        } finally {
            if (null != searcher) {
                searcher.close();
            }
        }
    }
    
    /**
     * Searches all indexed versions for the specified text in the specified field of the
     * indexed data.
     * <br >
     * @param text The text to search for in the indices.
     * @param field The field of the indexed data that is to be searched.
     *        Searches the "contents" field if <code>null</code> or blank.
     * @return The Collection of zero or more <code>DocumentInfo</code> instances.
     */
    @Override
	public Collection<DocumentInfo> search(String text, String field) throws ApplicationException {
        // A null or whitespace-only field falls back to "contents". For example, "  " searches the
        // contents field.
        if (null == field || field.trim().length() == 0) {
            field = "contents";
        }
        
        String indexDir = getIndexDir();
        
        Searcher searcher = null;
        
        try {
            searcher = new Searcher(indexDir);
        }catch (IndexException e) {
            throw new ApplicationException(e.getMessage(),e.getCause());
        }
        
        try {
            return searcher.search(text,field);
        } catch (IndexException e) {
            throw new ApplicationException(e.getMessage(),e.getCause());
        } finally {
            if (null != searcher) {
                searcher.close();
            }
        }
    }
    
    /**
     * Searches all indexed versions for the specified text in the specified namespaces.
     * <br >
     * @param text The text to search for in the indices.
     * @param namespaces The namespaces to restrict the search to.  Returns an empty
     *        collection if <code>null</code> or empty.
     * @return The Collection of zero or more <code>DocumentInfo</code> instances.
     */
    @Override
	public Collection<DocumentInfo> search(String text, String[] namespaces) throws ApplicationException {
        if (null == namespaces || namespaces.length == 0) {
            // Returns before the index is touched. Collections.EMPTY_LIST is shared and immutable,
            // so callers must not add to it.
            return Collections.EMPTY_LIST;
        }
        
        String indexDir = getIndexDir();
        
        Searcher searcher = null;
        
        try {
            searcher = new Searcher(indexDir);
        }catch (IndexException e) {
            throw new ApplicationException(e.getMessage(),e.getCause());
        }
        
        try {
            return searcher.search(text, namespaces);
        } catch (IndexException e) {
            throw new ApplicationException(e.getMessage(),e.getCause());
        } finally {
            if (null != searcher) {
                searcher.close();
            }
        }
    }
    
    // protected methods -----------------------------------------------------
    /**
     * Converts all versions of all editions of the specified Document to <code>DocumentInfo</code>
     * instances that can be queued for indexing.
     * <br >
     * @param doc The Document.
     * @return The list of DocumentInfo instances that can be queued for indexing.
     * @throws ApplicationException If a data error occurs.
     */
    protected List<DocumentInfo> createDocumentsForIndexing(Document doc) throws ApplicationException {
        // Produces one DocumentInfo per version across all editions. A document with no editions
        // gives an empty list.
        List<DocumentInfo> retList = new ArrayList<DocumentInfo>(10);
        
        // for each edition
        Collection<DocumentEdition> editions = doc.getDocumentEditions();
        
        for (DocumentEdition edition : editions) {
            retList.addAll(createInfosForIndexing(edition));
        }
        
        return retList;
    }
        
    /**
     * Converts all versions of the specified DocumentEdition to <code>DocumentInfo</code>
     * instances that can be queued for indexing.
     * <br >
     * @param edition The DocumentEdition.
     * @return The list of DocumentInfo instances that can be queued for indexing.
     * @throws ApplicationException If a data error occurs.
     */
    protected List<DocumentInfo> createInfosForIndexing(DocumentEdition edition) throws ApplicationException {        
        List<DocumentInfo> retList = new ArrayList<DocumentInfo>(10);
        
        // for each version
        Collection<DocumentVersion> versions = edition.getDocumentVersions();
        
        for (DocumentVersion version : versions) {
            Long versionId = version.getId();
            
            // create a DocumentInfo for each and add it to the return list
            DocumentInfo documentInfo = new DocumentInfo();
            
            // Requires edition, document and folder to be non-null along this chain. A missing
            // link throws NullPointerException, which is not wrapped.
            documentInfo.setNamespace(edition.getDocument().getFolder().getNamespace());
            documentInfo.setTitle(edition.getTitle());
            documentInfo.setDescription(edition.getDescription());
            documentInfo.setKeywords(edition.getKeywords());
            documentInfo.setComments(version.getComments());
            documentInfo.setContentType(version.getContentType());
            // The edition id is read from the version's own edition reference, not from the
            // edition passed in.
            documentInfo.setEditionId(version.getDocumentEdition().getId());
            documentInfo.setEffectiveDate(version.getEffectiveDate());
            documentInfo.setExpirationDate(version.getExpirationDate());
            documentInfo.setFilename(version.getFilename());
            documentInfo.setVersionId(versionId);
            
            retList.add(documentInfo);
        }
        
        return retList;
    }

    
    // private methods -------------------------------------------------------
    /**
     * Returns the DocumentManagementService.
     * 
     * @return The DocumentManagementService.
     */
    private DocumentManagementService getDocumentManagementService() {
        return docMgmtService;
    }
    
    
    private String getIndexDir() {
 
    	   	
       	// The directory is resolved lazily, and only when the constructor was given null. A
       	// non-empty docIndexFolder property wins; otherwise the docIndex setter value is used. The
       	// result is cached in indexDirectory, so later configuration changes are not seen.
       	if (indexDirectory == null) {
       		// The warning reports the property value even when the docIndex fallback is what ends
       		// up being used.
       		log.warn("Document indexing directory for Lucene should NOT be null!  " +
                    "Using default directory of "+configuration.getProperty("docIndexFolder"));
       		
            final Properties p = new Properties();
            try {
            	   
    	if ((configuration.getProperty("docIndexFolder") != null) && !configuration.getProperty("docIndexFolder").isEmpty())
    	{
    		    indexDirectory = configuration.getProperty("docIndexFolder");
    		           
       	}
    	else
    	{
    	   indexDirectory =getDocIndex();	
    	}
       	
          
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            }
                
        return indexDirectory;
    }
    
    public int getIndexingThreadCount() {
        return indexingThreadCount;
    }

    public void setIndexingThreadCount(int indexingThreadCount) {
        this.indexingThreadCount = indexingThreadCount;
        
        // Logged at info level so that the configured pool size appears in normal logs.
        log.info("Set thread count to "+indexingThreadCount);
    }

	public String getDocIndex() {
		return  docIndex;
	}

	public void setDocIndex(String docIndex) {
		this.docIndex = docIndex;
	}

}
