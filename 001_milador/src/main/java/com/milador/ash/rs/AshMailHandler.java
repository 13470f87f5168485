/*
 * Keeps the working folders used to turn stored pen data for a form copy into page image files
 * that are passed on for mailing. handleForm decodes the form copy's stored pen data and renders
 * each requested page address over its background image into the form copy's directory. Each
 * renderer is registered with a RendererObserver, which is built with the mail addresses, the pen
 * id and the message text. createDirectories builds a form type and address range folder tree, and
 * deleteFiles later removes one pen's files and prunes folders left empty. All methods are static
 * synchronized, so calls run one at a time on the class lock.
 */
package com.milador.ash.rs;

import com.milador.api.NoSuchPageException;
import com.milador.api.Page;
import com.milador.api.Pen;
import com.milador.api.PenHome;
import com.milador.api.renderer.JRenderer;
import com.milador.api.util.PadFileUtility;
import com.milador.ash.AshCommons;
import com.milador.ash.AshLogger;
import com.milador.ash.AshProperties;
import com.milador.ash.RendererObserver;
import com.milador.ash.database.BackgroundFile;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.portal.AshFormControl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Utility class for handling mail sending of pages.
 */
public class AshMailHandler  
{
    private static int numberOfCompletedRenderers = 0;
    
    /**
     * Builds path/formTypeName/pageAddressRange, creating each missing level in turn; for example,
     * path "t", type "A" and range "R" give t/A/R. Any failure is logged and yields null, so
     * callers must check the result.
     */
    public static synchronized File createDirectories(FormCopyData formCopyData, String path) {
      try {
        File tmpDir = new File(path);
        if (!tmpDir.exists())
          FileUtils.forceMkdir(tmpDir); 
        File formTypeDir = new File(tmpDir.getPath() + File.separator + formCopyData.getFormType().getFormTypeName());
        if (!formTypeDir.exists())
          FileUtils.forceMkdir(formTypeDir); 
        // Concatenating the File uses its path string, so this extends formTypeDir the same way as
        // the line above.
        File pageAddressRangeDir = new File(formTypeDir + File.separator + formCopyData.getPageAddressRange());
        if (!pageAddressRangeDir.exists())
          FileUtils.forceMkdir(pageAddressRangeDir); 
        return pageAddressRangeDir;
      } catch (Exception exception) {
        AshLogger.logSevere(exception.getMessage());
        return null;
      } 
    }
    
    /**
     * For example, pen "P1", address "X" and directory "t" give "t" + separator + "P1_X". There is
     * no timestamp or extension, so the result serves as a file name prefix.
     */
    public static synchronized String createPageAddressFileNameWithoutTimestamp(String pen_id, String pageAddress, String tempDir) {
      StringBuffer fileName = new StringBuffer(tempDir).append(File.separator);
      fileName.append(pen_id).append("_");
      fileName.append(pageAddress);
      return fileName.toString();
    }
    
    /**
     * Deletes a pen's rendered files from one folder, then removes that folder and its parent if
     * nothing but Thumbs.db remains. Nothing happens if the path is not a directory.
     */
    public static synchronized void deleteFiles(String pen_id, List<String> addresses, String folderToDeleteFrom, FormCopyData formCopy) {
      File folder = new File(folderToDeleteFrom);
      if (folder.isDirectory()) {
        // The listing is taken once, so the loops below walk a snapshot that is not changed by the
        // deletions.
        List<File> filesInTempFolder = Arrays.asList(folder.listFiles());
        // For PDF output, files are matched only by containing "pdf" and the pen id, and the
        // address list is ignored.
        if (formCopy.getFormType().getExportMethod().getImageFormat().getName().equalsIgnoreCase(AshProperties.IMAGE_FORMAT_PDF)) {
          for (File file : filesInTempFolder) {
            if (file.getName().contains("pdf") && file.getName().contains(pen_id)) {
              try {
                FileUtils.forceDelete(file);
              } catch (IOException e) {
                AshLogger.logSevere("Error deleting file: " + file.getAbsolutePath());
              } 
              AshLogger.logFine("Deleting file: " + file.getAbsolutePath());
            } 
          } 
        } else {
          for (String address : addresses) {
            // Only the name part of this path is compared, so with prefix "P1_X" a file named
            // "P1_X_123.png" is deleted.
            File fileToBeDeleted = new File(createPageAddressFileNameWithoutTimestamp(pen_id, address, folderToDeleteFrom));
            for (File file : filesInTempFolder) {
              if (file.getName().startsWith(fileToBeDeleted.getName())) {
                try {
                  FileUtils.forceDelete(file);
                } catch (IOException e) {
                  AshLogger.logSevere("Error deleting file: " + file.getAbsolutePath());
                } 
                AshLogger.logFine("Deleting file: " + file.getAbsolutePath());
              } 
            } 
          } 
        } 
        // The folder is listed again after the deletions; a lone Thumbs.db counts as empty.
        List<File> files = Arrays.asList((new File(folderToDeleteFrom)).listFiles());
        // The parent is captured before the folder itself may be deleted, so the cleanup can climb
        // one more level.
        File parentParentDir = (new File(folderToDeleteFrom)).getParentFile();
        if (files.size() == 0 || (files.size() == 1 && files.get(0).getName().equals("Thumbs.db"))) {
          try {
            FileUtils.forceDelete(new File(folderToDeleteFrom));
          } catch (IOException e) {
            AshLogger.logSevere("Couldn't delete directory: " + folderToDeleteFrom);
          } 
        }
        files = Arrays.asList(parentParentDir.listFiles());
        if (files.size() == 0 || (files.size() == 1 && files.get(0).getName().equals("Thumbs.db"))) {
          try {
            FileUtils.forceDelete(parentParentDir);
          } catch (IOException e) {
            AshLogger.logSevere("Couldn't delete directory: " + parentParentDir.getAbsolutePath());
          } 
        }
      } 
    }
    
    /**
     * Renders every address only when useTempDir is true and returns that directory's path;
     * otherwise it returns an empty string. Any failure is logged and rethrown as
     * IllegalStateException carrying the original message.
     */
    public static synchronized String handleForm(FormCopyData formCopyData, List<String> addresses, boolean useTempDir, String additionalInfo) {
      String pageDirPath = "";
      try {
        AshFormControl formControl = AshFormControl.getInstance();
        if (useTempDir) {
          File parentDir = new File("\\Program Files\\Milador\\Milador Forms Solution\\temp");
                            AshLogger.logFine("Getting the PGC for FormCopy: " + formCopyData.toString());
                  Pen pgc = PenHome.read(formCopyData.getPgc().getBinaryStream(), "Milador_Forms_Solution_ASH");
                  // mkdir creates only the last level, so the parent folders are expected to exist
                  // already.
                  File pageDir = AshCommons.getDirectoryForFormCopy(formCopyData, parentDir.getPath());
          pageDirPath = pageDir.getPath();
          if (!pageDir.exists())
            pageDir.mkdir(); 
          RendererObserver rendererObserver = new RendererObserver(addresses, pageDir, formCopyData.getFormType().getExportMethod().getMailTo(), formCopyData.getFormType().getExportMethod().getMailFrom(), formCopyData.getOwner().getEmail(), formCopyData.getFormType().getFormTypeName(), formCopyData.getOwner().getPenId(), "This mail contains pages for form type " + formCopyData.getFormType().getFormTypeName(), true);
          for (String address : addresses) {
                      AshLogger.logFine("Retrieving backgorund image for FormCopy with address: " + address);
                      BackgroundFile backgroundFile = new BackgroundFile();
            // The background is looked up by file name and form type. The first match is used, and
            // an empty result fails in the outer catch.
            backgroundFile.setFileName(PadFileUtility.getBackgroundImageForPage(address, "Milador_Forms_Solution_ASH"));
            backgroundFile.setFormType(formCopyData.getFormType());
            backgroundFile = formControl.getBackgroundFile(backgroundFile).get(0);
            InputStream bgStream = backgroundFile.getBackgroundFile().getBinaryStream();
            // For example, type "A" and background "bg.png" give the identifier "A|_|bg.png".
            String backgroundImageIdentifier = formCopyData.getFormType().getFormTypeName() + "|_|" + backgroundFile.getFileName();
            JRenderer renderer = null;
            try {
              Page page = pgc.getPage(address);
              String fileName = AshCommons.createPageAddressFileName(formCopyData, address, pageDirPath, additionalInfo);
              String imageFormat = formCopyData.getFormType().getExportMethod().getImageFormat().getName().toLowerCase();
              // The lower-cased format name is appended only when it is missing; for example,
              // format "PNG" turns "f" into "f.png".
              if (!fileName.endsWith(imageFormat))
                fileName = fileName + "." + imageFormat; 
              renderer = AshCommons.render(formCopyData, page, backgroundImageIdentifier, bgStream, fileName, false);
              rendererObserver.addRendererToObserve(renderer);
            } catch (NoSuchPageException nope) {
              String fileName = AshCommons.createPageAddressFileName(formCopyData, address, pageDirPath, additionalInfo);
              String imageFormat = formCopyData.getFormType().getExportMethod().getImageFormat().getName().toLowerCase();
              if (!fileName.endsWith(imageFormat))
                fileName = fileName + "." + imageFormat; 
              renderer = AshCommons.render(formCopyData, address, backgroundImageIdentifier, bgStream, fileName, false);
              rendererObserver.addRendererToObserve(renderer);
              AshLogger.logFine("No page with the address " + address + ", creating a file with just the background image: " + fileName);
            } catch (Exception pe) {
              AshLogger.logSevere(pe.getMessage());
              throw new IllegalStateException(pe.getMessage());
            } finally {
              // Each background stream is closed once its render call has returned, whichever
              // branch ran.
              bgStream.close();
            } 
          } 
        } 
      } catch (Exception e) {
        AshLogger.logSevere(e.getMessage());
        throw new IllegalStateException(e.getMessage());
      } 
      return pageDirPath;
    }
}
