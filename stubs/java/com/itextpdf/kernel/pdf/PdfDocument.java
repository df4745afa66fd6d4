// Stand-in for iText 7 (com.itextpdf.kernel.pdf.PdfDocument), written from the app's callers; iText itself is AGPL or
// paid. It hands the writing on to OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.kernel.pdf;

import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;

/** A PDF of text paragraphs on A4 pages, written to its PdfWriter; closing it ends the file. */
public class PdfDocument {
    private final com.lowagie.text.Document document = new com.lowagie.text.Document(PageSize.A4);
    private final com.lowagie.text.pdf.PdfWriter pdfWriter;
    private boolean closed;

    public PdfDocument(PdfWriter writer) {
        pdfWriter = com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.out);
        document.open();
    }

    /** Adds a paragraph of text at the end of the document. */
    public void addParagraph(String text) {
        document.add(new Paragraph(text == null ? "" : text));
    }

    public void close() {
        if (!closed) {
            closed = true;
            pdfWriter.setPageEmpty(false);
            document.close();
        }
    }
}
