package com.evromex.model;

import java.util.Collection;

/**
 * An object whose attributes have translations into other locales.
 */
public interface Localizable<T>
{
    Collection<T> getTranslations();
}
