/*
 * Sends e-mail through the Spring MailSender given to the constructor, in two forms: a plain-text
 * message addressed with To, and a UTF-8 MIME message whose recipients all go in Bcc and whose
 * body is sent as HTML. Both methods log every message part at debug level, copy the recipient set
 * into an array and turn a Spring MailException into an ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;

import java.util.Set;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.mail.MailException;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.mail.javamail.MimeMessagePreparator;

public class EmailServiceSpringImpl implements EmailService {
	
	private MailSender mailSender;
	/**
	 * Assigned on each sendCNEmail call from a cast of mailSender; sendEmail never reads it.
	 */
	private JavaMailSender javamailSender;
	
	private Log LOG = LogFactory.getLog(getClass());
	
	public EmailServiceSpringImpl(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	@Override
	public void sendEmail(Set<String> toEmails, String fromEmail, String subject, String message) throws ApplicationException {
		
		LOG.debug("--SENDING EMAIL--");
		LOG.debug("TO:" + toEmails);
		LOG.debug("FROM: " + fromEmail);
		LOG.debug("SUBJECT:" + subject);
		LOG.debug("MESSAGE:" + message);
		
		SimpleMailMessage  mailMessage = new SimpleMailMessage();
		// The set is copied into an array in its iteration order; an empty set gives an empty To
		// list, and a null set throws NullPointerException on this line.
		String[] toAddresses = new String[toEmails.size()];
		toAddresses = toEmails.toArray(toAddresses);
		mailMessage.setTo(toAddresses);
		mailMessage.setFrom(fromEmail);
		mailMessage.setSubject(subject);
		mailMessage.setText(message);
			
		try {
			this.mailSender.send(mailMessage);
		} catch (MailException me) {
			throw new ApplicationException(me);
		}

	}
	@Override
	public void sendCNEmail(Set<String> toEmails, final String fromEmail, final String subject, final String message) throws ApplicationException {

        LOG.debug("--SENDING EMAIL--");
        LOG.debug("TO:" + toEmails);
        LOG.debug("FROM: " + fromEmail);
        LOG.debug("SUBJECT:" + subject);
        LOG.debug("MESSAGE:" + message);

        // Final so the anonymous preparator below can read it; the preparator runs during send,
        // inside the try.
        final String[] toAddresses = toEmails.toArray(new String[toEmails.size()]);
        
        try {
            // The cast needs the injected sender to be a JavaMailSender; a plain MailSender makes
            // it throw ClassCastException, which the MailException handler does not catch.
            javamailSender = (JavaMailSender) this.mailSender;
              javamailSender.send(new MimeMessagePreparator() {                   
                    public void prepare(MimeMessage mimeMessage) throws MessagingException {  
                        // true asks for a multipart message and UTF-8 sets the encoding; setBcc
                        // keeps recipients hidden from each other, and setText with true marks the
                        // body as HTML.
                        MimeMessageHelper messagecont = new MimeMessageHelper(mimeMessage, true, "UTF-8");  
                        messagecont.setFrom(fromEmail);     
                        messagecont.setBcc(toAddresses);     
                        messagecont.setSubject(subject);      
                        messagecont.setText(message, true);  
                    }   
                }  
                );
        } catch (MailException me) {
            throw new ApplicationException(me);
        }
    }
}
