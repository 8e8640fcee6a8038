/*
 * Runs the document-management EJB's jobs through dm(): one test each for folders, documents,
 * versions and search. Each test makes its own uniquely named folder under ROOT, so no test reads
 * another's data.
 */
package com.evromex.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evromex.ifx.dto.DocumentDTO;
import com.evromex.ifx.dto.FolderDTO;
import com.evromex.ifx.framework.search.DocumentInfo;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentStatus;
import com.evromex.model.dm.DocumentVersion;
import com.evromex.model.dm.Folder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** One test a job of DocumentEJB, called as a remote client calls them. */
public class DocumentJobsTest extends DocumentTestSupport
{
    @Test
    public void folders() throws Exception
    {
        Folder folder = folder("djobs", ROOT);
        // A top-level folder's namespace is its name with a leading slash.
        assertEquals("/djobs", folder.getNamespace());
        FolderDTO edit = new FolderDTO();
        edit.setFolderId(folder.getId());
        edit.setName("djobs renamed");
        edit.setDescription("renamed");
        // Renaming changes the name and the first translation's name, but the namespace stays
        // "/djobs".
        dm().editFolder(edit);
        Folder edited = dm().getFolder(folder.getId());
        assertEquals("djobs renamed", edited.getName());
        assertEquals("/djobs", edited.getNamespace());
        assertEquals("djobs renamed", edited.getTranslations().iterator().next().getName());

        // Deleting is soft: the folder leaves the root listing, yet getFolder still returns it
        // with status INACTIVE.
        dm().deleteFolder(folder.getId());
        for (Folder f : dm().getFolders(ROOT, namespaces("/")))
            assertTrue(!f.getId().equals(folder.getId()));
        assertEquals(DocumentStatus.INACTIVE, dm().getFolder(folder.getId()).getStatus().getId());
    }

    @Test
    public void documents() throws Exception
    {
        List<Long> statuses = new ArrayList<Long>();
        for (DocumentStatus status : dm().listDocumentStatuses())
            statuses.add(status.getId());
        // The status list must hold at least the published and inactive statuses these tests use.
        assertTrue(statuses.contains(PUBLISHED) && statuses.contains(DocumentStatus.INACTIVE));

        Folder folder = folder("ddocs", ROOT);
        Document created = document(folder, "Manual", "manual.txt", "text/plain");
        Document document = dm().getDocument(created.getId());
        assertEquals(folder.getId(), document.getFolder().getId());
        // The first version of the default edition keeps the filename given at creation.
        assertEquals("manual.txt", document.getDefaultDocumentEdition().getDocumentVersions().iterator().next().getFilename());

        DocumentDTO edit = new DocumentDTO();
        edit.setDocumentId(document.getId());
        edit.setTitle("Manual 2");
        edit.setDescription("second edition");
        edit.setStatusId(PUBLISHED);
        edit.setModifiedDate(new java.util.Date());
        // Title and description land on the default edition and are read back both by edition id
        // and through the document.
        dm().editDocumentProperties(edit);
        Long editionId = document.getDefaultDocumentEdition().getId();
        assertEquals("Manual 2", dm().getDocumentEdition(editionId).getTitle());
        assertEquals("second edition", dm().getDocument(document.getId()).getDefaultDocumentEdition().getDescription());

        dm().deleteDocument(document.getId());
        assertTrue(dm().getDocuments(folder.getId()).isEmpty());
    }

    @Test
    public void versions() throws Exception
    {
        Document document = document(folder("dversions", ROOT), "Guide", "guide-1.txt", "text/plain");
        Long first = versionId(document);
        // Each version gets distinct bytes, so the data returned shows which version was served.
        store(first, "first".getBytes());

        DocumentDTO add = version("guide-2.txt", "text/plain", days(-1));
        add.setDocumentId(document.getId());
        add.setEditionId(document.getDefaultDocumentEdition().getId());
        add.setComments("second");
        dm().addDocumentVersion(add);
        List<DocumentVersion> versions = new ArrayList<DocumentVersion>(dm().getVersionInformation(document.getId()));
        assertEquals(2, versions.size());
        // The version added last comes first in the list, and the original comes second.
        assertEquals("guide-2.txt", versions.get(0).getFilename());
        assertEquals(first, versions.get(1).getId());
        store(versions.get(0).getId(), "second".getBytes());

        // Without a version id the data comes from the newer version; with the first version's id
        // it comes from that one.
        assertArrayEquals("second".getBytes(), dm().getDocumentData(document.getId()));
        assertArrayEquals("first".getBytes(), dm().getDocumentData(document.getId(), first));
    }

    @Test
    public void search() throws Exception
    {
        String word = word("plain");
        user("dfinder", "/dfind");
        Document document = document(folder("dfind", ROOT), "Minutes", "minutes.txt", "text/plain");
        Long version = versionId(document);
        store(version, ("minutes of the " + word + " meeting").getBytes());

        // After the reindex, the hit is sought for dfinder, whose namespace "/dfind" covers the
        // folder; the hit carries the document title and the folder namespace.
        dm().reindex();
        DocumentInfo hit = awaitHit(word, "dfinder", version);
        assertEquals("Minutes", hit.getTitle());
        assertEquals("/dfind", hit.getNamespace());
    }
}
