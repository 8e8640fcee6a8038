/*
 * Loads message templates by code through the named query messageTemplateByCode and saves them. A
 * HibernateException from a save becomes a DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.model.messaging.MessageTemplate;

import java.util.List;

import org.hibernate.HibernateException;

public class MessageDAOSpringHibernate extends BaseDAO implements MessageDAO {

	private static final String SELECT_MESSAGE_TEMPLATE_BY_CODE = "messageTemplateByCode";
	
	public MessageTemplate loadMessage(String templateCode) 
		throws DataAccessException {
		
		// The code is bound as STRING. Only the first matching template is returned, and no match
		// gives null.
		List<MessageTemplate> templates = this.findByNamedQuery(SELECT_MESSAGE_TEMPLATE_BY_CODE, templateCode, org.hibernate.Hibernate.STRING);
		
		if(templates.size() == 0)
			return null;
		else
			return templates.get(0);
	}

	public void saveMessage(MessageTemplate messageTemplate)
			throws DataAccessException {
		
		try {
			// A HibernateException is wrapped, so callers see only DataAccessException.
			this.saveOrUpdate(messageTemplate);
		}
		catch (HibernateException he) {
			throw new DataAccessException(he);
		}
		
	}
	
}
