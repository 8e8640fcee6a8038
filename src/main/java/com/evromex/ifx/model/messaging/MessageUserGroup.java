package com.evromex.ifx.model.messaging;

import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.security.UserProfile;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A set of recipients for a template. It is chosen when its params match the caller's params, or
 * used as the fallback when flagged default.
 */
public class MessageUserGroup extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;
    
    private Long id;
    private Map<String, String> params;
    private Set<MessageUserGroupUser> userGroupUsers; 
    private MessageTemplate messageTemplate;
    private Boolean defaultGroup = Boolean.FALSE;
    
    public Long getId()
    {
        return id;
    }
    public void setId(Long id)
    {
        this.id = id;
    }
    public MessageTemplate getMessageTemplate()
    {
        return messageTemplate;
    }
    public void setMessageTemplate(MessageTemplate messageTemplate)
    {
        this.messageTemplate = messageTemplate;
    }
    public Map<String, String> getParams()
    {
        return params;
    }
    public void setParams(Map<String, String> params)
    {
        this.params = params;
    }
    
    public Boolean getDefaultGroup()
    {
        return defaultGroup;
    }
    public void setDefaultGroup(Boolean defaultGroup)
    {
        this.defaultGroup = defaultGroup;
    }
    public Set<MessageUserGroupUser> getUserGroupUsers()
    {
        return userGroupUsers;
    }
    public void setUserGroupUsers(Set<MessageUserGroupUser> userGroupUsers)
    {
        this.userGroupUsers = userGroupUsers;
    }
    
    public Set<UserProfile> getUsers()
    {
        // Throws if userGroupUsers is null; unlike addUser, this method does not create the set.
        Set<UserProfile> users = new HashSet<UserProfile>(userGroupUsers.size());
        for (MessageUserGroupUser ugu : userGroupUsers)
        {
            users.add(ugu.getUserProfile());
        }
        
        // Returns a read-only snapshot, and profiles that are equal to each other collapse into
        // one entry.
        return Collections.unmodifiableSet(users);
    }
    public void addUser(UserProfile user)
    {
        if (this.userGroupUsers == null)
            this.userGroupUsers = new HashSet<MessageUserGroupUser>();
        
        MessageUserGroupUser mugu = new MessageUserGroupUser();
        mugu.setMessageUserGroup(this);
        mugu.setUserProfile(user);
        this.userGroupUsers.add(mugu);
    }

    
    /**
     * Every group param must appear in inParams with an equal value, and extra keys in inParams
     * are ignored. For example, group {region=EU} matches {region=EU, lang=en} but not {region=US}
     * or {lang=en}.
     */
    public boolean doesMatchParams(Map<String, String> inParams)
    {
        // if this group does not have any params then return true
        // if the params are there then continue
        if ((params == null) || (params.isEmpty()))
            return true;
        
        // if the group has parameters and the incoming parameters
        // are null then this does not match so it returns false
        if (inParams == null)
            return false;
        
        // check the values of the group parameters to the in parameter
        // values
        // if any of them do not match, that this template message does 
        // not match the passed in paramaters, return false
        // so that another test can be done for another one
        for (Map.Entry<String, String> value : params.entrySet())
        {
            if (!inParams.containsKey(value.getKey()))
                return false;
            
            // A null value stored in the group params throws here.
            if (!value.getValue().equals(inParams.get(value.getKey())))
                return false;
        }
        
        // the group parameters and the in parameters match
        return true;
    }

}
