/*
 * Exposes messaging as a stateless EJB whose three services are injected by Spring through the
 * autowiring interceptor. Each sendMessage variant turns what the caller passes into what
 * MessageService expects: usernames are resolved to UserProfile objects through SecurityService,
 * and an unknown name aborts the call with ObjectDoesNotExist. addMessage builds a new
 * MessageTemplate entity from a DTO, resolving translation locales through GeographicService and
 * group members through SecurityService, and then hands the finished template to
 * MessageService.saveMessage. No state is kept between calls beyond the injected services.
 */
package com.evromex.ifx.ejb.service;

import com.evromex.exception.ObjectDoesNotExist;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.ejb.client.MessageEJBService;
import com.evromex.ifx.ejb.client.MessageTemplateDTO;
import com.evromex.ifx.model.messaging.MessageTemplate;
import com.evromex.ifx.model.messaging.MessageTemplateTranslation;
import com.evromex.ifx.model.messaging.MessageUserGroup;
import com.evromex.ifx.service.GeographicService;
import com.evromex.ifx.service.MessageService;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.security.UserProfile;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(name="MessageEJB")
@Interceptors(SpringBeanAutowiringInterceptor.class)
public class MessageEJB implements MessageEJBService
{
    @Autowired MessageService   messageService;
    @Autowired SecurityService      securityService;
    @Autowired GeographicService    geoService;

    public void sendMessage(String templateCode,
                            String username,
                            Map<String, String> params) throws ApplicationException
    {
        // A null profile means the username is unknown, so the call throws instead of sending to
        // nobody.
        UserProfile userProfile = securityService.getUserProfile(username);
        if(userProfile != null)
        {
            messageService.sendMessage(templateCode, userProfile, params);
        }
        else
        {
            throw new ObjectDoesNotExist(UserProfile.class, username);
        }
    }

    public void sendMessage(String templateCode,
                            Set<String> usernames,
                            Map<String, String> params) throws ApplicationException
    {
        // Every name is resolved before anything is sent, so one unknown name stops the whole
        // batch and no recipient gets the message. An empty set passes an empty profile set on to
        // the service.
        HashSet<UserProfile> userProfiles = new HashSet<UserProfile>(usernames.size());
        for(String username : usernames)
        {
            UserProfile userProfile = securityService.getUserProfile(username);
            if(userProfile != null)
            {
                userProfiles.add(userProfile);
            }
            else
            {
                throw new ObjectDoesNotExist(UserProfile.class, username);
            }
        }
        messageService.sendMessage(templateCode, userProfiles, params);
    }

    public void sendMessage(String templateCode, Map<String, String> params) throws ApplicationException
    {
        // No recipients are given here, so choosing them is left entirely to MessageService.
        messageService.sendMessage(templateCode, params);
    }

    public void addMessage(MessageTemplateDTO messageTemplateDTO)
        throws ApplicationException
    {
        // Only new templates are accepted: a DTO that already carries an id is rejected before any
        // entity is built.
        if(messageTemplateDTO.getId() != null)
        {
            throw new ApplicationException("Can't handle existing message templates yet");
        }
        MessageTemplate messageTemplate = new MessageTemplate();
        messageTemplate.setText(messageTemplateDTO.getText());
        messageTemplate.setSubject(messageTemplateDTO.getSubject());
        messageTemplate.setCode(messageTemplateDTO.getCode());
        messageTemplate.setSender(messageTemplateDTO.getSender());

        for (MessageTemplateDTO.Translation transDto : messageTemplateDTO.getTranslations())
        {
            // Add a translation to the message template
            MessageTemplateTranslation trans = new MessageTemplateTranslation();
            // The DTO carries only a locale id, so the locale entity is fetched here before it is
            // attached to the translation.
            LocaleWrapper locale = 
            geoService.getLocaleWrapper(transDto.localeId);
            trans.setLocaleWrapper(locale);
            trans.setText(transDto.text);
            trans.setSubject(transDto.subject);
            messageTemplate.addTranslation(trans);
        }
        for (MessageTemplateDTO.UserGroup userGroupDto : messageTemplateDTO.getUsergroups())
        {
            MessageUserGroup usergroup = new MessageUserGroup();
            // A missing default flag is stored as FALSE, so the group never holds a null flag.
            if (userGroupDto.defaultgroup == null)
            {
                usergroup.setDefaultGroup(Boolean.FALSE);
            }
            else
            {
                usergroup.setDefaultGroup(userGroupDto.defaultgroup);
            }
            usergroup.setParams(userGroupDto.params);
            {
                for (String username : userGroupDto.usernames)
                {
                    // As in sendMessage, an unknown member aborts the call, and because
                    // saveMessage runs last, nothing is saved.
                    UserProfile up = securityService.getUserProfile(username);
                    if (up == null)
                    {
                        throw new ObjectDoesNotExist(UserProfile.class, username);
                    }
                    usergroup.addUser(up);
                }
            }
            messageTemplate.addMessageUserGroup(usergroup);
        }
        messageService.saveMessage(messageTemplate);
    }


    public void sendMessage(com.evromex.framework.model.AppContext ac, TreeSet<java.lang.String> emailAdresses, java.util.Map<java.lang.String,java.lang.String> params) throws ApplicationException
    {
        // The recipients are passed through as raw email addresses, with no profile lookup.
        messageService.sendMessage(ac, emailAdresses, params);
    }
}
