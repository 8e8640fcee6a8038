/*
 * Turns a stored MessageTemplate, looked up by action id, into an e-mail. Recipients from the
 * caller and from the template are merged into one username-ordered set, and a locale they all
 * share picks the translated subject and text. TemplateService fills both from the parameters, and
 * EmailService sends to the recipients' addresses. The action id "newChangeNotice" goes to
 * EmailService.sendCNEmail and every other id goes to sendEmail. The AppContext overload skips
 * templates and sends the parameter values as they are.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.messaging.MessageTemplate;
import com.evromex.ifx.persistence.MessageDAO;
import com.evromex.model.security.UserProfile;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessageServiceImpl implements MessageService {

	private EmailService emailService;
	private MessageDAO messageDAO;
	private TemplateService templateService;

	private Log LOG = LogFactory.getLog(getClass());
	
	/**
	 * Orders profiles by username and puts nulls last. A TreeSet built on it keeps only one
	 * profile per username, so a user named both by the caller and by the template gets one mail.
	 */
	public static class UsernameComparator implements Comparator<UserProfile>, Serializable{
		private static final long serialVersionUID = 1L;
		public int compare(UserProfile o1, UserProfile o2) {
			if ((o1 == null) && (o2 == null)) {
				return 0;
			} else if (o1 == null) {
				return 1;
			} else if (o2 == null) {
				return -1;
			} else {
				return o1.getUsername().compareTo(o2.getUsername());
			}
		}
		
	}
	
	public MessageServiceImpl(MessageDAO messageDAO,
			EmailService emailService, TemplateService templateService) {
		this.emailService = emailService;
		this.messageDAO = messageDAO;
		this.templateService = templateService;
	}

	private void sendMessage(Set<UserProfile> to, String from, String subject, String text, MessageTemplate.Type type) throws ApplicationException {
		
		// Only have email type currently
		sendEmail(to, from, subject, text);
	}
	
	private void sendCNMessage(Set<UserProfile> to, String from, String subject, String text, MessageTemplate.Type type) throws ApplicationException {
		
		// Only have email type currently
		sendCNEmail(to, from, subject, text);

	}

	/**
	 * Gathers each recipient's e-mail address, skipping nulls, into a TreeSet, so duplicate
	 * addresses collapse and the list is sorted before EmailService.sendEmail receives it.
	 */
	private void sendEmail(Set<UserProfile> to, String from, String subject, String text) throws ApplicationException {
		TreeSet<String> toEmails = new TreeSet<String>();
		LOG.debug("sendEmail");
		Iterator<UserProfile> i = to.iterator();
		while (i.hasNext()) {
			UserProfile up = i.next();
			if (up.getPerson().getEmailAddress() != null) {
				toEmails.add(up.getPerson().getEmailAddress());
			}
		}
		emailService.sendEmail(toEmails, from, subject, text);
	}
	
	/**
	 * Sends to the given addresses with no template or merge step. Sender, subject and body come
	 * from the "from", "subject" and "message" keys of params, and a missing key is passed on as
	 * null. The AppContext argument is not read.
	 */
	public void sendMessage(AppContext ac, TreeSet<String> toEmails, Map<String, String>params) throws ApplicationException {
		
		String from = params.get("from");
		String subject = params.get("subject");
		String text = params.get("message");
		
		emailService.sendCNEmail(toEmails, from, subject, text);
	}
	
	/**
	 * Gathers addresses the same way as sendEmail but hands them to EmailService.sendCNEmail.
	 */
	private void sendCNEmail(Set<UserProfile> to, String from, String subject, String text) throws ApplicationException {
		TreeSet<String> toEmails = new TreeSet<String>();
		LOG.debug("sendEmail");
		Iterator<UserProfile> i = to.iterator();
		while (i.hasNext()) {
			UserProfile up = i.next();
			if (up.getPerson().getEmailAddress() != null) {
				toEmails.add(up.getPerson().getEmailAddress());
			}
		}
		emailService.sendCNEmail(toEmails, from, subject, text);
	}

	
	/**
	 * Returns the most specific locale that every profile agrees on. It returns null if the set is
	 * empty, if any profile has no locale, or if the languages differ. Country and variant drop
	 * out as soon as one profile disagrees. For example, en_US with en_GB clears the country and
	 * returns Locale("en"), while en_US with fr returns null.
	 */
	public Locale findCommonLocale(Set<UserProfile> to) {
		String lang = null;
		String country = null;
		String variant =null;
		Iterator<UserProfile> i = to.iterator();
		while (i.hasNext()) {
			UserProfile up = i.next();
			Locale locale = up.getLocale();
			if (locale == null)
				return null;
			if (lang == null) {
				lang = locale.getLanguage();
				country = locale.getCountry();
				variant = locale.getVariant();
			} else {
				if (!lang.equals(locale.getLanguage())){
					return null;
				} else if (country != null){
					if (!country.equals(locale.getCountry())) {
						country = null;
					} else if (variant != null) {
						if (!variant.equals(locale.getVariant()))
							variant = null;
					}
				}
			}
		}
		if (lang != null) {
			if (country != null) {
				if (variant != null) {
					return new Locale(lang, country, variant);
				} else {
					return new Locale(lang, country);
				}
			} else {
				return new Locale(lang);
			}
		} else return null;
	}
	
	public void sendMessage(String actionId, UserProfile up, Map<String,String> params) throws ApplicationException{
		sendMessage(actionId, Collections.singleton(up), params);
	}

	/**
	 * Recipients then come only from the template's getUserProfiles(params).
	 */
	public void sendMessage(String actionId, Map<String,String> params) throws ApplicationException{
		sendMessage(actionId, Collections.emptySet(), params);
	}

	
	public void sendMessage(String actionId, Set<UserProfile> toUsers, Map<String,String> params) throws ApplicationException{
		MessageTemplate message = messageDAO.loadMessage(actionId);
		LOG.debug("send Message");
		Set<UserProfile> to = new TreeSet<UserProfile>(new UsernameComparator());
		to.addAll(toUsers);
		// The template can add recipients derived from params. When a username clashes, the
		// profile from toUsers is kept, because TreeSet.add does not replace an element it already
		// holds.
		to.addAll(message.getUserProfiles(params));
		Map<String, Object> allParams = new HashMap<String, Object>();
		if (params != null) {
			allParams.putAll(params);
		}
		if (to != null) {
			allParams.put("to-users", to);
			// "to-users" is always put in the merge parameters, but "to-user" is added only when
			// there is exactly one recipient.
			if (to.size() == 1){
				allParams.put("to-user", to.iterator().next());
			}
		}
		if (to.size() > 0) {
			Locale mailLocale = findCommonLocale(to);
			if (LOG.isDebugEnabled()){
				LOG.debug("Locale = " + mailLocale);
				LOG.debug("No of to users " + to.size());
			}
			String subject;
			String messageText;
			// With no shared language, or when some recipient has no locale, the template's
			// default subject and text are used.
			if (mailLocale == null) {
				subject = message.getSubject();
				messageText = message.getText();
			} else {
				subject = message.getSubjectTranslation(mailLocale);
				messageText = message.getTextTranslation(mailLocale);
			}
			subject  = templateService.merge(subject, allParams);
			messageText = templateService.merge(messageText, allParams);
			//New Change Notice trying to distinguish between diff type of message.
			if (actionId.equals("newChangeNotice")){//for New Change Notice
				sendCNMessage(to, message.getSender(), subject, messageText, message.getType());
			}
			else{
				sendMessage(to, message.getSender(), subject, messageText, message.getType());
			}
		} else {
			LOG.info("No-one to send message too");
		}
	}
	
	public void saveMessage(MessageTemplate message) throws ApplicationException {
		messageDAO.saveMessage(message);
	}
	
}
