package com.evromex.framework.dao;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.persistence.BaseDAO;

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
            return getHibernateTemplate().get(entityClass, id);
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
     * Runs an HQL query for one page of its rows, with the paging rules of
     * BaseDAO.getPaginatedElements: params give the zero-based row offset (currentIndex) and the
     * page size (rowsPerPage), both as text. The returned list holds the page's rows followed by a
     * PageModel.
     */
    public List getPaginatedElements(final StringBuffer queryString, final Map params) throws DAOException
    {
        try
        {
            return (List)getHibernateTemplate().execute(new HibernateCallback()
            {
                public Object doInHibernate(Session session) throws HibernateException, SQLException
                {
                    return new BaseDAO().getPaginatedElements(session.createQuery(queryString.toString()), params);
                }
            });
        }
        catch (RuntimeException e)
        {
            throw new DAOException(e.getMessage(), e);
        }
    }
}
