package com.evromex.changeNotice.ejb;

import com.evromex.changeNotice.ChangeNoticeHolder;
import com.evromex.changeNotice.ChangeNoticeSortOrder;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.service.IPaginationService;
import com.evromex.ifx.persistence.param.ChangeNoticeSearchParameters;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.cn.Priority;
import com.evromex.model.cn.Source;
import com.evromex.model.cn.Status;
import com.evromex.model.security.UserProfile;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ejb.Remote;

/**
 * Creates, edits, deletes and searches change notices, and mails the users they concern.
 */
@Remote
public interface RootChangeNoticeService extends IPaginationService
{
    /**
     * Returns a holder for a new notice of the organization, with today's effective date and the
     * drop-down lists filled.
     */
    public ChangeNoticeHolder createChangeNotice(Long orgId, Locale locale) throws ApplicationException;

    /**
     * Returns a holder for the stored notice with the given id, with the drop-down lists filled.
     */
    public ChangeNoticeHolder viewChangeNotice(Long id) throws ApplicationException;

    /** Copies a notice's values into a new holder. */
    public ChangeNoticeHolder getCnHolderFromChangeNotice(ChangeNotice notice);

    /**
     * Validates and stores the notice the holder describes, then notifies the users it concerns.
     */
    public ChangeNoticeHolder saveChangeNotice(ChangeNoticeHolder cnHolder) throws ApplicationException;

    /** Mails the users the holder's notice concerns, plus the given addresses. */
    public boolean sendEmailMessage(AppContext ac, ChangeNoticeHolder cnHolder, Set<String> emails,
            Map<String, String> params);

    public void deleteChangeNotice(Long id) throws ApplicationException;

    public PageableResults searchChangeNotices(ChangeNoticeSearchParameters params, UserProfile up)
            throws ApplicationException;

    /** True when the organization already has a notice with the sequence number. */
    public boolean checkDuplicateSequenceNumber(String seqnumber, Long orgId) throws ApplicationException;

    /** Returns the most recently updated notices the user may see. */
    public Collection<ChangeNotice> getRecentChangeNotices(ChangeNoticeSearchParameters params, UserProfile user)
            throws ApplicationException;

    public Collection<Status> listChangeNoticeStatuses() throws ApplicationException;

    public Collection<Priority> listChangeNoticePriorities() throws ApplicationException;

    public Collection<Source> listChangeNoticeSources() throws ApplicationException;

    public Collection<ChangeNoticeSortOrder> listChangeNoticeSortOrders() throws ApplicationException;

    public List getPaginatedData(AppContext appContext, Map params, Map sortParams) throws DAOException;
}
