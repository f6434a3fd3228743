package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.PeriodicProcessingManager;
import com.epson.epsonnet.webapp.reports.standard.beans.PeriodPopulationBean;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * this java bean class holds the periodic processing operation settings.
 */
public class PeriodicProcessingBean extends PeriodPopulationBean {
	private int createAutoOutput;

	private String outputFolder;

	private int outputMethod;

	private int outputFormat;

	private int outputTime;

	private String previousExecutionTime;

	private String nextExecutionTime;

	private int mailTransmissionStatus;

	private String mailSubject;

	private String toAddress;

	private String ccAddress;

	private int deleteOutputFile;

	private int intervalType;

	private int weekday;

	private int monthDay;

	private int interval;

	private int startYear;

	private int startMonth;

	private int startDay;

	private int attachFile;

	protected int fileType;

	private int jobId;

	/**
	 * Only the setters for interval-related fields raise this to 1. Nothing in this class lowers
	 * it again.
	 */
	private int changeFlag; // 0 indicates changes have not been made, 1
							// indicates changes have been made.

	private Date changeDate;

	private static Logger logger = Logger
			.getLogger(PeriodicProcessingBean.class);

	private String periodInterval;

	private String yearAsString;

	private String intervalTypeAsString;

	private String root = "";
	
	/**
	 * The bundle is loaded for each instance at construction. A missing bundle makes getBundle
	 * throw MissingResourceException.
	 */
	ResourceBundle bundle = ResourceBundle
	.getBundle("com.epson.epsonnet.webapp.resources.reports.Reports");

	/**
	 * This is the prefix for weekday resource keys. For example, weekday 2 gives the key "week_2".
	 */
	private String WEEK = "week_";
	
	/**
	 * Constructor
	 */
	public PeriodicProcessingBean() {
		// These are the defaults for a new setting. The start date is 1 January of the current
		// year.
		this.changeFlag = EpsonnetReportConstants.INTERVAL_CHANGEFLAG_OFF;
		this.createAutoOutput = EpsonnetReportConstants.NOT_CREATEOUTPUT_AUTO;
		this.attachFile = 2;
		this.startDay = 1;
		this.startMonth = 1;
		this.monthDay = 1;
		this.weekday = 2;
		this.intervalType = EpsonnetReportConstants.PERIODIC_LOG_WEEKLY_ONCE;
		this.deleteOutputFile = 2;
		this.mailTransmissionStatus = 2;
		this.outputTime = 3;
		this.outputFormat = 1;
		this.outputMethod = 2;
		Calendar fromDate = Calendar.getInstance();
		this.startYear = fromDate.get(Calendar.YEAR);
		// Uses the same drop-down source as PeriodicLogBean. Index 0, 1 and 2 are years, months
		// and days.
		List[] dateList = EpsonnetAppUtil
				.getDateList(3, false);
		this.setYears(dateList[0]);
		this.setMonths(dateList[1]);
		this.setDays(dateList[2]);
	}

	/**
	 * @return create Auto Output
	 */
	public int getCreateAutoOutput() {
		return createAutoOutput;
	}

	/**
	 * @param createAutoOutput
	 *            - To set create Auto Output
	 */
	public void setCreateAutoOutput(int createAutoOutput) {

		this.createAutoOutput = createAutoOutput;

	}

	/**
	 * @return - Output Folder Name
	 */
	public String getOutputFolder() {

		return outputFolder;
	}

	/**
	 * @return Month Day
	 */
	public int getMonthDay() {
		return monthDay;
	}

	/**
	 * @param monthDay
	 *            - set the day value of a given month
	 */
	public void setMonthDay(int monthDay) {
		// A change counts only while intervalType is 6. For other types the value is stored
		// without raising the flag. The check uses the interval type held at the moment of the
		// call, so the order in which the setters run decides which fields are compared.
		if (getIntervalType() == EpsonnetReportConstants.PERIODIC_LOG_MONTHLY_ONCE) {
			if (this.monthDay != monthDay) {
				setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON);
			}
		}
		this.monthDay = monthDay;
	}

	/**
	 * Setter for output Folder name
	 * 
	 * @param outputFolder -
	 *            output folder name to set
	 */
	public void setOutputFolder(String outputFolder) {

		this.outputFolder = outputFolder;
	}

	/**
	 * @return an output file format
	 */
	public int getOutputFormat() {
		return outputFormat;
	}

	/**
	 * @param outputFormat -
	 *            to set an output format
	 */
	public void setOutputFormat(int outputFormat) {
		this.outputFormat = outputFormat;
	}

	/**
	 * @return an output method
	 */
	public int getOutputMethod() {
		return outputMethod;
	}

	/**
	 * @param outputMethod -
	 *            to set an output method
	 */
	public void setOutputMethod(int outputMethod) {
		this.outputMethod = outputMethod;
	}

	/**
	 * @return time of the day at which Auto Output is to be done
	 */
	public int getOutputTime() {
		return outputTime;
	}

	/**
	 * @param outputTime -
	 *            to set the time of the day at which Auto Output is to be done
	 */
	public void setOutputTime(int outputTime) {
		// Any different time raises the flag, whatever the interval type.
		if (this.outputTime != outputTime) {
			setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON);
		}
		this.outputTime = outputTime;
	}

	/**
	 * To get fileType
	 * 
	 * @return fileType
	 */
	public int getFileType() {
		return fileType;
	}

	/**
	 * To set fileType
	 * 
	 * @param fileType -
	 *            int to set
	 */
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	/**
	 * To get jobId
	 * 
	 * @return - jobId
	 */
	public int getJobId() {
		return jobId;
	}

	/**
	 * To set jobId
	 * 
	 * @param jobId -
	 *            jobId to set
	 */
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	/**
	 * Getter method for Next Execution Time
	 * 
	 * @return time of Execution
	 */
	public String getNextExecutionTime() {
		return nextExecutionTime;
	}

	/**
	 * Setter method for next execution time
	 * 
	 * @param nextExecutionTime -
	 *            time of next execution to set
	 */
	public void setNextExecutionTime(String nextExecutionTime) {
		this.nextExecutionTime = nextExecutionTime;
	}

	/**
	 * Getter method for Previous Execution Time
	 * 
	 * @return - time of last execution done
	 */
	public String getPreviousExecutionTime() {
		return previousExecutionTime;
	}

	/**
	 * Setter method for Last Execution Time
	 * 
	 * @param previousExecutionTime -
	 *            To set last execution time
	 */
	public void setPreviousExecutionTime(String previousExecutionTime) {
		this.previousExecutionTime = previousExecutionTime;
	}

	/**
	 * Getter method for Attachment status
	 * 
	 * @return - flag telling whether the file has to be attached
	 */
	public int getAttachFile() {
		return attachFile;
	}

	/**
	 * Setter method for Flag for Attachment
	 * 
	 * @param attachFile -
	 *            flag telling whether the file has to be attached
	 */
	public void setAttachFile(int attachFile) {
		this.attachFile = attachFile;
	}

	/**
	 * Getter method for CC Address
	 * 
	 * @return - CC Address
	 */
	public String getCcAddress() {
		return ccAddress;
	}

	/**
	 * Setter Method for CC Address
	 * 
	 * @param ccAddress -
	 *            CC Address
	 */
	public void setCcAddress(String ccAddress) {
		this.ccAddress = ccAddress;
	}

	/**
	 * Getter Method for deletion status
	 * 
	 * @return - flag telling whether the output File should be deleted after
	 *         mail transmission
	 */
	public int getDeleteOutputFile() {
		return deleteOutputFile;
	}

	/**
	 * Setter Method for deletion status
	 * 
	 * @param deleteOutputFile -
	 *            flag telling whether the output File should be deleted after
	 *            mail transmission
	 */
	public void setDeleteOutputFile(int deleteOutputFile) {
		this.deleteOutputFile = deleteOutputFile;
	}

	/**
	 * Getter Method for Subject of Mail
	 * 
	 * @return - String Subject of mail
	 */
	public String getMailSubject() {
		// The default subject is chosen only while none is set, and only for file types 30 to 33.
		// Other types leave it null. Once set, it is kept even if fileType changes later.
		if (mailSubject == null) {
			if (getFileType() == EpsonnetReportConstants.PERIODIC_FAILUREINFO_FILETYPE) {
				mailSubject = bundle.getString("report.logSelection.link.periodic_failure_log");
			} else if (getFileType() == EpsonnetReportConstants.PERIODIC_CONSUMABLEINFO_FILETYPE) {
				mailSubject = bundle.getString("report.logSelection.link.periodic_consumable_log");
			} else if (getFileType() == EpsonnetReportConstants.PERIODIC_PRINTINFO_FILETYPE) {
				mailSubject = bundle.getString("report.logSelection.link.periodic_print_log");
			} else if (getFileType() == EpsonnetReportConstants.PERIODIC_SCANINFO_FILETYPE) {
				mailSubject = bundle.getString("report.logSelection.link.periodic_scanner_log");
			}
		}
		return mailSubject;
	}

	/**
	 * Setter method for Mail Subject
	 * 
	 * @param mailSubject -
	 *            Subject of Mail
	 */
	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	/**
	 * Getter method for Mail Transmission
	 * 
	 * @return - flag telling whether mail transmission is to be done
	 */
	public int getMailTransmissionStatus() {
		return mailTransmissionStatus;
	}

	/**
	 * Setter Method for Mail Transmission
	 * 
	 * @param mailTransmissionStatus -
	 *            flag telling whether mail transmission is to be done
	 */
	public void setMailTransmissionStatus(int mailTransmissionStatus) {
		this.mailTransmissionStatus = mailTransmissionStatus;
	}

	/**
	 * Getter method for To Address
	 * 
	 * @return - To Address
	 */
	public String getToAddress() {
		return toAddress;
	}

	/**
	 * Setter Method for To Address
	 * 
	 * @param toAddress -
	 *            To Address
	 */
	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	/**
	 * Getter Method for Interval
	 * 
	 * @return - interval
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * Setter Method for Interval
	 * 
	 * @param interval -
	 *            interval
	 */
	public void setInterval(int interval) {
		// The interval and the start year, month and day count as changes only while intervalType
		// is 4.
		if (getIntervalType() == EpsonnetReportConstants.PERIODIC_LOG_INTERVAL) {
			if (this.interval != interval) {
				setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON);
			}
		}
		this.interval = interval;
	}

	/**
	 * Getter Method for Start date
	 * 
	 * @return - Start date
	 */
	public int getStartDay() {
		return startDay;
	}

	/**
	 * Setter Method for Start date
	 * 
	 * @param startDay -
	 *            Start date
	 */
	public void setStartDay(int startDay) {
		if (getIntervalType() == EpsonnetReportConstants.PERIODIC_LOG_INTERVAL) {
			if (this.startDay != startDay) {
				setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON);
			}
		}
		this.startDay = startDay;
	}

	/**
	 * Getter Method for Start Year
	 * 
	 * @return - Start Year
	 */
	public int getStartYear() {
		return startYear;
	}

	/**
	 * Setter Method for Start Year
	 * 
	 * @param startYear -
	 *            start year
	 */
	public void setStartYear(int startYear) {
		if (getIntervalType() == EpsonnetReportConstants.PERIODIC_LOG_INTERVAL) {
			if (this.startYear != startYear) {
				setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON);
			}
		}
		this.startYear = startYear;
	}

	/**
	 * Getter Method for Start Month
	 * 
	 * @return - Start Month
	 */
	public int getStartMonth() {
		return startMonth;
	}

	/**
	 * Setter Method for Start Month
	 * 
	 * @param startMonth -
	 *            value to set
	 */
	public void setStartMonth(int startMonth) {
		if (getIntervalType() == EpsonnetReportConstants.PERIODIC_LOG_INTERVAL) {
			if (this.startMonth != startMonth) {
				setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON);
			}
		}
		this.startMonth = startMonth;
	}

	/**
	 * Getter Method for Interval Type
	 * 
	 * @return - Interval Type
	 */
	public int getIntervalType() {
		return intervalType;
	}

	/**
	 * Setter Method for Interval Type
	 * 
	 * @param intervalType -
	 *            interval type
	 */
	public void setIntervalType(int intervalType) {
		// Any change of type raises the flag. The per-field setters then compare against the new
		// type.
		if (this.intervalType != intervalType) {
			setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON);
		}

		this.intervalType = intervalType;
	}

	/**
	 * Getter method for Week day
	 * 
	 * @return - Value of week day
	 */
	public int getWeekday() {
		return weekday;
	}

	/**
	 * Setter Method for Week day
	 * 
	 * @param weekday -
	 *            set the value of week day
	 */
	public void setWeekday(int weekday) {
		// The weekday counts as a change only while intervalType is 5.
		if (getIntervalType() == EpsonnetReportConstants.PERIODIC_LOG_WEEKLY_ONCE) {
			if (this.weekday != weekday) {
				setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON);
			}
		}

		this.weekday = weekday;
	}

	/**
	 * getter method for changeFlag <p>
	 * changeFlag is used to indicate whether the values in fields connected to
	 * interval processing are changed.</p> If changeFlag is on, the value of
	 * changeDate is used.
	 * 
	 * @return - 1 if changes have been made, else 0
	 */
	public int getChangeFlag() {
		return changeFlag;
	}

	/**
	 * Setter method for change flag <p>
	 * changeFlag is used to indicate whether the values in fields connected to
	 * interval processing are changed.</p> If changeFlag is on, the value of
	 * changeDate is used.
	 * 
	 * @param changeFlag -
	 *            1 if changes have been made, else 0
	 */
	public void setChangeFlag(int changeFlag) {
		this.changeFlag = changeFlag;
		if (this.changeFlag == 1) {
			logger.info("changeFlag is turned on");
		} else {
			logger.info("changeFlag is turned off");

		}
	}

	/**
	 * Getter method for change date <p>
	 * changeDate is used to indicate when the values in fields connected with
	 * interval processing are firstly changed.</p> <p>
	 * When interval processing is changed, the value of changeDate will be
	 * used. But until that time, the New Update Time field to display startDate
	 * value.</p>
	 * 
	 * @return - Date
	 */
	public Date getChangeDate() {
		return changeDate;
	}

	/**
	 * Setter method for change date <p>
	 * changeDate is used to indicate when the values in fields connected with
	 * interval processing are firstly changed.</p> <p>
	 * When interval processing is changed, the value of changeDate will be
	 * used. But until that time, the New Update Time field to display startDate
	 * value.</p>
	 * 
	 * @param changeDate -
	 *            when interval processing is changed, the value of changeDate
	 *            will be used.
	 * 
	 */
	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	/**
	 * @return periodInterval
	 */
	public String getPeriodInterval() {
		// An interval of 0 is shown as an empty field rather than "0".
		if (getInterval() == 0) {
			return "";
		} else {
			return getInterval() + "";
		}
	}

	/**
	 * @param periodInterval -
	 *            to set interval
	 */
	public void setPeriodInterval(String periodInterval) {

		// Input goes through setInterval so the change check still applies.
		if (periodInterval == null || periodInterval == ""){
            setInterval(0);
		}else{
             // Text that is not an integer, including an empty string, ends up as an interval of 0
             // instead of an error.
             try{
			     setInterval(new Integer(periodInterval));
             }catch (NumberFormatException numExe){
            	 setInterval(0);
			}
		}
     
	}

	/**
	 * @return year as String
	 */
	public String getYearAsString() {
		return getStartYear() + "";
	}

	/**
	 * @param yearAsString -
	 *            set year of String type
	 */
	public void setYearAsString(String yearAsString) {
		// There is no catch here. Null or non-numeric text throws NumberFormatException.
		this.setStartYear(new Integer(yearAsString));
	}

	/**
	 * @return intervalTypeAsString
	 */
	public String getIntervalTypeAsString() {
		return getIntervalType() + "";
	}

	/**
	 * @param intervalTypeAsString -
	 *            set interval type as string
	 */
	public void setIntervalTypeAsString(String intervalTypeAsString) {
		// As with the year, text that is not an integer throws NumberFormatException.
		this.setIntervalType(new Integer(intervalTypeAsString));
	}

	/**
	 * @return root - comma separated list of the writable drives
	 */
	public String getRoot() {
		// Each filesystem root is probed by creating and deleting a file. The result is rebuilt on
		// every call as a comma-separated list of at most the first two characters of each path, for
		// example "C:,D:".
		File[] roots = File.listRoots();
		String writableRoot = "";
		this.root = "";
		for (int i = 0; i < roots.length; i++) {
			writableRoot = roots[i].getPath().substring(0,
					Math.min(2, roots[i].getPath().length()));
			try {
				File tempFile = new File(writableRoot + "/Temp.txt");
				boolean returnBool = tempFile.createNewFile();
				// createNewFile returns false when Temp.txt already exists, so that root is left
				// out and the existing file is not deleted.
				if (returnBool == true) {
					if (this.root.length() == 0) {
						this.root = writableRoot;
					} else {
						this.root = this.root + "," + writableRoot;
					}
					// Only the file created by this call is removed.
					tempFile.delete();
				}
			} catch (IOException exe) {
				logger.info("Access Denied for Root" + writableRoot);
			}
		}

		logger.info("Valid Drives are " + this.root);
		return this.root;
	}

	/**
	 * Save Action Listener for periodic Operation Setting (registration and
	 * displaying of the next execution time)
	 * 
	 * @param event -
	 *            ActionEvent
	 * @throws EpsonnetAppException -
	 *             if an Application exception occurs.
	 */
	public void onSave(ActionEvent event) throws EpsonnetAppException {

		try {
			PeriodicProcessingManager manager = new PeriodicProcessingManager();
			manager.savePeriodicSettings(this);
		} catch (EpsonnetAppException epnx) {
			logger.error("Error in saving periodic setting"
					+ epnx.getMessage());
			FacesContext context = FacesContext.getCurrentInstance();
			HttpSession session = (HttpSession) context.getExternalContext()
					.getSession(false);
			// The file type is stored in the session before going to the error page, and the
			// exception is then rethrown so the save is not treated as done.
			session
					.setAttribute("logType", "" + getFileType());

			String backActionURL = "/pages/reports/PeriodicFailureOpSetting.jsp";
			EpsonnetAppUtil.gotoErrorPage(epnx, backActionURL);

			throw epnx;
		}
	}

	/**
	 * Cancel Action Listener
	 * 
	 * @param event -
	 *            ActionEvent
	 * @throws EpsonnetAppException -
	 *             if an Application exception occurs.
	 */
	public void onCancel(ActionEvent event) throws EpsonnetAppException {

		FacesContext context = FacesContext.getCurrentInstance();
		// The page bean of the settings page; "periodicProcessingBean" is this class.
		PeriodicProcessingPageBean processBean = (PeriodicProcessingPageBean) context
				.getApplication().getVariableResolver().resolveVariable(
						context, "periodicProcessingPageBean");
		try {
			// The ppInfo of a newly constructed page bean replaces the one held by the managed
			// bean, so unsaved edits there are no longer referenced.
			PeriodicProcessingPageBean periodicProcessBean = new PeriodicProcessingPageBean();
			processBean.setPpInfo(periodicProcessBean.getPpInfo());
		} catch (EpsonnetAppException epnx) {
			logger.error("Error in Cancelling periodic setting"
					+ epnx.getMessage());
			String backActionURL = "/pages/reports/LogSelection.jsp";

			EpsonnetAppUtil.gotoErrorPage(epnx, backActionURL);

			throw epnx;
		}
	}
	
	/**
	 * Getter Method for Selected week
	 * 
	 * @return - Selected Week
	 */
    public String getSelectedWeek(){
        String key = null;
        // The weekday code selects the resource key. For example, weekday 2 reads "week_2".
        key = WEEK +getWeekday();
        return EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.RP_RES, key);
    }
}
