/*
 * Spring Hibernate transaction manager that keeps three values per thread: a random transaction
 * id, a begin timestamp and the EntityChange records collected by AuditInterceptor. doBegin
 * creates the id and timestamp. doSuspend and doResume set them aside and restore them around an
 * inner transaction. doCommit saves the collected list through ModelService once the database
 * commit has succeeded, and doCleanupAfterCompletion clears all three values. An
 * ApplicationException while saving is only logged, together with every record, after the data is
 * already committed.
 */
package com.evromex.ifx.framework.persistence.hibernate;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.security.SecuritySession;
import com.evromex.ifx.service.ModelService;
import com.evromex.model.EntityChange;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.DefaultTransactionStatus;

public class AuditingHibernateTransactionManager extends HibernateTransactionManager {
	private static Log log = LogFactory.getLog(AuditingHibernateTransactionManager.class);
	private static final ThreadLocal id = new ThreadLocal();
	/**
	 * initialValue supplies a new Date whenever the thread has no value, including after remove,
	 * so getTimestamp never returns null.
	 */
	private static final ThreadLocal timestamp = new ThreadLocal() {
		public Object initialValue() {
			super.initialValue();
			return new Date();
		}
	};
	/**
	 * Holds a List of EntityChange, created on demand by addEntityChange.
	 */
	private static final ThreadLocal changes = new ThreadLocal();
	/**
	 * Used by doCommit whenever changes were collected, so it must be set before such a commit.
	 */
	private ModelService modelService;
	
	public AuditingHibernateTransactionManager() {
		super();
	}
	
	public AuditingHibernateTransactionManager(SessionFactory sessionFactory) {
		super(sessionFactory);
	}
	
	public void setModelService(ModelService modelService) {
		this.modelService = modelService;
	}
	
	/**
	 * The changes list is left alone here; cleanup clears it when the previous transaction
	 * completes.
	 */
	private static void init() {
		id.set(UUID.randomUUID().toString());
		timestamp.set(new Date());
	}
	
	private static void cleanup() {
		id.remove();
		timestamp.remove();
		changes.remove();
	}
	
	private static List getEntityChanges() {
		return (List)changes.get();
	}
	
	public static String getId() {
		return (String)id.get();
	}
	
	public static Date getTimestamp() {
		return (Date)timestamp.get();
	}
	
	/**
	 * The change is stamped with id, timestamp and user even if it is then dropped; it is kept
	 * only while an id exists, between doBegin and cleanup.
	 */
	public static void addEntityChange(EntityChange change) {
		List list = getEntityChanges();
		if (list == null) {
			list = new ArrayList();
			changes.set(list);
		}
		change.setTransactionId(getId());
		change.setTimestamp(getTimestamp());
		change.setUsername(SecuritySession.getUsername());
		// changes are only collected inside a transaction started by this manager
		if (getId() != null) {
			list.add(change);
		}
	}
	
	protected void doBegin(Object transaction, TransactionDefinition definition) {
		log.debug("Begin doBegin()");
		init();
		super.doBegin(transaction, definition);
		log.debug("End doBegin()");
	}
	
	protected Object doSuspend(Object transaction) {
		Object resources = super.doSuspend(transaction);
		// Keep the outer transaction's id, timestamp and changes aside until it resumes.
		Object[] held = new Object[] {resources, id.get(), timestamp.get(), changes.get()};
		// After clearing, the inner transaction has no id and no changes of its own until its
		// doBegin runs init.
		cleanup();
		return held;
	}
	
	/**
	 * Expects the array built by doSuspend: resources at index 0, then id, timestamp and changes.
	 */
	protected void doResume(Object transaction, Object suspendedResources) {
		Object[] held = (Object[])suspendedResources;
		super.doResume(transaction, held[0]);
		id.set(held[1]);
		timestamp.set(held[2]);
		changes.set(held[3]);
	}
	
	protected void doCommit(DefaultTransactionStatus status) {
		log.debug("Begin doCommit()");
		super.doCommit(status);
		// If super.doCommit throws, this point is never reached and the collected changes are not
		// saved.
		List list = getEntityChanges();
		if (list != null) {
			try {
				modelService.saveEntityChanges(list);
			} catch (ApplicationException e ) {
				log.error("Attempt to save entity changes failed.", e);
				for (Iterator iter=list.iterator(); iter.hasNext(); ) {
					EntityChange change = (EntityChange)iter.next();
					log.error("Entity change: " + change);
				}
			}
		}
		log.debug("End doCommit()");
	}

	/**
	 * Runs after commit or rollback, so the changes of a rolled-back transaction are dropped here
	 * without being saved.
	 */
	protected void doCleanupAfterCompletion(Object transaction) {
		log.debug("Begin doCleanupAfterCompletion()");
		super.doCleanupAfterCompletion(transaction);
		cleanup();
		log.debug("End doCleanupAfterCompletion()");
	}
}
