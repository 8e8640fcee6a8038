/*
 * Declares the remote security operations: logon and logoff, authorization checks by application
 * and task name, optionally narrowed by one securable object or several, and lookups of a user's
 * applications, tasks, credential values, authorized objects, topics and role map. In
 * SecurityEJBImpl, the carrier-code overloads of getApplicationsForUser and getTasksForUser skip
 * carrier filtering when the code is null.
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

import javax.ejb.Remote;

@Remote
public interface SecurityBeanService
{
	public final static String CONTEXT_KEY = "rootSecurityService";
	/**
	 * Implementations throw ApplicationException for an unknown user or wrong password;
	 * SecurityEJBImpl compares a digest of username and password with the stored one.
	 */
	public UserProfile login(String username, String password) throws ApplicationException;
	public UserProfile logout(String username, Date logoutDateTime) throws ApplicationException;
	public Collection<Application> getApplicationsForUser(String username) throws ApplicationException;
	public Collection<Application> getAllApplications() throws ApplicationException;
	public boolean isAuthorized(String username, String application, String task) throws ApplicationException;
	public boolean isAuthorized(String username, String application, String task, Securable securable) throws ApplicationException;
	public Collection<SecretQuestion> getSecretQuestions() throws ApplicationException;
	public Collection<CredentialValue> getCredentialValues(String username, String application, String task, Long credentialValueType) throws ApplicationException;
	public Collection<Securable> getAuthorizedObjects(String username, String application, String task, Long credentialValueType) throws ApplicationException;
	/**
	 * Unlike the four-argument overload, SecurityEJBImpl folds otherPermissions into the
	 * credential values before resolving them to securables.
	 */
	public Collection<Securable> getAuthorizedObjects(String username, String application, String task, Long credentialValueType,
	        Collection<Securable> otherPermissions) throws ApplicationException;
	public boolean isAuthorized(String username, String appAbbr, String taskName, Collection<Securable> securables) throws ApplicationException;
	public Collection<Topic> getTopics(String username) throws ApplicationException;
	/**
	 * The returned map holds the profile under USER_PROFILE and, under ACEGI_ROLES, application
	 * names followed by distinct active task names.
	 */
	public Map<String, Object> getSecurityUserInfo(String userName) throws ApplicationException;
	public Collection<Application> getApplicationsForUser(String username, String carrierCode) throws ApplicationException;
	public Collection<Task> getTasksForUser(String username, final String carrierCode) throws ApplicationException;
	public String getUserTypeByUserName(String userName) throws ApplicationException;
	public List<Task> getAuthorizedTasks(String username, String carrierCode) throws ApplicationException;
	public List<Application> getAuthorizedApplication(String username, String carrierCode) throws ApplicationException;

}
