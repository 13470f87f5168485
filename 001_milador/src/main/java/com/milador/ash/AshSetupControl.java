package com.milador.ash;

import com.milador.ash.database.SettingsDBHandler;
import com.milador.ash.database.SettingsData;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Sets the system up from its stored settings.
 */
public class AshSetupControl {

	/**
	 * Loads the log level and, when one is stored, the form processor URL from the stored
	 * settings into AshProperties.
	 */
	public static void initializeProperties() {
		SettingsData settings = SettingsDBHandler.getSettings();
		AshProperties.logLevel = settings.getLogLevel().toString();
		if (settings.getFppUrl() != null && settings.getFppUrl().length() > 0) {
			AshProperties.VOFormsProcessorURL = settings.getFppUrl();
		}
	}

	/**
	 * Moves the root folder into the folder newRoot, which is created if needed. Paths may use
	 * backslashes as separators, as the stored settings do.
	 */
	public static void moveAshRoot(String oldRootFolder, String newRoot) throws IOException {
		File from = new File(oldRootFolder.replace('\\', File.separatorChar));
		File to = new File(newRoot.replace('\\', File.separatorChar));
		AshLogger.log("Moving " + from + " into " + to);
		FileUtils.moveDirectoryToDirectory(from, to, true);
	}
}
