/*
 * Forwards each entity operation to ModelDAO and turns its DataAccessException into
 * ApplicationException, so callers see one exception type. getEntityHistory is the only method
 * with logic of its own. It loads an entity's recorded changes and sorts them. It then wraps each
 * one in an EntityTransaction and adds it to a new EntityHistory, whose current state is the
 * entity passed in.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.ModelDAO;
import com.evromex.model.Entity;
import com.evromex.model.EntityChange;
import com.evromex.model.EntityHistory;
import com.evromex.model.EntityTransaction;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * @see com.evromex.ifx.service.ModelService
 */
public class ModelServiceImpl implements ModelService {

	private ModelDAO modelDAO;

	public ModelServiceImpl(ModelDAO modelDAO) {
		this.modelDAO = modelDAO;
	}
	
	public void save(Entity entity) throws ApplicationException{
		try {
			modelDAO.save(entity);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}

	public Object getEntity(Class clazz, Long id) throws ApplicationException{
		
		try {
			// ModelDAO.get takes the id first and the class second, the reverse of this method's
			// parameters.
			return modelDAO.get(id, clazz);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}

	public List getEntities(Class clazz) throws ApplicationException{
		
		try {
			return modelDAO.getAll(clazz);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public List getEntities(Class clzz, String sortBy, String sortType, int firstResult,int maxResult) throws ApplicationException{
		
		try {
			// The paging and sorting arguments pass through unchanged; this layer checks none of
			// them.
			return modelDAO.getSortableValues(clzz, sortBy, sortType, firstResult, maxResult);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public void remove(Entity obj) throws ApplicationException{
		
		try {
			modelDAO.delete(obj);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}

	public void saveEntityChanges(List changes) throws ApplicationException{
		
		try {
			modelDAO.saveEntityChanges(changes);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	public Collection getEntityChanges(Entity entity) throws ApplicationException{
		
		try {
			// The DAO's getTransactions supplies the changes, and getEntityHistory relies on its
			// elements being EntityChange instances when it copies them into a typed TreeSet.
			return modelDAO.getTransactions(entity);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * This overload is not declared in ModelService, so loading changes by transaction id needs a
	 * reference typed as ModelServiceImpl.
	 */
	public Collection getEntityChanges(String transactionID) throws ApplicationException{
		
		try {
			return modelDAO.getEntityChanges(transactionID);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}

	//Get audit trail for the entity
	public EntityHistory getEntityHistory(Entity entity) throws ApplicationException{
		EntityHistory entityHistory = new EntityHistory();
		entityHistory.setCurrentState(entity);
		//To get the entity's audit information
		Set<EntityChange> entityChanges = new TreeSet<EntityChange>(getEntityChanges(entity));
		// The TreeSet orders changes by EntityChange's own comparison, so transactions enter the
		// history in that order. If two changes compare equal, only one of them remains.
		Iterator<EntityChange> iterator = entityChanges.iterator();
		while(iterator.hasNext()) {
			EntityChange entityChange = iterator.next();
			//One transaction per entity change
			EntityTransaction entityTransaction = new EntityTransaction();
			// Id, timestamp and username are all copied from the change, so each history
			// transaction mirrors exactly one change.
			entityTransaction.setId(entityChange.getTransactionId());
			entityTransaction.setTimestamp(entityChange.getTimestamp());
			entityTransaction.setUsername(entityChange.getUsername());
			entityTransaction.setEntityChange(entityChange);
			//To add transaction information to Entity History
			entityHistory.addTransaction(entityTransaction);
		}
		return entityHistory;
	}
}
