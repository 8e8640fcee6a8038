/*
 * Looks up the security and model services by bean name in a Spring BeanFactory; its constructor
 * also sets HibernateFacade's static session factory from that same bean factory.
 */
package com.evromex.ifx.framework.persistence.hibernate;

import com.evromex.ifx.framework.persistence.DAOFactory;
import com.evromex.ifx.service.ModelService;
import com.evromex.ifx.service.SecurityService;

import org.springframework.beans.factory.BeanFactory;

public class HibernateDAOFactory extends DAOFactory{
	private BeanFactory factory;
	
	public HibernateDAOFactory(BeanFactory beanFactory) {
		HibernateFacade.getInstance();
		HibernateFacade.setBeanFactory(beanFactory);
		factory = beanFactory;
	}

	public SecurityService getSecurityService() {		
		return (SecurityService)factory.getBean("securityService");
	}

	public ModelService getModelService() {
		return (ModelService)factory.getBean("modelService");
	}
}
