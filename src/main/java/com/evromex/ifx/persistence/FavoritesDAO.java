/*
 * Declares the persistence contract for favorite links, user links, link types and the user
 * profiles they relate to, with reads by id or username and a filtered user lookup. Extending
 * IPaginationService adds that service's methods to the contract, so one implementation also
 * serves paginated views.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.service.IPaginationService;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.portal.FavoriteLink;
import com.evromex.model.portal.Link;
import com.evromex.model.portal.LinkType;
import com.evromex.model.portal.UserLink;
import com.evromex.model.security.UserProfile;

import java.util.Collection;
import java.util.List;

public interface FavoritesDAO extends IPaginationService {

  public Link saveLink(Link fav) throws DataAccessException;

  public Link removeLink(Link fav) throws DataAccessException;

  public List<FavoriteLink> getFavoriteLinks(String username) throws DataAccessException;

  public FavoriteLink getFavoriteLink(Long id) throws DataAccessException;

  public UserLink getUserLink(Long id) throws DataAccessException;

  public LinkType getLinkType(Long id) throws DataAccessException;

  public List<UserLink> getUserLinks(String username) throws DataAccessException;

  public List<UserLink> getUserLinks() throws DataAccessException;

  /**
   * Takes three independent filters, station codes, carrier codes and access profile ids, each of
   * which may be left null or empty.
   */
  public Collection<UserProfile> getUsers(Collection<String> stationCodes,
                                          Collection<String> carrierCodes,
                                          Collection<Long> accessProfileIds) throws DataAccessException;

}
