package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.IReportBean;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

/**
 * One scan log record. Its public fields double as column keys for get(), so renaming a field
 * changes which column names resolve.
 */
public class ScanInfoLog implements IReportBean
{
    public static final Logger logger = Logger.getLogger(ScanInfoLog.class);
    
    public String scanUserName;
    public String scanerName;
    public String scanUsageStartDate;
    public String scanUsageEndDate;
    public int scanedPageQuantity;
    public int logType;
    public String ipAddress;
    public String macAddress;
    public String modelName;
    public String serialNumber;
    public String paperSize;
    public int paperH_Size;
    public int paperV_Size;
    public String userAcName;
    public int fileCount;
    public String fileName;
    public String fileFormat;
    public String destinationName;
    public String destinationAddress;
    public String mailSubject;
    public int endCode;
    public String result;
    public String senderMailId;
    public int colorOrMonoPrint;  
    public short resolution;
    public int partitionNumber;
    public int dataUpperSize;
    public int dataLowerSize;
    public int jobId;
    public String compId;
    public int fileSize;
    /**
     * These are derived labels, set only by setColorOrMonoPrint and setLogType. They stay null
     * until those setters run.
     */
    public String ColorCodeAsString;
    public String LogTypeAsString;
    
    /**
     * @return Returns the colorOrMonoPrint.
     */
    public int getColorOrMonoPrint()
    {
        return colorOrMonoPrint;
    }
    /**
     * @param colorOrMonoPrint The colorOrMonoPrint to set.
     */
    public void setColorOrMonoPrint(int colorOrMonoPrint)
    {
        this.colorOrMonoPrint = colorOrMonoPrint;
        try {
			// The key ends in the raw code, e.g. code 3 looks up "report.ScanColorCode.3". A
			// missing key falls back to the "report.key.unknown" pattern filled with the code.
			// Either way the label is rebuilt from the current code.
			ColorCodeAsString = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN,"report.ScanColorCode."+this.colorOrMonoPrint);
		} catch (MissingResourceException ex) {
			MessageFormat format = new MessageFormat(EpsonnetAppUtil.getResourceString( EpsonnetAppConstants.RP_RES,"report.key.unknown"));
			// The code is passed as a String so MessageFormat prints it as is. An Integer argument
			// would get locale grouping, e.g. 1000 as "1,000".
			ColorCodeAsString = format.format(new Object[] {colorOrMonoPrint +""});
		}
    }
    /**
     * @return Returns the jobId.
     */
    public int getJobId()
    {
        return jobId;
    }
    /**
     * @param jobId The jobId to set.
     */
    public void setJobId(int jobId)
    {
        this.jobId = jobId;
    }
    /**
     * @return Returns the compId.
     */
    public String getCompId()
    {
        return compId;
    }
    /**
     * @param compId The compId to set.
     */
    public void setCompId(String compId)
    {
        this.compId = compId;
    }
    /**
     * @return Returns the filesize.
     */
    public int getFilesize()
    {
        return fileSize;
    }
    /**
     * @param filesize The filesize to set.
     */
    public void setFileSize(int filesize)
    {
        this.fileSize = filesize;
    }
    /**
     * @return Returns the dataLowerSize.
     */
    public int getDataLowerSize()
    {
        return dataLowerSize;
    }
    /**
     * @param dataLowerSize The dataLowerSize to set.
     */
    public void setDataLowerSize(int dataLowerSize)
    {
        this.dataLowerSize = dataLowerSize;
    }
    /**
     * @return Returns the dataUpperSize.
     */
    public int getDataUpperSize()
    {
        return dataUpperSize;
    }
    /**
     * @param dataUpperSize The dataUpperSize to set.
     */
    public void setDataUpperSize(int dataUpperSize)
    {
        this.dataUpperSize = dataUpperSize;
    }
    /**
     * @return Returns the destinationAddress.
     */
    public String getDestinationAddress()
    {
        return destinationAddress;
    }
    /**
     * @param destinationAddress The destinationAddress to set.
     */
    public void setDestinationAddress(String destinationAddress)
    {
        this.destinationAddress = destinationAddress;
    }
    /**
     * @return Returns the destinationName.
     */
    public String getDestinationName()
    {
        return destinationName;
    }
    /**
     * @param destinationName The destinationName to set.
     */
    public void setDestinationName(String destinationName)
    {
        this.destinationName = destinationName;
    }
    /**
     * @return Returns the endCode.
     */
    public int getEndCode()
    {
        return endCode;
    }
    /**
     * @param endCode The endCode to set.
     */
    public void setEndCode(int endCode)
    {
        this.endCode = endCode;
    }
    
  
    /**
     * @return Returns the fileCount.
     */
    public int getFileCount()
    {
        return fileCount;
    }
    /**
     * @param fileCount The fileCount to set.
     */
    public void setFileCount(int fileCount)
    {
        this.fileCount = fileCount;
    }
    /**
     * @return Returns the fileFormat.
     */
    public String getFileFormat()
    {
        return fileFormat;
    }
    /**
     * @param fileFormat The fileFormat to set.
     */
    public void setFileFormat(String fileFormat)
    {
        this.fileFormat = fileFormat;
    }
    /**
     * @return Returns the fileName.
     */
    public String getFileName()
    {
        return fileName;
    }
    /**
     * @param fileName The fileName to set.
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    /**
     * @return Returns the ipAddress.
     */
    public String getIpAddress()
    {
        return ipAddress;
    }
    /**
     * @param ipAddress The ipAddress to set.
     */
    public void setIpAddress(String ipAddress)
    {
        this.ipAddress = ipAddress;
    }
    /**
     * @return Returns the logType.
     */
    public int getLogType()
    {
        return logType;
    }
    /**
     * @param logType The logType to set.
     */
    public void setLogType(int logType)
    {
        this.logType = logType;
        try {
			// Same lookup and fallback as the colour code, with keys under "report.ScanLogType.".
			LogTypeAsString = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN,"report.ScanLogType."+this.logType);
		} catch (MissingResourceException ex) {
			MessageFormat format = new MessageFormat(EpsonnetAppUtil.getResourceString( EpsonnetAppConstants.RP_RES,"report.key.unknown"));
			LogTypeAsString = format.format(new Object[] {logType +""});
		}
    }
    /**
     * @return Returns the macAddress.
     */
    public String getMacAddress()
    {
        return macAddress;
    }
    /**
     * @param macAddress The macAddress to set.
     */
    public void setMacAddress(String macAddress)
    {
        this.macAddress = macAddress;
    }
    /**
     * @return Returns the mailSubject.
     */
    public String getMailSubject()
    {
        return mailSubject;
    }
    /**
     * @param mailSubject The mailSubject to set.
     */
    public void setMailSubject(String mailSubject)
    {
        this.mailSubject = mailSubject;
    }
    /**
     * @return Returns the modelName.
     */
    public String getModelName()
    {
        return modelName;
    }
    /**
     * @param modelName The modelName to set.
     */
    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }
    
    /**
     * @return Returns the paperH_Size.
     */
    public int getPaperH_Size()
    {
        return paperH_Size;
    }
    /**
     * @param paperH_Size The paperH_Size to set.
     */
    public void setPaperH_Size(int paperH_Size)
    {
        this.paperH_Size = paperH_Size;
    }
    /**
     * @return Returns the paperSize.
     */
    public String getPaperSize()
    {
        return paperSize;
    }
    /**
     * @param paperSize The paperSize to set.
     */
    public void setPaperSize(String paperSize)
    {
        this.paperSize = paperSize;
    }
    /**
     * @return Returns the paperV_Size.
     */
    public int getPaperV_Size()
    {
        return paperV_Size;
    }
    /**
     * @param paperV_Size The paperV_Size to set.
     */
    public void setPaperV_Size(int paperV_Size)
    {
        this.paperV_Size = paperV_Size;
    }
    /**
     * @return Returns the partitionNumber.
     */
    public int getPartitionNumber()
    {
        return partitionNumber;
    }
    /**
     * @param partitionNumber The partitionNumber to set.
     */
    public void setPartitionNumber(int partitionNumber)
    {
        this.partitionNumber = partitionNumber;
    }
    /**
     * @return Returns the resolution.
     */
    public short getResolution()
    {
        return resolution;
    }
    /**
     * @param resolution The resolution to set.
     */
    public void setResolution(short resolution)
    {
        this.resolution = resolution;
    }
    /**
     * @return Returns the result.
     */
    public String getResult()
    {
        return result;
    }
    /**
     * @param result The result to set.
     */
    public void setResult(String result)
    {
        this.result = result;
    }
    /**
     * @return Returns the scanedPageQuantity.
     */
    public int getScanedPageQuantity()
    {
        return scanedPageQuantity;
    }
    /**
     * @param scanedPageQuantity The scanedPageQuantity to set.
     */
    public void setScanedPageQuantity(int scanedPageQuantity)
    {
        this.scanedPageQuantity = scanedPageQuantity;
    }
    /**
     * @return Returns the scanerName.
     */
    public String getScanerName()
    {
        return scanerName;
    }
    /**
     * @param scanerName The scanerName to set.
     */
    public void setScanerName(String scanerName)
    {
        this.scanerName = scanerName;
    }
    /**
     * @return Returns the scanUsageEndDate.
     */
    public String getScanUsageEndDate()
    {
        return scanUsageEndDate;
    }
    /**
     * @param scanUsageEndDate The scanUsageEndDate to set.
     */
    public void setScanUsageEndDate(String scanUsageEndDate)
    {            
        // The date is formatted once on the way in. The getter and both exports return the stored
        // formatted text. Writing the public field directly skips the formatting.
        this.scanUsageEndDate = ReportUtil.getFormatedDateforLogs(scanUsageEndDate);
    }
    /**
     * @return Returns the scanUsageStartDate.
     */
    public String getScanUsageStartDate()
    {
        return scanUsageStartDate;
    }
    /**
     * @param scanUsageStartDate The scanUsageStartDate to set.
     */
    public void setScanUsageStartDate(String scanUsageStartDate)
    {
        this.scanUsageStartDate = ReportUtil.getFormatedDateforLogs(scanUsageStartDate);
    }
    /**
     * @return Returns the scanUserName.
     */
    public String getScanUserName()
    {
        return scanUserName;
    }
    /**
     * @param scanUserName The scanUserName to set.
     */
    public void setScanUserName(String scanUserName)
    {
        this.scanUserName = scanUserName;
    }
    /**
     * @return Returns the senderMailId.
     */
    public String getSenderMailId()
    {
        return senderMailId;
    }
    /**
     * @param senderMailId The senderMailId to set.
     */
    public void setSenderMailId(String senderMailId)
    {
        this.senderMailId = senderMailId;
    }
    /**
     * @return Returns the serialNumber.
     */
    public String getSerialNumber()
    {
        return serialNumber;
    }
    /**
     * @param serialNumber The serialNumber to set.
     */
    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }
    /**
     * @return Returns the userAcName.
     */
    public String getUserAcName()
    {
        return userAcName;
    }
    /**
     * @param userAcName The userAcName to set.
     */
    public void setUserAcName(String userAcName)
    {
        this.userAcName = userAcName;
    }
        
    public String get(String column)
    {        
        // getField resolves against the runtime class and finds only public fields, inherited ones
        // included.
        Class thisClass = this.getClass();        
        try{
            // Surrounding spaces in the column name are dropped. The match is case-sensitive and
            // uses field names, e.g. "scanerName" or "ColorCodeAsString", not the XML tag names.
            // Primitive fields come back boxed, so jobId 42 returns "42".
            Field field = thisClass.getField(column.trim());
            // A field holding null makes toString throw NullPointerException, which neither catch
            // handles.
            return field.get(this).toString();                     
        }catch(NoSuchFieldException nsfEx){
            // An unknown column is logged and yields null, so callers must handle null.
            logger.error("Column '" + column + "' does not exist in ScanLog");
        }catch(IllegalAccessException iaEx){
            // The stack trace goes to standard error rather than the logger, and the method falls
            // through to return null.
            iaEx.printStackTrace();
        }
        
        return null; 
    }
    
    /* (non-Javadoc)
     * @see com.epson.epsonnet.webapp.reports.IReportBean#toCSVString()
     */
    public String toCSVString()
    {
        
        // The StringBuffer constructor does not accept null, so setLogType must have run before
        // this. Later fields that are unset print as "null", since append writes that text.
        StringBuffer data = new StringBuffer(LogTypeAsString);        
        // There are 29 columns in fixed order, joined by commas. Values are written as they are,
        // with no quoting, and the record ends with CRLF. The raw logType, colorOrMonoPrint,
        // dataUpperSize and dataLowerSize are not written; only the two labels are.
        data.append(",").append(compId)
        .append(",").append(jobId).append(",").append(scanerName)
        .append(",").append(ipAddress).append(",").append(macAddress)
        .append(",").append(modelName).append(",").append(serialNumber)
        .append(",").append(getScanUserName()).append(",").append(userAcName)
        .append(",").append(getScanUsageStartDate()).append(",").append(getScanUsageEndDate())
        .append(",").append(scanedPageQuantity).append(",").append(ColorCodeAsString)
        .append(",").append(resolution).append(",").append(fileSize)  
        .append(",").append(paperSize).append(",").append(paperH_Size)
        .append(",").append(paperV_Size).append(",").append(fileCount)
        .append(",").append(fileName).append(",").append(fileFormat)
        .append(",").append(partitionNumber).append(",").append(senderMailId)
        .append(",").append(destinationAddress).append(",").append(destinationName)
        .append(",").append(mailSubject).append(",").append(endCode)
        .append(",").append(result).append("\r\n");
        
        return data.toString();
    }
    
    /*
     * (non-Javadoc)
     * @see com.epson.epsonnet.webapp.reports.IReportBean#toPDFTableString()
     */
    public String[] toPDFTableString()
    {
    	// This record supplies no PDF table rows; callers receive null.
    	return null; 
    }

    /*
     * (non-Javadoc)
     * @see com.epson.epsonnet.webapp.reports.IReportBean#toPDFGraphString()
     */
    public String[] toPDFGraphString() 
    {
        // This record supplies no PDF graph data either; null is returned.
        return null;         
    }

    
    
    /* (non-Javadoc)
     * @see com.epson.epsonnet.webapp.reports.IReportBean#toXMLString()
     */
    public String toXMLString()
    {
        // One LogRecord element, with each child on its own line ending in "\n" rather than CRLF,
        // in the same order as the CSV columns. Values go through PrintInfoLog.escapeXml, and unset ones
        // appear as the text "null". Unlike toCSVString, a null LogTypeAsString does
        // not throw here. Tag names do not all follow field names, e.g. PageH_Size holds
        // paperH_Size.
        StringBuffer data = new StringBuffer();        
        data.append("<LogRecord>").
        append("<LogType>").append(PrintInfoLog.escapeXml(LogTypeAsString)).append("</LogType>")
        .append("\n")
        .append("<CompId>").append(PrintInfoLog.escapeXml(compId)).append("</CompId>")
        .append("\n")
        .append("<JobId>").append(PrintInfoLog.escapeXml(jobId)).append("</JobId>")
        .append("\n")
        .append("<ScannerName>").append(PrintInfoLog.escapeXml(scanerName)).append("</ScannerName>")
        .append("\n")
        .append("<IpAddress>").append(PrintInfoLog.escapeXml(ipAddress)).append("</IpAddress>")
        .append("\n")
        .append("<MacAddress>").append(PrintInfoLog.escapeXml(macAddress)).append("</MacAddress>")
        .append("\n")
        .append("<ModelName>").append(PrintInfoLog.escapeXml(modelName)).append("</ModelName>")
        .append("\n")
        .append("<SerialNumber>").append(PrintInfoLog.escapeXml(serialNumber)).append("</SerialNumber>")
        .append("\n")
        .append("<ScannerUserName>").append(PrintInfoLog.escapeXml(scanUserName)).append("</ScannerUserName>")
        .append("\n")
        .append("<UserAccountName>").append(PrintInfoLog.escapeXml(userAcName)).append("</UserAccountName>")
        .append("\n")
        .append("<ScannerUsageStartDate>").append(PrintInfoLog.escapeXml(getScanUsageStartDate())).append("</ScannerUsageStartDate>")
        .append("\n")
        .append("<ScanUsageEndDate>").append(PrintInfoLog.escapeXml(getScanUsageEndDate())).append("</ScanUsageEndDate>")
        .append("\n")
        .append("<ScanedPageQuantity>").append(PrintInfoLog.escapeXml(scanedPageQuantity)).append("</ScanedPageQuantity>")
        .append("\n")
        .append("<ColorCode>").append(PrintInfoLog.escapeXml(ColorCodeAsString)).append("</ColorCode>")
        .append("\n")
        .append("<Resolution>").append(PrintInfoLog.escapeXml(resolution)).append("</Resolution>")
        .append("\n")
        .append("<FileSize>").append(PrintInfoLog.escapeXml(fileSize)).append("</FileSize>")
        .append("\n")
        .append("<PaperSize>").append(PrintInfoLog.escapeXml(paperSize)).append("</PaperSize>")
        .append("\n")
        .append("<PageH_Size>").append(PrintInfoLog.escapeXml(paperH_Size)).append("</PageH_Size>")
        .append("\n")
        .append("<PageV_Size>").append(PrintInfoLog.escapeXml(paperV_Size)).append("</PageV_Size>")
        .append("\n")
        .append("<FileCount>").append(PrintInfoLog.escapeXml(fileCount)).append("</FileCount>")
        .append("\n")
        .append("<FileName>").append(PrintInfoLog.escapeXml(fileName)).append("</FileName>")
        .append("\n")
        .append("<FileFormat>").append(PrintInfoLog.escapeXml(fileFormat)).append("</FileFormat>")
        .append("\n")
        .append("<PartitionNumber>").append(PrintInfoLog.escapeXml(partitionNumber)).append("</PartitionNumber>")
        .append("\n")
        .append("<SenderMailId>").append(PrintInfoLog.escapeXml(senderMailId)).append("</SenderMailId>")
        .append("\n")
        .append("<DestinationAddress>").append(PrintInfoLog.escapeXml(destinationAddress)).append("</DestinationAddress>")
        .append("\n")
        .append("<DestinationName>").append(PrintInfoLog.escapeXml(destinationName)).append("</DestinationName>")
        .append("\n")
        .append("<MailSubject>").append(PrintInfoLog.escapeXml(mailSubject)).append("</MailSubject>")
        .append("\n")
        .append("<EndCode>").append(PrintInfoLog.escapeXml(endCode)).append("</EndCode>")
        .append("\n")
        .append("<Result>").append(PrintInfoLog.escapeXml(result)).append("</Result>")
        .append("\n")
        .append("</LogRecord>")
        .append("\n");
        return data.toString();
    }
}
