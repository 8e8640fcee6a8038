package com.evromex.ifx.framework.search;

import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Consumer thread for the shared DocumentQueue. Each operation opens its own Indexer on indexDir.
 */
public class IndexWorker extends Thread
{
    static Log log = LogFactory.getLog(IndexWorker.class);

    private DocumentQueue documentQueue;
    private int number;
    protected String indexDir;
    protected DataSource dataSource;


    /**
     * Constructs a new IndexWorker with the specified parameters.
     * @param documentQueue The document queue to take documents from.
     * @param number The thread number
     * @param indexDir the path to the index directory
     * @param ds the datasource that can be accessed to read data from the business store.
     */
    public IndexWorker(DocumentQueue documentQueue, int number, String indexDir, DataSource ds)
    {
        // For example, number 3 gives the thread name "IndexThread-3", which appears in the
        // termination log.
        super("IndexThread-" + number);
        this.documentQueue = documentQueue;
        this.number = number;
        this.indexDir = indexDir;
        this.dataSource = ds;
    }

    /**
     *This method runs a never ending loop that pulls IndexingInfo objects
     * from the shared document queue and processes them one by one. The only way out is when
     * the producer has completed and there are no items in the queue. At this point, the queue
     * returns null, which makes this method drop out of the loop and complete gracefully.
     *
     */
    @Override
    public void run()
    {
        // Ends only when get returns null, which happens once the producer has completed and the
        // queue is empty.
        while (true)
        {
            IndexingInfo info = documentQueue.get();
            if (null == info)
            {
                log.info("Thread " + this.getName() + " terminating");
                return;
            }


            try
            {
                // Operation codes: 1 index, 2 reindex, 3 optimize, 4 delete. Any other value is
                // ignored.
                switch(info.getOperation())
                {
                    case 1:   //Index a set of items

                        // This continue applies to the while loop, so an empty or null batch is
                        // skipped and the next item is taken.
                        if(null==info.getDocuments() || info.getDocuments().size() <= 0)
                            continue;

                        doIndex(info.getDocuments());
                        break;
                        
                       

                    case 3:   //Optimize the index

                        doOptimize();
                        break;

                    case 2:   //Reindex a set of items

                        if(null==info.getDocuments() || info.getDocuments().size() <= 0)
                            continue;

                        doReindex(info.getDocuments());
                        break;

                    case 4:   //Delete a set of items

                        if(null==info.getDocuments() || info.getDocuments().size() <= 0)
                            continue;

                        doDelete(info.getDocuments());
                        break;
                }
            }
            catch (Exception e)
            {
                // Catching here keeps the thread alive after a failed batch. That item is not
                // retried.
                log.warn("Error while performing an indexing operation", e);
            }

        }
    }


    /**
     * This method is responsible for performing the indexing operation.
     *
     * @param documents the set of documents to add to the index.
     */
    protected void doIndex(List<DocumentInfo> documents) throws IndexException
    {
        log.info( "executing doIndex");
        String indexDir = getIndexDir();

        Indexer indexer = null;
        try
        {
            indexer = new Indexer(indexDir, dataSource);
        }
        catch(IndexException e)
        {
            throw e;
        }

        for( DocumentInfo documentInfo : documents)
        {
            if ( null != documentInfo)
            {
                try
                {
                    // Only IndexException is caught per document, so one bad document does not
                    // stop the batch. Other exceptions reach run() and end the batch.
                    indexer.index(documentInfo);
                }
                catch(IndexException e)
                {
                    log.warn("Exception in doIndex - ", e);
                }
            }
        }
        log.info( "completed doIndex");
    }



    /**
     * This method is responsible for reindexing the requested documents.
     *
     * @param documents the set of documents to reindex.
     */
    protected void doReindex(List<DocumentInfo> documents) throws IndexException
    {
        log.info( "executing doReindex");
        String indexDir = getIndexDir();
        Indexer indexer = new Indexer(indexDir, dataSource);

        indexer.reindex(documents);

        log.info( "completed doReindex");
    }



    /**
     * This method is responsible for optimizing the index.
     */
    protected void doOptimize() throws IndexException
    {
        log.info( "executing doOptimize");
        String indexDir = getIndexDir();
        Indexer indexer = new Indexer(indexDir, dataSource);
        indexer.optimize();
        log.info( "completed doOptimize");
    }



    /**
     * This method is responsible for deleting documents from the index.
     *
     * @param documents the set of documents to remove from the index.
     */
    protected void doDelete(List<DocumentInfo> documents) throws IndexException
    {
        log.info( "executing doIndex");
        String indexDir = getIndexDir();

        Indexer indexer = null;
        try
        {
            indexer = new Indexer(indexDir, dataSource);
        }
        catch(IndexException e)
        {
            throw e;
        }

        for( DocumentInfo documentInfo : documents)
        {
            if ( null != documentInfo)
            {
                try
                {
                    // Deletion is keyed by versionId alone.
                    indexer.delete(documentInfo.getVersionId());
                }
                catch(IndexException e)
                {
                    log.warn("Exception in doIndex - ", e);
                }
            }
        }
        log.info( "completed doIndex");

    }

    /**
     * All four operations read the directory through this method, so an override changes it for
     * all of them.
     */
    protected String getIndexDir()
    {
        return indexDir;
    }
    
}
