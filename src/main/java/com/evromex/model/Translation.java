package com.evromex.model;

import java.util.Locale;

/**
 * One locale's values of a Localizable object's translated attributes.
 */
public interface Translation
{
    Locale getLocale();
}
