package com.evromex.model.dm;

import com.evromex.model.CodeValue;

/**
 * The status of a folder or a document edition. It is a code value, so statuses are loaded
 * through the code set service as well as through the documents DAO.
 */
public class DocumentStatus extends CodeValue
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the status given to deleted folders and editions. The document queries in
     * DocumentsDAOSpringHibernate leave out editions with this status id (233).
     */
    public static final Long INACTIVE = new Long(233L);
}
