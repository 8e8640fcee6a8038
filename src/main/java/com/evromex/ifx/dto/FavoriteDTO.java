/*
 * Link data extended with the id of a user profile, and marked Serializable.
 */
package com.evromex.ifx.dto;

import java.io.Serializable;

public class FavoriteDTO extends LinkDTO implements Serializable
{
	private Long userProfileId;

	public Long getUserProfileId()
	{
		return userProfileId;
	}

	public void setUserProfileId(Long userProfileId)
	{
		this.userProfileId = userProfileId;
	}
}
