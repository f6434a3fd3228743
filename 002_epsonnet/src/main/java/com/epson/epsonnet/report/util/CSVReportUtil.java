/*
 * Reads a CSV file line by line with the platform default charset and turns each non-empty line
 * into a record of exactly colSize fields. getLine splits one line, with getEndPos finding where a
 * quoted field ends and replace unescaping doubled quotes. The ReportSource is created once in the
 * constructor, so each call on the same instance adds its records to it.
 */
package com.epson.epsonnet.report.util;

import com.epson.epsonnet.report.ReportException;
import com.epson.epsonnet.report.ReportSource;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class CSVReportUtil {
	
	int colSize = 0;
	ReportSource reps = null;
	
	public CSVReportUtil(int colSize) {
		this.colSize = colSize;
		reps = new ReportSource(colSize);
	}

	public ReportSource getCsvData(int type, String infile) throws FileNotFoundException
	, IOException {
		
		reps.setType(type);

		FileInputStream fis = new FileInputStream(infile);
		BufferedReader br = new BufferedReader (new InputStreamReader(fis));

		String sl = "";

		int i=0;
		try {
		while ((sl=br.readLine()) !=null)
		{
			if(sl.length() != 0) {
				String line[] = getLine(sl, colSize);
				reps.addRecord(line);
				reps.nextRecord();
			}
			i++;
		}
		} finally {
		br.close();
		fis.close();
		}

		return reps;

	}

	private String[] getLine(String sl, int colsize) {
		
		try {
			int i=0;
			String delim = ",";
			String str=null;
			int count=0;
			int pos = 0;
			for (i = 0; i < sl.length(); i = pos +delim.length()) {
				
				String first = sl.substring(i, i + 1);
				pos = 0;

				// A quoted field skips its opening quote and uses a two-character delimiter, so
				// the next start steps over both the closing quote and the comma. For example,
				// a,"b,""c""",d gives the fields a, b,"c" and d.
				if(first.equals("\"")){
					delim="\",";
					i++;
					pos = getEndPos(sl, i);
				}
				else {
					delim=",";
					pos = sl.indexOf(delim, i);
				}

				if(pos < 0) {
					// With no delimiter left, an unquoted field runs to the end of the line, while
					// a quoted one stops one character short to drop its closing quote.
					pos = sl.length() + 1 - delim.length();
				}

				str= sl.substring(i, pos);

				if (str == null) { str=""; }
				
				if (delim.length() ==2) {
					str = replace("\"\"", "\"", str);
		 		}

				// Extra fields are dropped here, and missing ones are padded with empty strings
				// below.
				if(count >= colsize) {break;}
				reps.add(str);
				count++;
			}
			
			if(count < colsize) {
				for (i=0; i<colsize-count; i++) reps.add("");
			}
			
		} catch (ReportException e) {
			e.getMessage();
		}
		return reps.getRecord();
	}
	
	private static int getEndPos(String str, int start){
		int i = start;
		boolean quot = false;
		boolean end = false;
		// quot flips on every quote, so a comma ends the field only after an odd number of quotes.
		// The method returns the index just before that comma, or the last index if no such comma
		// exists.
		while ( i < str.length() ){
			char c = str.charAt(i);	
			switch (c){
				case '\"':
					if (quot){
						quot = false;
					}
					else {
						quot = true;
					}
					break;
				case ',':
					if (quot){
						end = true;
					}
					break;
			}
			
			if (end){
				break;	
			}
			i++;	
		}
		return i-1;
	}
	
	private static String replace(String key, String value, String source) {
		String sTemp = new String(source);

		// Each pass rescans from the start, so a run of quotes collapses to one; for example, four
		// quotes become a single quote.
		while(sTemp.indexOf(key) != -1) {
			int n = sTemp.indexOf(key);
			StringBuffer sb = new StringBuffer(sTemp);
			sb = sb.replace(n, (n+key.length()), value);
			sTemp = sb.toString();
		}
		return sTemp;
	}

}
