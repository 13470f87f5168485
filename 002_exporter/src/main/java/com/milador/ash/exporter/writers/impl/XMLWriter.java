package com.milador.ash.exporter.writers.impl;

import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.document.ResultField;
import com.milador.ash.exporter.writers.Writer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;

/**
 * Builds a "Result" root whose attributes are the document attributes. A "Fields" child holds one
 * "Field" element for each result field.
 */
public class XMLWriter implements Writer {

    /**
     * Using the given {@code ResultDocument} this method creates a file with the
     * given name {@code outputFilename} <br/>
     * with the extension "XML"
     * 
     * @param resultDocument the document to write.
     * @param outputFilename the name of the file
     * @throws FileNotFoundException
     */
    @Override
    public void write(final ResultDocument resultDocument, String outputFilename) throws FileNotFoundException {
        // A file that cannot be created reaches the caller; other write errors are logged below.
        try {
            Document document = DocumentHelper.createDocument();
            Element root = document.addElement("Result");
            Collection<String> attributeNames = resultDocument.getDocumentAttributes().getAttributeNames();

            for (String attributeName : attributeNames) {
                root.addAttribute(attributeName, resultDocument.getDocumentAttributes().getAttribute(attributeName));
            }
            Element fieldsElement = root.addElement("Fields");
            for (ResultField resultField : resultDocument.getResultFields()) {
                // Field attributes go on this element, while the name and value become child
                // elements holding text.
                Element field = fieldsElement.addElement("Field");

                for (String fieldAttributeName : resultField.getFieldAttributes().getAttributeNames()) {
                    field.addAttribute(fieldAttributeName,
                            resultField.getFieldAttributes().getAttribute(fieldAttributeName));
                }
                field.addElement("FieldName").setText(resultField.getFieldName());
                field.addElement("FieldValue").setText(resultField.getFieldValue());
            }
            OutputFormat format = OutputFormat.createPrettyPrint();
            // This encoding is declared in the XML header and is also used to encode the written
            // bytes.
            format.setEncoding("ISO-8859-1");
            format.setNewlines(true);
            format.setIndentSize(2);
            // Preserving " "
            format.setTrimText(false);
            // The check is case-sensitive: "out.XML" becomes "out.XML.xml".
            if (!outputFilename.endsWith(".xml")) {
                outputFilename = outputFilename.concat(".xml");
            }
            // Writing to a byte stream lets dom4j encode the output as declared in the format
            try (FileOutputStream out = new FileOutputStream(outputFilename)) {
                org.dom4j.io.XMLWriter writer = new org.dom4j.io.XMLWriter(out, format);
                writer.write(document);
                writer.flush();
                writer.close();
            }
        }
        catch (FileNotFoundException ex) {
            throw ex;
        }
        catch (IOException ex) {
            Logger.getLogger(XMLWriter.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
