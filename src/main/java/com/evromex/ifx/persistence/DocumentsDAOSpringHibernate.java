package com.evromex.ifx.persistence;

import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.framework.persistence.PageableResultsImpl;
import com.evromex.model.Entity;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentData;
import com.evromex.model.dm.DocumentEdition;
import com.evromex.model.dm.DocumentStatus;
import com.evromex.model.dm.DocumentVersion;
import com.evromex.model.dm.Folder;

import java.io.OutputStream;
import java.util.Collection;

import oracle.sql.BLOB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.lob.SerializableBlob;

/**
 * Data access for folders, documents, editions, versions and raw file data, built on BaseDAO's
 * Hibernate helpers. HibernateExceptions thrown here are wrapped in DataAccessException.
 */
public class DocumentsDAOSpringHibernate extends BaseDAO implements DocumentsDAO {

    static Log log = LogFactory.getLog(DocumentsDAOSpringHibernate.class);

    public static final String SELECT_ROOT_FOLDER = "RootFolder";
    public static final String SELECT_ALL_FOLDERS = "AllActiveFolders";
    public static final String SELECT_SUB_FOLDERS = "ActiveSubFolders";
    public static final String SELECT_ALL_DOCUMENTS = "AllActiveDocuments";
    /**
     * Lists each document in a folder once, if at least one of its editions has a status id other
     * than 233 or no status at all. The "is null" test is needed because in SQL an inequality
     * against null is unknown, so those editions would otherwise drop out. Using exists instead of
     * a join keeps a document with several matching editions from repeating.
     */
    public static final String SELECT_DOCUMENTS_IN_FOLDER =
            "select doc " +
            "from com.evromex.model.dm.Document doc" +
            " where  doc.folder.id = ? " +
            "and exists (from com.evromex.model.dm.DocumentEdition ed " +
            "        where (ed.status.id != 233 or ed.status.id is null) and ed.document = doc)";

    public static final String SELECT_ALL_DOCUMENT_STATUSES = "AllDocumentStatuses";

    /**
     * Saves a folder
     * @param folder
     * @return updated folder entity
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Folder saveFolder(Folder folder) throws DataAccessException {

        // The flush forces the insert or update now, so the id is assigned and constraint errors
        // surface here rather than at commit.
        saveOrUpdate(folder);
        try {
            getSession().flush();
        } catch (HibernateException e) {
            throw new DataAccessException(e);
        }
        // Reloading by id returns the instance held by the current session.
        return load(Folder.class, folder.getId());

    }

    /**
     * Returns the ROOT folder.
     * @return
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Folder getRootFolder() throws DataAccessException {

        // Get the root from the name query.
        return (Folder) findByNamedQuery(SELECT_ROOT_FOLDER).get(0);

    }

    /**
     * Returns folder based on id.
     * @param id
     * @return
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Folder getFolder(Long id) throws DataAccessException {
        return load(Folder.class, id);
    }

    /**
     * Delete the instance of folder from database.
     * @param folder
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public void removeFolder(Folder folder) throws DataAccessException {
        removeFolder(folder.getId());
    }

    /**
     * Delete the instance of folder from database.
     * @param id
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public void removeFolder(Long id) throws DataAccessException {
        delete((Entity) load(Folder.class, id));
    }

    /**
     * Returns all the folders in the system.
     * @return Collection of objects of type <code>Folder</code>
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Collection getFolders() throws DataAccessException {
        return findByNamedQuery(SELECT_ALL_FOLDERS);
    }

    /**
     * Returns the sub-folders within the specified parent folder.
     * @param folderId
     * @return
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Collection getFolders(Long folderId) throws DataAccessException {
        // The folder id is bound to the named query as text, not as a number.
        return findByNamedQuery(SELECT_SUB_FOLDERS, String.valueOf(folderId));
    }

    /**
     * Saves the document. NOTE -- FILE DATA IS NOT SAVED.
     * @param doc
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public void saveDocument(Document doc) throws DataAccessException {
        saveOrUpdate(doc);
        try {
            getSession().flush();
        } catch (HibernateException e) {
            throw new DataAccessException(e);
        }

        return;

    }

    /**
     * Returns the document.
     * @param id
     * @return specified instance of document
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Document getDocument(Long id) throws DataAccessException {
        // The default edition's versions are initialized while the session is open, so callers can
        // read them afterwards. A document with no default edition throws NullPointerException
        // here.
        Document doc = load(Document.class, id);
        Hibernate.initialize(
                doc.getDefaultDocumentEdition().getDocumentVersions());
        return doc;
    }

    /**
     * Returns the document edition.
     * @param id
     * @return specified instance of document edition
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public DocumentEdition getDocumentEdition(Long id)
            throws DataAccessException {
        return load(DocumentEdition.class, id);
    }

    /**
     * Returns the document version.
     * @param id
     * @return specified instance of document version
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public DocumentVersion getDocumentVersion(Long id)
            throws DataAccessException {
        return load(DocumentVersion.class, id);
    }

    /**
     * Delets the document from the system.
     * @param doc reference of instance to be deleted.
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public void removeDocument(Document doc) throws DataAccessException {
        delete(doc);
    }

    /**
     * Delets the document from the system.
     * @param id id of instance to be deleted.
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public void removeDocument(Long id) throws DataAccessException {
        delete(load(Document.class, id));
    }

    /**
     * Returns the collection of documents.
     * @return
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Collection<Document> getDocuments() throws DataAccessException {
        Collection<Document> results =
                findByNamedQuery(SELECT_ALL_DOCUMENTS);
        for (Document doc : results) {
            // Editions are initialized for the same reason, so they stay readable once the session
            // is closed.
            Hibernate.initialize(doc.getDocumentEditions());
        }
        return results;
    }

    /**
     * Returns the documents within the specified parent folder.
     * @param folderId
     * @return
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Collection getDocuments(Long folderId) throws DataAccessException {
        return find(SELECT_DOCUMENTS_IN_FOLDER, folderId);
    }

    /**
     * Returns the documents within the specified parent folder.
     * @param folderId
     * @param sortBy
     * @return Collection of Document instances
     * @throws DataAccessException
     *
     */
    public Collection getDocuments(Long folderId, int sortBy) throws DataAccessException {
        // Only sortBy 2 (title) and 4 (newest update first) choose an ordering.
        String sort = "";
        switch (sortBy) {
            case 2: // sort by title
                sort = "ed.title";
                break;
            case 4: // sort by update date
                sort = "ed.auditInfo.updateDate desc";
                break;
            default:
                break;
        }
        // Unlike SELECT_DOCUMENTS_IN_FOLDER, this joins editions so the ordering can use edition
        // fields. A document therefore appears once for each of its qualifying editions.
        String queryString = "select doc " +
                "from com.evromex.model.dm.Document doc " +
                " join doc.documentEditions ed " +
                " where (ed.status.id != 233 or ed.status.id is null) " +
                " and doc.folder.id = ? " +
                (sort.length() > 0 ? "order by " + sort : "");
        return find(queryString, String.valueOf(folderId));
    }

    public PageableResults getDocumentEditions(
            Collection ids, int firstResult, int maxResults)
            throws DataAccessException {

        try {

            String hql =
                    "from com.evromex.model.dm.DocumentEdition ed where (ed.status.id != 233 or ed.status.id is null)" +
                    " and ed.id in (:ids)";

            Query q = getSession().createQuery("select ed " + hql);
            q.setParameterList("ids", ids);
            // firstResult is 1-based and Hibernate's offset is 0-based. A firstResult of 1 starts
            // at the first row; 21 starts at the 21st.
            q.setFirstResult(firstResult - 1);
            q.setMaxResults(maxResults);

            // total count is not computed
            return new PageableResultsImpl(-1,
                    q.list(),
                    firstResult,
                    maxResults);

        } catch (HibernateException e) {
            throw new DataAccessException(e);
        }
    }

    /**
     * Returns all the doc status.
     * @return Collection of objects of type <code>DocumentStatus</code>
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Collection<DocumentStatus> getDocumentStatuses()
            throws DataAccessException {
        return findByNamedQuery(SELECT_ALL_DOCUMENT_STATUSES);
    }

    /**
     * Returns doc status with the specified id.
     * @return <code>DocumentStatus</code>
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public DocumentStatus getDocumentStatus(Long statusId)
            throws DataAccessException {
        return load(DocumentStatus.class, statusId);
    }

    /**
     * Stores the bytes in a new BLOB row, using its own session and transaction separate from the
     * current one. A one-byte placeholder is inserted and flushed to create the row and id. The
     * row is then re-read with an UPGRADE lock to get a writable locator, and the bytes are
     * streamed into it. On any failure the error is logged, the work is rolled back and docData is
     * still returned; no exception reaches the caller.
     */
    public DocumentData saveFile(byte[] data) {

        Session session = null;
        Transaction tx = null;
        DocumentData docData = new DocumentData();
        // The placeholder makes a non-empty BLOB exist to lock and overwrite. Writing starts at
        // position 1, so if data is empty the single placeholder byte is what remains.
        byte[] test = {1};
        try {
            session = getSessionFactory().openSession();
            tx = session.beginTransaction();
            docData.setData(Hibernate.createBlob(test));
            // Lock that newly created and persisted instance.
            session.save(docData);
            session.flush();
            session.refresh(docData, LockMode.UPGRADE);
            BLOB blob =
                    (BLOB) ((SerializableBlob) docData.getData()).getWrappedBlob();
            OutputStream pw = blob.setBinaryStream(1);
            pw.write(data);
            log.debug("Writing data, size " + data.length);
            pw.close();
            // Free the lock.
            tx.commit();
        } catch (Exception e) {
            log.error("Error while persisting file data", e);
            try {
                if (tx != null)
                    tx.rollback();
            } catch (HibernateException e1) {
                log.warn("Error while rolling back file data transaction", e1);
            }
        } finally {
            try {
                if (session != null)
                    session.close();
            } catch (HibernateException e2) {
                log.warn("Error while closing file data session", e2);
            }
        }
        return docData; // Now contains the DB generated unique id value
    }

    /**
     * Returns sub-folders followed by documents in one mixed collection. It relies on getFolders
     * returning a collection that accepts addAll.
     */
    public Collection getDocumentsBelowFolder(Long folderId)
            throws DataAccessException {
        // get folders below parent
        Collection activeDocsAndFolders = getFolders(folderId);

        // get docs below parent
        activeDocsAndFolders.addAll(getDocuments(folderId));

        return activeDocsAndFolders;
    }

    /**
     * Returns the version information for the specified document id.
     * @param documentId
     * @return sorted versions of the default document edition
     * @throws com.evromex.ifx.framework.persistence.DataAccessException
     *
     */
    public Collection<DocumentVersion> getVersionInformation(Long documentId)
            throws DataAccessException {
        // getDocument has already initialized these versions.
        Document doc = getDocument(documentId);
        Hibernate.initialize(
                doc.getDefaultDocumentEdition().getDocumentVersions());
        return doc.getDefaultDocumentEdition().getSortedVersions();
    }

}
