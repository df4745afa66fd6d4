// Stand-in for iText 7 (com.itextpdf.layout.Document), written from the app's callers; iText itself is AGPL or paid.
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Paragraph;

/** Lays paragraphs into a PdfDocument; closing it writes the PDF out. */
public class Document {
    private final PdfDocument pdfDocument;

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    public Document add(Paragraph paragraph) {
        pdfDocument.addParagraph(paragraph.getText());
        return this;
    }

    public void close() {
        pdfDocument.close();
    }
}
