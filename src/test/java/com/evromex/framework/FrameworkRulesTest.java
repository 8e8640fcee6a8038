/*
 * Checks three framework rules without starting the module: the password digest, the count a page
 * of results reports, and the ORDER BY text built from a sort list, each by building the object
 * directly and comparing its output.
 */
package com.evromex.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.evromex.framework.security.SecurityUtil;
import com.evromex.ifx.framework.persistence.AbstractParams;
import com.evromex.ifx.framework.persistence.PageableResultsImpl;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class FrameworkRulesTest
{
    @Test
    public void passwordDigestIsSaltedByUsernameAndRepeatable()
    {
        String digest = SecurityUtil.getPasswordDigest("alice", "secret");
        assertEquals(digest, SecurityUtil.getPasswordDigest("alice", "secret"));
        assertEquals(64, digest.length());
        // The username changes the digest, so two users with the same password get different
        // digests, and the case of the password matters too.
        assertNotEquals(digest, SecurityUtil.getPasswordDigest("bob", "secret"));
        assertNotEquals(digest, SecurityUtil.getPasswordDigest("alice", "Secret"));
    }

    @Test
    public void pageCountFallsBackToTheCollectionSize()
    {
        // A total of 0 gives the list's size, 3, while a given total of 40 wins over the one-item
        // list.
        assertEquals(3, new PageableResultsImpl<String>(0, Arrays.asList("a", "b", "c")).getCount());
        assertEquals(40, new PageableResultsImpl<String>(40, Arrays.asList("a"), 20, 20).getCount());
        // A null collection gives 0 even though 7 is passed, and an empty list gives 0.
        assertEquals(0, new PageableResultsImpl<String>(7, null).getCount());
        assertEquals(0, new PageableResultsImpl<String>(Collections.<String>emptyList()).getCount());
    }

    @Test
    public void sortListBuildsTheOrderByClause()
    {
        // An empty anonymous subclass, since AbstractParams is abstract; its sort list starts
        // empty, which is why getSortBy first gives the empty string.
        AbstractParams params = new AbstractParams()
        {
        };
        assertEquals("", params.getSortBy());
        params.getSortByList().add(params.new SortBy("name", true));
        params.getSortByList().add(params.new SortBy("id", false));
        // Entries are joined in insertion order by a comma with no space, true giving ASC and
        // false DESC.
        assertEquals("name ASC,id DESC", params.getSortBy());
    }
}
