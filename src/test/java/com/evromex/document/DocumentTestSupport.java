package com.evromex.document;

import static org.junit.Assert.fail;

import com.evromex.document.ejb.DocumentBeanService;
import com.evromex.ifx.dto.DocumentDTO;
import com.evromex.ifx.dto.FolderDTO;
import com.evromex.ifx.framework.search.DocumentInfo;
import com.evromex.model.dm.Document;
import com.evromex.model.dm.Folder;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Organization;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialValue;
import com.evromex.model.security.CredentialValueType;
import com.evromex.security.SecurityFixture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.BeforeClass;
import org.pdfbox.cos.COSArray;
import org.pdfbox.cos.COSDictionary;
import org.pdfbox.cos.COSInteger;
import org.pdfbox.cos.COSName;
import org.pdfbox.cos.COSStream;
import org.pdfbox.pdfwriter.COSWriter;
import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.pdmodel.PDPage;
import org.pdfbox.pdmodel.PDPageNode;

/**
 * What the DocumentEJB tests share: the DocumentEJB facade as a remote client sees it, the rows
 * every document job needs (a locale wrapper for the default locale, a document status other than
 * INACTIVE), folders and documents made through the facade, file bytes put in doc_data where the
 * Oracle-only upload would have left them, users allowed to view document namespaces, and tiny PDF
 * and Word files built at run time.
 */
public abstract class DocumentTestSupport extends SecurityFixture
{
    /** Folder id 0 stands for the root folder (import.sql). */
    protected static final Long ROOT = Long.valueOf(0);
    /** A document status of code set 5 put in by these tests; 233 (INACTIVE) is in import.sql. */
    protected static final Long PUBLISHED = Long.valueOf(99001);
    private static AccessProfile readers;
    private static boolean prepared;

    @BeforeClass
    public static synchronized void prepare() throws Exception
    {
        if (prepared)
            return;
        LocaleWrapper locale = new LocaleWrapper();
        locale.setLanguageCode(Locale.getDefault().getLanguage());
        save(locale);
        sql("INSERT INTO CODE_VAL (CODE_VAL_ID, CODE_SET_ID, NAME, ABBREVIATION, SORT_ORDER) VALUES (99001, 5, 'Published', 'PUBLISHED', 1)");
        readers = accessProfile("Document readers", task("DM", "ViewDocument"));
        prepared = true;
    }

    protected static DocumentBeanService dm() throws Exception
    {
        return facade("DocumentEJB");
    }

    /** A word no earlier run can have left in the index folder. */
    protected static String word(String prefix)
    {
        StringBuilder word = new StringBuilder(prefix);
        Random random = new Random();
        for (int i = 0; i < 8; i++)
            word.append((char)('a' + random.nextInt(26)));
        return word.toString();
    }

    protected static Collection<CredentialValue> namespaces(String... codes)
    {
        Collection<CredentialValue> values = new ArrayList<CredentialValue>();
        for (String code : codes)
        {
            CredentialValue value = new CredentialValue();
            value.setCode(code);
            values.add(value);
        }
        return values;
    }

    /** Creates a folder through the facade and finds it again among its parent's folders. */
    protected static Folder folder(String name, Long parentId) throws Exception
    {
        FolderDTO dto = new FolderDTO();
        dto.setParentFolderId(parentId);
        dto.setName(name);
        dto.setDescription(name + " folder");
        dto.setNamespace(name);
        dm().createFolder(dto);
        for (Folder folder : dm().getFolders(parentId, namespaces("/")))
        {
            if (folder.getName().equals(name))
                return folder;
        }
        throw new AssertionError("folder " + name + " not created");
    }

    protected static DocumentDTO version(String fileName, String contentType, Date effective)
    {
        DocumentDTO dto = new DocumentDTO();
        dto.setFileName(fileName);
        dto.setContentType(contentType);
        dto.setDocumentData(new byte[] {1});
        dto.setFileSize(Long.valueOf(1));
        dto.setEffectiveDate(effective);
        dto.setExpirationDate(days(365));
        dto.setAppliesFromDate(effective);
        dto.setAppliesToDate(days(365));
        dto.setModifiedDate(new Date());
        return dto;
    }

    /** Creates a document with one version through the facade and finds it again in its folder. */
    protected static Document document(Folder folder, String title, String fileName, String contentType) throws Exception
    {
        DocumentDTO dto = version(fileName, contentType, days(-2));
        dto.setFolderId(folder.getId());
        dto.setTitle(title);
        dto.setKeywords("test");
        dto.setStatusId(PUBLISHED);
        dm().createDocument(dto);
        for (Document document : dm().getDocuments(folder.getId()))
        {
            if (document.getDefaultDocumentEdition().getTitle().equals(title))
                return document;
        }
        throw new AssertionError("document " + title + " not created");
    }

    /** The id of the only (or newest) version of the document. */
    protected static Long versionId(Document document) throws Exception
    {
        return dm().getVersionInformation(document.getId()).iterator().next().getId();
    }

    /**
     * Puts the file bytes of a version in doc_data as DocumentsDAOSpringHibernate.saveFile leaves
     * them on Oracle: a row with the id the version refers to.
     */
    protected static void store(Long versionId, byte[] bytes) throws Exception
    {
        sql("INSERT INTO DOC_DATA (DOC_DATA_ID, BINARY_DATA) SELECT DOC_DATA_ID, ? FROM DOC_VRSN WHERE DOC_VRSN_ID = ?",
                bytes, versionId);
    }

    /** A user allowed to view the documents of the given namespaces (application DM, task ViewDocument). */
    protected static void user(String username, String... namespaces)
    {
        Organization employer = employer(username + " employer");
        assign(grant(user(username, employer), readers),
                credentialSet(username, employer, CredentialValueType.TYPE_NAMESPACE, namespaces));
    }

    /** Searches as the user. */
    protected static Collection<DocumentInfo> search(String word, String username) throws Exception
    {
        return dm().searchDocuments(word, username);
    }

    /** Waits for the indexing thread to make the version findable by the word, and returns the hit. */
    protected static DocumentInfo awaitHit(String word, String username, Long versionId) throws Exception
    {
        for (int i = 0; i < 300; i++)
        {
            for (DocumentInfo info : search(word, username))
            {
                if (versionId.equals(info.getVersionId()))
                    return info;
            }
            Thread.sleep(100);
        }
        fail("version " + versionId + " not found by '" + word + "'");
        return null;
    }

    /** Waits for the indexing thread to take the word out of the index. */
    protected static void awaitNoHit(String word, String username) throws Exception
    {
        for (int i = 0; i < 300 && !search(word, username).isEmpty(); i++)
            Thread.sleep(100);
        if (!search(word, username).isEmpty())
            fail("'" + word + "' still found");
    }

    /** A one-page PDF showing the text, written by pdfbox 0.6.4. */
    protected static byte[] pdf(String text) throws Exception
    {
        PDDocument document = new PDDocument();
        PDPage page = new PDPage();
        // PDDocument.addPage of pdfbox 0.6.4 fails on its own PDPage, so the page is linked by hand.
        PDPageNode pages = document.getDocumentCatalog().getPages();
        ((COSArray)pages.getDictionary().getDictionaryObject(COSName.getPDFName("Kids"))).add(page.getCOSDictionary());
        pages.getDictionary().setItem(COSName.getPDFName("Count"), new COSInteger(1));
        page.getCOSDictionary().setItem(COSName.getPDFName("Parent"), pages.getDictionary());
        COSDictionary font = new COSDictionary();
        font.setItem(COSName.getPDFName("Type"), COSName.getPDFName("Font"));
        font.setItem(COSName.getPDFName("Subtype"), COSName.getPDFName("Type1"));
        font.setItem(COSName.getPDFName("BaseFont"), COSName.getPDFName("Helvetica"));
        COSDictionary fonts = new COSDictionary();
        fonts.setItem(COSName.getPDFName("F1"), font);
        COSDictionary resources = new COSDictionary();
        resources.setItem(COSName.getPDFName("Font"), fonts);
        page.getCOSDictionary().setItem(COSName.getPDFName("Resources"), resources);
        COSStream contents = new COSStream(new COSDictionary(), document.getDocument().getScratchFile());
        OutputStream out = contents.createUnfilteredStream();
        out.write(("BT /F1 12 Tf 72 700 Td (" + text + ") Tj ET").getBytes("ISO-8859-1"));
        out.close();
        page.getCOSDictionary().setItem(COSName.getPDFName("Contents"), contents);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        COSWriter writer = new COSWriter(bytes);
        writer.write(document.getDocument());
        writer.close();
        document.close();
        return bytes.toByteArray();
    }

    /**
     * A Word 6 file holding the text: an OLE2 file (written by the POI of tm-extractors) whose
     * WordDocument stream has a file information block, the text at 512, and one character run.
     */
    protected static byte[] word6(String text) throws Exception
    {
        byte[] stream = new byte[2048];
        byte[] chars = text.getBytes("Cp1252");
        int end = 512 + chars.length;
        stream[0] = (byte)0xDC;
        stream[1] = (byte)0xA5;
        stream[2] = 101; // nFib of Word 6
        putInt(stream, 24, 512); // fcMin
        putInt(stream, 28, end); // fcMac
        System.arraycopy(chars, 0, stream, 512, chars.length);
        putInt(stream, 184, 1024); // character run table: one run ...
        putInt(stream, 188, 10);
        putInt(stream, 1024, 512);
        putInt(stream, 1028, end);
        stream[1032] = 3; // ... described on page 3
        putInt(stream, 1536, 512);
        putInt(stream, 1540, end);
        stream[1536 + 511] = 1;
        POIFSFileSystem file = new POIFSFileSystem();
        file.createDocument(new ByteArrayInputStream(stream), "WordDocument");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        file.writeFilesystem(bytes);
        return bytes.toByteArray();
    }

    private static void putInt(byte[] bytes, int at, int value)
    {
        for (int i = 0; i < 4; i++)
            bytes[at + i] = (byte)(value >>> (8 * i));
    }
}
