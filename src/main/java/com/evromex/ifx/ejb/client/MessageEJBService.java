/*
 * Remote EJB contract for sending messages. The sendMessage overloads take a template code with
 * one recipient, a set of recipients or a recipient map, or an AppContext with a sorted recipient
 * set. addMessage takes a MessageTemplateDTO, and each method may throw ApplicationException.
 */
package com.evromex.ifx.ejb.client;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.model.AppContext;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.ejb.Remote;

@Remote
public interface MessageEJBService 
{
	public void sendMessage(String templateCode, String recipient, Map<String,String> params) throws ApplicationException;
	public void sendMessage(String templateCode, Set<String> recipients, Map<String,String> params) throws ApplicationException;
	public void sendMessage(String templateCode, Map<String,String> recipients) throws ApplicationException;
	public void addMessage(MessageTemplateDTO msgTemplateDTO) throws ApplicationException;
	public void sendMessage(AppContext applicationContext,TreeSet<String> recipients,Map<String,String> messageDTO) throws ApplicationException;
}
