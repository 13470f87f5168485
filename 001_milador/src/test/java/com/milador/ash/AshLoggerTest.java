/*
 * Checks the AshLogger ranges. Core messages go to ash_core, mail-settings reads go to database
 * and response ends go to verificationModule, each filtered by the level set, and logging still
 * reaches its file after a garbage collection.
 */
package com.milador.ash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milador.ash.database.MailSettingsDBHandler;
import com.milador.ash.vo.ink.VOResponseHandler;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AshLoggerTest {

	private static String log(String range) throws Exception {
		// Five rotating files per range: the current one ends in .0.
		File file = new File(AshProperties.logFolder + range + ".log.0");
		// An absent file reads as empty, so a missing range fails its assertion instead of
		// throwing.
		return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
	}

	@Test
	public void eachRangeLogsToItsOwnFileAtTheLevelSet() throws Exception {
		MailSettingsDBHandler.getMailSettings();
		// At INFO the fine message below is filtered out.
		AshLogger.setLogLevel("INFO");
		// The nano-time marker keeps this run's lines apart from lines already in the log files.
		String marker = "marker-" + System.nanoTime();
		AshLogger.log(marker + "-info");
		AshLogger.logFine(marker + "-fine-hidden");
		AshLogger.setLogLevel("FINE");
		AshLogger.logFine(marker + "-fine-shown");
		MailSettingsDBHandler.getMailSettings();
		AshLogger.setLogLevel("INFO");
		new VOResponseHandler().onEndOfResponse();

		String core = log("ash_core");
		assertTrue(core.contains(marker + "-info"));
		assertFalse(core.contains(marker + "-fine-hidden"));
		assertTrue(core.contains(marker + "-fine-shown"));
		assertTrue(log("database").contains("About to retrieve mail settings from DB"));
		assertTrue(log("verificationModule").contains("END OF RESPONSE."));

		// The log manager holds its loggers weakly; a range logs on after a collection.
		System.gc();
		AshLogger.log(marker + "-after-gc");
		assertTrue(log("ash_core").contains(marker + "-after-gc"));
	}
}
