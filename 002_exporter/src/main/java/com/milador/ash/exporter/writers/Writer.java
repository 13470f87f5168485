package com.milador.ash.exporter.writers;

import com.milador.ash.exporter.document.ResultDocument;

import java.io.FileNotFoundException;

/**
 * Implementations add their own extension when the given name lacks it, so callers may pass a bare
 * name.
 */
public interface Writer {

    /**
     * Using the given {@code ResultDocument} this method creates a file with the
     * given name {@code outputFilename} <br/>
     * with the extension depending on the implementation class.
     * 
     * @param resultDocument the document to write.
     * @param outputFilename the name of the file
     * @throws FileNotFoundException
     */
    public void write(final ResultDocument resultDocument, final String outputFilename) throws FileNotFoundException;
}
