/*
 * Hibernate interceptor that stamps creation and update dates and user names on Auditable objects.
 * For entity classes listed in the trace map, it builds an EntityChange on insert ("C"), update
 * ("U") and delete ("D"), holding old and new values of the traced properties. Each hook creates
 * the change with getEntityChange, filters properties through the two isTraceable checks and
 * renders values with format. It then passes the change to AuditingHibernateTransactionManager,
 * which keeps it for the current thread until commit. Dates come from that manager's thread-local
 * transaction time, so records made in one transaction begun by it share that time.
 */
package com.evromex.ifx.framework.persistence.hibernate;

import com.evromex.framework.security.SecuritySession;
import com.evromex.model.AuditInfo;
import com.evromex.model.Auditable;
import com.evromex.model.Entity;
import com.evromex.model.EntityChange;
import com.evromex.model.EntityPropertyChange;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.CallbackException;
import org.hibernate.EntityMode;
import org.hibernate.Interceptor;
import org.hibernate.Transaction;
import org.hibernate.type.Type;

public class AuditInterceptor implements Interceptor, Serializable {
	private static Log log = LogFactory.getLog(AuditInterceptor.class);
	// entity class name -> set of traced property names
	private Map traceMap;
	
	/**
	 * Must be called before any hook reaches an Entity, because both isTraceable methods read the
	 * map directly.
	 */
	public void setTraceMap(Map traceMap) {
		this.traceMap = traceMap;
	}
	
	/**
	 * Returns false, telling Hibernate that currentState was not modified; the AuditInfo changes
	 * are made on the object itself.
	 */
	public boolean onFlushDirty(Object object, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
		if (object instanceof Auditable){
			AuditInfo ai = ((Auditable) object).getAuditInfo();
			try {
				// The thread-local timestamp falls back to a fresh Date through its initial value,
				// so a date is produced even outside a managed transaction; any exception is
				// logged and the update date is left as it was.
				Timestamp timestamp = new Timestamp(AuditingHibernateTransactionManager.getTimestamp().getTime());
				ai.setUpdateDate(timestamp);
			} catch (Exception e) {
				log.error(e);
			}
			ai.setUpdatedBy(SecuritySession.getUsername());
		}
		
		if (object instanceof Entity) {
			Entity entity = (Entity)object;
			if (isTraceable(entity)) {
				EntityChange entityChange = getEntityChange(entity, "U");
				// propertyNames, previousState and currentState are parallel arrays indexed by i.
				for (int i=0; i<propertyNames.length; i++) {
					String propertyName = propertyNames[i];
					if (previousState != null && currentState != null) {
						if (isTraceable(entity, propertyName)) {
							
							// With both values present, a change is recorded only when equals
							// reports a difference: 5 to 5 records nothing, while 5 to 7 records
							// old "5" and new "7".
							if (previousState[i] != null && currentState[i] != null) {
								if (!currentState[i].equals(previousState[i])) {
									EntityPropertyChange propertyChange = new EntityPropertyChange();
									propertyChange.setAttribute(propertyName);
									propertyChange.setOldValue(format(previousState[i]));
									propertyChange.setNewValue(format(currentState[i]));
									entityChange.addPropertyChange(propertyChange);
								}
							} else if (previousState[i] != null && currentState[i] == null) {
								EntityPropertyChange propertyChange = new EntityPropertyChange();
								propertyChange.setAttribute(propertyName);
								propertyChange.setOldValue(format(previousState[i]));
								propertyChange.setNewValue(null);
								entityChange.addPropertyChange(propertyChange);							
							} else if (previousState[i] == null && currentState[i] != null) {
								EntityPropertyChange propertyChange = new EntityPropertyChange();
								propertyChange.setAttribute(propertyName);
								propertyChange.setOldValue(null);
								propertyChange.setNewValue(format(currentState[i]));
								entityChange.addPropertyChange(propertyChange);							
							}
						}
					} else {
						// no previous state available: record the current value with a marker
						if (isTraceable(entity, propertyName)) {
							EntityPropertyChange propertyChange = new EntityPropertyChange();
							propertyChange.setAttribute(propertyName);
							propertyChange.setOldValue("null ps");
							propertyChange.setNewValue(format(currentState[i]));
							entityChange.addPropertyChange(propertyChange);							
						}
						
					}
				}
				// Saved even when no traced property differs, so such an update still yields an
				// EntityChange with no property changes.
				saveEntityChange(entityChange);
			}
		}
		return false;
	}

	/**
	 * Returns true for Auditable objects because their AuditInfo slot in state is rewritten; for
	 * other objects it returns false.
	 */
	public boolean onSave(Object object, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		boolean changed = false;
		if (object instanceof Auditable){
			AuditInfo ai = ((Auditable) object).getAuditInfo();
			try {
				// Read once so that the create and update dates are equal on insert.
				long now = AuditingHibernateTransactionManager.getTimestamp().getTime();
				ai.setCreateDate(new Timestamp(now));
				ai.setUpdateDate(new Timestamp(now));
			} catch (Exception e) {
				log.error(e);
			}
			
			ai.setCreatedBy(SecuritySession.getUsername());
			ai.setUpdatedBy(SecuritySession.getUsername());
			// push the updated audit info into the state Hibernate will persist
			for(int i=0; i<types.length; i++){
				Type propertyType = types[i];
				// Every property whose mapped type returns AuditInfo gets the object's own
				// AuditInfo instance in its state slot.
				if (propertyType.getReturnedClass().equals(AuditInfo.class)) 
					state[i] = ai;						
			}
			changed = true;
		}
		
		
		if (object instanceof Entity) {
			Entity entity = (Entity)object;
			if (isTraceable(entity)) {
				EntityChange entityChange = getEntityChange(entity, "C");
				for (int i=0; i<propertyNames.length; i++) {
					String propertyName = propertyNames[i]; 
					if (isTraceable(entity, propertyName)) {
						EntityPropertyChange propertyChange = new EntityPropertyChange();
						propertyChange.setAttribute(propertyName);
						// "--" stands in for the old value on creation, while null old values in
						// updates mean the property was null.
						propertyChange.setOldValue("--");
						propertyChange.setNewValue(format(state[i]));
						entityChange.addPropertyChange(propertyChange);
					}
				}
				saveEntityChange(entityChange);
			}
		}
		return changed;
	}
	
	/**
	 * Records each traced property's last value as old and null as new; audit info is not touched
	 * on delete.
	 */
	public void onDelete(Object object, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		if (object instanceof Entity) {
			Entity entity = (Entity)object;
			if (isTraceable(entity)) {
				EntityChange entityChange = getEntityChange(entity, "D");
				for (int i=0; i<propertyNames.length; i++) {
					String propertyName = propertyNames[i]; 
					if (isTraceable(entity, propertyName)) {
						EntityPropertyChange propertyChange = new EntityPropertyChange();
						propertyChange.setAttribute(propertyName);
						propertyChange.setOldValue(format(state[i]));
						propertyChange.setNewValue(null);
						entityChange.addPropertyChange(propertyChange);
					}
				}
				saveEntityChange(entityChange);
			}
		}
	}
	
	
	/**
	 * A class counts as traced when its runtime class name is a key, even if the mapped set is
	 * null or empty.
	 */
	private boolean isTraceable(Entity entity) {
		return traceMap.containsKey(entity.getClass().getName());
	}
	
	/**
	 * A null or empty set traces no property; otherwise the exact property name must be in the
	 * set.
	 */
	private boolean isTraceable(Entity entity, String property) {
		boolean result = false;
		Set properties = (Set)traceMap.get(entity.getClass().getName());
		if (properties != null && !properties.isEmpty()) {
			result = properties.contains(property);
		}
		return result;
	}
	
	/**
	 * The transaction id, timestamp and user are not set here; addEntityChange fills them in.
	 */
	private EntityChange getEntityChange(Entity entity, String action) {
		EntityChange entityChange = new EntityChange();
		entityChange.setAction(action);
		entityChange.setEntityClass(entity.getClass().getName());
		entityChange.setEntityId(entity.getId());
		return entityChange;
	}
	
	/**
	 * Entities are rendered with toTraceString and other values with toString, then cut to 100
	 * characters by StringUtils.abbreviate: a 150-character text becomes its first 97 characters
	 * plus "...". Null stays null.
	 */
	private String format(Object obj) {
		String result = null;
		if (obj != null) {
			if (obj instanceof Entity) {
				result = ((Entity)obj).toTraceString();
			} else {
				result = obj.toString();
			}
			result = StringUtils.abbreviate(result, 100);
		}
		return result;
	}

	
	/**
	 * The manager drops the change when no transaction id is set on this thread.
	 */
	private void saveEntityChange(EntityChange change) {
		AuditingHibernateTransactionManager.addEntityChange(change);
	}
	
	public void afterTransactionBegin(Transaction tx) {
	}

	public void afterTransactionCompletion(Transaction tx) {
	}

	public void beforeTransactionCompletion(Transaction tx) {
	}
	public void onCollectionRecreate(Object collection, Serializable key) throws CallbackException {
	}

	public void onCollectionRemove(Object collection, Serializable key) throws CallbackException {
	}

	public void onCollectionUpdate(Object collection, Serializable key) throws CallbackException {
	}

	public void postFlush(Iterator iterator) {
	}

	public void preFlush(Iterator iterator) {
	}

	/**
	 * Returning null from these lookup methods, false from onLoad and the unchanged SQL from
	 * onPrepareStatement leaves Hibernate's default behaviour in place.
	 */
	public Boolean isTransient(Object object) {
		return null;
	}

	public int[] findDirty(Object object, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
		return null;
	}

	public Object instantiate(String entityName, EntityMode entityMode, Serializable id) throws CallbackException {
		return null;
	}
	
	public Object instantiate(Class clazz, Serializable id) throws CallbackException {
		return null;
	}

	public Boolean isUnsaved(Object object) {
		return null;
	}

	public String getEntityName(Object object) throws CallbackException {
		return null;
	}

	public Object getEntity(String entityName, Serializable id) throws CallbackException {
		return null;
	}
	
	public boolean onLoad(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		return false;
	}
	
	public String onPrepareStatement(String sql) {
		return sql;
	}
}
