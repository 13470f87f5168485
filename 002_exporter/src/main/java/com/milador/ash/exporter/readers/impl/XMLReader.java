/*
 * Parses an XML result file with dom4j into a ResultDocument. Attributes of the root become
 * document attributes. Each child of the root's Fields element becomes a field, taking its
 * FieldName and FieldValue texts and its own attributes.
 */
package com.milador.ash.exporter.readers.impl;

import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.document.ResultField;
import com.milador.ash.exporter.document.impl.ResultDocumentImpl;
import com.milador.ash.exporter.document.impl.ResultFieldImpl;
import com.milador.ash.exporter.readers.Reader;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XMLReader implements Reader {

	public ResultDocument read(String filename) throws FileNotFoundException{
		ResultDocument resultDocument = new ResultDocumentImpl();
		try {
            SAXReader reader = new SAXReader();
            // Do not resolve external entities or DTDs from the input file
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Sets ISO-8859-1 as the encoding that the reader passes to the parser's input source.
            reader.setEncoding("ISO-8859-1");
            // Failures to open or parse the file arrive as DocumentException, which is handled
            // below.
            Document document = reader.read(filename);

            Element root = document.getRootElement();

			List<Attribute> attributes = root.attributes();
			for (Attribute attribute : attributes) {
				resultDocument.getDocumentAttributes().setAttribute(attribute.getName(), attribute.getValue());
			}

			// The root must have a Fields element, and each child must have both FieldName and
			// FieldValue. Otherwise a NullPointerException escapes, because only DocumentException
			// and SAXException are caught.
			Element fieldsElement = root.element("Fields");
			List<Element> fields = fieldsElement.elements();
			for (Element field : fields) {
				ResultField resultField = new ResultFieldImpl();
				resultField.setFieldName(field.element("FieldName").getText());
                resultField.setFieldValue(field.element("FieldValue").getText());
				List<Attribute> fieldAttributes = field.attributes();
				// Every attribute on the field element is copied into the field's attributes under
				// the same name.
				for (Attribute fieldAttribute : fieldAttributes) {
					resultField.getFieldAttributes().setAttribute(fieldAttribute.getName(), fieldAttribute.getValue());
				}

				resultDocument.getResultFields().add(resultField);
			}
		} catch (DocumentException ex) {
			// A file that cannot be opened is passed on to the caller. Parse and feature errors are
			// logged, and whatever was filled in so far is returned.
			if (ex.getNestedException() instanceof FileNotFoundException)
				throw (FileNotFoundException) ex.getNestedException();
			Logger.getLogger(XMLReader.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SAXException ex) {
			// Only the setFeature calls throw SAXException, and they run before any parsing, so
			// the document returned here is still empty.
			Logger.getLogger(XMLReader.class.getName()).log(Level.SEVERE, null, ex);
		}
		return resultDocument;
	}

}
