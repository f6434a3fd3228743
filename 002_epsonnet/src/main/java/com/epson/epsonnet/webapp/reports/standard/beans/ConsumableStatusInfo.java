package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.IReportBean;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

/**
 *This is the class that represents each row in the consumable status report.
 *
 */
public class ConsumableStatusInfo implements IReportBean 
{
	/**
	 * Type of the consumable item.
	 */
	private String itemType;
	
	/**
	 * Information about the consumable item
	 */
	private String itemInformation;
	
	/**
	 * Current consumable quantity
	 */
	private String remainingQuantity;
	
	/**
	 * Status monitored at
	 */
	private Date monitorTime;
	
	private String monitorTimeAsString;
	
	/**
	 * Color of the consumable
	 */
	private String color;
	
	/**
	 * Maximum consumable capacity
	 */
	private String maxCapacity;
	
	/**
	 * Value that identifies the consumable type.
	 */
	private String classification;
	
	/**
	 * Localized text for the consumable type.
	 */	
	private String strClassification;
	
	private int supplierIndex;
	
	/**
	 * Each row owns its own formatter, so no DecimalFormat instance is shared between rows.
	 */
	private DecimalFormat formatter = new DecimalFormat();
	
	private static Logger logger = Logger.getLogger(ConsumableStatusInfo.class);
	
	/**
	 * With no fraction digits, "12.6" shows as "13". Grouping stays on by default, so 12345 shows
	 * as "12,345" in locales that group with commas.
	 */
	public ConsumableStatusInfo()
	{
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);
	}
	
	@Override
	public final String toCSVString()
	{
		logger.debug("Generating the CSV String");
		StringBuffer dataString = new StringBuffer();
		// An empty itemInformation returns "" so no CSV row is written. A null value is not
		// treated as empty and still produces a row.
		if(!"".equals(itemInformation))
		{
			// monitorTimeAsString was already reformatted by its setter. Index 0 of the result is
			// the date column and index 1 the time column.
			String[] DateTime = ReportUtil.getDateAndTime(monitorTimeAsString);
			boolean grouping = formatter.isGroupingUsed();
			formatter.setGroupingUsed(false);
			String remQty;
			try
			{
				remQty = this.getRemainingQuantity();
			}
			finally
			{
				formatter.setGroupingUsed(grouping);
			}
			// The row holds five fields: date, time, localized type, item information and
			// quantity. A field that was never set is appended as the text "null".
			dataString.append(DateTime[0]).append(",")
				.append(DateTime[1]).append(",")	
				.append(strClassification).append(",")
				.append(itemInformation).append(",")			
				.append(remQty)
			.append("\n");
			return dataString.toString();
		}
		else
			return itemInformation;
	}

	@Override
	public final String[] toPDFTableString()
	{
		logger.debug("Generating the PDFTableString");
		return new String[]{strClassification, itemInformation,getRemainingQuantity()};
	}

	@Override
	public final String[] toPDFGraphString()
	{
		logger.debug("Generating the PDFGraphString");
		// This uses the default locale's medium date and time style. maxCapacity is passed as
		// stored, while the remaining quantity is formatted.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		return new String[]{df.format(monitorTime), itemInformation, getRemainingQuantity(), maxCapacity};
	}
	
	/**
	 * Gets the itemInformation value
	 * @return The itemInformation value
	 */
	public String getItemInformation()
	{
		return itemInformation;
	}
	
	/**
	 * Sets the itemInformation value
	 * @param itemInformation The itemInformation value to set
	 */
	public void setItemInformation(String itemInformation)
	{
		this.itemInformation = itemInformation;
	}
	
	/**
	 * Gets the itemType value
	 * @return The itemType value
	 */
	public String getItemType()
	{
		return itemType;
	}
	
	/**
	 * Sets the itemType value
	 * @param itemType The itemType value to set
	 */
	public void setItemType(String itemType)
	{
		this.itemType = itemType;
	}
	
	/**
	 * Gets the remainingQuantity value, formatted without fraction digits.
	 * Unparsable values give 0, negative values are shown as 0.
	 * @return The remainingQuantity value
	 */
	public String getRemainingQuantity()
	{
	    // Worked examples: "7.4" gives "7", "-3" gives "0", "abc" gives "0". Only
	    // NumberFormatException is caught, so a null value throws NullPointerException from
	    // parseFloat.
	    float remQtyF = 0;
		try
		{
		    remQtyF = Float.parseFloat(remainingQuantity);	
		}
		catch(NumberFormatException numEx)
		{
		    return formatter.format(remQtyF);	
		}	
        
		if(remQtyF < 0)
		    return formatter.format(0L);					 
			
		return formatter.format(remQtyF);					 				   	
	}
	
	
	/**
	 * Sets the remainingQuantity value
	 * @param remainingQuantity The remainingQuantity value to set
	 */
	public void setRemainingQuantity(String remainingQuantity)
	{
		this.remainingQuantity = remainingQuantity;
	}
	
	/**
	 * Gets the monitorTime value
	 * @return The monitorTime value
	 */
	public  Date getMonitorTime()
	{
		return monitorTime;
	}
	
	/**
	 * Sets the monitorTime value
	 * @param monitorTime The monitorTime value to set
	 */
	public void setMonitorTime(Date monitorTime)
	{
		this.monitorTime = monitorTime;
	}

	/**
	 * Gets the classification value
	 * @return The classification value
	 */
	public String getClassification()
	{
		return classification;
	}
	
	/**
	 * Sets the classification value
	 * @param classification The Classification value to set
	 */
	public void setClassification(String classification)
	{
		this.classification = classification;
		try
		{
			// Classification "4" looks up "report.consumableType.4". strClassification is set only
			// here, so the CSV and PDF text depends on this setter being called.
			strClassification = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.consumableType."+classification);	
		}
		catch (MissingResourceException msrex)
		{
			logger.error("Consumable type" +classification+ " is not defined", msrex);
			// The "-1" key is the fallback text for unknown types. If that key is missing too,
			// MissingResourceException leaves this setter.
			strClassification = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.consumableType."+-1);
		}
	}

	/**
	 * Gets the color value
	 * @return The color value
	 */
	public String getColor()
	{
		return color;
	}
	
	/**
	 * Sets the color value
	 * @param color The color value to set
	 */
	public void setColor(String color)
	{
		this.color = color;
		
	}

	/**
	 * Gets the maxCapacity value
	 * @return The maxCapacity value
	 */
	public String getMaxCapacity()
	{
		return maxCapacity;
	}
	
	/**
	 * Sets the maxCapacity value
	 * @param maxCapacity The maxCapacity value to set
	 */
	public void setMaxCapacity(String maxCapacity)
	{
		this.maxCapacity = maxCapacity;
	}
	
	
	/**
	 * Callers receive null here, not an exception.
	 */
	@Override
	public String toXMLString()
	{
		// not supported for this report
		return null;
	}
	
	/**
	 * Gets the monitorTimeAsString value
	 * @return The monitorTimeAsString value
	 */
	public String getMonitorTimeAsString()
	{
		return monitorTimeAsString;
	}
	
	/**
	 * Sets the monitorTimeAsString value
	 * @param monitorTimeAsString The monitorTimeAsString value to set
	 */
	public void setMonitorTimeAsString(String monitorTimeAsString)
	{
		// The value is stored already reformatted, so the getter never returns the raw input.
		this.monitorTimeAsString = ReportUtil.getFormatedDateforLogs(monitorTimeAsString);
	}

	public int getSupplierIndex() {
		return supplierIndex;
	}

	public void setSupplierIndex(int supplierIndex) {
		this.supplierIndex = supplierIndex;
	}

}
