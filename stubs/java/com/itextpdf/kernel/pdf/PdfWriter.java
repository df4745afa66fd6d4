// Stand-in for iText 7 (com.itextpdf.kernel.pdf.PdfWriter), written from the app's callers; iText itself is AGPL or
// paid. The PDF is written by OpenPDF (com.github.librepdf:openpdf) through PdfDocument.
package com.itextpdf.kernel.pdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The file a PdfDocument is written to. */
public class PdfWriter {
    final OutputStream out;
    private boolean closed;

    public PdfWriter(String filename) throws FileNotFoundException {
        out = new FileOutputStream(filename);
    }

    public void close() throws IOException {
        if (!closed) {
            closed = true;
            out.close();
        }
    }
}
