/*
 * Wraps Hibernate session work for the model layer and turns every caught HibernateException into
 * a DataAccessException. Each operation first asks getSession for the session bound to the current
 * Spring transaction, or for a newly opened one. The find, findByNamedQuery and batchUpdate
 * overloads all reduce to one pattern: bind values to positional parameters, typed where a
 * matching non-null Type is given. Paging is done two ways. searchObjects and the Query form of
 * getPaginatedElements limit rows in the database. loadAll with sorting and the Criteria form load
 * the full list and cut it in memory through page(). Both getPaginatedElements forms append a
 * PageModel as the last list element.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.model.PageModel;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.AbstractParams;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.framework.persistence.PageableResultsImpl;
import com.evromex.model.Entity;
import com.evromex.model.EntityChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.collections.comparators.ReverseComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class BaseDAO implements ModelDAO
{

    private static Log logger = LogFactory.getLog(BaseDAO.class);

    /**
     * Keys read from the params map of getPaginatedElements; their values must be decimal strings
     * or Integer.parseInt throws.
     */
    private static final String CURRENT_INDEX = "currentIndex";
    private static final String ROWS_PER_PAGE = "rowsPerPage";

    public static final ThreadLocal local = new ThreadLocal();

    private SessionFactory sessionFactory;

    public BaseDAO()
    {
    }

    public SessionFactory getSessionFactory()
    {
        return sessionFactory;
    }

    public void setSessionFactory(SessionFactory sessionFactory)
    {
        this.sessionFactory = sessionFactory;
    }

    /**
     * Returns the session that the other methods run on, so it decides whether work joins an
     * existing transaction.
     */
    public Session getSession()
    {
        SessionFactory sessionFactory = getSessionFactory();

        Session session = null;
        // A session factory registered with TransactionSynchronizationManager means a transaction
        // already holds a session, and getCurrentSession hands back that one.
        if (!TransactionSynchronizationManager.hasResource(sessionFactory))
        {
            try
            {
                // allowCreate is true, so a new session may be opened when none is bound; an
                // IllegalStateException from this call falls back to the factory's current
                // session.
                session = SessionFactoryUtils.getSession(sessionFactory, true);
            }
            catch (IllegalStateException ise)
            {
                session = sessionFactory.getCurrentSession();
            }
        }
        else
        {
            session = sessionFactory.getCurrentSession();
        }

        return session;
    }

    public void refresh(Object entity)
    {
        try
        {
            getSession().refresh(entity);
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public void flush() throws DataAccessException
    {
        try
        {
            getSession().flush();
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public Serializable save(Object entity) throws DataAccessException
    {
        try
        {
            return getSession().save(entity);
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public void saveOrUpdate(Object entity)
    {
        try
        {
            getSession().saveOrUpdate(entity);
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    /**
     * Uses Session.get, so a missing row yields null rather than a proxy or an exception.
     */
    public <T> T load(Class<T> entityClass, Long id)
    {
        try
        {
            return (T)getSession().get(entityClass, id);
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public <T> List<T> loadAll(Class<T> entityClass)
    {
        try
        {
            Criteria criteria = getSession().createCriteria(entityClass);
            return criteria.list();
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public <T> List<T> suggestAll(Class<T> entityClass, String propertyName, String startsWith)
    {
        try
        {
            Criteria criteria = getSession().createCriteria(entityClass);
            // Case-insensitive prefix match, e.g. startsWith "ab" matches "Abc" and "abd" but not
            // "cab".
            criteria.add(Restrictions.like(propertyName, startsWith, MatchMode.START)
                    .ignoreCase());
            criteria.addOrder(Order.asc(propertyName));
            return criteria.list();
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public <T> List<T> suggestAllDuo(Class<T> entityClass, String propertyName1, String propertyName2,
            String propertyName3, String startsWith)
    {
        try
        {
            Criteria criteria = getSession().createCriteria(entityClass);

            // A row matches when any of the three properties starts with the prefix, ignoring
            // case; the three likes are nested as (p1 or p2) or p3.
            criteria.add(Restrictions.or(
                    Restrictions.or(Restrictions.like(propertyName1, startsWith, MatchMode.START)
                            .ignoreCase(), Restrictions.like(propertyName2, startsWith,
                            MatchMode.START).ignoreCase()), Restrictions.like(propertyName3,
                            startsWith, MatchMode.START).ignoreCase()));
            // Results are ordered by the first property only, even when the match came from the
            // second or third.
            criteria.addOrder(Order.asc(propertyName1));

            return criteria.list();
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public List loadAll(Class entityClass, String sortBy, String sortType, int firstResult,
            int maxResult)
    {
        try
        {

            // Every row of the class is loaded and sorted in memory; the query itself is
            // unordered.
            List resultList = loadAll(entityClass);
            // NullComparator treats null as higher than any value, so reversing it puts nulls
            // first for desc, while asc puts them last. A sortType other than asc or desc, or a
            // null sortBy, leaves the list in the order the query returned.
            if (sortBy != null && sortType != null && sortType.equalsIgnoreCase("desc"))
            {
                BeanComparator reversedNaturalOrderBeanComparator = new BeanComparator(sortBy,
                        new ReverseComparator(new NullComparator()));
                Collections.sort(resultList, reversedNaturalOrderBeanComparator);
            }
            else if (sortBy != null && sortType != null && sortType.equalsIgnoreCase("asc"))
            {
                BeanComparator naturalOrderBeanComparator = new BeanComparator(sortBy,
                        new NullComparator());
                Collections.sort(resultList, naturalOrderBeanComparator);
            }
            // A maxResult of zero or less means no limit, passed as Integer.MAX_VALUE, which
            // page() adds without overflow.
            return page(resultList, firstResult, maxResult > 0 ? maxResult : Integer.MAX_VALUE);
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    /**
     * At most max elements of the list, from the position first on (kept within the list), as a
     * new list.
     */
    protected static <T> List<T> page(List<T> all, int first, int max)
    {
        // first is clamped into 0..size, so a negative first starts at 0 and one past the end
        // yields an empty page.
        int from = Math.min(Math.max(first, 0), all.size());
        // The sum is taken as long because max may be Integer.MAX_VALUE; for size 10, first 8, max
        // 5 the end is min(13, 10) = 10, giving two elements. The sublist is copied, so callers
        // may add to the result.
        return new ArrayList<T>(all.subList(from, (int)Math.min((long)from + max, all.size())));
    }

    public Entity delete(Entity entity)
    {
        try
        {
            getSession().delete(entity);
            return entity;
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public Object delete(Object obj)
    {
        try
        {
            getSession().delete(obj);
            return obj;
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    /**
     * Delete by HQL Query
     * 
     */
    public int delete(String queryString, Object value, Type type)
    {

        try
        {
            // Matching objects are loaded first and then deleted one at a time through the
            // session, rather than by a bulk HQL delete.
            List list = find(queryString, value, type);

            int i = 0;

            Iterator<Object> it = list.iterator();
            while (it.hasNext())
            {
                Object obj = it.next();
                getSession().delete(obj);

                i++;
            }

            // The count is the number of objects passed to delete; the rows go when the session
            // flushes.
            return i;
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public int batchUpdate(String queryString, Object[] values, Type[] types)
    {
        // values and types must have equal length when both are given; a null types array leaves
        // every parameter untyped.
        if ((values != null) && (types != null) && (values.length != types.length))
        {
            throw new IllegalArgumentException("Length of values array must match length of types array");
        }
        int updatedEntities = 0;
        try
        {
            Query queryObject = getSession().createQuery(queryString);
            if (values != null)
            {
                for (int i = 0; i < values.length; i++)
                {
                    // Parameters are bound by zero-based position, so the i-th value fills the
                    // i-th question mark.
                    if ((types != null) && (types[i] != null))
                    {
                        queryObject.setParameter(i, values[i], types[i]);
                    }
                    else
                    {
                        queryObject.setParameter(i, values[i]);
                    }
                }
            }
            // Runs as a bulk HQL statement and returns the number of affected rows reported by
            // Hibernate.
            updatedEntities = queryObject.executeUpdate();
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
        return updatedEntities;
    }

    /**
     * These overloads wrap single values in one-element arrays and pass null for types, then
     * delegate to the three-array form.
     */
    public List find(String queryString) throws DataAccessException
    {
        return find(queryString, (Object[])null, (Type[])null);
    }

    public List find(String queryString, Object value) throws DataAccessException
    {
        return find(queryString, new Object[]
        {
            value
        }, (Type[])null);
    }

    public List find(String queryString, Object value, Type type) throws DataAccessException
    {
        return find(queryString, new Object[]
        {
            value
        }, new Type[]
        {
            type
        });
    }

    public List find(String queryString, Object[] values) throws DataAccessException
    {
        return find(queryString, values, (Type[])null);
    }

    /**
     * find by HQL Query
     * 
     * @param queryString
     * @param values
     * @param types
     * @throws DataAccessException
     */
    public List find(String queryString, Object[] values, Type[] types) throws DataAccessException
    {
        // The length check throws IllegalArgumentException, which the HibernateException handler
        // below does not catch.
        if ((values != null) && (types != null) && (values.length != types.length))
        {
            throw new IllegalArgumentException("Length of values array must match length of types array");
        }
        try
        {
            Query queryObject = getSession().createQuery(queryString);
            if (values != null)
            {
                for (int i = 0; i < values.length; i++)
                {
                    // A null entry in types makes only that position untyped, so types may be
                    // mixed, e.g. {Hibernate.STRING, null}.
                    if ((types != null) && (types[i] != null))
                    {
                        queryObject.setParameter(i, values[i], types[i]);
                    }
                    else
                    {
                        queryObject.setParameter(i, values[i]);
                    }
                }
            }
            return queryObject.list();
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public List findByNamedQuery(String queryName)
    {
        return findByNamedQuery(queryName, (Object[])null, (Type[])null);
    }

    public List findByNamedQuery(String queryName, Object value)
    {
        return findByNamedQuery(queryName, new Object[]
        {
            value
        }, (Type[])null);
    }

    public List findByNamedQuery(String queryName, Object value, Type type)
    {
        return findByNamedQuery(queryName, new Object[]
        {
            value
        }, new Type[]
        {
            type
        });
    }

    public List findByNamedQuery(String queryName, Object[] values)
    {
        return findByNamedQuery(queryName, values, (Type[])null);
    }

    /**
     * find by named HQL Query
     * 
     * @param queryName
     * @param values
     * @param types
     * @throws DataAccessException
     */
    public List findByNamedQuery(String queryName, Object[] values, Type[] types)
            throws DataAccessException
    {
        if ((values != null) && (types != null) && (values.length != types.length))
        {
            throw new IllegalArgumentException("Length of values array must match length of types array");
        }
        try
        {
            // Same binding rules as find, but the query text comes from a named query in the
            // mapping.
            Query queryObject = getSession().getNamedQuery(queryName);
            if (values != null)
            {
                for (int i = 0; i < values.length; i++)
                {
                    if ((types != null) && (types[i] != null))
                    {
                        queryObject.setParameter(i, values[i], types[i]);
                    }
                    else
                    {
                        queryObject.setParameter(i, values[i]);
                    }
                }
            }
            return queryObject.list();
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public Object get(Class entityClass, Serializable id)
    {
        try
        {
            return getSession().get(entityClass, id);
        }
        catch (HibernateException hex)
        {
            throw new DataAccessException(hex);
        }
    }

    public void clear()
    {
        getSession().clear();
    }

    public Criteria createCriteria(Session session, Class entityClass) throws HibernateException
    {
        return session == null ? getSession().createCriteria(entityClass) : session
                .createCriteria(entityClass);
    }

    /**
     * Delegates to saveOrUpdate, so an entity with an id is updated and a new one inserted; the
     * same instance is returned.
     */
    public Entity save(Entity obj) throws DataAccessException
    {
        saveOrUpdate(obj);
        return obj;
    }

    public Entity get(Long id, Class clazz) throws DataAccessException
    {
        return (Entity)load(clazz, id);
    }

    /**
     * Binds value as the only parameter of the named query and returns the first result, or null
     * when nothing matches.
     */
    public Entity findEntityByNamedQuery(String query, String value) throws DataAccessException
    {
        Object obj = null;
        List list = findByNamedQuery(query, value);
        if (!(list == null || list.isEmpty()))
        {
            obj = list.get(0);
        }
        return (Entity)obj;
    }

    public List<Entity> getAll(Class clazz) throws DataAccessException
    {
        return loadAll(clazz);
    }

    public List<Entity> getSortableValues(Class clazz, String sortBy, String sortType,
            int firstResult, int maxResult) throws DataAccessException
    {
        return loadAll(clazz, sortBy, sortType, firstResult, maxResult);
    }

    /**
     * This method uses the provided parameters to form and execute an HQL query and return a
     * <code>PageableResults</code>.
     * 
     * @param selectClause
     *            - String. example "select obj from Ojbect obj where"
     * @param queryString
     *            - String.
     *            "obj.param1 = ? and obj.param2.param2_1 = ? and obj.param3 like ? ";
     * @param queryParams
     *            - List. example: Arrays.asList(new Object[] {"value1", "value2", "value3"});
     * @param paramTypes
     *            - List. example: Arrays.asList(new Type[] {Hibernate.STRING, Hibernate.STRING,
     *            Hibernate.STRING});
     * @param firstResult
     *            - 1-based position of the first result to return.
     * @param maxResults
     *            - how many results to return. 0 = all
     * @param sortByList
     *            - List of AbstractParams.SortBy entries, applied in order.
     * @return PageableResults - containing the total count and the current set of results.
     * @throws DataAccessException
     */
    public PageableResults searchObjects(String selectClause, String queryString,List queryParams, List<Type> paramTypes,
            Integer firstResult, Integer maxResults, List sortByList) throws DataAccessException
    {
        // The count follows the select, so "select distinct station " counts distinct stations.
        String countString = "select count(" + selectClause.trim().substring("select".length())
                + ") " + queryString;
        // add order character strings to the end of the query string
        if (sortByList != null && !sortByList.isEmpty())
        {
            // sort the sql query string based on the parameters passed
            queryString = queryString + " order by ";
            // count only marks whether a separator is needed before the next sort term.
            int count = 0;
            for (Iterator iterator = sortByList.iterator(); iterator.hasNext();)
            {
                if (count > 0)
                {
                    queryString = queryString + " , ";
                }
                count++;
                AbstractParams.SortBy sortBy = (AbstractParams.SortBy)iterator.next();
                // This one value is wrapped in upper() for a case-insensitive sort and written as
                // given; every other value first passes checkPropertyPath.
                if ("cn.title".equals(sortBy.getValue()))
                {
                    queryString = queryString + "upper(";
                    queryString = queryString + sortBy.getValue();
                    queryString = queryString + ")"+ (sortBy.sortAscending() ? " ASC " : " DESC ");

                }
                else
                    queryString = queryString + checkPropertyPath(sortBy.getValue())
                            + (sortBy.sortAscending() ? " ASC " : " DESC ");
            }

        }

        try
        {
            // The order by clause was appended above, but the count string was built before it, so
            // the count query has no ordering. Parameters here are bound without types.
            Query q = getSession().createQuery(selectClause + queryString);
            for (int i = 0; i < queryParams.size(); i++)
            {
                q.setParameter(i, queryParams.get(i));
            }

            Type[] types = new Type[paramTypes.size()];
            paramTypes.toArray(types);

            // The count runs through find with the typed parameters, so paramTypes must be as long
            // as queryParams or find throws IllegalArgumentException.
            List queryList = find(countString, queryParams.toArray(), types);

            // A count query returns one Number row; an empty result counts as zero.
            int count = queryList.isEmpty() ? 0 : ((Number)queryList.get(0)).intValue();

            // firstResult is 1-based, so firstResult 1 gives offset 0 and firstResult 21 gives
            // offset 20.
            q.setFirstResult(firstResult.intValue() - 1);
            // maxResults of zero leaves the row limit unset, returning every row from the offset
            // on.
            if (maxResults.intValue() != 0)
            {
                q.setMaxResults(maxResults.intValue());
            }

            // clear the session to get the latest results.
            clear();

            return new PageableResultsImpl(count, q.list(), firstResult.intValue(), maxResults
                    .intValue());
        }
        catch (HibernateException e)
        {
            throw new DataAccessException(e);
        }

    }

    /**
     * Accepts only dot-separated Java identifiers, such as "station.name", so only such a path is
     * written into the order by clause.
     */
    private static String checkPropertyPath(String path)
    {
        if (path == null || path.length() == 0)
        {
            throw new IllegalArgumentException("Invalid sort property");
        }
        boolean segmentStart = true;
        for (int i = 0; i < path.length(); i++)
        {
            char c = path.charAt(i);
            // A dot is only allowed right after an identifier character, so "a..b" and ".a" are
            // rejected.
            if (c == '.' && !segmentStart)
            {
                segmentStart = true;
            }
            else if (segmentStart ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c))
            {
                segmentStart = false;
            }
            else
            {
                throw new IllegalArgumentException("Invalid sort property");
            }
        }
        // A path ending in a dot, like "station.", leaves segmentStart true and is rejected.
        if (segmentStart)
        {
            throw new IllegalArgumentException("Invalid sort property");
        }
        return path;
    }

    /**
     * Every element must be an EntityChange, or the cast throws ClassCastException before any
     * flush.
     */
    public void saveEntityChanges(List changes) throws DataAccessException
    {
        try
        {
            Session session = this.getSession();
            Iterator iterator = changes.iterator();

            while (iterator.hasNext())
            {
                EntityChange change = (EntityChange)iterator.next();
                session.save(change);
            }

            // Flushing after all saves writes the inserts before returning, so a database failure
            // shows up here and is logged and rethrown.
            session.flush();
        }
        catch (HibernateException e)
        {
            logger.error("Unable to save entity changes.", e);
            throw new DataAccessException(e);
        }
    }

    /**
     * This method finds all of the transactions for the supplied Entity.
     * 
     * @param obj
     *            the Entity to search for
     * @return the collection of transactions for the supplied Entity
     * @throws DataAccessException
     */
    public Collection getTransactions(Entity obj) throws DataAccessException
    {
        // The named query takes the entity's class name and id as its two positional parameters.
        Object[] params = new Object[]
        {
            obj.getClass().getName(), obj.getId()
        };
        return this.findByNamedQuery("EntityChangesByEntity", params);
    }

    /**
     * This method finds all of the EntityChange objects that belong to a given transaction.
     * 
     * @param transactionId
     *            the identifier of the transaction to
     * @return the collection EntityChange objects that belong to a given transaction.
     * @throws DataAccessException
     */
    public Collection getEntityChanges(String transactionId) throws DataAccessException
    {
        return this.findByNamedQuery("EntityChangesByTransaction", new Object[]
        {
            transactionId
        }, (Type[])null);
    }

    public void fetch(Object proxy) throws DataAccessException
    {
        try
        {
            // Loads a lazy proxy or collection while the session is open, so it can be read after
            // the session closes.
            Hibernate.initialize(proxy);
        }
        catch (HibernateException e)
        {
            throw new DataAccessException(e);
        }
    }

    public List getPaginatedElements(Query query, Map params)
    {

        PageModel pageModel = new PageModel();
        List pageElements = new ArrayList();
        String currentIndex = (String)params.get(CURRENT_INDEX);
        String numOfRows = (String)params.get(ROWS_PER_PAGE);
        int index = 0;
        int pageSize = 0;

        if (currentIndex != null && !currentIndex.trim().equals(""))
        {
            index = Integer.parseInt(currentIndex);
        }

        if (numOfRows != null && !numOfRows.trim().equals(""))
        {
            pageSize = Integer.parseInt(numOfRows);
        }

        try
        {

            // A missing, empty, zero or negative row count falls back to the PageModel default
            // size.
            if (pageSize <= 0)
            {
                pageSize = PageModel.getDefaultPageSize();
            }

            // The query runs once in full just to count rows, and again below for the page.
            pageModel.setTotalElements(query.list().size());
            // The page number uses the index before clamping, e.g. index 25 with page size 10
            // gives page 2.
            pageModel.setCurrentPageNumber(index / pageSize);
            pageModel.setNumOfRecords(pageSize);

            // Integer.MAX_VALUE asks for the end, and any index past the total is clamped to it,
            // which yields an empty page.
            if (Integer.MAX_VALUE == index)
            {
                index = pageModel.getTotalElements();
            }
            else if (index > pageModel.getTotalElements())
            {
                index = pageModel.getTotalElements();
            }

            query = query.setFirstResult(index);
            query = query.setMaxResults(pageSize);

            pageElements = query.list();
            // The PageModel is appended after the rows, so callers must take the last element off
            // as paging data.
            pageElements.add(pageModel);

            return pageElements;
        }
        catch (HibernateException e)
        {
            logger.error("Generic DAO:getPaginatedElements::" + e);

            // Failures here surface as RuntimeException, not DataAccessException, after being
            // logged.
            throw new RuntimeException(e);
        }

    }

    public List getPaginatedElements(Criteria criteria, Map params)
    {

        PageModel pageModel = new PageModel();
        List pageElements = new ArrayList();
        String currentIndex = (String)params.get(CURRENT_INDEX);
        String numOfRows = (String)params.get(ROWS_PER_PAGE);
        int index = 0;
        int pageSize = 0;

        if (currentIndex != null && !currentIndex.trim().equals(""))
        {
            index = Integer.parseInt(currentIndex);
        }

        if (numOfRows != null && !numOfRows.trim().equals(""))
        {
            pageSize = Integer.parseInt(numOfRows);
        }

        try
        {

            if (pageSize <= 0)
            {
                pageSize = PageModel.getDefaultPageSize();
            }

            // All matching rows are loaded once; the total and the page both come from this one
            // list.
            List allElements = criteria.list();
            pageModel.setTotalElements(allElements.size());
            pageModel.setCurrentPageNumber(index / pageSize);
            pageModel.setNumOfRecords(pageSize);

            if (Integer.MAX_VALUE == index)
            {
                index = pageModel.getTotalElements();
            }
            else if (index > pageModel.getTotalElements())
            {
                index = pageModel.getTotalElements();
            }

            // The page is cut from that full list, so a distinct result pages over whole
            // entities rather than over their joined rows.
            pageElements = page(allElements, index, pageSize);
            // page() returns a new ArrayList, so appending the PageModel does not touch the loaded
            // list.
            pageElements.add(pageModel);

            return pageElements;
        }
        catch (HibernateException e)
        {
            logger.error("Generic DAO:getPaginatedElements::" + e);

            throw new RuntimeException(e);
        }

    }

}
