/*
 * Writes a ResultDocument as a two-line CSV file: a header line, then one data line. Document
 * attributes come first, each header being the attribute name and each cell its value. Each result
 * field then adds a literal "FieldName=Value" header and a "name=value" cell. One counter spans
 * both loops, so only the first column has no leading comma.
 */
package com.milador.ash.exporter.writers.impl;

import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.document.ResultField;
import com.milador.ash.exporter.writers.Writer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSVWriter implements Writer {

    /**
     * Using the given {@code ResultDocument} this method creates a file with the
     * given name {@code outputFilename} <br/>
     * with the extension "CSV"
     * 
     * @param resultDocument the document to write.
     * @param outputFilename the name of the file
     * @throws FileNotFoundException
     */
    @Override
    public void write(final ResultDocument resultDocument, String outputFilename) throws FileNotFoundException {
        // A file that cannot be created reaches the caller; other write errors are logged below.
        try {
            // Appends ".csv" only when it is missing, so "out" becomes "out.csv" and "out.csv"
            // stays as it is; the check is case-sensitive, so "out.CSV" becomes "out.CSV.csv".
            if (!outputFilename.endsWith(".csv")) {
                outputFilename = outputFilename.concat(".csv");
            }

            // The file is opened before any content is built, so an unwritable path throws
            // FileNotFoundException here, before the document is read.
            FileOutputStream fos = new FileOutputStream(new File(outputFilename));
            StringBuffer headers = new StringBuffer();
            StringBuffer sb = new StringBuffer();

            Collection<String> attributes = resultDocument.getDocumentAttributes().getAttributeNames();
            // The field loop below keeps counting from here; attributes a, b and one field f=1
            // give the header "a,b,FieldName=Value" and the data line "va,vb,f=1".
            int counter = 0;
            for (String attribute : attributes) {
                if (counter != 0) {
                    headers.append(",").append(attribute);
                    sb.append(",").append(resultDocument.getDocumentAttributes().getAttribute(attribute));
                }
                else {
                    headers.append(attribute);
                    sb.append(resultDocument.getDocumentAttributes().getAttribute(attribute));
                }
                counter++;
            }
            for (ResultField resultField : resultDocument.getResultFields()) {
                if (counter != 0) {
                    headers.append(",").append("FieldName=Value");
                    sb.append(",").append(resultField.getFieldName()).append("=").append(resultField.getFieldValue());
                }
                else {
                    headers.append("FieldName=Value");
                    sb.append(resultField.getFieldName()).append("=").append(resultField.getFieldValue());
                }
                counter++;
            }

            // Only the header line gets a separator; the data line ends without one.
            headers.append(System.getProperty("line.separator"));
            // Closing the already-open stream in try-with-resources releases it even if a write
            // fails.
            try (fos) {
                // getBytes() encodes with the platform default charset.
                fos.write(headers.toString().getBytes());
                fos.write(sb.toString().getBytes());
                fos.flush();
            }

        }
        catch (FileNotFoundException ex) {
            throw ex;
        }
        catch (IOException ex) {
            // Other I/O errors are logged, not rethrown, so the caller sees a normal return.
            Logger.getLogger(CSVWriter.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

}
