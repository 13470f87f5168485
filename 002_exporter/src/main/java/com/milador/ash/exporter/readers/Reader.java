/*
 * Loads a named file into a ResultDocument and throws FileNotFoundException when the file cannot
 * be opened.
 */
package com.milador.ash.exporter.readers;

import com.milador.ash.exporter.document.ResultDocument;

import java.io.FileNotFoundException;

public interface Reader {
	public ResultDocument read(String filename) throws FileNotFoundException;
}
