package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 *This is the data bean which is responsible for storing the closing settings.
 */
public class ClosingSettingsBean extends PeriodPopulationBean 
{

	/**
	 *The closing day value as chosen by the user.
	 */
	private int closingDay = 0;

	/**
	 *The closing month value as chosen by the user.
	 */
	private int closingMonth = 0;
	private int fileType =0;

	private static Logger logger=Logger.getLogger(ClosingSettingsBean.class);

	private EpsonnetAppException appEx=null;
    public String strMonth=null;
	
	/**
	 *Constructor for this bean.<br>
	 *This method gets the months and days lists, which are retrieved from
	 *EpsonnetAppUtil.getDateList() and sets the corres. lists using setMonths() and setDays()
	 *methods. Then it reads the closing settings properties file and sets the closing day
	 *and month from it. If any exception is thrown by the invoked methods it is caught and
	 *an appropriate EpsonnetAppException is thrown, after invoking gotoErrorPage() method
	 *of EpsonnetAppUtil.
	 *@exception EpsonnetAppException
	 */
	public ClosingSettingsBean() throws EpsonnetAppException
	{
        
		// getDateList returns an array of lists; this bean reads index 1 as the months and index 2
		// as the days.
		List lists[]=null;
		lists=EpsonnetAppUtil.getDateList(EpsonnetReportConstants.MAX_YEARS,true);
		logger.debug("The size of the list of months"+lists[1].size());
		//Storing months list.
		setMonths(lists[1]);
		logger.debug("The size of the list of days"+lists[2].size());
		//Storing days list.
		setDays(lists[2]);

        int limit = 12;
        String[] month = new String[limit];
        try
        {   
           for (int i = 1; i <= limit; i++)                       
           month[i - 1] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES, "common.month." + i);                                    

			// The settings file is read again on every construction. A missing or unreadable file
			// raises IOException, which becomes RT138.
			String propfile_path = LMSUtil.getAbsolutePath("data/reports/Closing_Setting.properties");
			logger.debug("The absolute path of Closing Settings obtained is : " + propfile_path );			
			Properties prop = new Properties();
		
			InputStream inStream = null;
			try
			{
				inStream = new FileInputStream(propfile_path);				
				try {
					prop.load(inStream);
				} finally {
					inStream.close();
				}
			}
			catch (IOException ie)
			{
				logger.error("IO Exception has occured",ie);
				appEx = new EpsonnetAppException("RT138",ie);
				EpsonnetAppUtil.gotoErrorPage(appEx, null);
				throw appEx;
			}

			// A missing key makes getProperty return null, so trim() throws. A non-numeric value
			// throws NumberFormatException. Both reach the generic handler as RT138. Spaces around
			// a value are allowed because of the trim.
			setClosingDay(Integer.parseInt(prop.getProperty("Closing_Day").trim()));
	
			setClosingMonth(Integer.parseInt(prop.getProperty("Closing_Month").trim()));
		 }
		 catch(EpsonnetAppException eex)
		 {
			logger.error("Error while retrieving closing details", eex);
			//Returning failure.				
			EpsonnetAppUtil.gotoErrorPage(eex, null);
			throw eex;
		 }
		 catch(Exception ex)
		 {
			//Returning failure.
			logger.error("Error while retrieving closing details", ex);
			appEx=new EpsonnetAppException("RT138",ex);
			EpsonnetAppUtil.gotoErrorPage(appEx, null);
			throw appEx;
		 }
	}
	/**
	 *Returns the closing day as chosen by the user.
	 *@return int The closing day.
	 */
	public int getClosingDay()
	{
		return closingDay;
	}
	/**
	 *Sets the closing day as chosen by the user.
	 */
	public void setClosingDay(int closingDay)
	{
		this.closingDay=closingDay;
	}
	/**
	 *Returns the closing month as chosen by the user.
	 *@return int The closing month.
	 */
	public int getClosingMonth()
	{
        
		return closingMonth;
	}
	/**
	 *Sets the closing Month as chosen by the user.
	 */
	public void setClosingMonth(int closingMonth)
	{
		this.closingMonth=closingMonth;
	}
	/**
	 *Called on pressing save button.It invokes saveClosingSettings() method of ReportManager
	 *to save the closing settings.
	 *@return String ReportSelectionPage Success message.
	 *@exception EpsonnetAppException
	 */
	public String save() throws EpsonnetAppException
	{
		// The inner try turns runtime failures from ReportManager into RT147. The outer handlers
		// rethrow that exception as it is and wrap any other exception as RT147, always returning
		// to ReportSelection.jsp.
		try
		{
			try
			{
				ReportManager rManager=new ReportManager();
				rManager.saveClosingSettings(closingDay,closingMonth);
				logger.debug("Closing day that is saved: "+closingDay);
				logger.debug("Closing month that is saved: "+ closingMonth);
			}
			catch(RuntimeException rex)
			{
				//returning failure.
				logger.error("Runtime exception has occured",rex);
				appEx=new EpsonnetAppException("RT147",rex);
				EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			return "ReportSelectionPage";
		}
		catch(EpsonnetAppException eex)
		{
			logger.error("Error while saving the details.",eex);
            //Returning failure
			EpsonnetAppUtil.gotoErrorPage(eex,"/pages/reports/ReportSelection.jsp");
			throw eex;
		}
		catch(Exception ex)
		{
		    //Returning failure.
			logger.error("Error while saving the details.",ex); 
			appEx=new EpsonnetAppException("RT147",ex);
			EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
			throw appEx;
		}
	}
	/**
	 *Called on pressing cancel button.It invokes getClosingSettings() method of
	 *ReportManager to retreive the previously set closing settings.
	 *@return String ReportSelectionPage Success message.
	 *@exception EpsonnetAppException
	 */
	public String cancel() throws EpsonnetAppException
	{
		try
		{
			// Cancel resets the fields to the values ReportManager holds. If getClosingSettings
			// returns null, the getter call below throws and the user gets RT138.
			ClosingSettingsBean cBean=null;
			try
			{
				ReportManager rManager=new ReportManager();
				cBean=rManager.getClosingSettings();
			}
			catch(RuntimeException rex)
			{
				//Returning failure.
				logger.error("Runtime exception has occured",rex);
				appEx=new EpsonnetAppException("RT138",rex);
 				EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			// These log lines show the value held before the reset, not the restored one.
			logger.debug("Closing day that is returned on cancel : "+closingDay);
			setClosingDay(cBean.getClosingDay());
			logger.debug("Closing month that is returned on cancel: "+closingMonth);
			setClosingMonth(cBean.getClosingMonth());
			return "ReportSelectionPage";
		}
		catch(EpsonnetAppException e)
		{
			logger.error("Error while retrieving closing details.",e);
	 		EpsonnetAppUtil.gotoErrorPage(e,"/pages/reports/ReportSelection.jsp");
			throw e;
		}
		catch(Exception ex)
		{//Returning failure.
			logger.error("Error while retrieving closing details.",ex);
			appEx=new EpsonnetAppException("RT138",ex);
 			EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
			throw appEx;
		}
	}
	public int getFileType() {
		return fileType;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

    /**
     * Besides returning the name, this stores it in strMonth. closingMonth must be 1 to 12. The
     * default 0 or any other value fails the array index and raises RT138.
     */
    public String getStrMonth() throws EpsonnetAppException
	{
	     try
		 {
            int limit = 12;
            String[] month = new String[limit];
            for (int j = 1; j <= limit; j++)                       
            {
               month[j - 1] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES, "common.month." + j);                                    
            }
            // Months are 1-based and the array is 0-based, so closingMonth 3 reads month[2], the
            // text of "common.month.3".
            strMonth = month[closingMonth-1];
		 }
		 catch(Exception ex)
		 {   
		    logger.error("Error while retrieving closing details",ex);
			appEx=new EpsonnetAppException("RT138",ex);
			EpsonnetAppUtil.gotoErrorPage(appEx,null);
			throw appEx;
		 }		
	     return strMonth;	
	}
    public void setStrMonth(String strMonth) 
	{
		this.strMonth = strMonth;
	}

}
