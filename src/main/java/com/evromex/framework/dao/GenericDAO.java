package com.evromex.framework.dao;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.PageModel;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.type.Type;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base of the master-data DAOs. Every call runs on the Hibernate session of the DAO's session
 * factory, the one bound to the current transaction where there is one, and a failure comes back
 * as a DAOException.
 */
public class GenericDAO extends HibernateDaoSupport
{
    protected static final Logger logger = Logger.getLogger(GenericDAO.class);

    private static final String CURRENT_INDEX = "currentIndex";
    private static final String ROWS_PER_PAGE = "rowsPerPage";

    /**
     * Runs an HQL query.
     */
    public List find(AppContext appContext, String queryString) throws DAOException
    {
        try
        {
            return getHibernateTemplate().find(queryString);
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    /**
     * Runs an HQL query whose positional parameters take the values of paramList, each bound with
     * the Hibernate type at the same place in typeList.
     */
    public List findByParameterizedQuery(AppContext appContext, final String queryString,
            final List paramList, final List typeList) throws DAOException
    {
        try
        {
            return (List)getHibernateTemplate().execute(new HibernateCallback()
            {
                public Object doInHibernate(Session session) throws HibernateException, SQLException
                {
                    Query query = session.createQuery(queryString);
                    for (int i = 0; paramList != null && i < paramList.size(); i++)
                    {
                        query.setParameter(i, paramList.get(i), (Type)typeList.get(i));
                    }
                    return query.list();
                }
            });
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    public List findByCriteria(AppContext appContext, DetachedCriteria criteria) throws DAOException
    {
        try
        {
            return getHibernateTemplate().findByCriteria(criteria);
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    /**
     * @return the entity of that class with that id, or null where there is none.
     */
    public <T> T findById(AppContext appContext, Class<T> entityClass, Serializable id) throws DAOException
    {
        try
        {
            return (T)getHibernateTemplate().get(entityClass, id);
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    /**
     * Runs a native SQL query: each row comes back as an Object[], or as the value itself where
     * the query selects one column.
     */
    public List createSQLQuery(AppContext appContext, final String sql) throws DAOException
    {
        try
        {
            return (List)getHibernateTemplate().execute(new HibernateCallback()
            {
                public Object doInHibernate(Session session) throws HibernateException, SQLException
                {
                    return session.createSQLQuery(sql).list();
                }
            });
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    public void create(AppContext appContext, Object entity) throws DAOException
    {
        try
        {
            getHibernateTemplate().save(entity);
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    public void update(AppContext appContext, Object entity) throws DAOException
    {
        try
        {
            getHibernateTemplate().update(entity);
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    public Object merge(AppContext appContext, Object entity) throws DAOException
    {
        try
        {
            return getHibernateTemplate().merge(entity);
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    public void delete(AppContext appContext, Object entity) throws DAOException
    {
        try
        {
            getHibernateTemplate().delete(entity);
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }

    /**
     * Runs an HQL query for one page of its rows. params give the zero-based row offset
     * (currentIndex) and the page size (rowsPerPage), both as text; a missing or non-positive
     * size takes the default. The returned list holds the page's rows followed by a PageModel with
     * the total row count, the page number (offset / size) and the page size. An offset past the
     * end gives no rows.
     */
    public List getPaginatedElements(final StringBuffer queryString, Map params) throws DAOException
    {
        String currentIndex = (String)params.get(CURRENT_INDEX);
        String numOfRows = (String)params.get(ROWS_PER_PAGE);
        int index = 0;
        int size = 0;
        if (currentIndex != null && currentIndex.trim().length() > 0)
        {
            index = Integer.parseInt(currentIndex.trim());
        }
        if (numOfRows != null && numOfRows.trim().length() > 0)
        {
            size = Integer.parseInt(numOfRows.trim());
        }
        if (size <= 0)
        {
            size = PageModel.getDefaultPageSize();
        }
        final PageModel pageModel = new PageModel();
        pageModel.setCurrentPageNumber(index / size);
        pageModel.setNumOfRecords(size);
        final int pageSize = size;
        final int firstIndex = index;
        try
        {
            return (List)getHibernateTemplate().execute(new HibernateCallback()
            {
                public Object doInHibernate(Session session) throws HibernateException, SQLException
                {
                    Query query = session.createQuery(queryString.toString());
                    pageModel.setTotalElements(query.list().size());
                    int first = Math.min(firstIndex, pageModel.getTotalElements());
                    List page = query.setFirstResult(first).setMaxResults(pageSize).list();
                    page.add(pageModel);
                    return page;
                }
            });
        }
        catch (DataAccessException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }
}
