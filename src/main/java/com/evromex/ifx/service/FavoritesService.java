package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.service.IPaginationService;
import com.evromex.model.portal.FavoriteLink;
import com.evromex.model.portal.Link;
import com.evromex.model.portal.LinkType;
import com.evromex.model.portal.UserLink;
import com.evromex.model.security.UserProfile;

import java.util.Collection;
import java.util.List;

/**
 * Favorite and user link operations, plus the pagination contract from IPaginationService. Methods
 * declared here report data access failures as ApplicationException.
 */
public interface FavoritesService extends IPaginationService {
    
    // Return saved link
    public Link saveLink(Link fav) throws ApplicationException;
    
    /**
     * Removes the given link; a data access failure surfaces as ApplicationException.
     */
    public void removeLink(Link fav) throws ApplicationException;
    
    // Get user favorites
    public List<FavoriteLink> getFavoriteLinks(String username) throws ApplicationException;
    
    // Get particular favorite link
    public FavoriteLink getFavoriteLink(Long id) throws ApplicationException;
    
    // Get particular user link
    public UserLink getUserLink(Long id) throws ApplicationException;
    
    /**
     * Links for the given username.
     */
    public List<UserLink> getUserLinks(String username) throws ApplicationException;
    
    /**
     * Overload with no username; the implementation passes no filter value to the DAO.
     */
    public List<UserLink> getUserLinks() throws ApplicationException;
    
    /**
     * Looks up a link type by its id.
     */
    public LinkType getLinkType(Long id) throws ApplicationException;
    
    //Get user profiles for the given station codes, carrier codes and access profile ids
    public Collection<UserProfile> getUsers(Collection<String> stationCodes, Collection<String> carrierCodes, 
            Collection<Long> accessProfileIds) throws ApplicationException;

}
