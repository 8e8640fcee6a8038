package com.evromex.framework.service;

import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;

import java.util.List;
import java.util.Map;

/**
 * A service that suggests entries for a field from the characters typed so far.
 */
public interface AutoSuggest
{
    List<AutoSuggestData> getSuggestions(AppContext appContext, String key, Map<String, String> params);
}
