package com.evromex.ifx.model.messaging;

import com.evromex.model.BaseEntity;
import com.evromex.model.security.UserProfile;

/**
 * Links one user profile to a message user group, making the user a recipient of the group's
 * template.
 */
public class MessageUserGroupUser extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private MessageUserGroup messageUserGroup;
    private UserProfile userProfile;

    public MessageUserGroup getMessageUserGroup()
    {
        return messageUserGroup;
    }

    public void setMessageUserGroup(MessageUserGroup messageUserGroup)
    {
        this.messageUserGroup = messageUserGroup;
    }

    public UserProfile getUserProfile()
    {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile)
    {
        this.userProfile = userProfile;
    }
}
