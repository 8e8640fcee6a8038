package com.evromex.ifx.framework.search;

import org.pdfbox.util.PDFTextStripper;

/**
 * The text stripper PDFExtractor uses to read the words of a PDF document. It keeps the pdfbox
 * behaviour as it is.
 */
public class EgmPDFTextStripper extends PDFTextStripper
{
    public EgmPDFTextStripper()
    {
        super();
    }
}
