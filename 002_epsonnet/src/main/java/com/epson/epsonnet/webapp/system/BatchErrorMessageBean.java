/*
 * Builds the text of a batch registration error report and chooses the screen to return to
 * afterwards. Each setDetailedErrorMessage overload first calls getErrorHeader, which loads the
 * newline and tab labels into fields, and only then appends rows, so the rows reuse those
 * separators. The device overload may also put a count of left-over devices in front of the
 * header. fromScreen selects device or user wording in both the header and onOkClick, so it must
 * be set before either runs.
 */
package com.epson.epsonnet.webapp.system;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class BatchErrorMessageBean{

	private static Logger logger = null;
	/**
	 * Holds the report built by the last setDetailedErrorMessage call; it is null until one of
	 * them runs.
	 */
	private String detailedErrorMessage;
	/**
	 * The screen name and the add-to-group flag of this bean's own batch.
	 */
	private String fromScreen;
	private boolean isAddtoGrpSelected;
	/**
	 * newLine, tabSpace and space are cached by the header and excess-count builders, and the row
	 * builders read them, so those builders must run first.
	 */
	private String newLine;
	private String tabSpace;
	private String space;

	static {
		logger = EpsonNetLogger.getLogger(
						"com.epson.epsonnet.webapp.system.user.manager.SystemUserManager");
	}

	public boolean getIsAddtoGrpSelected() {
		return isAddtoGrpSelected;
	}

	public void setIsAddtoGrpSelected(boolean isAddtoGrpSelected) {
		this.isAddtoGrpSelected = isAddtoGrpSelected;
	}

	public String getFromScreen() {
		return fromScreen;
	}

	public void setFromScreen(String fromScreen) {
		this.fromScreen = fromScreen;
	}

	public String getDetailedErrorMessage() {
		return detailedErrorMessage;
	}

	/**
	 * The result is the details title, two newlines, the column titles, a newline, headerLine and
	 * a newline. The user column title carries its own tab, so user headers have two tabs between
	 * the columns and device headers have one.
	 */
	private String getErrorHeader() throws EpsonnetAppException {
		logger.debug("In the getErrorHeader method");
		String errorHeader = "";
		String errorDetailsTitle = "";
		String errorDescTitle = "";
		String batchObjectTitle = "";
		String headerLine = "";
		
		try {
			newLine = SystemConfigLoader.
						getScreenLabelData("ss.unicode.newline");
			tabSpace = SystemConfigLoader.
									getScreenLabelData("ss.unicode.tabspace");
			headerLine = SystemConfigLoader.
									getScreenLabelData("headerLine");
			errorDetailsTitle = SystemConfigLoader.
						getScreenLabelData("errorDetailsTitle");
			errorDescTitle = SystemConfigLoader.
						getScreenLabelData("errorDescTitle");

			// equalsIgnoreCase is called on fromScreen, so a null screen name fails here and goes
			// through the catch below.
			if (fromScreen.equalsIgnoreCase
					(SystemSettingConstant.BATCH_DEVICE_REG_SCREEN))
			 {
				batchObjectTitle = SystemConfigLoader.
											getScreenLabelData("deviceIdTitle");
			} else {
				batchObjectTitle = SystemConfigLoader.
								getScreenLabelData("userIdTitle")+ tabSpace ;
			}
			logger.debug("batchObjectTitle...."+batchObjectTitle);
		} catch (Exception ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			// Any label failure, such as a missing key, is logged, wrapped as SS100, sent to the
			// device menu error page and rethrown to the caller.
			EpsonnetAppException epsonnetEx =
				new EpsonnetAppException(
						"SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
							"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}

		errorHeader =
			errorDetailsTitle + newLine + newLine + batchObjectTitle +
			tabSpace + errorDescTitle ;
		errorHeader = errorHeader + newLine + headerLine + newLine;

		return errorHeader;
	}

	/**
	 * Each row is the key, one tab, the value's toString and a newline, in the key set's iteration
	 * order. A null value fails on toString. For user u1 with code E1 the row is u1, tab, E1,
	 * newline.
	 */
	public void setDetailedErrorMessage(Map errorUserMap)
				throws EpsonnetAppException {
		logger.debug("In the setDetailedErrorMessage(Map) method");

		Set set = errorUserMap.keySet();

		Iterator iterator = set.iterator();

		Object userId = null;

		// This call must come before the loop because it sets the tabSpace and newLine that the
		// rows use.
		detailedErrorMessage= getErrorHeader();

		while (iterator.hasNext()) {

			userId = iterator.next();
			String errorCode = errorUserMap.get(userId).toString();

			detailedErrorMessage +=userId+tabSpace+errorCode+
				newLine;

		}

	}

	public void setDetailedErrorMessage(List deviceList,Map errorDeviceMap)
		throws EpsonnetAppException {
		logger.debug("In the setDetailedErrorMessage(List, Map) method");

		// For 12 devices left over, the first line is message1, a space, "12", a space and
		// message2, followed by two newlines; with none left over there is no such line.
		String excessDevicesErrorMessage = deviceList.size() > 0 ? getExcessDevicesErrorMessage(
													deviceList.size()) : "";

		// The excess line goes before the header. getErrorHeader has to run before
		// getErrorDevicesMessage because it loads the tabSpace that the device rows use.
		detailedErrorMessage = excessDevicesErrorMessage + getErrorHeader();

		String errorDevicesMessage = getErrorDevicesMessage(errorDeviceMap);

		detailedErrorMessage += errorDevicesMessage;

	}

	/**
	 * Device rows put two tabs between the id and the error text, where user rows put one. An
	 * empty map gives an empty string.
	 */
	private String getErrorDevicesMessage(Map errorDeviceMap)  {
		logger.debug("In the getErrorDevicesMessage(Map) method");

		String errorDevicesMessage = "";

		Set set = errorDeviceMap.keySet();

		Iterator iterator = set.iterator();

		Object deviceId = null;

		while (iterator.hasNext()) {

			deviceId = iterator.next();

			String errorCode = errorDeviceMap.get(deviceId).toString();

			errorDevicesMessage +=deviceId+tabSpace + tabSpace+errorCode+
				newLine;

		}

		return errorDevicesMessage;

	}

	/**
	 * Reloads newLine along with the two message parts and space. Label failures follow the same
	 * SS100 path as in getErrorHeader.
	 */
	private String getExcessDevicesErrorMessage(int deviceListSize)
					throws EpsonnetAppException {
		logger.debug("In the getExcessDevicesErrorMessage method");
		String excessDevicesErrorMessage = "";
		String excessDeviceMessage1 = "";
		String excessDeviceMessage2 = "";

		try {
			excessDeviceMessage1 = SystemConfigLoader.
						getScreenLabelData("excessDeviceMessage1");
			excessDeviceMessage2 = SystemConfigLoader.
						getScreenLabelData("excessDeviceMessage2");
			newLine = SystemConfigLoader.
						getScreenLabelData("ss.unicode.newline");
			space = SystemConfigLoader.
						getScreenLabelData("ss.unicode.space");

		} catch (Exception ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx =
				new EpsonnetAppException(
							"SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
							"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}

		excessDevicesErrorMessage = excessDeviceMessage1+ space
									+ deviceListSize+ space
									+ excessDeviceMessage2
									+ newLine+ newLine;
		return excessDevicesErrorMessage;

	}

	/**
	 * Device batches go to devAddToGroup or deviceSetting, and user batches go to userAddToGroup
	 * or userSetting, chosen by the add-to-group flag. Any fromScreen other than the device screen
	 * name, compared ignoring case, counts as a user batch.
	 */
	public String onOkClick() {
		logger.debug("In the onOkClick method");
		String toScreen = "";
		logger.debug("fromScreen is..."+ fromScreen);
		if (fromScreen.equalsIgnoreCase
					(SystemSettingConstant.BATCH_DEVICE_REG_SCREEN)) {

			toScreen = isAddtoGrpSelected ? "devAddToGroup" : "deviceSetting";

		} else {

			toScreen = isAddtoGrpSelected ? "userAddToGroup" : "userSetting";

		}
		logger.debug("To Screen "+toScreen);

		return toScreen;
	}

}
