package com.evromex.framework.security;

import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialSet;
import com.evromex.model.security.CredentialSetComponent;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserProfile;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Password digests and authorization checks against a user's access profiles.
 */
public class SecurityUtil
{
    private static final String DIGEST_ALGORITHM = "PBKDF2WithHmacSHA256";

    private static final int DIGEST_ITERATIONS = 100000;

    /**
     * The stored form of a password: a 256-bit PBKDF2 (HMAC-SHA-256) key of the password, salted
     * with the username and a colon, in lower-case hex. The salt makes two users with the same
     * password store different digests; the iterations make each guess slow.
     */
    public static String getPasswordDigest(String username, String password)
    {
        try
        {
            byte[] bytes = SecretKeyFactory.getInstance(DIGEST_ALGORITHM).generateSecret(new PBEKeySpec(
                    String.valueOf(password).toCharArray(), (username + ":").getBytes(StandardCharsets.UTF_8),
                    DIGEST_ITERATIONS, 256)).getEncoded();
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes)
            {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return true when one of the user's active and effective access profiles grants an active
     *         task of the application, whatever the task.
     */
    public static boolean isAuthorized(UserProfile userProfile, String application)
    {
        return isAuthorized(userProfile, application, null);
    }

    /**
     * @return true when one of the user's active and effective access profiles grants the task of
     *         the application (any task of it where task is null).
     */
    public static boolean isAuthorized(UserProfile userProfile, String application, String task)
    {
        if (userProfile == null)
            return false;
        for (UserAccessProfile uap : userProfile.getActiveUserAccessProfiles())
        {
            AccessProfile accessProfile = uap.getAccessProfile();
            if (accessProfile == null)
                continue;
            for (Task t : accessProfile.getActiveTasks())
            {
                if (grants(t, application, task))
                    return true;
            }
        }
        return false;
    }

    /**
     * @return true when the user holds, for the task of the application, a credential value that
     *         names the securable.
     */
    public static boolean isAuthorized(UserProfile userProfile, String application, String task, Securable securable)
    {
        if (securable == null)
            return false;
        for (CredentialValue value : getCredentialValues(userProfile, application, task,
                securable.getCredentialValueType()))
        {
            if (names(value, securable))
                return true;
        }
        return false;
    }

    /**
     * @return true when the user is authorized for the task of the application on every one of
     *         the securables; with none given, when the user is authorized for the task.
     */
    public static boolean isAuthorized(UserProfile userProfile, String application, String task,
            Collection<Securable> securables)
    {
        if (securables == null || securables.isEmpty())
            return isAuthorized(userProfile, application, task);
        for (Securable securable : securables)
        {
            if (!isAuthorized(userProfile, application, task, securable))
                return false;
        }
        return true;
    }

    /**
     * @return the credential values of the given type that the user holds for the task of the
     *         application (any of its tasks where task is null): the values of the active
     *         components of the approved, active and effective credential sets assigned under
     *         active and effective access profiles that grant the task. Each value once.
     */
    public static Collection<CredentialValue> getCredentialValues(UserProfile userProfile, String application,
            String task, Long credentialValueType)
    {
        Set<CredentialValue> values = new LinkedHashSet<CredentialValue>();
        if (userProfile == null)
            return values;
        for (UserAccessProfile uap : userProfile.getActiveUserAccessProfiles())
        {
            AccessProfile accessProfile = uap.getAccessProfile();
            if (accessProfile == null)
                continue;
            for (Task t : accessProfile.getActiveTasks())
            {
                if (!grants(t, application, task))
                    continue;
                for (CredentialSet credentialSet : uap.getActiveCredentialSetsByTask(t))
                {
                    for (CredentialSetComponent component : credentialSet.getActiveComponents(credentialValueType))
                    {
                        values.add(component.getCredentialValue());
                    }
                }
            }
        }
        return values;
    }

    /**
     * @return those of the user's credential values (see the form without otherPermissions) that
     *         name one of the other permissions.
     */
    public static Collection<CredentialValue> getCredentialValues(UserProfile userProfile, String application,
            String task, Long credentialValueType, Collection<Securable> otherPermissions)
    {
        Set<CredentialValue> values = new LinkedHashSet<CredentialValue>();
        if (otherPermissions == null)
            return values;
        for (CredentialValue value : getCredentialValues(userProfile, application, task, credentialValueType))
        {
            for (Securable securable : otherPermissions)
            {
                if (names(value, securable))
                {
                    values.add(value);
                    break;
                }
            }
        }
        return values;
    }

    private static boolean grants(Task task, String application, String taskName)
    {
        return task.getApplication() != null && application != null
                && application.equals(task.getApplication().getAbbreviation())
                && (taskName == null || taskName.equals(task.getName()));
    }

    private static boolean names(CredentialValue value, Securable securable)
    {
        return securable != null && value.isOfType(securable.getCredentialValueType())
                && securable.getCredentialValueCodes().contains(value.getCode());
    }
}
