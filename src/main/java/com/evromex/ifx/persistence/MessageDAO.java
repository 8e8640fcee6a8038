/*
 * Declares loading a message template by its code and saving a template, with both reporting
 * failure as DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.model.messaging.MessageTemplate;

public interface MessageDAO {

	public MessageTemplate loadMessage(String messageCode)
		throws DataAccessException;
	
	public void saveMessage(MessageTemplate message)
		throws DataAccessException;
	
}
