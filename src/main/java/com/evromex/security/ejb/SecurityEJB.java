/*
 * Exposes the remote security interface as a stateless session bean that holds no logic of its
 * own: each method passes its arguments unchanged to an injected implementation of the same
 * interface and returns that result, letting any ApplicationException propagate. Spring's
 * autowiring interceptor fills the delegate field when the container creates the bean, so business
 * calls rely on that injection having succeeded. The delegate decides every result.
 */
package com.evromex.security.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.security.Securable;
import com.evromex.model.portal.Topic;
import com.evromex.model.security.Application;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.SecretQuestion;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserProfile;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

/**
 * Stateless instances may be pooled and shared across callers, so the bean keeps no per-user
 * state; its only instance field is the delegate.
 */
@Stateless(name="SecurityEJB")
@Interceptors(SpringBeanAutowiringInterceptor.class)
public class SecurityEJB implements SecurityBeanService
{
    private static final long serialVersionUID = 1L;
    /**
     * Injected by SpringBeanAutowiringInterceptor rather than by the EJB container; it must not be
     * null when a business method runs, since every method dereferences it.
     */
    @Autowired
    private SecurityBeanService securityBeanService;
    
    /**
     * Failed logons surface as the delegate's ApplicationException; this bean adds no retry or
     * translation.
     */
    public UserProfile login(String username, String password) throws ApplicationException
    {
        return securityBeanService.login(username, password);
    }

    public Collection<Application> getApplicationsForUser(String username) throws ApplicationException
    {
        return securityBeanService.getApplicationsForUser(username);
    }

    public Collection<Application> getAllApplications() throws ApplicationException
    {
        return securityBeanService.getAllApplications();
    }

    public boolean isAuthorized(String username, String application, String task) throws ApplicationException
    {
        return securityBeanService.isAuthorized(username, application, task);
    }

    public boolean isAuthorized(String username, String application, String task, Securable securable)
            throws ApplicationException
    {
        return securityBeanService.isAuthorized(username, application, task, securable);
    }

    public Collection<SecretQuestion> getSecretQuestions() throws ApplicationException
    {
        return securityBeanService.getSecretQuestions();
    }

    public Collection<CredentialValue> getCredentialValues(String username, String application, String task,
            Long credentialValueType) throws ApplicationException
    {
        return securityBeanService.getCredentialValues(username, application, task, credentialValueType);
    }

    public Collection<Securable> getAuthorizedObjects(String username, String application, String task,
            Long credentialValueType) throws ApplicationException
    {
        return securityBeanService.getAuthorizedObjects(username, application, task, credentialValueType);
    }

    /**
     * Forwards otherPermissions as given; the delegate merges them into the credential lookup.
     */
    public Collection<Securable> getAuthorizedObjects(String username, String application, String task,
            Long credentialValueType, Collection<Securable> otherPermissions) throws ApplicationException
    {
        return securityBeanService.getAuthorizedObjects( username,  application,  task,
                 credentialValueType,  otherPermissions);
        
    }

    public boolean isAuthorized(String username, String appAbbr, String taskName, Collection<Securable> securables)
            throws ApplicationException
    {
        return securityBeanService.isAuthorized(username, appAbbr, taskName, securables);
    }

    public Collection<Topic> getTopics(String username) throws ApplicationException
    {
        return securityBeanService.getTopics(username);
    }

	/**
	 * Returns the delegate's map as is; callers read the USER_PROFILE and ACEGI_ROLES keys from
	 * it.
	 */
	public Map<String, Object> getSecurityUserInfo(String userName)throws ApplicationException 
	{
		return securityBeanService.getSecurityUserInfo(userName);
	}

	public UserProfile logout(String username, Date logoutDateTime) throws ApplicationException
	{
		return securityBeanService.logout(username, logoutDateTime);
	}
	
    /**
     * A null carrierCode is passed through; the delegate treats it as no carrier filter.
     */
    public Collection<Application> getApplicationsForUser(String username, String carrierCode) throws ApplicationException
    {
    	return  securityBeanService.getApplicationsForUser(username, carrierCode);
    }

	/**
	 * As with getApplicationsForUser, a null carrierCode reaches the delegate unchanged.
	 */
	public Collection<Task> getTasksForUser(String username, String carrierCode)throws ApplicationException
	{
		return securityBeanService.getTasksForUser(username, carrierCode);
	}

	public String getUserTypeByUserName(String userName) throws ApplicationException
	{
		return securityBeanService.getUserTypeByUserName(userName);
	}

	/**
	 * The delegate answers this from its service layer in one call, whereas its getTasksForUser
	 * checks each task of each application.
	 */
	public List<Task> getAuthorizedTasks(String username, String carrierCode) throws ApplicationException{
		return securityBeanService.getAuthorizedTasks(username, carrierCode);
	}

	public List<Application> getAuthorizedApplication(String username, String carrierCode) throws ApplicationException {
		return securityBeanService.getAuthorizedApplication(username, carrierCode);
	}
}
