/*
 * Marker interface that gives customer-material search the AutoSuggest contract without adding
 * methods.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.service.AutoSuggest;

public interface CustomerMaterialSearchService extends AutoSuggest {
	 
}
