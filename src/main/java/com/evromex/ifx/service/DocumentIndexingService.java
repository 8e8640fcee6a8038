package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.framework.search.DocumentInfo;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentEdition;

import java.util.Collection;

/**
 * DocumentIndexingService.
 * <br >
 * This interface declares the operations that can be performed on a <code>Document</code>
 * for document indexing and searching, using the following model objects :
 * <ul>
 *   <li>Document</li>
 *   <li>DocumentEdition</li>
 * </ul>
 */
public interface DocumentIndexingService {
    /**
     * Key string naming this service, following the same pattern as the other service interfaces.
     */
    final static String CONTEXT_KEY = "documentIndexingService";
    
    /** 
     * Queues the specified document's content for indexing into the index.
     * <br >
     * @param doc The Document whose editions and versions are to be indexed.
     * @throws ApplicationException If the document is null.
     */
    public void index(Document doc) throws ApplicationException;

    /** 
     * Queues all documents for re-indexing.
     * <br >
     * @throws ApplicationException If a data error occurs.
     */
    public void reindex() throws ApplicationException;

    /** 
     * Queues an optimization of the index.
     * <br >
     * @throws ApplicationException If an error occurs.
     */
    void optimize() throws ApplicationException;

    /** 
     * Queues removal of the versions of the specified document edition from the search index.
     * <br >
     * @param documentEdition The DocumentEdition that is to be removed from the index.
     * @throws ApplicationException If the document edition is null.
     */
    void remove (DocumentEdition documentEdition) throws ApplicationException;

    /**
     * Searches all indexed versions for the specified text.
     * <br >
     * @param text The text to search for in the indices.
     * @return The Collection of zero or more <code>DocumentInfo</code> instances.
     */
    Collection<DocumentInfo> search(String text) throws ApplicationException;
    
    /**
     * Searches all indexed versions for the specified text in the specified field of the
     * indexed data.
     * <br >
     * @param text The text to search for in the indices.
     * @param field The field of the indexed data that is to be searched (i.e., "contents").
     * @return The Collection of zero or more <code>DocumentInfo</code> instances.
     */
    Collection<DocumentInfo> search(String text, String field) throws ApplicationException;
    
    /**
     * Searches all indexed versions for the specified text in the specified namespaces.
     * <br >
     * @param text The text to search for in the indices.
     * @param namespaces The namespaces to restrict the search to.
     * @return The Collection of zero or more <code>DocumentInfo</code> instances.
     */
    Collection<DocumentInfo> search(String text, String[] namespaces) throws ApplicationException;

}
