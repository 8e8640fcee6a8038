package com.evromex.ifx.framework.search;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.textmining.text.extraction.WordExtractor;

/**
* Extracts character data out of HDF documents (word files).
* Errors are thrown as IOExceptions so that a higher level class dealing
* with the process of indexing the file can handle the error appropriately. This class returns a character reader
* holding the text extracted from the file.
*
* @see org.textmining.text.extraction.WordExtractor
*/
public class HDFExtractor {



    static Log log = LogFactory.getLog(HDFExtractor.class);

    /**
     * Compared with the first five bytes decoded as ISO-8859-1. The Java literal "{\\rtf" is five
     * characters long.
     */
    private static final String rtfMagicCode = "{\\rtf";

    /** Number of bytes to keep in the buffer, also used as the mark limit
     * when checking for the RTF marker.
     * @see #isFileRTF
     */
    private static final int BUF_LEN = 100;


    /**
     * fileStream is probed for RTF and then given to WordExtractor. backupStream is read only if
     * WordExtractor fails, because the first stream may already be partly consumed by then.
     */
    public StringReader getReader(InputStream fileStream, InputStream backupStream) throws IOException {

        // BufferedInputStream supports mark/reset, which isFileRTF needs to rewind after peeking.
        BufferedInputStream bufStream = new BufferedInputStream(fileStream, BUF_LEN);
        BufferedInputStream bufStream2 = new BufferedInputStream(backupStream, BUF_LEN);


        // RTF input is rejected as an IOException, so callers handle it like any other read
        // failure.
        if(isFileRTF( bufStream))
        {
            //Throw an IOException.
            throw new IOException("File is in RTF format. Cannot process.");

        }
        else
        {
            //Fall back to a simple extraction from the backup stream
            //if the WordExtractor fails.

            try
            {
                WordExtractor extractor = new WordExtractor();
                // isFileRTF reset the stream, so the extractor starts at byte 0.
                String text = extractor.extractText(bufStream);
                return new StringReader(text);
            }
            catch(Exception e)
            {
                log.info("Exception from WordExtractor: " + e.getMessage());

                log.info("Will try home grown extraction of text from the word document");

                try
                {
                    String charText = extractCharacterData(bufStream2);
                    log.debug("Home grown extracted text:  " + String.valueOf(charText));
                    return new StringReader(charText);
                }
                catch(Exception ee)
                {
                    throw new IOException(ee.getMessage());
                }
            }

        }

    }

    /**
     * Each byte is cast straight to a char. Letters, digits, '_' and '$' are kept, other
     * punctuation is dropped, and runs of spaces collapse to one. Example: "a  b.c" gives "a bc".
     */
    protected String extractCharacterData(BufferedInputStream bufStream) throws Exception
    {

        int byteVal = 0;

        StringBuffer retText = new StringBuffer(200);


        boolean wasSpace = false;

        do
        {
            byteVal = bufStream.read();

            if (byteVal != -1)
            {
                char ch = (char)byteVal;

                // Don't allow two spaces in a row.
                if (ch == ' ')
                {
                    if (!wasSpace)
                    {
                        retText.append(ch);
                        wasSpace = true;
                    }
                }
                else
                    wasSpace = false;


                if (ch == '\r' || ch == '\n' || ch == '\t')
                {
                    retText.append(' ');

                }
                else if (Character.isISOControl(ch))
                {
                    // Ignore special Word characters.
                }
                else if (Character.isJavaIdentifierPart(ch))
                {
                    retText.append(ch);
                }
            }

        }
        while (byteVal != -1);

        return retText.toString();
    }


         /**
	 * Reads <i>the first 5 bytes</i> of the file stream and checks to see 
	 * if these bytes contain the special keyword that indicates 
	 * that this file is an RTF file.
	 *
	 * @param fileStream the stream to be checked
         * @return true if the stream starts with the RTF marker, false otherwise
	 *
	 */
	protected boolean isFileRTF(InputStream fileStream) {
		boolean foundMarker = false;
		// The mark limit of BUF_LEN covers the 5-byte read, so reset below returns the stream to
		// its start.
		fileStream.mark(BUF_LEN);
		try {
			byte magicBuf[] = new byte[5];	
			if (fileStream.read(magicBuf) < 5)
				return false;
			String readStr = new String(magicBuf,"iso-8859-1");
			
			if (readStr.equals(rtfMagicCode))
					foundMarker = true;

			fileStream.reset();
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return foundMarker;	
	}
             
    /**
     * Manual check that opens the same file twice to satisfy getReader's two-stream contract.
     */
    public static void main(String[] args) throws Exception
    {
        HDFExtractor x = new HDFExtractor();
        FileInputStream ip1 = new FileInputStream("C:\\testdocs\\iam-mtg-notes-2.doc");
        FileInputStream ip2 = new FileInputStream("C:\\testdocs\\iam-mtg-notes-2.doc");

        StringReader reader = x.getReader(ip1, ip2);
        FileDocument.readerToString(reader);
        ip1.close();
        ip2.close();
    }
}
