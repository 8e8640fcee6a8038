/*
 * Declares the persistence operations for change notices and their reference data: categories,
 * notice templates and their translations, priorities, scopes and statuses. Categories can be
 * filtered by organization, or by organization together with a list of namespaces. A single notice
 * is found either by its id or by organization plus sequence number, and paged searches are driven
 * by a ChangeNoticeSearchParameters object. Every operation reports storage problems as
 * DataAccessException, and the pagination contract comes from IPaginationService.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.search.PageableResults;
import com.evromex.framework.service.IPaginationService;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.param.ChangeNoticeSearchParameters;
import com.evromex.model.cn.Category;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.cn.NoticeTemplate;
import com.evromex.model.cn.NoticeTemplateTranslation;
import com.evromex.model.cn.Priority;
import com.evromex.model.cn.Scope;
import com.evromex.model.cn.Status;

import java.util.Collection;

/**
 * ChangeNoticesDAO query definition for Change Notice client.
 */
public interface ChangeNoticesDAO extends IPaginationService
{
  public static final String CONTEXT_KEY = "changeNoticesDAO";

  /**
   * The raw Collection leaves the element type unstated, so callers cast the elements themselves.
   */
  public Collection getCategories() throws DataAccessException;

  public Collection<Category> getCategoriesByOrganizationAndNamespaces(Long organizationId,
                                                                       Collection<String> namespaceList)
      throws DataAccessException;

  public Collection<Category> getCategoriesByOrganization(Long organizationId) throws DataAccessException;

  /**
   * Like getCategories, this returns an untyped Collection.
   */
  public Collection getTemplates() throws DataAccessException;

  public Category getCategory(Long id) throws DataAccessException;

  public Category saveCategory(Category category) throws DataAccessException;

  /**
   * Returns one page of matching notices wrapped in PageableResults, not the whole result set.
   */
  public PageableResults<ChangeNotice> searchChangeNotices(ChangeNoticeSearchParameters searchParameters)
      throws DataAccessException;

  public boolean checkDuplicateSequenceNumber(String cnType, Long id) throws DataAccessException;

  public ChangeNotice getChangeNotice(Long id) throws DataAccessException;

  /**
   * Alternative lookup that uses the organization and the notice's sequence number string in place
   * of its id.
   */
  public ChangeNotice getChangeNotice(Long organizationId, String seqNumber) throws DataAccessException;

  public ChangeNotice saveChangeNotice(ChangeNotice changeNotice) throws DataAccessException;

  public Priority savePriority(Priority priority) throws DataAccessException;

  public Scope saveScope(Scope scope) throws DataAccessException;

  public Status saveStatus(Status status) throws DataAccessException;

  public NoticeTemplate getTemplate(Long templateId) throws DataAccessException;

  public NoticeTemplateTranslation getTemplateTranslation(Long templateTranslationId) throws DataAccessException;

  public void deleteChangeNotice(ChangeNotice changeNotice) throws DataAccessException;
}
