// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api.renderer;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Writes encoded page images into a PDF, one page each, every page width x height points. */
public class PdfCreator {

    public void createMultiplePagePdf(String path, List<byte[]> pages, int width, int height)
            throws BadElementException, DocumentException, IOException {
        if (pages.isEmpty()) {
            throw new DocumentException("A PDF needs at least one page image");
        }
        List<Image> images = new ArrayList<Image>();
        for (byte[] page : pages) {
            Image image = Image.getInstance(page);
            image.scaleAbsolute(width, height);
            image.setAbsolutePosition(0, 0);
            images.add(image);
        }
        Document document = new Document(new Rectangle(width, height), 0, 0, 0, 0);
        try (OutputStream out = new FileOutputStream(path)) {
            PdfWriter.getInstance(document, out);
            document.open();
            for (Image image : images) {
                document.newPage();
                document.add(image);
            }
            document.close();
        }
    }
}
