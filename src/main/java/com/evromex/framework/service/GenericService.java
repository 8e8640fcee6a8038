package com.evromex.framework.service;

import java.io.Serializable;

/**
 * Base class of the master-data services.
 */
public class GenericService implements Serializable
{
    private static final long serialVersionUID = 1L;
}
