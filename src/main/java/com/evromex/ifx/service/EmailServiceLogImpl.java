/*
 * Implements the email contract by writing the recipients, sender, subject and body to the class
 * logger at info level. No mail is sent, and both methods log identical lines.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;

import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EmailServiceLogImpl implements EmailService{

	private Log LOG = LogFactory.getLog(getClass());
	
	public EmailServiceLogImpl(){
	}

	@Override
	public void sendEmail(Set<String> toEmails, String fromEmail,
			String subject, String message) throws ApplicationException {
		LOG.info("--SENDING EMAIL--");
		LOG.info("TO:"+toEmails);
		LOG.info("FROM: "+fromEmail);
		LOG.info("SUBJECT:"+subject);
		LOG.info("MESSAGE:"+message);	
	}

	@Override
	public void sendCNEmail(Set<String> toEmails, String fromEmail,
			String subject, String message) throws ApplicationException {
		// Produces the same output as sendEmail, so the log does not show which of the two methods
		// was called.
		LOG.info("--SENDING EMAIL--");
		LOG.info("TO:"+toEmails);
		LOG.info("FROM: "+fromEmail);
		LOG.info("SUBJECT:"+subject);
		LOG.info("MESSAGE:"+message);
	}
}
