/*
 * Loads the report definition properties on every call and returns the value under chart.type.
 * followed by the given type, or null when that key is absent.
 */
package com.epson.epsonnet.report.util;

import com.epson.epsonnet.lms.common.LMSUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class ReportLoaderUtil {

	public static String getPropData(String type) throws FileNotFoundException, IOException {

		String rploader = new String();

		Properties prop = new Properties();
		FileInputStream fis = new FileInputStream(LMSUtil.getAbsolutePath("data/reports/ReportDefinition.properties"));

		// loading
		try {
			prop.load(fis);
		} finally {
			fis.close();
		}
		// key
		rploader = prop.getProperty("chart.type." + type);

		return rploader;
	}
}
