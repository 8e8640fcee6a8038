package com.evromex.ifx.framework.persistence;

import com.evromex.ifx.framework.persistence.hibernate.HibernateDAOFactory;
import com.evromex.ifx.service.ModelService;
import com.evromex.ifx.service.SecurityService;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * During initialization, the factory will attempt to load a Spring BeanFactory
 * using the classpath resource, "applicationContext.xml".  The factory instance
 * is then created as a HibernateDAOFactory around that BeanFactory.
 * @see com.evromex.ifx.framework.persistence.hibernate.HibernateDAOFactory
 */
public abstract class DAOFactory {
	
	private static DAOFactory instance;
	private static BeanFactory beanFactory;
	
    /**
     * Returns a reference to the DAO interface object.
     * @return the factory instance
     */
    public synchronized static DAOFactory getInstance() {
    	// The bean factory is loaded from applicationContext.xml on first use unless
    	// setBeanFactory ran first; a load failure is printed and rethrown unchecked.
    	if( beanFactory == null )
    	{
	    	try {
	    		beanFactory = new XmlBeanFactory(new ClassPathResource("applicationContext.xml"));
	    	} catch( Exception e ) {
	    		e.printStackTrace();
	    		throw new RuntimeException( "No bean factory configured!" );
	    	}
    	}
    	
    	// The instance is built once around the bean factory current at that moment; a later
    	// setBeanFactory does not affect it.
    	if( instance == null )
    	{
    		instance = new HibernateDAOFactory(beanFactory);
    	}
    	
        return instance;
    }
    
    /**
     * Allows the instance to be set directly.
     * @param factory
     */
    public static void setInstance( DAOFactory factory )
    {
        // Passing null makes the next getInstance build a fresh HibernateDAOFactory.
        instance = factory;
    }

    /**
     * Allows the BeanFactory to be set; otherwise a BeanFactory
     * will get loaded the first time, "getInstance()" is invoked.
     * @param bf
     */
    public synchronized static void setBeanFactory( BeanFactory bf )
    {
    	beanFactory = bf;
    }
    
    public abstract SecurityService getSecurityService();
    public abstract ModelService getModelService();
}
