package com.milador.ash.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.document.ResultField;
import com.milador.ash.exporter.document.impl.ResultDocumentImpl;
import com.milador.ash.exporter.readers.impl.XMLReader;
import com.milador.ash.exporter.writers.impl.XMLWriter;
import com.visionobjects.myscript.formprocessor.httpclient.AppendInkResponseHandler;
import com.visionobjects.myscript.formprocessor.httpclient.FormName;
import com.visionobjects.myscript.formprocessor.httpclient.FormProcessor;
import com.visionobjects.myscript.formprocessor.httpclient.InstanceID;
import com.visionobjects.myscript.formprocessor.httpclient.NamedValue;
import com.visionobjects.myscript.formprocessor.ink.Ink;
import com.visionobjects.myscript.formprocessor.ink.InkStroke;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VOFormProcessorToResultDocumentFactoryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The temporary folder's URL, used both to create the FormProcessor in setup and by the
	 * factory calls in the tests.
	 */
	private URL url;

	/**
	 * A form with a text field, a mark field and a field left empty; ink lies in the first two.
	 */
	@Before
	public void fillInstance() throws Exception {
		// Field boxes, in the form's 0.1 mm units: Name spans x 100 to 900 and y 200 to 300, Agree
		// x 100 to 150 and y 400 to 450, and Note x 100 to 900 and y 600 to 700.
		Files.write(new File(folder.getRoot(), "Survey.xml").toPath(), ("<form name=\"Survey\" units=\"0.1*mm\"><page width=\"2100\" height=\"2970\">"
				+ "<field id=\"Name\" kind=\"text\" x=\"100\" y=\"200\" width=\"800\" height=\"100\"/>"
				+ "<field id=\"Agree\" kind=\"mark\" x=\"100\" y=\"400\" width=\"50\" height=\"50\"/>"
				+ "<field id=\"Note\" kind=\"text\" x=\"100\" y=\"600\" width=\"800\" height=\"100\"/></page></form>").getBytes());
		url = folder.getRoot().toURI().toURL();
		Ink ink = new Ink();
		ink.newSession();
		// Each stroke holds one point. The Name point at 150/250 lies inside the Name box, the
		// mark point at 120/420 lies inside the Agree box, and Note gets no ink.
		InkStroke name = ink.getSession(0).createStroke();
		name.set(0, name.addPoint(), 150);
		name.set(1, 0, 250);
		InkStroke mark = ink.getSession(0).createStroke();
		mark.set(0, mark.addPoint(), 120);
		mark.set(1, 0, 420);
		ink.newPage("1.2.3.4");
		ink.getPage(0).addStroke(name);
		ink.getPage(0).addStroke(mark);
		// The response callbacks do nothing; the tests read the results afterwards through the
		// factory. The named values ask for the instance to be created if it does not exist, under
		// form Survey.
		new FormProcessor(url).getInputManager().appendInk(new InstanceID("1.2.3.4-1.2.3.4"), ink,
				new NamedValue[] {NamedValue.create("ifNotExists", "create"), new FormName("Survey")}, new AppendInkResponseHandler() {
					public void onStartOfResponse() {}
					public void onSessionRangeReady() {}
					public void onFillStatusReady() {}
					public void onFieldResultReady() {}
					public void onEndOfResponse() {}
				});
	}

	@Test
	public void documentHoldsEachFieldWithItsStatusAndValue() throws Exception {
		ResultDocument doc = VOFormProcessorToResultDocumentFactory.getDocument(url, "1.2.3.4-1.2.3.4");

		assertEquals(3, doc.getResultFields().size());
		ResultField name = doc.getResultFields().get(0);
		assertEquals("Name", name.getFieldName());
		// The Name field has ink yet is expected to come back with an empty value and
		// InterpretationStatus UNSAFE.
		assertEquals("", name.getFieldValue());
		assertEquals("UNSAFE", name.getFieldAttributes().getAttribute("InterpretationStatus"));
		ResultField agree = doc.getResultFields().get(1);
		assertEquals("checked", agree.getFieldValue());
		assertEquals("VALID", agree.getFieldAttributes().getAttribute("ValidationStatus"));
		ResultField note = doc.getResultFields().get(2);
		assertEquals("", note.getFieldValue());
		// Note received no ink, so it has an empty value and no attributes at all.
		assertTrue(note.getFieldAttributes().getAttributeNames().isEmpty());

		// A field without a result is written, and read back, with an empty value.
		String xml = new File(folder.getRoot(), "result").getPath();
		// The writer adds ".xml" to the bare path, which is why the reader opens xml + ".xml".
		new XMLWriter().write(doc, xml);
		assertEquals(doc, new XMLReader().read(xml + ".xml"));
	}

	@Test
	public void fieldsAreAddedToTheCallersDocumentWithoutStatus() {
		ResultDocument doc = VOFormProcessorToResultDocumentFactory.getEmptyDocument();
		assertEquals(new ResultDocumentImpl(), doc);
		Hashtable<String, String> attributes = new Hashtable<String, String>();
		attributes.put("source", "operator");
		// The caller's own field goes in first with its Hashtable entries as attributes, so the
		// form's fields follow it.
		VOFormProcessorToResultDocumentFactory.addFieldToResultDocument(doc, "Date", "2026-12-17", attributes);

		// The same document object is returned with the three form fields appended after Date,
		// giving Date, Name, Agree, Note; index 2 is therefore Agree.
		assertSame(doc, VOFormProcessorToResultDocumentFactory.addInterpretedFieldsToResultDocument(url, "1.2.3.4-1.2.3.4", doc));

		assertEquals(4, doc.getResultFields().size());
		assertEquals("operator", doc.getResultFields().get(0).getFieldAttributes().getAttribute("source"));
		assertEquals("checked", doc.getResultFields().get(2).getFieldValue());
		// Unlike getDocument, fields appended by this method carry no status attributes.
		assertTrue(doc.getResultFields().get(2).getFieldAttributes().getAttributeNames().isEmpty());
	}
}
