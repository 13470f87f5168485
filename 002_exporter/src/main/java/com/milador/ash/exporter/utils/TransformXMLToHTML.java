/*
 * Renders an XML file to an HTML file through the html.xsl stylesheet and can pass a CSS file name
 * to it. Both public methods store the file names in fields and then run the shared private
 * transform, so each call replaces the names from the call before.
 */
package com.milador.ash.exporter.utils;

import java.io.FileOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class TransformXMLToHTML {

	private String xmlFile;
	private String htmlFile;
	private String cssFile;
	
	public void transform(String xmlFilename, String outputFilename){
		xmlFile = xmlFilename;
		htmlFile = outputFilename;
		cssFile = null;
		transform();
	}

	public void transform(String xmlFilename, String outputFilename, String cssFilename){
		xmlFile = xmlFilename;
		htmlFile = outputFilename;
		cssFile = cssFilename;
		transform();
	}	
	
	private void transform(){
		try {
	        TransformerFactory tFactory = TransformerFactory.newInstance();
	
	        // The stylesheet is loaded and compiled again on every call, from the system ID
	        // html.xsl.
	        Transformer transformer = tFactory.newTransformer(new StreamSource("html.xsl"));
	        // The stylesheet links the CSS file given to the three-argument transform.
	        if (cssFile != null)
	        	transformer.setParameter("cssFile", cssFile);
		        
			// Try-with-resources closes the output file even when the transform fails.
			try (FileOutputStream out = new FileOutputStream(htmlFile)) {
				transformer.transform(new StreamSource(xmlFile),
				                          new StreamResult(out));
			}
			
	    } catch (Exception e) {
	        // Any failure, such as a missing stylesheet or input file, reaches the caller wrapped
	        // in IllegalStateException.
	        throw new IllegalStateException(e);
	    }
	}	
	
}
