/*
 * Runs Lucene queries against a file-system index and turns each hit that is current today into a
 * DocumentInfo. The constructor opens the index directory once into fsDir. Every search opens and
 * closes its own IndexSearcher on that directory, and close() releases the directory when the
 * caller has finished. The namespace search builds a query string over title, keywords, contents
 * and namespace and hands it to the string search. The string search parses it, reads stored
 * fields from each hit and keeps only hits whose effective and expiration dates pass isCurrent.
 */
package com.evromex.ifx.framework.search;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public class Searcher {

    static Log log = LogFactory.getLog(Searcher.class);
    private String indexDir = null;
    private Directory fsDir = null;
    
    /**
     * Rejects a null or blank path before touching the file system; an IOException from opening
     * the directory is rethrown as an IndexException that carries only its message.
     */
    public Searcher(String indexDir) throws IndexException {
        if (null == indexDir || indexDir.trim().length() == 0)
            throw new IndexException("Null Index Dir passed to Indexer");

        this.indexDir = indexDir;
        
        try {
            File indexFile = new File(indexDir);
            fsDir = FSDirectory.getDirectory(indexFile);
        } catch (IOException e) {
            IndexException idxEx = new IndexException(e.getMessage());
            idxEx.fillInStackTrace();
            throw idxEx;
        }
    }

    /**
     * Closes the directory only if it was opened and swallows any Throwable, so this call never
     * throws.
     */
    public void close() {
        try {
            if (null != fsDir)
                fsDir.close();
        } catch (Throwable t) {}
    }
    
    /**
     * The word goes straight to the query parser, so it is read as full query syntax with title as
     * the default field, not as one literal term.
     */
    public Collection<DocumentInfo> search(String word) throws IndexException {
        return search(word, "contents");
    }
    
    /**
     * word must not be null, as it is trimmed. word and the namespaces are appended as they are,
     * so characters with meaning to the query parser act as syntax. For word "engine" and
     * namespaces {"a.b"} the string is "(title:engine*  OR keywords:engine OR contents:engine) AND
     * ( namespace:a.b OR namespace:a.b* ) ".
     */
    public Collection<DocumentInfo> search(String word, String[] namespaces) throws IndexException {
        // title, keywords and contents are always ORed together;
        // any namespaces are ORed among themselves and ANDed to that
        StringBuffer queryString = new StringBuffer(100);
        
        queryString.append("(");
        // A blank word becomes the escaped asterisk \*, which is used without the trailing prefix
        // wildcard on title and as the term for keywords and contents.
        if (word.trim().length() == 0) {
            word = "\\*";
            queryString.append("title").append(":").append(word);
        } else {
            // Only title gets the trailing *, so title matches by prefix while keywords and
            // contents need the whole term.
            queryString.append("title").append(":").append(word).append("* ");
        }
        
        queryString.append(" OR ").append("keywords").append(":").append(word);
        queryString.append(" OR ").append("contents").append(":").append(word);
        queryString.append(")");
        
        // A null or empty array adds no namespace restriction, leaving only the title, keywords
        // and contents group.
        if ((null != namespaces) && (namespaces.length > 0)) {
            queryString.append(" AND ( ");
            for (int i=0; i < namespaces.length; i++) {
                if (i>0)
                    queryString.append(" OR ");
                // Each namespace is offered twice, as the exact term and as a prefix through the
                // trailing *, and the pairs for all namespaces are ORed inside one AND group.
                queryString
                    .append("namespace").append(":");
                queryString.append(namespaces[i]);
                queryString.append(" OR ");
                queryString
                    .append("namespace").append(":");
                queryString.append(namespaces[i]).append("* ");
            }
            queryString.append(") ");
        }
        
        return search(queryString.toString(), "contents");
    }

    public Collection<DocumentInfo> search(String q, String fieldName) throws IndexException {
        // Opened for each call and closed in the finally block, even when parsing or searching
        // throws.
        IndexSearcher is = null;
        try {
            if (null == fieldName)
                fieldName = "contents";

            is = new IndexSearcher(fsDir);
            String querystr = q;

            // Parsed with title as the default field and a StandardAnalyzer, so terms without a
            // field prefix search title.
            Query query = (new QueryParser(
                    "title", 
                    new StandardAnalyzer())).parse(querystr);
            Hits hits = is.search(query);
            log.debug("Found " + hits.length() + " document(s) that matched query '" + query.toString() + "':");
            log.debug("Filtering for effective date range - (Based on todays date)");
            // Returns the shared immutable empty list, so callers must not add to the result.
            if (hits.length() == 0)
                return Collections.EMPTY_LIST;

            // Sized for every hit, but hits that fail isCurrent are skipped, so the list can end
            // up shorter.
            Collection retVal = new ArrayList(hits.length());

            for (int i = 0; i < hits.length(); i++) 
            {
                Document doc = hits.doc(i);
                Float score = new Float(hits.score(i));
                
                Date effDate = null;
                // Any exception while parsing the stored date leaves effDate null, which isCurrent
                // treats as no lower bound; expDate below is handled the same way.
                try {
                    effDate = DateTools.stringToDate(doc.get("effectiveDate"));
                } catch (Exception e) {;}
                
                Date expDate = null;
                try {
                    expDate = DateTools.stringToDate(doc.get("expirationDate"));
                } catch (Exception e) {;}
                
                Long versionId = null;
                String contentType = null;
                String namespace = null; 
                String filename = null;
                String title = null;
                String description = null;
                Long editionId = null;
                
                if (isCurrent(effDate, expDate)) {
                    String tmp = doc.get("versionId");
                    // A missing or non-numeric versionId makes parseLong throw
                    // NumberFormatException, leaving versionId null; editionId below is handled
                    // the same way.
                    try {
                        versionId = new Long(Long.parseLong(tmp));
                    } catch (NumberFormatException e) {;}
                    
                    
                    contentType = doc.get("contentType");
                    namespace = doc.get("namespace");
                    filename = doc.get("file");
                    title = doc.get("title");
                    description = doc.get("description");
                    tmp = doc.get("editionId");
                    try {
                        editionId = new Long(Long.parseLong(tmp));
                    } catch (NumberFormatException e) {}
                    
                    
                    Date createDate = null;
                    // createDate plays no part in filtering; a failed parse just leaves it null in
                    // the result.
                    try {
                        createDate = DateTools.stringToDate(doc.get("createDate"));
                    } catch (Exception e) {;}
                    
                    DocumentInfo x = new DocumentInfo();
                    x.setContentType(contentType);
                    x.setCreateDate(createDate);
                    x.setEditionId(editionId);
                    x.setEffectiveDate(effDate);
                    x.setExpirationDate(expDate);
                    x.setFilename(filename);
                    x.setNamespace(namespace);
                    x.setTitle(title);
                    x.setDescription(description);
                    x.setScore(score);
                    x.setVersionId(versionId);

                    retVal.add(x);
                }
            }
            
            return retVal;
        } catch (org.apache.lucene.queryParser.ParseException e) {
            // Parse and I/O failures both surface as IndexException, with the original exception
            // passed along.
            throw new IndexException("Error parsing the query", e);
        } catch (java.io.IOException e) {
            throw new IndexException("Error searching for documents", e);
        } finally {
            if (null != is)
                try {
                    is.close();
                } catch (IOException e) {}
        }
    }

    /**
     * Compares by calendar day in the default time zone, so both bounds are inclusive: an item
     * effective today, or expiring today at an hour already past, still counts as current.
     */
    protected boolean isCurrent(Date effDate, Date expDate) {
        boolean retVal = true;
        
        // With neither date set the item is always current, and today's date is not even looked
        // up.
        if (null == effDate && null == expDate)
            return retVal;
        
        Calendar now = java.util.Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int date = now.get(Calendar.DATE);
        
        // Rebuilding from year, month and day gives midnight, dropping the time of day so the
        // before/after checks compare whole days only.
        Calendar nowDateOnly = new GregorianCalendar(year, month, date);
        
        Calendar effDateOnly = null;
        if (null != effDate) {
            Calendar calEff = java.util.Calendar.getInstance();
            calEff.setTime(effDate);
            
            year = calEff.get(calEff.YEAR);
            month = calEff.get(calEff.MONTH);
            date = calEff.get(calEff.DATE);
            
            effDateOnly = new GregorianCalendar(year, month, date);
        }

        Calendar expDateOnly = null;
        if (null != expDate) {
            Calendar calExp = java.util.Calendar.getInstance();
            calExp.setTime(expDate);
            
            year = calExp.get(calExp.YEAR);
            month = calExp.get(calExp.MONTH);
            date = calExp.get(calExp.DATE);
            
            expDateOnly = new GregorianCalendar(year, month, date);
        }

        // An expiration day before the effective day makes the item not current regardless of
        // today's date.
        if (null != expDateOnly && null != effDateOnly && expDateOnly.before(effDateOnly)) {
            retVal = false;
        } else if (null != effDateOnly && effDateOnly.after(nowDateOnly)) {
            retVal = false;
        } else if (null != expDateOnly && expDateOnly.before(nowDateOnly)) {
            retVal = false;
        }
        
        return retVal;
    }
}
