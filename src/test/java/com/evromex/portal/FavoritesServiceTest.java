/*
 * Exercises the favourites service from the application context against rows saved once for the
 * class: a link type and two users, each holding one credential value under an access profile of
 * its own. The link helper gives every link the shared bookmark type and adds fv10.user to its
 * users, so each saved link belongs to that user. The names and usernames helpers turn results
 * into sorted sets, so assertions don't depend on result order. The tests save links, read them
 * back by user, by id and in full, remove one, and look users up by station code, carrier code and
 * access profile id.
 */
package com.evromex.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evromex.ifx.IfxTestSupport;
import com.evromex.ifx.service.FavoritesService;
import com.evromex.model.portal.FavoriteLink;
import com.evromex.model.portal.Link;
import com.evromex.model.portal.LinkType;
import com.evromex.model.portal.UserLink;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.CredentialSetComponent;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserProfile;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Favourite and user links through the bean "favoritesService" of the application's context.
 * User fv10.user holds station FV1 under profile "FV10 station users"; fv10.other holds carrier
 * FV2 under profile "FV10 carrier users".
 */
public class FavoritesServiceTest extends IfxTestSupport
{
    /**
     * Set once by data() before any test runs and shared by both tests.
     */
    private static FavoritesService favorites;
    private static LinkType bookmark;
    private static UserProfile user;
    /**
     * The profile made for fv10.other, kept so a test can search users by its id.
     */
    private static AccessProfile carrierUsers;

    @BeforeClass
    public static void data()
    {
        favorites = bean("favoritesService");
        bookmark = new LinkType();
        bookmark.setName("FV10 bookmark");
        user = user("fv10.user", "FV10 station users", CredentialValueType.TYPE_STATION, "FV1");
        UserProfile other = user("fv10.other", "FV10 carrier users", CredentialValueType.TYPE_CARRIER, "FV2");
        // The helper attached exactly one user access profile to the user, so the first element of
        // the set is that one.
        carrierUsers = other.getUserAccessProfiles().iterator().next().getAccessProfile();
        // Each link built in the tests refers to this type, so it is saved here with the other
        // class data.
        save(bookmark);
    }

    /** A user holding one credential value under a profile of his own. */
    private static UserProfile user(String username, String profileName, Long valueType, String code)
    {
        // Builds value, set (through one component), user access profile and assignment, so the
        // value is reachable from the user through the credential set assigned under the profile.
        AccessProfile profile = new AccessProfile();
        profile.setName(profileName);
        CredentialValue value = new CredentialValue();
        value.setType(new CredentialValueType(valueType));
        value.setCode(code);
        CredentialSet set = new CredentialSet();
        set.setName(profileName);
        CredentialSetComponent component = new CredentialSetComponent();
        component.setCredentialSet(set);
        component.setCredentialValue(value);
        set.getComponents().add(component);
        UserProfile up = new UserProfile();
        up.setUsername(username);
        UserAccessProfile uap = new UserAccessProfile();
        uap.setUserProfile(up);
        uap.setAccessProfile(profile);
        up.getUserAccessProfiles().add(uap);
        UserAccessProfileCredentialSet assigned = new UserAccessProfileCredentialSet();
        assigned.setUserAccessProfile(uap);
        assigned.setCredentialSet(set);
        uap.getUserAccessProfileCredentialSets().add(assigned);
        // The component, user access profile and assignment are not saved on their own here; they
        // are only added to the collections of the set, the user and the user access profile.
        save(profile, value, set, up);
        return up;
    }

    private static <T extends Link> T link(T link, String name, int sortOrder)
    {
        link.setName(name);
        link.setUri("http://fv10.example/" + sortOrder);
        link.setSortOrder(sortOrder);
        link.setLinkType(bookmark);
        link.getUsers().add(user);
        return link;
    }

    /**
     * A TreeSet of names, so it compares equal to a singleton or sorted set with the same names
     * whatever the result order.
     */
    private static Set<String> names(Collection<? extends Link> links)
    {
        Set<String> names = new TreeSet<String>();
        for (Link link : links)
            names.add(link.getName());
        return names;
    }

    private static Set<String> usernames(Collection<UserProfile> users)
    {
        Set<String> names = new TreeSet<String>();
        for (UserProfile up : users)
            names.add(up.getUsername());
        return names;
    }

    @Test
    public void saveFindAndRemoveTheLinksOfAUser() throws Exception
    {
        // saveLink returns the saved link, cast back to the subtype passed in; its id is used by
        // the lookups by id below.
        FavoriteLink favorite = (FavoriteLink)favorites.saveLink(link(new FavoriteLink(), "FV10 schedule", 1));
        UserLink published = (UserLink)favorites.saveLink(link(new UserLink(), "FV10 news", 2));

        // Favourite and user links are kept apart: the favourite appears only among favourite
        // links, the user link only among user links.
        assertEquals(Collections.singleton("FV10 schedule"), names(favorites.getFavoriteLinks("fv10.user")));
        assertEquals("FV10 schedule", favorites.getFavoriteLink(favorite.getId()).getName());
        assertEquals(Collections.singleton("FV10 news"), names(favorites.getUserLinks("fv10.user")));
        // The lookup without a user may also return links saved by other tests, so only
        // containment is checked.
        assertTrue(names(favorites.getUserLinks()).contains("FV10 news"));
        assertEquals(Collections.singleton("fv10.user"), usernames(favorites.getUserLink(published.getId()).getUsers()));
        assertEquals("FV10 bookmark", favorites.getLinkType(bookmark.getId()).getName());
        // A station list with null carrier and profile lists finds fv10.user, the only user
        // holding FV1 here.
        assertEquals(Collections.singleton("fv10.user"), usernames(favorites.getUsers(Arrays.asList("FV1"), null, null)));

        favorites.removeLink(favorite);
        // After removal the user has no favourite link left.
        assertTrue(favorites.getFavoriteLinks("fv10.user").isEmpty());
    }

    @Test
    public void usersAreFoundByStationOrCarrierOrAccessProfile() throws Exception
    {
        // With a station and a carrier list, users matching either are found: fv10.user by FV1,
        // fv10.other by FV2.
        assertEquals(new TreeSet<String>(Arrays.asList("fv10.other", "fv10.user")),
                usernames(favorites.getUsers(Arrays.asList("FV1"), Arrays.asList("FV2"), null)));
        assertEquals(Collections.singleton("fv10.other"),
                usernames(favorites.getUsers(null, Arrays.asList("FV2"), null)));
        // The profile id list adds fv10.other to the fv10.user found by station, so this criterion
        // widens the result too.
        assertEquals(new TreeSet<String>(Arrays.asList("fv10.other", "fv10.user")),
                usernames(favorites.getUsers(Arrays.asList("FV1"), null, Arrays.asList(carrierUsers.getId()))));
        // Codes in the wrong lists match nothing: FV2 is held as a carrier and FV1 as a station,
        // so a code only matches under its own value type.
        assertTrue(favorites.getUsers(Arrays.asList("FV2"), Arrays.asList("FV1"), null).isEmpty());
    }
}
