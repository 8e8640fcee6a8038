/*
 * Declares the generic entity operations. They cover saving an entity, loading one by class and
 * id, and listing all entities of a class or a sorted page of them. They also cover removing an
 * entity, storing lists of entity changes, and reading an entity's changes and its assembled
 * history. Failures surface as ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.model.Entity;
import com.evromex.model.EntityHistory;

import java.util.Collection;
import java.util.List;

public interface ModelService {

	public static final String CONTEXT_KEY = "modelService";
	
	public void save(Entity obj) throws ApplicationException;

	public Object getEntity(Class clazz, Long id) throws ApplicationException;

	public List getEntities(Class clazz) throws ApplicationException;

	public List getEntities(Class clzz, String sortBy, String sortType, int firstResult,int maxResult) throws ApplicationException;
	
	public void remove(Entity obj) throws ApplicationException;
	
	public void saveEntityChanges(List changes) throws ApplicationException;

	public Collection getEntityChanges(Entity obj) throws ApplicationException;

	public EntityHistory getEntityHistory(Entity entity) throws ApplicationException;

}
