/*
 * Turns a PDF input stream into a Reader over its extracted text so it can be indexed. The
 * document is parsed and decrypted if needed, text is taken with EgmPDFTextStripper, and the text
 * is re-encoded into an in-memory reader. The parsed document is closed before the method returns.
 */
package com.evromex.ifx.framework.search;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.pdfbox.encryption.DecryptDocument;
import org.pdfbox.exceptions.CryptographyException;
import org.pdfbox.exceptions.InvalidPasswordException;
import org.pdfbox.pdfparser.PDFParser;
import org.pdfbox.pdmodel.PDDocument;

public class PDFExtractor {

    static Log log = LogFactory.getLog(PDFExtractor.class);

    /***
     * Extracts words from a PDF document as represented by an input stream
     * @param fileStream
     * @return Reader
     * @throws IOException
     */
    public Reader getReader(InputStream fileStream) throws IOException {
        return getReader(fileStream, null);
    }

    /**
     * The text is built fully in memory, so the returned reader does not depend on the PDF or the
     * input stream staying open.
     */
    public Reader getReader(InputStream fileStream, String charSet) throws IOException {

        PDDocument pdfDocument = null;
        try {
            PDFParser pdfParser = new PDFParser(fileStream);
            pdfParser.parse();
            pdfDocument = pdfParser.getPDDocument();
            // Encrypted documents are decrypted before text extraction. Failures during decryption
            // are caught below.
            if (pdfDocument.isEncrypted()) {
                DecryptDocument decryptor = new DecryptDocument(pdfDocument);
                decryptor.decryptDocument("");
            }
            // Read the words
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            EgmPDFTextStripper stripper = new EgmPDFTextStripper();
            stripper.writeText(pdfDocument, new OutputStreamWriter(out));
            // Get the text 
            String docText = stripper.getText(pdfDocument);
            // With a null charSet both encoding and decoding use the platform default, so the
            // reader yields the same characters either way.
            byte[] contents = charSet != null ? docText.getBytes(charSet) : docText.getBytes();
            if (charSet != null ) {
                return new InputStreamReader(new ByteArrayInputStream(contents), charSet);
            } else {
                return new InputStreamReader(new ByteArrayInputStream(contents));
            }
        } catch (CryptographyException e) {
            // Cryptography and password failures are converted to a bare IOException without a
            // message or cause.
            throw new IOException();
        } catch (InvalidPasswordException e) {
            throw new IOException();
        } finally {
            // Runs on both success and failure, and any error while closing is ignored.
            if (null != pdfDocument)
                try {
                    pdfDocument.close();
                } catch (Throwable t) {
                }
        }
    }

    /**
     * Command-line helper that extracts text from a fixed input path and writes each character
     * read to a fixed output path as a single byte.
     */
    public static void main(String[] args) throws Exception {
        PDFExtractor extractor = new PDFExtractor();
        File inputFile = new File("C:\\test_pdf.pdf");
        Reader reader = extractor.getReader(
            new FileInputStream(inputFile));
        int ch;
        FileOutputStream outFile = new FileOutputStream("C:\\test_pdf.txt");
        while ((ch = reader.read()) != -1) {
            outFile.write(ch);
        }
        outFile.close();
    }
}
