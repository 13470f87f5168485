/*
 * Checks the instance returned by AshSettingsControl.getInstance, which all three tests share, so
 * a settings update in one test persists into the others. The first test saves settings twice and
 * checks that the second save moves the ASH root folder and applies the new log level, FPP URL and
 * logger level. It then checks that an unknown level is refused and that a stored null root folder
 * is filled in on the next update. The other tests check the offered image formats, export formats
 * and log levels, and the mail server and form processor checks.
 */
package com.milador.ash.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.milador.ash.AshProperties;
import com.milador.ash.database.LogLevel;
import com.milador.ash.database.SettingsDBHandler;
import com.milador.ash.database.SettingsData;

import java.io.File;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AshSettingsControlTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final AshSettingsControl control = AshSettingsControl.getInstance();

	/**
	 * Starts from the control's current settings, so any field not set here keeps its stored
	 * value. The FPP URL is the temporary folder's file URI, which testFppServer accepts below.
	 */
	private SettingsData settings(File root, String logLevel) {
		SettingsData settings = control.getSettings();
		settings.setRootFolder(root.getPath());
		LogLevel level = new LogLevel();
		level.setName(logLevel);
		settings.setLogLevel(level);
		settings.setFppUrl(folder.getRoot().toURI().toString());
		return settings;
	}

	@Test
	public void settingsUpdateSwitchesTheLogLevelAndMovesTheRootFolder() throws Exception {
		File oldRoot = folder.newFolder("old");
		File newRoot = folder.newFolder("new");
		// The first save makes oldRoot the current root, so the second save has a folder to move.
		control.updateSettings(settings(oldRoot, "INFO"));
		File ashRoot = new File(oldRoot, "Milador_Forms_Solution_ASH_Root");
		// The forms subfolder makes it visible whether the contents were moved along with the
		// root.
		new File(ashRoot, "forms").mkdirs();

		assertTrue(control.updateSettings(settings(newRoot, "FINE")).isSettingsOperationSuccessful());

		assertTrue(new File(newRoot, "Milador_Forms_Solution_ASH_Root/forms").isDirectory());
		assertFalse(ashRoot.exists());
		// The new level shows in four places: the settings, AshProperties, the "ash_core" JUL
		// logger, and the FPP URL copied into AshProperties.VOFormsProcessorURL.
		assertEquals("FINE", control.getSettings().getLogLevel().toString());
		assertEquals("FINE", AshProperties.logLevel);
		assertEquals(Level.FINE, Logger.getLogger("ash_core").getLevel());
		assertEquals(folder.getRoot().toURI().toString(), AshProperties.VOFormsProcessorURL);

		SettingsData unknownLevel = settings(newRoot, "LOUD");
		// "LOUD" matches none of the offered levels, so the update reports failure.
		assertFalse(control.updateSettings(unknownLevel).isSettingsOperationSuccessful());
		// Puts the level back to INFO so that later tests sharing the instance do not run at FINE.
		control.updateSettings(settings(newRoot, "INFO"));

		// A stored root folder still unset is taken as the system drive root.
		SettingsData unset = settings(newRoot, "INFO");
		unset.setRootFolder(null);
		// Writes straight through SettingsDBHandler, bypassing the control, so the null root
		// reaches storage.
		SettingsDBHandler.updateSettings(unset);
		control.updateSettings(settings(newRoot, "INFO"));
		// The expected path has backslashes and one trailing backslash: "/tmp/j1/new" becomes
		// "\tmp\j1\new\".
		assertEquals(newRoot.getPath().replace("/", "\\") + "\\", SettingsDBHandler.getSettings().getRootFolder());
	}

	@Test
	public void offeredFormatsAndLogLevels() {
		// The order of each list matters, not just its contents.
		assertEquals(Arrays.asList("JPG", "PNG", "PDF"), control.getImageFormats().stream().map(Object::toString).toList());
		assertEquals(Arrays.asList("None", "XML", "CSV"), control.getExportFormats().stream().map(Object::toString).toList());
		assertEquals(Arrays.asList("INFO", "FINE"), control.getPossibleLogLevels());
	}

	@Test
	public void mailServerAndFormProcessorAreTested() {
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
		smtp.start();
		try {
			// Port 3025 is GreenMail's ServerSetupTest SMTP port, so the check can connect while
			// the server runs.
			assertTrue(control.testMailConfig("localhost", "3025").isSettingsOperationSuccessful());
		} finally {
			smtp.stop();
		}
		// Once the server is stopped, the same host and port must fail.
		assertFalse(control.testMailConfig("localhost", "3025").isSettingsOperationSuccessful());
		// A file URI to an existing folder passes; the same URI for a folder that does not exist
		// fails.
		assertTrue(control.testFppServer(folder.getRoot().toURI().toString()).isSettingsOperationSuccessful());
		assertFalse(control.testFppServer(new File(folder.getRoot(), "missing").toURI().toString()).isSettingsOperationSuccessful());
	}
}
