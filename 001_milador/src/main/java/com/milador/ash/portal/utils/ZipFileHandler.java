/*
 * Wraps an uploaded ZIP archive given as bytes: it copies the bytes to a temporary file, opens
 * that file as an archive and sorts every non-directory entry into a map by file extension (.pad,
 * .png, .pdf, .xml or other). zipFileIsValid then checks the contents in a fixed order: exactly
 * one PAD file, a readable license address, no earlier submission of that address, an allowed
 * pattern segment, exactly one PDF, every background image the PAD names, and an optional XML
 * file. Each failed check appends text to a shared message buffer that getValidationMessage
 * returns. The PAD entry is parsed several times, and each parse opens a fresh stream on the same
 * entry. Getters expose the entry maps, names and byte contents.
 */
package com.milador.ash.portal.utils;

import com.milador.api.util.PadFileUtility;
import com.milador.api.util.PageAddress;
import com.milador.ash.AshCommons;
import com.milador.ash.AshLogger;
import com.milador.ash.DynamicDataValidator;
import com.milador.ash.database.FormDBHandler;
import com.milador.ash.portal.result.DynamicDataValidationResult;

import de.schlichtherle.util.zip.ZipEntry;
import de.schlichtherle.util.zip.ZipFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.hibernate.HibernateException;

public class ZipFileHandler {

    /**
     * Raw archive bytes, used only by init to fill the temporary file.
     */
    private byte[] bytes;

    private ZipFile zipFile = null;
    /**
     * Each map is keyed by the full entry name, including any directory path, and holds the
     * matching ZipEntry.
     */
    private HashMap padFiles = null;
    private HashMap pngFiles = null;
    private HashMap pdfFiles = null;
    private HashMap otherFiles = null;
    private HashMap xmlFiles = null;

    /**
     * Messages from zipFileIsValid and validateXML are appended back to back, with no separator
     * added between them.
     */
    private StringBuffer validationErrorStrings = null;

    /**
     * Stays empty until zipFileIsValid has read the license address from the PAD file.
     */
    private String padLicenseAddress = "";

    /**
     * -1 means not yet computed; both counts are set only when zipFileIsValid gets past all of its
     * early-return checks.
     */
    private int nbrOfPadLicensePages = -1;
    private int nbrOfPadFormPages = -1;


    /**
     * Runs init before extractEntries because the maps and the open archive must exist before
     * entries can be sorted; an IOException is rethrown as an unchecked IllegalArgumentException.
     */
    public ZipFileHandler(byte[] bytes) {
        this.bytes = bytes;

        try {
            init();
            extractEntries();
        }
        catch (IOException ioe) {
            AshLogger.logSevere("Error when creating ZipFileHandler, reason: " + ioe.getMessage());
            throw new IllegalArgumentException("Exception when trying to create ZipFileHandler: " + ioe.getMessage());
        }
    }

    /**
     * Returns false at the first failed structural check, but missing background images and XML
     * problems only clear the flag, so every one of them is reported in one pass.
     */
    public boolean zipFileIsValid() throws IllegalStateException, IOException {

        boolean valid = true;

        if (getNumberOfPadFiles() != 1) {
            AshLogger.logFine("Wrong number of PAD files in ZIP: " + getNumberOfPadFiles() + ".");
            valid = false;
            validationErrorStrings.append("Wrong number of PAD files in ZIP: " + getNumberOfPadFiles());
            return valid;
        }

        // The count check above guarantees this is the only PAD entry.
        ZipEntry padEntry = (ZipEntry)padFiles.values().iterator().next();
        InputStream padInputStream = zipFile.getInputStream(padEntry);
        boolean padPreviouslySubmitted = false;

        try {
            // Parsing consumes this stream, which is why later steps reopen the entry.
            padLicenseAddress = PadFileUtility.getLicenseAddressFromPad(padInputStream);
        }
        catch (IllegalArgumentException iae) {
            AshLogger.logSevere("The specified file is not a valid PAD file");
            validationErrorStrings.append("The PAD file is not valid");
            valid = false;
            return valid;
        }

        try {
            // A database failure is not a validation result, so it becomes an
            // IllegalStateException with a generic message, and the detail goes only to the log.
            padPreviouslySubmitted = FormDBHandler.padPreviouslySubmitted(padLicenseAddress);
        }
        catch (HibernateException he) {
            AshLogger.logSevere("Error when validating zip file, reason: " + he.getMessage());
            throw new IllegalStateException("Severe Error. Please contact system administrator.");
        }

        if (padPreviouslySubmitted) {
            AshLogger.logFine("The PAD file has already been submitted.");
            valid = false;
            validationErrorStrings.append("The PAD file has already been submitted to the ASH.");
            return valid;
        }

        padInputStream = zipFile.getInputStream(padEntry);

        // This local shadows the field; it is stored through the setter only after the segment
        // check passes.
        String padLicenseAddress = PadFileUtility.getLicenseAddressFromPad(padInputStream);
        PageAddress padPageAddress = new PageAddress(padLicenseAddress);

        if (!AshCommons.validPatternSegment(padPageAddress.getSegment())) {
            AshLogger.logSevere("Error: The PAD file covers a pattern area not allowed in AFS.");
            valid = false;
            validationErrorStrings.append("The uploaded PAD file covers a pattern area not allowed in AFS.");
            return valid;
        }

        setPadLicenseAddress(padLicenseAddress);

        // The license address is already stored at this point, so a wrong PDF count still leaves
        // getPadLicenseAddress returning it.
        if (getNumberOfPdfFiles() != 1) {
            AshLogger.logFine("Wrong number of PDF files in ZIP: " + getNumberOfPdfFiles());
            valid = false;
            validationErrorStrings.append("Wrong number of PDF files in ZIP: " + getNumberOfPdfFiles() + ".");
            return valid;
        }

        // Check the needed background images...
        padInputStream = zipFile.getInputStream(padEntry);
        // Each required name is compared with the base name of every PNG entry, so a required
        // "bg1.png" is matched by the entry "images/bg1.png".
        String requiredBackgroundImageNames[] = PadFileUtility.getBackgroundImageNamesFromPad(padInputStream);
        for(int i = 0; i < requiredBackgroundImageNames.length; i++) {
            String requiredImageFileName = requiredBackgroundImageNames[i];
            Iterator submittedPngFilesIterator = pngFiles.keySet().iterator();
            boolean requiredImageFound = false;
            boolean fileNameNotUnique = false;
            while (submittedPngFilesIterator.hasNext() && !requiredImageFound) {
                String submittedPngFileName = (String) submittedPngFilesIterator.next();
                submittedPngFileName = prepareZipEntryFileName(submittedPngFileName);
                if (!requiredImageFound) {
                    if (requiredImageFileName.equals(submittedPngFileName)) {
                        requiredImageFound = true;
                    }
                }
            }
            if (!requiredImageFound) {
                AshLogger.logFine("Missing Background Image: " + requiredImageFileName);
                validationErrorStrings.append("Missing Background Image: " + requiredImageFileName + ".");
                valid = false;
            }
        }

        // Runs even when images are missing, so its messages add to the ones above.
        if (!validateXML()) {
            valid = false;
        }

        // Number of license pages in the PAD file
        padInputStream = zipFile.getInputStream(padEntry);
        int nbrOfLicensePages = PadFileUtility.getNumberOfLicensePages(padInputStream);
        setNbrOfPadLicensePages(nbrOfLicensePages);

        // Number of form pages in the PAD file
        padInputStream = zipFile.getInputStream(padEntry);
        // The form page count is the length of the page address array parsed from the PAD file.
        int nbrOfFormPages = PadFileUtility.getPageAddresses(padInputStream).length;
        setNbrOfPadFormPages(nbrOfFormPages);

        return valid;
    }

    /**
     * No XML file is valid, more than one is invalid, and exactly one is validated against the
     * bytes of the first PAD entry.
     */
    public boolean validateXML() throws IOException {
        boolean valid = true;

        if (getNumberOfXmlFiles() > 1) {
            AshLogger.logFine("To many xml files in ZIP: " + getNumberOfXmlFiles());
            valid = false;
            validationErrorStrings.append("Too many xml files in zip: " + getNumberOfXmlFiles() + ". ");
            return valid;
        } else if (getNumberOfXmlFiles() == 1) {
            ZipEntry xmlEntry = (ZipEntry)xmlFiles.values().iterator().next();
            InputStream xmlInputStream =  zipFile.getInputStream(xmlEntry);
            // With no PAD entry this returns an empty array rather than failing.
            byte[] padBytes = getPadFileAsBytes();
            DynamicDataValidationResult dynDataValidationResult = DynamicDataValidator.validate(padBytes, xmlInputStream, true);
            if (!dynDataValidationResult.isValid()) {
                AshLogger.logSevere(dynDataValidationResult.getValidationMessage());
                validationErrorStrings.append(dynDataValidationResult.getValidationMessage() + ".");
                valid = false;
            }
            return valid;
        } else {
            return valid;
        }
    }

    /**
     * All counts follow the extension sorting done in extractEntries.
     */
    public int getNumberOfPdfFiles() throws IOException {
        return pdfFiles.size();
    }

    public int getNumberOfPadFiles() throws IOException {
        return padFiles.size();
    }

    public int getNumberOfPngFiles() throws IOException {
        return pngFiles.size();
    }

    public int getNumberOfXmlFiles() throws IOException {
        return xmlFiles.size();
    }

    public int getNumberOfOtherFiles() throws IOException {
        return otherFiles.size();
    }

    public String getValidationMessage() {
        return validationErrorStrings.toString();
    }

    /**
     * Each of these getters returns the field itself, so changes made by a caller affect this
     * handler.
     */
    public HashMap getPdfFiles() {
        return pdfFiles;
    }

    public HashMap getPngFiles() {
        return pngFiles;
    }

    public HashMap getPadFiles() {
        return padFiles;
    }

    public HashMap getXmlFiles() {
        return xmlFiles;
    }

    public String getPadLicenseAddress() {
        return padLicenseAddress;
    }

    /**
     * The iterator's next throws NoSuchElementException when the archive has no PAD entry.
     */
    public String getPadFileName() {
        String name = (String)getPadFiles().keySet().iterator().next();
        name = prepareZipEntryFileName(name);
        return name;
    }

    public String getPdfFileName() {
        String name = (String)getPdfFiles().keySet().iterator().next();
        return prepareZipEntryFileName(name);
    }

    /**
     * The index follows the HashMap's iteration order, not the archive order. The same index gives
     * the same entry as getBackgroundFileAsBytes while the map is unchanged, and an index at or
     * past the end yields "".
     */
    public String getBackgroundFileName(int index) {
        String name = "";
        ZipEntry[] bgEntries = (ZipEntry[])pngFiles.values().toArray(new ZipEntry[0]);
        if (index < bgEntries.length) {
            name = prepareZipEntryFileName(bgEntries[index].getName());
        }
        return name;
    }
    private void init() throws IOException {

        validationErrorStrings = new StringBuffer();
        padFiles = new HashMap<>();
        pngFiles = new HashMap<>();
        pdfFiles = new HashMap<>();
        xmlFiles = new HashMap<>();
        otherFiles = new HashMap<>();

        // Create temporary file and create zipfile from temporary file
        File tempFile = File.createTempFile("" + System.currentTimeMillis(), ".zip");
        FileUtils.writeByteArrayToFile(tempFile, bytes);
        zipFile = new ZipFile(tempFile);
        // The open archive keeps reading its data; the file goes now where the system allows
        // deleting an open file, else when the JVM exits.
        if (!tempFile.delete()) {
            tempFile.deleteOnExit();
        }

    }

    /**
     * Extension matching is case sensitive, so "PAGE.PNG" goes to otherFiles. Directory entries
     * are skipped, and nested files are kept under their full path.
     */
    private void extractEntries() {
        Enumeration elementEnumeration = zipFile.entries();
        while (elementEnumeration.hasMoreElements()) {
            final ZipEntry element = (ZipEntry) elementEnumeration.nextElement();

            if (!element.isDirectory()) {
                String elementName = element.getName();
                if (elementName.endsWith(".pad")) {
                    AshLogger.logFine("Found PAD file inside Zip, PAD file name: " + elementName);
                    padFiles.put(elementName, element);
                } else if (elementName.endsWith(".png")) {
                    AshLogger.logFine("Found PNG file inside Zip, PNG file name: " + elementName);
                    pngFiles.put(elementName, element);
                } else if (elementName.endsWith(".pdf")) {
                    AshLogger.logFine("Found PDF file inside Zip, PDF file name: " + elementName);
                    pdfFiles.put(elementName, element);
                } else if (elementName.endsWith(".xml")) {
                    AshLogger.logFine("Found XML file inside Zip, XML file name: " + elementName);
                    xmlFiles.put(elementName, element);
                } else {
                    AshLogger.logFine("Found other file inside Zip, other file name: " + elementName);
                    otherFiles.put(elementName, element);
                }
            }
        }
    }

    /**
     * Returns an empty array when there is no PDF, and otherwise the first entry the map iterator
     * yields.
     */
    public byte[] getPdfFileAsBytes() throws IOException {
        byte[] pdfFileBytes = new byte[]{};
        Iterator pdfIterator = pdfFiles.values().iterator();
        if (pdfIterator.hasNext()) {
            ZipEntry pdfEntry = (ZipEntry) pdfIterator.next();
            InputStream pdfInputStream = zipFile.getInputStream(pdfEntry);
            // available() only sets the buffer's starting size; the copy still reads the whole
            // stream.
            ByteArrayOutputStream pdfOutputStream = new ByteArrayOutputStream(pdfInputStream.available());
            copyInputStreamDataToOutPutStream(pdfInputStream, pdfOutputStream);
            pdfFileBytes = pdfOutputStream.toByteArray();
            pdfInputStream.close();
            pdfOutputStream.close();
        }
        return pdfFileBytes;
    }

    /**
     * Returns null when there is no XML entry; the caller owns the returned stream and must close
     * it.
     */
    public InputStream getXmlFileAsStream() throws IOException {
        InputStream xmlInputStream = null;
        Iterator xmlIterator = xmlFiles.values().iterator();
        if (xmlIterator.hasNext()) {
            ZipEntry xmlEntry = (ZipEntry) xmlIterator.next();
            xmlInputStream = zipFile.getInputStream(xmlEntry);
        }
        return xmlInputStream;
    }

    /**
     * Uses the same map order as getBackgroundFileName; an index at or past the end returns an
     * empty array.
     */
    public byte[] getBackgroundFileAsBytes(int index) throws IOException {
        byte[] backgroundFileBytes = new byte[]{};
        ZipEntry[] bgEntries = (ZipEntry[])pngFiles.values().toArray(new ZipEntry[0]);
        if (index < bgEntries.length) {
            ZipEntry bgEntry = bgEntries[index];
            InputStream bgInputStream = zipFile.getInputStream(bgEntry);
            ByteArrayOutputStream bgOutputStream = new ByteArrayOutputStream(bgInputStream.available());
            copyInputStreamDataToOutPutStream(bgInputStream, bgOutputStream);
            backgroundFileBytes = bgOutputStream.toByteArray();
            bgInputStream.close();
            bgOutputStream.close();
        }
        return backgroundFileBytes;
    }

    /**
     * Returns an empty array when there is no PAD entry; with several, it uses the first one in
     * map order.
     */
    public byte[] getPadFileAsBytes() throws IOException {
        byte[] padFileBytes = new byte[]{};
        Iterator padIterator = padFiles.values().iterator();
        if (padIterator.hasNext()) {
            ZipEntry padEntry = (ZipEntry) padIterator.next();
            InputStream padInputStream = zipFile.getInputStream(padEntry);
            ByteArrayOutputStream padOutputStream = new ByteArrayOutputStream(padInputStream.available());
            copyInputStreamDataToOutPutStream(padInputStream, padOutputStream);
            padFileBytes = padOutputStream.toByteArray();
            padInputStream.close();
            padOutputStream.close();
        }
        return padFileBytes;
    }

    private void copyInputStreamDataToOutPutStream(InputStream is, OutputStream out) throws IOException {
        IOUtils.copy(is, out);
    }

    /**
     * Keeps only the text after the last forward slash: "a/b/c.png" becomes "c.png", and a name
     * without a slash is returned unchanged. Backslashes are not treated as separators.
     */
    private String prepareZipEntryFileName(String stringToPrepare) {
        String preparedString = "" + stringToPrepare;
        if (stringToPrepare.lastIndexOf("/") != -1) {
            preparedString = stringToPrepare.substring(stringToPrepare.lastIndexOf("/") + 1, stringToPrepare.length());
        }
        return preparedString;
    }

    /**
     * Returns -1 until zipFileIsValid has counted the license pages.
     */
    public int getNbrOfPadLicensePages() {
        return nbrOfPadLicensePages;
    }

    public void setNbrOfPadLicensePages(int nbrOfPadLicensePages) {
        this.nbrOfPadLicensePages = nbrOfPadLicensePages;
    }

    /**
     * Returns -1 until zipFileIsValid has counted the form pages.
     */
    public int getNbrOfPadFormPages() {
        return nbrOfPadFormPages;
    }

    public void setNbrOfPadFormPages(int nbrOfPadFormPages) {
        this.nbrOfPadFormPages = nbrOfPadFormPages;
    }

    public void setPadLicenseAddress(String padLicenseAddress) {
        this.padLicenseAddress = padLicenseAddress;
    }
}
