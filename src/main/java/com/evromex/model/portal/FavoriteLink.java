package com.evromex.model.portal;

/**
 * A link a user has saved among his favorites.
 */
public class FavoriteLink extends Link
{
}
