package com.milador.ash;

import com.milador.api.FormatException;
import com.milador.api.Page;
import com.milador.api.PageException;
import com.milador.api.Pen;
import com.milador.api.PenHome;
import com.milador.api.renderer.JRenderer;
import com.milador.api.util.PadFileUtility;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.rs.AshMailHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

/**
 * Helpers shared by the parts of the system: page address ranges, pen data of form copies, file
 * names and folders of rendered pages, and rendering.
 */
public class AshCommons {

    /**
     * The application name under which pen data is read and PAD files are installed.
     */
    public static final String APPLICATION_NAME = "Milador_Forms_Solution_ASH";

    /**
     * The pattern segments whose page addresses form types may use.
     */
    private static final int[] ALLOWED_PATTERN_SEGMENTS = {1};

    /**
     * The range of a form copy's addresses: its first and last address joined by "-", e.g.
     * "1.2.3.0-1.2.3.1".
     */
    public static String getFormPaRange(String[] addresses) {
        return addresses[0] + "-" + addresses[addresses.length - 1];
    }

    /**
     * The last address of a range made by getFormPaRange; a single address is returned as it is.
     */
    public static String getEndPageAddressFromRange(String range) {
        return range.substring(range.lastIndexOf('-') + 1);
    }

    /**
     * Reads the pen data stored for a form copy.
     */
    public static Pen getPenFromBlob(Blob pgc) throws PageException {
        try {
            InputStream in = pgc.getBinaryStream();
            try {
                return PenHome.read(in, APPLICATION_NAME);
            } finally {
                in.close();
            }
        } catch (SQLException | IOException | FormatException e) {
            throw new PageException("Could not read the pen data: " + e.getMessage());
        }
    }

    /**
     * All page addresses of the form copy that the written page belongs to, in order.
     */
    public static String[] getFormPages(Page writtenPage) throws PageException {
        try {
            return PadFileUtility.getPageAddresses(writtenPage.getPageAddress(), APPLICATION_NAME);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new PageException("No form for page " + writtenPage.getPageAddress() + ": " + e.getMessage());
        }
    }

    public static boolean validPatternSegment(int segment) {
        for (int allowed : ALLOWED_PATTERN_SEGMENTS) {
            if (allowed == segment) {
                return true;
            }
        }
        return false;
    }

    /**
     * The folder parentPath/form type name/page address range for the rendered pages of a form
     * copy, created with its parents; null when it cannot be created.
     */
    public static File getDirectoryForFormCopy(FormCopyData formCopy, String parentPath) {
        return AshMailHandler.createDirectories(formCopy, parentPath);
    }

    /**
     * The file name, without extension, for a rendered page of a form copy:
     * dir/penId_address_timestamp, followed by "_" and the additional info when there is any.
     */
    public static String createPageAddressFileName(FormCopyData formCopy, String address, String dir, String additionalInfo) {
        String fileName = AshMailHandler.createPageAddressFileNameWithoutTimestamp(formCopy.getOwner().getPenId(), address, dir)
                + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        if (additionalInfo != null && additionalInfo.length() > 0) {
            fileName += "_" + additionalInfo;
        }
        return fileName;
    }

    /**
     * Starts rendering a written page over its background into the file.
     * 
     * @param waitUntilRendered whether to return only when the image is written
     */
    public static JRenderer render(FormCopyData formCopy, Page page, String backgroundId, InputStream background,
                                   String fileName, boolean waitUntilRendered) throws IOException {
        AshLogger.logFine("Rendering page " + page.getPageAddress() + " on background " + backgroundId + " into " + fileName);
        return start(new JRenderer(page, background, fileName), waitUntilRendered);
    }

    /**
     * Starts rendering an unwritten page, its background alone, into the file.
     */
    public static JRenderer render(FormCopyData formCopy, String address, String backgroundId, InputStream background,
                                   String fileName, boolean waitUntilRendered) throws IOException {
        AshLogger.logFine("Rendering unwritten page " + address + " on background " + backgroundId + " into " + fileName);
        return start(new JRenderer(address, background, fileName), waitUntilRendered);
    }

    private static JRenderer start(JRenderer renderer, boolean waitUntilRendered) {
        if (!waitUntilRendered) {
            renderer.start();
            return renderer;
        }
        CountDownLatch rendered = new CountDownLatch(1);
        renderer.addObserver((observable, result) -> rendered.countDown());
        renderer.start();
        try {
            rendered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return renderer;
    }
}
