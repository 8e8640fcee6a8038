/*
 * Checks the rules behind the document-management jobs. Duplicate namespaces and case-only
 * duplicate titles are refused, and deleting a folder takes its contents with it. It also checks
 * the version order, which version's data is served, and how search reads PDF and Word text and
 * limits hits to a user's namespaces. Namespaces likewise limit folder listings. Each test works
 * in its own uniquely named folders under ROOT.
 */
package com.evromex.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.ifx.dto.DocumentDTO;
import com.evromex.ifx.dto.FolderDTO;
import com.evromex.ifx.framework.search.DocumentInfo;
import com.evromex.ifx.service.DuplicateNameException;
import com.evromex.ifx.service.DuplicateNamespaceException;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.DocumentStatus;
import com.evromex.model.dm.DocumentVersion;
import com.evromex.model.dm.Folder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The rules the DocumentEJB jobs rest on. */
public class DocumentRulesTest extends DocumentTestSupport
{
    @Test
    public void duplicateFolderAndTitleAreRefused() throws Exception
    {
        Folder folder = folder("drdup", ROOT);
        FolderDTO again = new FolderDTO();
        again.setParentFolderId(ROOT);
        again.setName("drdup");
        again.setDescription("again");
        // This is the same namespace as the folder just made under ROOT, so the create must fail
        // with DuplicateNamespaceException.
        again.setNamespace("drdup");
        try
        {
            dm().createFolder(again);
            fail("duplicate namespace accepted");
        }
        catch (DuplicateNamespaceException expected)
        {
        }

        document(folder, "Policy", "policy.txt", "text/plain");
        DocumentDTO same = version("policy-2.txt", "text/plain", days(-1));
        same.setFolderId(folder.getId());
        // "POLICY" differs from "Policy" only in case, yet it is refused as a duplicate title in
        // the same folder.
        same.setTitle("POLICY");
        same.setStatusId(PUBLISHED);
        try
        {
            dm().createDocument(same);
            fail("duplicate title accepted");
        }
        catch (DuplicateNameException expected)
        {
        }
        // The refused create left only the first document.
        assertEquals(1, dm().getDocuments(folder.getId()).size());
    }

    @Test
    public void deletingAFolderDeletesWhatItHolds() throws Exception
    {
        Folder folder = folder("drfull", ROOT);
        Folder sub = folder("inner", folder.getId());
        // A subfolder's namespace extends its parent's.
        assertEquals("/drfull/inner", sub.getNamespace());
        document(folder, "Contents", "contents.txt", "text/plain");

        dm().deleteFolder(folder.getId());
        // After the delete the folder lists no subfolders, the subfolder itself is INACTIVE and no
        // documents remain.
        assertTrue(dm().getFolders(folder.getId(), namespaces("/")).isEmpty());
        assertEquals(DocumentStatus.INACTIVE, dm().getFolder(sub.getId()).getStatus().getId());
        assertTrue(dm().getDocuments(folder.getId()).isEmpty());
    }

    @Test
    public void versionsComeNewestFirstAndTheDataIsTodays() throws Exception
    {
        Document document = document(folder("drversions", ROOT), "Plan", "plan-1.txt", "text/plain");
        for (String name : new String[] {"plan-future.txt", "plan-2.txt"})
        {
            // One version is dated three days ahead and one yesterday, both added after the
            // original.
            DocumentDTO add = version(name, "text/plain", name.contains("future") ? days(3) : days(-1));
            add.setDocumentId(document.getId());
            add.setEditionId(document.getDefaultDocumentEdition().getId());
            dm().addDocumentVersion(add);
        }
        List<String> names = new ArrayList<String>();
        for (DocumentVersion version : dm().getVersionInformation(document.getId()))
        {
            names.add(version.getFilename());
            // Each version's data is its own filename, so the bytes served name the version.
            store(version.getId(), version.getFilename().getBytes());
        }
        // The list runs future-dated, yesterday, original: latest date first.
        assertEquals("[plan-future.txt, plan-2.txt, plan-1.txt]", names.toString());
        // The data served is plan-2's, not the future-dated version's, so a version dated after
        // today is not served yet.
        assertArrayEquals("plan-2.txt".getBytes(), dm().getDocumentData(document.getId()));
    }

    @Test
    public void searchFindsPdfAndWordTextInTheUsersNamespacesOnly() throws Exception
    {
        String pdfWord = word("pdf");
        String wordWord = word("doc");
        String goneWord = word("gone");
        user("drsearcher", "/drsearch");
        user("drhider", "/drhidden");
        Folder folder = folder("drsearch", ROOT);
        Document hidden = document(folder("drhidden", ROOT), "Hidden", "hidden.txt", "text/plain");
        Document gone = document(folder, "Gone", "gone.txt", "text/plain");
        Document word = document(folder, "Letter", "letter.doc", "application/msword");
        Document pdf = document(folder, "Report", "report.pdf", "application/pdf");
        // The hidden document holds the PDF word as plain text, but it sits in /drhidden, which
        // only drhider sees.
        store(versionId(hidden), pdfWord.getBytes());
        store(versionId(gone), goneWord.getBytes());
        // The letter and the report hold their words inside content stored as application/msword
        // and application/pdf, so a hit shows that the text was extracted.
        store(versionId(word), word6("Dear reader, " + wordWord + " inside."));
        store(versionId(pdf), pdf("The " + pdfWord + " report"));
        // editing a document queues it for indexing; one indexing thread takes them in this order
        for (Document document : new Document[] {hidden, gone, word, pdf})
        {
            DocumentDTO edit = new DocumentDTO();
            edit.setDocumentId(document.getId());
            edit.setTitle(document.getDefaultDocumentEdition().getTitle());
            edit.setStatusId(PUBLISHED);
            edit.setModifiedDate(new Date());
            dm().editDocumentProperties(edit);
        }

        // The PDF is queued last, so once it is found the other three have been indexed too; the
        // count below then reflects namespace filtering, not pending indexing.
        assertEquals("Report", awaitHit(pdfWord, "drsearcher", versionId(pdf)).getTitle());
        Collection<DocumentInfo> hits = search(pdfWord, "drsearcher");
        // drsearcher gets a single hit although the hidden document holds the same word.
        assertEquals(1, hits.size());
        assertEquals("Hidden", awaitHit(pdfWord, "drhider", versionId(hidden)).getTitle());
        assertEquals("Letter", awaitHit(wordWord, "drsearcher", versionId(word)).getTitle());
        // The user "nobody" gets no hits.
        assertTrue(search(wordWord, "nobody").isEmpty());

        awaitHit(goneWord, "drsearcher", versionId(gone));
        dm().deleteDocument(gone.getId());
        // Deleting the document removes it from the search results.
        awaitNoHit(goneWord, "drsearcher");
    }

    @Test
    public void namespacesLimitTheFoldersAUserSees() throws Exception
    {
        Folder parent = folder("drns", ROOT);
        folder("alpha", parent.getId());
        folder("beta", parent.getId());
        // A namespace naming one child folder shows only that folder.
        assertEquals("[alpha]", names(dm().getFolders(parent.getId(), namespaces("/drns/alpha"))));
        // The parent's namespace shows both children.
        assertEquals("[alpha, beta]", names(dm().getFolders(parent.getId(), namespaces("/drns"))));
        // A namespace below beta still shows beta, and "/other" adds nothing.
        assertEquals("[beta]", names(dm().getFolders(parent.getId(), namespaces("/drns/beta/deeper", "/other"))));
        assertEquals("[]", names(dm().getFolders(parent.getId(), namespaces())));
        // "/drns/alph" is a string prefix of "/drns/alpha" yet shows nothing, so matching goes by
        // whole path segments.
        assertEquals("[]", names(dm().getFolders(parent.getId(), namespaces("/drns/alph"))));
    }

    /**
     * Folder names in listing order, as "[a, b]" text for a compact comparison.
     */
    private static String names(Collection<Folder> folders)
    {
        List<String> names = new ArrayList<String>();
        for (Folder folder : folders)
            names.add(folder.getName());
        return names.toString();
    }
}
