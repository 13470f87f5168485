/*
 * Mails one export file as an attachment, on its own thread, and records the outcome on the form
 * copy. The recipient and sender come from the form type's export method. After a successful send,
 * the copy is reloaded by its end page address and its failure flag is cleared; a mail failure
 * sets the flag to 1 instead. In every case the copy is then saved and the export file is deleted.
 * run wraps any exception in an IllegalStateException.
 */
package com.milador.ash;

import com.milador.ash.database.FormCopyData;
import com.milador.ash.portal.AshFormControl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class ExportMailer extends Thread 
{
    
    private String exportFilePath;	
    private FormCopyData formCopy;
    
    public ExportMailer(FormCopyData formCopy, String exportFilePath)
    {
        this.formCopy = formCopy;
        this.exportFilePath = exportFilePath;
    }
    
   
    public void sendExportViaMail() throws IOException
    {
        AshLogger.logFine(" About to send export file via mail");
        List<String> attachments = new ArrayList<String>();
        attachments.add(exportFilePath);
        try
        {
            MailControl.getInstance().sendMail(null,"This mail contains data for form type: "+ formCopy.getFormType().getFormTypeName(), formCopy.getFormType().getExportMethod().getMailTo(),null, formCopy.getFormType().getExportMethod().getMailFrom(), "Data for " + formCopy.getFormType().getFormTypeName() ,attachments);
            // The reload runs before the flag is cleared because refreshFormCopy replaces
            // formCopy, so the 0 is written to the freshly loaded copy, and that copy is the one
            // saved in finally.
            refreshFormCopy(formCopy.getEndPageAddress());
            formCopy.setExportMailFailed(0);
        }
	    catch(AshSendMailException ex)
        {
            // No reload happened, so the flag is set on the copy passed to the constructor.
            formCopy.setExportMailFailed(1);
        }
        finally
        {
            // This runs after success, a mail failure or a failed reload. An IllegalStateException
            // from the reload still propagates after the copy is saved and the file is removed.
            AshFormControl.getInstance().updateFormCopy(formCopy);
            FileUtils.forceDelete(new File(exportFilePath));
        }

    }
    
    private void refreshFormCopy(String endPa)
    {
        try
        {
            // Waits five seconds before the lookup. An interrupt is only logged, and the lookup
            // still runs.
            Thread.sleep(5000);
        }
        catch (InterruptedException ex)
        {
            Logger.getLogger(ExportMailer.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The search uses its own example object, so the held copy stays whole when nothing is found.
        FormCopyData example = new FormCopyData();
        example.setEndPageAddress(endPa);
        List<FormCopyData> formCopiesList = AshFormControl.getInstance().searchFormCopies(example,"");
        // The first match replaces the held copy. If nothing matches, the call throws and formCopy
        // keeps its old value.
        if(formCopiesList != null && formCopiesList.size() > 0)
            formCopy = formCopiesList.get(0);
        else
            throw new IllegalStateException("Something went wrong in ExportMailer:refreshFormCopy()");
    } 
    
    @Override
     public void run()
     {
        try
         {
            sendExportViaMail();
            this.interrupt();
        } catch (Exception ex)
        {
            // Any exception is turned into this one, including an IOException from deleting the
            // file and the reload's IllegalStateException; only its message is kept.
            throw new IllegalStateException("Severe error: " + ex.getMessage());
        }
             
     }
    
    
}
