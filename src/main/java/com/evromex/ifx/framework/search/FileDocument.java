/*
 * Builds one Lucene Document from a DocumentInfo. The static Document method first adds each
 * metadata value through the addField overloads. It then picks a text extractor by content type,
 * reads all the extracted text with readerToString, and adds it as an unstored contents field. The
 * Date and Long overloads turn their values into strings and pass them to the String overload,
 * which skips null or blank values and sets storage and indexing from the field type constant.
 */
package com.evromex.ifx.framework.search;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>FileDocument</code> is responsible for creating an instance of Lucene Document for a file being indexed.
 *
 * @see org.apache.lucene.document.Document
 */
public class FileDocument {

    static Log log = LogFactory.getLog(FileDocument.class);



    private FileDocument() {}

    /** Field type is TEXT */
    protected static final int TEXT_FIELD = 1;
    /** Field type is KEYWORD */
    protected static final int KEYWORD_FIELD = 2;
    /** Field type is UNSTORED */
    protected static final int UNSTORED_FIELD = 3;
    /** Field type is UNINDEXED */
    protected static final int UNINDEXED_FIELD = 4;


    /**
     * this method is used to create the document and fill it with the fields contained
     * within a DocumentInfo.
     * 
     */
    public static org.apache.lucene.document.Document Document(DocumentInfo docFields) throws IOException, IndexException {
        org.apache.lucene.document.Document doc = new org.apache.lucene.document.Document();

        //Add ID
        addField( doc, FieldNames.versionId, KEYWORD_FIELD, docFields.getVersionId() );
        // Content type is stored but not indexed, so it comes back with search hits but cannot be
        // searched on.
        addField( doc, FieldNames.contentType, UNINDEXED_FIELD, docFields.getContentType() );

        addField( doc, FieldNames.namespace, KEYWORD_FIELD, docFields.getNamespace() );
        addField( doc, FieldNames.title, TEXT_FIELD, docFields.getTitle() );
        addField( doc, FieldNames.description, TEXT_FIELD, docFields.getDescription() );
        addField( doc, FieldNames.keywords, TEXT_FIELD, docFields.getKeywords() );
        addField( doc, FieldNames.filename, KEYWORD_FIELD, docFields.getFilename() );
        addField( doc, FieldNames.comments, TEXT_FIELD, docFields.getComments() );
        // Dates are written by the Date overload as DateTools day-resolution strings (yyyyMMdd),
        // which sort in date order, so range searches on these fields work.
        addField( doc, FieldNames.createDate, KEYWORD_FIELD, docFields.getCreateDate()  );
        addField( doc, FieldNames.effectiveDate, KEYWORD_FIELD, docFields.getEffectiveDate() );
        addField( doc, FieldNames.expirationDate, KEYWORD_FIELD, docFields.getExpirationDate() );
        addField( doc, FieldNames.editionId, KEYWORD_FIELD, docFields.getEditionId() );

        java.io.InputStream is = docFields.getBlob();
        // The copy of the blob is read only by the Word extractor, which falls back to it when its
        // first pass over the main stream fails.
        java.io.InputStream is2 = docFields.getCopyOfBlob();
        java.io.Reader textReader = null;

        try
        {
        // A null blob gives a metadata-only document with no contents field, and no content type
        // check is made.
        if(null!= is)
        {
            //Pick the text extraction based on the content type
            if( "application/pdf".equals(docFields.getContentType()) || "application/x-pdf".equals(docFields.getContentType()))
            {
                PDFExtractor pdfExtractor = new PDFExtractor();
                String charSet = "UTF-8";
                textReader = pdfExtractor.getReader(is,charSet);
            }
            else if ("application/msword".equals(docFields.getContentType()))
            {
                //Word document
                HDFExtractor hdfExtractor = new HDFExtractor();
                // The Word extractor needs both streams because a failed extraction may already
                // have consumed the first one.
                textReader = hdfExtractor.getReader(is, is2);
            }
            else if ("text/xml".equals(docFields.getContentType()) || "text/plain".equals(docFields.getContentType()))
            {
                //XML or plain text is read as is
                textReader = new java.io.BufferedReader(new java.io.InputStreamReader(is));
            }
            else
            {
                //This documents type is not supported!!!
                throw new IndexException("The document type is not supported by the Indexer");
            }
        }

        if(null != textReader)
        {
            // Contents is indexed but not stored, so the full text is searchable without being
            // kept in the index.
            addField( doc, "contents", UNSTORED_FIELD, readerToString(textReader) );
        }
        }
        finally
        {
            // This runs on every exit, including the IndexException for an unsupported type, so
            // both blob streams get closed. The nested finally still closes the copy if closing
            // the first stream throws.
            try
            {
                if(null != is)
                {
                    is.close();
                }
            }
            finally
            {
                if(null != is2)
                {
                    is2.close();
                }
            }
        }

        return doc;
    }

    /**
     * Reads the whole reader into one string in chunks of 4096 characters until read returns -1.
     * For example, 10000 characters take reads of 4096, 4096 and 1808. A null reader gives null,
     * and the reader is not closed here.
     */
    public static String readerToString(java.io.Reader reader) throws IOException
    {
        if(reader == null)
        {
            return null;
        }
        java.lang.StringBuffer buff = new java.lang.StringBuffer();
        char[] stringToRead = new char[4096];
        int count = -1;
        while((count = reader.read(stringToRead, 0, 4096)) != -1)
        {
            buff.append(stringToRead, 0, count);
        }
        return buff.toString();
    }

    protected static void addField( org.apache.lucene.document.Document doc, String fieldName, int indexType, String fieldValue )
    {
        // Null, empty or whitespace-only values are dropped, so a title of "   " adds no field.
        if(null==fieldValue || fieldValue.trim().length()==0)
            return;

        if(null==fieldName || fieldName.trim().length()==0)
            return;

        //Storage and indexing follow the field type; keyword fields stay tokenized, as the
        //searches parse their terms with the same StandardAnalyzer
        org.apache.lucene.document.Field.Store store = org.apache.lucene.document.Field.Store.YES;
        org.apache.lucene.document.Field.Index index = org.apache.lucene.document.Field.Index.TOKENIZED;
        // TEXT and KEYWORD both end up stored and tokenized, UNSTORED only drops storage, and
        // UNINDEXED only drops indexing.
        if(indexType == UNSTORED_FIELD)
            store = org.apache.lucene.document.Field.Store.NO;
        else if(indexType == UNINDEXED_FIELD)
            index = org.apache.lucene.document.Field.Index.NO;
        doc.add(new org.apache.lucene.document.Field(fieldName,fieldValue, store, index));

    }

    protected static void addField( org.apache.lucene.document.Document doc, String fieldName, int indexType, java.util.Date fieldValue )
    {
        if(null==fieldValue )
            return;

        String strValue = null;

        try
        {
           // Any failure in converting the date is swallowed in the catch, so the field is quietly
           // left out of the document.
           strValue = org.apache.lucene.document.DateTools.dateToString(fieldValue, org.apache.lucene.document.DateTools.Resolution.DAY);

            addField(doc, fieldName, indexType, strValue);
        }
        catch(java.lang.Exception e)
        {
            //Unable to convert the date into a string
        }
    }

    protected static void addField( org.apache.lucene.document.Document doc, String fieldName, int indexType, Long fieldValue )
    {
        if(null==fieldValue )
            return;

        // The Long is written as a plain decimal string (42 becomes "42") and then goes through
        // the same blank check in the String overload.
        String strValue = String.valueOf(fieldValue.longValue());

        addField(doc, fieldName, indexType, strValue);
    }
}
