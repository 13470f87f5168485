/*
 * Builds ZIP archives in memory and runs ZipFileHandler.zipFileIsValid on them. The valid archive
 * holds a PAD file, a PDF, a background PNG for each form page and one dynamic-data XML. From it
 * the handler reads the PAD's license address, its license and form page counts and the PAD file
 * name, and leaves no temporary .zip behind. Each failing archive changes one part and checks the
 * exact validation message. One of these first saves a PadFile with a license address so that the
 * address counts as already submitted.
 */
package com.milador.ash.portal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milador.ash.Fixtures;
import com.milador.ash.database.PadFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class ZipFileHandlerTest {

	/** The fixture's PAD under a license address that no other test stores. */
	private static final String PAD = Fixtures.PAD.replace("1.2.3.*", "1.4.0.*");

	/**
	 * Dynamic data naming one field; renaming it to "nickname" gives a field the PAD does not
	 * know, and the message names it.
	 */
	private static final String DATA = "<dynamicData><field name=\"name\">Ann</field></dynamicData>";

	/** A ZIP of name/content pairs. */
	private static byte[] zip(Object... entries) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the stream writes the ZIP central directory, so the bytes are only read after
		// the try block.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry((String) entries[i]));
				Object content = entries[i + 1];
				zip.write(content instanceof String ? ((String) content).getBytes() : (byte[]) content);
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * Extra name/content pairs are appended after the standard entries. The validity result is
	 * ignored; callers read getValidationMessage.
	 */
	private static ZipFileHandler check(String pad, String... more) throws Exception {
		// The second background sits in an "img" folder and still counts, as the first test shows.
		Object[] entries = {"survey.pad", pad, "survey.pdf", "%PDF-1.4", "page1.png", Fixtures.png(4, 4), "img/page2.png", Fixtures.png(4, 4)};
		Object[] all = java.util.Arrays.copyOf(entries, entries.length + more.length);
		System.arraycopy(more, 0, all, entries.length, more.length);
		ZipFileHandler handler = new ZipFileHandler(zip(all));
		handler.zipFileIsValid();
		return handler;
	}

	@Test
	public void formTypeZipWithPadPdfBackgroundsAndDynamicDataIsValid() throws Exception {
		File temp = new File(System.getProperty("java.io.tmpdir"));
		// Counting .zip files in the system temp folder before and after shows whether the handler
		// deletes any temporary copy it makes.
		int tempZips = temp.list((dir, name) -> name.endsWith(".zip")).length;
		ZipFileHandler handler = new ZipFileHandler(zip("survey.pad", PAD, "survey.pdf", "%PDF-1.4",
				"page1.png", Fixtures.png(4, 4), "img/page2.png", Fixtures.png(4, 4), "data.xml", DATA));

		assertTrue(handler.getValidationMessage(), handler.zipFileIsValid());
		assertEquals("1.4.0.*", handler.getPadLicenseAddress());
		// The PAD covers 4 license pages, of which the form uses 2.
		assertEquals(4, handler.getNbrOfPadLicensePages());
		assertEquals(2, handler.getNbrOfPadFormPages());
		assertEquals("survey.pad", handler.getPadFileName());
		assertEquals("no temp file is left", tempZips, temp.list((dir, name) -> name.endsWith(".zip")).length);
	}

	@Test
	public void failuresAreReported() throws Exception {
		// An archive without a PAD file is invalid.
		assertFalse(new ZipFileHandler(zip("survey.pdf", "%PDF-1.4")).zipFileIsValid());
		assertEquals("The PAD file is not valid", check("<notapad/>").getValidationMessage());
		assertEquals("The uploaded PAD file covers a pattern area not allowed in AFS.",
				check(PAD.replace("1.4.0.*", "2.4.0.*")).getValidationMessage());

		// Saving a PadFile under a license address no other test uses makes that address count as
		// already submitted.
		PadFile submitted = new PadFile();
		submitted.setPadLicenseAddress("1.7.3.*");
		Fixtures.save(submitted);
		assertEquals("The PAD file has already been submitted to the ASH.",
				check(PAD.replace("1.4.0.*", "1.7.3.*")).getValidationMessage());

		ZipFileHandler missingBackground = new ZipFileHandler(zip("survey.pad", PAD, "survey.pdf", "%PDF-1.4", "page1.png", Fixtures.png(4, 4)));
		assertFalse(missingBackground.zipFileIsValid());
		// With only page1.png present, the message names the missing page2.png.
		assertEquals("Missing Background Image: page2.png.", missingBackground.getValidationMessage());

		// Two XML files give a message with the count and a trailing space.
		assertEquals("Too many xml files in zip: 2. ", check(PAD, "a.xml", DATA, "b.xml", DATA).getValidationMessage());
		assertTrue(check(PAD, "data.xml", DATA.replace("\"name\"", "\"nickname\"")).getValidationMessage().contains("nickname"));
	}
}
