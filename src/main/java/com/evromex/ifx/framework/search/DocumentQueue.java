package com.evromex.ifx.framework.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class represents a buffer between the threads that perform indexing
 * and the threads that build IndexingInfo objects (and submit them to be indexed).
 */
public class DocumentQueue
{
    /**
     * Holds IndexingInfo items in arrival order; put appends at the end and get removes from index
     * 0.
     */
    protected List documentList = Collections.synchronizedList(new ArrayList(100));
    boolean producerCompleted = false;


    private DocumentQueue()
    {
    }


    protected static DocumentQueue theQueue = null;

    /**
     * Returns the process-wide singleton DocumentQueue.
     *
     * @return the process-wide singleton DocumentQueue
     */
    public static synchronized DocumentQueue getQueue()
    {
        if(null==theQueue)
            theQueue = new DocumentQueue();
        return theQueue;
    }


    /**
     * Retrieves a set of documents to be indexed.
     *
     * @return an IndexingInfo object describing the set of documents, or null once the
     * producer has completed and the queue is empty.
     */
    public synchronized IndexingInfo get()
    {
        // The size is re-checked after every wake-up. wait(10) is timed, so a consumer also polls
        // every 10 ms without a notify. Completion is only checked once the list is empty, so
        // items still queued are drained first.
        while(documentList.size()==0)
        {
            // A null result tells IndexWorker.run to end its thread.
            if(producerCompleted) return (IndexingInfo) null;
            try
            {
                wait(10);
            }
            catch (InterruptedException e)
            {
                // Interruptions are ignored; keep waiting for work.
            }
        }
        IndexingInfo info = (IndexingInfo) documentList.remove(0);
        // Wakes any other threads waiting on this queue's monitor.
        notifyAll();

        return info;
    }

    /**
     * Adds a new set of documents to the queue. Documents contains a set of
     * document attributes that describe the documents to be indexed.
     *
     * @param doc set of documents that contain attribute to be indexed.
     */
    public synchronized void put(IndexingInfo doc)
    {
        documentList.add(doc);
        notifyAll();
    }

    /**
     * Sets whether the producer has finished submitting work. Once set and the queue
     * is empty, get() returns null.
     *
     * @param b true when the producer has completed
     */
    public synchronized void setProducerCompleted( boolean b)
    {
        producerCompleted = b;
    }
}
