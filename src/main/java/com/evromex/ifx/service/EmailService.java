/*
 * Contract for sending an email, with a subject and message text, from one sender address to a set
 * of recipient addresses; both operations take the same parameters.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;

import java.util.Set;

public interface EmailService{

	public abstract void sendEmail(Set<String> toEmails, String fromEmail, String emailSubject, String emailMessage) throws ApplicationException;

	public abstract void sendCNEmail(Set<String> toEmails, String fromEmail,String emailSubject, String emailMessage) throws ApplicationException;
	
}
