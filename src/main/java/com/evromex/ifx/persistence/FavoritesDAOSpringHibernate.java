/*
 * Reads and writes favorite links, user links and link types through Hibernate, and finds user
 * profiles by credential codes and access profiles. Single-entity reads and writes go through the
 * inherited save, delete and load helpers. List queries build a Criteria on the session that
 * Spring's SessionFactoryUtils returns for the current transaction, opening one if none is bound.
 * getPaginatedData serves the pagination service: it reads a user name and search type from the
 * request parameters, builds a Criteria ordered by sortOrder and hands it to the inherited
 * getPaginatedElements.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.portal.FavoriteLink;
import com.evromex.model.portal.Link;
import com.evromex.model.portal.LinkType;
import com.evromex.model.portal.UserLink;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.UserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/**
 * Dao Impl for favorite and user links and related {@link UserProfile} objects.
 */
public class FavoritesDAOSpringHibernate extends BaseDAO implements FavoritesDAO {

  public Link saveLink(Link fav) throws DataAccessException {
    return (Link) save(fav);
  }

  public Link removeLink(Link fav) throws DataAccessException {
    return (Link) delete(fav);
  }

  public List<FavoriteLink> getFavoriteLinks(String username) throws DataAccessException {

    Session session = SessionFactoryUtils.getSession(this.getSessionFactory(), true);
    // The alias on the users collection is an inner join, so only links with at least one user
    // whose username equals the argument are returned, in no set order.
    Criteria criteria = session.createCriteria(FavoriteLink.class, "favLink");
    criteria.createAlias("favLink.users", "user");
    criteria.add(Restrictions.eq("user.username", username));
    List<FavoriteLink> results = criteria.list();

    return results;
  }

  public FavoriteLink getFavoriteLink(Long id) throws DataAccessException {
    return this.load(FavoriteLink.class, id);
  }

  public UserLink getUserLink(Long id) throws DataAccessException {
    UserLink link = this.load(UserLink.class, id);
    // Loads the users collection now so callers can walk it after the Hibernate session is closed,
    // even if the collection is mapped lazily.
    Hibernate.initialize(link.getUsers());
    return link;
  }

  public LinkType getLinkType(Long id) throws DataAccessException {
    return this.load(LinkType.class, id);

  }

  public List<UserLink> getUserLinks(String username) throws DataAccessException {
    Session session = SessionFactoryUtils.getSession(this.getSessionFactory(), true);
    // Same join and username filter as getFavoriteLinks, applied to UserLink instead.
    Criteria criteria = session.createCriteria(UserLink.class, "favLink");
    criteria.createAlias("favLink.users", "user");
    criteria.add(Restrictions.eq("user.username", username));
    List<UserLink> results = criteria.list();

    return results;

  }

  public List<UserLink> getUserLinks() throws DataAccessException {
    Session session = SessionFactoryUtils.getSession(this.getSessionFactory(), true);
    Criteria criteria = session.createCriteria(UserLink.class, "favLink");
    // No restriction is added, so every UserLink is returned, unordered.
    List<UserLink> results = criteria.list();

    return results;

  }
  
  public Collection<UserProfile> getUsers(Collection<String> stationCodes,
      Collection<String> carrierCodes, Collection<Long> accessProfileIds) 
      throws DataAccessException {
    Session session = SessionFactoryUtils.getSession(this.getSessionFactory(), true);
    Criteria criteria = session.createCriteria(UserProfile.class, "up");

    // joins
    criteria.createAlias("up.userAccessProfiles", "uap");
    // createAlias makes inner joins, so only profiles reachable through the whole chain from
    // access profile to credential value can match, even when no filter is given.
    criteria.createAlias("uap.accessProfile", "ap");
    criteria.createAlias("uap.userAccessProfileCredentialSets", "uapcs");
    criteria.createAlias("uapcs.credentialSet", "cs");
    criteria.createAlias("cs.components", "csc");
    criteria.createAlias("csc.credentialValue", "cv");
    
    // select by stations
    Criterion stationsCriterion = null;
    if (stationCodes != null && !stationCodes.isEmpty()) {
      // Each credential value is tested on both its type and its code, so a station code never
      // matches a carrier credential that has the same code.
      stationsCriterion = 
              Restrictions.and(
                      Restrictions.eq("cv.type.id", CredentialValueType.TYPE_STATION), 
                      Restrictions.in("cv.code", stationCodes));
    }
    
    // select by carriers
    Criterion carriersCriterion = null;
    if (carrierCodes != null && !carrierCodes.isEmpty()) {
      carriersCriterion = 
              Restrictions.and(
                      Restrictions.eq("cv.type.id", CredentialValueType.TYPE_CARRIER), 
                      Restrictions.in("cv.code", carrierCodes));
    }
    
    // select by access profiles
    Criterion accessProfileCriterion = null;
    if (accessProfileIds != null && !accessProfileIds.isEmpty()) {
      accessProfileCriterion = (
              Restrictions.in("ap.id", accessProfileIds));
    }
    
    // combine satations and carriers criteria
    Criterion csCriterion = null;
    // Whichever filters are present are ORed, and a null or empty collection drops its filter.
    // Example: one station code plus accessProfileIds {5} gives (station type and code in the
    // list) or access profile id in (5). With all three empty, no restriction is added.
    if (stationsCriterion != null && carriersCriterion != null) {
      csCriterion = Restrictions.or(stationsCriterion, carriersCriterion);
    } else if (stationsCriterion != null) {
      csCriterion = stationsCriterion;
    } else if (carriersCriterion != null) {
      csCriterion = carriersCriterion;
    }
    
    // join above criteria
    if (csCriterion != null && accessProfileCriterion != null) {
      criteria.add(Restrictions.or(csCriterion, accessProfileCriterion));
    } else if (csCriterion != null) {
      criteria.add(csCriterion);
    } else if (accessProfileCriterion != null) {
      criteria.add(accessProfileCriterion);
    }
    
    List<UserProfile> results = criteria.list();
    return results;
  }

  /**
   * Every value in params and sortParams must be a non-null String, because each one is cast and
   * trimmed. Only entries whose trimmed value is non-blank are taken.
   */
  @Override
  public List getPaginatedData(AppContext appContext, Map params, Map sortParams)
                                                                                 throws DAOException {

    String userName = null;
    String sortBy = null;
    String sortOrder = null;
    String searchType = null;
    Set paramMapSet = null;
    paramMapSet = params.keySet();
    Set sortParamMapSet = null;
    sortParamMapSet = sortParams.keySet();
    List paginatedElements = new ArrayList();
    Iterator paramIter = paramMapSet.iterator();
    while (paramIter.hasNext()) { // iterate over params.
      String paramKey = (String) paramIter.next();
      if ((((String) params.get(paramKey)).trim() != null)
          && (((String) params.get(paramKey)).trim() != "") &&
          (!((String) params.get(paramKey)).trim().equals(""))) {
        if (paramKey.equals("userName")) {
          userName = ((String) params.get(paramKey)).trim();
        }
        if (paramKey.equals("searchType")) {
          searchType = ((String) params.get(paramKey)).trim();
        }
      }
    }
    Iterator sortParamIter = sortParamMapSet.iterator();
    while (sortParamIter.hasNext()) {// iterate over sort parameters
      String sortParamKey = (String) sortParamIter.next();
      if ((((String) sortParams.get(sortParamKey)).trim() != null) &&
          (((String) sortParams.get(sortParamKey)).trim() != "") &&
          (!((String) sortParams.get(sortParamKey)).trim().equals(""))) {
        if (sortParamKey.equals("sortBy")) {
          sortBy = ((String) sortParams.get(sortParamKey)).trim();
        }
        if (sortParamKey.equals("sortOrder")) {
          sortOrder = ((String) sortParams.get(sortParamKey)).trim();
        }
      }
    }

    Session session = SessionFactoryUtils.getSession(this.getSessionFactory(), true);
    Criteria criteria = null;

    // A searchType of favLink returns the named user's FavoriteLinks by ascending sortOrder. A
    // searchType of userLink returns all UserLinks in the same order. Any other or missing
    // searchType returns the empty list created above.
    if ((searchType != null) && (searchType.equals("favLink"))) {
      criteria = session.createCriteria(FavoriteLink.class, "favLink");
      criteria.createAlias("favLink.users", "user");
      criteria.add(Restrictions.eq("user.username", userName));
      criteria.addOrder(Order.asc("sortOrder"));
      paginatedElements = super.getPaginatedElements(criteria, params);
      int count = 0;
      // Prints the name, uri and sortOrder of each FavoriteLink on the page to standard output,
      // numbered from 0, and leaves the returned list unchanged.
      for (Object fav : paginatedElements) { // iterate over results.
        if (fav instanceof FavoriteLink) {
          FavoriteLink favoriteLink = (FavoriteLink) fav;
          System.out.println("******* The Value within loop at [ " + count + " ] is name " +
              favoriteLink.getName());
          System.out.println("******* The Value within loop at [ " + count + " ] is uri " +
              favoriteLink.getUri());
          System.out.println("******* The Value within loop at [ " + count + " ] is sortOrder " +
              favoriteLink.getSortOrder());
          ++count;
        }
      }
    } else if ((searchType != null) && (searchType.equals("userLink"))) {
      criteria = session.createCriteria(UserLink.class, "favLink");
      criteria.addOrder(Order.asc("sortOrder"));
      paginatedElements = super.getPaginatedElements(criteria, params);
    }
    return paginatedElements;

  }

}
