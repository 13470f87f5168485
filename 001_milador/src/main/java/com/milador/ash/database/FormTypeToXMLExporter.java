package com.milador.ash.database;

import com.milador.api.util.PadFileUtility;
import com.milador.ash.AshLogger;
import com.milador.ash.portal.AshFormControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xalan.processor.TransformerFactoryImpl;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.BaseElement;
import org.hibernate.Session;

/**
 * The <code>FormTypeToXMLExporter</code> class is responsible 
 * for the export of the FormTypes in the database to an XML file
 */
public class FormTypeToXMLExporter extends DBHandler
{
	private static FormTypeToXMLExporter instance = null;
	/**
	 * Rebuilt from formTypes.xsl on every export. It is static, so all instances share the last
	 * one built.
	 */
	private static Transformer transformer = null;

	public static FormTypeToXMLExporter getInstance()
	{
		if (instance == null) {
            instance = new FormTypeToXMLExporter();
		}
		return instance;
	}

	/**
	 * Exports the FormTypes in the database to an XML file
	 * 
	 * @throws IllegalStateException if the XML file cannot be written or transformed
	 */
	public void exportToXML(String outputPath)
	{
		// outputPath is joined to file names with no separator, so it needs a trailing one. For
		// example, "/tmp/" gives "/tmp/output.xml".
		AshLogger.log("Exporting FormTypes to XML, using the output directory: " + outputPath);

		// first create a document with formType elements
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("formTypes");
		// The form types are read in their own transaction, and the session is closed before the
		// loop uses them.
		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		List formTypes;
		try
		{
			formTypes = session.createQuery("from FormTypeData").list();
			commitTransaction(session);
		} finally
		{
			closeSession();
		}

		for (int i = 0; i < formTypes.size(); i++)
		{
			try
			{
				FormTypeData formTypeData = (FormTypeData) formTypes.get(i);

				Element formType = new BaseElement("formType");
				formType.setName("formType");
				formType.addAttribute("name", formTypeData.getFormTypeName());
                // Links are relative and keyed by form type name. For example, name Foo gives
                // golge?pdf=Foo.pdf&formtype=Foo.
                formType.addAttribute("pdf", "golge?pdf=" + formTypeData.getFormTypeName() + ".pdf&formtype=" + formTypeData.getFormTypeName());

				AshFormControl formControl = AshFormControl.getInstance();
				PadFile padFile = new PadFile();
				padFile.setFormType(formTypeData);
                // Takes the first pad file for this form type. An empty result throws, and the
                // catch below then leaves this form type out.
                padFile = formControl.getPadFile(padFile).get(0);
				String padLicenseAddress = padFile.getPadLicenseAddress();

				// replace all occurances of '*' with 0
				String address = padLicenseAddress.replaceAll("[*]", "0");
				AshLogger.logFine("Adding the FormType with name: " + formTypeData.getFormTypeName());

				try
				{
					// An IllegalArgumentException here is swallowed. The form type is still added,
					// just with no page elements.
					String[] pages = PadFileUtility.getPageAddresses(address, "Milador_Forms_Solution_ASH");
					for (int j = 0; j < pages.length; j++)
					{
						Element page = new BaseElement("page");
						String backgroundImg = PadFileUtility.getBackgroundImageForPage(pages[j], "Milador_Forms_Solution_ASH");
						page.addAttribute("backgroundImage", "golge?img=" + backgroundImg + "&formtype=" + formTypeData.getFormTypeName());

						AshLogger.logFine("Adding page to the FormType, page background image = " + backgroundImg);

						formType.add(page);
					}
				} catch (IllegalArgumentException iae) {				}

				root.add(formType);
			} catch (Exception ex)
			{
				// Any other failure leaves out only this form type; the others are still written
				// out below.
				AshLogger.logSevere(ex.getMessage());
			}
		}

		// write the doc to file
		try
		{
			// output.xml is intermediate. The transform reads it back, and it is deleted only if
			// every step before the delete succeeds.
			XMLWriter writer = new XMLWriter(new FileWriter(outputPath + "output.xml"));
			try
			{
				writer.write(doc);
			} finally
			{
				writer.close();
			}

			// transform it using an XSL
			TransformerFactory tf = TransformerFactoryImpl.newInstance();
			// formTypes.xsl is loaded from the classpath.
			transformer = tf.newTransformer(new StreamSource(getClass().getClassLoader().getResourceAsStream("formTypes.xsl")));
			FileOutputStream out = new FileOutputStream(outputPath + "formTypes.xml");
			try
			{
				transformer.transform(new StreamSource(outputPath + "output.xml"), new StreamResult(out));
			} finally
			{
				out.close();
			}
			
			AshLogger.logFine("Writing the FormTypes into the XML file: " + outputPath + "formTypes.xml");

			// remove the temporary xml file
			File file = new File(outputPath + "output.xml");
			file.delete();
		} catch (Exception ex)
		{
			AshLogger.logSevere(ex.getMessage());
			throw new IllegalStateException(ex.getMessage(), ex);
		}
	}
}
