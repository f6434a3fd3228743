package com.epson.epsonnet.webapp.reports.custom.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.ConditionManager;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportUtil;
import com.epson.epsonnet.webapp.reports.standard.beans.PeriodPopulationBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * TotalBean is a java bean class which holds general information for Total Report
 */
public class TotalBean extends PeriodPopulationBean
{
	
	/**
	 * Retrieve the from day
	 */
	private int fromDay;

	/**
	 * Retrieve the from month
	 */
	private int fromMonth;
	/**
	 * Retrieve the from year
	 */
	private int fromYear;

	/**
	 * Retrieve the to day
	 */
	private int toDay;

	/**
	 * Retrieve the to month
	 */
	private int toMonth;
	/**
	 * Retrieve the to year
	 */
	private int toYear;

	/**
	 * Retrieve the list of condition
	 */
	private List conditions;

	/**
	 * Retrieve the lis of formats
	 */
	private List formats;

	/**
	 * Retrieve the condition id
	 */
	private int selectedCondition;

	/**
	 * Retrieve the format which is selected
	 */
	private int selectedFormat;

	/**
	 * Defaults to false; the constructor does not set it.
	 */
	private boolean displayPrintUnitCost;
	
	 /**
     * This gives the no. of conditions.
     */
	private int conditionSize;

	ResourceBundle bundle;

	/**
	 * log records the component information in the log file
	 */
	private static Logger logger = Logger.getLogger(TotalBean.class);

	/**
	 * Starts both ends of the period at today's date, then fills the year, month and day lists,
	 * the condition list and the format list. Any EpsonnetAppException is logged, sent to the
	 * error page and rethrown, so the bean is not created.
	 */
	public TotalBean() throws EpsonnetAppException{
		
		try
		{
			Calendar calendar = Calendar.getInstance();
			this.fromDay=this.toDay=calendar.get(Calendar.DATE);
			// Calendar months count from zero, so one is added to give month values 1 to 12.
			this.fromMonth=this.toMonth=calendar.get(Calendar.MONTH) + 1;
			this.fromYear=this.toYear=calendar.get(Calendar.YEAR);
			int lastYear = ReportUtil.getLastYear(EpsonnetReportConstants.PRINTLOG_FILETYPE);
			// Counts the years from lastYear through the current year inclusive; when lastYear
			// equals the current year this is 1.
			int maxYears = (calendar.get(Calendar.YEAR))-lastYear+1;
			
			/* Get year limit set on year history */
			int limitYears = ReportUtil.getYearLimit();
			List datelist[] = null;
			// The number of years offered is the smaller of the available span and the configured
			// year limit.
			if(maxYears < limitYears)
				datelist= EpsonnetAppUtil.getDateList(maxYears, true);
			else
				datelist= EpsonnetAppUtil.getDateList(limitYears, true);			
			// getDateList returns the years, months and days at indexes 0, 1 and 2.
			setYears(datelist[0]);//Populate Year List
			setMonths(datelist[1]);//Populate Month List
			setDays(datelist[2]);//Populate Day List
			
			this.conditions = getConditionList();
			this.formats=getFormatTypes();
			//Assign the default values
			if(conditions.size() > 0){
				this.selectedCondition = new Integer(((SelectItem)conditions.get(0)).getValue().toString().trim()).intValue();
			}			
			// getFormatTypes always builds five items, so index 0 exists and the default format is
			// 1.
			this.selectedFormat=new Integer(((SelectItem)formats.get(0)).getValue().toString().trim()).intValue();
			
			
		}
		catch (EpsonnetAppException e)
		{
			logger.error("TotalBean : Error while retrieving conditions",e);
			// redirect to Error page
			EpsonnetAppUtil.gotoErrorPage(e,null);
			throw e;
		}		

	}

	/**
	 * @return Returns the conditions.
	 */
	public List getConditions() {
		return conditions;
	}
	/**
	 * @param conditions The conditions to set.
	 */
	public void setConditions(List conditions) {
		this.conditions = conditions;
	}
	/**
	 * @return Returns the displayPrintUnitCost.
	 */
	public boolean isDisplayPrintUnitCost() {
		return displayPrintUnitCost;
	}
	/**
	 * @param displayPrintUnitCost The displayPrintUnitCost to set.
	 */
	public void setDisplayPrintUnitCost(boolean displayPrintUnitCost) {
		this.displayPrintUnitCost = displayPrintUnitCost;
	}
	/**
	 * @return Returns the formats.
	 */
	public List getFormats() {
		return formats;
	}
	/**
	 * @param formats The formats to set.
	 */
	public void setFormats(List formats) {
		this.formats = formats;
	}
	/**
	 * @return Returns the fromDay.
	 */
	public int getFromDay() {
		return fromDay;
	}
	/**
	 * @param fromDay The fromDay to set.
	 */
	public void setFromDay(int fromDay) {
		this.fromDay = fromDay;
	}
	/**
	 * @return Returns the fromMonth.
	 */
	public int getFromMonth() {
		return fromMonth;
	}
	/**
	 * @param fromMonth The fromMonth to set.
	 */
	public void setFromMonth(int fromMonth) {
		this.fromMonth = fromMonth;
	}
	/**
	 * @return Returns the fromYear.
	 */
	public int getFromYear() {
		return fromYear;
	}
	/**
	 * @param fromYear The fromYear to set.
	 */
	public void setFromYear(int fromYear) {
		this.fromYear = fromYear;
	}
	/**
	 * @return Returns the toDay.
	 */
	public int getToDay() {
		return toDay;
	}
	/**
	 * @param toDay The toDay to set.
	 */
	public void setToDay(int toDay) {
		this.toDay = toDay;
	}
	/**
	 * @return Returns the toMonth.
	 */
	public int getToMonth() {
		return toMonth;
	}
	/**
	 * @param toMonth The toMonth to set.
	 */
	public void setToMonth(int toMonth) {
		this.toMonth = toMonth;
	}
	/**
	 * @return Returns the toYear.
	 */
	public int getToYear() {
		return toYear;
	}
	/**
	 * @param toYear The toYear to set.
	 */
	public void setToYear(int toYear) {
		this.toYear = toYear;
	}
	/**
	 * @return Returns the selectedCondition.
	 */
	public int getSelectedCondition() {
		return selectedCondition;
	}
	/**
	 * @param selectedCondition The selectedCondition to set.
	 */
	public void setSelectedCondition(int selectedCondition) {
		this.selectedCondition = selectedCondition;
	}
	/**
	 * @return Returns the selectedFormat.
	 */
	public int getSelectedFormat() {
		return selectedFormat;
	}
	/**
	 * @param selectedFormat The selectedFormat to set.
	 */
	public void setSelectedFormat(int selectedFormat) {
		this.selectedFormat = selectedFormat;
	}

	/**
	 * Builds select items with the condition id as the value and its name as the label. With no
	 * stored conditions, a single item with value -1 and a blank label is returned. Errors are
	 * logged, sent to the error page and rethrown.
	 */
	private List getConditionList() throws EpsonnetAppException {
		List conditons = new ArrayList();
		ConditionManager conditionMgr = new ConditionManager();
		try {
			List conditionBeans=conditionMgr.getAllconditions();
			Iterator iter = conditionBeans.iterator();
			ConditionBean condition = null;
			while(iter.hasNext()) {
				condition = (ConditionBean)iter.next(); 			
				conditons.add(new SelectItem(condition.getConditionId()+"",condition.getConditionName()));
			}
		} catch (EpsonnetAppException e) {
			logger.error("TotalBean : Error while retrieving conditions",e);
			// redirect to Error page
			EpsonnetAppUtil.gotoErrorPage(e,null);
			throw e;
		}
		/*
		 * When conditions list is empty, we have to populate a blank item as
		 * the value for the view
		 * 
		 */
		if( conditons.size()==0) {
			conditons.add(new SelectItem("-1",""));	
		}

		return conditons;
	}

	/**
	 * Builds five format choices with values 1 to 5. Each label is the format resource text
	 * followed by its number, so the third label ends in 3.
	 */
	private List getFormatTypes() {
		List formatTypes = new ArrayList();
		for(int i=1;i<=5;i++) {
			formatTypes.add(new SelectItem(i+"",new StringBuilder(String.valueOf(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.total.label.format"))).append(i).toString()));	
		}
		return formatTypes;
	}

	/**
	 * Copies the details of the currently selected condition into the
	 * "conditionBean" managed bean.
	 * @throws EpsonnetAppException 
	 * 
	 */
	public void getConditionInfo(ActionEvent event) throws EpsonnetAppException {
		FacesContext facescontext = FacesContext.getCurrentInstance();
		VariableResolver vr = facescontext.getApplication().getVariableResolver();
		// The selection is read from the managed bean named totalBean rather than from this
		// instance.
		TotalBean totalbeanInfo= (TotalBean) vr.resolveVariable(facescontext, "totalBean");
		ConditionBean conditionInfo= (ConditionBean) vr.resolveVariable(facescontext, "conditionBean");
		ConditionManager conditionMgr = new ConditionManager();
		ConditionBean conditionBeanInfo = conditionMgr.getCondition(totalbeanInfo.getSelectedCondition());
		// When no condition is returned, conditionBean keeps its previous values.
		if(conditionBeanInfo!=null)
		{
			conditionInfo.setConditionId(conditionBeanInfo.getConditionId());
			conditionInfo.setConditionName(conditionBeanInfo.getConditionName());
			conditionInfo.setDeviceGroupId(conditionBeanInfo.getDeviceGroupId());
			conditionInfo.setDeviceType(conditionBeanInfo.getDeviceType());
			conditionInfo.setUsergroupId(conditionBeanInfo.getUsergroupId());
			conditionInfo.setTimeZones(conditionBeanInfo.getTimeZones());
			conditionInfo.setTimeZoneConsidered(conditionBeanInfo.getTimeZoneConsidered());
		}
	}

	/**
	 * These navigation outcomes must match the navigation rules in the faces configuration.
	 */
	public String editCondition(){
		return "conditionEdit";
	}
	public String createCondition(){
		return "conditionCreate";
	}

	 /**
     * Navigation outcome for the print cost setting page.
     */
  public String  printCostSetting(){
      return "printCostSettingPage";
   }
  /**
	 * @return Returns the number of stored conditions.
     * @throws EpsonnetAppException 
	 */
	public int getConditionSize() throws EpsonnetAppException {
		// Asks the condition manager on every call; the value stored by setConditionSize is not
		// read here.
		ConditionManager conditionMgr = new ConditionManager();
		try {
			List conditionBeans=conditionMgr.getAllconditions();
			return conditionBeans.size();
		} catch (EpsonnetAppException e) {
			logger.error("TotalBean : Error while retrieving conditions",e);
			// redirect to Error page
			EpsonnetAppUtil.gotoErrorPage(e,null);
			throw e;
		}
	}
	/**
	 * @param conditionSize The conditionSize to set.
	 */
	public void setConditionSize(int conditionSize) {
		this.conditionSize = conditionSize;
	}
}
