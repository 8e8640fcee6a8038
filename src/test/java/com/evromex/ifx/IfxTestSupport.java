package com.evromex.ifx;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Starts the module once per test run as the launcher does, and gives tests the facades as a
 * remote client sees them, the beans of the one Spring context, and the database.
 */
public abstract class IfxTestSupport
{
    private static boolean started;

    protected static synchronized void start()
    {
        if (!started)
        {
            Launcher.start();
            started = true;
        }
    }

    /** Looks a facade up over ejbd, as a remote client does. */
    @SuppressWarnings("unchecked")
    protected static <T> T facade(String ejbName) throws NamingException
    {
        start();
        Properties properties = new Properties();
        properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
        properties.put(Context.PROVIDER_URL, "ejbd://127.0.0.1:" + Launcher.getSettings().getProperty("ejbd.port"));
        return (T)new InitialContext(properties).lookup(ejbName + "Remote");
    }

    /** The application's Spring context, the one the facades use. */
    protected static BeanFactory context()
    {
        start();
        return ContextSingletonBeanFactoryLocator.getInstance("classpath*:beanRefContext.xml")
                .useBeanFactory("ifxContext").getFactory();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T bean(String name)
    {
        return (T)context().getBean(name);
    }

    /** A map of the given keys and values, in pairs. */
    protected static Map<String, String> params(String... keysAndValues)
    {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2)
        {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** Runs an SQL statement on the application's database, with the values bound to its parameters. */
    protected static void sql(String sql, Object... values)
    {
        new JdbcTemplate((DataSource)bean("dataSource")).update(sql, values);
    }

    /** Saves entities in one transaction and returns the first. */
    protected static <T> T save(final T first, final Object... more)
    {
        final HibernateTemplate template = new HibernateTemplate((SessionFactory)bean("sessionFactory"));
        new TransactionTemplate((PlatformTransactionManager)bean("transactionManager"))
                .execute(new TransactionCallback<Object>()
                {
                    public Object doInTransaction(TransactionStatus status)
                    {
                        template.save(first);
                        for (Object o : more)
                        {
                            template.save(o);
                        }
                        return null;
                    }
                });
        return first;
    }
}
