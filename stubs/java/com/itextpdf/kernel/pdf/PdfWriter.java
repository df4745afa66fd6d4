// Stand-in for iText 7 (com.itextpdf.kernel.pdf.PdfWriter), written from the app's callers; iText itself is AGPL or paid.
package com.itextpdf.kernel.pdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The file a PdfDocument is written to. */
public class PdfWriter {
    private final OutputStream out;
    private boolean closed;

    public PdfWriter(String filename) throws FileNotFoundException {
        out = new FileOutputStream(filename);
    }

    void write(byte[] bytes) throws IOException {
        out.write(bytes);
    }

    public void close() throws IOException {
        if (!closed) {
            closed = true;
            out.close();
        }
    }
}
