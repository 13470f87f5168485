package com.milador.ash;

import java.io.File;

/**
 * The properties the system runs with. The log folder (system property ash.log.folder, default
 * logs/ in the working directory) is created when this class loads; AshSetupControl reloads the
 * log level and the form processor URL from the stored settings.
 */
public class AshProperties {

	public static final String IMAGE_FORMAT_PDF = "PDF";

	public static String logFolder = System.getProperty("ash.log.folder", "logs" + File.separator);

	public static String logLevel = "INFO";

	public static String[] validPasswordCharacters = ("abcdefghijkmnopqrstuvwxyz" + "ABCDEFGHJKLMNPQRSTUVWXYZ" + "23456789").split("");

	/**
	 * The URL of the form processor; system property ash.formprocessor.url, default the folder
	 * forms/ in the working directory.
	 */
	public static String VOFormsProcessorURL = System.getProperty("ash.formprocessor.url", new File("forms").toURI().toString());

	static {
		new File(logFolder).mkdirs();
	}
}
