package com.evromex.ifx.framework.search;

import java.io.Serializable;
import java.util.List;

/**
 * Class which wraps all the information supplied
 * by the caller to the indexer to get all the
 * metadata to the documents being indexed
 */
public class IndexingInfo implements Serializable {
    
    /**
     * Operation codes for the worker. setOperation does not validate, so values outside 1 to 4 are
     * accepted here.
     */
    public static final int INDEX = 1;
    public static final int REINDEX = 2;
    public static final int OPTIMIZE = 3;
    public static final int DELETE = 4;
    
    public static final int DEFAULT_OPERATION = INDEX;
    
    protected int operation = DEFAULT_OPERATION;        

    /**
     * List of documents to index
     */
    protected List<DocumentInfo> documentInfoList;
    
    public int getOperation() {
        return operation;
    }
    public void setOperation(int operation) {
        this.operation = operation;
    }
    public List<DocumentInfo> getDocuments() {
        return documentInfoList;
    }
    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setDocuments(List<DocumentInfo> documentInfoList) {
        this.documentInfoList = documentInfoList;
    }
}
