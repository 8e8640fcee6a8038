/*
 * Provides the change notice service. Most methods are read and save operations that delegate to
 * DAOs and wrap their DataAccessException in ApplicationException. Three listing methods restrict
 * notices by the current user's credentials, and they share one sequence. Each loads the user's
 * access profiles and takes an organization id from the user's first employment. It collects
 * organization ids from content manager credential sets if the user has any, otherwise from the
 * "ViewNotice" credential sets plus permitted stations, adds them to the search parameters as a
 * credential rollup and runs the DAO search. For users without content manager access it then
 * drops notices whose access profile, user, task or organization lists exclude the caller.
 */
package com.evromex.ifx.service;

import com.evromex.changeNotice.ChangeNoticeSortOrder;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.PageModel;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.security.Securable;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.framework.persistence.PageableResultsImpl;
import com.evromex.ifx.persistence.ChangeNoticesDAO;
import com.evromex.ifx.persistence.CodeSetDAO;
import com.evromex.ifx.persistence.GeographicDAO;
import com.evromex.ifx.persistence.LocaleDAO;
import com.evromex.ifx.persistence.PartyDAO;
import com.evromex.ifx.persistence.SecurityDAO;
import com.evromex.ifx.persistence.param.ChangeNoticeSearchParameters;
import com.evromex.model.CodeSet;
import com.evromex.model.cn.Category;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.cn.NoticeTemplate;
import com.evromex.model.cn.NoticeTemplateTranslation;
import com.evromex.model.cn.Scope;
import com.evromex.model.cn.Status;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Employee;
import com.evromex.model.party.Employment;
import com.evromex.model.party.Organization;
import com.evromex.model.party.PartyRoleType;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.CredentialSetComponent;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * Apart from the search parameter objects passed in, the methods only read fields; the setters are
 * the only code that writes them.
 */
public class ChangeNoticesServiceImpl implements ChangeNoticesService {

    /**
     * Commons-logging logger for informational and error messages about credential sets; the log4j
     * logger below is used only for the timing messages in getTopChangeNotices.
     */
    private static Log log = LogFactory.getLog(ChangeNoticesServiceImpl.class);

    /**
     * DAOs injected through the setters below; changeNoticesDAO and securityDAO serve the listing
     * methods and the notice operations, partyDAO resolves organization names, and localeDAO and
     * codeSetDAO serve the lookups.
     */
    private ChangeNoticesDAO changeNoticesDAO;
    private LocaleDAO localeDAO;
    private CodeSetDAO codeSetDAO;
    private GeographicDAO geoDAO;
    private PartyDAO partyDAO;
    private SecurityDAO securityDAO;

    /**
     * Page size for getTopChangeNotices and getPaginatedData, read through getMaximumNotices. It
     * is 5 unless setMaximumTopNotices changes it, and any value, including 0, is passed unchanged
     * to setMaxResults.
     */
    private int maximumTopNotices = 5;

    /**
     * log4j logger named after the runtime class, used for the request and response time warnings
     * in getTopChangeNotices.
     */
    protected final Logger logger = Logger.getLogger(this.getClass());


    /**
     * Like the other lookups here, returns the DAO result unchanged and turns a
     * DataAccessException into an ApplicationException built from it.
     */
    public Collection getLocales() throws ApplicationException {
        Collection result = null;
        try {
            result = this.localeDAO.getLocaleWrappers();

        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;
    }

    public Collection getLanguages() throws ApplicationException {
        Collection result = null;
        try {
            result = this.localeDAO.getLanguages();

        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;
    }



    /**
     * Reads the values of the notice priority code set; getStatuses, getScopes and getSources
     * follow the same steps with their own code set constant. If getCodeSet returned null,
     * getValues would throw a NullPointerException that the catch does not handle.
     */
    public Collection getPriorities() throws ApplicationException {
        Collection result = null;
        try {
            result = this.codeSetDAO.getCodeSet(CodeSet.NOTICE_PRIORITY).getValues();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;
    }



    public Collection getStatuses() throws ApplicationException {
        Collection result = null;
        try {
            result = this.codeSetDAO.getCodeSet(CodeSet.NOTICE_STATUS).getValues();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;
    }



    public Collection getScopes() throws ApplicationException {
        Collection result = null;
        try {
            result = this.codeSetDAO.getCodeSet(CodeSet.NOTICE_SCOPE).getValues();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;
    }



    public Collection getSources() throws ApplicationException {
        Collection result = null;
        try {
            result = this.codeSetDAO.getCodeSet(CodeSet.NOTICE_SOURCE).getValues();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;
    }


    /**
     * All categories, without the organization restriction applied by getCategoriesByOrganization
     * below.
     */
    public Collection getCategories() throws ApplicationException {
        Collection result = null;
        try {
            result = this.changeNoticesDAO.getCategories();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;

    }

    /**
     * Returns a typed collection straight from the DAO; orgId is passed through as given, null
     * included.
     */
    public Collection<Category> getCategoriesByOrganization(Long orgId) throws ApplicationException {
        try {
			return this.changeNoticesDAO.getCategoriesByOrganization(orgId);
		} catch (DataAccessException e) {
			 throw new ApplicationException(e);
		}
    }

    /**
     * Every template the DAO yields; single templates and their translations are fetched by id
     * further down.
     */
    public Collection getTemplates() throws ApplicationException {
        Collection result = null;
        try {
            result = this.changeNoticesDAO.getTemplates();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;

    }

    /**
     * Passes the sequence number and organization id to the DAO and returns its boolean unchanged;
     * this service adds no checking of its own.
     */
    public boolean checkDuplicateSequenceNumber(String seqNumber, Long orgId) throws ApplicationException{
        try {
            boolean check =  this.changeNoticesDAO.checkDuplicateSequenceNumber(seqNumber, orgId);
            return check;
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * Searches change notices and, for users without content manager access,
     * filters the results by the user's access profiles, tasks and organization.
     */
     public PageableResults searchChangeNotices(ChangeNoticeSearchParameters params, UserProfile up) throws com.evromex.framework.exception.ApplicationException {


         // These locals are set in the credential phase and read in the filtering phase:
         // contentmangerflag decides whether filtering runs, and orgId, the id of the user's
         // employer, is the only value the organization check compares against.
         PageableResults result = null;
        PageableResults authnotices = null;
        Collection<ChangeNotice> filterednotices = null;
        boolean contentmangerflag = false;

        Long orgId;
        try {
        	// Called first so that the access profiles read two lines below are initialized for
        	// this user.
        	securityDAO.initializeUserAccessProfiles(up);
            // Credential sets granted to this username for the "ViewNotice" task; they are used
            // only when the user has no content manager profile.
            Collection<CredentialSet> credentialSets = securityDAO.getActiveCredentialSetsByTask("ViewNotice",up.getUsername());
            Collection<UserAccessProfile> useraccprofs = up.getActiveUserAccessProfiles();

            Collection<Long> categoryIds = new ArrayList<Long>();
            Collection<Long> stationIds = new ArrayList<Long>();
            Collection<Long> orgnizationIds  = new ArrayList<Long>();

            // The employer comes from the first employment the iterator returns. With no employee
            // role, no employments or a null first entry, orgId stays null, and every notice that
            // lists organizations is then filtered out.
            Employee empee =  (Employee)up.getPerson().getPartyRole(PartyRoleType.EMPLOYEE);

            if(empee!=null && empee.getEmployments().size()>0){
                Employment empmt = empee.getEmployments().iterator().next();
                if(empmt!=null){
                    orgId = empmt.getEmployer().getParty().getId();

                }else{
                    orgId = null;
                }

            }else{
                orgId = null;
            }




            // Every active access profile is checked. A profile whose id equals
            // CONTENT_MANAGER_ACCESS switches to content manager mode and supplies organizations
            // from its own active credential sets instead of the task based ones.
            for (Iterator iterator = useraccprofs.iterator(); iterator.hasNext();) {
                UserAccessProfile useraccprof = (UserAccessProfile) iterator.next();


                if(useraccprof.getAccessProfile().getId().equals(AccessProfile.CONTENT_MANAGER_ACCESS)){
                    contentmangerflag = true;
                    Collection<CredentialSet> credsets =  useraccprof.getActiveCredentialSets();
                    // Content managers search without the party role type restriction.
                    params.setPrtyroleType(null);


                    for(CredentialSet credset:credsets){
                        Collection<CredentialSetComponent> orgs = credset.getActiveComponents(CredentialValueType.TYPE_ORG);
                        if(orgs!=null && orgs.size()>=1){
                            for(CredentialSetComponent orgCred:orgs){

                                // Called just before the credential value's code is read as the
                                // organization name.
                                _eagerSearchChangeNotices(orgCred);


                                String orgName = orgCred.getCredentialValue().getCode();


                                // Each organization credential is resolved to an id. When its code
                                // matches the credential set owner's organization name, ignoring
                                // case and surrounding spaces, the owner's id is used without a
                                // lookup; otherwise PartyDAO finds the organization by name. For
                                // example, code " North Depot " and owner name "north depot" give
                                // the owner id. A failed lookup aborts the whole search with an
                                // ApplicationException.
                                if(credset.getOwner().getOrganizationName().trim().equalsIgnoreCase(orgName.trim())){
                                    orgnizationIds.add(credset.getOwner().getId());
                                }else{
                                    try {
                                        orgnizationIds.add(getPartyDAO().getOrganization(orgName).getId());
                                    } catch (DataAccessException e) {
                                        throw new ApplicationException(e);
                                    }

                                }
                            }
                        }else{
                            log.info("CredentialSet does not have required component or component size. CSID:"+credset.getId());
                        }
                    }
                    // The check runs after each content manager profile on the ids gathered so
                    // far. If there are none, the method returns an empty page with count, start
                    // row and row count all 0, and no search is made.
                    if(orgnizationIds!=null && orgnizationIds.size()>=1){

                    }else{
                        Collection<ChangeNotice> emptycoll = new ArrayList<ChangeNotice>();
                        return new PageableResultsImpl<ChangeNotice>(0, emptycoll, 0, 0);
                    }

                }

            }


            // Users without content manager access take organizations from the ViewNotice
            // credential sets, resolved the same way as above, and also collect the ids of the
            // stations they may access.
            if(!contentmangerflag){

                for(CredentialSet credentialSet:credentialSets){
                    Collection<CredentialSetComponent> orgs = credentialSet.getActiveComponents(CredentialValueType.TYPE_ORG);
                    if(orgs!=null && orgs.size()>=1){
                        for(CredentialSetComponent orgCred:orgs){

                            _eagerSearchChangeNotices(orgCred);


                            String orgName = orgCred.getCredentialValue().getCode();


                            if(credentialSet.getOwner().getOrganizationName().trim().equalsIgnoreCase(orgName.trim())){
                                orgnizationIds.add(credentialSet.getOwner().getId());
                            }else{
                                try {
                                    orgnizationIds.add(getPartyDAO().getOrganization(orgName).getId());
                                } catch (DataAccessException e) {
                                    throw new ApplicationException(e);
                                }

                            }
                        }
                    }else{
                        log.info("CredentialSet does not have required component or component size. CSID:"+credentialSet.getId());
                    }
                }
                // Every securable returned for the station credential type is cast to Station; an
                // entry of any other type raises ClassCastException here.
                Collection<Securable> stations = securityDAO.getStationsForUser(up.getUsername(),CredentialValueType.TYPE_STATION,null, null);
                for(Securable secure:stations){
                    Station station = (Station) secure;
                    stationIds.add(station.getId());
                }

                // As for content managers, a user with no organization id gets an empty page
                // instead of an unrestricted search.
                if(orgnizationIds!=null && orgnizationIds.size()>=1){


                }else{
                    Collection<ChangeNotice> emptycoll = new ArrayList<ChangeNotice>();
                    return new PageableResultsImpl<ChangeNotice>(0, emptycoll, 0, 0);
                }



            }





            // categoryIds is never filled in this method, so the rollup restricts by organization
            // and, for users without content manager access, also by station.
            params.addCredentialRollup(orgnizationIds, categoryIds, stationIds, null);
        } catch (DataAccessException dae) {
            throw new ApplicationException(dae);
        }

        try {
            // For content managers the DAO page is returned as is; otherwise each notice on it
            // goes through four checks.
            result = this.changeNoticesDAO.searchChangeNotices(params);

            if(!contentmangerflag){
                filterednotices = new ArrayList<ChangeNotice>();
                Collection<ChangeNotice> changenotices = result.getCollection();
                for (ChangeNotice changeNotice : changenotices) {

                    boolean accessprofIndicator = true;
                    boolean usersIndicator = true;
                    boolean tasksIndicator = true;
                    boolean orgIndicator = true;

                    // Each check applies only when the notice's list is non-empty; a null or empty
                    // list leaves its indicator true. The access profile check passes if any id in
                    // params.getAccessProfilesIds() equals any of the notice's profile ids, and
                    // those ids come from params, not from up.
                    if(null !=changeNotice.getAccessprofiles() && changeNotice.getAccessprofiles().size()>0){
                        boolean add = false;
                        Collection<AccessProfile>	accessprofs = changeNotice.getAccessprofiles();
                        for(AccessProfile accessprof:accessprofs){
                            for (int i = 0; i < params.getAccessProfilesIds().length; i++) {
                                Long accessprofid = params.getAccessProfilesIds()[i];
                                if(accessprofid.equals(accessprof.getId())){
                                    add = true;
                                }
                            }
                        }
                        if(!add){
                            accessprofIndicator = false;
                        }
                    }

                    // The user check compares each listed user with params.getUserProfId(), so
                    // that id must be set in params whenever a notice names users.
                    if(null !=changeNotice.getUsers() && changeNotice.getUsers().size()>0){
                        boolean add = false;
                        Collection<UserProfile> userprofs = changeNotice.getUsers();
                        for(UserProfile userprof:userprofs){
                            if(params.getUserProfId().equals(userprof.getId())){
                                add = true;
                            }
                        }
                        if(!add){
                            usersIndicator = false;
                        }
                    }

                    // Passes when any of the notice's task ids appears in params.getTaskIds().
                    if(null !=changeNotice.getTasks() && changeNotice.getTasks().size()>0){
                        boolean add = false;
                        Collection<Task> tasks = changeNotice.getTasks();
                        Collection<Long> authtasks = params.getTaskIds();
                        for(Task task:tasks){
                            for(Long taskid : authtasks){
                                if(taskid.equals(task.getId())){
                                    add = true;
                                }
                            }
                        }
                        if(!add){
                            tasksIndicator = false;
                        }
                    }

                    // Compared against the employer id found above; when orgId is null, no
                    // organization matches.
                    if(null !=changeNotice.getOrganizations() && changeNotice.getOrganizations().size()>0){
                        boolean add = false;
                        Collection<Organization> orgs = changeNotice.getOrganizations();
                        for(Organization org:orgs){
                            if(orgId != null && orgId.equals(org.getId())){
                                add = true;
                            }
                        }
                        if(!add){
                            orgIndicator = false;
                        }
                    }


                    // A notice is kept only if all four checks pass. For example, profiles {3, 7}
                    // against access profile ids [7] pass and an empty user list passes, but tasks
                    // {12} against task ids {4} fail, so the notice is dropped.
                    if(tasksIndicator && usersIndicator && accessprofIndicator && orgIndicator){
                        filterednotices.add(changeNotice);
                    }

                }


                // The new count is the number of notices kept from this page, not a total across
                // pages: a page of 10 with 3 dropped reports 7. Start row and row count are copied
                // from the DAO result.
                int count =  filterednotices.isEmpty()?0:filterednotices.size();
                result = new PageableResultsImpl<ChangeNotice>(count, filterednotices, result.getStartRow(), result.getNumRows());
            }

        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return result;


    }

    /**
     * Passes the code of the component's credential value to Hibernate.initialize.
     */
    public void _eagerSearchChangeNotices(CredentialSetComponent credSetComp)  {
        Hibernate.initialize(credSetComp.getCredentialValue().getCode());

    }

    /**
     * Asks the DAO for maximumTopNotices notices sorted by last update and applies the same
     * credential collection and filtering as searchChangeNotices. Unlike that method, it reloads
     * the user profile by id and limits users without content manager access to active notices. It
     * returns a plain collection, which is an empty list when no organization ids are found.
     */
    public Collection<ChangeNotice> getTopChangeNotices(ChangeNoticeSearchParameters params, UserProfile up) throws com.evromex.framework.exception.ApplicationException {


        Calendar cal = Calendar.getInstance();
        // Index 2 of the stack trace is the caller of this method, since index 0 is getStackTrace
        // and index 1 is this method. A matching line after the search logs the response time.
        this.logger.warn("SESSION ID : " + "null" + " - CLASS NAME : " + this.getClass().getName() + " - METHOD NAME : " + Thread.currentThread().getStackTrace()[2].getMethodName() + " - LAYER : " + "Service" + " - REQUEST TIME : " + cal.getTime());

        PageableResults result = null;
        PageableResults authnotices = null;
        Collection<ChangeNotice> filterednotices = null;
        boolean contentmangerflag = false;

        Long orgId;
        try {
        	// The caller's profile is replaced by the one SecurityDAO loads for its id, so only
        	// the argument's id is used.
        	up = securityDAO.getUserProfile(up.getId());
        	securityDAO.initializeUserAccessProfiles(up);
            Collection<CredentialSet> credentialSets = securityDAO.getActiveCredentialSetsByTask("ViewNotice",up.getUsername());
            Collection<UserAccessProfile> useraccprofs = up.getActiveUserAccessProfiles();


            // Paging and sorting are written into the caller's params object and stay on it after
            // the call: first result 1, limit maximumTopNotices, and the last updated sort added.
            params.setFirstResult(1);
            params.setMaxResults(getMaximumNotices());
            params.addSortrBy(ChangeNoticeSortOrder.LAST_UPDATED.searchString(), false);

            Collection<Long> categoryIds = new ArrayList<Long>();
            Collection<Long> stationIds = new ArrayList<Long>();
            Collection<Long> orgnizationIds  = new ArrayList<Long>();

            Employee empee =  (Employee)up.getPerson().getPartyRole(PartyRoleType.EMPLOYEE);

            if(empee!=null && empee.getEmployments().size()>0){
                Employment empmt = empee.getEmployments().iterator().next();
                if(empmt!=null){
                    orgId = empmt.getEmployer().getParty().getId();

                }else{
                    orgId = null;
                }

            }else{
                orgId = null;
            }




            for (Iterator iterator = useraccprofs.iterator(); iterator.hasNext();) {
                UserAccessProfile useraccprof = (UserAccessProfile) iterator.next();


                if(useraccprof.getAccessProfile().getId().equals(AccessProfile.CONTENT_MANAGER_ACCESS)){
                    contentmangerflag = true;
                    Collection<CredentialSet> credsets =  useraccprof.getActiveCredentialSets();
                    params.setPrtyroleType(null);


                    for(CredentialSet credset:credsets){
                        Collection<CredentialSetComponent> orgs = credset.getActiveComponents(CredentialValueType.TYPE_ORG);
                        if(orgs!=null && orgs.size()>=1){
                            for(CredentialSetComponent orgCred:orgs){

                                _eagerSearchChangeNotices(orgCred);


                                String orgName = orgCred.getCredentialValue().getCode();


                                if(credset.getOwner().getOrganizationName().trim().equalsIgnoreCase(orgName.trim())){
                                    orgnizationIds.add(credset.getOwner().getId());
                                }else{
                                    try {
                                        orgnizationIds.add(getPartyDAO().getOrganization(orgName).getId());
                                    } catch (DataAccessException e) {
                                        throw new ApplicationException(e);
                                    }

                                }
                            }
                        }else{
                            log.info("CredentialSet does not have required component or component size. CSID:"+credset.getId());
                        }
                    }
                    // Same early exit as in searchChangeNotices, but the result is an empty list.
                    if(orgnizationIds!=null && orgnizationIds.size()>=1){

                    }else{
                        return new ArrayList<ChangeNotice>();
                    }

                }

            }


            if(!contentmangerflag){

                // Users without content manager access see only active notices; content managers
                // are not restricted by status.
                params.setStatusId(Status.ACTIVE);
                for(CredentialSet credentialSet:credentialSets){
                    Collection<CredentialSetComponent> orgs = credentialSet.getActiveComponents(CredentialValueType.TYPE_ORG);
                    if(orgs!=null && orgs.size()>=1){
                        for(CredentialSetComponent orgCred:orgs){

                            _eagerSearchChangeNotices(orgCred);


                            String orgName = orgCred.getCredentialValue().getCode();


                            if(credentialSet.getOwner().getOrganizationName().trim().equalsIgnoreCase(orgName.trim())){
                                orgnizationIds.add(credentialSet.getOwner().getId());
                            }else{
                                try {
                                    orgnizationIds.add(getPartyDAO().getOrganization(orgName).getId());
                                } catch (DataAccessException e) {
                                    throw new ApplicationException(e);
                                }

                            }
                        }
                    }else{
                        log.info("CredentialSet does not have required component or component size. CSID:"+credentialSet.getId());
                    }
                }
                Collection<Securable> stations = securityDAO.getStationsForUser(up.getUsername(),CredentialValueType.TYPE_STATION,null, null);
                for(Securable secure:stations){
                    Station station = (Station) secure;
                    stationIds.add(station.getId());
                }

                if(orgnizationIds!=null && orgnizationIds.size()>=1){


                }else{
                    return new ArrayList<ChangeNotice>();
                }



            }





            params.addCredentialRollup(orgnizationIds, categoryIds, stationIds, null);
        } catch (DataAccessException dae) {
            throw new ApplicationException(dae);
        }
        try {
            // Same four checks as in searchChangeNotices, applied to the notices of the limited
            // page.
            result = this.changeNoticesDAO.searchChangeNotices(params);

            if(!contentmangerflag){
                filterednotices = new ArrayList<ChangeNotice>();
                Collection<ChangeNotice> changenotices = result.getCollection();
                for (ChangeNotice changeNotice : changenotices) {

                    boolean accessprofIndicator = true;
                    boolean usersIndicator = true;
                    boolean tasksIndicator = true;
                    boolean orgIndicator = true;

                    if(null !=changeNotice.getAccessprofiles() && changeNotice.getAccessprofiles().size()>0){
                        boolean add = false;
                        Collection<AccessProfile>	accessprofs = changeNotice.getAccessprofiles();
                        for(AccessProfile accessprof:accessprofs){
                            for (int i = 0; i < params.getAccessProfilesIds().length; i++) {
                                Long accessprofid = params.getAccessProfilesIds()[i];
                                if(accessprofid.equals(accessprof.getId())){
                                    add = true;
                                }
                            }
                        }
                        if(!add){
                            accessprofIndicator = false;
                        }
                    }

                    if(null !=changeNotice.getUsers() && changeNotice.getUsers().size()>0){
                        boolean add = false;
                        Collection<UserProfile> userprofs = changeNotice.getUsers();
                        for(UserProfile userprof:userprofs){
                            if(params.getUserProfId().equals(userprof.getId())){
                                add = true;
                            }
                        }
                        if(!add){
                            usersIndicator = false;
                        }
                    }

                    if(null !=changeNotice.getTasks() && changeNotice.getTasks().size()>0){
                        boolean add = false;
                        Collection<Task> tasks = changeNotice.getTasks();
                        Collection<Long> authtasks = params.getTaskIds();
                        for(Task task:tasks){
                            for(Long taskid : authtasks){
                                if(taskid.equals(task.getId())){
                                    add = true;
                                }
                            }
                        }
                        if(!add){
                            tasksIndicator = false;
                        }
                    }

                    if(null !=changeNotice.getOrganizations() && changeNotice.getOrganizations().size()>0){
                        boolean add = false;
                        Collection<Organization> orgs = changeNotice.getOrganizations();
                        for(Organization org:orgs){
                            if(orgId != null && orgId.equals(org.getId())){
                                add = true;
                            }
                        }
                        if(!add){
                            orgIndicator = false;
                        }
                    }


                    if(tasksIndicator && usersIndicator && accessprofIndicator && orgIndicator){
                        filterednotices.add(changeNotice);
                    }

                }


                int count =  filterednotices.isEmpty()?0:filterednotices.size();
                result = new PageableResultsImpl<ChangeNotice>(count, filterednotices, result.getStartRow(), result.getNumRows());
            }

        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        Calendar afterTime = Calendar.getInstance();
        this.logger.warn("SESSION ID : " + "null" + " - CLASS NAME : " + this.getClass().getName() + " - METHOD NAME : " + Thread.currentThread().getStackTrace()[2].getMethodName() + " - LAYER : " + "Service" + " - RESPONSE TIME : " + afterTime.getTime());
        // Only the notice collection is returned; the count and paging figures of the page are
        // discarded.
        return result.getCollection();
    }



    /**
     * Loads the notice and forces seven lazy associations to load, so callers can read stations,
     * organizations, access profiles, tasks, users, categories and station groups from the
     * returned object.
     */
    public ChangeNotice getChangeNotice(Long id) throws ApplicationException {
        try {
            ChangeNotice cn = this.changeNoticesDAO.getChangeNotice(id);

            // If the DAO returns null, this first call dereferences it and throws a
            // NullPointerException that the catch does not handle.
            Hibernate.initialize(cn.getStations());
            Hibernate.initialize(cn.getOrganizations());
            Hibernate.initialize(cn.getAccessprofiles());
            Hibernate.initialize(cn.getTasks());
            Hibernate.initialize(cn.getUsers());
            Hibernate.initialize(cn.getCategories());
            Hibernate.initialize(cn.getStationGroups());
            return cn;


        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * Looks a notice up by organization and sequence number; unlike the id variant, its
     * associations are not initialized here.
     */
    public ChangeNotice getChangeNotice(Long orgId,String sequenceNumber) throws ApplicationException {
        try {
            return this.changeNoticesDAO.getChangeNotice(orgId,sequenceNumber);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

  public Category getCategory(Long id) throws ApplicationException {
      try {
          return this.changeNoticesDAO.getCategory(id);
      } catch (DataAccessException e) {
          throw new ApplicationException(e);
      }
  }

  /**
   * The code value is cast to Scope, so an id that belongs to a value of another code set raises a
   * ClassCastException, which is not wrapped.
   */
  public Scope getScope(Long id) throws ApplicationException {
      try {
          return (Scope)this.codeSetDAO.getCodeValue(id);
      } catch (DataAccessException e) {
          throw new ApplicationException(e);
      }
  }

  /**
   * Returns the category the DAO gives back from the save rather than the argument.
   */
  public Category saveCategory(Category category) throws ApplicationException {
      try {
          return this.changeNoticesDAO.saveCategory(category);
      } catch (DataAccessException e) {
          throw new ApplicationException(e);
      }
  }

  public void deleteCategoy(Long id) throws ApplicationException {

  }

  /**
   * Scopes are read through CodeSetDAO but saved through ChangeNoticesDAO.
   */
  public Scope saveScope(Scope scope) throws ApplicationException {
      try {
          return this.changeNoticesDAO.saveScope(scope);
      } catch (DataAccessException e) {
          throw new ApplicationException(e);
      }
  }

    /**
     * The notice is saved as given, with no credential or sequence number checks here;
     * checkDuplicateSequenceNumber is a separate call.
     */
    public ChangeNotice saveChangeNotice(ChangeNotice changeNotice) throws ApplicationException {
        try {

            ChangeNotice savedNotice = changeNoticesDAO.saveChangeNotice(changeNotice);
            return savedNotice;

        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }


  public NoticeTemplate getTemplate(Long id) throws ApplicationException {
      try {
          return this.changeNoticesDAO.getTemplate(id);
      } catch (DataAccessException e) {
          throw new ApplicationException(e);
      }
  }

  /**
   * Translations are fetched by their own id, independently of getTemplate.
   */
  public NoticeTemplateTranslation getTemplateTranslation(Long id) throws ApplicationException {
      try {
          return this.changeNoticesDAO.getTemplateTranslation(id);
      } catch (DataAccessException e) {
          throw new ApplicationException(e);
      }
  }

  /**
   * Deletes the given notice object through the DAO; failures are wrapped like the lookups.
   */
  public void deleteChangeNotice(ChangeNotice notice) throws ApplicationException {
      try {
          this.changeNoticesDAO.deleteChangeNotice(notice);
      } catch (DataAccessException e) {
          throw new ApplicationException(e);
      }
  }

    /**
     * Private reader for the limit, used by getTopChangeNotices and getPaginatedData.
     */
    private int getMaximumNotices () {
        return this.maximumTopNotices;
    }


    /**
     * Sets the maximum number of notices returned as top notices.
     * @param maximumTopNotices the maximum number of top notices
     */
    public void setMaximumTopNotices(int maximumTopNotices) {
        this.maximumTopNotices = maximumTopNotices;
    }


    /**
     * Accessors for the injected DAOs. getPartyDAO is also what the listing methods call to
     * resolve organization names.
     */
    public ChangeNoticesDAO getChangeNoticesDAO() {
        return changeNoticesDAO;
    }

    public void setChangeNoticesDAO(ChangeNoticesDAO changeNoticesDAO) {
        this.changeNoticesDAO = changeNoticesDAO;
    }


    public LocaleDAO getLocaleDAO() {
        return localeDAO;
    }

    public void setLocaleDAO(LocaleDAO localeDAO) {
        this.localeDAO = localeDAO;
    }

    public CodeSetDAO getCodeSetDAO() {
        return codeSetDAO;
    }

    public void setCodeSetDAO(CodeSetDAO codeSetDAO) {
        this.codeSetDAO = codeSetDAO;
    }

    public GeographicDAO getGeoDAO() {
        return geoDAO;
    }

    public void setGeoDAO(GeographicDAO geoDAO) {
        this.geoDAO = geoDAO;
    }


    public PartyDAO getPartyDAO() {
        return partyDAO;
    }

    public void setPartyDAO(PartyDAO partyDAO) {
        this.partyDAO = partyDAO;
    }

    public SecurityDAO getSecurityDAO() {
        return securityDAO;
    }

    public void setSecurityDAO(SecurityDAO securityDAO) {
        this.securityDAO = securityDAO;
    }

	/**
	 * Builds one page of notices for a paginated view. It reads the search parameters from params
	 * under "changeNoticeSearchParams" and applies the same credential collection as
	 * getTopChangeNotices. It then puts the updated parameters back into the map and delegates to
	 * ChangeNoticesDAO.getPaginatedData. Failures while reading credentials are logged and give an
	 * empty list instead of an exception, and organization names that cannot be resolved are
	 * skipped.
	 */
	public List getPaginatedData(AppContext appContext, Map params,
			Map sortParams) throws DAOException {
		String serviceName = (String)params.get("daoType");
        List paginatedElements = new ArrayList();
        boolean contentmangerflag = false;
        Long orgId = null;
        List filterednotices = null;
        
        // The map must hold a ChangeNoticeSearchParameters under this key; if the entry is
        // missing, changeNoticeParams is null and the first setter call below throws a
        // NullPointerException.
        ChangeNoticeSearchParameters changeNoticeParams = (ChangeNoticeSearchParameters)(params.get("changeNoticeSearchParams"));
        try {
            // The user is loaded from the application context's user id rather than passed in.
            UserProfile up = securityDAO.getUserProfile(appContext.getUserId());
        	securityDAO.initializeUserAccessProfiles(up);
            // Here the ViewNotice credential sets are read from the profile itself rather than
            // through SecurityDAO by username.
            Collection<CredentialSet> credentialSets = up.getActiveCredentialSetsByTask("ViewNotice");
            Collection<UserAccessProfile> useraccprofs = up.getActiveUserAccessProfiles();


            // Paging is fixed to the first maximumTopNotices rows sorted by last update, as in
            // getTopChangeNotices.
            changeNoticeParams.setFirstResult(1);
            changeNoticeParams.setMaxResults(getMaximumNotices());
            changeNoticeParams.addSortrBy(ChangeNoticeSortOrder.LAST_UPDATED.searchString(), false);

            Collection<Long> categoryIds = new ArrayList<Long>();
            Collection<Long> stationIds = new ArrayList<Long>();
            Collection<Long> orgnizationIds  = new ArrayList<Long>();

            Employee empee =  (Employee)up.getPerson().getPartyRole(PartyRoleType.EMPLOYEE);

            if(empee!=null && empee.getEmployments().size()>0){
                Employment empmt = empee.getEmployments().iterator().next();
                if(empmt!=null){
                    orgId = empmt.getEmployer().getParty().getId();

                }else{
                    orgId = null;
                }

            }else{
                orgId = null;
            }




            for (Iterator iterator = useraccprofs.iterator(); iterator.hasNext();) {
                UserAccessProfile useraccprof = (UserAccessProfile) iterator.next();


                if(useraccprof.getAccessProfile().getId().equals(AccessProfile.CONTENT_MANAGER_ACCESS)){
                    contentmangerflag = true;
                    Collection<CredentialSet> credsets =  useraccprof.getActiveCredentialSets();
                    changeNoticeParams.setPrtyroleType(null);


                    for(CredentialSet credset:credsets){
                        Collection<CredentialSetComponent> orgs = credset.getActiveComponents(CredentialValueType.TYPE_ORG);
                        if(orgs!=null && orgs.size()>=1){
                            for(CredentialSetComponent orgCred:orgs){

                                _eagerSearchChangeNotices(orgCred);


                                String orgName = orgCred.getCredentialValue().getCode();


                                if(credset.getOwner().getOrganizationName().trim().equalsIgnoreCase(orgName.trim())){
                                    orgnizationIds.add(credset.getOwner().getId());
                                }else{
                                    try {
                                        // Unlike the other listing methods, a failed lookup leaves
                                        // that organization out and the loop continues. If every
                                        // lookup fails, the empty list check below returns an
                                        // empty result.
                                        orgnizationIds.add(getPartyDAO().getOrganization(orgName).getId());
                                    } catch (DataAccessException e) {
                                        // unknown organization is skipped
                                    }

                                }
                            }
                        }else{
                            log.info("CredentialSet does not have required component or component size. CSID:"+credset.getId());
                        }
                    }
                    if(orgnizationIds!=null && orgnizationIds.size()>=1){

                    }else{
                        return new ArrayList();
                    }

                }

            }


            if(!contentmangerflag){

                changeNoticeParams.setStatusId(Status.ACTIVE);
                for(CredentialSet credentialSet:credentialSets){
                    Collection<CredentialSetComponent> orgs = credentialSet.getActiveComponents(CredentialValueType.TYPE_ORG);
                    if(orgs!=null && orgs.size()>=1){
                        for(CredentialSetComponent orgCred:orgs){

                            _eagerSearchChangeNotices(orgCred);


                            String orgName = orgCred.getCredentialValue().getCode();


                            if(credentialSet.getOwner().getOrganizationName().trim().equalsIgnoreCase(orgName.trim())){
                                orgnizationIds.add(credentialSet.getOwner().getId());
                            }else{
                                try {
                                    orgnizationIds.add(getPartyDAO().getOrganization(orgName).getId());
                                } catch (DataAccessException e) {
                                    // unknown organization is skipped
                                }

                            }
                        }
                    }else{
                        log.info("CredentialSet does not have required component or component size. CSID:"+credentialSet.getId());
                    }
                }
                // Stations come from getSecurablesForUser here, and each result is still cast to
                // Station.
                Collection<Securable> stations = securityDAO.getSecurablesForUser(up.getUsername(),CredentialValueType.TYPE_STATION,null, null);
                for(Securable secure:stations){
                    Station station = (Station) secure;
                    stationIds.add(station.getId());
                }

                if(orgnizationIds!=null && orgnizationIds.size()>=1){


                }else{
                    return new ArrayList();
                }



            }





            changeNoticeParams.addCredentialRollup(orgnizationIds, categoryIds, stationIds, null);
            // The same parameter object is stored back under its key so the DAO call receives the
            // rollup.
            params.put("changeNoticeSearchParams", changeNoticeParams);
        } catch (DataAccessException dae) {
            // without the user's credentials no notices can be listed
            log.error("Unable to load credentials for change notice search", dae);
            // Only DataAccessException is caught here. The DAOException the method declares comes
            // from the paginated DAO call below, which this catch does not cover.
            return new ArrayList();
        }
        // For content managers this list is returned unchanged.
        paginatedElements  = changeNoticesDAO.getPaginatedData(appContext, params, sortParams);
        if(!contentmangerflag){
            filterednotices = new ArrayList();
            // The DAO list can mix ChangeNotice entries with PageModel entries; entries of any
            // other type are left out of the filtered list.
            for(Object cNotice : paginatedElements){
            	if(cNotice instanceof ChangeNotice){
            		ChangeNotice changeNotice = (ChangeNotice) cNotice;
	                boolean accessprofIndicator = true;
	                boolean usersIndicator = true;
	                boolean tasksIndicator = true;
	                boolean orgIndicator = true;
	
	                if(null !=changeNotice.getAccessprofiles() && changeNotice.getAccessprofiles().size()>0){
	                    boolean add = false;
	                    Collection<AccessProfile>	accessprofs = changeNotice.getAccessprofiles();
	                    for(AccessProfile accessprof:accessprofs){
	                        for (int i = 0; i < changeNoticeParams.getAccessProfilesIds().length; i++) {
	                            Long accessprofid = changeNoticeParams.getAccessProfilesIds()[i];
	                            if(accessprofid.equals(accessprof.getId())){
	                                add = true;
	                            }
	                        }
	                    }
	                    if(!add){
	                        accessprofIndicator = false;
	                    }
	                }
	
	                if(null !=changeNotice.getUsers() && changeNotice.getUsers().size()>0){
	                    boolean add = false;
	                    Collection<UserProfile> userprofs = changeNotice.getUsers();
	                    for(UserProfile userprof:userprofs){
	                        if(changeNoticeParams.getUserProfId().equals(userprof.getId())){
	                            add = true;
	                        }
	                    }
	                    if(!add){
	                        usersIndicator = false;
	                    }
	                }
	
	                if(null !=changeNotice.getTasks() && changeNotice.getTasks().size()>0){
	                    boolean add = false;
	                    Collection<Task> tasks = changeNotice.getTasks();
	                    Collection<Long> authtasks = changeNoticeParams.getTaskIds();
	                    for(Task task:tasks){
	                        for(Long taskid : authtasks){
	                            if(taskid.equals(task.getId())){
	                                add = true;
	                            }
	                        }
	                    }
	                    if(!add){
	                        tasksIndicator = false;
	                    }
	                }
	
	                if(null !=changeNotice.getOrganizations() && changeNotice.getOrganizations().size()>0){
	                    boolean add = false;
	                    Collection<Organization> orgs = changeNotice.getOrganizations();
	                    for(Organization org:orgs){
	                        if(orgId != null && orgId.equals(org.getId())){
	                            add = true;
	                        }
	                    }
	                    if(!add){
	                        orgIndicator = false;
	                    }
	                }
	
	
	                if(tasksIndicator && usersIndicator && accessprofIndicator && orgIndicator){
	                    filterednotices.add(changeNotice);
	                }
            	}else if(cNotice instanceof PageModel){
            		// The page model's total is the number of notices kept before it in the list,
            		// so its value depends on its position: after 4 kept notices it reports 4, and
            		// as the first entry it reports 0.
            		PageModel pageModel = (PageModel) cNotice;
                	pageModel.setTotalElements(filterednotices.size());
                	filterednotices.add(pageModel);
            	}
            }

            // The filtered list keeps the surviving notices and the page models in their original
            // order.
            return filterednotices;
        }
        return paginatedElements;
	}


}
