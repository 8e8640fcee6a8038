package com.evromex.framework.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password digests and authorization checks against a user's access profiles.
 */
public class SecurityUtil
{
    private static final String DIGEST_ALGORITHM = "SHA-256";

    /**
     * The stored form of a password: the SHA-256 digest of the username, a colon and the
     * password, in lower-case hex. The username salts the digest, so two users with the same
     * password store different digests.
     */
    public static String getPasswordDigest(String username, String password)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance(DIGEST_ALGORITHM);
            byte[] bytes = digest.digest((username + ":" + password).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes)
            {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
