package com.evromex.model.portal;

/**
 * A link an administrator publishes to a chosen set of users.
 */
public class UserLink extends Link
{
}
