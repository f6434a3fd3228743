/*
 * Parses a key=value text file, read with the platform default charset, into a map and copies the
 * known keys into a new ReportResource. Any key absent from the file leaves the matching property
 * null. graph_label is also split on commas into an array.
 */
package com.epson.epsonnet.report.util;

import com.epson.epsonnet.report.ReportException;
import com.epson.epsonnet.report.ReportResource;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ReportResourceUtil {
	
	public static ReportResource getReportResource(String infile) throws FileNotFoundException
																																	   , IOException
																																	   , ReportException {
		FileInputStream fis = new FileInputStream(infile);
		try {
		BufferedReader br = new BufferedReader (new InputStreamReader(fis));
		
		ReportResource rrsrc = new ReportResource();
		Map map = new HashMap();
		
		String sl = "";	//使用用
		String key="";	//キー
		String value="";	//バリュー
		int startPos=0;		//区切り文字の直後からの位置を取得するのに使う
		int endPos=0;
		String delim="=";	//区切り文字
		
		int i=0;
		while ((sl=br.readLine()) !=null)
		{
			if(sl.length() != 0){
				//キーの取り出し
				endPos = sl.indexOf(delim);
				// The key ends at the first '=', so the value may contain more of them; for
				// example, pdf_title=A=B gives key pdf_title and value A=B. A non-empty line
				// without '=' makes substring throw.
				key = sl.substring(startPos, endPos);
				//区切り文字の直後からにする
				startPos = endPos + 1;
				//行末の位置
				endPos = sl.length();
				//行末とStartPosが一緒ならば空
				if(startPos == endPos){
					value = "";
				}else{				
				//バリューの取り出し
					value = sl.substring(startPos, endPos);
				}
				//キーとバリューをmapへ設定
				map.put(key, value);
				//次のため0にする
				startPos = 0;
				// Together with the reset above, this makes the next key start at column 0 rather
				// than at the previous value's offset.
				endPos = 0;
			}
			i++;
		}

		// When a key appears on several lines, the last one wins, because map.put replaces the
		// earlier value.
		String label = (String)map.get("graph_label");
		
		String[] labels = null;
		
		if (label != null) {
			// A limit of -1 keeps trailing empty entries; for example, a,b, gives three labels,
			// and the last one is empty.
			labels = label.split(",", -1);
		}
		

		//ReportResourceに設定
		rrsrc.setPDFDocTitle((String)map.get("pdf_title"));

		rrsrc.setPDFDocAuthor((String)map.get("pdf_author"));

		rrsrc.setPDFDocSubject((String)map.get("pdf_subject"));

		rrsrc.setHeader((String)map.get("header_value"));

		rrsrc.setBeforeFooter((String)map.get("footer_before_value"));

		rrsrc.setAfterFooter((String)map.get("footer_after_value"));

		rrsrc.setGraphTitle((String)map.get("graph_title"));

		rrsrc.setGraphRange((String)map.get("graph_range"));

		rrsrc.setGraphDomain((String)map.get("graph_domain"));
		
		rrsrc.setGraphLabel(labels);

		rrsrc.setGraphDataMsg((String)map.get("graph_nodata_msg"));

		rrsrc.setTableTitle((String)map.get("table_title"));

		rrsrc.setTableDataMsg((String)map.get("table_nodata_msg"));

		return rrsrc;
		} finally {
			fis.close();
		}
	}

}
