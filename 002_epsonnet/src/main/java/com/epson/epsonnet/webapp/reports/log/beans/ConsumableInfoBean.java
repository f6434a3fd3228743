/*
 * Holds one consumable-monitoring log record as strings and writes it out as a CSV line or an XML
 * LogRecord element. Several getters reshape stored values on each call: the monitor time is
 * formatted through ReportUtil, an empty item becomes a localized unknown label in parentheses,
 * and the remaining quantity becomes a whole number or the unknown label. Both writers read
 * through these getters, so exported text carries the reshaped values; classification, color and
 * maxCapacity are stored but written by neither, and the PDF methods return null.
 */
package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.IReportBean;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import java.text.DecimalFormat;

/**
 * This is a bean class for one consumable information log record
 * 
 */
public class ConsumableInfoBean implements IReportBean{

	private String modelName;
	private String ipAddress;
	private String monitorTime;
	private String consumableItem;
	private String remainingQuantity;
	private String classification;
	private String color;
	private String maxCapacity;


	/**
	 * The constructor sets this to print no fraction digits, so getRemainingQuantity rounds;
	 * DecimalFormat rounds half-even by default, giving 12.5 as 12 and 13.5 as 14.
	 */
	private DecimalFormat formatter = new DecimalFormat();
	
	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getMaxCapacity() {
		return maxCapacity;
	}

	public void setMaxCapacity(String maxCapacity) {
		this.maxCapacity = maxCapacity;
	}

	public ConsumableInfoBean(){
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);
	}
	
	public String getConsumableItem() {
		// Only an empty string is replaced; a null item is returned unchanged.
		if("".equals(consumableItem)){
			return (new StringBuilder("(")).append(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.consumableItem.unknown")).append(")").toString();
		}
		return consumableItem;
	}
	public void setConsumableItem(String consumableItem) {
		this.consumableItem = consumableItem;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public String getMonitorTime() {
		// The raw value stays stored; formatting happens on every read, including the reads made
		// by both writers.
		return ReportUtil.getFormatedDateforLogs(monitorTime);
	}
	public void setMonitorTime(String monitorTime) {
		this.monitorTime = monitorTime;
	}
	public String getRemainingQuantity() {
		// Null, unparseable or negative text all yield the bare unknown label, without the
		// parentheses the item getter adds; for example "37.6" yields "38".
		float remaining = 0;
		if(remainingQuantity == null){
			return EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.consumableItem.unknown");
		}
		try{
			remaining = Float.parseFloat(remainingQuantity);
		}catch(NumberFormatException nfEx){
			return EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.consumableItem.unknown");
		}
		if(remaining<0){ 
			return EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.consumableItem.unknown");
		}
		return formatter.format(remaining);
	}
	public void setRemainingQuantity(String remainingQuantity) {		
		this.remainingQuantity = remainingQuantity;
	}
	public String toCSVString() {
		String newConsumableTime=getMonitorTime();
		// Fields run date, time, model, IP, item, remaining quantity, ending with CRLF; date and
		// time are elements 0 and 1 of ReportUtil.getDateAndTime on the already formatted monitor
		// time.
		StringBuffer data = new StringBuffer(ReportUtil.getDateAndTime(newConsumableTime)[0]).append(",")
							.append(ReportUtil.getDateAndTime(newConsumableTime)[1]).append(",")
							.append(modelName).append(",")
							.append(ipAddress).append(",")
							.append(getConsumableItem()).append(",")
							.append(getRemainingQuantity()).append("\r\n");
		return data.toString();
	}
	public String[] toPDFGraphString() {
		return null;
	}
	public String[] toPDFTableString() {
		return null;
	}
	public String toXMLString() {
		// Each value passes through escapeXml; a null value comes back null and
		// StringBuffer.append writes it as the text null.
		StringBuffer data = new StringBuffer("<LogRecord>").append("\n").
								append("<ModelName>").append(escapeXml(modelName)).append("</ModelName>").append("\n").
								append("<IpAddress>").append(escapeXml(ipAddress)).append("</IpAddress>").append("\n").
								append("<MonitorTime>").append(escapeXml(getMonitorTime())).append("</MonitorTime>").append("\n").
								append("<ConsumableItem>").append(escapeXml(getConsumableItem())).append("</ConsumableItem>").append("\n").
								append("<RemainingQuantity>").append(escapeXml(getRemainingQuantity())).append("</RemainingQuantity>").append("\n").
								append("</LogRecord>").append("\n");
		return data.toString();
	}

	// Escapes XML markup characters in element text; null stays null
	private static String escapeXml(String value) {
		if(value == null){
			return null;
		}
		// Every ampersand is escaped, including one that starts an existing entity, so "&lt;"
		// becomes "&amp;lt;".
		StringBuffer escaped = new StringBuffer(value.length());
		for(int i=0;i<value.length();i++) {
			char c = value.charAt(i);
			// Both quote characters are escaped too, so the text also fits inside quoted
			// attributes; for example a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;.
			switch(c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&apos;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

}
