/*
 * Collects the images produced by a fixed set of page renderers, one per page address, and, once
 * every renderer has reported, joins them into one multi-page PDF in the form copy's temp folder
 * and optionally mails that folder's files. Renderers report through update, which stores each
 * image in the slot for its page address and raises a completion counter. A polling thread,
 * started with the first registered renderer, checks that counter every 100 ms and does the PDF
 * and mail work once. The page list, the counter and the PDF name are shared between the renderer
 * callbacks and that polling thread.
 */
package com.milador.ash;

import com.milador.api.renderer.JRenderer;
import com.milador.api.renderer.PdfCreator;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.portal.AshFormControl;
import com.milador.ash.rs.AshMailHandler;
import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Observes all renderers and, when all of them are completed for all entered PA's,
 * creates a pdf of the rendered pages and optionally sends a mail with the generated files attached.
 */
public class RendererObserver implements Observer, Runnable {

    /**
     * Written under the object lock by the renderer callbacks but read without it by the polling
     * thread, hence volatile.
     */
    private volatile int numberOfCompletedRenderers = 0;
    private int totalNumberOfRenderers = -1;
    private List<String> addresses;
    private File formCopyTempFolder;
    private Thread runner;
    private int numberOfAddedRenderers;
    private boolean finished;
    private String mailTo;
    private String mailFrom;
    private String formTypeName;
    private String cc;
    private String penId;
    private String mailSubject;
    /**
     * One slot per page address, in address order; set to null as soon as any renderer reports
     * something other than image bytes, which turns off PDF creation.
     */
    private List<byte[]> pagesForPdf;
    /**
     * Width and height come from the background image of whichever renderer reported last, and the
     * PDF is written with this one size for all pages.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Replaced when the renderer of the last page address reports; otherwise the PDF keeps this
     * name.
     */
    private String pdfFileName = "unset.pdf";
    private boolean sendMail;
    private FormCopyData formCopy;
    private boolean pdfFailed;

    public RendererObserver(List addresses, File formCopyTempFolder, String mailTo, String mailFrom, String cc,
                            String formTypeName, String penId, String mailSubject, boolean sendMail) {
        // The number of renderers expected equals the number of addresses, so exactly one renderer
        // must be added per address.
        totalNumberOfRenderers = addresses.size();
        this.addresses = addresses;
        this.formCopyTempFolder = formCopyTempFolder;
        this.mailTo = mailTo;
        this.mailFrom = mailFrom;
        this.formTypeName = formTypeName;
        this.cc = cc;
        this.penId = penId;
        this.mailSubject = mailSubject;
        this.sendMail = sendMail;

        // Fills the page list before any renderer can report.
        init();
    }

    public void addRendererToObserve(JRenderer renderer) {
        AshLogger.logFine("About to adda a new Renderer to RendererObserver");

        // Only the first added renderer starts the polling thread; later calls just register, so
        // the thread is started once per observer.
        if (numberOfAddedRenderers == 0) {
            runner = new Thread(this, "RendererObserver");
            runner.start();
        }
        renderer.addObserver(this);

        numberOfAddedRenderers++;
    }

    public boolean checkIfAllRenderersCompleted() {
        boolean allRenderersCompleted = false;

        // With no addresses the count can never match, and the method returns false on every call.
        if (totalNumberOfRenderers > 0 && numberOfCompletedRenderers >= 0) {
            // More completions than addresses means some renderer was counted more than once.
            if (numberOfCompletedRenderers > totalNumberOfRenderers) {
                AshLogger.logSevere("Severe error in RendererObserver.");
                throw new IllegalStateException("Severe error in RendererObserver");
            }

            if (numberOfCompletedRenderers == totalNumberOfRenderers) {

                allRenderersCompleted = true;
                AshLogger.logFine("All renderers are completed (" + numberOfCompletedRenderers + ")");
                // pagesForPdf is null when a renderer reported no image bytes; then no PDF is
                // written, but the mail step still runs.
                if (pagesForPdf != null && pagesForPdf.size() > 0) {
                    PdfCreator pdfCreator = new PdfCreator();
                    try {
                        String pdfFilePath = formCopyTempFolder.getPath() + File.separator + pdfFileName;
                        pdfCreator.createMultiplePagePdf(pdfFilePath, pagesForPdf, imageWidth, imageHeight);

                    }
                    // BadElementException is a DocumentException, so this also catches it.
                    catch (IOException | DocumentException ex) {
                        Logger.getLogger(RendererObserver.class.getName()).log(Level.SEVERE, null, ex);
                        // The mail step reads this flag and records the mail as failed instead of
                        // sending it.
                        pdfFailed = true;
                    }
                }
                if (sendMail) {
                    sendMail();
                }
                // Ends the polling loop in run, so the PDF and mail work happen once.
                finished = true;
            } else {
                allRenderersCompleted = false;
            }
        }
        return allRenderersCompleted;
    }

    /**
     * This update method is called each time a renderer has finished creating its image.
     */
    public void update(Observable o, Object arg) {
        synchronized (this) {
            JRenderer renderer = (JRenderer)o;
            // The page index is 1-based; e.g. with addresses [A, B, C] and output file B_1.jpg it
            // is 2, so the image goes into slot 1.
            int pageIndex = getPageIndex(renderer.getOutputFile());
            // Detaching right away keeps a later notification from the same renderer from being
            // counted again.
            renderer.deleteObserver(this);
            byte[] renderedImageBytes = null;
            if (arg instanceof byte[]) {
                renderedImageBytes = (byte[])arg;
                
                this.imageWidth = renderer.getBackgroundImage().getWidth();
                this.imageHeight = renderer.getBackgroundImage().getHeight();
                if (pagesForPdf != null) {
                    pagesForPdf.set(pageIndex - 1, renderedImageBytes);
                }
                // Only the renderer of the last address sets the PDF name, since that name is
                // built from the last address.
                if (pageIndex == addresses.size()) {
                    setPdfFileName(renderer.getOutputFile());
                }
            } else {
                pagesForPdf = null;
            }

            // Counted whether or not image bytes arrived, so the polling thread still reaches the
            // completion step.
            increaseNumberOfCompletedRenderers();
            renderer.stop();
        }
    }

    private void init() {
        // One-byte placeholders give the list its full size so update can use set at any index;
        // set on a shorter list would throw.
        pagesForPdf = new ArrayList<byte[]>();
        for (int i = 0; i < addresses.size(); i++) {
            pagesForPdf.add(new byte[1]);
        }
    }

    private void setFormCopy() {
        // The form copy is looked up by the last page address of the range.
        String endPa = addresses.get(addresses.size() - 1);
        // The search uses its own example object, so the held copy stays whole when nothing is found.
        FormCopyData example = new FormCopyData();
        example.setEndPageAddress(endPa);


        List<FormCopyData> formCopiesList = AshFormControl.getInstance().searchFormCopies(example, "");
        if (formCopiesList != null && formCopiesList.size() > 0) {
            // When several copies match, the first one returned is used.
            formCopy = formCopiesList.get(0);
        } else {
            throw new IllegalStateException("Something went wrong in RendererObserver:setFormCopy()");
        }
    }

    private synchronized void setPdfFileName(String endPageOutputFile) {

        // For example, an output file C_x.jpg with addresses [A, B, C] first becomes C_x.pdf, then
        // its C is replaced by the range AshCommons.getFormPaRange builds from all addresses.
        String fileName = new File(endPageOutputFile).getName();

        // replaceAll treats its first argument as a regular expression and changes every
        // occurrence of jpg in the name, not only the extension.
        fileName = fileName.replaceAll("jpg", "pdf");
        pdfFileName = fileName.replace(addresses.get(addresses.size() - 1), AshCommons.getFormPaRange(addresses.toArray(new String[0])));

    }

    private synchronized int getPageIndex(String outputFile) {
        for (int i = 0; i < addresses.size(); i++) {
            String currentPageAddress = addresses.get(i);
            // Matches an address followed by an underscore anywhere in the file name; the first
            // matching address in list order wins, and -1 is returned when none matches.
            if (new File(outputFile).getName().contains(currentPageAddress + "_")) {
                return i + 1;
            }
        }
        return -1;
    }

    private synchronized void increaseNumberOfCompletedRenderers() {
        AshLogger.logFine("Increasing number of completed renderers counter");
        numberOfCompletedRenderers++;
    }

    private void sendMail() {
        // Every file in the temp folder is attached, which includes the PDF just written there.
        List<File> filesToAttach = Arrays.asList(formCopyTempFolder.listFiles());
        List<String> attachments = new ArrayList<String>();

        for (File file : filesToAttach) {
            AshLogger.logFine("Adding a new file as attachment: " + file.getAbsolutePath());

            // Files whose name contains Thumbs.db are left out.
            if (file.getName().indexOf("Thumbs.db") == -1) {
                attachments.add(file.getPath());
            }
        }

        // Loaded before sending so that the catch block has a form copy on which to set the
        // failure flag.
        setFormCopy();
        try {
            // Without its PDF the mail is not sent and is flagged as failed, for a later resend.
            if (pdfFailed) {
                throw new AshSendMailException(new IOException("The PDF could not be created"));
            }
            MailControl.getInstance();
            MailControl.sendMail(null, mailSubject, mailTo, cc, mailFrom, mailSubject, attachments);
            // Fetched again after a successful send, before the flag is cleared.
            setFormCopy();
            formCopy.setImageMailFailed(0);
        }
        catch (AshSendMailException ex) {
            AshLogger.logSevere("Error when trying to deliver PGCs' by email, reason: " + ex.getMessage());
            formCopy.setImageMailFailed(1);

        }
        finally {
            // The stored copy is updated with the flag, 0 for sent and 1 for failed, and only then
            // are the files deleted.
            if (formCopy != null) {
                AshFormControl.getInstance().updateFormCopy(formCopy);
                try {
                    // Thread.sleep is static, so this pauses the calling thread, here the polling
                    // thread, for one minute before the files are removed.
                    runner.sleep(1000 * 60);
                }
                catch (InterruptedException ex) {
                    Logger.getLogger(RendererObserver.class.getName()).log(Level.SEVERE, null, ex);
                }
                AshMailHandler.deleteFiles(penId, addresses, formCopyTempFolder.getPath(), formCopy);

            }
        }
    }

    public void run() {

        // Runs until a completion check sets finished; an interrupt during the pause is logged and
        // the loop goes on.
        while (!finished) {
            try {
                checkIfAllRenderersCompleted();
                Thread.sleep(100);
            }
            catch (InterruptedException ex) {
                Logger.getLogger(RendererObserver.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        stopRunning();
    }

    public void stopRunning() {
        runner.interrupt();
    }
}
