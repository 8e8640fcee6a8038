/*
 * Reads and writes the security model through Hibernate: user profiles, access profiles,
 * credential sets and their assignments, status types, access requests, securables, portal topics
 * and applications, and login session trackers. Queries are built in three ways. Some are HQL
 * strings assembled with positional "?" placeholders, whose values and Hibernate types are
 * collected in matching order and passed to the inherited find. Others go through findByNamedQuery
 * with names that must exist in the mappings, and the searches build Criteria on the Spring-bound
 * Hibernate session. The paged searches all turn a 1-based first result into a 0-based offset and
 * wrap the fetched list in PageableResultsImpl. Hibernate failures are rethrown as the project's
 * DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.security.Securable;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.framework.persistence.PageableResultsImpl;
import com.evromex.ifx.persistence.param.CredentialSetAllocationSearchParams;
import com.evromex.ifx.persistence.param.LoginUserSessionSearchParams;
import com.evromex.ifx.persistence.param.UserProfileSearchParams;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Organization;
import com.evromex.model.party.Party;
import com.evromex.model.party.PartyRole;
import com.evromex.model.party.PartyRoleStatusType;
import com.evromex.model.party.PartyRoleType;
import com.evromex.model.party.Person;
import com.evromex.model.portal.Topic;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.AccessProfileTask;
import com.evromex.model.security.AccessRequestStatusType;
import com.evromex.model.security.Application;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.CredentialSetType;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.LoginUserSessionTracker;
import com.evromex.model.security.SecretQuestion;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserAccessProfileCredentialSetStatusType;
import com.evromex.model.security.UserProfile;
import com.evromex.model.security.UserProfileStatusType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/**
 * Most lookups delegate to helpers inherited from BaseDAO (load, loadAll, find, findByNamedQuery,
 * save, saveOrUpdate, suggestAll, getSession); the Criteria searches open their own session
 * through SessionFactoryUtils.
 */
public class SecurityDAOSpringHibernate
    extends BaseDAO
    implements SecurityDAO
{
    // ----------------------------------------------------------------------------------------
    // Constants
    
    /** Logger for this class. */
    protected final Logger logger=Logger.getLogger(getClass());
    
    /**
     * Named query for finding a user profile -- named queries need to be defined in the xml mapping
     * the object. 
     */
    public static final String SELECT_USER_PROFILE_BY_USERNAME =
        "UserProfileByUsername";
    
    /**
     * Named query for finding a login user profile -- named queries need to be defined in the xml mapping
     * the object. 
     */
    public static final String SELECT_LOGIN_USER_SESSION_BY_SESSION_ID =
        "LoginUserSessionBySessionId";
    
    /**
     * Named query use to select user access profile credential set status by 
     * code.
     */
    public static final String GET_USER_ACCESS_PROFILE_CREDENTIAL_SET_STATUS_TYPE_BY_CODE =
        "getUAPCredSetStatusByCode";
    

    /**
     * Get all credentials
     */
    public static final String ALL_CREDENTIAL_SETS = "allCredentialSets";
    
    /**
     * Get all access profiles.
     */
    public static final String ALL_ACCESS_PROFILES = "allAccessProfiles";
    
    /**
     * Get all active credentials.
     */
    public static final String ALL_ACTIVE_CREDENTIAL_SETS = 
        "allActiveCredentialSets";
    
    /**
     * Get all active access profiles.
     */
    public static final String ALL_ACTIVE_ACCESS_PROFILES =
        "allActiveAccessProfiles";
    
    /**
     * Get active access profiles by organization id.
     */
    public static final String ACTIVE_ACCESS_PROFILE_BY_ORG = 
        "activeAccessProfileByOrganization";
    
    /**
     * Get a collection of users who have a credential with a given code. Used
     * in this instance to determine who administers an organization.
     */
    public static final String USER_PROFILE_WITH_CRED_FOR_TASK = 
        "userProfilesWithCredForTask";
    
    /** Selects a user profile by email address */
    public static final String SELECT_USER_PROFILE_BY_EMAIL =
      "select up from com.evromex.model.security.UserProfile up, com.evromex.model.contact.ElectronicAddress ea, com.evromex.model.contact.PartyContactMechanism pcm where upper(ea.electronicAddress) = ?  and pcm.contactMechanism = ea and pcm in elements(up.person.partyContactMechanisms)";
    
    /**
     * Binds one parameter, the username, and returns each UserAccessProfile flagged active for
     * that user once, because of distinct.
     */
    public static final String SELECT_USER_ACCESS_PROF_BY_USERNAME="SELECT distinct uac FROM com.evromex.model.security.UserAccessProfile uac,com.evromex.model.security.UserProfile up WHERE uac.userProfile.id=up.id and up.username= ? and uac.active=true";
    /**
     * Select credential sets for a given list of org IDs and status id
     */
    public static final String USER_CRED_SET_BY_ORGS_AND_STATUS =
        "select userCredSet " +
            "from com.evromex.model.security.UserAccessProfileCredentialSet userCredSet , " +
            		"com.evromex.model.security.CredentialSet credSet " +
            		"where userCredSet.credentialSet.id = credSet.id " +
            		" and userCredSet.userAccessProfileCredentialSetStatusType.id = ? " +
            		" and credSet.organization.id in (";
    
    /**
     * Select credential sets for a given org ID and status id
     */
    public static final String USER_CRED_SET_BY_ORG_AND_STATUS =
        "select userCredSet " +
        "from com.evromex.model.security.UserAccessProfileCredentialSet userCredSet , " +
        		"com.evromex.model.security.OrganizationCredentialSet orgCredSet " +
        		"where userCredSet.credentialSet.id = orgCredSet.credentialSet.id " +
        		"and orgCredSet.organization.id = ? " +
        		"and userCredSet.userAccessProfileCredentialSetStatusType.id = ? ";
    
    /**
     * Select access_requests for a given org ID and request status id
     */
    public static final String ACCESS_REQUESTS_BY_ORG_AND_STATUS =
      "select request " +
    	"from com.evromex.model.security.AccessRequest request , " +
        		"com.evromex.model.party.PartyRelationship rel " +
        		"where request.userProfile.person.id = rel.childRole.party.id " +
        		"and rel.childRole.roleType.id = " + PartyRoleType.EMPLOYEE + " "+
        		"and rel.parentRole.party.id = ?" +
        		" and request.statusType.id = ?" +
        		" order by upper(request.userProfile.username)";
    
    /** Query to fetch person and electronic contact details */
    private static final String USER_PROFILE_FROM_BATCH_EJB =
      "select up from com.evromex.model.security.UserProfile up " +
      "join fetch up.person person " +
      " join fetch person.partyContactMechanisms partyContacts " +
      " join fetch partyContacts.contactMechanism mechanisms" +
      " join fetch mechanisms.contactMechanismType mechanismType " +
      " where up.username = ?"  ;
    /**
     * Class-wide commons-logging logger used for errors, debug traces and info messages in the
     * rest of the DAO.
     */
    private static final Log LOG = LogFactory.getLog(SecurityDAOSpringHibernate.class);


    



    /**
     * Returns the user profiles affected by a change notice, using one HQL string whose
     * placeholders are filled in the same order they are appended. The arrays are sized as the
     * count of tasks, access profiles, stations and users plus two owner-organization slots. For
     * example, 2 tasks, 1 access profile, 0 stations and 3 users give 8 slots: task ids at 0 and
     * 1, the profile id at 2, the owner id at 3 and 4, and user ids at 5 to 7.
     */
    public Collection<UserProfile> changeNoticeEffectedUserProfiles(
			ChangeNotice notice) throws DataAccessException {
    			int size=notice.getTasks().size()+notice.getAccessprofiles().size()+notice.getStations().size()+notice.getUsers().size()+2;
    			// A "Pending" notice skips every filter except the second owner clause, so exactly
    			// one slot is needed.
    			if(notice.getStatus().getName().equals("Pending"))
    				size=1;
    			Object queryParams[]=null;
    			Type paramTypes[]=null;
    			int i=0;
    			if(size>0)
    			{
    				queryParams=new Object[size];
    			    paramTypes=new Type[size];
    			  
    			}
    			else
    			{
    				queryParams=new Object[1];
    			    paramTypes=new Type[1];
    			}
    			
    			
    			// The outer query selects profiles whose id appears in a subquery over
    			// UserAccessProfile crossed with AccessProfileTask. "1 = 1" gives each later
    			// clause something to follow, so every clause can begin with AND.
    			String quer="select up from com.evromex.model.security.UserProfile up WHERE up.id IN (SELECT uap.userProfile.id  FROM com.evromex.model.security.UserAccessProfile uap,com.evromex.model.security.AccessProfileTask apt WHERE 1 = 1 ";
    			
    			// Only non-pending notices get the task, access profile, station and first owner
    			// filters.
    			if(!notice.getStatus().getName().equals("Pending"))
    			{
    				
    			if(null!=notice.getTasks()&&notice.getTasks().size()>0)
    			{
    				quer+="AND uap.accessProfile.id= apt.accessProfile.id AND apt.task.id IN( ";
    				Collection<Task> tasks=notice.getTasks();
    				boolean flag=true;
    				// The flag is true only for the first element, so a comma goes before every
    				// placeholder except the first. Task ids 5 and 9 produce "IN(  ? , ? )", with
    				// 5 and 9 bound at the current and next index.
    				for (Task task : tasks) {
    					if(!flag)
    					{
    						quer+=",";
    					}
    						quer+=" ? ";
    						queryParams[i]=task.getId();
    						paramTypes[i]=   Hibernate.LONG;
    						
    					i++;	
    					flag=false;
    				}
    				quer+=")";
    			}
    			
    			// Keeps users who hold any of the notice's access profiles, through a nested
    			// subquery on UserAccessProfile rather than the outer uap alias.
    			if(null!=notice.getAccessprofiles()&&notice.getAccessprofiles().size()>0)
    			{
    				quer+="and uap.userProfile.id in(select ua.userProfile.id from  com.evromex.model.security.UserAccessProfile ua  where ua.accessProfile.id in(";
    				Collection<AccessProfile> accprofs=notice.getAccessprofiles();
    				boolean flag=true;
    				for (AccessProfile accprof : accprofs) {
    					
    					if(!flag)
    					{
    						quer+=",";
    					}
    						quer+=" ? ";
    						queryParams[i]=accprof.getId();
    						paramTypes[i]=   Hibernate.LONG;
    					i++;	
    					flag=false;
    				}
    				quer+=")) ";
    				
    			}
    			
    			if(null!=notice.getStations()&&notice.getStations().size()>0)
    			{
            // Selects users whose assigned credential sets contain a credential value of a fixed
            // type id whose code equals a station's iataCode, restricted to the notice's station
            // ids bound below.
            quer+="and uap.userProfile.id in(SELECT distinct upr.id FROM com.evromex.model.geo.Station st,com.evromex.model.security.CredentialValue cv,com.evromex.model.security.CredentialSetComponent csc,com.evromex.model.security.UserAccessProfileCredentialSet uacs, com.evromex.model.security.UserAccessProfile uac, com.evromex.model.security.UserProfile upr WHERE upr.id= uac.userProfile.id and uac.id=uacs.userAccessProfile.id and uacs.credentialSet.id= csc.credentialSet.id and csc.credentialValue.id= cv.id and cv.type.id=" 
            + "1003AND cv.code = st.iataCode AND st.id IN(";
    				Collection<Station> stations=notice.getStations();
    				boolean flag=true;
    				for (Station station : stations) {
    					
    					if(!flag)
    					{
    						quer+=",";
    					}
    					quer+=" ? ";
    					queryParams[i]=station.getId();
    					paramTypes[i]=   Hibernate.LONG;
    						i++;	
    						flag=false;
    				}
    				
    				quer+=")) ";
    				
    			}
    			// Owner clause that keeps users with a fixed access profile id and a credential
    			// value of a fixed type id whose code equals the legal name of the organization
    			// bound at the next placeholder.
    			quer+="and uap.userProfile.id in( SELECT distinct uap.userProfile.id FROM com.evromex.model.security.UserAccessProfile uap ,"+
"com.evromex.model.security.UserAccessProfileCredentialSet uac, "+
"com.evromex.model.security.CredentialSetComponent cmp , "+
"com.evromex.model.security.CredentialValue cv , " +
"com.evromex.model.party.Organization o "+
"WHERE  uap.accessProfile.id =1002"+
" AND uap.id= uac.userAccessProfile.id "+
"AND uac.credentialSet.id     = cmp.credentialSet.id "+
"AND cmp.credentialValue.id     = cv.id "+
"AND cv.type.id =1006 "+
"AND cv.code = o.legalName "+
"AND o.id= ?";
        
    	// The notice owner's id fills the single placeholder of the clause just appended; i
    	// advances so the next clause writes to the following slot.
    	queryParams[i]=notice.getOwner().getId();
		paramTypes[i]=   Hibernate.LONG;
	
		i++;
		// Closes the "in(" opened by the owner clause.
		quer+=")";
    			}
    			// AND binds tighter than OR. A pending notice is therefore filtered only by the
    			// second owner clause. For any other notice, the clauses built so far form one
    			// group that is OR-ed with that owner clause, so users who match it are added to
    			// the result.
    			if(notice.getStatus().getName().equals("Pending"))
    			{
    				quer+=" and ";
    			}
    			else
    			{
    				quer+=" or ";
    			}
    			
    			// Same shape as the first owner clause, but with a different fixed access profile
    			// id; it is appended for every notice status.
    			quer+="uap.userProfile.id in( SELECT distinct uap.userProfile.id FROM com.evromex.model.security.UserAccessProfile uap ,"+
				"com.evromex.model.security.UserAccessProfileCredentialSet uac, "+
				"com.evromex.model.security.CredentialSetComponent cmp , "+
				"com.evromex.model.security.CredentialValue cv , " +
				"com.evromex.model.party.Organization o "+
				"WHERE  uap.accessProfile.id =1003"+
				" AND uap.id= uac.userAccessProfile.id "+
				"AND uac.credentialSet.id     = cmp.credentialSet.id "+
				"AND cmp.credentialValue.id     = cv.id "+
				"AND cv.type.id =1006 "+
				"AND cv.code = o.legalName "+
				"AND o.id= ?";
           	 	// Binds the owner id again, because this clause carries its own placeholder.
           	 	queryParams[i]=notice.getOwner().getId();
				paramTypes[i]=   Hibernate.LONG;
				i++;
				// The first parenthesis closes this owner subquery; the second closes the "up.id
				// IN (" opened at the start of the query.
				quer+="))";
				if(!notice.getStatus().getName().equals("Pending"))
				{
        // The explicit user list is appended after the outer subquery is closed, so it restricts
        // the outer up alias and applies to the whole OR-ed condition.
        if (null != notice.getUsers() && notice.getUsers().size() > 0) {
					quer+="and up.id in( ";
					Collection<UserProfile> users=notice.getUsers();
					boolean flag=true;
					for (UserProfile user : users) {
						
						if(!flag)
						{
							quer+=",";
						}
						quer+=" ? ";
						queryParams[i]=user.getId();
						paramTypes[i]=   Hibernate.LONG;
	        				i++;	
	        				flag=false;
					}
				quer+=")";
				}
				}
    			Collection<UserProfile> userprof=new ArrayList<UserProfile>()	;	
    			// find binds queryParams[k] with paramTypes[k] to the k-th "?", so the append
    			// order above and the filling order of both arrays must stay in step.
    			userprof=this.find(quer,queryParams,paramTypes);
    			
    			return userprof;
    		}
    			
    		
    
    /**
     * Works like changeNoticeEffectedUserProfiles but without the owner-organization clauses, so
     * the slots are just the count of tasks, access profiles, stations and users. For a "Pending"
     * notice nothing is bound, and the query reduces to every profile id found in the
     * UserAccessProfile and AccessProfileTask cross join.
     */
    public Collection<UserProfile> mailEffectedUserProfiles(ChangeNotice notice)
			throws DataAccessException {
    	
    			int size=notice.getTasks().size()+notice.getAccessprofiles().size()+notice.getStations().size()+notice.getUsers().size();
    			
    			if(notice.getStatus().getName().equals("Pending"))
    				size=0;
    			Object queryParams[]=null;
    			Type paramTypes[]=null;
    			int i=0;
    			// Zero-length arrays are built when there is nothing to bind, so find still
    			// receives matching empty parameter and type arrays.
    			if(size>0)
    			{
    				queryParams=new Object[size];
    			    paramTypes=new Type[size];
    			}
    			else
    			{
	      			queryParams=new Object[0];
	    	    	paramTypes=new Type[0];
    			}
    			
    			
    			
    			String quer="select up from com.evromex.model.security.UserProfile up WHERE up.id IN (SELECT uap.userProfile.id  FROM com.evromex.model.security.UserAccessProfile uap,com.evromex.model.security.AccessProfileTask apt WHERE 1 = 1 ";
    			
    			if(!notice.getStatus().getName().equals("Pending"))
    			{
    				
    			if(null!=notice.getTasks()&&notice.getTasks().size()>0)
    			{
    				// Task ids are bound from index 0, in the iteration order of the notice's task
    				// collection.
    				quer+="AND uap.accessProfile.id= apt.accessProfile.id AND apt.task.id IN( ";
    				Collection<Task> tasks=notice.getTasks();
    				boolean flag=true;
    				for (Task task : tasks) {
    					if(!flag)
    					{
    						quer+=",";
    					}
    						quer+=" ? ";
    						queryParams[i]=task.getId();
    						paramTypes[i]=   Hibernate.LONG;
    						
    					i++;	
    					flag=false;
    				}
    				quer+=")";
    			}
    			
    			if(null!=notice.getAccessprofiles()&&notice.getAccessprofiles().size()>0)
    			{
    				// Access profile ids continue from wherever the task loop left i.
    				quer+="and uap.userProfile.id in(select ua.userProfile.id from  com.evromex.model.security.UserAccessProfile ua  where ua.accessProfile.id in(";
    				Collection<AccessProfile> accprofs=notice.getAccessprofiles();
    				boolean flag=true;
    				for (AccessProfile accprof : accprofs) {
    					
    					if(!flag)
    					{
    						quer+=",";
    					}
    						quer+=" ? ";
    						queryParams[i]=accprof.getId();
    						paramTypes[i]=   Hibernate.LONG;
    					i++;	
    					flag=false;
    				}
    				quer+=")) ";
    				
    			}
    			
    			if(null!=notice.getStations()&&notice.getStations().size()>0)
    			{
            // The station filter matches credential value codes to station iataCodes, the same way
            // as in the change-notice query.
            quer+="and uap.userProfile.id in(SELECT distinct upr.id FROM com.evromex.model.geo.Station st,com.evromex.model.security.CredentialValue cv,com.evromex.model.security.CredentialSetComponent csc,com.evromex.model.security.UserAccessProfileCredentialSet uacs, com.evromex.model.security.UserAccessProfile uac, com.evromex.model.security.UserProfile upr WHERE upr.id= uac.userProfile.id and uac.id=uacs.userAccessProfile.id and uacs.credentialSet.id= csc.credentialSet.id and csc.credentialValue.id= cv.id and cv.type.id=" 
            + "1003AND cv.code = st.iataCode AND st.id IN(";
    				Collection<Station> stations=notice.getStations();
    				boolean flag=true;
    				for (Station station : stations) {
    					
    					if(!flag)
    					{
    						quer+=",";
    					}
    					quer+=" ? ";
    					queryParams[i]=station.getId();
    					paramTypes[i]=   Hibernate.LONG;
    						i++;	
    						flag=false;
    				}
    				
    				quer+=")) ";
    				
    			}
    			}
    			// Closes the "up.id IN (" subquery for both pending and non-pending notices,
    			// before the user filter is added to the outer query.
    			quer+=")";
    			
    			if(!notice.getStatus().getName().equals("Pending"))
    				{
        			// User ids take the last slots; with 1 task and 2 users, the users land at
        			// indexes 1 and 2.
        			if(null!=notice.getUsers()&&notice.getUsers().size()>0)
        			{
        				quer+="and up.id in( ";
        				Collection<UserProfile> users=notice.getUsers();
        				boolean flag=true;
        				for (UserProfile user : users) {
        					
        					if(!flag)
        					{
        						quer+=",";
        					}
        						quer+=" ? ";
        						queryParams[i]=user.getId();
        						paramTypes[i]=   Hibernate.LONG;
        	        				i++;	
        	        				flag=false;
        				}
        				quer+=")";
        				
        				
        			}
        		}
    			Collection<UserProfile> userprof=new ArrayList<UserProfile>()	;	
    			// Prints the final HQL and both array lengths to standard output on every call.
    			System.out.println("query is............>"+quer);
    			System.out.println("queryParams is............>"+queryParams.length);
    			System.out.println("paramTypes is............>"+paramTypes.length);
    			userprof=this.find(quer,queryParams,paramTypes);
    			
    			return userprof;
    		}
    	
        
        
    /**
     * Query by example: Hibernate's Example turns the properties set on userProfile into equality
     * restrictions, and by default it skips null-valued properties.
     */
    public  Collection<UserProfile> searchUserProfiles(UserProfile userProfile)
        throws DataAccessException
    {
        Session session =  null;
        Collection<UserProfile> results=null;
        Criteria criteria = null;
        try {
            // Passing true lets SessionFactoryUtils create a session when none is bound to the
            // current thread.
            session = SessionFactoryUtils.getSession(getSessionFactory(), true);
            criteria = createCriteria(session,UserProfile.class).add(
                Example.create(userProfile));
            
            // When a person is attached, a sub-criteria on the person association adds a second
            // example, so only profiles whose person also matches are returned.
            if(userProfile.getPerson() != null)
            {
              criteria.createCriteria("person").add(Example.create(userProfile.getPerson()));
            }
            results = criteria.list();
        } catch(HibernateException he) {
            // The exception is concatenated into the message rather than passed as a throwable, so
            // the stack trace appears only through the wrapping DataAccessException.
            LOG.error("Problem searching for user profiles" + he);
            throw new DataAccessException(he);
        }
        
        return results;
    }
    
    /**
     * New search for user profiles
     */
    public PageableResults<UserProfile> searchUserProfiles(UserProfileSearchParams params)
        throws DataAccessException
    {
        // Builds a Criteria on UserProfile with person joined as "p". An id lookup bypasses every
        // other filter, and the result is then sorted and paged.
        Session session =  SessionFactoryUtils.getSession(getSessionFactory(), true);        
        Criteria upCriteria = session.createCriteria(UserProfile.class, "up");
        upCriteria.createAlias("up.person", "p");
        
        // A null or zero user id counts as absent. Any other value returns at most that one
        // profile, whatever the other fields hold.
        if(params.getUserId() != null && !Long.valueOf(0).equals(params.getUserId()))
        {
            // get the user by identifier
            upCriteria.add(Restrictions.idEq(params.getUserId()));
        }
        else
        {        	
            if(StringUtils.isNotEmpty(params.getUserName()))
            {
                // MatchMode.ANYWHERE wraps the value in % on both sides, and ignoreCase compares
                // case-insensitively; each text filter below works the same way.
                upCriteria.add(Restrictions.like("up.username", params.getUserName(), MatchMode.ANYWHERE).ignoreCase());
            }
            
            if(StringUtils.isNotEmpty(params.getDepartment()))
            {
                upCriteria.add(Restrictions.like("p.department", params.getDepartment(), MatchMode.ANYWHERE).ignoreCase());
            }
            
            if(StringUtils.isNotEmpty(params.getFirstName()))
            {
                upCriteria.add(Restrictions.like("p.firstName", params.getFirstName(), MatchMode.ANYWHERE).ignoreCase());
            }
            
            if(StringUtils.isNotEmpty(params.getLastName()))
            {
                upCriteria.add(Restrictions.like("p.lastName", params.getLastName(), MatchMode.ANYWHERE).ignoreCase());
            }
            
            if(StringUtils.isNotEmpty(params.getJobTitle()))
            {
                upCriteria.add(Restrictions.like("p.jobTitle", params.getJobTitle(), MatchMode.ANYWHERE).ignoreCase());
            }
            
            // restrict to the given stations
            if(params.getStationIds() != null && !params.getStationIds().isEmpty())
            {
                // The station alias is an inner join, so it is created only when a station filter
                // is given; otherwise users without a station would be dropped.
                upCriteria.createAlias("up.station", "s");
                upCriteria.add(Restrictions.in("s.id", params.getStationIds()));
            }
            
            if(StringUtils.isNotEmpty(params.getEmail()))
            {
                // since the email can be in two fields for a user, we need an or                
                upCriteria.add(Restrictions.or(Restrictions.like("p.emailAddress", params.getEmail(), MatchMode.ANYWHERE).ignoreCase(),
                    Restrictions.like("p.alternateEmailAddress", params.getEmail(), MatchMode.ANYWHERE).ignoreCase()));                
            }          
                      
          
            // The employer, awaiting-approval and permitted-organization filters all need the
            // person's party roles, restricted to EMPLOYEE roles. The conditions on the statements
            // at 568 and 601 imply this one, so the "pr" alias always exists when they use it.
            if (params.getEmployers() != null
                || (params.getAwaitingOrgApproval() != null && params.getAwaitingOrgApproval()) || 
                (params.getPermittedOrganizations() != null && !params.getPermittedOrganizations().isEmpty()) )
            {
                upCriteria.createAlias("p.partyRoles", "pr");
                upCriteria.createAlias("pr.roleType", "rt");
                upCriteria.add(Restrictions.eq("rt.id", PartyRoleType.EMPLOYEE));
            }
            
            // Joins from the employee role to its parent role in each relationship where it is the
            // child. Employers and permitted organizations both restrict that parent party, so
            // when both are given a user must be employed by an organization in both lists.
            if (params.getEmployers() != null || 
             (params.getPermittedOrganizations() != null && !params.getPermittedOrganizations().isEmpty()) )
            {
                upCriteria.createAlias("pr.relationshipsAsChild", "crel");
                upCriteria.createAlias("crel.parentRole", "prole");
                if(params.getEmployers() != null)
                {
                    upCriteria.add(Restrictions.in("prole.party", params.getEmployers()));
                }
                if( (params.getPermittedOrganizations() != null && !params.getPermittedOrganizations().isEmpty()) )
                {
                    upCriteria.add(Restrictions.in("prole.party", params.getPermittedOrganizations()));
                }
            }
            
            if(params.getAccessRequestPending() != null && params.getAccessRequestPending())
            {
                // The left join still behaves as a filter, because the restriction on the next
                // line keeps only users with at least one access request in the new status.
                upCriteria.createAlias("up.accessRequests", "ar", Criteria.LEFT_JOIN);
                upCriteria.add(Restrictions.eq("ar.statusType.id", AccessRequestStatusType.NEW_STATUS));
            }
            
            // Tri-state filter: null means no restriction, true keeps only APPROVED profiles, and
            // false keeps every other status.
            if(params.getActiveProfiles() != null)
            {
                if(params.getActiveProfiles())
                {
                    upCriteria.add(Restrictions.eq("up.userProfileStatusType.id", UserProfileStatusType.APPROVED_STATUS));
                }
                else
                {
                    upCriteria.add(Restrictions.ne("up.userProfileStatusType.id", UserProfileStatusType.APPROVED_STATUS));
                }
            }
            
            if(params.getAwaitingOrgApproval() != null && params.getAwaitingOrgApproval())
            {
                // Relies on the "pr" alias created above; it keeps users whose employee role is
                // still in the new party-role status.
                upCriteria.add(Restrictions.eq("pr.statusType.id", PartyRoleStatusType.NEW_STATUS));
            }
            
            if(params.getUserProfileStatusIds() != null && !params.getUserProfileStatusIds().isEmpty())
            {
                upCriteria.add(Restrictions.in("up.userProfileStatusType.id", params.getUserProfileStatusIds()));
            }
        }
        
        // Results are ordered by username, case-insensitively, so paging is stable across calls.
        upCriteria.addOrder(Order.asc("up.username").ignoreCase());
        
        PageableResults<UserProfile> results = null;
        
        try {
           
            if(params.getFirstResult() != null)
            {
                // firstResult is 1-based. A value of 1 becomes offset 0, and 11 with maxResults 10
                // returns rows 11 to 20.
                upCriteria.setFirstResult(params.getFirstResult()-1);
            }
            if(params.getMaxResults() != null)
            {
                upCriteria.setMaxResults(params.getMaxResults());
            }
            
           
            List<UserProfile> upList = upCriteria.list();
           
            // The total handed to PageableResultsImpl is the size of the page just fetched, not a
            // count of all matches. Missing paging values default to start 0 and
            // Integer.MAX_VALUE.
            results = new PageableResultsImpl<UserProfile>(upList.size(), upList, 
                params.getFirstResult() != null ? params.getFirstResult() : 0, 
                    params.getMaxResults() != null ? params.getMaxResults() : Integer.MAX_VALUE);        
        } catch(HibernateException e) { 
          throw new DataAccessException(e);
        }
        
        return results;
    }
    
    /**
     * New search for credential set assignments for dashboard.
     */
    public  PageableResults<UserAccessProfileCredentialSet> searchCredentialSetAssignments(CredentialSetAllocationSearchParams params)
        throws ApplicationException
    {
        // Searches credential set assignments, starting from UserAccessProfileCredentialSet. Left
        // joins keep rows whose access profile, credential set, approver or assigner is missing,
        // but the person join is inner, so each row must reach a user with a person.
        Session session =  SessionFactoryUtils.getSession(getSessionFactory(), true);        
        Criteria csCriteria = session.createCriteria(UserAccessProfileCredentialSet.class, "uapcs");
        
        csCriteria.createAlias("uapcs.userAccessProfile", "uap", Criteria.LEFT_JOIN);
        csCriteria.createAlias("uap.userProfile", "up", Criteria.LEFT_JOIN);
        csCriteria.createAlias("uapcs.credentialSet", "cs", Criteria.LEFT_JOIN);
        csCriteria.createAlias("uap.accessProfile", "ap", Criteria.LEFT_JOIN);
        csCriteria.createAlias("uapcs.approvedBy", "appBy", Criteria.LEFT_JOIN);
        csCriteria.createAlias("uapcs.assignedBy", "assBy", Criteria.LEFT_JOIN);
        csCriteria.createAlias("up.person", "p");
        
       
        // The party-role and relationship joins are added only when an organization filter needs
        // them. Each relationship can multiply an assignment row, which is why duplicates are
        // removed further down.
        if((params.getUserOrg() != null && !params.getUserOrg().isEmpty()) || 
            (params.getCsAccessableOrgs() != null && !params.getCsAccessableOrgs().isEmpty()))
        {
            csCriteria.createAlias("p.partyRoles", "pr");
            csCriteria.createAlias("pr.roleType", "rt");
            csCriteria.add(Restrictions.eq("rt.id", PartyRoleType.EMPLOYEE));
            csCriteria.createAlias("pr.relationshipsAsChild", "crel");
            csCriteria.createAlias("crel.parentRole", "prole");
        }
                
        if(params.getCsOwnerOrgs() != null && !params.getCsOwnerOrgs().isEmpty())
        {
            
            csCriteria.add(Restrictions.in("cs.organization", params.getCsOwnerOrgs()));
        }
                
        // With accessible organizations, an assignment matches when either its credential set
        // belongs to one of them or its user is employed by one of them.
        if(params.getCsAccessableOrgs() != null && !params.getCsAccessableOrgs().isEmpty())
        {
            
            csCriteria.add(Restrictions.or
                (
                    Restrictions.in("cs.organization", params.getCsAccessableOrgs()),
                    Restrictions.in("prole.party", params.getCsAccessableOrgs())
                )
                   
            );
        }
                
        if(params.getCredentialSets() != null && !params.getCredentialSets().isEmpty())
        {                    
             csCriteria.add(Restrictions.in("uapcs.credentialSet", params.getCredentialSets()));
        }
                
        if(params.getAccessProfiles() != null && !params.getAccessProfiles().isEmpty())
        {                    
            csCriteria.add(Restrictions.in("uap.accessProfile", params.getAccessProfiles()));
        }
               
        if(params.getStatus() != null)
        {
            csCriteria.add(Restrictions.eq("uapcs.userAccessProfileCredentialSetStatusType", params.getStatus()));
        }
               
        // User organizations use the same "prole" parent role as the accessible-organization
        // filter, so when both are given both restrictions must hold.
        if(params.getUserOrg() != null && !params.getUserOrg().isEmpty())
        {
            csCriteria.add(Restrictions.in("prole.party", params.getUserOrg()));
        }
                
        if(StringUtils.isNotEmpty(params.getUsername()))
        {
            csCriteria.add(Restrictions.like("up.username", params.getUsername(), MatchMode.ANYWHERE).ignoreCase());
        }
            
        if(StringUtils.isNotEmpty(params.getDepartment()))
        {
            csCriteria.add(Restrictions.like("p.department", params.getDepartment(), MatchMode.ANYWHERE).ignoreCase());
        }
            
        if(StringUtils.isNotEmpty(params.getFirstName()))
        {
            csCriteria.add(Restrictions.like("p.firstName", params.getFirstName(), MatchMode.ANYWHERE).ignoreCase());
        }
            
        if(StringUtils.isNotEmpty(params.getLastName()))
        {
            csCriteria.add(Restrictions.like("p.lastName", params.getLastName(), MatchMode.ANYWHERE).ignoreCase());
        }
            
        if(StringUtils.isNotEmpty(params.getJobTitle()))
        {
            csCriteria.add(Restrictions.like("p.jobTitle", params.getJobTitle(), MatchMode.ANYWHERE).ignoreCase());
        }
            
        // restrict to the given stations
        if(params.getStations() != null && !params.getStations().isEmpty())
        {
            csCriteria.add(Restrictions.in("up.station", params.getStations()));
        }
            
        if(params.getAssignmentDateStart() != null)
        {
            // Assignment dates come from the audit create date, and both bounds are inclusive; the
            // approval date bounds below work the same way.
            csCriteria.add(Restrictions.ge("uapcs.auditInfo.createDate", params.getAssignmentDateStart()));
        }
            
        if(params.getAssignmentDateEnd() != null)
        {
            csCriteria.add(Restrictions.le("uapcs.auditInfo.createDate", params.getAssignmentDateEnd()));
        }
                               

        if(params.getApprovalDateStart() != null)
        {
            csCriteria.add(Restrictions.ge("uapcs.approvalDate", params.getApprovalDateStart()));
        }
            
        if(params.getApprovalDateEnd() != null)
        {
            csCriteria.add(Restrictions.le("uapcs.approvalDate", params.getApprovalDateEnd()));
        }
             
        
        // DISTINCT_ROOT_ENTITY removes duplicates in memory after the SQL row limit is applied, so
        // a page can hold fewer assignments than maxResults when the joins multiply rows.
        csCriteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        PageableResults<UserAccessProfileCredentialSet> results = null;
        
        try {
           
            LOG.debug("Starting credential set assignment search");
           
            if(params.getFirstResult() != null)
            {
                // The same 1-based to 0-based offset conversion as the user profile search.
                csCriteria.setFirstResult(params.getFirstResult()-1);
            }
           
            if(params.getMaxResults() != null)
            {
                csCriteria.setMaxResults(params.getMaxResults());
            }
           
            List<UserAccessProfileCredentialSet> upList = csCriteria.list();
           
            // Message string building is only necessary if debug 
            // level is set to Debug
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Credential set assignment search results"); 
                if (upList != null && !upList.isEmpty())
                {
                    for (UserAccessProfileCredentialSet uapcs : upList)
                    {
                        // Reads each assignment's status abbreviation, so in debug mode every
                        // returned assignment must have a status type.
                        LOG.debug("id = " + uapcs.getId() + " status = " + uapcs.getUserAccessProfileCredentialSetStatusType().getAbbreviation());
                    }             
                }
            }
           
            results = new PageableResultsImpl<UserAccessProfileCredentialSet>(upList.size(), upList, 
                params.getFirstResult() != null ? params.getFirstResult() : 0, 
                    params.getMaxResults() != null ? params.getMaxResults() : Integer.MAX_VALUE);        
        } catch(HibernateException e) { 
          throw new DataAccessException(e);
        }
        
        return results;
    }
    
    /**
     * Get a user by name
     */
    public  UserProfile getUserProfile(String username)
        throws DataAccessException
    {
      	/* Request Time */
      	java.util.Calendar cal = java.util.Calendar.getInstance();
      	// Logs a timing line at WARN level, with the session id printed as the literal null. Stack
      	// frame index 2 is the caller of this method, because index 0 is getStackTrace and index 1
      	// is this method.
      	logger.warn("SESSION ID : "+null+" - CLASS NAME : "+getClass().getName()+" - METHOD NAME : "+Thread.currentThread().getStackTrace()[2].getMethodName()+" - LAYER : DAO - REQUEST TIME : "+cal.getTime());
      	
        // The named query takes the username as its only parameter; the first row is returned, or
        // null when nothing matches.
        List<UserProfile> userProfiles= findByNamedQuery(SELECT_USER_PROFILE_BY_USERNAME, 
            username);
        // Logs the whole result list at INFO level on every lookup.
        LOG.info("userProfiles = " + userProfiles);
        
      	/* Response Time */
      	java.util.Calendar afterTime = java.util.Calendar.getInstance();
      	logger.warn("SESSION ID : "+null+" - CLASS NAME : "+getClass().getName()+" - METHOD NAME : "+Thread.currentThread().getStackTrace()[2].getMethodName()+" - LAYER : DAO - RESPONSE TIME : "+afterTime.getTime());
      	
        return userProfiles.isEmpty()? null : userProfiles.get(0);
    }
    
    /**
     * Get a user by name
     */
    public  UserProfile getUserProfileForBatch(String name)
    throws DataAccessException
    {
        // The join fetches load the person, contact mechanisms and mechanism types in one query.
        // Because they are inner joins, a user without contact mechanisms gives no row and null is
        // returned. Fetching a collection can repeat the same profile once per joined row, and
        // only the first element is used.
        List userProfiles= find(USER_PROFILE_FROM_BATCH_EJB, 
            name);
        return userProfiles.isEmpty()? null : (UserProfile) userProfiles.get(0);
    }
    
    public UserProfile getUserProfileByEmailAddress(String emailAddress)
      throws DataAccessException
    {     
       // The query compares upper(ea.electronicAddress), so upper-casing the argument makes the
       // match case-insensitive while still being exact. A null address throws
       // NullPointerException before any query runs.
       List userProfiles= find(SELECT_USER_PROFILE_BY_EMAIL,
            emailAddress.toUpperCase());
       return userProfiles.isEmpty()? null : (UserProfile) userProfiles.get(0); 
    }
    
    /**
     * Get the user type for a user name
     */
    public  String getUserTypeByUserName(String name)
        throws DataAccessException
    {
   
        // Walks from the user's person to the parent party of its relationship, then returns the
        // names of that party's roles whose type id is one of two fixed values. Each "=" subquery
        // must yield a single row, so the user's person must be the child in only one
        // relationship, and the first name found is returned, or null.
        String quer = "SELECT prt.name FROM com.evromex.model.party.PartyRole pr,"+
"com.evromex.model.party.PartyRoleType prt "+
"WHERE prt.id= pr.roleType.id "+
"AND pr.roleType.id IN(2001,1004) "+
"AND pr.party.id =(SELECT prol1.party.id FROM com.evromex.model.party.PartyRole prol1 "+
"WHERE prol1.id =(SELECT prels.parentRole.id FROM com.evromex.model.security.UserProfile up,"+
"com.evromex.model.party.PartyRole prol,com.evromex.model.party.PartyRelationship prels "+
"WHERE prels.childRole.id=prol.id "+
"AND prol.party.id = up.person.id "+
"AND up.username= ? ))";

        List userProfiles= find(quer, 
            name);
        return userProfiles.isEmpty()? null : (String)userProfiles.get(0);
    }
    
    /**
     * Get a user
     */
    public  UserProfile getUserProfile(Long id)
        throws DataAccessException
    {
    	try {
			// The inherited load reports failures with Spring's DataAccessException, which is
			// caught here and wrapped in the project's exception of the same simple name.
			return this.load(UserProfile.class, id);
		} catch (org.springframework.dao.DataAccessException e) {
			throw new DataAccessException(e);
		}
       
    }
    
    public  UserProfile saveUserProfile(UserProfile up)
        throws DataAccessException
    {
        // Returns whatever the inherited save returns, cast back to UserProfile.
        return (UserProfile) this.save(up);
    }
    
    /**
     * Get a user profile status type
     */
    public  UserProfileStatusType getUserProfileStatusType(Long id)
        throws DataAccessException
    {
        return load(UserProfileStatusType.class, id);
    }
            
  /**
     * Get an access request status type
     */
    public  AccessRequestStatusType getAccessRequestStatusType(Long id)
        throws DataAccessException
    {
        return load(AccessRequestStatusType.class, id);
    }
    
    public  Collection auditSearch(String name)
        throws DataAccessException
    {
        // Uses the unqualified entity name UserProfile and returns the profiles whose audit record
        // was created by the given name.
        return find("from UserProfile user where user.auditInfo.createdBy = ?", name);
    }

    
    /**
     * Get an access profile
     */
    public  AccessProfile getAccessProfile(Long id)
        throws DataAccessException
    {
        return load(AccessProfile.class, id);
    }
    
    /**
     * Get a credential set
     */
    public  CredentialSet getCredentialSet(Long id)
        throws DataAccessException
    {
        return load(CredentialSet.class, id);
    }
    
    /**
     * Get a user access profile
     */
    public  UserAccessProfile getUserAccessProfile(Long userId, Long accessProfileId)
        throws DataAccessException
    {
        UserAccessProfile userAccessProfile=null;
        // userId and accessProfileId bind to the two placeholders in that order. Only the first
        // match is returned, or null when the result is empty or null.
        Collection userAccessProfiles = this.find("from " +
            "com.evromex.model.security.UserAccessProfile uap where uap.userProfileId = ?" +
                    " and uap.accessProfile.id = ?", new Long[]{userId, accessProfileId});
        if(userAccessProfiles!=null)
        {
        	Iterator iterator = userAccessProfiles.iterator();
        	  
        	  if( iterator.hasNext() )    {
        		  userAccessProfile = (UserAccessProfile)iterator.next();
        	  }
        }
        return userAccessProfile;
        
    }
    
    /**
     * Get a user access profile credential set
     */
    public  UserAccessProfileCredentialSet getUserAccessProfileCredentialSet(Long id)
        throws DataAccessException
    {
        return load(UserAccessProfileCredentialSet.class, id);
    }
    
    /**
     * Get a user access profile credential set status by code
     */
    public  UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType(String code)
        throws DataAccessException
    {
        // Looks the status up by code through a named query and returns the first match, or null.
        List statusTypes = findByNamedQuery(GET_USER_ACCESS_PROFILE_CREDENTIAL_SET_STATUS_TYPE_BY_CODE,
            code);
        return statusTypes.isEmpty()? null : (UserAccessProfileCredentialSetStatusType) statusTypes.get(0);
    }
    
    /**
     * Get a user access profile credential set status by id
     */
    public  UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType(Long id)
        throws DataAccessException
    {
        return load(UserAccessProfileCredentialSetStatusType.class, id);
    }
    
    /**
     * Get a user access profile
     */
    public  UserAccessProfile getUserAccessProfile(Long id)
        throws DataAccessException
    {
        return load(UserAccessProfile.class, id);
    }
       
    // ----------------------------------------------------------------------------------------
    // extra methods
    

    public  UserProfile initializeUserProfile(UserProfile userProfile)
        throws DataAccessException
    {
        try {
            // Locking with LockMode.NONE reattaches a detached profile to the current session
            // without a database lock or version check. That lets the lazy user access profiles
            // and each of their credential set collections be loaded, so the caller can use them
            // after the session closes.
            getSession().lock(userProfile, LockMode.NONE); 
            Hibernate.initialize(userProfile);
            Hibernate.initialize(userProfile.getUserAccessProfiles());
            for(UserAccessProfile uap : userProfile.getUserAccessProfiles())
            {
                Hibernate.initialize(uap.getUserAccessProfileCredentialSets());
            }
            return userProfile;
        } catch(HibernateException e) {
            LOG.error(e.getMessage());
            throw new DataAccessException(e);
        }        
    }
    
    
    public  Party initializeParty(Party party)
        throws DataAccessException
    {
        try {
            // Same reattach-then-initialize pattern for a party: its contact mechanisms, its
            // roles, and both the child-side and parent-side relationships of every role.
            getSession().lock(party, LockMode.NONE);
            Hibernate.initialize(party);
            Hibernate.initialize(party.getPartyContactMechanisms());
            Hibernate.initialize(party.getPartyRoles());
            for(PartyRole<?> pr : party.getPartyRoles())
            {
                Hibernate.initialize(pr.getRelationshipsAsChild());
                Hibernate.initialize(pr.getRelationshipsAsParent());
            }
            return party;
        } catch(HibernateException e) {
            LOG.error(e.getMessage());
            throw new DataAccessException(e);
        }      
    }
    
    public  Person initializePerson(Person person)
    throws DataAccessException
    {
        try {
            // No reattachment happens here, unlike the two methods above, so the person must
            // already belong to an open session or be loaded.
            Hibernate.initialize(person);
            return person;
        } catch(HibernateException e) {
            LOG.error(e.getMessage());
            throw new DataAccessException(e);
        }      
    }
    
    public Collection getUserCredentialSets(Collection orgIds, Long statusId)
            throws DataAccessException
    {    
        // A null status or null organization collection is rejected with IllegalArgumentException
        // before any query is built.
        if ((statusId == null) || (orgIds == null))
        {
            throw new IllegalArgumentException();
        }
        Collection result = null;
        // The constant ends with an open "in (", and the loop appends one placeholder per
        // organization id plus the closing parenthesis. The status placeholder comes first in the
        // text, so the status id is added to the parameters first.
        String query = USER_CRED_SET_BY_ORGS_AND_STATUS;
        java.util.List queryParams = new java.util.ArrayList();
        java.util.List paramTypes = new java.util.ArrayList();
        queryParams.add(statusId);
        paramTypes.add(Hibernate.LONG);
        Iterator iterator = orgIds.iterator();
        Long orgId;
        // Organization ids must be Longs, because of the cast. For ids 7 and 8 with status 3, the
        // query ends "in (?, ?)" and binds 3, 7 and 8.
        while (iterator.hasNext())
        {
            orgId = (Long)iterator.next();
            query += "?";
            if (iterator.hasNext())
            {
                query += ", ";
            }
            else
            {
                query += ")";
            }
            queryParams.add(orgId);
            paramTypes.add(Hibernate.LONG);
        }
        Type[] types = new Type[paramTypes.size()];
        paramTypes.toArray(types);
        result = this.find(query, queryParams.toArray(), 
                types);
        return result;
    }

    public Collection getUserCredentialSetsByUser (Long orgId, Long statusId, Long userId) 
    	throws DataAccessException {
        Collection result = null;
        // Adds a user restriction after the organization and status placeholders, so the three
        // values are passed in the order organization, status, user.
        String query = USER_CRED_SET_BY_ORG_AND_STATUS + " and userCredSet.userAccessProfile.userProfile.id = ?";
        String[] params = {orgId.toString(), statusId.toString(), userId.toString()};
        result = this.find(query, params);
	    return result;
    }
 
    public Collection getAccessRequests(Long orgId, Long statusId)
        throws DataAccessException
    {
        Collection result = null;
        // The organization id binds to the parent party placeholder and the status id to the
        // request status placeholder. The query itself keeps only employee relationships and sorts
        // by upper-cased username.
        Long[] params = {orgId, statusId};
        Type[] types = {Hibernate.LONG, Hibernate.LONG};
        result = find(ACCESS_REQUESTS_BY_ORG_AND_STATUS,
            params,
                types);
        return result;
    }
    
    public Collection<AccessProfile> getAccessProfiles()
        throws DataAccessException
    {
        return findByNamedQuery(ALL_ACCESS_PROFILES);
    }
 
    public Collection<AccessProfile> suggestAccessProfiles(String startsWith)
        throws DataAccessException
    {
      // Delegates to BaseDAO.suggestAll with the property to match on; the suggest methods below
      // differ only in entity class and property.
      return this.suggestAll(AccessProfile.class, "name", startsWith);
    }
    
    public Collection<UserProfile> suggestUsers(String startsWith)
        throws DataAccessException
    {
        return this.suggestAll(UserProfile.class, "username", startsWith);
    }
    
    public Collection<Task> suggestTasks(String startsWith)
        throws DataAccessException
    {
        return this.suggestAll(Task.class, "name", startsWith);
    }
    
    public Collection<CredentialSet> getCredentialSets()
        throws DataAccessException
    {
        return findByNamedQuery(ALL_CREDENTIAL_SETS);
    }
    
        
    public Collection<CredentialSet> suggestCredentialSets(String startsWith)
        throws DataAccessException
    {
        return this.suggestAll(CredentialSet.class, "name", startsWith);
    }
    
    public Collection<CredentialSet> suggestCredentialSets(String startsWith, Collection<Organization> orgs)
        throws DataAccessException
    {
        try {
            Criteria criteria = getSession().createCriteria(CredentialSet.class, "cs");
            if(StringUtils.isNotEmpty(startsWith))
            {
                // MatchMode.START makes this a case-insensitive prefix match on the credential set
                // name.
                criteria.add(Restrictions.like("cs.name", startsWith, MatchMode.START).ignoreCase());
            }
            if(orgs != null && !orgs.isEmpty())
            {
                // The left join keeps sets with no organization links, so a set matches when its
                // own organization is in the list or when one of its links points to an
                // organization in the list.
                criteria.createAlias("cs.organizationCredentialSets", "cso", Criteria.LEFT_JOIN);
                criteria.add(Restrictions.or(Restrictions.in("cs.organization", orgs),
                        Restrictions.in("cso.organization", orgs)));
            }
            
            criteria.add(Restrictions.eq("cs.active", Boolean.TRUE));
          
            // Distinct removes the copies produced when a set has several matching organization
            // links, and the list is then sorted by name.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            criteria.addOrder(Order.asc("cs.name"));
            return criteria.list();
        } catch(HibernateException hex) {
           throw new DataAccessException(hex);
        }
    
    }
    
    public Collection getActiveAccessProfiles()
        throws DataAccessException
    {
        return findByNamedQuery(ALL_ACTIVE_ACCESS_PROFILES);
    }
    
    public Collection getActiveCredentialSets()
        throws DataAccessException
    {
        return findByNamedQuery(ALL_ACTIVE_CREDENTIAL_SETS);
    }
    
    public Collection<CredentialSet> suggestActiveCredentialSetsByOrgAndAccessProfile(Collection<Organization> orgs, AccessProfile ap, String startsWith)
        throws DataAccessException
    {
      try {
      Criteria criteria = getSession().createCriteria(CredentialSet.class, "cs");
      
      if(StringUtils.isNotEmpty(startsWith))
      {
          // Unlike suggestCredentialSets, this matches the text anywhere in the name,
          // case-insensitively.
          criteria.add(Restrictions.like("cs.name", startsWith, MatchMode.ANYWHERE).ignoreCase());
      }
      
      if(orgs != null && !orgs.isEmpty())
      {
          criteria.createAlias("cs.organizationCredentialSets", "cso", Criteria.LEFT_JOIN);
          // Restricting the linked organization keeps only sets linked through
          // organizationCredentialSets; a set's own organization is not checked here.
          criteria.add(Restrictions.in("cso.organization", orgs));
      }
      
      if(ap != null)
      {
          // Gathers the credential set types needed by every task of the access profile. When
          // there are none, an empty set is returned without running the query.
          Set<CredentialSetType> credSetTypes = new HashSet<CredentialSetType>();
          for(AccessProfileTask apt : ap.getAccessProfileTasks())
          {
              credSetTypes.addAll(apt.getTask().getCredentialSetTypes());
          }
          if(credSetTypes == null || credSetTypes.isEmpty())
          {
              LOG.info("No Credential Set Types for Access Profile " + ap.getName());
              return Collections.emptySet();
          }
          criteria.add(Restrictions.in("cs.credentialSetType", credSetTypes));
      }
      criteria.add(Restrictions.eq("cs.active", Boolean.TRUE));
     
      criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      criteria.addOrder(Order.asc("cs.name"));
      return criteria.list();
     } catch(HibernateException hex) {
        throw new DataAccessException(hex);
     }
      
    }
    public Collection<AccessProfile> getActiveAccessProfilesByOrg(Long orgId)
        throws DataAccessException
    {
        // Named query taking the organization id; the result is cast to a typed collection without
        // checking its elements.
        return (Collection<AccessProfile>) findByNamedQuery(ACTIVE_ACCESS_PROFILE_BY_ORG,
            orgId);
    }
    
    
    public Collection<AccessProfile> suggestActiveAccessProfilesByOrg(Collection<Organization> orgs, String startsWith)
        throws DataAccessException
    {
      
      try {
      Criteria criteria = getSession().createCriteria(AccessProfile.class, "ap");
      Calendar calendar = Calendar.getInstance();
      // The current time is taken once and used for both date bounds.
      Date currentdate = calendar.getTime();
      if(StringUtils.isNotEmpty(startsWith))
      {
          criteria.add(Restrictions.like("ap.name", startsWith, MatchMode.START).ignoreCase());
      }
      
      if(orgs != null && !orgs.isEmpty())
      {
          // An inner join to the access profile's organization links. A profile matches only
          // through a link that is active, already effective and not yet expired, with both date
          // bounds inclusive, for one of the given organizations.
          criteria.createAlias("ap.organizationAccessProfiles", "apo");
          criteria.add(Restrictions.in("apo.organization", orgs));
          criteria.add(Restrictions.eq("apo.activeFlag", Boolean.TRUE));
          criteria.add(Expression.le("apo.effectiveDate", currentdate));
          criteria.add(Expression.ge("apo.expirationDate", currentdate));
      }
      // Only active access profiles are returned, sorted by name, whether or not organizations are
      // given.
      criteria.add(Restrictions.eq("ap.active", Boolean.TRUE));
      
      criteria.addOrder(Order.asc("ap.name"));
      return criteria.list();
     } catch(HibernateException hex) {
        throw new DataAccessException(hex);
     }
      
    }
    
    public Collection<Topic> getTopics()
        throws DataAccessException
    {
        LOG.debug("Retrieving portal topics.");
        // Loads every portal topic and initializes each topic's applications, so they can be read
        // after the session ends.
        List<Topic> topics = (List<Topic>) find("from com.evromex.model.portal.Topic t");
        
      	for(Topic t : topics)
      	{
      		Hibernate.initialize(t.getApplications());
      	}
        
        if(topics != null && topics.size() > 0)
        {
            if(LOG.isDebugEnabled())
            {
                LOG.debug("Found " + topics.size() + " portal topics.");
            }
        }
        else
        {
            LOG.debug("No portal topics were found!");
        }
        return topics;
    }
    

    
    public  Collection<Application> getApplications()
        throws DataAccessException
    {
        return loadAll(Application.class);
    }
    
    public Collection<SecretQuestion> getSecretQuestions()
        throws DataAccessException
    {
        return loadAll(SecretQuestion.class);
    }
    
    public Application getApplication(Long id)
        throws DataAccessException
    {
        return load(Application.class, id);
    }
    
    public SecretQuestion getSecretQuestion(Long secretQuestionId)
    	throws DataAccessException
    {
    	return load(SecretQuestion.class, secretQuestionId);
    }
    
    
    public Collection<Securable> getSecurablesForCredentialValues(Collection<CredentialValue> credentials)
        throws DataAccessException 
        {
        // Looks up one securable per credential value, in input order; a value with no matching
        // object adds a null entry.
        Collection<Securable> results = new java.util.Vector<Securable>();
        for (CredentialValue cred : credentials)
        {
            results.add(getSecurableForCredentialValue(cred));
        }
        return results;
        }
    
    public Collection<Securable> getStationsForCredentialValues(Collection<CredentialValue> credentials)
    throws DataAccessException 
    {
    	// An empty input returns an empty Vector without querying.
    	int size = credentials.size();
    	if(size==0) return new java.util.Vector<Securable>();
    	Object queryParams[]=null;
	    Type paramTypes[]=null;
	    int k=0;
	    if(size>0)
	    {
	    	queryParams=new Object[size];
	        paramTypes=new Type[size];
	    }
	    String quer="select distinct st from ";
	    for(Iterator credIterator = credentials.iterator(); credIterator.hasNext();)
	    {
	      CredentialValue cred = (CredentialValue)credIterator.next();	      
	      // The entity class comes only from the first credential's type, so every credential
	      // passed in is treated as that same station type.
	      quer+=cred.getType().getImplementationClass();
	      break;
	    }
	    // Each in-list opens with a literal '0' entry, so a comma always follows it before the
	    // first placeholder.
	    quer+=" st where st.iataCode in('0'";
	    
	    if(credentials.size() > 0) quer += ", ";
		int i=0;
	    // split the in-list into chunks of at most 991 codes
	    for(Iterator iterator = credentials.iterator(); iterator.hasNext();)
		{
        	int j=i;
			// When i passes 990, the current list is closed and a new OR-ed list is started. Each
			// list then holds the '0' entry plus at most 991 placeholders, which keeps it under
			// 1000 entries.
			if(i>990)
			{
				quer+=") or st.iataCode in('0' ,";
				i=0;
			}
			CredentialValue credential = (CredentialValue)iterator.next();
            String code = credential.getCode();
			
			quer+="?";
			queryParams[k]=code;
			paramTypes[k]=   Hibernate.STRING;
			k++;	
			// j is the index before any reset, so no comma follows the placeholder at index 990,
			// which is the last one in its list. For 2000 codes the lists hold 991, 991 and 18
			// placeholders, and each code's k index matches its placeholder position.
			if(iterator.hasNext()&&j!=990)
			{
				quer+=",";
			}
	
			i++;	
        }
        quer+=")";	   
        Collection<Securable> stations = new java.util.Vector<Securable>();
        stations = this.find(quer,queryParams,paramTypes);
        return stations;        
    }
    
    /**
     * Builds "from <implementation class> sec where sec.<property> = ?" with the property chosen
     * by the credential value type. A station credential compares iataCode, and a carrier
     * credential compares abbreviation. It returns the first match, or null.
     */
    private Securable getSecurableForCredentialValue(CredentialValue credential)
        {
        StringBuffer query = new StringBuffer("from ");
        query.append(credential.getType().getImplementationClass());
        query.append(" sec where sec.");
        CredentialValueType type = credential.getType();
        String propertyName = "";
        if (CredentialValueType.TYPE_CARRIER.equals(type.getId()))
        {
            propertyName = "abbreviation";
        }
        else if (CredentialValueType.TYPE_NAMESPACE.equals(type.getId()))
        {
            propertyName = "namespace";
        }
        else if (CredentialValueType.TYPE_ORG.equals(type.getId()))
        {
            propertyName = "legalName";
        }
        else if (CredentialValueType.TYPE_PARTSUBTYPE.equals(type.getId()))
        {
            propertyName = "abbreviation";
        }
        else if (CredentialValueType.TYPE_STATION.equals(type.getId()))
        {
            propertyName = "iataCode";
        }
        else if (CredentialValueType.TYPE_UNITCODE.equals(type.getId()))
        {
            propertyName = "unitCode";
        }
        query.append(propertyName + " = ?");
        List result =  this.find(query.toString(), 
            credential.getCode(),
                Hibernate.STRING);
        return (result.size() == 0? null : (Securable) result.get(0));
    }
    
    public java.util.Collection<UserProfile> getOrganizationAdministers(Organization organization)
        throws DataAccessException
    {
        // Uses the first code from the organization's credential value codes, in that collection's
        // iteration order, together with the organization credential type and the task name
        // "UserAdmin". An organization with no codes makes iterator().next() throw
        // NoSuchElementException.
        Object[] params = {organization.getCredentialValueCodes().iterator().next(), 
            CredentialValueType.TYPE_ORG, "UserAdmin"};
        Collection<UserProfile> result = findByNamedQuery(
            USER_PROFILE_WITH_CRED_FOR_TASK, 
                params);
      return result;
    }
    
    public Collection<UserProfileStatusType> getUserProfileStatuses()
        throws DataAccessException
    {
        return loadAll(UserProfileStatusType.class);
    }
    
    /**
     * Collects the distinct credential values of the given type held through any of the user's
     * access profiles and credential sets, with no active or date checks, ordered by code. It then
     * resolves each value to its securable one query at a time.
     */
    public Collection<Securable> getSecurablesForUser(String username, Long credentialValueType, String app, String task)
        throws DataAccessException {
      
              StringBuffer query = new StringBuffer();
              query.append("select distinct cv from com.evromex.model.security.CredentialValue cv, UserProfile up, UserAccessProfile uap, UserAccessProfileCredentialSet uapcs, CredentialSetComponent csc ");
              query.append("where up.username = ? ");
              query.append("and up.id = uap.userProfile.id and uapcs.userAccessProfile.id = uap.id and csc.credentialSet.id = uapcs.credentialSet.id ");
              query.append("and cv.id = csc.credentialValue.id ");
              query.append("and cv.type.id = ? ");
              query.append("order by cv.code asc");
              java.util.List params = new java.util.ArrayList();
              params.add(username);
              params.add(credentialValueType);
              java.util.List<Type> paramTypes = new java.util.ArrayList<Type>();
              paramTypes.add(Hibernate.STRING);
              paramTypes.add(Hibernate.LONG);
              Type[] types = new Type[paramTypes.size()];
              paramTypes.toArray(types);
              // The username binds to the first placeholder and the type id to the second,
              // matching the order of the two lists.
              List<CredentialValue> result = find(query.toString(), params.toArray(), types);
              return getSecurablesForCredentialValues(result);  
    
    }
    
   /**
    * Runs the same credential value query as getSecurablesForUser, but resolves the stations with
    * a single batched IN query instead of one query per value.
    */
   public Collection<Securable> getStationsForUser(String username, 
		   			Long credentialValueType, String app, String task)
       throws DataAccessException
   {
	   
           StringBuffer query = new StringBuffer();
           query.append("select distinct cv from com.evromex.model.security.CredentialValue cv, UserProfile up, UserAccessProfile uap, UserAccessProfileCredentialSet uapcs, CredentialSetComponent csc ");
           query.append("where up.username = ? ");
           query.append("and up.id = uap.userProfile.id and uapcs.userAccessProfile.id = uap.id and csc.credentialSet.id = uapcs.credentialSet.id ");
           query.append("and cv.id = csc.credentialValue.id ");
           query.append("and cv.type.id = ? ");
           query.append("order by cv.code asc");
           java.util.List params = new java.util.ArrayList();
           params.add(username);
           params.add(credentialValueType);
           java.util.List<Type> paramTypes = new java.util.ArrayList<Type>();
           paramTypes.add(Hibernate.STRING);
           paramTypes.add(Hibernate.LONG);
           Type[] types = new Type[paramTypes.size()];
           paramTypes.toArray(types);
           List<CredentialValue> result = find(query.toString(), params.toArray(), types);
           
           return getStationsForCredentialValues(result);  
   
   }
    
    public Collection<UserAccessProfileCredentialSetStatusType> getUserAccessProfileCredentialSetStatuses()
        throws DataAccessException
    {
        return loadAll(UserAccessProfileCredentialSetStatusType.class);
    }

    public void initializeUserAccessProfiles(UserProfile up) throws DataAccessException {
      
      // Only loads the lazy access profile collection; the profile must already be attached to an
      // open session.
      Hibernate.initialize(up.getUserAccessProfiles());
      
    }
    
    
    public List<UserAccessProfile> getUserAccessProfiles(String username)
    throws DataAccessException
{
    // The cast assumes find returns an ArrayList.
    List userProfiles= (ArrayList) find(SELECT_USER_ACCESS_PROF_BY_USERNAME, 
        username);
    return userProfiles;
}
        
    public Collection<CredentialSet> getActiveCredentialSetsByTask( String taskName,String userName ) throws DataAccessException
	{
    	// Returns the credential sets the user holds for the named task. The user access profile
    	// and the credential set assignment must both be active and within their effective and
    	// expiration dates at database sysdate, and the assignment must have APPROVED status.
    	String query=
    		"select cs from com.evromex.model.security.CredentialSet cs where cs.id in( select  "+
            "distinct uac.credentialSet.id "+
            		"from com.evromex.model.security.AccessProfileTask apt,com.evromex.model.security.UserAccessProfile uap, "+
            "com.evromex.model.security.UserAccessProfileCredentialSet uac where uac.userAccessProfile.id=uap.id "+
            "and apt.accessProfile.id=uap.accessProfile.id "+
            "and uap.userProfile.id in (select up.id from com.evromex.model.security.UserProfile up where up.username=?) "+
            "and apt.task.id in (select t.id from com.evromex.model.security.Task t where t.name=?) "+
            "and uap.expirationDate >= sysdate and uap.effectiveDate <= sysdate and uap.active=true "+
            "and uac.effectiveDate <= sysdate and uac.expirationDate >= sysdate and uac.userAccessProfileCredentialSetStatusType.id="                    
            +UserAccessProfileCredentialSetStatusType.APPROVED+" and uac.active=true)";
    	Collection<CredentialSet> credset=new ArrayList<CredentialSet>();
    	// The placeholders appear in the order username, then task name, so the values are bound
    	// in the reverse of the method's own parameter order.
    	credset=this.find(query, new Object[]{userName, taskName},
    	    new Type[]{Hibernate.STRING, Hibernate.STRING});
		return credset;
	}

/* (non-Javadoc)
 * @see com.evromex.ifx.persistence.SecurityDAO#getAuthorizedTasks(java.lang.String, java.lang.String)
 */
public List<Task> getAuthorizedTasks(String username,String carrierCode) throws DataAccessException {
    // Finds the distinct tasks in access profiles the user holds, where the user access profile
    // and a credential set assignment are both active and within their dates. The correlated
    // exists links the credential set to the outer access profile task.
    String query="select distinct t from com.evromex.model.security.AccessProfileTask apt,com.evromex.model.security.Task t where apt.accessProfile.id in (select distinct uap.accessProfile.id from com.evromex.model.security.UserProfile up inner join up.userAccessProfiles uap inner join uap.userAccessProfileCredentialSets uapcs where exists (select cs.id from com.evromex.model.security.CredentialSet cs, com.evromex.model.security.CredentialSetComponent csc inner join csc.credentialValue cv where cs.id=csc.credentialSet.id and cs.id=uapcs.credentialSet.id and uap.accessProfile.id=apt.accessProfile.id ";
    List<Object> params = new ArrayList<Object>();
    List<Type> paramTypes = new ArrayList<Type>();
    
    // With a carrier code, the credential set must also contain a credential value with that exact
    // code; without one, any credential set assignment qualifies.
    if(carrierCode!=null)
    {
    	query+="AND cv.code=?";
    	params.add(carrierCode);
    	paramTypes.add(Hibernate.STRING);
    }
    // Closes the exists subquery. The username placeholder comes last, so it is added after the
    // optional carrier code.
    query+=")and uap.effectiveDate <= sysdate and uap.expirationDate>= sysdate and uap.active=true and uapcs.active=true and uapcs.effectiveDate <= sysdate and uapcs.expirationDate >=sysdate and up.username=?) and apt.task.id=t.id ";
    params.add(username);
    paramTypes.add(Hibernate.STRING);
    List tasks=  (ArrayList) find(query, params.toArray(), paramTypes.toArray(new Type[paramTypes.size()]));
    return tasks;
}

public List<Application> getAuthorizedApplication(String username,String carrierCode) throws DataAccessException {
	// Same structure as getAuthorizedTasks, but the carrier code is always required, and the
	// result is the applications that own those tasks.
	String query="select a from com.evromex.model.security.Application a where a.id in(select distinct t.application.id from com.evromex.model.security.AccessProfileTask apt,com.evromex.model.security.Task t where apt.accessProfile.id in (select distinct uap.accessProfile.id from com.evromex.model.security.UserProfile up inner join up.userAccessProfiles uap inner join uap.userAccessProfileCredentialSets uapcs where exists (select cs.id from com.evromex.model.security.CredentialSet cs, com.evromex.model.security.CredentialSetComponent csc inner join csc.credentialValue cv where cs.id=csc.credentialSet.id and cs.id=uapcs.credentialSet.id and uap.accessProfile.id=apt.accessProfile.id AND cv.code=?)and uap.effectiveDate <= sysdate and uap.expirationDate>= sysdate " +
			" and uap.active=true and uapcs.active=true and uapcs.effectiveDate <= sysdate and uapcs.expirationDate >=sysdate and up.username=?) " +
			"and apt.task.id=t.id )";
	// The carrier code binds first because its placeholder sits inside the exists clause, before
	// the username.
	List apps=  (ArrayList) find(query, new Object[]{carrierCode, username},
	    new Type[]{Hibernate.STRING, Hibernate.STRING});
	return apps;
}



public void inserLoginUserSession(LoginUserSessionTracker lus) throws DataAccessException {
	// Inserts a new tracker or updates an existing one, as decided by the inherited saveOrUpdate.
	this.saveOrUpdate(lus);
}

public LoginUserSessionTracker getLoginUserSessionTracker( String sessionId )
	        throws DataAccessException
	    {
	        // Named query on the session id, returning the first tracker or null.
	        List<LoginUserSessionTracker> sessions= findByNamedQuery(SELECT_LOGIN_USER_SESSION_BY_SESSION_ID, 
	            sessionId);
	        LOG.info("userProfiles = " + sessions);
	        return sessions.isEmpty()? null : sessions.get(0);
	    }

/**
 * Search for login user sessions
 */
public PageableResults<LoginUserSessionTracker> getLoginUsers(LoginUserSessionSearchParams params)
    throws DataAccessException
{
    // Paged search over login session trackers, with the user and person joined by inner joins. It
    // follows the same paging, ordering and result-wrapping pattern as searchUserProfiles.
    Session session =  SessionFactoryUtils.getSession(getSessionFactory(), true);        
    Criteria upCriteria = session.createCriteria(LoginUserSessionTracker.class, "lus");
    upCriteria.createAlias("lus.userProf", "up");
    upCriteria.createAlias("up.person", "p");
            
    if(StringUtils.isNotEmpty(params.getUserName()))
    {
        upCriteria.add(Restrictions.like("up.username", params.getUserName(), MatchMode.ANYWHERE).ignoreCase());
    }
           
    if(StringUtils.isNotEmpty(params.getFirstName()))
    {
        upCriteria.add(Restrictions.like("p.firstName", params.getFirstName(), MatchMode.ANYWHERE).ignoreCase());
    }
    
    if(StringUtils.isNotEmpty(params.getLastName()))
    {
        upCriteria.add(Restrictions.like("p.lastName", params.getLastName(), MatchMode.ANYWHERE).ignoreCase());
    }
   
  
    // The EMPLOYEE role join is created here, and the next block depends on its "pr" alias; both
    // blocks run under the same condition.
    if (params.getEmployers() != null)
    {
        upCriteria.createAlias("p.partyRoles", "pr");
        upCriteria.createAlias("pr.roleType", "rt");
        upCriteria.add(Restrictions.eq("rt.id", PartyRoleType.EMPLOYEE));
    }
    
    if (params.getEmployers() != null)
    {
        upCriteria.createAlias("pr.relationshipsAsChild", "crel");
        upCriteria.createAlias("crel.parentRole", "prole");
        if(params.getEmployers() != null)
        {
            upCriteria.add(Restrictions.in("prole.party", params.getEmployers()));
        }
       
    }
    
    
    if(params.getLoginDate() != null)
    {
    	  // The login date is a lower bound and the logout date an upper bound, both inclusive.
    	  upCriteria.add(Restrictions.ge("lus.loginDate", params.getLoginDate()));
    }
    
    if(params.getLogoutDate() != null)
    {
    	  upCriteria.add(Restrictions.le("lus.logoutDate", params.getLogoutDate()));
    }
    
    // The login status restriction is always added, whether or not the caller set a status.
    upCriteria.add(Restrictions.eq("lus.loginStatus", params.getLoginstatus()));
    
    
    upCriteria.addOrder(Order.asc("up.username").ignoreCase());
    
    PageableResults<LoginUserSessionTracker> results = null;
    
    try {
       
        if(params.getFirstResult() != null)
        {
            // The 1-based first result becomes a 0-based offset, as in the other paged searches.
            upCriteria.setFirstResult(params.getFirstResult()-1);
        }
        if(params.getMaxResults() != null)
        {
            upCriteria.setMaxResults(params.getMaxResults());
        }
        
        
        List<LoginUserSessionTracker> upList = upCriteria.list();
        
        results = new PageableResultsImpl<LoginUserSessionTracker>(upList.size(), upList, 
            params.getFirstResult() != null ? params.getFirstResult() : 0, 
                params.getMaxResults() != null ? params.getMaxResults() : Integer.MAX_VALUE);        
    } catch(HibernateException e) { 
      throw new DataAccessException(e);
    }
    
    return results;
}

}
