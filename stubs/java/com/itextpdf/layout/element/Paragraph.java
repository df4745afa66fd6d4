// Stand-in for iText 7 (com.itextpdf.layout.element.Paragraph), written from the app's callers; iText itself is AGPL or paid (OpenPDF writes the file).
package com.itextpdf.layout.element;

/** A paragraph of text. */
public class Paragraph {
    private final String text;

    public Paragraph(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
