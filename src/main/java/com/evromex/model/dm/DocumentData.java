package com.evromex.model.dm;

import com.evromex.model.BaseEntity;

import java.sql.Blob;

/**
 * The stored file content of a document version, kept as a BLOB in its own row (table doc_data,
 * column binary_data) so the version can be loaded without its bytes.
 */
public class DocumentData extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private Blob data;

    public Blob getData()
    {
        return data;
    }

    public void setData(Blob data)
    {
        this.data = data;
    }
}
