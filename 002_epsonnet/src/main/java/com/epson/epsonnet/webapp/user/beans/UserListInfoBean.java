package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.TimeZoneBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PagesInfoBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Bean Class holding the information of one user shown in the user list,
 * including printing restrictions and printed pages.
 */
public class UserListInfoBean extends UserBean {

	private static final Logger logger = Logger
			.getLogger(UserListInfoBean.class);


	/**
	 * To display printed pages and page limits for a specific user
	 */
	public List printSheetsInfo = new ArrayList();

	/**
	 * To display printing restrictions for a specific user
	 */
	public List printRestrictions = new ArrayList();

	/**
	 * To display printing time periods information list for a specific user
	 */
	public List printTimePeriods = new ArrayList();

	private PagesInfoBean printedPages;
	private PrintFunctionRestrictionBean printFunctRest;
	private List printingTimePeriod;
	private PagesInfoBean carryForward;

	/**
	 * @return Returns the printFunctRest.
	 */
	public PrintFunctionRestrictionBean getPrintFunctRest() {
		return printFunctRest;
	}

	/**
	 * @param printFunctRest
	 *            The printFunctRest to set.
	 */
	public void setPrintFunctRest(PrintFunctionRestrictionBean printFunctRest) {
		this.printFunctRest = printFunctRest;
		// Each call to getPrintRestrictions rebuilds the three entries of printRestrictions.
		// The list starts fresh on each call, so the number of entries stays the same.
		this.getPrintRestrictions();
	}
	
	/**
	 * @return Returns the printingTimePeriod.
	 */
	public List getPrintingTimePeriod() {
		return printingTimePeriod;
	}

	/**
	 * @param printingTimePeriod
	 *            The printingTimePeriod to set.
	 */
	public void setPrintingTimePeriod(List printingTimePeriod) {
		this.printingTimePeriod = printingTimePeriod;
		// Builds the time-period strings right away. Each later call to getPrintTimePeriods
		// rebuilds them.
		this.getPrintTimePeriods();
	}
	
	/**
	 * @return Returns the printRestrictions.
	 */
	public List getPrintRestrictions() {
		if (printFunctRest != null) {
			printRestrictions = new ArrayList();
			String functionRestrictionPattern = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.userList.functionRestriction.format");
			String[] restrData = new String[2];
			String allow = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.restriction.common.allow");

			String reject = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.restriction.common.reject");

			restrData[0] = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.user.print.restrictions.copies");

			// Only "Y" counts as allowed. Any other value shows as rejected.
			if (printFunctRest.getCopiesPrint().equals("Y")) {
				restrData[1] = allow;
			} else {
				restrData[1] = reject;
			}
			printRestrictions.add(MessageFormat.format(
					functionRestrictionPattern, restrData));

			restrData[0] = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.user.print.restrictions.repetitive");

			if (printFunctRest.getRepetitivePrint().equals("Y")) {
				restrData[1] = allow;
			} else {
				restrData[1] = reject;
			}
			printRestrictions.add(MessageFormat.format(
					functionRestrictionPattern, restrData));

			restrData[0] = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.user.print.restrictions.carryforward");

			if (printFunctRest.getCarryForward().equals("Y")) {
				restrData[1] = allow;
			} else {
				restrData[1] = reject;
			}
			printRestrictions.add(MessageFormat.format(
					functionRestrictionPattern, restrData));
		}
		return printRestrictions;
	}

	/**
	 * @param printRestrictions
	 *            The printRestrictions to set.
	 */
	public void setPrintRestrictions(List printRestrictions) {
		this.printRestrictions = printRestrictions;
	}
	
	/**
	 * @return Returns the printSheetsInfo.
	 */
	public List getPrintSheetsInfo() {
		// A user with no printed-page record is shown with zero counts instead of being skipped.
		if(printedPages == null){
			printedPages = new PagesInfoBean();
			printedPages.setColorPages(0);
			printedPages.setMonoPages(0);
			printedPages.setTotalPages(0);
		}
		
		if (printFunctRest != null && printedPages != null) {
			printSheetsInfo = new ArrayList();
			String printedPagesPattern = EpsonnetAppUtil
					.getResourceString(EpsonnetAppConstants.UM_RES,
							"um.userList.pagesRestriction.format");
			String[] pagesData = new String[4];

			String norestriction = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.restriction.noRestriction");

			pagesData[0] = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.user.pages.total");

			pagesData[1] = printedPages.getTotalPages() + "";

			// -1 means no limit; otherwise the limit includes the carried-forward pages
			if(printFunctRest.getPagesInfo().getTotalPages() != -1 && carryForward.getTotalPages() != -1){
				pagesData[2] = (printFunctRest.getPagesInfo().getTotalPages() + carryForward.getTotalPages()) + "";
			}else{
				pagesData[2] = norestriction;
			}
			// Like printRestrictions, each call rebuilds the three lines.
			printSheetsInfo.add(MessageFormat.format(printedPagesPattern,
					pagesData));

			pagesData[0] = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.user.pages.color");
			pagesData[1] = printedPages.getColorPages() + "";
			if(printFunctRest.getPagesInfo().getColorPages() != -1 && carryForward.getColorPages() != -1){
				pagesData[2] = (printFunctRest.getPagesInfo().getColorPages() + carryForward.getColorPages()) + "";
			}else{
				pagesData[2] = norestriction;
			}
			printSheetsInfo.add(MessageFormat.format(printedPagesPattern,
					pagesData));

			pagesData[0] = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "um.user.pages.mono");
			pagesData[1] = printedPages.getMonoPages() + "";

			if(printFunctRest.getPagesInfo().getMonoPages() != -1 && carryForward.getMonoPages() != -1){
				pagesData[2] = (printFunctRest.getPagesInfo().getMonoPages() + carryForward.getMonoPages()) + "";
			}else{
				pagesData[2] = norestriction;
			}
			printSheetsInfo.add(MessageFormat.format(printedPagesPattern,
					pagesData));
		}

		return printSheetsInfo;
	}

	/**
	 * @param printSheetsInfo
	 *            The printSheetsInfo to set.
	 */
	public void setPrintSheetsInfo(List printSheetsInfo) {
		this.printSheetsInfo = printSheetsInfo;
	}
	
	/**
	 * @return Returns the printTimePeriods.
	 */
	public List getPrintTimePeriods() {
		printTimePeriods = new ArrayList();
		if (printingTimePeriod != null && printingTimePeriod.size() > 0) {
			for (int i = 0; i < printingTimePeriod.size(); i++) {
				printTimePeriods.add(((TimeZoneBean)printingTimePeriod.get(i)).getString(true));				
			}
		}
		return printTimePeriods;
	}

	/**
	 * @param printTimePeriods
	 *            The printTimePeriods to set.
	 */
	public void setPrintTimePeriods(List printTimePeriods) {
		this.printTimePeriods = printTimePeriods;
	}
	
	public String get(String column) {

		Class thisClass = this.getClass();
		Field field;

		try {
			// Looks up a public field by name, including inherited ones. The field must hold a
			// String, and a null value comes back as a single space.
			field = thisClass.getField(column);
			String value = (String) field.get(this);

			if (value != null) {
				return value.toString();
			} else {
				return " ";
			}

		} catch (NoSuchFieldException nsfEx) {
			// An unknown column name is logged and null is returned.
			logger.error("Column '" + column
					+ "' does not exist in UserList");

		} catch (IllegalAccessException iaEx) {

			iaEx.printStackTrace();
		}
		return null;
	}

	/**
	 * Same lookup as get, for list fields such as printSheetsInfo.
	 */
	public List getList(String column) {

		Class thisClass = this.getClass();
		Field field;

		try {
			field = thisClass.getField(column);

			return (List) field.get(this);

		} catch (NoSuchFieldException nsfEx) {
			logger.error("Column '" + column
					+ "' does not exist in UserList");

		} catch (IllegalAccessException iaEx) {

			iaEx.printStackTrace();
		}
		return null;
	}
	
	public PagesInfoBean getPrintedPages() {
		return printedPages;
	}

	public void setPrintedPages(PagesInfoBean printedPages) {
		this.printedPages = printedPages;
		// This needs carryForward set first, because the limit text adds carry-forward counts to
		// each limit.
		this.getPrintSheetsInfo();
	}

	public PagesInfoBean getCarryForward() {
		return carryForward;
	}

	public void setCarryForward(PagesInfoBean carryForward) {
		this.carryForward = carryForward;
	}

}
