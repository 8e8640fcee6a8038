/*
 * Declares a single operation that merges a template resource with a context map.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;

import java.util.Map;

public interface TemplateService {
    public String merge(String templateResourcePath, Map<String, ? extends Object> context) throws ApplicationException;
}
