/*
 * Declares a logon check and string-based lookups of a user's applications and of the tasks within
 * one application.
 */
package com.evromex.security.ejb;

import java.util.List;

public interface Security {
    public boolean validateLogon(String username, String password);

    public List<String> getApplications(String username);

    public List<String> getTasks(String username, String application);
}
