package com.evromex.framework.service;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;

import java.util.List;
import java.util.Map;

/**
 * A service or DAO that returns one page of its results at a time. The params name the page
 * (currentIndex, rowsPerPage) and the filters; sortParams name the sort column and order. The
 * returned list ends with a PageModel.
 */
public interface IPaginationService
{
    List getPaginatedData(AppContext appContext, Map params, Map sortParams) throws DAOException;
}
