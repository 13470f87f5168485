/*
 * Background loop that searches for form copies whose image mail or export mail is marked as
 * failed and exports them again, one at a time with a pause after each. A single shared instance
 * runs on its own thread from startRunning until stopRunning clears the running flag. Each pass
 * first handles image mail failures, then export mail failures, skipping copies whose stored pgc
 * cannot be read or whose form type does not export by mail. A pass that resent something is
 * followed at once by the next pass.
 */
package com.milador.ash;

import com.milador.api.Page;
import com.milador.api.PageException;
import com.milador.ash.database.ExportMethod;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.portal.AshFormControl;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UnsentMailSender implements Runnable {

    private static UnsentMailSender instance;
    /**
     * Replaced by a new list at the start of each phase, so it holds only the results of the
     * latest search.
     */
    private List<FormCopyData> formCopyList = Collections.synchronizedList(new LinkedList<FormCopyData>());
    /**
     * Checked once per pass; clearing it ends the loop after the current pass, including its
     * pauses.
     */
    public volatile boolean running;
    private Thread runner;

    public static UnsentMailSender getInstance() {
        if (instance == null) {
            instance = new UnsentMailSender();
        }
        return instance;
    }

    private UnsentMailSender() {
    }

    public void run() {
        
        // -1 marks the first pass, which always waits five minutes before searching.
        int numberOfResends = -1;
        
        boolean firstTry = true;
        
        while (running) {
            
            try {
                
                // A pass waits five minutes only when the previous pass resent nothing; e.g. two
                // image resends and an empty export search leave the count at 2, so the next pass
                // starts right away.
                if (numberOfResends == -1) {
                    int initialSleepInterval = 1000 * 60 * 5;
                    runner.sleep(initialSleepInterval);
                    
                } else if (numberOfResends == 0) {
                    
                    int sleepInterval = 1000 * 60 * 5;                    
                    runner.sleep(sleepInterval);
                }
                numberOfResends = 0;
                formCopyList = Collections.synchronizedList(new LinkedList<FormCopyData>());
                
                try {
                    FormCopyData formCopy = new FormCopyData();
                    formCopy.setImageMailFailed(1);
                    List<FormCopyData> formCopiesWhereImageMailFailed = AshFormControl.getInstance().searchFormCopies(formCopy, "");
                    formCopyList.addAll(formCopiesWhereImageMailFailed);                                        
                } catch (Exception e) {
                    // A failed search is ignored on the first pass only; on later passes the
                    // IllegalStateException is not caught in this method and ends the thread.
                    if (!firstTry) {
                        throw new IllegalStateException(e.getMessage());
                    }
                }
                
                AshLogger.logFine("Formcopies in list: " + formCopyList.size());
                
                for (FormCopyData formCopyData : formCopyList) {
                    
                    // A stored pgc that cannot be read skips only its own form copy.
                    if (!penDataReadable(formCopyData)) {
                        continue;
                    }
                    
                    if (formCopyData.getFormType().getExportMethod().getType().equalsIgnoreCase(ExportMethod.MAIL_EXPORT)) {
                        if (formCopyData.getImageMailFailed() == 1) {
                            try {
                                
                                AshLogger.logFine("Image mail failed for formcopy" + formCopyData.getPageAddressRange() + ". Trying to resend it.");
                                AshFormControl.getInstance().exportFormCopy(formCopyData, "total", true, false);
                                numberOfResends++;
                                // Image resends are spaced 45 seconds apart.
                                int imageSleepInterval = 1000 * 45;                    
                                runner.sleep(imageSleepInterval);
                                
                            } catch (IllegalStateException ise) {
                                // An IllegalStateException or any other error stops this phase for
                                // the rest of the pass; the remaining copies wait for the next
                                // pass.
                                break;
                            } catch (Exception e) {
                                AshLogger.logSevere("Got exception when trying to resend mail: " + e.getMessage());
                                break;
                            }
                        }
                    }
                }
                
                formCopyList = Collections.synchronizedList(new LinkedList<FormCopyData>());
                
                FormCopyData newFormCopy = new FormCopyData();
                newFormCopy.setExportMailFailed(1);
                
                List formCopiesWhereExportMailFailed = AshFormControl.getInstance().searchFormCopies(newFormCopy, "");
                formCopyList.addAll(formCopiesWhereExportMailFailed);
                
                // A non-empty export search resets the count, so the image resends of this pass no
                // longer count; if none of these export copies is then resent, the next pass waits
                // five minutes.
                if (formCopyList != null && formCopyList.size() > 0) {
                    numberOfResends = 0;
                }
                
                for (FormCopyData formCopyData : formCopyList) {
                    
                    if (!penDataReadable(formCopyData)) {
                        continue;
                    }
                    
                    if (formCopyData.getFormType().getExportMethod().getType().equalsIgnoreCase(ExportMethod.MAIL_EXPORT)) {
                        if (formCopyData.getExportMailFailed() == 1) {
                            try {
                                
                                AshLogger.logFine("Export mail failed for formcopy" + formCopyData.getPageAddressRange() + ". Trying to resend it.");
                                AshFormControl.getInstance().exportFormCopy(formCopyData, "", false, true);
                                numberOfResends++;
                                // Export resends are spaced 30 seconds apart.
                                int exportSleepInterval = 1000 * 30;
                                runner.sleep(exportSleepInterval);
                                
                            } catch (Exception e) {
                                AshLogger.logSevere("Got exception when trying to resend export mail: " + e.getMessage());
                                break;
                            }
                        }
                    }
                }
            } catch (InterruptedException ie) {
            } catch (NullPointerException npe) {
                // A NullPointerException anywhere in the pass is swallowed on the first pass and
                // rethrown on later ones; an interrupt only cuts the current pass short.
                if (!firstTry) {
                    throw new IllegalStateException(npe.getMessage());
                }
                
            }            
            firstTry = false;
        }
    }

    /**
     * Whether the stored pgc of the form copy can be read; one that cannot is logged.
     */
    private boolean penDataReadable(FormCopyData formCopyData) {
        try {
            // Parses the stored pgc, takes its first written page and resolves its form pages;
            // only a PageException counts as unreadable.
            Page writtenPage = AshCommons.getPenFromBlob(formCopyData.getPgc()).getPages().next();
            AshCommons.getFormPages(writtenPage);
            return true;
        } catch (PageException ex) {
            AshLogger.logSevere("Could not read the pen data of formcopy " + formCopyData.getPageAddressRange() + ": " + ex.getMessage());
            return false;
        }
    }

    public void stopRunning() {
        running = false;
    }

    /**
     * Each call starts a new thread on the same instance.
     */
    public void startRunning() {
        running = true;
        runner = new Thread(this, "UnsentMailSender");
        runner.start();
    }    
}
