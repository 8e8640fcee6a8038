/*
 * Maintains an on-disk Lucene index of document versions whose content is loaded from a database
 * blob. index and reindex bind a version id to BLOB_SQL, pass the resulting stream through
 * FileDocument.Document, and add the result with a writer from getIndexWriter, which retries while
 * the index cannot be opened. isIndexed searches the versionId field to tell whether a version is
 * already present; when it is, index removes the old entry with delete and then indexes again.
 * isModified and isDateModified compare a stored entry's effective and expiration dates with new
 * ones, to the day. Every method works on the shared indexDir, and the blob lookups also need
 * dataSource.
 */
package com.evromex.ifx.framework.search;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.analysis.PerFieldAnalyzerWrapper;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

/**
 * Indexer
 * This class performs the actual indexing on the disk
 */
public class Indexer {

	static Log log = LogFactory.getLog (Indexer.class);

	/**
	 * Attempt counter for getIndexWriter. It is an instance field and is reset at the start of
	 * each call.
	 */
	int loopCount = 0;

    /**
     * Path of the index directory. Both constructors reject a null or blank value.
     */
    protected String indexDir;

    /**
     * Returns null rather than throwing when every attempt fails with an IOException. Callers such
     * as optimize and reindex then fail with a NullPointerException, which they wrap in an
     * IndexException.
     */
    protected IndexWriter getIndexWriter(boolean reindexFlag) throws Exception {
        boolean createFlag = false;
        IndexWriter writer = null;
        loopCount = 0;
        // The post-increment test admits loopCount values 0 through 60, so there are 61 attempts.
        // With a 5-second pause after each failure this is about 305 seconds in total.
        while (loopCount++ <= 60) {
            // A true reindexFlag, or no index yet, opens the writer in create mode, which replaces
            // any existing index. The check is made again on each retry.
            createFlag = false;
            if (reindexFlag || !IndexReader.indexExists(indexDir)) {
                createFlag = true;	
            }
            try {
                // Opening a writer fails with IOException while the index is locked, for example
                // by another writer. That case is caught below and retried.
                writer = new IndexWriter(indexDir, new StandardAnalyzer(), createFlag);
            } catch (IOException ioe) {
            	log.info(Thread.currentThread().getName() + " : Exception " + ioe.getMessage() + " in getIndexWriter()");
                Thread.sleep(5*1000);
                Thread.yield();
                log.debug("Retry # " + loopCount + "...");
                continue;
            } catch (Exception e) {
                throw e;
            }
            break;
        }
        if (writer == null) {
            log.warn("Error obtaining lock for writer, aborting after 5 minutes. Aborting...");
        }
        return writer;
    }

    // Keeps retrying until the index can be opened
    protected IndexReader getIndexReader() throws Exception {
        // Unlike getIndexWriter, this has no attempt limit: it waits 5 minutes after each
        // IOException and keeps going until the open succeeds. A caller such as delete can
        // therefore block indefinitely.
        IndexReader reader = null;
        while (true) {
            try {
                reader = IndexReader.open (indexDir);    
            } catch (IOException ioe) {
              log.info(Thread.currentThread().getName() + " : Exception " + ioe.getMessage() + " in getIndexReader()");
              Thread.sleep(5*60*1000);
              Thread.yield();
                continue;
            } catch (Exception e) {
                throw e;
            }
            break;
        }
        return reader;
    }


    public static final String DATA_SOURCE = "jdbc/ifx";
    
    /**
     * SQL for getting data blob from the document version
     */
    public static final String BLOB_SQL = 
        "select binary_data " +
        "from doc_data d, doc_vrsn v " +
        "where d.doc_data_id = v.doc_data_id " +
        "and v.doc_vrsn_id = ?";
    /**
     * Data source for getting DB connection to access binary data
     */
    protected DataSource dataSource;
    
    /**
     * Rejects a null or whitespace-only directory. The directory is not checked for existence
     * here.
     */
    public Indexer(String indexDir) throws IndexException {
    	if (null == indexDir || indexDir.trim().length() == 0) {
            throw new IndexException("Null Index Dir passed to Indexer");
    	}
        this.indexDir = indexDir;
    }

    /**
     * A DataSource is required by index and reindex, which read blobs through it. Without one
     * those calls fail with a NullPointerException, wrapped as IndexException.
     */
    public Indexer(String indexDir, DataSource ds) throws IndexException {
        this(indexDir);
        this.dataSource = ds;
    }


    /**
     * Adds one document version, replacing any existing entry for the same version id. Each call
     * opens its own connection and writer and closes both in the finally block.
     */
    public void index(DocumentInfo docInfo) throws IndexException {
        if (null == indexDir) return;
    	IndexWriter writer = null;
    	Connection conn = null;
        try {
            // isIndexed also returns false when the index cannot be read, so a missing index leads
            // straight to the add path.
            if (!isIndexed(docInfo.getVersionId())) {
                writer = getIndexWriter(false);
                if (writer != null) {
                    conn = dataSource.getConnection();
                    PreparedStatement ps = conn.prepareStatement(BLOB_SQL);
                    ResultSet rs = null;
                    InputStream is = null;
                    try {
                        // A null version id fails here with a NullPointerException, which the
                        // final catch turns into an IndexException.
                        ps.setLong(1, docInfo.getVersionId().longValue());
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            is = rs.getBlob(1).getBinaryStream();
                            // The same open stream is handed to the DocumentInfo as both the blob
                            // and its copy.
                            docInfo.setBlob(is);
                            docInfo.setCopyOfBlob(is);
                            Date start = new Date();
                            Document doc = FileDocument.Document(docInfo);
                            // Add the document to the writer
                            writer.addDocument(doc);
                            // The index is optimized after every single addition. This makes each
                            // index call pay the full merge cost.
                            writer.optimize();
                            // The writer is closed and nulled here so that the closeWriter call in
                            // finally does nothing. A failure before this point leaves the writer
                            // to be closed there instead.
                            writer.close();
                            writer = null;
                            Date end = new Date();
                            if (log.isInfoEnabled()) {
                                log.info(end.getTime() - start.getTime() + " total milliseconds for indexing");
                            }
                        } else if (log.isWarnEnabled()) {
                            log.warn("Did not find binary data for document version " + docInfo.getVersionId());
                        }    
                    } finally {
                        try {
                            if (is != null) is.close();
                            // Closing the statement throws SQLException, not IOException. Such a
                            // failure passes this inner catch and is wrapped by the outer handler.
                            if (ps != null) ps.close();
                        } catch (IOException ioe) {
                            log.error(ioe.getMessage());
                        }
                    }
                } else {
                    log.warn("Could not obtain valid index writer to index document " + docInfo.getEditionId());
                }
            } else {
                // Re-index.
                // Delete the doc version
            	try {
            		// The existing entry for this version is removed first. The recursive index
            		// call then finds isIndexed false and takes the add branch.
            		delete(docInfo.getVersionId());
            	} catch (IndexException e) {
            		throw e;
            	}
                // Re-start the indexing process for the same document container
                index(docInfo);
            }
        } catch (IndexException e1) {
        	throw e1;
        } catch (IOException e1) {
        	throw new IndexException(e1.getMessage(), e1);
        } catch (Exception e) {
        	throw new IndexException(e.getMessage(), e);
        } finally {
            // Runs on every exit path. It closes a writer left open by an exception and then the
            // connection.
            closeWriter(writer);
            writer = null;
            try {
                if (conn != null) conn.close();
            } catch (SQLException se) {
                log.error(se.getMessage());
            }
        }
    }

    /***
     * Re-index a bunch of documents. Involves re-creating the index.
     * @param docInfoList
     * @throws IndexException
     */
    public void reindex(List<DocumentInfo> docInfoList) throws IndexException {
        // Opens the writer with the create flag, which replaces the whole existing index, and adds
        // every listed document that has a blob. Optimization happens once, after the loop.
        if (null == indexDir) return;
    	IndexWriter writer = null;
    	Connection conn = null;
        PreparedStatement ps = null;
        try {
            // One connection and one prepared statement are reused for the whole list. The
            // statement is rebound per document.
            conn = dataSource.getConnection();
            ps = conn.prepareStatement(BLOB_SQL);
            ResultSet rs = null;
            InputStream is = null;
            Date start1 = new Date();
            // If all attempts to open the writer fail this is null, and the first addDocument or
            // the optimize call throws. That exception aborts the rebuild as an IndexException.
            writer = getIndexWriter(true);
            for (DocumentInfo docInfo : docInfoList) {
                if (!isIndexed(docInfo.getVersionId())) {
                    Date start = new Date();
                    Document doc = null;
                    try {
                        ps.setLong(1, docInfo.getVersionId().longValue());
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            is = rs.getBlob(1).getBinaryStream();
                            docInfo.setBlob(is);
                            docInfo.setCopyOfBlob(is);
                            doc = FileDocument.Document(docInfo);
                        } else if (log.isWarnEnabled()) {
                            log.warn("Did not find binary data for document version " + docInfo.getVersionId());
                        }
                    } catch (Exception e) {
                    	// Ignore failure with this document
                    	log.warn("Error in reindexing - ignoring the errored document", e);
                    	// A failure on one document only skips that document. The finally block
                    	// below still closes its stream before the loop continues.
                    	continue;
                    } finally {
                        try {
                            if (is != null) is.close();
                        } catch (IOException ioe) {
                            log.error(ioe.getMessage());
                        }
                    }
                    // doc stays null when the query returned no row for this version. In that case
                    // the document is logged and not added.
                    if (doc != null) writer.addDocument(doc);
                    else log.warn("Document is 'null', skipping...");
                    Date end = new Date();
                    log.info(end.getTime() - start.getTime() + 
                    		" milliseconds total for indexing this document (version id = " +
                    		docInfo.getVersionId().toString() + ")");
                }
            }
            Date end1 = new Date();
            // A single optimize and close after all additions. Until close, none of the added
            // documents are committed to the index.
            writer.optimize();
            writer.close();
            writer = null;
            log.info(end1.getTime() - start1.getTime() + " total milliseconds for the entire re-indexing");
        } catch (IndexException e1) {
        	throw e1;
        } catch (IOException e1) {
        	throw new IndexException(e1.getMessage(), e1);
        } catch (Exception e) {
        	throw new IndexException(e.getMessage(), e);
        } finally {
            closeWriter(writer);
            writer = null;
            try {
                if (ps != null) ps.close();
            } catch (SQLException se) {
                log.error(se.getMessage());
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException se) {
                log.error(se.getMessage());
            }
        }
    }


    /**
     * Returns false for a null id, for no matching hits, and for any IOException, such as an index
     * that does not exist yet. Only a query parse failure is reported as IndexException.
     */
    public boolean isIndexed(Long versionId) throws IndexException {
        boolean retVal = false;
        if (null == versionId) return retVal;
        Directory fsDir = null;
        IndexSearcher searcher = null;
        try {
            File dir = new File (indexDir);
            // Passing false opens the existing directory without creating a new one.
            fsDir = FSDirectory.getDirectory (dir, false);
            searcher = new IndexSearcher (fsDir);
            // Keyword analysis on these fields keeps each value as one untokenized term, so the
            // version id is matched whole. For example, 1234 matches only versionId 1234.
            PerFieldAnalyzerWrapper analyzer = new PerFieldAnalyzerWrapper(new StandardAnalyzer());
            analyzer.addAnalyzer("namespace", new KeywordAnalyzer());
            analyzer.addAnalyzer("versionId", new KeywordAnalyzer());
            analyzer.addAnalyzer("file", new KeywordAnalyzer());
            analyzer.addAnalyzer("createDate", new KeywordAnalyzer());
            analyzer.addAnalyzer("effectiveDate", new KeywordAnalyzer());
            analyzer.addAnalyzer("expirationDate", new KeywordAnalyzer());
            analyzer.addAnalyzer("editionId", new KeywordAnalyzer());
            // Builds a query on the versionId field only, with the id's decimal string as the
            // query text.
            Query query = MultiFieldQueryParser.parse(new String[]{versionId.toString()},
                    new String[]{"versionId"},
                    analyzer);
            Hits hits = searcher.search (query);
            log.debug ("Found " + hits.length() + " document(s) that matched query '" + query.toString() + "':");
            if (hits.length() > 0) {
                retVal = true;
            }
        } catch (ParseException pe) {
            throw new IndexException("ParseException while parsing lucene query", pe);
        } catch (IOException ioe) {
            log.error("IOException in isIndexed", ioe);
            retVal = false;
        }  finally {
            try {
                if (null != searcher) searcher.close();
            } catch (IOException ioe) {
                log.info("Error closing searcher", ioe);
            }
            try {
                if (null != fsDir) fsDir.close();
            } catch (IOException ioe) {
                log.info("Error closing directory", ioe);
            }
        }
        return retVal;
    }

    /**
     * Opens a writer without recreating the index and merges its segments. A null writer from
     * getIndexWriter surfaces here as an IndexException.
     */
    public void optimize() throws IndexException {
    	IndexWriter writer = null;
        try {
        	writer = getIndexWriter(false);
            writer.optimize();
        } catch (IOException e1) {
        	throw new IndexException(e1.getMessage(), e1);
        } catch (Exception e) {
        	throw new IndexException(e.getMessage(), e);
        } finally {
            closeWriter(writer);
            writer = null;
        }
    }

    /**
     * Every Throwable from close is swallowed, so cleanup in finally blocks never masks the
     * original exception. The same applies to closeReader.
     */
    public void closeWriter(IndexWriter writer) {
    	try {
	        if (null != writer) {
	        	writer.close();
	        }
    	} catch (Throwable t) {
    	}
    }
    public void closeReader(IndexReader reader) {
    	try {
	        if (null != reader) {
	        	reader.close();
	        }
    	} catch (Throwable t) {
    	}
    }
    /**
     * Removes only the first document carrying this versionId term. The deletion is written when
     * the reader closes; a failed close is reported as IndexException, as is a null versionId.
     */
    public void delete(Long versionId) throws IndexException {
        if (null == indexDir) return;
    	IndexReader indexReader = null;
        try {
            Term t = new Term ("versionId", String.valueOf(versionId.longValue()));
            // getIndexReader retries every 5 minutes without limit, so this call can block for a
            // long time while the index cannot be opened.
            indexReader = getIndexReader();
            TermDocs docs = indexReader.termDocs (t);
            if (docs.next () ) {
                log.info ("Document Number = " + docs.doc ());
                // Marks the first matching document for deletion. Any further documents carrying
                // the same versionId term stay in the index.
                indexReader.deleteDocument (docs.doc ());
            }
            // Closing inside the try lets a failed commit propagate. Nulling the reader afterwards
            // keeps closeReader from closing it a second time.
            indexReader.close();
            indexReader = null;
        } catch (IOException e1) {
        	throw new IndexException(e1.getMessage(), e1);
        } catch (Exception e) {
        	throw new IndexException(e.getMessage(), e);
        } finally {
        	closeReader(indexReader);
        	indexReader = null;
        }
    }

    /**
     * Returns false when the info or its version id is null, when no stored entry exists, or when
     * reading fails, because errors are only logged. It opens the reader directly, without the
     * retry loop.
     */
    protected boolean isModified(DocumentInfo newDocumentInfo) {
        boolean modified = false;
        IndexReader indexReader = null;
        try {
            Long versionId = null;
            if (null == newDocumentInfo || null == (versionId = newDocumentInfo.getVersionId()))
                return modified;
            Term t = new Term ("versionId", String.valueOf(versionId.longValue()));
            indexReader = IndexReader.open (indexDir);
            TermDocs docs = indexReader.termDocs (t);
            if (docs.next() ) {
                log.debug ("Document Number = " + docs.doc ());
                Document currentDoc = indexReader.document (docs.doc ());
                Date currEffDate = null;
                try {
                    // Stored dates are DateTools strings. If a value fails to parse, the current
                    // date is left null, and isDateModified then counts any non-null new date as a
                    // change.
                    currEffDate = DateTools.stringToDate(currentDoc.get("effectiveDate"));
                } catch (Exception e) {}
                Date currExpDate = null;
                try {
                    currExpDate = DateTools.stringToDate(currentDoc.get("expirationDate"));
                } catch (Exception e) {}
                Date newEffDate = newDocumentInfo.getEffectiveDate();
                Date newExpDate = newDocumentInfo.getExpirationDate();
                log.debug("Curr Eff Date = " + String.valueOf(currEffDate) + ", Curr Exp Date = " + String.valueOf(currExpDate));
                log.debug("New Eff Date = " + String.valueOf(newEffDate) + ", New Exp Date = " + String.valueOf(newExpDate));
                // The OR short-circuits, so once the effective date differs the expiration dates
                // are not compared.
                modified = modified || isDateModified(currEffDate, newEffDate);
                modified = modified || isDateModified(currExpDate, newExpDate);
                log.debug("Modified Flag = " + modified);
            }
        } catch (IOException ioe) {
            log.warn("Error:", ioe);
        } catch (Exception e) {
            log.warn("Error:", e);
        } finally {
        	try {
        		if (null != indexReader) indexReader.close();
        	} catch (Exception e) {
        	}
        }
        return modified;
    }

    /**
     * Compares only the calendar day in the default time zone. For example, 10:00 and 18:30 on the
     * same day count as unchanged. Two nulls count as unchanged, and exactly one null counts as
     * modified.
     */
    protected boolean isDateModified(Date currDate, Date newDate) {
        int year = 0; int month = 0; int date = 0;
        Calendar currDateOnly = null;
        if (null != currDate) {
            Calendar currCal = Calendar.getInstance();
            currCal.setTime(currDate);
            year = currCal.get(Calendar.YEAR);
            month = currCal.get(Calendar.MONTH);
            date = currCal.get(Calendar.DATE);
            // Rebuilding from year, month and day gives midnight of that day. Two such calendars
            // are therefore equal exactly when the days match.
            currDateOnly = new GregorianCalendar(year, month, date);
        }
        Calendar newDateOnly = null;
        if (null != newDate) {
            Calendar newCal = Calendar.getInstance();
            newCal.setTime(newDate);
            year = newCal.get(Calendar.YEAR);
            month = newCal.get(Calendar.MONTH);
            date = newCal.get(Calendar.DATE);
            newDateOnly = new GregorianCalendar(year, month, date);
        }
        boolean modified = false;
        if ((null == currDateOnly && null != newDateOnly) ||
                (null != currDateOnly && null == newDateOnly)) {
            modified = true;
        } else if ((null == currDateOnly && null == newDateOnly) ||
                    currDateOnly.equals(newDateOnly)){
            modified = false;
        } else {
            modified = true;
        }
        return modified;
    }

}
