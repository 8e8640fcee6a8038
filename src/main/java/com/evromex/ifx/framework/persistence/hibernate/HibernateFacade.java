/*
 * Static holder for a Spring-managed Hibernate SessionFactory, with a helper that returns the
 * thread's session. When no session is bound to the thread, the helper opens one and binds it
 * through Spring's TransactionSynchronizationManager. setBeanFactory must run first, because
 * getSession and getSessionFactory read the static field it sets.
 */
package com.evromex.ifx.framework.persistence.hibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class HibernateFacade{
	public static final String SESSION_FACTORY_CTX_KEY = "sessionFactory";
	/**
	 * Static, so every instance from getInstance shares the same factories.
	 */
	private static BeanFactory beanFactory;
	private static SessionFactory sessionFactory;

	public static void setBeanFactory(BeanFactory bf){
		beanFactory = bf;
		sessionFactory = (SessionFactory)beanFactory.getBean(SESSION_FACTORY_CTX_KEY);
	}

	public static HibernateFacade getInstance(){
		return new HibernateFacade();
	}

	// opens and binds a session to the thread if none is bound yet
	public Session getSession(){
		Session session = null;
		// Once the holder is bound, later calls on this thread take the else branch.
		if (!TransactionSynchronizationManager.hasResource(sessionFactory)){
			session = SessionFactoryUtils.getSession(sessionFactory, true);
			TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
		}else{
			session = sessionFactory.getCurrentSession();
		}
		return session;
	}
	
	public SessionFactory getSessionFactory(){
		return sessionFactory;
	}
}
