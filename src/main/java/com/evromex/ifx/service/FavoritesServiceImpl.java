/*
 * Serves the favorites contract by passing each call to the FavoritesDAO supplied at construction
 * and wrapping its DataAccessException in an ApplicationException. The DAO is the only state, and
 * the service adds no caching or checks of its own. getUsers also walks the returned profiles and
 * asks each for its active access profiles before handing them back. getPaginatedData is the one
 * method that lets the DAO's DAOException through unwrapped.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.FavoritesDAO;
import com.evromex.model.portal.FavoriteLink;
import com.evromex.model.portal.Link;
import com.evromex.model.portal.LinkType;
import com.evromex.model.portal.UserLink;
import com.evromex.model.security.UserProfile;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FavoritesServiceImpl implements FavoritesService {
    
    /**
     * Set once by the constructor and read by every method, so a null DAO fails with
     * NullPointerException on the first call.
     */
    private FavoritesDAO  favoritesDAO;

    public FavoritesServiceImpl(FavoritesDAO fDAO) {
        this.favoritesDAO = fDAO;
    }

    @Override
    public Link saveLink(Link fav) throws ApplicationException {
        try {
            // The Link returned is the DAO's result, not the argument passed in.
            return favoritesDAO.saveLink(fav);
        } catch (DataAccessException e) {
           throw new ApplicationException(e);
        }
    }

    @Override
    public void removeLink(Link fav) throws ApplicationException {
        try {
            favoritesDAO.removeLink(fav);
        } catch (DataAccessException e) {
           throw new ApplicationException(e);
        }
    }

    @Override
    public List<FavoriteLink> getFavoriteLinks(String username) throws ApplicationException {
        try {
            return favoritesDAO.getFavoriteLinks(username);
        } catch (DataAccessException e) {
           throw new ApplicationException(e);
        }
    }

    @Override
    public FavoriteLink getFavoriteLink(Long id) throws ApplicationException {
        try {
            return favoritesDAO.getFavoriteLink(id);
        } catch (DataAccessException e) {
           throw new ApplicationException(e);
        }
    }

    @Override
    public UserLink getUserLink(Long id) throws ApplicationException {
        try {
            return favoritesDAO.getUserLink(id);
        } catch (DataAccessException e) {
           throw new ApplicationException(e);
        }
    }

    @Override
    public LinkType getLinkType(Long id) throws ApplicationException {
        try {
            return favoritesDAO.getLinkType(id);
        } catch (DataAccessException e) {
           throw new ApplicationException(e);
        }
    }

    @Override
    public List<UserLink> getUserLinks(String username) throws ApplicationException {
        try {
            return favoritesDAO.getUserLinks(username);
        } catch (DataAccessException e) {
           throw new ApplicationException(e);
        }
    }

    /**
     * Same DataAccessException wrapping as the username overload, with a DAO call that takes no
     * username.
     */
    public List<UserLink> getUserLinks() throws ApplicationException {
        try{
            return favoritesDAO.getUserLinks();
        }catch(DataAccessException e){
            throw new ApplicationException(e);
        }
    }

    public Collection<UserProfile> getUsers(Collection<String> stationCodes,
            Collection<String> carrierCodes, 
            Collection<Long> accessProfileIds) throws ApplicationException {
        Collection<UserProfile> userProfilesColl = null;
        try {
            // The loop sits inside the try, so only the query's DataAccessException is wrapped; a
            // null collection from the DAO would throw NullPointerException in the loop instead.
            userProfilesColl = favoritesDAO.getUsers(stationCodes, carrierCodes, accessProfileIds);
            for (UserProfile userProfile : userProfilesColl) {
                // Runs once per returned profile; an empty result skips the loop and the empty
                // collection is returned as is.
                this._eagerGetUSerAccessProfileCredentialSet(userProfile);
            }
            return userProfilesColl;
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    // Touches the active access profiles so they are loaded before the profile leaves the service
    public void _eagerGetUSerAccessProfileCredentialSet(UserProfile userProfile){
        userProfile.getActiveUserAccessProfiles();
    }

    public List getPaginatedData(AppContext appContext, Map params, Map sortParams)
            throws DAOException {
        // No try block: DAOException is declared by the method and reaches the caller unchanged,
        // unlike the wrapping used everywhere else here.
        return this.favoritesDAO.getPaginatedData( appContext, params, sortParams );
    }
}
