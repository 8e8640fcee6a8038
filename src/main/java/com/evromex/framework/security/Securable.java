package com.evromex.framework.security;

import java.util.Collection;

/**
 * An object that access is granted to through credential values: a credential value of the
 * object's type whose code is one of the object's codes grants access to it.
 */
public interface Securable
{
    /**
     * @return the id of the CredentialValueType whose values name objects of this kind.
     */
    Long getCredentialValueType();

    /**
     * @return the codes by which credential values name this object.
     */
    Collection<String> getCredentialValueCodes();
}
