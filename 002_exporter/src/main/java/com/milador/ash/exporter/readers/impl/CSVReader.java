package com.milador.ash.exporter.readers.impl;

import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.document.impl.ResultDocumentImpl;
import com.milador.ash.exporter.document.impl.ResultFieldImpl;
import com.milador.ash.exporter.readers.Reader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSVReader implements Reader {

	public ResultDocument read(String filename) throws FileNotFoundException {
		ResultDocument resultDoc = new ResultDocumentImpl();
		

		BufferedReader in = new BufferedReader(new FileReader(filename));
		
		try (in) {
			String headers = in.readLine();
			String data = in.readLine();
			// Only the first two lines are read: a header row and one data row; a missing line reads
			// as empty. Empty data cells are kept as blanks, so each cell stays under its own header.
			StringTokenizer stHeaders = new StringTokenizer(headers == null ? "" : headers, ",");	
			String[] cells = (data == null ? "" : data).split(",", -1);
			int cell = 0;
	
			while(stHeaders.hasMoreElements()){
				String headerStr = stHeaders.nextToken();
				// Cells missing at the end of the data row read as blanks.
				String dataStr = cell < cells.length ? cells[cell++] : "";
						
				if(headerStr.equals("FieldName=Value")){
					String fieldName = "";
					String value = "";
					// For "Age=42" this gives field Age with value 42, and for "Age=" the value "".
					// Only the first "=" splits, so a value may itself hold "=".
					String[] dataArray = dataStr.split("=", 2);
					if(dataArray.length > 0 && dataArray[0] != null)
						fieldName = dataArray[0];
					if(dataArray.length > 1 && dataArray[1] != null)
						value = dataArray[1];
					else
						value = "";
				
					resultDoc.getResultFields().add(new ResultFieldImpl(fieldName, value));
				}else{
					// Each other column becomes a document attribute named by its header.
					resultDoc.getDocumentAttributes().setAttribute(headerStr, dataStr);
				}
				
			}

		} catch (IOException ex) {
			Logger.getLogger(CSVReader.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return resultDoc;
	}

}
