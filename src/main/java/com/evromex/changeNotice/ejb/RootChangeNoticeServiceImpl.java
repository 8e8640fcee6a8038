/*
 * Turns change notices into form holders and back, checks and saves holder input, and works out
 * who should hear about a notice. Holder id arrays are resolved through modelService, and the
 * resulting collections are held in sorted sets. saveChangeNotice first records the audit user,
 * then validates, copies holder fields onto a new or reloaded entity, and persists it. It then
 * starts a background MailSendNewThread and returns a holder rebuilt from the saved entity.
 * sendEmailMessage applies the same recipient filter to an unsaved notice built from a holder,
 * adds the explicit addresses, and sends. The rest mostly delegates to changeNoticesService.
 */
package com.evromex.changeNotice.ejb;

import com.evromex.changeNotice.ChangeNoticeHolder;
import com.evromex.changeNotice.ChangeNoticeSortOrder;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.security.SecuritySession;
import com.evromex.framework.util.DateUtils;
import com.evromex.ifx.ejb.client.MessageEJBService;
import com.evromex.ifx.persistence.param.ChangeNoticeSearchParameters;
import com.evromex.ifx.service.ChangeNoticesService;
import com.evromex.ifx.service.CodeSetService;
import com.evromex.ifx.service.GeographicService;
import com.evromex.ifx.service.ModelService;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.cn.Category;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.cn.Priority;
import com.evromex.model.cn.Source;
import com.evromex.model.cn.Status;
import com.evromex.model.geo.GeographicFlexibleUnit;
import com.evromex.model.geo.Station;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Organization;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserProfile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * A service for dealing with change notices.
 */
public class RootChangeNoticeServiceImpl implements RootChangeNoticeService {

    /**
     * Collaborators set once in the constructor and never reassigned, so the background mail
     * thread reads the same service instances as the request that started it.
     */
    private ChangeNoticesService changeNoticesService;
    private CodeSetService codeSetService;
    private GeographicService geographicService;
    private ModelService modelService;
    private SecurityService securityService;
    private MessageEJBService messageService;
    protected final Logger logger = Logger.getLogger(getClass());
    /**
     * Stores the six services exactly as passed, with no checks; a null collaborator only fails
     * when a method first uses it.
     */
    public RootChangeNoticeServiceImpl(ChangeNoticesService changeNoticesService,
                                       CodeSetService codeSetService,
                                       GeographicService geographicService,
                                       ModelService modelService,
                                       SecurityService securityService,
                                       MessageEJBService messageService)
    {
        this.changeNoticesService = changeNoticesService;
        this.codeSetService = codeSetService;
        this.geographicService = geographicService;
        this.modelService = modelService;
        this.securityService = securityService;
        this.messageService = messageService;
    }

	/**
	 * Builds a holder for a blank new notice: today's date formatted for the caller's locale, the
	 * dropdown lists, and default codes. The lookups run in order inside one try, so if one throws
	 * ApplicationException, the lists after it stay unset. The error is only printed and a partly
	 * filled holder is still returned.
	 */
	public ChangeNoticeHolder createChangeNotice(Long orgId, Locale locale) throws ApplicationException {
		ChangeNoticeHolder cnHolder =  new ChangeNoticeHolder();
		Calendar cal = Calendar.getInstance();
		cnHolder.setEffDate(DateUtils.formatDate(cal.getTime(), locale));
		try {
		    Collection<Station> stations =  geographicService.getOrganizationStations(orgId);
            cnHolder.setStations(stations);
            cnHolder.setLocales(changeNoticesService.getLocales());
            cnHolder.setStatuses(changeNoticesService.getStatuses());
            cnHolder.setSources(changeNoticesService.getSources());
            cnHolder.setPriorities(changeNoticesService.getPriorities());
            cnHolder.setCategories(changeNoticesService.getCategoriesByOrganization(orgId));
		} catch(ApplicationException ae) {
		    System.out.println("Exception throws while setting dropdown lists - "+ae.getMessage());
        }
		// Set after the try so that the defaults (high priority, active status, admin source)
		// apply even when loading a list failed.
		cnHolder.setPriority(Priority.HIGH);
		cnHolder.setStatus(Status.ACTIVE);
		cnHolder.setSource(Source.SOURCE_ADMIN);
        return cnHolder;
    }

    /**
     * A null id returns null without calling any service. Every exception is rewrapped as
     * ApplicationException carrying only the original message, including runtime ones from
     * getCnHolderFromChangeNotice. The category list is the one for the notice's owning
     * organization, not the caller's.
     */
    public ChangeNoticeHolder viewChangeNotice(Long id) throws ApplicationException {

	    ChangeNotice notice = null;
	    ChangeNoticeHolder cnHolder = null;
		try {
			if(id != null) {
                notice = changeNoticesService.getChangeNotice(id);
                cnHolder = getCnHolderFromChangeNotice(notice);
                cnHolder.setLocales(changeNoticesService.getLocales());
                cnHolder.setStatuses(changeNoticesService.getStatuses());
                cnHolder.setSources(changeNoticesService.getSources());
                cnHolder.setPriorities(changeNoticesService.getPriorities());
                cnHolder.setCategories(changeNoticesService.getCategoriesByOrganization(notice.getOwner().getId()));
			}
		} catch(Exception e) {
				throw new ApplicationException("Exception thrown while loading change notice "+e.getMessage());
		}
        return cnHolder;
    }

    /**
     * Copies an entity into a form holder. Both dates are formatted with the notice's own locale,
     * not the viewer's. Priority, status, source and locale are stored as ids, with abbreviations
     * added for priority and status. The code dereferences effective date, locale, priority,
     * status, source and owner, so each must be non-null. Only a failure while formatting the
     * expiration date is caught; expDate is then left unset.
     */
    public ChangeNoticeHolder getCnHolderFromChangeNotice(ChangeNotice notice) {

        ChangeNoticeHolder cnHolder = new ChangeNoticeHolder();

		cnHolder.setEffDate(DateUtils.formatDate(notice.getEffectiveDate(), notice.getLocale().getLocale()));
		try {
			if(notice.getExpirationDate() != null) {
				cnHolder.setExpDate(DateUtils.formatDate(notice.getExpirationDate(), notice.getLocale().getLocale()));
			}
		} catch(Exception e) {
				System.out.println("Exception thrown while formatting expiration date"+e.getMessage());	
		}
		cnHolder.setHtml(notice.getHtml());
		cnHolder.setId(notice.getId());
		cnHolder.setTitle(notice.getTitle());
		cnHolder.setSummary(notice.getSummary());
		cnHolder.setKeywords(notice.getKeywords());
		cnHolder.setSeqNumber(notice.getSequenceNumber());
		// Locale.getDisplayName() with no argument names the language in the JVM default locale;
		// under an English default, a France French notice shows "French (France)".
		cnHolder.setLanguage(notice.getLocale().getLocale().getDisplayName());
		cnHolder.setLocale(notice.getLocale().getId());
		cnHolder.setPriority(notice.getPriority().getId());
        cnHolder.setPriorityCode(notice.getPriority().getAbbreviation());
		cnHolder.setStatus(notice.getStatus().getId());
        cnHolder.setStatusCode(notice.getStatus().getAbbreviation());
		cnHolder.setSource(notice.getSource().getId());
		cnHolder.setRefURL(notice.getReferenceURL());
		cnHolder.setOrgId(notice.getOwner().getId());
		cnHolder.setStations(notice.getStations());
		cnHolder.setOrganizations(notice.getOrganizations());
        cnHolder.setUsers(notice.getUsers());
        cnHolder.setAccessprofiles(notice.getAccessprofiles());
        cnHolder.setTasks(notice.getTasks());
		 // Copied only when present; otherwise the holder keeps its own default, whereas
		 // saveChangeNotice clears the entity field in that case.
		 if(null != notice.getPartyRoleType()){  			
  			cnHolder.setPrtyRoleType(notice.getPartyRoleType());
  			
  		}
        return cnHolder;
    }

	public ChangeNoticeHolder saveChangeNotice(ChangeNoticeHolder cnHolder) throws ApplicationException {
		ChangeNotice notice = null;
		// Built from the holder's pattern before validation, so a null or invalid pattern throws
		// here before any error list is made.
		SimpleDateFormat sdf = new SimpleDateFormat(cnHolder.getDateFormat());
		// Set audit user to current user.
		setAuditUser(cnHolder.getUsername());
		List<String> errorMessages = validateBeforeSave(cnHolder);
		System.out.println("size of errorMessages - " +errorMessages.size());
		if(!errorMessages.isEmpty()) {
			// All messages are joined into one exception. For example, two failures give
			// "...notice: Title is required;  Status is required; ", with a double space between
			// items.
			StringBuffer errorMessage = new StringBuffer("The following errors were encountered saving the change notice:");
			for(int i=0; i<errorMessages.size(); i++) {
				System.out.println("errorMessage - "+i+errorMessages.get(i));
				errorMessage.append(" "+errorMessages.get(i)+"; ");
			} 
			throw new ApplicationException(errorMessage.toString());
		}
		// Reached only with an empty error list, since a non-empty one has already thrown.
		if(errorMessages.isEmpty()) {
			// An existing id reloads the stored entity, so fields this method does not set keep
			// their stored values.
			if(cnHolder.getId() != null) {
				notice = changeNoticesService.getChangeNotice(cnHolder.getId());
			} else {
				notice = new ChangeNotice();
			}
			// The holder carries code-value ids; codeSetService turns them into code objects, and
			// a code from another set fails the cast with ClassCastException.
			notice.setPriority((Priority) codeSetService.getCodeValue(cnHolder.getPriority()));
			notice.setStatus((Status) codeSetService.getCodeValue(cnHolder.getStatus()));
			notice.setSource((Source) codeSetService.getCodeValue(cnHolder.getSource()));
			LocaleWrapper localeWrapper = geographicService.getLocaleWrapper(cnHolder.getLocale());
			notice.setLocale(localeWrapper);
			try {
				// Validation parses the effective date only when an expiry date is also given. An
				// unparsable effective date with a blank expiry therefore passes validation and is
				// rejected here.
				notice.setEffectiveDate(sdf.parse(cnHolder.getEffDate()));
			} catch (ParseException pe) {
				throw new ApplicationException("Effective Date is not in the expected format: "+pe.getMessage());
			}
			try {
				// A null or blank expiry clears the stored one. A parse failure is only printed
				// and leaves whatever expiration date the entity already had.
				if((cnHolder.getExpDate() != null) && (cnHolder.getExpDate().trim().length() != 0)) {
					notice.setExpirationDate(sdf.parse(cnHolder.getExpDate()));
				} else {
					notice.setExpirationDate(null);
				}
			} catch (ParseException ex) {
				System.out.println("Exception thrown while parsing expDate "+ex.getMessage());
			}
			notice.setReferenceURL(cnHolder.getRefURL());					
			notice.setSequenceNumber(cnHolder.getSeqNumber());				
			notice.setTitle(cnHolder.getTitle());
			notice.setSummary(cnHolder.getSummary());
			notice.setKeywords(cnHolder.getKeywords());
			notice.setHtml(cnHolder.getHtml());
			 // Cleared explicitly so that removing the role type in the form removes it from a
			 // reloaded notice.
			 if(null != cnHolder.getPrtyRoleType()){  			
	  			notice.setPartyRoleType(cnHolder.getPrtyRoleType());
	  		}else{
	  			notice.setPartyRoleType(null);
	  		}

			Set<Station> stations = new HashSet<Station>();
            Set<GeographicFlexibleUnit> stationGroups = new HashSet<GeographicFlexibleUnit>();
			// A missing id array is replaced on the caller's holder itself. The mail thread later
			// reads that same holder, so the replacement is visible there too.
			if(cnHolder.getStationIds() == null) {
				cnHolder.setStationIds(new Long[0]);
			}
			System.out.println("length - "+cnHolder.getStationIds().length);
			// Each id must resolve to a Station: a null result would reach the IATA comparator
			// below, and only the organization loop filters nulls.
			for(int i=0; i<cnHolder.getStationIds().length; i++) {
				Long id = cnHolder.getStationIds()[i];
				System.out.println("id - "+id);
				stations.add((Station) modelService.getEntity(Station.class, id));
			}

            // Sorted by IATA code. A TreeSet treats comparator ties as duplicates, so two stations
            // sharing a code keep only one, and codes LHR and JFK are stored as JFK, LHR.
            TreeSet<Station> sortedStations = new TreeSet<Station>(new Comparator<Station>(){
			    public int compare(Station s1, Station s2){
			    	return s1.getIataCode().compareTo(s2.getIataCode());
			    }
			});
            sortedStations.addAll(stations);
			notice.setStations(sortedStations);
			
			Set<AccessProfile> accessProfiles = new HashSet<AccessProfile>();
			if(cnHolder.getAccessProfileIds() == null) {
				cnHolder.setAccessProfileIds(new Long[0]);
			}
			System.out.println("length - "+cnHolder.getAccessProfileIds().length);
			for(int i=0; i<cnHolder.getAccessProfileIds().length; i++) {
				Long id = cnHolder.getAccessProfileIds()[i];
				System.out.println("id - "+id);
				accessProfiles.add((AccessProfile) modelService.getEntity(AccessProfile.class, id));
			}
			 // Ordered by name; profiles with equal names collapse to one entry.
			 TreeSet<AccessProfile> sortedAccessProfiles = new TreeSet<AccessProfile>(new Comparator<AccessProfile>(){
				    public int compare(AccessProfile s1, AccessProfile s2){
				    	return s1.getName().compareTo(s2.getName());
				    }
				});
				sortedAccessProfiles.addAll(accessProfiles);
				notice.setAccessprofiles(sortedAccessProfiles);
			
			

            Set<Organization> organizations = new HashSet<Organization>();
            if(cnHolder.getOrganizationIds() == null) {
                cnHolder.setOrganizationIds(new Long[0]);
            }
            System.out.println("length - "+cnHolder.getOrganizationIds().length);
            for(int i=0; i<cnHolder.getOrganizationIds().length; i++) {
                Long id = cnHolder.getOrganizationIds()[i];
                System.out.println("id - "+id);
                // Ids that resolve to nothing are skipped here rather than stored.
                Organization o =(Organization) modelService.getEntity(Organization.class, id);
                if(null != o){
                    organizations.add(o);
                }
            }
            // Ordered by legal name, so two organizations with the same legal name keep only one.
            TreeSet<Organization> sortedOrganizations = new TreeSet<Organization>(new Comparator<Organization>(){
                public int compare(Organization s1, Organization s2){
                    return s1.getLegalName().compareTo(s2.getLegalName());
                }
            });
            sortedOrganizations.addAll(organizations);
            notice.setOrganizations(sortedOrganizations);
			
            Set<UserProfile> users = new HashSet<UserProfile>();
            if(cnHolder.getUserIds() == null) {
                cnHolder.setUserIds(new Long[0]);
            }
            System.out.println("length - "+cnHolder.getUserIds().length);
            for(int i=0; i<cnHolder.getUserIds().length; i++) {
                Long id = cnHolder.getUserIds()[i];
                System.out.println("id - "+id);
                users.add((UserProfile) modelService.getEntity(UserProfile.class, id));
            }
            // Ordered by username; equal usernames collapse.
            TreeSet<UserProfile> sortedUsers = new TreeSet<UserProfile>(new Comparator<UserProfile>(){
                public int compare(UserProfile s1, UserProfile s2){
                    return s1.getUsername().compareTo(s2.getUsername());
                }
            });
            sortedUsers.addAll(users);
            notice.setUsers(sortedUsers);
			
            Set<Task> tasks = new HashSet<Task>();
            if(cnHolder.getTaskIds() == null) {
                cnHolder.setTaskIds(new Long[0]);
            }
            System.out.println("length - "+cnHolder.getTaskIds().length);
            for(int i=0; i<cnHolder.getTaskIds().length; i++) {
                Long id = cnHolder.getTaskIds()[i];
                System.out.println("id - "+id);
                tasks.add((Task) modelService.getEntity(Task.class, id));
            }
            // Ordered by task name; same-name tasks collapse.
            TreeSet<Task> sortedTasks = new TreeSet<Task>(new Comparator<Task>(){
                public int compare(Task s1, Task s2){
                    return s1.getName().compareTo(s2.getName());
                }
            });
            sortedTasks.addAll(tasks);
            notice.setTasks(sortedTasks);

            // Same normalise, resolve and sort steps as above, keyed on group name, without debug
            // output.
            if(cnHolder.getStationGroupIds() == null) {
                cnHolder.setStationGroupIds(new Long[0]);
            }
            for(int i=0; i<cnHolder.getStationGroupIds().length; i++) {
                Long id = cnHolder.getStationGroupIds()[i];
                stationGroups.add((GeographicFlexibleUnit) modelService.getEntity(GeographicFlexibleUnit.class, id));
           }

           TreeSet<GeographicFlexibleUnit> sortedStationGroups = new TreeSet<GeographicFlexibleUnit>(new Comparator<GeographicFlexibleUnit>(){
                public int compare(GeographicFlexibleUnit s1, GeographicFlexibleUnit s2){
                return s1.getName().compareTo(s2.getName());
                }
           });
           sortedStationGroups.addAll(stationGroups);
           notice.setStationGroups(sortedStationGroups);

           // Unlike the other collections, a null category array leaves the notice's existing
           // categories untouched instead of clearing them; they are also kept in an unsorted
           // HashSet.
           if(cnHolder.getCategoryIds() != null) {
               Set<Category> categories = new HashSet<Category>();
               for(int i=0; i<cnHolder.getCategoryIds().length; i++) {
                   Long id = cnHolder.getCategoryIds()[i];
                   categories.add((Category) modelService.getEntity(Category.class, id));
               }
               notice.setCategories(categories);
           }

            // The owner comes from the holder's orgId with no null guard, whereas sendEmailMessage
            // allows a missing orgId.
            Organization org = (Organization) modelService.getEntity(Organization.class, cnHolder.getOrgId());
            notice.setOwner(org);
			// Also clears the deleted flag when an existing notice is reloaded and saved again.
			notice.setIsDeleted(false);
			notice.setDataOwnerId((short)1);
			ChangeNotice savedNotice =  changeNoticesService.saveChangeNotice(notice);
			// Notify the affected users in the background.
			new Thread(new MailSendNewThread(savedNotice,cnHolder,notice)).start();
			// Rebuilt from the saved entity so that an id assigned on save shows up. Dates come
			// back formatted in the notice's locale rather than the holder's dateFormat.
			return getCnHolderFromChangeNotice(savedNotice);
		} 
		return cnHolder;
    }


	/**
	 * Sends a message to the users a holder's notice would affect, plus any explicit addresses.
	 * The notice built here is never saved; it only drives
	 * securityService.mailEffectedUserProfiles and the filter below. A null holder sends to the
	 * explicit addresses alone. The method returns false if building the recipient list throws, in
	 * which case nothing is sent, or if sending throws ApplicationException.
	 */
	public boolean sendEmailMessage(AppContext ac, ChangeNoticeHolder cnHolder,Set<String> emails, Map<String, String> params)
	{
		
		// A sorted set, so an address reached both through a profile and through the explicit list
		// is sent to once.
		TreeSet<String> toEmails =  new TreeSet<String>();
		if(null != cnHolder){
		 try {
			 
	            ChangeNotice notice = new ChangeNotice();
	            notice.setStatus((Status) codeSetService.getCodeValue(cnHolder.getStatus()));
	            if(null != cnHolder.getPrtyRoleType()){  			
		  			notice.setPartyRoleType(cnHolder.getPrtyRoleType());
		  			
		  		}else{
		  			notice.setPartyRoleType(null);
		  		}
	            
	            
	            Set<Station> stations = new HashSet<Station>();
	            Set<GeographicFlexibleUnit> stationGroups = new HashSet<GeographicFlexibleUnit>();
				// Same in-place replacement of missing id arrays as in saveChangeNotice, so the
				// caller's holder is changed.
				if(cnHolder.getStationIds() == null) {
					cnHolder.setStationIds(new Long[0]);
				}
				System.out.println("length - "+cnHolder.getStationIds().length);
				for(int i=0; i<cnHolder.getStationIds().length; i++) {
					Long id = cnHolder.getStationIds()[i];
					System.out.println("id - "+id);
					logger.warn("Station id - - - - "+id);
					stations.add((Station) modelService.getEntity(Station.class, id));
				}

	            TreeSet<Station> sortedStations = new TreeSet<Station>(new Comparator<Station>(){
				    public int compare(Station s1, Station s2){
				    	return s1.getIataCode().compareTo(s2.getIataCode());
				    }
				});
	            sortedStations.addAll(stations);
				notice.setStations(sortedStations);
				
				// Null lookups are skipped here, and the profiles stay in an unsorted HashSet
				// because only recipient selection uses them.
				Set<AccessProfile> accessProfiles = new HashSet<AccessProfile>();
				if(cnHolder.getAccessProfileIds() == null) {
					cnHolder.setAccessProfileIds(new Long[0]);
				}
				System.out.println("length - "+cnHolder.getAccessProfileIds().length);
				for(int i=0; i<cnHolder.getAccessProfileIds().length; i++) {
					Long id = cnHolder.getAccessProfileIds()[i];
					logger.warn("id - - - - "+id);
					AccessProfile a =(AccessProfile) modelService.getEntity(AccessProfile.class, id);
					logger.warn("Access PROFILE ----->"+a);
					logger.warn("Access PROFILE Name----->"+(a != null ? a.getName() : null));
					if(null != a){
						accessProfiles.add(a);
					}
				}
				notice.setAccessprofiles(accessProfiles);
				
				

		        Set<Organization> organizations = new HashSet<Organization>();
		        if(cnHolder.getOrganizationIds() == null) {
		            cnHolder.setOrganizationIds(new Long[0]);
		        }
		        System.out.println("length - "+cnHolder.getOrganizationIds().length);
		        for(int i=0; i<cnHolder.getOrganizationIds().length; i++) {
		            Long id = cnHolder.getOrganizationIds()[i];
		            logger.warn("id - - - - "+id);
		            Organization o =(Organization) modelService.getEntity(Organization.class, id);
		            logger.warn("Organization ----->"+o);
		            logger.warn("Organization Name----->"+(o != null ? o.getLegalName() : null));
		            if(null != o){
		                organizations.add(o);
		            }
		        }
		        TreeSet<Organization> sortedOrganizations = new TreeSet<Organization>(new Comparator<Organization>(){
		            public int compare(Organization s1, Organization s2){
		                return s1.getLegalName().compareTo(s2.getLegalName());
		            }
		        });
		        sortedOrganizations.addAll(organizations);
		        notice.setOrganizations(sortedOrganizations);
				
		        Set<UserProfile> users = new HashSet<UserProfile>();
		        if(cnHolder.getUserIds() == null) {
		            cnHolder.setUserIds(new Long[0]);
		        }
		        System.out.println("length - "+cnHolder.getUserIds().length);
		        for(int i=0; i<cnHolder.getUserIds().length; i++) {
		            Long id = cnHolder.getUserIds()[i];
		            logger.warn("id - - - - "+id);
		            UserProfile u =(UserProfile) modelService.getEntity(UserProfile.class, id);
		            logger.warn("UserProfile ----->"+u);
		            logger.warn("UserProfile Name----->"+(u != null ? u.getUsername() : null));
		            if(null != u){
		            	users.add(u);
		            }
		        }
		        TreeSet<UserProfile> sortedUsers = new TreeSet<UserProfile>(new Comparator<UserProfile>(){
		            public int compare(UserProfile s1, UserProfile s2){
		                return s1.getUsername().compareTo(s2.getUsername());
		            }
		        });
		        sortedUsers.addAll(users);
		        notice.setUsers(sortedUsers);
				
		        Set<Task> tasks = new HashSet<Task>();
		        if(cnHolder.getTaskIds() == null) {
		            cnHolder.setTaskIds(new Long[0]);
		        }
		        System.out.println("length - "+cnHolder.getTaskIds().length);
		        for(int i=0; i<cnHolder.getTaskIds().length; i++) {
		            Long id = cnHolder.getTaskIds()[i];
		            logger.warn("id - - - - "+id);
		            Task t =(Task) modelService.getEntity(Task.class, id);
		            logger.warn("Task ----->"+t);
		            logger.warn("Task Name----->"+(t != null ? t.getName() : null));
		            if(null != t){
		            	tasks.add(t);
		            }
		        }
		        TreeSet<Task> sortedTasks = new TreeSet<Task>(new Comparator<Task>(){
		            public int compare(Task s1, Task s2){
		                return s1.getName().compareTo(s2.getName());
		            }
		        });
		        sortedTasks.addAll(tasks);
		        notice.setTasks(sortedTasks);

		        if(cnHolder.getStationGroupIds() == null) {
		            cnHolder.setStationGroupIds(new Long[0]);
		        }
		        for(int i=0; i<cnHolder.getStationGroupIds().length; i++) {
		            Long id = cnHolder.getStationGroupIds()[i];
		            stationGroups.add((GeographicFlexibleUnit) modelService.getEntity(GeographicFlexibleUnit.class, id));
		       }

		       TreeSet<GeographicFlexibleUnit> sortedStationGroups = new TreeSet<GeographicFlexibleUnit>(new Comparator<GeographicFlexibleUnit>(){
		            public int compare(GeographicFlexibleUnit s1, GeographicFlexibleUnit s2){
		            return s1.getName().compareTo(s2.getName());
		            }
		       });
		       sortedStationGroups.addAll(stationGroups);
		       notice.setStationGroups(sortedStationGroups);

		       if(cnHolder.getCategoryIds() != null) {
		           Set<Category> categories = new HashSet<Category>();
		           for(int i=0; i<cnHolder.getCategoryIds().length; i++) {
		               Long id = cnHolder.getCategoryIds()[i];
		               categories.add((Category) modelService.getEntity(Category.class, id));
		           }
		           notice.setCategories(categories);
		       }

		       // A missing orgId is allowed here and leaves the transient notice without an owner.
		       if(null != cnHolder.getOrgId()){
		    	   Organization org = (Organization) modelService.getEntity(Organization.class, cnHolder.getOrgId());
		    	   notice.setOwner(org);
		       }else{
		    	   notice.setOwner(null);
		       }
				notice.setIsDeleted(false);
				notice.setDataOwnerId((short)1);
				
				
					Collection<UserProfile> userprofs =  new ArrayList<UserProfile>();
					 // The empty list above is discarded; the service result is what gets
					 // filtered.
					 userprofs =  securityService.mailEffectedUserProfiles(notice);
					 
					  Collection<Organization> orgs = new ArrayList<Organization>();
				        orgs = notice.getOrganizations();
				        Long emplyertype = null;
				        boolean flag=true;
				        boolean type=true;
		       
				// A notice whose status is named "Pending" goes to every affected profile.
				// Otherwise each user needs both tests: the role test and the organization test.
				// Example: organizations {10, 20} and role type 5. A user employed by 10 whose
				// employer has role 5 is included. One employed by 30 fails the organization test,
				// and one employed by 20 without role 5 fails the role test.
				if(!notice.getStatus().getName().equals("Pending")){  			
		  				if(null != notice.getPartyRoleType()){
		  					type=false;
		  					emplyertype=notice.getPartyRoleType();
		  				}
		  					for(UserProfile userprof : userprofs){
		  						// Each profile must have a person with an employer; a null here
		  						// lands in the catch below and the method returns false.
		  						Organization organi=userprof.getPerson().getEmployer();
		  						Long orgId=organi.getId();
						        	// Role test: passes when the notice has no role type, or when
						        	// the user's employer holds a party role of that type.
						        	type = (null == notice.getPartyRoleType());
						        	if(null != notice.getPartyRoleType() && organi.getPartyRole(emplyertype)!=null ){
						  				type=true;
						           }
		  						// Organization test: with a non-empty organization list, flag is
		  						// reset and passes only on an employer id match. With an empty
		  						// list, flag stays true from its initial value, so every user
		  						// passes.
		  						if(null!=orgs && orgs.size()>0){
		  							flag=false;
		  						}
		  						for(Organization organization:orgs){
		  							if((organization.getId()).equals(orgId)){
		  								flag=true;		  									
		  							}
		  						}
		  						if(flag && type) {
		  							toEmails.add(userprof.getPerson().getEmailAddress());
		  	  					}
		  					}
		  			}else{
		  					// Pending notices skip both the organization and role tests.
		  					for(UserProfile userprof : userprofs){
		  					toEmails.add(userprof.getPerson().getEmailAddress());
		  					} 	 					 			
		  			}		 
			 
		 		}catch (Exception e) {
		 			// Any failure while computing recipients returns before the explicit addresses
		 			// are sent.
		 			e.printStackTrace();
		 			return false;
				}
		}
		// Add the explicitly given addresses
		if(null!=emails && emails.size() != 0){ 
			for(String emailAdress : emails){
			toEmails.add(emailAdress);
			}
		}
		logger.info("RootChangeNoticeServiceImpl::sendEmailMessage::toEmails:::::::::::::::"+toEmails);		
		try {
			// One call sends to the whole recipient set with the caller's parameters unchanged.
			messageService.sendMessage(ac,toEmails, params);
			return true;
		} catch (ApplicationException e) {
			e.printStackTrace();
			return false;
		}		
	}

	/**
	 * Loads the notice by id and passes it straight to the delete call, so a missing notice is
	 * handled by changeNoticesService.
	 */
	public void deleteChangeNotice(Long id) throws ApplicationException {
        //@TODO Authorization
        ChangeNotice notice = changeNoticesService.getChangeNotice(id);
        changeNoticesService.deleteChangeNotice(notice);
    }
    
	/**
	 * Delegates the search, passing the user profile along with the parameters.
	 */
	public PageableResults searchChangeNotices(ChangeNoticeSearchParameters params,UserProfile up)	throws ApplicationException {
    	
		PageableResults results =  null;
    	//@TODO Authorization
        results = changeNoticesService.searchChangeNotices(params,up);

        return results;
    }

	/**
	 * Also used by validateBeforeSave, but only for notices without an id.
	 */
	public boolean checkDuplicateSequenceNumber(String seqnumber, Long orgId) throws ApplicationException {
		return changeNoticesService.checkDuplicateSequenceNumber(seqnumber, orgId);
	}

	/**
	 * Logs a timestamp before and after the service call, so the pair of log lines shows how long
	 * the lookup took.
	 */
	public Collection<ChangeNotice> getRecentChangeNotices(ChangeNoticeSearchParameters params, UserProfile user) throws ApplicationException {
		Calendar cal = Calendar.getInstance();

		logger.warn("SESSION ID : null - "+"CLASS NAME : "+this.getClass().getName()+" - "+"METHOD NAME : "+Thread.currentThread().getStackTrace()[2].getMethodName()+" - "+"LAYER : EJB - "+"REQUEST TIME : "+cal.getTime());
		// @TODO Authorization
		Collection<ChangeNotice> notices =  changeNoticesService.getTopChangeNotices(params, user);
		Calendar afterTime = Calendar.getInstance(); 
		logger.warn("SESSION ID : null - "+"CLASS NAME : "+this.getClass().getName()+" - "+"METHOD NAME : "+Thread.currentThread().getStackTrace()[2].getMethodName()+" - "+"LAYER : EJB - "+"RESPONSE TIME : "+afterTime.getTime());
	    return notices;
    }

    /**
     * Collects every failure instead of stopping at the first, so one save error can list several
     * problems. The sequence-number rules form an else-if chain, so only the first of them is
     * reported. The trimmed value must be 1 to 10 characters long and made only of letters,
     * digits, dots and hyphens. So "AB-12.3" passes, "AB 12" fails the pattern, and an
     * 11-character value fails on length.
     */
    private List<String> validateBeforeSave(ChangeNoticeHolder cnHolder) throws ApplicationException {
    	System.out.println("in validateBeforeSave");
		List<String> errorMessages = new Vector<String>();
		if(cnHolder.getLocale() == null) {
			errorMessages.add("Language is required");
		}
		if((cnHolder.getSeqNumber() == null) || (cnHolder.getSeqNumber().trim().length() == 0)) {
			errorMessages.add("Sequence# is required");
		} else if(cnHolder.getSeqNumber().trim().length() > 10) {
			errorMessages.add("Sequence# can have a maximum of 10 characters");
		} else if(!cnHolder.getSeqNumber().trim().matches("[a-zA-Z0-9.-]+")) {
			errorMessages.add("Sequence# can have only alphabets and numbers");
		} else if((null == cnHolder.getId()) && (checkDuplicateSequenceNumber(cnHolder.getSeqNumber(), cnHolder.getOrgId()))) {
			errorMessages.add("Duplicate Sequence Number for the Organization");
		}
		if((cnHolder.getTitle() == null) || (cnHolder.getTitle().trim().length() == 0)) {
			errorMessages.add("Title is required");
		}
		if(cnHolder.getPriority() == null) {
			errorMessages.add("Priority is required");
		}
		if(cnHolder.getStatus() == null) {
			errorMessages.add("Status is required");
		}
		if((cnHolder.getEffDate() == null) || (cnHolder.getEffDate().trim().length() == 0)) {
			errorMessages.add("Effective Date is required");
		}
		// The order check runs only when both dates are present. Any parse failure adds one
		// combined message. before() is strict, so equal dates pass and only an expiry earlier
		// than the effective date is reported.
		if((cnHolder.getEffDate() != null) && (cnHolder.getExpDate() != null) && (cnHolder.getExpDate().trim().length() != 0)) {
			Date effDate = null;
			Date expDate = null;
			try {			
				SimpleDateFormat sdf = new SimpleDateFormat(cnHolder.getDateFormat());
				effDate = sdf.parse(cnHolder.getEffDate());
				expDate = sdf.parse(cnHolder.getExpDate());
			} catch(Exception e) {
				errorMessages.add("Effective Date and Expiry Date must be valid dates");
			}
			if((effDate != null) && (expDate != null) && expDate.before(effDate)) {
				errorMessages.add("Expiry date cannot be before effective date");
			}
		}
		return errorMessages;
    }

	public Collection<Status> listChangeNoticeStatuses() throws ApplicationException {
    	return changeNoticesService.getStatuses();
    }

	public Collection<Priority> listChangeNoticePriorities() throws ApplicationException {
    	return changeNoticesService.getPriorities();
    }

	public Collection<Source> listChangeNoticeSources() throws ApplicationException {
    	return changeNoticesService.getSources();
    }

	/**
	 * Returns a new list each call, in a fixed order: effective date, last updated, priority,
	 * title, source.
	 */
	public Collection<ChangeNoticeSortOrder> listChangeNoticeSortOrders() throws ApplicationException {
		Vector<ChangeNoticeSortOrder> orders = new Vector<ChangeNoticeSortOrder>();
        orders.add(ChangeNoticeSortOrder.EFFECTIVE_DATE);
        orders.add(ChangeNoticeSortOrder.LAST_UPDATED);
        orders.add(ChangeNoticeSortOrder.PRIORITY);
        orders.add(ChangeNoticeSortOrder.TITLE);
        orders.add(ChangeNoticeSortOrder.SOURCE);
    	return orders;
    }

    /**
     * Stores the caller's profile in SecuritySession so the following save is attributed to them.
     * A null username clears it, and an unknown username throws before any validation runs.
     */
    private void setAuditUser(String username) throws ApplicationException {
		if(username != null) {
			UserProfile up = securityService.getUserProfile(username);
			if(up == null) {
				throw new ApplicationException("No User Profile found for username = " + username);
			}
			SecuritySession.setUserProfile(up);
		} else {
			SecuritySession.setUserProfile(null);
		}
    }

    public List getPaginatedData(AppContext appContext, Map params, Map sortParams) throws DAOException {
		String serviceName =  (String) params.get("serviceType");		
		List paginatedElements = new ArrayList();
		// The result of the delegated call replaces the empty list; the maps are passed through
		// unchanged.
		paginatedElements = changeNoticesService.getPaginatedData(appContext,params,sortParams);
		return paginatedElements;
		
	}
    /**
     * A non-static inner class, so it uses the outer instance's securityService and
     * messageService. It holds both the saved and the pre-save entity, because run() reads each of
     * them.
     */
    class MailSendNewThread implements Runnable{
    	
    	ChangeNotice 	   savedNotice;
    	ChangeNoticeHolder cnHolder;
    	ChangeNotice 	   notice;
    	
    	protected MailSendNewThread(ChangeNotice savedNotice, ChangeNoticeHolder cnHolder, ChangeNotice notice){
    		this.savedNotice = savedNotice;
    		this.cnHolder    = cnHolder;
    		this.notice      = notice;
    	}
    	
        /**
         * Picks recipients with changeNoticeEffectedUserProfiles rather than the mail variant, and
         * collects usernames instead of addresses. The filter matches sendEmailMessage: the
         * Pending status comes from the pre-save entity, and organizations and role type from the
         * saved one. It then sends the "newChangeNotice" message with details of the saved notice.
         */
        public void run(){
		    Collection<UserProfile> userprofs =  new ArrayList<UserProfile>();
		    try {
		    	// Users affected by the saved notice
				 userprofs =  securityService.changeNoticeEffectedUserProfiles(savedNotice);
				  Set<String> usernames =  new TreeSet<String>();
				  
				  Collection<Organization> orgs = new ArrayList<Organization>();
			        orgs = savedNotice.getOrganizations();
			        Long emplyertype = null;
			        boolean flag=true;
			        boolean type=true;

				if(!notice.getStatus().getName().equals("Pending")){	
						if(null != savedNotice.getPartyRoleType()){
							type=false;
							emplyertype=savedNotice.getPartyRoleType();
						}
							for(UserProfile userprof : userprofs){ 								
								Organization organi=userprof.getPerson().getEmployer();
								Long orgId=organi.getId();
				        		type = (null == savedNotice.getPartyRoleType());
				        		if(null != savedNotice.getPartyRoleType() && organi.getPartyRole(emplyertype)!=null ){
					  				type=true;
					           }
								if(null!=orgs && orgs.size()>0){
									flag=false;
								}
								for(Organization organization:orgs){
									if((organization.getId()).equals(orgId)){
										flag=true;
									}
								}
								if(flag && type) {
									usernames.add(userprof.getUsername());
			  					} 	
							}
				}else{
					for(UserProfile userprof : userprofs){ 
						usernames.add(userprof.getUsername());					 
					}
				 }
				
				HashMap<String,String> params = new HashMap<String, String>();
				String url;
				// The view URL prefix has the saved id appended, so "view?id=" and id 42 give
				// "view?id=42". Without a prefix the template receives an empty string.
				if ( null != cnHolder.getChangenoticeViewUrl()){
					url = cnHolder.getChangenoticeViewUrl() + savedNotice.getId();
				} else { 
					url=""; 
				}
				params.put("OrgName", savedNotice.getOwner().getLegalName());
				params.put("editorText", savedNotice.getHtml());
				params.put("title", savedNotice.getTitle());
				params.put("changenoticeURL", url);  
				params.put("priority", savedNotice.getPriority().getName()); 
				// Date.toString() uses the JVM's fixed format, not the holder's dateFormat or the
				// notice's locale.
				params.put("effdate", savedNotice.getEffectiveDate().toString());
				params.put("summary", savedNotice.getSummary());
				messageService.sendMessage("newChangeNotice", usernames, params);  
			 
		 } catch (Exception e) {
				e.printStackTrace();					
		}
        }
  }
}
