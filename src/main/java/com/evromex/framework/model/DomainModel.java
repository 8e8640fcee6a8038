package com.evromex.framework.model;

import java.io.Serializable;

/**
 * Base class of the master-data entities.
 */
public class DomainModel implements Serializable
{
    private static final long serialVersionUID = 1L;
}
