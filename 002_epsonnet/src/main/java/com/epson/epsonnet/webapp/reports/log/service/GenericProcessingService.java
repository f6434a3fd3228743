/*
 * Builds a periodic log export file and mails it. execute loads the settings for the type given to
 * the constructor into ppInfo. prepareLogFile then computes the reporting window into fromCal and
 * toCal, asks the subclass for records through getLogs, and writes them as CSV or XML into the
 * configured output file. When a file comes back and mail transmission is enabled, sendLogFile
 * mails it to the configured To and CC addresses, optionally as an attachment, and may then delete
 * it. Subclasses supply the records and the XML header and footer from fromCal and toCal, which
 * are only set once preparePeriod has run inside the same execute call.
 */
package com.epson.epsonnet.webapp.reports.log.service;

import com.epson.epsonnet.commoncore.EmailNotifier;
import com.epson.epsonnet.commoncore.IEvent;
import com.epson.epsonnet.commoncore.IEventHandler;
import com.epson.epsonnet.commoncore.NotificationConstant;
import com.epson.epsonnet.commoncore.NotificationException;
import com.epson.epsonnet.commoncore.NotificationFactory;
import com.epson.epsonnet.commoncore.NotifierData;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.mail.MailProperties;
import com.epson.epsonnet.mail.MailSettings;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.IReportBean;
import com.epson.epsonnet.webapp.reports.PeriodicProcessingManager;
import com.epson.epsonnet.webapp.reports.ReportUtil;
import com.epson.epsonnet.webapp.reports.log.beans.PeriodicProcessingBean;
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.activation.FileDataSource;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.log4j.Logger;

/**
 * The periodic processing service attached to scheduler
 * class is responsible for carrying out retrieving logs in an interval and
 * finally send it to users via email.  
 */

public abstract class GenericProcessingService implements IEventHandler {

	/**
	 * Settings for this service's type, reloaded at the start of each execute; the other methods
	 * read it without a null check, so they depend on execute having set it first.
	 */
	protected PeriodicProcessingBean ppInfo;
	/**
	 * Report type passed in by the subclass; it selects which settings are loaded, the mail body
	 * key, and for CSV which column header is written.
	 */
	private int type_;
	private Logger logger = Logger.getLogger(GenericProcessingService.class);
	/**
	 * Start of the reporting window, set by preparePeriod and read by subclasses when querying
	 * logs and building the XML header.
	 */
	protected Calendar fromCal;
	
	/**
	 * End of the reporting window, one millisecond before the configured output hour of the
	 * current day.
	 */
	protected Calendar toCal;
	
	
	/**
	 * Japanese medium date-time format that subclasses use for the period dates in the XML header.
	 */
	protected DateFormat format;

	    /**
	     * This saves common code for all services
	     * @param type
	     */
	    public GenericProcessingService(int type) {
	    	logger.info("Inside GenericProcessingService ");
			type_ = type;
			format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM,Locale.JAPAN);
		}
		/* (非 Javadoc)
		 * @see com.epson.epsonnet.commoncore.IEventHandler#execute(com.epson.epsonnet.commoncore.IEvent)
		 */
		public void execute(IEvent event){
	    	logger.info("Preparing Log file to send of type "+type_+" @"+new Date());
	    	// Settings must be loaded before prepareLogFile, which needs ppInfo for the period,
	    	// file name and format; if loading fails nothing is written or sent.
	    	try{
	    		PeriodicProcessingManager ppm = new PeriodicProcessingManager();
	    		ppInfo = ppm.getPeriodicSettings(type_);
	    	}
	    	catch(EpsonnetAppException ex){
	    		logger.error("Error occrred while obtaining Periodic Processing Information of type :"+type_);
	    		return;    		
	    	}
	    	// A file is returned even when there are no records, because prepareLogFile writes an
	    	// empty list, so a header-only file can still be mailed; null comes back only after an
	    	// IOException.
	    	File file = prepareLogFile();
	    		if(file != null && ppInfo.getMailTransmissionStatus() == 1){
	    			this.sendLogFile(file);
	    		}	    		
	    	else{
	    		  	logger.info("There are no logs. So mail is not sent");	    	    		
	    	}
	    		
	    	
	    }
	    
	    /*
	     * @see com.epson.epsonnet.commoncore.IEventHandler#clone()
	     */
	    @Override
	    public Object clone() throws CloneNotSupportedException {
			// Cloning is refused in every case.
			throw new CloneNotSupportedException();
	    }
	    
	    /**
	     * Path is the trimmed output folder, a slash, a file name looked up in the report resource
	     * bundle by ppInfo's file type, and the extension; a folder of "logs " with format 1 gives
	     * "logs/" plus the name plus ".csv".
	     */
	    public String getOutputFileName(){
	    	String filename = null;
	    	if(ppInfo.getFileType() == EpsonnetReportConstants.PERIODIC_FAILUREINFO_FILETYPE){
	    		filename = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.errorLog.filename");
	    	}
	    	else if(ppInfo.getFileType() == EpsonnetReportConstants.PERIODIC_CONSUMABLEINFO_FILETYPE){
	    		filename = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.consumableLog.filename");
	    		
	    	}
	    	if(ppInfo.getFileType() == EpsonnetReportConstants.PERIODIC_PRINTINFO_FILETYPE){
	    		filename = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printLog.filename");
	    	}
	    	else if(ppInfo.getFileType() == EpsonnetReportConstants.PERIODIC_SCANINFO_FILETYPE){
	    		filename = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.scanLog.filename");
	    	}
	    	
	    	logger.info("Output Folder path is "+ppInfo.getOutputFolder().trim() + "/"+filename+getExtension());
	    	    	
	    	return ppInfo.getOutputFolder().trim() + "/"+filename+getExtension();
	    }
	    
	    private String getExtension(){
	    	// Any output format other than 1 yields .xml, whereas prepareLogFile writes the XML
	    	// header and footer only when the format is exactly 2.
	    	if(ppInfo.getOutputFormat()==1){
	    		return ".csv";
	    	}
	    	else {
	    		return ".xml";
	    	}	    	
	    }
	    
	    /**
	     * Subclasses fetch the records between fromCal and toCal; a null or empty result makes
	     * prepareLogFile write a file with no records.
	     */
	    public abstract PaginatedList getLogs();
	    
	    private void preparePeriod(){
	    	new PeriodicProcessingManager();
			fromCal = Calendar.getInstance();	    
			// fromCal moves back by the configured number of days, by seven days, or to the date
			// from getPrevMonth; an unmatched interval type leaves it on today's date.
			switch(ppInfo.getIntervalType()){
			case EpsonnetReportConstants.PERIODIC_LOG_INTERVAL:
				logger.info("Inside day job");
				fromCal.add(Calendar.DATE,(-1)*ppInfo.getInterval());
				break;
			case EpsonnetReportConstants.PERIODIC_LOG_WEEKLY_ONCE:
				logger.info("Inside week job");
				fromCal.add(Calendar.DATE,-7);
				break;
			case EpsonnetReportConstants.PERIODIC_LOG_MONTHLY_ONCE:
				logger.info("Inside month job");				
				fromCal = getPrevMonth();
				
				break;
			}
			toCal = Calendar.getInstance();
			// Both ends are pinned to the output hour: from is that hour at :00:00.000 on the
			// start date, to is one hour earlier at :59:59.999 today. With interval 3, output time
			// 9 and a run on the 10th, the window is the 7th 09:00:00.000 to the 10th
			// 08:59:59.999.
			fromCal.set(fromCal.get(Calendar.YEAR),fromCal.get(Calendar.MONTH),fromCal.get(Calendar.DATE),ppInfo.getOutputTime(),0,0);
			fromCal.set(Calendar.MILLISECOND,0);
			// With output time 0 the lenient Calendar rolls hour -1 back to 23:59:59.999 of the
			// previous day.
			toCal.set(toCal.get(Calendar.YEAR),toCal.get(Calendar.MONTH),toCal.get(Calendar.DATE),ppInfo.getOutputTime()-1,59,59);
			toCal.set(Calendar.MILLISECOND,999);
		     
	    }
	    
	    
	    public File prepareLogFile(){	    	 	    	
	    	// The period must be computed first because subclasses query and build headers from
	    	// fromCal and toCal.
	    	preparePeriod();
	    	File file = null;	    	
	    	RandomAccessFile logWriter = null;
			try{					
				
				PaginatedList logs = getLogs();
				if(logs != null && logs.size() > 0){
					logger.info("There are " +logs.size() + " records in log.");					
				}
				else{
					logger.info("There are no logs.");
					// A new empty list replaces a null or empty result, so headers and the XML
					// footer are still written and outputLogFile needs no null check.
					logs = new PaginatedArrayList(5000);
				}
				String fileName = getOutputFileName();
				file = new File(fileName);
				
				// Output method 1 overwrites: the old file is removed and recreated empty; any
				// other method keeps it and appends after its current end.
				if(ppInfo.getOutputMethod() == 1){
					boolean delFlag = file.delete();
					logger.info("For overwrite file deleted "+ delFlag);
					if(!file.exists()){
						logger.debug("File got deleted and into creation of the new file");
						file.createNewFile();
					}					 
				}
				 	
			    logWriter = new RandomAccessFile(file,"rw");
				// Starting at the end makes writes append; the file.length() == 0 tests below are
				// how a fresh or overwritten file is recognised as needing a header.
				logWriter.seek(file.length());
				String info = null;
				// The CSV column header goes only into an empty file, in MS932, with its columns
				// chosen by mapping type_ to the matching log file type; an unmapped type leaves
				// 0.
				if(ppInfo.getOutputFormat()==1 && file.length() == 0){
					logger.info("Inside the method to create column headers for csv file ");
					int logFileType = 0;
					if(type_ == EpsonnetReportConstants.PERIODIC_FAILUREINFO_FILETYPE){
						logFileType = EpsonnetReportConstants.ERRORLOG_FILETYPE;
					}
					if(type_ == EpsonnetReportConstants.PERIODIC_CONSUMABLEINFO_FILETYPE){
						logFileType = EpsonnetReportConstants.CONSUMABLELOG_FILETYPE;
					}
					if(type_ == EpsonnetReportConstants.PERIODIC_PRINTINFO_FILETYPE){
						logFileType = EpsonnetReportConstants.PRINTLOG_FILETYPE;
					}
					if(type_ == EpsonnetReportConstants.PERIODIC_SCANINFO_FILETYPE){
						logFileType = EpsonnetReportConstants.SCANLOG_FILETYPE;
					}
										
					info = ReportUtil.getCSVTableHeader1(logFileType);
	    			logWriter.write(info.getBytes("MS932"));
						
				}
				// Only an empty XML file gets the marker bytes and the subclass header, so
				// appending runs do not repeat them.
				if(ppInfo.getOutputFormat()==2 && file.length() == 0 ){
					  //write the byte order marker character to the beginning of the file
					byte[] byteOrderMark = new byte[3];
					byteOrderMark[0] = byteOrderMark[0] |= 0xEF;
					byteOrderMark[1] = byteOrderMark[1] |= 0xBB;
					byteOrderMark[2] = byteOrderMark[2] |= 0xBF;
    				logWriter.write(byteOrderMark);					
					logWriter.write(getXMLHeader().getBytes());
				}
				else if(ppInfo.getOutputFormat()==2 && file.length() > 0){
					//In append mode, check whether the file ends with the
					//30 byte closing tags </LogRecords></PeriodicReport>
					logWriter.seek(file.length()-30);

					byte[] buf = new byte[30];
					// Reading the last 30 bytes leaves the pointer at the end of the file.
					logWriter.read(buf);
					String endTags = new String(buf);
					
					// On a match the pointer goes back 30 bytes so new records overwrite the old
					// closing tags and the footer written afterwards closes the file again;
					// without a match writing continues after the existing content.
					if(endTags.equals("</LogRecords></PeriodicReport>")){
						logger.info("END TAG MATCHED");
						//rollback and eliminate the end tags								
						logWriter.seek(file.length()-30);
						logger.info("FilePointer is at "+logWriter.getFilePointer());						 														
					}

				}				
				 
				outputLogFile(logs,logWriter);
				// The footer is written on every XML run, so each finished file, fresh or
				// appended, ends with the 30-byte closing tags the next append looks for.
				if(ppInfo.getOutputFormat()==2){
					logWriter.write(getXMLFooter().getBytes());
				}
				
				
				
			}
			catch(IOException ioEx){
				// After a logged IOException null is returned, so execute does not mail a
				// partly written file.
				logger.error("Error in log file preparation"+ioEx.getMessage());
				file = null;
			}
			
			finally{
				try{
					
					// Closing in finally releases the file handle even after an IOException; close
					// failures are only logged and do not change the returned file.
					if(logWriter != null){
						logWriter.close();
						logger.info("After file closing");
					}
				}
				catch(IOException ioEx){
					logger.error("IOException in close "+ioEx.getMessage());
				}
				catch(Exception e){
					logger.error("Exception in close"+e.getMessage());
				}			
			}
			return file;
	    }
	    
	    protected void outputLogFile(PaginatedList logs,RandomAccessFile logWriter) throws IOException, UnsupportedEncodingException {
                    
            	    	// CSV rows use MS932; XML records use the encoding named in the report
            	    	// resource bundle.
            	    	String encodeString = "MS932";
        	    	String encodeXmlString = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.char.xmlencoding");
        	    	
            	    Iterator iter;    	    	    	    
	    	    // Each pass iterates the current page; nextPage() advances and returns true until
	    	    // the last page has been written, so all pages end up in the file.
	    	    do{
	    	    	iter = logs.iterator();
	    	    
		    	    while(iter.hasNext()){
		    	    	IReportBean logBean = (IReportBean)iter.next();
		    	    	String info ;
		    	    	//For writing into corresponding file
		    	    	if(ppInfo.getOutputFormat()==1){
		    	    		info = logBean.toCSVString();
		    	    	}
		    	    	else{		    	    		  		
		    	    		// each bean escapes its own element text
		    	    		info = logBean.toXMLString();
		    	    	}
		    	    	// Beans returning null or an empty string add nothing to the file.
		    	    	if(info != null && !info.equals("")){
		    	    		if(ppInfo.getOutputFormat()==1){
		    	    			logWriter.write(info.getBytes(encodeString));    	    		
		    	    		}
		    	    		else{
		    	    			logWriter.write(info.getBytes(encodeXmlString));    	    		
		    	    			
		    	    		}
		    	    	}
		    	    }
	    	    }while(logs.nextPage());
	    	    
	    }
	    
	    /**
	     * The footer must be exactly the 30 characters prepareLogFile compares against, or
	     * appended XML files keep their old closing tags in the middle.
	     */
	    public abstract String getXMLHeader();
	    public abstract String getXMLFooter();
	    
	    
	    /**
	     * MIME type for the attachment, matching getExtension: format 1 is text/csv, anything else
	     * text/xml.
	     */
	    private String getContentType(){
	    	if(ppInfo.getOutputFormat()== 1){
	    		return "text/csv";
	    	}
	    	else{
	    		return "text/xml";
	    	}
	    }
	    
	    private void sendLogFile(File file){	    	
	    	FileDataSource fds = null;	    	
	    	
	    	try{	    		
	    		//the notifier type for EmailNotifier is specified in the NotifierData
	    		NotifierData data = new NotifierData(NotificationConstant.NOT_EMAIL);
	    		// count totals the usable To and CC addresses; with none the method returns before
	    		// sending and before any deletion.
	    		int count = 0;	    		
	    		fds  = new FileDataSource(file);
	    		MailProperties mailProp = MailProperties.getInstance();
				MailSettings mailSettings = mailProp.getMailSettings();				
				String toAddress = ppInfo.getToAddress();
				String toAddr = null;
				String ccAddr = null;
				if(toAddress != null && !toAddress.equals("")){
					// Each comma-separated token is trimmed and blank ones are skipped, so "A, ,B"
					// yields two recipients; an address that cannot be parsed throws
					// AddressException, which ends the method.
					StringTokenizer strTknToAddr = new StringTokenizer(toAddress,",");
					while(strTknToAddr.hasMoreElements()){
						toAddr = strTknToAddr.nextToken();
						logger.debug("to address in generic periodic processing "+toAddr);
						if((toAddr != null && toAddr.equals("")) || toAddr.trim().length() <= 0){
							continue;
						}
						else {						   			
				    		data.addToAddress(new InternetAddress(toAddr.trim()));
				    		count++;
						}
					}
				}				
				String ccAddress = ppInfo.getCcAddress();
				if(ccAddress != null && !ccAddress.equals("")){
					StringTokenizer strTkn = new StringTokenizer(ccAddress,",");
					while(strTkn.hasMoreElements()){
						ccAddr = strTkn.nextToken();
						logger.debug("CC address in generic periodic processing "+ccAddr);												
						if((ccAddr != null && ccAddr.equals("")) || ccAddr.trim().length() <= 0){
							continue;
						}
						else{
							data.addCcAddress(new InternetAddress(ccAddr.trim()));
							count++;
						}
					}
				}
				//Either one To address or one CC address should exist
				if(count > 0){
					//If the file attach property is set, attach the file unless it is too large
					if(ppInfo.getAttachFile() == 1){
						Long maxFileSize = Long.parseLong(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.mail.maxSizeInMB"));
						logger.info("Max file size that can be attached is "+maxFileSize);
						// Integer division rounds down, so a 5.9 MB file counts as 5 and is
						// attached with a limit of 6 but not with a limit of 5.
						long sizeInMB = file.length()/(1024l * 1024l);
						logger.info("The size of the file is "+file.length()+"&&&&&"+sizeInMB);
						if(sizeInMB < maxFileSize){
							data.addAttachment(fds,getContentType(),null);
							// The body text key is built by appending type_, so each report type
							// has its own mail text.
							data.setBody(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.mailText."+type_),mailSettings.getEncoding());
						}
						else{
				    		// Too large to attach: the body instead uses the largeAttach text with
				    		// the output folder filled into its first placeholder, and no
				    		// attachment is added.
				    		ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.reports.Reports");
				    		MessageFormat format = new MessageFormat(bundle.getString("report.mailText.largeAttach"));
				    		String[] arg = new String[1];
				    		arg[0] = ppInfo.getOutputFolder();
				    		String retVal = format.format(arg);
				    		data.setBody(retVal,mailSettings.getEncoding());

						}
					}
					//Send only the mail. no attachment
					else{
						data.setBody(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.mailText."+type_),mailSettings.getEncoding());
					}
					data.setSubject(ppInfo.getMailSubject(),mailSettings.getEncoding());
					// SMTP host, port, sender and encoding come from the global mail settings,
					// while subject and recipients come from ppInfo.
					data.setSMTPData(mailSettings.getSmtpAddress(),mailSettings.getPortNo());
					data.setFromAddress(new InternetAddress(mailSettings.getSenderAddress()));									
					
					logger.debug("before sending mail");					
					logger.debug("From address is "+mailSettings.getSenderAddress());
					logger.debug("SMTP server  "+mailSettings.getSmtpAddress());
					logger.debug("Port No  "+mailSettings.getPortNo());
					logger.debug("Mail setting Encoding "+mailSettings.getEncoding());
					// The notifier type matches the NotifierData built above.
					EmailNotifier notifier = (EmailNotifier)NotificationFactory.getNotifier(NotificationConstant.NOT_EMAIL);
					notifier.sendMessage(data);
					logger.debug("Send message successful");					

				}
				//No recipients: nothing is sent and the output file is kept
				else{
					return;
				}
			}			
			catch(NotificationException nfEx){
				nfEx.printStackTrace();
				logger.error("Error in mailing the log file"+nfEx.getMessage());
				return;
			}
			catch(AddressException addrEx){
				logger.error("Error in IP address format"+addrEx.getMessage());
				return;
			}
			catch(LMSException lmsExe){
				// An LMSException is only logged, so the method continues through finally and on
				// to the optional file deletion.
				logger.error("Error in LMS ",lmsExe);
				lmsExe.printStackTrace();
			}
			finally{
				try{
					if(fds != null){
					   fds.getInputStream().close();
					   logger.debug("Filedatasource closed");
					}
				}
				catch(IOException ioEx){
					logger.error("Cannot close FileDataSource ",ioEx);
				}
			}
			// This does not run when the send fails with a notification or address error, so
			// an undelivered file is kept.
			if(ppInfo.getDeleteOutputFile() == 1){
	    		logger.debug("before file deletion ");
	    		boolean flag = false;
	    		if(file.exists()){ 
	    		    logger.debug("File is already existing");
	    			flag = file.delete();	    			
	    			int counter = 0;
	    			logger.info(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.delfile.retry_counter"));
	    			// A failed delete is retried up to retry_counter times, sleeping wait_counter
	    			// milliseconds before each attempt; with 3 and 500 it waits about 1.5 seconds
	    			// in total before giving up.
	    			if(!flag){
	    				int maxCounter = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.delfile.retry_counter").trim());
	    				int maxWaitCnt = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.delfile.wait_counter").trim());
	    				logger.info("The value of max counter is "+maxCounter);
	    				logger.info("The  value of max wait counter "+ maxWaitCnt);
		    			while(counter < maxCounter && !flag){
		    				try{
		    					logger.info("DELETE FILE FLAG && COUNTER"+flag+"&&"+counter);
		    					Thread.sleep(maxWaitCnt);
		    					flag = file.delete();
		    					
		    				}
		    				catch(InterruptedException inExe){
		    					logger.error("Interrupted excepion in thread");

		    				}		    				
			    			// The counter advances even after an interruption, so the loop still
			    			// ends after maxCounter attempts.
			    			counter++;
		    			}
		    			
	    			}
	    			logger.debug("after file deletion successful :"+flag);		
	    		}
	    		
	    	}
			
	    }
	    /**
	     * method for obtaining Previous month periodic job using current date and fix date 
	     */	    
	    public Calendar getPrevMonth(){
	    	logger.info("Inside GetPrevMonth For periodic logs");
	    	Calendar fromCal = Calendar.getInstance();
			logger.info("Current date "+ fromCal.getTime());
			// Used only to test whether the shifted year is a leap year.
			GregorianCalendar greg=new GregorianCalendar();
			int setDay=ppInfo.getMonthDay();
			logger.debug("SetDay is"+setDay);
			// Month lengths indexed by Calendar.MONTH, with February at 28; leap years are handled
			// separately.
			int[] days={31,28,31,30,31,30,31,31,30,31,30,31};
			int today=fromCal.get(Calendar.DAY_OF_MONTH);
			int month=fromCal.get(Calendar.MONTH);
			logger.debug("Month "+month);
			// Going back one month keeps today's day number, clamped by Calendar to the month's
			// length, so the 31st of March becomes the last day of February.
			fromCal.add(Calendar.MONTH,-1);
			//if it is leap year and previous month is february
			if(greg.isLeapYear(fromCal.get(Calendar.YEAR)) && fromCal.get(Calendar.MONTH)== 1){
				if(today<setDay && setDay<=29){
					fromCal.set(Calendar.DAY_OF_MONTH,setDay);
				}
			}
			else if(today<setDay && setDay<=days[fromCal.get(Calendar.MONTH)]){
				fromCal.set(Calendar.DAY_OF_MONTH,setDay);
			}
			logger.info("fromcal in getPrevMonth"+fromCal.getTime());
			return fromCal;
	    }
}
