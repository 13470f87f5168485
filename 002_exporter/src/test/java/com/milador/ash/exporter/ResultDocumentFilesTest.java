/*
 * Round-trip tests for the exporter's file formats. A fixed result document is written with the
 * CSV and XML writers into a per-test temporary folder and read back with the matching reader. The
 * tests also cover how the writers add the file extension, what document equality takes into
 * account, and how TransformXMLToHTML renders the XML with and without a stylesheet link.
 */
package com.milador.ash.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.document.impl.ResultDocumentImpl;
import com.milador.ash.exporter.document.impl.ResultFieldImpl;
import com.milador.ash.exporter.readers.impl.CSVReader;
import com.milador.ash.exporter.readers.impl.XMLReader;
import com.milador.ash.exporter.utils.TransformXMLToHTML;
import com.milador.ash.exporter.writers.impl.CSVWriter;
import com.milador.ash.exporter.writers.impl.XMLWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResultDocumentFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds a fresh document on each call, so a test can change one copy and still compare it
	 * with an untouched one. It holds the attribute formType=Survey, a field name=Ann carrying
	 * ValidationStatus=VALID, and a field age with an empty value.
	 */
	private ResultDocument document() {
		ResultDocument doc = new ResultDocumentImpl();
		doc.getDocumentAttributes().setAttribute("formType", "Survey");
		ResultFieldImpl name = new ResultFieldImpl("name", "Ann");
		name.getFieldAttributes().setAttribute("ValidationStatus", "VALID");
		doc.getResultFields().add(name);
		doc.getResultFields().add(new ResultFieldImpl("age", ""));
		return doc;
	}

	private String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(path(name)).toPath()));
	}

	@Test
	public void csvIsWrittenAsHeaderAndRowAndReadBack() throws Exception {
		// The writer is given "result" with no extension, and the file checked below is
		// result.csv, so the writer adds ".csv".
		new CSVWriter().write(document(), path("result"));

		// The header row lists the document attribute names and then one "FieldName=Value" column
		// per field. The data row lists the attribute values and then name=value per field, so the
		// empty age field ends the row as "age=". The two rows are joined by the platform line
		// separator, with none after the last row.
		assertEquals("formType,FieldName=Value,FieldName=Value" + System.lineSeparator() + "Survey,name=Ann,age=", read("result.csv"));
		ResultDocument read = new CSVReader().read(path("result.csv"));
		// CSV keeps no field attributes.
		ResultDocument expected = document();
		// Only the first field carried an attribute, so swapping in a plain name=Ann field gives
		// the document that CSV can reproduce.
		expected.getResultFields().set(0, new ResultFieldImpl("name", "Ann"));
		assertEquals(expected, read);
	}

	@Test
	public void csvReaderKeepsEmptyAndMissingCellsAsBlanks() throws Exception {
		// The header has four columns against a row of three cells, and the file uses a bare \n.
		// Traced: a gets 1, b gets the empty cell "", x=3 fills the field column, and c has no
		// cell and is expected to read as "".
		Files.write(new File(path("gaps.csv")).toPath(), "a,b,FieldName=Value,c\n1,,x=3".getBytes());

		ResultDocument read = new CSVReader().read(path("gaps.csv"));

		assertEquals("1", read.getDocumentAttributes().getAttribute("a"));
		assertEquals("", read.getDocumentAttributes().getAttribute("b"));
		assertEquals(new ResultFieldImpl("x", "3"), read.getResultFields().get(0));
		assertEquals("", read.getDocumentAttributes().getAttribute("c"));
	}

	@Test
	public void csvWithoutDataRowIsReadBack() throws Exception {
		ResultDocument blank = new ResultDocumentImpl();
		// A document without attributes is written; the line after the write adds formType="" so
		// the second file holds an attribute with an empty value.
		new CSVWriter().write(blank, path("none"));
		blank.getDocumentAttributes().setAttribute("formType", "");
		new CSVWriter().write(blank, path("blank"));
		Files.write(new File(path("empty.csv")).toPath(), new byte[0]);

		// Three cases are checked: no attributes reads back as an empty document, an attribute
		// with an empty value is kept as "", and a zero-byte file also reads as an empty document.
		assertEquals(new ResultDocumentImpl(), new CSVReader().read(path("none.csv")));
		assertEquals(blank, new CSVReader().read(path("blank.csv")));
		assertEquals(new ResultDocumentImpl(), new CSVReader().read(path("empty.csv")));
	}

	@Test
	public void xmlIsWrittenAndReadBackWithFieldAttributes() throws Exception {
		new XMLWriter().write(document(), path("result"));

		String xml = read("result.xml");
		assertTrue(xml.contains("<Result formType=\"Survey\">"));
		assertTrue(xml.contains("<Field ValidationStatus=\"VALID\">"));
		assertEquals(document(), new XMLReader().read(path("result.xml")));
	}

	/**
	 * Pins the current behaviour: a Result element with no Field children makes XMLReader.read
	 * throw NullPointerException.
	 */
	@Test(expected = NullPointerException.class)
	public void xmlWithoutFieldsCannotBeRead() throws Exception {
		Files.write(new File(path("nofields.xml")).toPath(), "<Result formType=\"Survey\"/>".getBytes());

		new XMLReader().read(path("nofields.xml"));
	}

	@Test(expected = FileNotFoundException.class)
	public void missingXmlFileIsReported() throws Exception {
		new XMLReader().read(path("missing.xml"));
	}

	@Test
	public void extensionIsAddedUnlessTheNameEndsWithItInLowerCase() throws Exception {
		new CSVWriter().write(document(), path("a.csv"));
		new CSVWriter().write(document(), path("b.CSV"));
		new XMLWriter().write(document(), path("c.xml"));

		assertTrue(new File(path("a.csv")).exists());
		assertTrue(new File(path("b.CSV.csv")).exists());
		assertTrue(new File(path("c.xml")).exists());
		assertFalse(new File(path("c.xml.xml")).exists());
	}

	@Test
	public void documentsDifferByFieldOrderAttributesAndName() {
		ResultDocument reordered = document();
		// Moves the first field to the end. The equality check below then shows that field order
		// counts, as do document attributes and the document name.
		reordered.getResultFields().add(reordered.getResultFields().remove(0));
		ResultDocument otherAttribute = document();
		otherAttribute.getDocumentAttributes().setAttribute("formType", "Other");
		ResultDocument otherName = document();
		otherName.setDocumentName("copy");

		assertEquals(document(), document());
		assertFalse(document().equals(reordered));
		assertFalse(document().equals(otherAttribute));
		assertFalse(document().equals(otherName));
	}

	@Test
	public void xmlResultIsTurnedIntoHtml() throws Exception {
		// The path already ends in ".xml", so the writer adds nothing and the transform reads
		// exactly this file.
		new XMLWriter().write(document(), path("result.xml"));

		new TransformXMLToHTML().transform(path("result.xml"), path("result.html"));

		String html = read("result.html");
		assertTrue(html.contains("<table"));
		assertTrue(html.contains("<td>name</td>"));
		assertTrue(html.contains("<td>Ann</td>"));
		assertTrue(html.contains("formType: Survey"));
		// The two-argument transform adds no stylesheet link; the three-argument form links the
		// given CSS name through href.
		assertFalse(html.contains("stylesheet"));

		new TransformXMLToHTML().transform(path("result.xml"), path("styled.html"), "result.css");
		assertTrue(read("styled.html").contains("href=\"result.css\""));
	}

	@Test
	public void reusedTransformerLinksNoEarlierCss() throws Exception {
		new XMLWriter().write(document(), path("result.xml"));
		TransformXMLToHTML transformer = new TransformXMLToHTML();

		// Running the styled transform first on the same instance checks that the CSS name does
		// not carry over into a later plain transform.
		transformer.transform(path("result.xml"), path("styled.html"), "result.css");
		transformer.transform(path("result.xml"), path("plain.html"));

		assertFalse(read("plain.html").contains("stylesheet"));
	}
}
