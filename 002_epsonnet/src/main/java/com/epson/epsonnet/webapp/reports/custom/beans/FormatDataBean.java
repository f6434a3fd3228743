package com.epson.epsonnet.webapp.reports.custom.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import java.util.MissingResourceException;

/**
 * Holds one row of report data and returns its values formatted for display.
 *
 */
public class FormatDataBean {

	
    private String strPrinterPort = null;       // Printer Port 
    private String strPrinter = null;           // Printer
    private String strUserId = null;            // User Name 
    private String strPaperSize = null;         // Paper Size
    /**
     * The int fields start at 0 when never set, and get() still passes that 0 to ReportUtil for
     * formatting.
     */
    private int intNumberPages;                 //Number of Pages 
    private int intColor;                       //Color
    private int intDuplex;                      //Simplex/Duplex 
    private int intStime ;                      //Start Time
    private String strPaperType = null;         //Paper Type
    private String strPrintAccuracy = null;     //Print Accuracy
    private String strLogType = null;           //The types of the log

    
    //Getters and Setters.
	public String getStrPaperType() {
		return strPaperType;
	}

	public void setStrPaperType(String strPaperType) {
		this.strPaperType = strPaperType;
	}

	public String getStrPrintAccuracy() {
		return strPrintAccuracy;
	}

	public void setStrPrintAccuracy(String strPrintAccuracy) {
		this.strPrintAccuracy = strPrintAccuracy;
	}

	public String getStrLogType() {
		return strLogType;
	}

	public void setStrLogType(String strLogType) {
		this.strLogType = strLogType;
	}

	public int getIntNumberPages() {
		return intNumberPages;
	}

	public void setIntNumberPages(int intNumberPages) {
		this.intNumberPages = intNumberPages;
	}

	public String getStrPaperSize() {
		return strPaperSize;
	}

	public void setStrPaperSize(String strPaperSize) {
		this.strPaperSize = strPaperSize;
	}

	public String getStrPrinter() {
		return strPrinter;
	}

	public void setStrPrinter(String strPrinter) {
		this.strPrinter = strPrinter;
	}

	public String getStrPrinterPort() {
		return strPrinterPort;
	}

	public void setStrPrinterPort(String strPrinterPort) {
		this.strPrinterPort = strPrinterPort;
	}

	public String getStrUserId() {
		return strUserId;
	}

	public void setStrUserId(String strUserId) {
		this.strUserId = strUserId;
	}

	public int getIntStime() {
		return intStime;
	}

	public void setIntStime(int intStime) {
		this.intStime = intStime;
	}

	public int getIntColor() {
		return intColor;
	}

	public void setIntColor(int intColor) {
		this.intColor = intColor;
	}

	public int getIntDuplex() {
		return intDuplex;
	}

	public void setIntDuplex(int intDuplex) {
		this.intDuplex = intDuplex;
	}

	/**
	 * Get method actually returns the value of the requested property.
	 * 
	 * @param column : The property of which the value has to be obtained.
	 * @return The display string of the property, or " " for an unknown property.
	 */
	public String get(String column){
		
		// column must not be null, since equals is called on it. The keys are the field names
		// spelled exactly, and an unknown key returns a single space rather than null or "".
		if (column.equals("strPrinterPort"))
			return getStrPrinterPort();
		else if (column.equals("strPrinter"))
			return getStrPrinter();
		else if (column.equals("strPaperSize"))
			return ReportUtil.getPaperSize(getStrPaperSize());
		else if (column.equals("strUserId"))
			return getStrUserId();
		else if (column.equals("intColor"))
			return ReportUtil.getColorType(getIntColor());
		else if (column.equals("intNumberPages"))
			return String.valueOf(getIntNumberPages());
		else if (column.equals("intStime"))
			return ReportUtil.getTimeSlotString(getIntStime());
		else if (column.equals("intDuplex"))
			return ReportUtil.getPrintType(getIntDuplex());
		else if (column.equals("strLogType")){
			//Obtain the display string of the log type from resource bundle.
			try {
				// The bundle key is built from the raw log type, so a null strLogType looks up
				// "report.logType.null".
				return EpsonnetAppUtil.getResourceString(
						EpsonnetAppConstants.RP_RES_REPGEN,
						"report.logType." + this.strLogType);
			} catch (MissingResourceException mrEx) {
				// A log type with no bundle entry shows as an empty string. This differs from the
				// single space returned for an unknown column.
				return "";
			}
		}
		else if (column.equals("strPaperType"))
			return ReportUtil.getPaperType(getStrPaperType());
		else if (column.equals("strPrintAccuracy"))
			return ReportUtil.getPrintAccuracy(getStrPrintAccuracy());
		else
			return " ";
		
	}// End get
		
}
