/*
 * Checks that FormTypeToXMLExporter writes the stored form types to formTypes.xml in a given
 * folder. It also checks that reading one PadFile row twice gives equal keys.
 */
package com.milador.ash.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milador.ash.Fixtures;
import com.milador.ash.portal.AshFormControl;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormTypeToXMLExporterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void storedFormTypesAreExportedWithTheirPages() throws Exception {
		Fixtures.install(folder.getRoot());
		// A form type without a PAD file, stored before, does not stop the export.
		Fixtures.formType("Padless", "PNG", "None");
		PadFile pad = new PadFile();
		pad.setPadLicenseAddress("1.2.3.*");
		pad.setFormType(Fixtures.formType("Exported", "PNG", "None"));
		Fixtures.save(pad);

		// The folder path is passed with a trailing separator, and the exporter appends the file
		// name to it.
		FormTypeToXMLExporter.getInstance().exportToXML(folder.getRoot().getPath() + File.separator);

		String xml = new String(Files.readAllBytes(new File(folder.getRoot(), "formTypes.xml").toPath()));
		// The ampersand in each link appears escaped as &amp; inside the XML attribute.
		assertTrue(xml, xml.contains("pdf=\"golge?pdf=Exported.pdf&amp;formtype=Exported\""));
		assertTrue(xml, xml.contains("backgroundImage=\"golge?img=page1.png&amp;formtype=Exported\""));
		// The two backgrounds come from the pages of the installed PAD, and the second is numbered
		// 2.
		assertTrue(xml, xml.contains("backgroundImage=\"golge?img=page2.png&amp;formtype=Exported\" number=\"2\""));
		assertFalse(new File(folder.getRoot(), "output.xml").exists());
	}

	@Test
	public void aPadFileReadTwiceIsOneKey() {
		PadFile pad = new PadFile();
		pad.setPadLicenseAddress("1.2.4.*");
		pad.setFormType(Fixtures.formType("Keyed", "PNG", "None"));
		Fixtures.save(pad);
		Set<PadFile> pads = new HashSet<PadFile>(AshFormControl.getInstance().getPadFile(pad));
		pads.addAll(AshFormControl.getInstance().getPadFile(pad));
		// Both reads land in one set entry, so PadFile's equals and hashCode agree for two loads
		// of the same row.
		assertEquals(1, pads.size());
	}
}
