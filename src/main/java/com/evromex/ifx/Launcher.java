package com.evromex.ifx;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;

import org.apache.openejb.BeanContext;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

/**
 * Starts this EJB module in an embedded OpenEJB container that serves the remote facades over
 * ejbd on 127.0.0.1, prints the names it bound, and waits until the process is stopped. The
 * database, mail and port settings come from ifx.properties, each overridable by a system
 * property of the same name.
 */
public class Launcher
{
    public static final String SETTINGS = "ifx.properties";

    /** JNDI name of the data source the container defines from the settings. */
    public static final String DATA_SOURCE = "ifxDS";

    public static Properties getSettings()
    {
        Properties settings = new Properties();
        InputStream in = Launcher.class.getClassLoader().getResourceAsStream(SETTINGS);
        try
        {
            settings.load(in);
            in.close();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Unable to read " + SETTINGS, e);
        }
        for (String name : settings.stringPropertyNames())
        {
            settings.setProperty(name, System.getProperty(name, settings.getProperty(name)));
        }
        return settings;
    }

    public static EJBContainer start()
    {
        Properties settings = getSettings();
        Properties properties = new Properties();
        properties.put("openejb.embedded.remotable", "true");
        properties.put("ejbd.bind", "127.0.0.1");
        properties.put("ejbd.port", settings.getProperty("ejbd.port"));
        properties.put("ejbds.disabled", "true");
        properties.put(DATA_SOURCE, "new://Resource?type=DataSource");
        properties.put(DATA_SOURCE + ".JdbcDriver", settings.getProperty("jdbc.driver"));
        properties.put(DATA_SOURCE + ".JdbcUrl", settings.getProperty("jdbc.url"));
        properties.put(DATA_SOURCE + ".UserName", settings.getProperty("jdbc.user"));
        properties.put(DATA_SOURCE + ".Password", settings.getProperty("jdbc.password"));
        // Spring's transaction manager commits, not the container's.
        properties.put(DATA_SOURCE + ".JtaManaged", "false");
        EJBContainer container = EJBContainer.createEJBContainer(properties);
        // The facades share the one Spring context of beanRefContext.xml; it is made now, with the
        // schema, rather than on the first call, and kept as long as the container runs.
        ContextSingletonBeanFactoryLocator.getInstance().useBeanFactory(null);
        return container;
    }

    public static void main(String[] args) throws InterruptedException
    {
        start();
        String port = getSettings().getProperty("ejbd.port");
        ContainerSystem containerSystem = SystemInstance.get().getComponent(ContainerSystem.class);
        for (BeanContext bean : containerSystem.deployments())
        {
            if (bean.getBusinessRemoteInterface() != null)
            {
                System.out.println("bound " + bean.getDeploymentID() + "Remote on ejbd://127.0.0.1:" + port);
            }
        }
        System.out.println("ifx started; stop it with Ctrl-C");
        Thread.currentThread().join();
    }
}
