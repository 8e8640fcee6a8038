/*
 * Declares the messaging operations. Three sendMessage overloads take an action id and differ only
 * in how recipients are given. A fourth takes ready e-mail addresses along with an AppContext.
 * saveMessage stores a MessageTemplate, and every operation may throw ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.messaging.MessageTemplate;
import com.evromex.model.security.UserProfile;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public interface MessageService {

	public void sendMessage( String actionId, UserProfile up, Map<String, String>params) throws ApplicationException;
	public void sendMessage( String actionId, Set<UserProfile> up, Map<String, String>params) throws ApplicationException;
	public void sendMessage( String actionId, Map<String, String> params) throws ApplicationException;
	
	public void saveMessage(MessageTemplate message) throws ApplicationException;
	
	public void sendMessage(AppContext ac, TreeSet<String> toEmails, Map<String, String>params) throws ApplicationException;
	
}
