/*
 * Backs the portal's settings screens through one lazily created instance. It tests an SMTP server
 * and a FormProcessor server by opening a real connection, and it passes format and log level
 * lists straight through from SettingsDBHandler. It also reads and writes the stored settings.
 * updateSettings reads the stored settings first so it can keep their id, then writes, reloads
 * setup properties and moves the root folder if it changed. Outcomes come back as a SettingsResult
 * flag and message, not as thrown exceptions.
 */
package com.milador.ash.portal;

import com.milador.ash.AshLogger;
import com.milador.ash.AshSetupControl;
import com.milador.ash.database.ExportFormat;
import com.milador.ash.database.ImageFormat;
import com.milador.ash.database.SettingsDBHandler;
import com.milador.ash.database.SettingsData;
import com.milador.ash.portal.result.SettingsResult;
import com.visionobjects.myscript.formprocessor.httpclient.FormProcessor;

import java.net.URL;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.Transport;

public class AshSettingsControl {
	private static AshSettingsControl instance = null;

	private AshSettingsControl() {
	}

	public static AshSettingsControl getInstance() {
		if (instance == null) {
			instance = new AshSettingsControl();
		}
		return instance;
	}

	public SettingsResult testMailConfig(String serverAddress,
			String serverPort) {
		SettingsResult settingsResult = new SettingsResult();
		try {
			// System.getProperties returns the live JVM property set, so the host and port written
			// here stay set for the whole process after the test.
			final Properties props = System.getProperties();
			props.put("mail.smtp.host", serverAddress);
			props.put("mail.smtp.port", serverPort);
			final Session session = Session.getInstance(props, null);
			final Transport transport = session.getTransport("smtp");
			// connect with no arguments takes host and port from the session properties; any
			// failure, such as an unknown host or refused port, lands in the catch and its message
			// is appended to the error text.
			transport.connect();
			// Closed at once, since the test only proves a connection can be opened and sends no
			// mail.
			transport.close();
			settingsResult.setSettingsOperationSuccessful(true);
			settingsResult.setMailServerErrorMessage("Mail server test successful.");
		} catch (Exception e) {
			settingsResult.setSettingsOperationSuccessful(false);
			settingsResult
					.setMailServerErrorMessage("Mail server test failed, reason: "
							+ e.getMessage());
		}
		return settingsResult;
	}

	public SettingsResult testFppServer(String fppUrl) {
		SettingsResult settingsResult = new SettingsResult();
		try {
			// A malformed address throws from new URL inside the try, so it is reported as a
			// failed test just like an unreachable server.
			final FormProcessor formProcessor = new FormProcessor(new URL(fppUrl));
			// Listing the forms forces a round trip, so success means the server actually
			// answered; the list itself is not kept.
			formProcessor.getFormManager().getFormList();
			settingsResult.setSettingsOperationSuccessful(true);
			settingsResult.setFppUrlMessage("FormProcessor server test successful.");
		} catch (Exception e) {
			settingsResult.setSettingsOperationSuccessful(false);
			settingsResult.setFppUrlMessage("FormProcessor server test failed, please check the address.");
		}
		return settingsResult;
	}

	public List<ImageFormat> getImageFormats() {
		return SettingsDBHandler.getImageFormats();
	}

	public List<ExportFormat> getExportFormats() {
		return SettingsDBHandler.getAllPossibleExportFormats();
	}

	public SettingsData getSettings() throws IllegalStateException {
		SettingsData settingsData = SettingsDBHandler.getSettings();

		// A null or empty stored root folder becomes the system drive root, so SystemDrive "C:"
		// yields "C:\"; a null settingsData is returned unchanged.
		if (settingsData != null && (settingsData.getRootFolder() == null || settingsData.getRootFolder().length() == 0)) {
			settingsData.setRootFolder(System.getenv("SystemDrive") + "\\");
		}
		return settingsData;
	}

	public SettingsResult updateSettings(SettingsData settings) {
		AshLogger.logFine("Update Settings");
		SettingsResult settingsResult = new SettingsResult();
		// An unset stored root folder is the system drive root, as getSettings reports it.
		SettingsData oldSettings = getSettings();
		// Copying the stored id makes the write target the existing settings record, whatever id
		// the caller's object held.
		settings.setId(oldSettings.getId());

		// Replace any / with \
		settings.setRootFolder(settings.getRootFolder().replace("/", "\\"));

		// Add a trailing backslash if needed
		if (!settings.getRootFolder().endsWith("\\")) {
			// After the slash replacement, "D:/data" becomes "D:\data" and then "D:\data\", while
			// "D:\data\" is left as it is.
			settings.setRootFolder(settings.getRootFolder() + "\\");
		}
		// A null verification module keeps the stored one, so a submission without it does not
		// clear it.
		if (settings.getVerificationModule() == null) {
			settings.setVerificationModule(oldSettings.getVerificationModule());
		}

		AshLogger.logFine("About to update with the following settings: " + settings.toString());

		// Levels are compared as strings ignoring case, and only a change is pushed to the logger;
		// this happens before the database write, so it applies even when the write fails.
		if (!oldSettings.getLogLevel().toString().equalsIgnoreCase(settings.getLogLevel().toString())) {
			AshLogger.setLogLevel(settings.getLogLevel().toString());
		}

		// Only -1 means the write failed; any other return counts as success.
		int result = SettingsDBHandler.updateSettings(settings);

		if (result != -1) {
			// Updating went fine, set info in the result object
			AshLogger.logFine("Update completed");

			settingsResult.setSettingsData(settings);
			settingsResult.setSettingsOperationMessage("");
			settingsResult.setSettingsOperationSuccessful(true);

			AshSetupControl.initializeProperties();

			// Exact string comparison of the folders, so "D:\Data\" against "D:\data\" counts as a
			// change and triggers a move.
			if (!oldSettings.getRootFolder().equals(settings.getRootFolder())) {
				AshLogger.logFine("The update included a change of ASH Root folder.");
				try {
					// The source is the old root plus the fixed folder name, while the target is
					// the new root itself: old "C:\" and new "D:\data\" pass
					// "C:\Milador_Forms_Solution_ASH_Root\" and "D:\data\".
					AshLogger.logFine("About to move the ASH root folder from "
							+ oldSettings.getRootFolder()
							+ " to " + settings.getRootFolder());
					// Move the old ASH Root folder
					AshSetupControl.moveAshRoot(
							oldSettings.getRootFolder()
									+ "Milador_Forms_Solution_ASH_Root\\",
							settings.getRootFolder());

				} catch (Exception e) {
					// Set message that operation failed
					settingsResult.setSettingsOperationMessage("Operation failed.");
					// The new settings are already stored at this point and are not reverted; only
					// the result is marked failed.
					settingsResult.setSettingsOperationSuccessful(false);
					AshLogger.logSevere("Operation failed. Got exception: " + e.getMessage());
				}
			}

		} else {
			// Updating went wrong, set info in the result object
			settingsResult.setSettingsData(settings);
			settingsResult.setSettingsOperationMessage("Operation failed.");
			settingsResult.setSettingsOperationSuccessful(false);
		}

		return settingsResult;
	}

	public List<String> getPossibleLogLevels() {
		return SettingsDBHandler.getAllPossibleLogLevels();
	}

	/**
	 * Same handler call as getExportFormats, so both return the same list.
	 */
	public List<ExportFormat> getPossibleExportFormats() {
		return SettingsDBHandler.getAllPossibleExportFormats();
	}

}
