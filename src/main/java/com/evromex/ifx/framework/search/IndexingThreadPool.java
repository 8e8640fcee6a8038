package com.evromex.ifx.framework.search;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IndexingThreadPool
 * This class creates a pool of indexing threads and supports the following two public
 * methods:
 * 	enqueue	--> IndexingInfo 	: Queue indexing information
 * 				The IndexingInfo structure qualifies what action to be taken, such
 * 				as indexing a new document, re-indexing, deleting existing document,
 * 				optimizing the index
 * 	freeAllWorkers --> true	: Free all waiting worker threads.
 * 	
 * NOTE:	The pool and the Queue indexing information for the indexing threads
 * 			runs in the web server JVM's space. The actual indexing is performed
 * 			by the IndexWorker threads in the background.
 * 
 * The pool implements a singleton pattern, so if you need to access the pool,
 *  please use getHandle or getInstance methods. Also, the pool has to be
 *  initialized at the time of creating the instance
 */
public class IndexingThreadPool {

	static Log log = LogFactory.getLog (IndexingThreadPool.class);
	/**
	 * Default thread count, used if the thread count is not supplied
	 */
	protected static final int DEFAULT_THREAD_COUNT = 1;
	protected String indexDir;
	/**
	 * DocumentQueue to handle matching the indexing producer and consumer threads
	 */
	protected DocumentQueue documentQueue;
	/**
	 * The array of indexing threads
	 */
	protected IndexWorker[] workerThreads;
	/**
	 * # of indexing threads
	 */
	protected int threadCount;
	/**
	 * Singleton instance
	 */
	protected static IndexingThreadPool thePool = null;
	/**
	 * Data source for creating indexing thread's DB connection
	 */
	protected DataSource dataSource;
	/**
	 * Constructor
	 * @param indexDir	String	- Index directory (full path)
	 * @param threadCount	int	- number of indexing threads
	 * @param ds DataSource - the data source for doing DB access by the worker thread
	 */
	private IndexingThreadPool(String indexDir, int threadCount, DataSource ds) {
		this.indexDir = indexDir;
		this.dataSource = ds;
		// A zero or negative count falls back to one thread.
		if (threadCount > 0)
			this.threadCount = threadCount;
		else
			this.threadCount = DEFAULT_THREAD_COUNT; //Default
		init();
	}
	/**
	 * Static method to get a singleton instance
	 * @param indexDir	String	- index directory
	 * @param threadCount	int	- number of threads in pool
	 * @param ds DataSource
	 * @return	IndexingThreadPool - The indexing thread pool instance
	 */
	public static synchronized IndexingThreadPool getInstance(String indexDir, int threadCount, DataSource ds) {
		if (null == thePool) {
			thePool = new IndexingThreadPool(indexDir, threadCount, ds);
		}
		return thePool;
	}
	/**
	 * Static method, get an instance if there is one
	 * @return IndexingThreadPool	- null is pool not initialized
	 */
	public static IndexingThreadPool getHandle() {
		return thePool;		
	}
	/**
	 * Initializes the thread pool
	 *
	 */
	protected void init() {
		// Initialize the document queue
		documentQueue = DocumentQueue.getQueue();
		// Initialize the worker threads
		workerThreads = new IndexWorker[threadCount];
		// Workers are numbered from 1, share the same queue reference, and are started from the
		// constructor.
		for (int i = 0; i < workerThreads.length; i++) {
			workerThreads[i] = new IndexWorker(documentQueue, i + 1, indexDir, dataSource);
			workerThreads[i].start();
		}
	}
	/**
	 * Adds indexing information to the thread pool
	 * @param info	IndexingInfo - information object describing the action to be performed on the index
	 */
	public void enqueue(IndexingInfo info) {
		// Returns once the item is handed to the queue; the indexing itself runs on the worker
		// threads.
		documentQueue.put(info);
	}
	/**
	 * Releases the worker threads and set a flag to think execution on documentQueue's end
	 * (synchronizes the producer and consumer threads)
	 */
	public void freeAllWorkers() {
		// Only sets the queue's producer-completed flag; workers are not interrupted or joined
		// here.
		documentQueue.setProducerCompleted(true);
	}
}
