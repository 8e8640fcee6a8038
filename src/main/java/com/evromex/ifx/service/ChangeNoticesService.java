/*
 * Declares the change notice operations a caller gets from the service: lookup lists,
 * single-entity reads, saves and deletes for change notices, categories and scopes, and template
 * access. Two searches take ChangeNoticeSearchParameters together with the caller's UserProfile.
 * Extending IPaginationService ties it to the framework's paging contract; searchChangeNotices
 * returns PageableResults while getTopChangeNotices returns a plain collection. Every method
 * declares ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.service.IPaginationService;
import com.evromex.ifx.persistence.param.ChangeNoticeSearchParameters;
import com.evromex.model.cn.Category;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.cn.NoticeTemplate;
import com.evromex.model.cn.NoticeTemplateTranslation;
import com.evromex.model.cn.Scope;
import com.evromex.model.security.UserProfile;

import java.util.Collection;

/**
 * Provides services for Change Notices
 *
 */
public interface ChangeNoticesService extends IPaginationService {
	/**
	 * The key string that names this service; CodeSetService and ContactDirectoryService declare
	 * their own keys the same way.
	 */
	String CONTEXT_KEY = "changeNoticesService";
	
	/**
	 * The lookup lists up to getCategories use raw Collection, so element types are not checked at
	 * compile time and callers must cast.
	 */
	public Collection getLocales() throws ApplicationException;
	
	public Collection getLanguages() throws ApplicationException;
	
	public Collection getPriorities() throws ApplicationException;
	
	public Collection getStatuses() throws ApplicationException;
	
	public Collection getScopes() throws ApplicationException;
	
	public Collection getSources() throws ApplicationException;
	
	public Collection getCategories() throws ApplicationException;
	
	public Collection<Category> getCategoriesByOrganization(Long organizationId) throws ApplicationException;
	
	public Collection getTemplates() throws ApplicationException;
	
	public boolean checkDuplicateSequenceNumber(String sequenceNumber, Long changeNoticeId) throws ApplicationException;
	
	public ChangeNotice getChangeNotice(Long id) throws ApplicationException;
	
	/**
	 * This overload takes a locale string as well as the id.
	 */
	public ChangeNotice getChangeNotice(Long id, String noteLocale) throws ApplicationException;
	
	public Category getCategory(Long id) throws ApplicationException;
	
	public Scope getScope(Long id) throws ApplicationException;
	
	public Category saveCategory(Category category) throws ApplicationException;
	
	public void deleteCategoy(Long categoryId) throws ApplicationException;
	
	public Scope saveScope(Scope scope) throws ApplicationException;
	
	public ChangeNotice saveChangeNotice(ChangeNotice changeNotice) throws ApplicationException;

	NoticeTemplate getTemplate(Long templateId) throws ApplicationException;

	NoticeTemplateTranslation getTemplateTranslation(Long templateId) throws ApplicationException;

	/**
	 * Despite its name, the second parameter takes a whole UserProfile, as searchChangeNotices
	 * does.
	 */
	public Collection<ChangeNotice> getTopChangeNotices(ChangeNoticeSearchParameters searchParams, UserProfile userProfileId) throws ApplicationException;

	public PageableResults searchChangeNotices(ChangeNoticeSearchParameters searchParams,
			UserProfile profile) throws ApplicationException;

	public void deleteChangeNotice(ChangeNotice changeNotice) throws ApplicationException;
}
