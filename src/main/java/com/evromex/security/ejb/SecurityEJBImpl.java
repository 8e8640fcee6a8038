package com.evromex.security.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.security.Securable;
import com.evromex.framework.security.SecurityUtil;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.party.Carrier;
import com.evromex.model.portal.Topic;
import com.evromex.model.security.Application;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.SecretQuestion;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class SecurityEJBImpl implements SecurityBeanService
{
    private static final long serialVersionUID = 1L;
    protected final Logger logger = Logger.getLogger(getClass()); 
	private SecurityService securityService;

	public SecurityEJBImpl(SecurityService securityService)
	{
		this.securityService = securityService;
	}

	/**
	 * This methods get user name and password and returns a UserProfile object for successful login. Incase of failed
	 * login, it throws ApplicationException
	 */
	public UserProfile login(String username, String password) throws ApplicationException
	{
		boolean validPassword = false;
		String hashedPassword = SecurityUtil.getPasswordDigest(username, password);
		UserProfile userProf = securityService.getUserProfile(username);
		if (userProf == null) {throw new ApplicationException("Invalid username");}

		validPassword = hashedPassword.equals(userProf.getPassword());

		if (validPassword)
		{
			// User has successfully logged on, record it
			securityService.login(username);
			securityService.initializeUserProfile(userProf);
			securityService.initializeParty(userProf.getPerson());
			return userProf;

		} else
		{
			throw new ApplicationException("Invalid password for user.");
		}
	}

	/**
	 * This methods get user name and returns collection of Application for that user.
	 */
	public Collection<Application> getApplicationsForUser(String username) throws ApplicationException
	{
		return securityService.getUserProfile(username).getApplications();
	}

	/**
	 * This methods get returns collection of Application.
	 */
	public Collection<Application> getAllApplications() throws ApplicationException
	{
		return securityService.getApplications();
	}

	/**
	 * This methods get user name, application abbreviation and task name and returns boolean value.
	 */
	public boolean isAuthorized(String username, String application, String task) throws ApplicationException
	{
		UserProfile userProf = securityService.getUserProfile(username);
		return SecurityUtil.isAuthorized(userProf, application, task);
	}

	/**
	 * This methods get user name and application abbreviation, task name and securable object and returns boolean value
	 */
	public boolean isAuthorized(String username, String application, String task, Securable securable)
			throws ApplicationException
	{
		UserProfile userProf = securityService.getUserProfile(username);
		return SecurityUtil.isAuthorized(userProf, application, task, securable);
	}

	/**
	 * This methods returns collection of SecretQuestion
	 */
	public Collection<SecretQuestion> getSecretQuestions() throws ApplicationException
	{
		return securityService.getSecretQuestions();
	}

	/**
	 * This methods get user name and application abbreviation, task name and credential value type and returns
	 * collection of CredentialValue
	 */
	public Collection<CredentialValue> getCredentialValues(String username, String application, String task,
			Long credentialValueType) throws ApplicationException
	{
		UserProfile userProf = securityService.getUserProfile(username);
		securityService.initializeUserProfile(userProf);
		return SecurityUtil.getCredentialValues(userProf, application, task, credentialValueType);
	}

	/**
	 * This methods get user name and application abbreviation, task name and credential value type and returns
	 * collection of Securable
	 */
	public Collection<Securable> getAuthorizedObjects(String username, String application, String task,
			Long credentialValueType) throws ApplicationException
	{
		return securityService.getSecurablesForUser(username, credentialValueType, application, task);
	}

	/**
	 * This methods get user name and application abbreviation, task name , credential value type and other permission
	 * collection and returns collection of Securable
	 */
	public Collection<Securable> getAuthorizedObjects(String username, String application, String task,
			Long credentialValueType, Collection<Securable> otherPermissions) throws ApplicationException
	{
		UserProfile userProf = securityService.getUserProfile(username);
		Collection<CredentialValue> credentialValues = SecurityUtil.getCredentialValues(userProf, application, task,
				credentialValueType, otherPermissions);
		return securityService.getSecurablesForCredentialValues(credentialValues);
	}

	/**
	 * This methods get user name and application abbreviation, task name and collection of Securable and returns
	 * boolean value
	 */
	public boolean isAuthorized(String username, String appAbbr, String taskName, Collection<Securable> securables)
			throws ApplicationException
	{
		UserProfile userProf = securityService.getUserProfile(username);
		return SecurityUtil.isAuthorized(userProf, appAbbr, taskName, securables);
	}

	/**
	 * This methods get user name and returns collection of Topic
	 */
	public Collection<Topic> getTopics(String username) throws ApplicationException
	{
		UserProfile userProf = securityService.getUserProfile(username);
		return securityService.getTopics(userProf);
	}

	/**
	 * This methods get userName and return get UserProfile and Roles based on userName
	 */
	public Map<String, Object> getSecurityUserInfo(String userName) throws ApplicationException
	{
		try
		{
			Calendar cal = Calendar.getInstance();
			logger.warn("SESSION ID : "+null+" - CLASS NAME : "+this.getClass().getName() +" - METHOD NAME : "+Thread.currentThread().getStackTrace()[2].getMethodName()+" - LAYER : "+ "EJB" +" - REQUEST TIME : "+cal.getTime());
			UserProfile userProfile = null;
			userProfile = securityService.getUserProfile(userName);
			Collection<String> collectionACEGIRoles = new ArrayList<String>();
			Collection<Application> apps = userProfile.getApplications();
			Iterator<Application> itrApps = apps.iterator();
			while (itrApps.hasNext())
			{
				Application app = itrApps.next();
				collectionACEGIRoles.add(app.getName());
			}
			Collection<UserAccessProfile> collection = userProfile.getActiveUserAccessProfiles();
			Collection<Task> activeTasks = null;
			Set<String> activeTaskSet = new HashSet<String>();
			for (UserAccessProfile userAccessProfile : collection)
			{
				activeTasks = userAccessProfile.getAccessProfile().getActiveTasks();
				for (Task userActiveTask : activeTasks)
				{
					activeTaskSet.add(userActiveTask.getName());
				}
			}
			Iterator<String> itr = activeTaskSet.iterator();
			while (itr.hasNext())
			{
				collectionACEGIRoles.add(itr.next());
			}
			securityService.initializeUserProfile(userProfile);
			securityService.initializePerson(userProfile.getPerson());
			Map<String, Object> securityUserMap = new HashMap<String, Object>();
			securityUserMap.put("USER_PROFILE", userProfile);
			securityUserMap.put("ACEGI_ROLES", collectionACEGIRoles);
			Calendar afterTime = Calendar.getInstance();
			logger.warn("SESSION ID : "+null+" - CLASS NAME : "+this.getClass().getName() +" - METHOD NAME : "+Thread.currentThread().getStackTrace()[2].getMethodName()+" - LAYER : "+ "EJB" +" - RESPONSE TIME : "+afterTime.getTime());
			return securityUserMap;
		} catch (Exception e)
		{
			throw new ApplicationException("Exception in getApplications()", e);
		} 
	}

	public UserProfile logout(String username, Date logoutDateTime) throws ApplicationException
	{
		return securityService.logout(username, logoutDateTime);
	}

	public Collection<Application> getApplicationsForUser(String username, String carrierCode) throws ApplicationException
	{
		UserProfile userProf = securityService.getUserProfile(username);
		Collection<Application> allApplications = userProf.getApplications();
		Collection<Application> authApplications = new ArrayList<Application>();
		if (carrierCode == null)
		{
			authApplications.addAll(allApplications);
		} else
		{
			Carrier c = new Carrier();
			c.setAbbreviation(carrierCode);
			for (Application app : allApplications)
			{
				if (SecurityUtil.isAuthorized(userProf, app.getAbbreviation(), null, c))
				{
					authApplications.add(app);
				}
			}
		}
		return authApplications;
	}

	public Collection<Task> getTasksForUser(String username, String carrierCode)throws ApplicationException {
		UserProfile userProf = securityService.getUserProfile(username);
		Collection<Application> allApplications = userProf.getApplications();
		Collection<Task> tasks = new ArrayList<Task>();
		if (carrierCode == null)
		{
			// Without a carrier, collect the active tasks of all active access profiles
			UserProfile userProfile = securityService.getUserProfile(username);
			Collection<UserAccessProfile> collection = userProfile.getActiveUserAccessProfiles();
			Collection<Task> activeTasks = null;
			for (UserAccessProfile userAccessProfile : collection)
			{
				activeTasks = userAccessProfile.getAccessProfile().getActiveTasks();
				if(activeTasks!= null){
				for (Task activeTask : activeTasks)
				{
					if (!tasks.contains(activeTask))
					{
						tasks.add(activeTask);
					}
				}
				}
			}
		} else
		{
			Carrier c = new Carrier();
			c.setAbbreviation(carrierCode);
			for (Application app : allApplications)
			{
				for(Task t : app.getTasks()){
				if (SecurityUtil.isAuthorized(userProf, app.getAbbreviation(), t.getName(), c))
				{
					tasks.add(t);
				}
				}
			}
		}
		return tasks;
	}

	public String getUserTypeByUserName(String userName) throws ApplicationException
	{
		return securityService.getUserTypeByUserName(userName);
	}

	public List<Task> getAuthorizedTasks(String username, String carrierCode) throws ApplicationException{
		return securityService.getAuthorizedTasks(username, carrierCode);
	}

	public List<Application> getAuthorizedApplication(String username, String carrierCode) throws ApplicationException {
		return securityService.getAuthorizedApplication(username, carrierCode);
	}
}
