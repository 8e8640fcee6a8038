/*
 * Declares generic entity persistence: saving, getting by id and class, lookup through a named
 * query, deleting, listing and sorted listing per class. It also covers saving a list of changes
 * and reading transactions and entity changes. Every method declares DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.Entity;

import java.util.Collection;
import java.util.List;

public interface ModelDAO {

	public Entity save(Entity entity)
	throws DataAccessException;
	
	public Entity get(Long id, Class clazz) 
	throws DataAccessException;
	
	/**
	 * The entity id is passed as a String here, while get takes a Long.
	 */
	public Entity findEntityByNamedQuery(String namedQuery, String entityId) 
	throws DataAccessException;
	
	public Entity delete(Entity entity)
	throws DataAccessException;
	
	public List<Entity> getAll(Class clazz) 
	throws DataAccessException;
	
	public List<Entity> getSortableValues(Class clazz, String key, String value, int pEntityType, int pSortOrder)
	throws DataAccessException;
	
	public void saveEntityChanges(List values) 
	throws DataAccessException;
	
	public Collection getTransactions(Entity entity)
	throws DataAccessException;
	
	public Collection getEntityChanges(String transactionId)
	throws DataAccessException;
	
	/**
	 * Takes any Object rather than an Entity.
	 */
	public void fetch(Object entity) 
	throws DataAccessException;
}
