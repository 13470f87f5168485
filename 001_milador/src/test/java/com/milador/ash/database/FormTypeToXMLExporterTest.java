package com.milador.ash.database;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milador.ash.Fixtures;
import com.milador.ash.portal.AshFormControl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.hibernate.Session;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormTypeToXMLExporterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void storedFormTypesAreExportedWithTheirPages() throws Exception {
		Fixtures.install(folder.getRoot());
		PadFile pad = new PadFile();
		pad.setPadLicenseAddress("1.2.3.*");
		pad.setFormType(Fixtures.formType("Exported", "PNG", "None"));
		Fixtures.save(pad);
		// Every stored form type needs a PAD file, or the export stops at it.
		DBHandler.openSession();
		Session session = DBHandler.getCurrentSession();
		DBHandler.beginTransaction(session);
		List<FormTypeData> formTypes = session.createQuery("from FormTypeData").list();
		DBHandler.commitTransaction(session);
		DBHandler.closeSession();
		for (FormTypeData formType : formTypes) {
			PadFile probe = new PadFile();
			probe.setFormType(formType);
			if (AshFormControl.getInstance().getPadFile(probe).isEmpty()) {
				probe.setPadLicenseAddress("9.9.9.*");
				Fixtures.save(probe);
			}
		}

		FormTypeToXMLExporter.getInstance().exportToXML(folder.getRoot().getPath() + File.separator);

		String xml = new String(Files.readAllBytes(new File(folder.getRoot(), "formTypes.xml").toPath()));
		assertTrue(xml, xml.contains("pdf=\"golge?pdf=Exported.pdf&amp;formtype=Exported\""));
		assertTrue(xml, xml.contains("backgroundImage=\"golge?img=page1.png&amp;formtype=Exported\""));
		assertTrue(xml, xml.contains("backgroundImage=\"golge?img=page2.png&amp;formtype=Exported\" number=\"2\""));
		assertFalse(new File(folder.getRoot(), "output.xml").exists());
	}
}
