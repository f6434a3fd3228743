/*
 * Holds one print-log record for reports and turns it into CSV, XML or single column values.
 * Setters for coded fields such as paper size, colour, duplex, collate, orientation and printing
 * system also store a readable label in the matching ...AsString field, looked up through
 * ReportUtil or the report resource bundle. Those labels are therefore current only after the
 * setter has run. The user and device group columns are not kept from input: getUserGroup and
 * getDeviceGroup recompute them on every call, including calls from get, toCSVString and
 * toXMLString. get reads any public field by name through reflection.
 */
package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.IReportBean;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.List;
import java.util.ListIterator;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

public class PrintInfoLog implements IReportBean {
    private static final Logger logger = Logger.getLogger(PrintInfoLog.class);

    public PrintInfoLog (){
    }
    public long actualPaperH_Size;
	public long getActualPaperH_Size() {
		return actualPaperH_Size;
	}
	public void setActualPaperH_Size(long actualPaperH_Size) {
		this.actualPaperH_Size = actualPaperH_Size;
	}
    
    public int actualPaperSize;
    public int getActualPaperSize() {
        return actualPaperSize;
    }
    public void setActualPaperSize(int actualPaperSize) {
        this.actualPaperSize = actualPaperSize;
        // The int code is turned into its decimal text for the lookup, so code 9 is looked up as
        // "9". The label is refreshed here each time the code changes.
        ActualPaperSizeAsString = ReportUtil.getPaperSize(new Integer(
                this.actualPaperSize).toString());
    }
    
    public long actualPaperV_Size;
	public long getActualPaperV_Size() {
		return actualPaperV_Size;
	}
	public void setActualPaperV_Size(long actualPaperV_Size) {
		this.actualPaperV_Size = actualPaperV_Size;
	}
    
    public int actualPrintedSheetNo;
    public int getActualPrintedSheetNo() {
        return actualPrintedSheetNo;
    }
    public void setActualPrintedSheetNo(int actualPrintedSheetNo) {
        this.actualPrintedSheetNo = actualPrintedSheetNo;
    }
    
    /**
     * Like most string setters below, this one ignores null, so the field keeps its last value,
     * which starts as an empty string.
     */
    public String clientComputerName = "";
    public String getClientComputerName() {
        return clientComputerName;
    }
    public void setClientComputerName(String clientComputerName) {
        if(clientComputerName != null) {
            this.clientComputerName = clientComputerName;
        }
    }
    
    public int collatePrinting;
    public int getCollatePrinting() {
        return collatePrinting;
    }
    public void setCollatePrinting(int collatePrinting) {
        this.collatePrinting = collatePrinting;
        // The label key is "report.CollateCode." plus the code, for example
        // "report.CollateCode.1". If no such key exists, the "-1" entry is used as a MessageFormat
        // pattern with the raw code as argument {0}, so an unknown code 7 is still shown with the
        // number 7 in it.
        try{
            CollatePrintAsString = EpsonnetAppUtil.getResourceString(
                    EpsonnetAppConstants.RP_RES_REPGEN, "report.CollateCode." + collatePrinting);
        }
        catch(MissingResourceException ex) {
            MessageFormat format = new MessageFormat(EpsonnetAppUtil.
                          getResourceString(EpsonnetAppConstants.RP_RES_REPGEN,
                          "report.CollateCode.-1"));
            CollatePrintAsString = format.format(new Object[]{"" + collatePrinting});
        }
    }

    
    public int colorOrMonoPrint;
    public int getColorOrMonoPrint() {
        return colorOrMonoPrint;
    }
    public void setColorOrMonoPrint(int colorOrMonoPrint) {
        this.colorOrMonoPrint = colorOrMonoPrint;
        // The display label is recomputed whenever the code is set.
        this.ColorOrMonoAsString = ReportUtil.getColorType(this.colorOrMonoPrint);
    }
  
    public String dataType = "";
    public String getDataType() {
        return dataType;
    }
    public void setDataType(String dataType) {
        if(dataType != null) {
            this.dataType = dataType;
        }
    }
    
    public String deviceGroup = "";
    public String getDeviceGroup() {
        // Rebuilds the value on every call by joining the group names for portName with commas,
        // for example ["Floor1", "Sales"] becomes "Floor1,Sales". An empty list stores an empty
        // string. If the lookup throws, the error is logged and the previously stored value is
        // returned unchanged.
        StringBuffer groupName = new StringBuffer();
        try {
            List deviceGroups = EpsonnetAppUtil.getDeviceGroup(portName);
            ListIterator iterator = deviceGroups.listIterator();
            while(iterator.hasNext()) {
                groupName.append((String)iterator.next());
                if(iterator.hasNext()) {
                    groupName.append(",");
                }
            }
            setDeviceGroup(groupName.toString());
        }
        catch(EpsonnetAppException e) {
            logger.error("Error occured while retrieving the group details in print log");
        }
        
        return deviceGroup;
    }
    public void setDeviceGroup(String deviceGroup) {
        if(deviceGroup != null) {
            this.deviceGroup = deviceGroup;
        }
    }
    
    public String documentName = "";
    public String getDocumentName() {
        return documentName;
    }
    public void setDocumentName(String documentName) {
        if(documentName != null) {
            this.documentName = documentName;
        }
    }
    
    public int jobId;
    public int getJobId() {
        return jobId;
    }
    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
    
    
    public String logType = "";
    public String getLogType() {
        return this.logType;
    }
    /**
     * The raw code is mapped through the resource key "report.logType." plus the code. A null code
     * or a missing key both leave an empty string rather than the raw code.
     */
    public void setLogType(String logType) {
        if(logType != null){
            try {
                this.logType = EpsonnetAppUtil.getResourceString(
                            EpsonnetAppConstants.RP_RES_REPGEN, 
                            "report.logType." + logType);
            } catch (MissingResourceException mrEx) {
           
                this.logType = "";
            }
        }
        else {
            this.logType = "";
        }
    }
    
    public String osName = "";
    public String getOsName() {
        return osName;
    }
    public void setOsName(String osName) {
        if(osName != null) {
            this.osName = osName;
        }
    }
    
    public int paperOrientation;
    public int getPaperOrientation() {
        return paperOrientation;
    }
    public void setPaperOrientation(int paperOrientation) {
        this.paperOrientation = paperOrientation;
        this.OrientationAsString = ReportUtil.getPrintOrientation(this.paperOrientation);
    }
   
    public int paperSize;
    public int getPaperSize() {
        return paperSize;
    }
    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
        this.PaperSizeAsString = ReportUtil.getPaperSize(new Integer(
                this.paperSize).toString());
    }
   
    public long paperType;	
    public long getPaperType() {
        return paperType;
    }
    public void setPaperType(long paperType) {
        this.paperType = paperType;
        this.PaperTypeAsString = ReportUtil.getPaperType(new Long(
                this.paperType).toString());
    }   

    /**
     * Unlike the other string setters, this one stores null as given. The port name is also the
     * key getDeviceGroup uses to find device groups.
     */
    public String portName = "";
	public String getPortName() {
		return portName;
	}
	public void setPortName(String portName) {
		this.portName = portName;
	}
    
    public String printerDriverName = "";
    public String getPrinterDriverName() {
        return printerDriverName;
    }
    public void setPrinterDriverName(String printerDriverName) {
        if(printerDriverName != null) {
            this.printerDriverName = printerDriverName;
        }
    }
    
    public String printApplication = "";
    public String getPrintApplication() {
        return printApplication;
    }
    public void setPrintApplication(String printApplication) {
        if(printApplication != null) {
            this.printApplication = printApplication;
        }
    }
    
    public String printCompletionTime = "";
    public String getPrintCompletionTime() {
        return printCompletionTime;
    }
    public void setPrintCompletionTime(String printCompletionTime) {
        if(printCompletionTime != null){
            // The stored value is the formatted form from ReportUtil, not the raw input, and a
            // null input keeps the previous value.
            this.printCompletionTime = ReportUtil.getFormatedDateforLogs(printCompletionTime);
        }
    }
    
    public int printedSheetNo;
    public int getPrintedSheetNo() {
        return printedSheetNo;
    }
    public void setPrintedSheetNo(int printedSheetNo) {
        this.printedSheetNo = printedSheetNo;
    }
   
    public String printerName = "";
    public String getPrinterName() {
        return printerName;
    }
    public void setPrinterName(String printerName) {
        if(printerName != null) {
            this.printerName = printerName;
        }
    }

    public String printerProcessorName = "";
    public String getPrinterProcessorName() {
        return printerProcessorName;
    }
    public void setPrinterProcessorName(String printerProcessorName) {
        if(printerProcessorName != null) {
            this.printerProcessorName = printerProcessorName;
        }
    }
    
    
    public String printerType = "";
    public String getPrinterType() {
        return printerType;
    }
    /**
     * A null code or a missing "report.printerType." key both store a single space, not an empty
     * string.
     */
    public void setPrinterType(String printerType) {
        try{
            if(printerType != null){
            	this.printerType = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN,  "report.printerType." + printerType);
            }
            else {
            	this.printerType = " ";
            }
        }
        catch(MissingResourceException ex) {
        	this.printerType = " ";
        }
    }
    
    
    public int printingSystem;
    public int getPrintingSystem() {
        return printingSystem;
    }
    public void setPrintingSystem(int printingSystem) {
        this.printingSystem = printingSystem;
        // The int is concatenated with "" to form the lookup key, and the resulting label is what
        // appears in the CSV and XML resolution column.
        this.ResoultionAsString = ReportUtil.getPrintAccuracy(printingSystem+"");
    }
    
    /**
     * This field has no initial value, and its setter has no null guard: the input always goes
     * straight to the date formatter.
     */
    public String printStartTime;
    public String getPrintStartTime() {
        return printStartTime;
    }
    public void setPrintStartTime(String printStartTime) {
            this.printStartTime = ReportUtil.getFormatedDateforLogs(printStartTime);
    }
    
    public String sheetLayout = "";
    public String getSheetLayout() {
        return sheetLayout;
    }
    public void setSheetLayout(String sheetLayout) {
        if(sheetLayout != null) {
            this.sheetLayout = sheetLayout;
        }
    }
    
    public int singleOrDuplex;
    public int getSingleOrDuplex() {
        return singleOrDuplex;
    }
    public void setSingleOrDuplex(int singleOrDuplex) {
        this.singleOrDuplex = singleOrDuplex;
        this.SingleOrDuplexAsString =ReportUtil.getPrintType(singleOrDuplex);
    }
    
    public String userGroup = "";
    /**
     * Recomputed on every call: asks the group manager for groups whose element is this userName,
     * typed as a User, and joins their names with commas. On a GroupException, error code 5133 is
     * logged at info level and any other code at error level. In both cases the previous value is
     * returned, which starts as an empty string.
     */
    public String getUserGroup() {
        GroupManager grpManager = GroupManager.getInstance();
        try {
        	List groups = grpManager.getGroupByElementId(this.userName,User.class.getName());
        	StringBuffer userGroupAsString = new StringBuffer();
        	ListIterator iterator = groups.listIterator();
        	while(iterator.hasNext()) {
        		Group group = (Group)iterator.next();
        		userGroupAsString.append(group.getName());
        		if(iterator.hasNext()) {
        			userGroupAsString.append(",");
        		}
        	}
        	setUserGroup(userGroupAsString.toString());
        }
        catch(GroupException grpEx) {
        	if(grpEx.getEpsonNetError().getErrorCode() == 5133) {
        		logger.info("User " + userName + " does not belong to any group");
        	}
        	else {
        		logger.error("Error occurred while obtaining groups.", grpEx);
        	}
        }
        return userGroup;
    }    
    public void setUserGroup(String userGroup) {
        if(userGroup != null) {
            this.userGroup = userGroup;
        }
    }
    
    /**
     * Starts as a single space, and the setter stores null as given. This value is the element id
     * that getUserGroup searches by.
     */
    public String userName = " ";
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns one column's text by public field name, for example get("jobId") gives "42" for job
     * 42. The name must match a public field exactly, including the ...AsString fields. The two
     * group columns are answered through their getters so they are recomputed rather than read
     * from the field. An unknown name is logged and yields null.
     */
    public String get(String column) {
        Class thisClass = this.getClass();
        try{
            // getField runs before the group checks, so "userGroup" and "deviceGroup" work only
            // because matching public fields exist.
            Field field = thisClass.getField(column);
            if ("userGroup".equals(column)) {
                return getUserGroup();
            }
            else if("deviceGroup".equals(column)){
                return getDeviceGroup();
            }
            else {
                return field.get(this).toString();
            }
        }
        catch(NoSuchFieldException nsfEx) {
            logger.error("Column '" + column +  "' does not exist in PrintLog");
        }
        catch(IllegalAccessException iaEx) {
            logger.error("Illegal Argument in method call" + iaEx.getMessage());
        }
        return null;
    }
    
//  ADDITIONAL FIELDS TO SHOW DATA IN REQUIRED FORMAT  
    public String ColorOrMonoAsString ="";
    /**
     * These labels are filled by the coded-value setters, and they are public so that get can
     * reach them by name.
     */
    public String SingleOrDuplexAsString="";
    public String CollatePrintAsString="";
    public String ResoultionAsString="";
    public String OrientationAsString="";
    public String PaperSizeAsString="";
    public String PaperTypeAsString="";
    public String ActualPaperSizeAsString="";
    

    /**
     * Replaces the five XML special characters with entities. String.valueOf turns a null into the
     * text "null" before escaping. ScanInfoLog and ErrorInfoBean use it too.
     */
    static String escapeXml(Object value) {
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Doubles every double quote and leaves all other characters alone, so a"b becomes a""b. It
     * adds no surrounding quotes itself.
     */
    private static String escapeCsvQuotes(Object value) {
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                out.append('"');
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * Wraps the text in quotes only when it contains a comma, a double quote, CR or LF, escaping
     * inner quotes. For example, Smith, J becomes "Smith, J", while Smith stays as it is.
     */
    private static String csvField(Object value) {
        String text = String.valueOf(value);
        if (text.indexOf(',') >= 0 || text.indexOf('"') >= 0
                || text.indexOf('\r') >= 0 || text.indexOf('\n') >= 0) {
            return "\"" + escapeCsvQuotes(text) + "\"";
        }
        return text;
    }

    /**
     * Writes one CSV row in a fixed column order ending with CRLF, so any column change must keep
     * the report header in step. documentName and both group columns are always quoted. Numbers
     * and the ...AsString labels are appended as they are. Paper size, paper type and actual paper
     * size are looked up again from their codes instead of using the stored labels. Each row
     * triggers fresh user and device group lookups.
     */
    public String toCSVString(){
        StringBuffer data = new StringBuffer(csvField(printApplication));
        data.append(",")
            .append(csvField(osName))
            .append(",")
            .append(jobId)
            .append(",")
            .append(csvField(printerName))
            .append(",")
            .append(csvField(portName))
            .append(",")
            .append("\"")
            .append(escapeCsvQuotes(documentName))
            .append("\"")
            .append(",")
            .append(csvField(userName))
            .append(",")
            .append(csvField(getPrintStartTime()))
            .append(",")
            .append(csvField(getPrintCompletionTime()))
            .append(",")
            .append(printedSheetNo)
            .append(",")
            .append(csvField(clientComputerName))
            .append(",")
            .append(csvField(printerDriverName))
            .append(",")
            .append(csvField(printerProcessorName))
            .append(",")
            .append(csvField(dataType))
            .append(",")
            .append(csvField(printerType))
            .append(",")
            .append(SingleOrDuplexAsString)
            .append(",")
            .append(ReportUtil.getPaperSize(new Integer(this.paperSize).toString()))
            .append(",")
            .append(ReportUtil.getPaperType(new Long(this.paperType).toString()))
            .append(",")
            .append(ColorOrMonoAsString)
            .append(",")
            .append(ResoultionAsString)
            .append(",")
            .append(CollatePrintAsString)
            .append(",")
            .append(OrientationAsString)
            .append(",")
            .append(csvField(sheetLayout))
            .append(",")
            .append(ReportUtil.getPaperSize(new Integer(this.actualPaperSize).toString()))
            .append(",")
            .append(actualPaperH_Size)
            .append(",")
            .append(actualPaperV_Size)
            .append(",")
            .append(actualPrintedSheetNo)
            .append(",")
            .append("\"")
            .append(escapeCsvQuotes(getUserGroup()))
            .append("\"")
            .append(",")
            .append("\"")
            .append(escapeCsvQuotes(getDeviceGroup()))
            .append("\"")
            .append(",")
            .append(csvField(logType))
            .append("\r\n");            
        return data.toString();
    }


    public String[] toPDFTableString() {
        return null;
    }

    public String[] toPDFGraphString() {
        return null;
    }
    /**
     * Builds one LogRecord element with a child per column. Free text and group values pass
     * through escapeXml, while numbers, the ...AsString labels and the paper lookups are inserted
     * as they are. As in the CSV row, groups are looked up again for each record and paper size
     * and type are recomputed from their codes.
     */
    public String toXMLString() {
        StringBuffer data = new StringBuffer("<LogRecord>")
        .append("<Application>"+escapeXml(printApplication)+"</Application>").append("\n")
        .append("<OS>"+escapeXml(osName)+"</OS>").append("\n")
        .append("<JobId>"+jobId+"</JobId>").append("\n")                        
        .append("<PrinterName>"+escapeXml(printerName)+"</PrinterName>").append("\n")
        .append("<Port>"+escapeXml(portName)+"</Port>").append("\n")
        .append("<DocumentName>"+escapeXml(documentName)+"</DocumentName>").append("\n")
        .append("<UserName>"+escapeXml(userName)+"</UserName>").append("\n")
        .append("<StartDate>"+escapeXml(getPrintStartTime())+"</StartDate>").append("\n")
        .append("<EndDate>"+escapeXml(getPrintCompletionTime())+"</EndDate>").append("\n")
        .append("<PageCount>"+printedSheetNo+"</PageCount>").append("\n")
        .append("<Computer>"+escapeXml(clientComputerName)+"</Computer>").append("\n")
        .append("<Driver>"+escapeXml(printerDriverName)+"</Driver>").append("\n")
        .append("<Processor>"+escapeXml(printerProcessorName)+"</Processor>").append("\n")
        .append("<DataType>"+escapeXml(dataType)+"</DataType>").append("\n")
        .append("<PrinterType>"+escapeXml(printerType)+"</PrinterType>").append("\n")
				.append("<SingleOrDuplex>"+SingleOrDuplexAsString+"</SingleOrDuplex>")
        .append("<PaperSize>"+ReportUtil.getPaperSize(new Integer(this.paperSize).toString())+"</PaperSize>").append("\n")
        .append("<PaperType>"+ReportUtil.getPaperType(new Long(this.paperType).toString())+"</PaperType>").append("\n")
        .append("<ColorOrMono>"+ColorOrMonoAsString+"</ColorOrMono>").append("\n")
				.append("<PrintingSystem>"+ResoultionAsString+"</PrintingSystem>").append("\n")						
        .append("<CollatePrinting>"+CollatePrintAsString+"</CollatePrinting>").append("\n")
	    	.append("<PaperOrientation>"+OrientationAsString+"</PaperOrientation>").append("\n")
        .append("<SheetLayout>"+escapeXml(sheetLayout)+"</SheetLayout>").append("\n")
	    	.append("<ActualPaperSize>"+ReportUtil.getPaperSize(new Integer(this.actualPaperSize).toString())+"</ActualPaperSize>").append("\n")															
        .append("<PageH_Size>"+actualPaperH_Size+"</PageH_Size>").append("\n")
        .append("<PageV_Size>"+actualPaperV_Size+"</PageV_Size>").append("\n")
        .append("<PageE>"+actualPrintedSheetNo+"</PageE>").append("\n")
       .append("<UserGroup>"+escapeXml(getUserGroup())+"</UserGroup>").append("\n")
	    .append("<DeviceGroup>"+escapeXml(getDeviceGroup())+"</DeviceGroup>").append("\n")
        .append("<LogType>"+escapeXml(logType)+"</LogType>").append("\n")
        .append("</LogRecord>").append("\n");
        return data.toString();
    }

}
