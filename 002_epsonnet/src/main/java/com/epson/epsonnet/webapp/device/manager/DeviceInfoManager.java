/*
 * Builds the text payloads for one device's status panel, identified by did, and runs panel
 * commands on it. Callers first run setDeviceForManager, which loads the device, its address,
 * device index and Printer function. Then setCommunicationParams builds the communication settings
 * from those. prepareResultData and the other panel getters come last and read the request and
 * status stored by setInitParams. Alert texts come from a language-specific XML mapping parsed
 * once into a static DOM shared by all instances, optionally enriched with values read from the
 * device. Error-log history comes from an iBATIS query, and failures surface as application
 * exceptions coded "DM...".
 */
package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.SnmpPduVariableBinding;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Console;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceIndex;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.Printer;
import com.epson.epsonnet.device.monitor.ErrorLogs;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.DeviceImageConfigLoader;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.ErrorLogsBean;
import com.epson.epsonnet.webapp.device.util.KeyValueData;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Bean dedicated for Device Manager status Panel functionalities.
 * 
 */
public class DeviceInfoManager
{

    /**
     * Static bundles shared by every instance: localMessages supplies localized panel texts and
     * tooltips, configParamsDM supplies image paths, operation names and numeric settings.
     */
    private static ResourceBundle localMessages = null;
    private static ResourceBundle configParamsDM = null;

    /**
     * Device id given to the constructor; used to load the device and as the did parameter of the
     * error-log query.
     */
    private int did;

    /**
     * Set by setDeviceForManager; every status, alert, console and error-list method reads it, so
     * that method must run first.
     */
    private Device curDevice = null;

    /**
     * Alert mapping DOM parsed once in the static block; it stays null if parsing failed, and
     * loadAlertXML then throws DM121 for every lookup.
     */
    private static Document parameters = null;
    /**
     * Device type of the device's own function type, passed as text to the large-icon lookup.
     */
    private int deviceType = 0;
    /**
     * First value read by getMarkerType; null after a communication failure, which selects the
     * default toner icon in resetContents.
     */
    private String markerType = null;
    private String ipAddress = null;
    /**
     * Holds the last DeviceIndex seen while walking all functions in setDeviceForManager; its
     * numeric text becomes the hrDeviceIndex of params.
     */
    private DeviceIndex deviceIndex = null;
    /**
     * Built by setCommunicationParams and passed to every Printer call; null until that method
     * runs.
     */
    private CommunicationParams params = null;
    /**
     * Fetched lazily by loadSQLMap on the first error-log query and reused afterwards.
     */
    private SqlMapClient sqlMap = null;

    private static Logger logger = Logger.getLogger(DeviceInfoManager.class);

    static {
	// Initializing the Resource Bundles and XML document

	configParamsDM = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.StatusAppletConfigParams");
	// Bundle names carry the JVM default language, e.g. language "en" loads the base name from
	// ALERT_MESSAGES_PATH with "_en" appended. A missing bundle or key throws here, so class
	// initialization fails and no instance can be created.
	localMessages = ResourceBundle.getBundle(configParamsDM.getString("ALERT_MESSAGES_PATH") + "_" + Locale.getDefault().getLanguage());

	// The mapping file path is <root>/data/device/AlertInfoMapping_<language>.xml, where root
	// comes from this system property; if the property is unset the concatenated path starts with
	// the text "null".
	String rootPath = System.getProperty("EPSONNET_ROOT");
	String resourceFiles = "data/device";
	String alertInfoMappingXMLFile = "AlertInfoMapping" + "_" + Locale.getDefault().getLanguage() + ".xml";

	try {
	    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	    parameters = docBuilder.parse(new File(rootPath + "/" + resourceFiles + "/" + alertInfoMappingXMLFile));
	} catch (ParserConfigurationException parseConfigEx) {
	    logger.error("Unable to parse the AlertInfomapping xml file");
	} catch (SAXException saxEx) {
	    logger.error("Unable to parse the AlertInfomapping xml file");
	} catch (IOException ioEx) {
	    logger.error("Cannot open AlertInfomapping xml file");
	} catch (RuntimeException rEx) {
	    throw rEx;
	} 		
    }

    /**
     * Per-request state: status and model are refreshed by setInitParams, alertList caches the
     * device error list after the first status-panel call, alertGroupName is written by
     * loadAlertXML as a side result, and request supplies the context path for every generated
     * URL.
     */
    private String currentStatusOfDevice = null;
    private String currentModelName = null;
    private String nickName = null;
    private ArrayList alertList = null;
    private String alertGroupName = null;
    private HttpServletRequest request = null;
    private DeviceFunction deviceFunction = null;
    private Printer printer = null;

    /**
     * With this constructor did stays 0 until something else sets it.
     */
    public DeviceInfoManager()
    {
    }

    /**
     * Construtor
     * 
     * @param did
     *                which specifies the device id of the device
     * @throws EpsonnetAppException
     */
    public DeviceInfoManager(int did) throws EpsonnetAppException
    {
	// Only stores the id; no device access happens until setDeviceForManager.
	this.did = did;

	logger.debug("did is " + did + " in dev info class ");
    }

    /**
     * Initializes the Device bean and the printer object.
     * 
     * @throws EpsonnetAppException
     *                 if device description cannot be obtained from Device
     *                 Manager
     * 
     */
    public void setDeviceForManager() throws EpsonnetAppException
    {
	DeviceManager devManager = null;
	try {

	    // Loads the device once and copies what later steps need: ipAddress for
	    // setCommunicationParams, model and nickname for display, and deviceType for the icon
	    // lookup.
	    devManager = new DeviceManager();
	    curDevice = devManager.getDevice(did);
	    CommunicationPort commPort = curDevice.getDefaultCommunicationPort();
	    Address devAddress = commPort.getAddress();
	    this.ipAddress = devAddress.getDeviceAddress();
	    this.currentModelName = curDevice.getModelName();
	    this.nickName = curDevice.getNickName();
	    deviceType = curDevice.getFunction(curDevice.getFunctionType()).getDeviceType();
	    ArrayList list = curDevice.getFunctions();
	    // The inner loop overwrites deviceIndex each time, so afterwards it holds the last index
	    // of the last function that has any; with no indexes at all it stays null and
	    // setCommunicationParams later ends with DM112.
	    for (int i = 0; i < list.size(); i++) {
		DeviceFunction df = (DeviceFunction) list.get(i);
		ArrayList deviceIndexList = df.getDeviceIndex();
		for (int j = 0; j < deviceIndexList.size(); j++) {
		    deviceIndex = (DeviceIndex) deviceIndexList.get(j);
		    logger.debug("this.deviceIndex  :: " + deviceIndex.getDeviceIndex());
		}
	    }
	    // Needs curDevice set above; a device whose own function is not a Printer aborts here with
	    // DM123.
	    this.printer = getPrinterObject();
	} catch (DMCException e) {
	    // Device-layer errors keep their numeric code, e.g. code 7 becomes "DM7"; application
	    // exceptions pass through unchanged and anything else becomes DM111.
	    String errCode = e.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, e);
	} catch (EpsonnetAppException appEx) {
	    throw appEx;
	} catch (Exception ex) {
	    throw new EpsonnetAppException("DM111", ex);
	}
    }

    /**
     * This method initializes the variables used for device communication.
     */
    public void setCommunicationParams() throws EpsonnetAppException
    {
	try {

	    // Requires setDeviceForManager first: a null ipAddress raises DM102, and a null
	    // deviceIndex throws inside this try and is reported as DM112.
	    this.params = new CommunicationParams();
	    params.setDeviceType(DeviceDetailsConstant.COMMUNICATION_DEVICE_TYPE);
	    if (this.ipAddress == null)
		throw new EpsonnetAppException("DM102");
	    params.setDeviceName(this.ipAddress);
	    params.setTimeOut(DeviceDetailsConstant.COMMUNICATION_TIME_OUT);
	    params.setRetry(DeviceDetailsConstant.COMMUNICATION_RETRY);
	    params.setCommunity("epson");
	    // The device index text must parse as an int; "1" gives hrDeviceIndex 1, while a
	    // non-numeric value raises DM124.
	    params.setHrDeviceIndex(Integer.parseInt(deviceIndex.getDeviceIndex()));
	} catch (NumberFormatException nfEx) {
	    logger.debug("number format exception occured. Device index is not valid: ");
	    throw new EpsonnetAppException("DM124", nfEx);
	} catch (EpsonnetAppException appEx) {
	    throw appEx;
	} catch (Exception ex) {
	    throw new EpsonnetAppException("DM112", ex);
	}
    }

    /**
     * This method is used for initializing the properties of the device. It
     * invokes getting the values of the status of the device

     * @throws EpsonnetAppException
     *                 if any error occurs while obtaining the device status
     */
    public void setInitParams(HttpServletRequest requestForConsoleImage) throws EpsonnetAppException
    {
	// Stores the request used for URL building and re-reads status and model from the device, so
	// every panel getter sees the state fetched here; the getters that build URLs or compare the
	// status cannot work before this has run.
	this.request = requestForConsoleImage;
	try {

	    currentStatusOfDevice = curDevice.getStatus();

	    currentModelName = curDevice.getModelName();

	} catch (DMCException dmcEx) {
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM111", e);
	}

    }
    
    /**
     * This method is used for getting the device attributes in a formatted
     * string.
     * 
     * @param requestForConsoleImage
     *                specifies the Httprequest object
     * @return Formatted string containing data of device
     * @throws EpsonnetAppException
     */
    public String prepareResultData(HttpServletRequest requestForConsoleImage) throws EpsonnetAppException
    {
	KeyValueData resultData = new KeyValueData();
	String resultStr = "", dataSeperator = "", deviceInfoStr = "", borderStatus = "", optionImageURL = "", errorIconDataStr = "", statusStr = "", lcdStr = "", commandButtonStr = "", imageURI = "";
	String[] allKeys = (String[]) null;

	// Refreshes request, status and model first, because every section below reads them.
	setInitParams(requestForConsoleImage);

	resultStr = "\n";
	dataSeperator = "&&";

	deviceInfoStr = getDeviceInfo();
	resultData.putString("A", deviceInfoStr);
	logger.debug(">>>>>>>>>>>>>>>>>>>>time taken :: after getDeviceInfo() >>>>>>>>>>>" + System.currentTimeMillis());

	borderStatus = getDeviceStatus(1);
	resultData.putString("B", borderStatus);
	logger.debug(">>>>>>>>>>>>>>>>>>>>time taken :: after getDeviceStatus() >>>>>>>>>>>" + System.currentTimeMillis());

	optionImageURL = getOptionImages();
	resultData.putString("C", optionImageURL);
	logger.debug(">>>>>>>>>>>>>>>>>>>>time taken :: after getOptionImages() >>>>>>>>>>>" + System.currentTimeMillis());

	errorIconDataStr = getErrorIconData();
	resultData.putString("D", errorIconDataStr);
	logger.debug(">>>>>>>>>>>>>>>>>>>>time taken :: after getErrorIconData() >>>>>>>>>>>" + System.currentTimeMillis());

	statusStr = getStatusPanelDataFromFile();
	resultData.putString("F", statusStr);
	logger.debug(">>>>>>>>>>>>>>>>>>>>time taken :: after getStatusPanelDataFromFile() >>>>>>>>>>>" + System.currentTimeMillis());

	lcdStr = getLCDTextData();
	logger.debug("lcdStr:: " + lcdStr);
	resultData.putString("G", lcdStr);
	logger.debug(">>>>>>>>>>>>>>>>>>>>time taken :: after getLCDTextData() >>>>>>>>>>>" + System.currentTimeMillis());

	commandButtonStr = getCommandButtonData();
	resultData.putString("H", commandButtonStr);
	logger.debug(">>>>>>>>>>>>>>>>>>>>time taken :: after getCommandButtonData() >>>>>>>>>>>" + System.currentTimeMillis());

	imageURI = getLCDImageData();
	resultData.putString("I", imageURI);
	logger.debug(">>>>>>>>>>>>>>>>>>>>time taken :: after getLCDImageData() >>>>>>>>>>>" + System.currentTimeMillis());

	allKeys = resultData.getKeys();
	Arrays.sort(allKeys);

	for (int i = 0; i < resultData.size(); i++) {
	    // Joins the sections as "\n" + A + "\n&&\n" + B + ...; the substring then cuts at the last
	    // "&&", so the result ends with the last section followed by one "\n".
	    resultStr = resultStr + resultData.getString(allKeys[i]) + "\n" + dataSeperator + "\n";
	}
	resultStr = resultStr.substring(0, resultStr.lastIndexOf("&&"));
	logger.debug("result string : " + resultStr);
	return resultStr;
    }
    
    /**
     * This method is used for getting the device model name and Icon path of
     * the device
     * 
     * @return formatted string containing model name and large icon path
     * @throws EpsonnetAppException
     *                 if any internal error occurs
     */
    public String getDeviceInfo() throws EpsonnetAppException
    {
	String str = "";
	// Produces "model=NAME","iconl=PATH", with quotes and a trailing comma, e.g. model "M1" with
	// icon path "/ctx/img/m1.png" gives "model=M1","iconl=/ctx/img/m1.png",.
	str = "\"model=" + currentModelName + "\",\"";
	String iconLargePath = "iconl=" + getIconLargePath(currentModelName) + "\",";
	str = str + iconLargePath;
	return str;
    }

    /**
     * This method is used for getting the path for small option images
     * 
     * @return path of the small option images
     * @throws EpsonnetAppException
     */
    public String getOptionImages() throws EpsonnetAppException
    {
	String optionImages = "";
	String imageDirectory = "";
	try {
	    // Image directory is <context>/<imagesDir>/<device.imagesDir>; a missing key raises DM107,
	    // and a null status or request ends as DM111.
	    imageDirectory = request.getContextPath() + "/" + configParamsDM.getString("imagesDir") + "/"
		    + configParamsDM.getString("device.imagesDir");
	    // An unreachable device gets the fixed communication-error image; any other status yields
	    // the status info servlet URL with a fixed pid query.
	    if (currentStatusOfDevice.equalsIgnoreCase("uncommunication")) {
		optionImages = imageDirectory + "/" + configParamsDM.getString("images.error.communication");
	    } else {
		optionImages = request.getContextPath() + "/DeviceStatusInfoServlet?pid=ja/6";
	    }

	} catch (MissingResourceException msRsrcEx) {
	    throw new EpsonnetAppException("DM107", msRsrcEx);
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM111", e);
	}
	return optionImages;
    }

    /**
     * This returns the list of the option images as string.
     * 
     * @param optionRequest
     *                object of type HttpServletRequest
     * @return option images as a formatted string
     * @throws EpsonnetAppException
     */
    public String listOfOptionImages(HttpServletRequest optionRequest) throws EpsonnetAppException
    {
	String optionImages = "";
	OptionImage optionImg;
	String optionImageNamesCombined = "";
	String optionImageNames = "";

	// Re-runs setInitParams with this request before asking OptionImage for names; params is
	// passed as is, so it is null if setCommunicationParams has not run.
	setInitParams(optionRequest);
	logger.debug("currentModelName :" + currentModelName);
	optionImg = new OptionImage("" + did, currentModelName, request, params);
	optionImageNamesCombined = optionImg.getDeviceNames(printer);
	// Comma-separated names become one URL per line, e.g. "a.gif,b.gif" gives
	// "<dir>/a.gif\n<dir>/b.gif\n"; an empty name string still yields one line holding just the
	// directory and a slash, because splitting "" gives one empty element.
	String[] allOptionsArray = optionImageNamesCombined.split(",");
	int counter = 0;
	while (counter < allOptionsArray.length) {
	    String temp = allOptionsArray[counter];
	    optionImageNames = optionImageNames + request.getContextPath() + "/" + configParamsDM.getString("imagesDir") + "/"
		    + configParamsDM.getString("device.imagesDir") + "/" + temp + "\n";
	    counter++;
	}

	logger.debug("the option images obtained are : " + optionImageNames);
	return optionImageNames;
    }

    /**
     * This method is used for preparing the formatted string for device status
     * 
     * @param type
     *                specifies type of the status to be obtained
     * @return formatted string hold the current status of the device
     */
    public String getDeviceStatus(int type)
    {
	String statusStr = "";
	KeyValueData deviceStatuses = new KeyValueData();

	// The device's status text is lowercased and mapped to a digit; type 1 returns that digit,
	// e.g. "Warning" gives "1".
	deviceStatuses.putString("normal", "0");
	deviceStatuses.putString("warning", "1");
	deviceStatuses.putString("error", "2");
	deviceStatuses.putString("uncommunication", "3");
	deviceStatuses.putString("service call error", "4");
	if (type == 1) {
	    statusStr = deviceStatuses.getString(this.currentStatusOfDevice.toLowerCase());
	    logger.debug("type is 1 : " + statusStr);
	} else if (type == 2) {
	    statusStr = deviceStatuses.getString(this.currentStatusOfDevice.toLowerCase());
	    if (statusStr.toLowerCase().equals("0")) {
		statusStr = localMessages.getString("statuspanel.online");
	    } else if (statusStr.toLowerCase().equals("3")) {
		statusStr = localMessages.getString("statuspanel.communication.error");
	    } else if (statusStr.toLowerCase().equals("1")) {
		statusStr = localMessages.getString("statuspanel.online");
	    } else {
		statusStr = localMessages.getString("statuspanel.offline");
	    }
	    logger.debug("type is 2 : " + statusStr);
	}
	return statusStr;
    }

    /**
     * The following method is used to make a connection to the device and get
     * the alert information.
     * 
     * @return String containing alert information.
     * @throws EpsonnetAppException
     */
    public String getStatusPanelDataFromFile() throws EpsonnetAppException
    {
	String alertMessagesTableStr = "";
	// The first line is always the localized online, offline or communication-error text; one line
	// per alert follows.
	String firstLineStatus = getDeviceStatus(2);
	alertMessagesTableStr = alertMessagesTableStr + firstLineStatus + "\n";
	try {
	    // The device error list is fetched once per instance and reused by later calls, unlike
	    // getErrorCodesFromDevice, which reads a fresh list each time.
	    if (alertList == null)
		alertList = curDevice.getErrorList();

	    if (alertList != null) {
		int alertInfoCount = alertList.size();
		String mesg;
		HashMap errorDetails = new HashMap();

		// Entries with a blank group or error code are skipped. Entries are keyed by alert index,
		// so two entries with the same index keep only the later one.
		if (!this.currentStatusOfDevice.equalsIgnoreCase("uncommunication")) {
		    for (int i = 0; i < alertInfoCount; i++) {
			ErrorLogs errLogs = (ErrorLogs) alertList.get(i);
			Integer alertIndex = new Integer(errLogs.getAlertIndex());
			String groupCode = errLogs.getErrorGroup();
			String errorCode = errLogs.getCode();
			if (groupCode == null || groupCode.trim().equals("") || errorCode == null || errorCode.trim().equals("")) {
			    continue;
			}

			// For these group codes the error code is replaced by "-1", so the lookup matches the
			// group's mapping entry with code "-1" instead of the device's own code.
			if (groupCode.trim().equals("14") || groupCode.trim().equals("16") || groupCode.trim().equals("17") || groupCode.trim().equals("3") || groupCode.trim().equals("4")) {
			    errorCode = "-1";
			}

			String groupIndex = errLogs.getGroupIndex();

			// A blank group index also becomes "-1"; being non-empty, it still allows a device
			// read in loadAlertXML, which finds a value only if a row index equals "-1".
			if (groupIndex == null || groupIndex.trim().equals(""))
			    groupIndex = "-1";

			// Packs the three values as "error*group_index", e.g. error "12", group "7" and a
			// blank index give "12*7_-1"; the loop below splits it back at "*" and the first "_".
			errorDetails.put(alertIndex, errorCode + "*" + groupCode + "_" + groupIndex);
		    }
		} else {
		    // An unreachable device gets one synthetic entry "-2*-2_-2", so the mapping's group
		    // "-2", code "-2" entry supplies the only message.
		    errorDetails.put(new Integer(0), "-2*-2_-2");
		}
		Collection l = errorDetails.keySet();
		ArrayList al = new ArrayList();
		al.addAll(l);
		// Sorting the Integer alert indexes puts the messages in ascending alert-index order.
		Collections.sort(al);
		for (int i = 0; i < al.size(); i++) {
		    String errCdDet = (String) errorDetails.get(al.get(i));
		    String errorCode = errCdDet.substring(0, errCdDet.indexOf("*"));
		    String groupCode = errCdDet.substring(errCdDet.indexOf("*") + 1, errCdDet.indexOf("_"));
		    String groupIndex = errCdDet.substring(errCdDet.indexOf("_") + 1);
		    // loadAlertXML returns "" rather than null when nothing matches, so an unmatched alert
		    // still adds an empty line.
		    mesg = loadAlertXML(groupCode, errorCode, groupIndex, true);
		    if (mesg != null)
			alertMessagesTableStr = alertMessagesTableStr + mesg + "\n";
		}
	    }
	} catch (DMCException dmcEx) {
	    // Device failures keep their code as "DMn" and a missing localized key raises DM105;
	    // application exceptions from loadAlertXML propagate unchanged.
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	} catch (MissingResourceException msResEx) {
	    throw new EpsonnetAppException("DM105", msResEx);
	}
	return alertMessagesTableStr;

    }

    /**
     * This method is for getting the message to be displayed in the Status
     * Panel from the file.
     * 
     * @param grpCd
     *                specifies the group code
     * @param errorCd
     *                specifies the error code
     * @param grpIndex
     *                specifies the group index
     * @param showOID
     *	             a boolean value determines whether the value is obtained
     *                  from device or not
     * @return The message as string
     * @throws EpsonnetAppException
     */
    private String loadAlertXML(String grpCd, String errorCd, String grpIndex, boolean showOID) throws EpsonnetAppException
    {
	String alertMessageInDevice = "";
	try {
	    // Without the mapping DOM every lookup raises DM121; a blank group or error code returns
	    // "" without searching.
	    if (parameters == null)
		throw new EpsonnetAppException("DM121");
	    if (grpCd == null || grpCd.trim().equals("") || errorCd == null || errorCd.trim().equals(""))
		return alertMessageInDevice;
	    Element ele = parameters.getDocumentElement();
	    NodeList groupList = ele.getElementsByTagName("GRPCODE");
	    Node curNode = null;
	    NamedNodeMap attrs = null;
	    Node curAttr = null;
	    Node grpName = null;
	    // Only the first GRPCODE element whose code attribute equals grpCd is used: its name
	    // becomes alertGroupName, and the method returns after scanning its children whether or
	    // not an error code matched. An element lacking the code attribute ends as DM111.
	    for (int i = 0; i < groupList.getLength(); i++) {
		curNode = groupList.item(i);
		attrs = curNode.getAttributes();
		curAttr = attrs.getNamedItem("code");
		grpName = attrs.getNamedItem("name");

		if (curAttr.getNodeValue().equals(grpCd)) {
		    grpName = attrs.getNamedItem("name");
		    setAlertGroupName(grpName.getNodeValue());
		    NodeList errDetailsNodes = curNode.getChildNodes();
		    for (int k = 0; k < errDetailsNodes.getLength(); k++) {
			Node errDetail = errDetailsNodes.item(k);
			// Only element children are compared, so text and whitespace nodes between them are
			// skipped; the message is the value of the matching element's first child node.
			if (errDetail.getNodeType() == Node.ELEMENT_NODE) {
			    NamedNodeMap errDetailsAttr = errDetail.getAttributes();
			    Node errCodeAttr = errDetailsAttr.getNamedItem("code");
			    errCodeAttr.getNodeValue();
			    if (errCodeAttr.getNodeValue().equals(errorCd)) {
				String temp = "";
				String oidForAlertDetails = "";
				String errDetailValue = errDetail.getChildNodes().item(0).getNodeValue();

				Node oidAttr = errDetailsAttr.getNamedItem("oid");

				// With showOID true, a non-blank oid attribute and a non-empty grpIndex, the
				// device value for that OID at grpIndex is appended in parentheses, e.g. text
				// "Msg" with value "v2" gives "Msg(v2)". The error-log path passes false, so
				// stored logs never trigger device reads.
				if (showOID && oidAttr != null) {
				    oidForAlertDetails = oidAttr.getNodeValue();
				    if (!oidForAlertDetails.trim().equals("") && (grpIndex != null && !grpIndex.equals(""))) {
					String mibValue = getFromMIB(oidForAlertDetails, grpIndex);
					if (mibValue != null && !mibValue.equals(""))
					    temp = "(" + mibValue + ")";
				    }
				}
                alertMessageInDevice = errDetailValue + temp;
                logger.debug("alertMessageInDevice "+alertMessageInDevice);
                return alertMessageInDevice;
			    }
			}
		    }
		    return alertMessageInDevice;
		}
	    }
	    return alertMessageInDevice;

	} catch (DOMException domEx) {
	    throw new EpsonnetAppException("DM121", domEx);
	} catch (EpsonnetAppException appEx) {
	    throw appEx;
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM111", e);
	}
    } //End of Method Load Alert XML

    /**
     * This method is to get the mib data for the specified oid property
     * 
     * @param mibOID
     *                an OID object set in the mib data file
     * @param grpIndex
     *                the group Index of the MIB data
     * @return mib data value in string format
     * @throws EpsonnetAppException
     */
    private String getFromMIB(String mibOID, String grpIndex) throws EpsonnetAppException
    {
	ArrayList mibEntrySet;
	String appendStr = "";
	try {
	    // Reads the table under mibOID from the printer and returns the value of the first row
	    // whose index suffix equals grpIndex, or "" when none does; a null printer raises DM126.
	    if (printer == null) {
		throw new EpsonnetAppException("DM126");
	    }
	    mibEntrySet = printer.entry(mibOID, params);
	    SnmpPduVariableBinding snmpPdu;
	    String index = "";
	    for (int i = 0; i < mibEntrySet.size(); i++) {
		snmpPdu = (SnmpPduVariableBinding) mibEntrySet.get(i);
		String opTypeOID = snmpPdu.getOid();
		index = extractIndex(mibOID, opTypeOID);
		if (index.equals(grpIndex)) {
		    appendStr = snmpPdu.getValue();
		    break;
		}
	    }
	} catch (NumberFormatException nfEx) {
	    // Number format errors become DM122; both device-layer exception types keep their code as
	    // "DMn".
	    throw new EpsonnetAppException("DM122", nfEx);
	} catch (DMCException dmcEx) {
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	} catch (DCCException dccEx) {
	    String errCode = dccEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dccEx);
	} catch (EpsonnetAppException appEx) {
	    throw appEx;
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM111", e);
	}
	return appendStr;

    }

    /**
     * Returns the Icon image code
     * 
     * @param modelName
     *                specifies the name of the model
     * @return Image Code Name as string
     */
    private String getIconLargePath(String modelName)
    {

	// The path is <context>/<imagesDir>/<device.imagesDir>/ followed by the large image name
	// looked up for this model and deviceType; it needs the request stored by setInitParams.
	String iconPath = "";
	String imageDirectory = "";
	String iconImage = "";
	imageDirectory = request.getContextPath() + "/" + configParamsDM.getString("imagesDir") + "/" + configParamsDM.getString("device.imagesDir") + "/";
	iconImage = DeviceImageConfigLoader.getLargeImageName(modelName, deviceType + "");
	iconPath = imageDirectory + iconImage;
	return iconPath;
    }

    /**
     * Returns the list of small error icon paths, used for knowing the hidden status of the device by default.
     * @return List error icon paths to be hidden
     * @throws EpsonnetAppException
     */
    private ArrayList resetContents() throws EpsonnetAppException
    {
	// Builds six default rows, one per icon slot 0 to 5, each "slot,<error image dir><hide
	// image>,\"<default tooltip>\",\n"; getErrorIconData then replaces single slots for active
	// errors.
	ArrayList defaultErrorIconDetails = new ArrayList();
	String errImgDirectory = request.getContextPath() + "/" + configParamsDM.getString("device.error.imagesDir") + "/";
	String defaultToolTipMessage = localMessages.getString("tool.tip.default") ;

	defaultErrorIconDetails.add(0, "0," + errImgDirectory + configParamsDM.getString("images.error.coveropen.hide") + ",\"" + defaultToolTipMessage + "\",\n");
	defaultErrorIconDetails.add(1, "1," + errImgDirectory + configParamsDM.getString("images.error.paperjam.hide") + ",\"" + defaultToolTipMessage + "\",\n");
	defaultErrorIconDetails.add(2, "2," + errImgDirectory + configParamsDM.getString("images.error.papernothing.hide") + ",\"" + defaultToolTipMessage + "\",\n");

	// Queries the device for markerType on every call; values 12, 13 and 14 pick the tonner2 hide
	// image for slot 3, anything else including null picks the tonner one.
	getMarkerType();
	if (markerType != null && (markerType.equals("12") || markerType.equals("13") || markerType.equals("14"))) {
	    defaultErrorIconDetails.add(3, "3," + errImgDirectory + configParamsDM.getString("images.error.tonner2.hide") + ",\"" + defaultToolTipMessage + "\",\n");
	} else {
	    defaultErrorIconDetails.add(3, "3," + errImgDirectory + configParamsDM.getString("images.error.tonner.hide") + ",\"" + defaultToolTipMessage + "\",\n");
	}

	defaultErrorIconDetails.add(4, "4," + errImgDirectory + configParamsDM.getString("images.error.other.hide") + ",\"" + defaultToolTipMessage + "\",\n");
	defaultErrorIconDetails.add(5, "5," + errImgDirectory + configParamsDM.getString("images.error.servicecall.hide") + ",\"" + defaultToolTipMessage + "\",\n");
	return defaultErrorIconDetails;
    }

    /**
     * Returns the list of error icon paths used in status panel window
     * @return the error icon details as formatted string
     * @throws EpsonnetAppException
     */
    private String getErrorIconData() throws EpsonnetAppException
    {
	String errorIconInfo = "";
	String toolTipMsg = "";
	String errorDetails = "";
	String img = "";
	try {
	    // Keys are "severity*training-position" and values are device error codes. A Hashtable's
	    // enumeration order is unspecified, so when two errors target the same slot, whichever is
	    // seen last wins.
	    Hashtable ht = getErrorCodesFromDevice();

	    Enumeration enmr = ht.keys();

	    String errImgDirectory = request.getContextPath() + "/" + configParamsDM.getString("device.error.imagesDir") + "/";

	    // Starts from the hidden defaults; each recognised error replaces its slot with the same
	    // image name after "gry" is replaced by "red", plus a tooltip keyed by the code, e.g. code
	    // 8 reads tool.tip.8.
	    ArrayList errorIconDetailsArr = resetContents();
	    while (enmr.hasMoreElements()) {
		String str = (String) enmr.nextElement();
		String val = (String) ht.get(str);

		// A non-numeric error code throws NumberFormatException, reported as DM128. Codes 3 and
		// 501 fill slot 0, 8 slot 1, 808 slot 2, and 1101 and 1102 slot 3 with different images.
		switch (Integer.valueOf(val).intValue()) {
		case 3:
		case 501:
		    toolTipMsg = localMessages.getString("tool.tip." + Integer.valueOf(val).intValue());
		    img = configParamsDM.getString("images.error.coveropen.hide").replace("gry", "red");
		    errorDetails = "0," + errImgDirectory + img + ",\"" + toolTipMsg + "\",\n";
		    errorIconDetailsArr.remove(0);
		    errorIconDetailsArr.add(0, errorDetails);
		    logger.debug("Cover Open :" + errorDetails);
		    break;
		case 8:
		    toolTipMsg = localMessages.getString("tool.tip." + Integer.valueOf(val).intValue());
		    img = configParamsDM.getString("images.error.paperjam.hide").replace("gry", "red");
		    errorDetails = "1," + errImgDirectory + img + ",\"" + toolTipMsg + "\",\n";
		    errorIconDetailsArr.remove(1);
		    errorIconDetailsArr.add(1, errorDetails);
		    logger.debug("Paper Jam: " + errorDetails);
		    break;
		case 808:
		    toolTipMsg = localMessages.getString("tool.tip." + Integer.valueOf(val).intValue());
		    img = configParamsDM.getString("images.error.papernothing.hide").replace("gry", "red");
		    errorDetails = "2," + errImgDirectory + img + ",\"" + toolTipMsg + "\",\n";
		    errorIconDetailsArr.remove(2);
		    errorIconDetailsArr.add(2, errorDetails);
		    break;
		case 1101:
		    toolTipMsg = localMessages.getString("tool.tip." + Integer.valueOf(val).intValue());
		    img = configParamsDM.getString("images.error.tonner.hide").replace("gry", "red");
		    errorDetails = "3," + errImgDirectory + img + ",\"" + toolTipMsg + "\",\n";
		    errorIconDetailsArr.remove(3);
		    errorIconDetailsArr.add(3, errorDetails);
		    logger.debug("Tonner empty: " + errorDetails);
		    break;
		case 1102:
		    toolTipMsg = localMessages.getString("tool.tip." + Integer.valueOf(val).intValue());
		    img = configParamsDM.getString("images.error.tonner2.hide").replace("gry", "red");
		    errorDetails = "3," + errImgDirectory + img + ",\"" + toolTipMsg + "\",\n";
		    errorIconDetailsArr.remove(3);
		    errorIconDetailsArr.add(3, errorDetails);
		    break;

		default:
		    // Unlisted codes are classified by their key: severity 3 with training level 5 fills
		    // slot 5 with tool.tip.severity.5, severity 3 with any other training level fills slot
		    // 4, and other severities leave the defaults. E.g. key "3*5-2" takes the slot 5
		    // branch.
		    if (Integer.valueOf(str.substring(0, str.indexOf("*"))).intValue() == 3) {
			if (Integer.valueOf(str.substring(str.indexOf("*") + 1, str.indexOf("-"))).intValue() == 5) {
			    toolTipMsg = localMessages.getString("tool.tip.severity." + 5);
			    img = configParamsDM.getString("images.error.servicecall.hide").replace("gry", "red");
			    errorDetails = "5," + errImgDirectory + img + ",\"" + toolTipMsg + "\",\n";
			    errorIconDetailsArr.remove(5);
			    errorIconDetailsArr.add(5, errorDetails);
			} else {
			    toolTipMsg = localMessages.getString("tool.tip.severity." + 3);
			    img = configParamsDM.getString("images.error.other.hide").replace("gry", "red");
			    errorDetails = "4," + errImgDirectory + img + ",\"" + toolTipMsg + "\",\n";
			    errorIconDetailsArr.remove(4);
			    errorIconDetailsArr.add(4, errorDetails);
			}

		    }
		}
	    }
	    // Concatenates the six rows in slot order.
	    for (int i = 0; i < errorIconDetailsArr.size(); i++) {
		errorIconInfo = errorIconInfo + errorIconDetailsArr.get(i);
	    }
	    logger.debug("errorIconInfo : " + errorIconInfo);
	} catch (NumberFormatException nfEx) {
	    // Only number parse failures get DM128; everything else, including application exceptions
	    // from resetContents and missing config keys, is wrapped as DM111.
	    throw new EpsonnetAppException("DM128", nfEx);
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM111", e);
	}
	return errorIconInfo;
    }

    /**
     * To get the error codes from the device.
     * @return hashtable with the error codes
     * @throws EpsonnetAppException
     */
    private Hashtable getErrorCodesFromDevice() throws EpsonnetAppException
    {
	Hashtable ht = null;

	try {
	    // Reads a fresh error list on every call, independent of the cached alertList field.
	    ArrayList alertList = curDevice.getErrorList();
	    ht = new Hashtable();

	    if (alertList != null) {
		int alertInfoCount = alertList.size();

		for (int j = 0; j < alertInfoCount; j++) {

		    ErrorLogs errLogs = (ErrorLogs) alertList.get(j);
		    // The position j in the key keeps entries with equal severity and training level
		    // apart, e.g. the third entry with severity 3, training 5 and code "999" is stored as
		    // "3*5-2" mapped to "999".
		    ht.put(errLogs.getSeverityLevel() + "*" + errLogs.getTrainingLevel() + "-" + j, errLogs.getCode());
		}
		logger.debug("error codes :: " + ht.toString());
	    }
	} catch (DMCException dmcEx) {
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM111", e);
	}
	return ht;
    }

    public String getLCDTextData() throws EpsonnetAppException
    {
	// Builds "\"1:text\"&\"2:text\"" from the console text map: keys sorted in natural order,
	// numbered from 1 by sorted position rather than by key, trailing "&" removed. An empty map
	// gives "".
	String str = "";

	Console cnsl;
	HashMap consoleInfo = null;
	try {
	    cnsl = curDevice.getConsoleInfo();

	    consoleInfo = cnsl.getConsoleText();

	    Collection l = consoleInfo.keySet();
	    ArrayList al = new ArrayList();
	    al.addAll(l);
	    Collections.sort(al);
	    for (int i = 0; i < al.size(); i++) {
		str = str + "\"";
		str = str + (i + 1) + ":";
		str = str + (String) consoleInfo.get(al.get(i));
		str = str + "\"&";
	    }

	    // Strips only when something was appended; any entry adds at least five characters, so
	    // length > 1 holds for every non-empty result.
	    if (str.length() > 1) {
		str = str.substring(0, str.length() - 1);
		logger.debug("console Text : " + str);
	    }

	} catch (DMCException dmcEx) {
	    // Device errors become "DMn"; other exceptions are not caught here.
	    logger.debug("error occured : " + dmcEx.getEpsonNetError().getErrorCode());
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	}
	return str;
    }

    /**
     * returns the URL of the image in the servlet which displays the image in the browser. 
     *
     */
    private String getLCDImageURL(String uriString) throws EpsonnetAppException
    {
	// URL is <context>/<servlet named by console.image.load.servlet>?uriString=<uri>, with the URI
	// appended as is; a missing key raises DM107, other failures DM106.
	String urlOfImage = "";
	String consoleImageServletName = "";
	try {
	    consoleImageServletName = configParamsDM.getString("console.image.load.servlet");
	    urlOfImage = request.getContextPath() + "/" + consoleImageServletName + "?" + "uriString=" + uriString;
	} catch (MissingResourceException mrEx) {
	    throw new EpsonnetAppException("DM107", mrEx);
	} catch (Exception otherEx) {
	    throw new EpsonnetAppException("DM106", otherEx);
	}
	return urlOfImage;
    }

    /**
     * Retrieves the diagnostics image data
     *
     */
    public String getLCDImageData() throws EpsonnetAppException
    {
	String imageWidth = "", imageHeight = "";
	String imageURI = "";
	String lcdImageURI = "";
	String displayIndex = null;
	HashMap consoleImageURIInfo = null;
	HashMap consoleImageWidthInfo = null;
	HashMap consoleImageHeightInfo = null;
	Console cnsl;
	try {
	    // Only display "1" is considered; a row is produced only when its width, height and URI
	    // are all non-empty, otherwise the result is "".
	    cnsl = curDevice.getConsoleInfo();
	    consoleImageURIInfo = cnsl.getConsoleUri();

	    consoleImageWidthInfo = cnsl.getConsoleWidth();
	    consoleImageHeightInfo = cnsl.getConsoleHeight();
	    Set imageURIkeyset = consoleImageURIInfo.keySet();
	    Iterator imageURIIter = imageURIkeyset.iterator();
	    // Only the image of the first display is used.
	    imageWidth = (String) consoleImageWidthInfo.get("1");
	    imageHeight = (String) consoleImageHeightInfo.get("1");
	    imageURI = (String) consoleImageURIInfo.get("1");

	    if (imageWidth != null && !imageWidth.equals("") && imageHeight != null && !imageHeight.equals("") && imageURI != null && !imageURI.equals("")) {
		displayIndex = "1";
		String lcdImageURL = getLCDImageURL(imageURI);
		if (lcdImageURL != null && !lcdImageURL.equals("")) {
		    // Row format is "1,<servlet url>,<width>,<height>,\"<uri>\",\n", e.g. width "240",
		    // height "64" and URI "u1" give "1,<url>,240,64,\"u1\",\n".
		    lcdImageURI = lcdImageURI + displayIndex + "," + getLCDImageURL(imageURI) + "," + imageWidth + "," + imageHeight + "," + "\"" + imageURI + "\"" + ",\n";
		}
	    }
	    logger.debug("lcd image URI : " + lcdImageURI);
	} catch (DMCException dmcEx) {
	    lcdImageURI = "";
	    logger.debug("error occurred in getLCDImageData method");
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	} catch (Exception e) {
	    // Any other failure is reported as DM111 without the cause attached.
	    lcdImageURI = "";
	    throw new EpsonnetAppException("DM111");
	}
	return lcdImageURI;
    }

    /**
     * This method is to get the Command Buttons Data as a formatted string.
     * 
     * @return command buttons as a formatted string 
     * @throws EpsonnetAppException
     */
    public String getCommandButtonData() throws EpsonnetAppException
    {
	KeyValueData buttonIDs = null;
	String str = "";
	ArrayList operationList;

	// Maps operation names reported by the printer to the button IDs the panel uses; only names in
	// this table produce a button.
	buttonIDs = new KeyValueData();
	buttonIDs.putString("online", "3");
	buttonIDs.putString("offline", "4");
	buttonIDs.putString("formfeed", "5");
	buttonIDs.putString("continue", "6");
	buttonIDs.putString("reset", "12");
	buttonIDs.putString("statusSheet", "101");

	// An unreachable device gets no buttons and no device query.
	if (this.currentStatusOfDevice != null && this.currentStatusOfDevice.equalsIgnoreCase("uncommunication")) {
	    str = "";
	    return str;
	}

	// Round-trips the status through its digit back to a name; normal and warning drop the offline
	// entry and every other status drops the online entry, so at most one of the two can appear.
	String curStatus = getDeviceStatus(1);
	KeyValueData deviceStatuses = new KeyValueData();
	deviceStatuses.putString("0", "normal");
	deviceStatuses.putString("1", "warning");
	deviceStatuses.putString("2", "error");
	deviceStatuses.putString("3", "uncommunication");
	deviceStatuses.putString("4", "service call error");

	String val = deviceStatuses.getString(curStatus);

	if (val != null && val.trim().equalsIgnoreCase("normal")) {
	    buttonIDs.remove("offline");
	} else if (val != null && val.trim().equalsIgnoreCase("warning")) {
	    buttonIDs.remove("offline");
	} else {
	    buttonIDs.remove("online");
	}

	try {
	    // Needs setCommunicationParams (DM112 otherwise) and the printer from setDeviceForManager
	    // (DM126 otherwise).
	    if (this.params == null) {
		throw new EpsonnetAppException("DM112");
	    }
	    if (printer == null) {
		throw new EpsonnetAppException("DM126");
	    }
	    // Example: an error status with operations [online, offline, reset] yields "4,12,", since
	    // online was removed; each ID keeps a trailing comma. A null list gives "".
	    operationList = printer.getOperationList(params);
	    if (operationList != null) {
		int operationCount = operationList.size();
		for (int i = 0; i < operationCount; i++) {
		    String referButton = buttonIDs.getString(operationList.get(i).toString());
		    if (referButton != null && referButton != "")
			str = str + referButton + ",";
		}
	    } else {
		str = "";
	    }
	} catch (DMCException dmcEx) {
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	} catch (DCCException dccEx) {
	    // Communication failures while listing operations are only logged and yield "", so the
	    // panel still renders without buttons; device-layer errors propagate as "DMn".
	    str = "";
	    String errCode = dccEx.getEpsonNetError().getErrorCode() + "";
	    logger.error("DM" + errCode, dccEx);
	} catch (EpsonnetAppException appEx) {
	    throw appEx;
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM111");
	}
	logger.debug("command button data>>>>>" + str);
	return str;
    }

    /**
     * To retrieve the stored error log from the data base Sets the timestamp
     * and also calculates the date before the specified duration timestamp
     * 
     * @returns List -list of error logs stored in database
     */

    public List getErrorLogsFromDB() throws EpsonnetAppException
    {
	List errorLogsList = null;
	List errorLogBeanList = new ArrayList(); 
	try {
		
	    // The window ends now and starts ERROR_LOG_DURATION × ERROR_LOG_DURATION_COUNTER ×
	    // oneDayInMilliseconds earlier; e.g. values 2, 7 and 86400000 give 1209600000 ms, fourteen
	    // days back.
	    Calendar toDate = Calendar.getInstance();
	    logger.debug("configured weeks : " + getConfiguredDuration());
	    long oneDayInMillis = getPropertyAsInt("oneDayInMilliseconds");
	    long duration = getConfiguredDuration() * getPropertyAsInt("ERROR_LOG_DURATION_COUNTER") * oneDayInMillis;
	    Calendar fromDate = Calendar.getInstance();
	    fromDate.setTimeInMillis(toDate.getTimeInMillis() - duration);
	    logger.debug("todate : " + toDate.getTime() + " from date : " + fromDate.getTime());
	    HashMap map = new HashMap();
	    map.put("did", new Integer(did));
	    map.put("fromDate", fromDate.getTime());
	    map.put("toDate", toDate.getTime());
	    if (sqlMap == null) {
		loadSQLMap();
	    }
	    // Queries dm_ErrorLogInfo with did, fromDate and toDate; every row is cast to
	    // ErrorLogsBean.
	    errorLogsList = sqlMap.queryForList("dm_ErrorLogInfo", map);
	    Iterator iterator = errorLogsList.iterator();
	    while(iterator.hasNext())
	    	{
	    	ErrorLogsBean errorLogBean = (ErrorLogsBean)iterator.next(); 
	    	// Clearing alertGroupName first keeps the previous row's group from being applied when
	    	// this row's group code is not found.
	    	setAlertGroupName(null);
	    	// showOID false means the text comes from the mapping only, with no device read.
	    	String errContents = loadAlertXML(errorLogBean.getGroupCode(),errorLogBean.getErrorCode(),errorLogBean.getGroupIndex(),false);
	    	errorLogBean.setErrorContents(errContents);
	    	// The error level becomes a message key by lowercasing and turning spaces into
	    	// underscores, e.g. "Service Call" gives statuspanel.errorlevel.service_call.
	    	String errorLevelStr = "statuspanel.errorlevel."+errorLogBean.getErrorLevel().toLowerCase().replaceAll(" ","_");
	    	errorLogBean.setErrorLevel(localMessages.getString(errorLevelStr));
	    	logger.debug("this.alertGroupName ::"+this.alertGroupName);
	    	// alertGroupName holds the group loadAlertXML matched for this row. A row whose group
	    	// code is not found gets no location.
	    	if (this.alertGroupName != null)
	    	{
	    		errorLogBean.setLocation(getAlertGroupName());
	    	}
	    	String recordDate = formatDate(errorLogBean.getRecordDate());
	    	errorLogBean.setRecordDate(recordDate);	    	
	    	errorLogBeanList.add(errorLogBean);	    
	    	}	  
	} catch (NumberFormatException nfEx) {
	    // Non-numeric config values give DM113, SQL failures DM108, application exceptions pass
	    // through, and anything else becomes DM109.
	    throw new EpsonnetAppException("DM113", nfEx);
	} catch (SQLException e) {
	    throw new EpsonnetAppException("DM108", e);
	} catch (EpsonnetAppException e) {
	    throw e;
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM109", e);
	}
	return errorLogBeanList;
    }
    
    /**
     * The following method is used to format a date given in String format.
     * 
     * @param recordDate
     *                date in String format
     * @return  formatted date in String format
     */
    private String formatDate(String recordDate)
    {
    		// Null or empty input passes through unchanged. The part from the first "." on is
    		// dropped, the rest is parsed with yyyy-MM-dd HH:mm:ss and re-rendered with
    		// ERROR_DATE_LOGFORMAT; if parsing fails the truncated text is returned.
    		if (recordDate == null || recordDate.equals(""))
    		return recordDate;
    		int index = recordDate.indexOf(".");
    		recordDate = recordDate.substring(0,index); 
    		String strDate = recordDate;
    		String pattern = "yyyy-MM-dd HH:mm:ss";
    		// A new formatter is built per call, so no SimpleDateFormat instance is shared between
    		// requests.
    		SimpleDateFormat sdtfrmt = new SimpleDateFormat(configParamsDM.getString("ERROR_DATE_LOGFORMAT")); 
    		SimpleDateFormat sdtfrmt1 = new SimpleDateFormat(pattern);
    		try {
    			strDate = sdtfrmt.format(sdtfrmt1.parse(recordDate));
    		} catch (ParseException e) {
    			return recordDate;
    		}
    		
	    return strDate;    	
    }

    /**
     * To load the sql map file
     * 
     */

    private void loadSQLMap()
    {
	try {
	    // The repeated null check means a later call reuses the existing client. Errors raised
	    // while loading are printed, logged and rethrown unchanged.
	    if (sqlMap == null) {
		sqlMap = EpsonNetSqlMap.getSqlMap();
	    }
	} catch (Error e) {
	    e.printStackTrace();
	    logger.debug("Error occured while loading the SQL Map xml files ");
	    throw e;
	}
    }
    
    
    /**
     * This method is for executing the specified operation in the device.
     * 
     * @param commandNo
     *                specifies the Operation to be executed
     * @return boolean value, to specify whether the operation got executed on
     *         not.
     * @throws EpsonnetAppException
     */
    public boolean executeOperation(String commandNo) throws EpsonnetAppException
    {
	boolean executeStatus = false;

	if (this.params == null) {
	    executeStatus = false;
	}

	try {
	    // Needs the printer from setDeviceForManager; without it DM126 is raised.
	    if (printer == null) {
		logger.debug("<<<<<<<<<printer object is null >>>>>>>>>>");
		throw new EpsonnetAppException("DM126");
	    }
	    logger.debug(" command name : " + getOperationName(commandNo));
	    // commandNo selects config key "OP_<n>", e.g. "5" reads OP_5, and the printer runs that
	    // named operation with params; its boolean is returned. A missing key raises DM107,
	    // communication failures DM110.
	    executeStatus = printer.executeOperation(getOperationName(commandNo), params);
	} catch (DMCException dmcEx) {
	    logger.debug("error occured in execute Operation method");
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	} catch (DCCException e) {

	    throw new EpsonnetAppException("DM110", e);
	} catch (MissingResourceException msResEx) {
	    throw new EpsonnetAppException("DM107", msResEx);
	} catch (EpsonnetAppException appEx) {
	    throw appEx;
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM111", e);
	}

	return executeStatus;
    }

    /**
     * To get the operation name for the specified operation number
     * 
     * @param commandNo
     *                a number which specifies the operation needs to be
     *                executed.
     * @return string containing the operation name
     * @throws MissingResouceException
     */
    private String getOperationName(String commandNo) throws MissingResourceException
    {
	// E.g. "12" reads OP_12; MissingResourceException propagates to the caller.
	String commandName = configParamsDM.getString("OP_" + commandNo);
	return commandName;
    }

    /**
     * Gets the configueable property as Integer
     * 
     * @param property
     *                property of type String used in configuration file.
     * @exception EpsonnetAppException
     */
    public static int getPropertyAsInt(String property) throws EpsonnetAppException
    {
	int propertyInt = -1;
	try {
	    // Static so it can serve callers without an instance. Parses a key from the shared config
	    // bundle: "7" gives 7, a missing key raises DM111, a non-numeric value DM113.
	    propertyInt = Integer.parseInt(configParamsDM.getString(property));
	} catch (MissingResourceException mre) {
	    throw new EpsonnetAppException("DM111", mre);
	} catch (ClassCastException cce) {
	    throw new EpsonnetAppException("DM111", cce);
	} catch (NumberFormatException nfEx) {
	    throw new EpsonnetAppException("DM113", nfEx);
	}
	return propertyInt;
    }

    /**
     * To obtain the duration set for the error logs
     * 
     * @ return the number of weeks configured
     */
    public int getConfiguredDuration() throws EpsonnetAppException
    {
	// getErrorLogsFromDB multiplies this value by ERROR_LOG_DURATION_COUNTER and the day length to
	// get the query window.
	return getPropertyAsInt("ERROR_LOG_DURATION");
    }

    /**
     * Returns the model name of the device specified
     * 
     * @return modelName in String format
     */
    public String getCurrentModelName()
    {
	return currentModelName;
    }

    /**
     * Sets the model name of the device specified
     * 
     * @param currentModelName String
     */
    public void setCurrentModelName(String currentModelName)
    {
	this.currentModelName = currentModelName;
    }

    /**
     * Returns the IP address of the device specified
     * 
     * @return String IP Address
     */
    public String getIpAddress()
    {
	return ipAddress;
    }

    /**
     * Sets the IP address of the device specified
     * 
     * @param ipAddress String
     */
    public void setIpAddress(String ipAddress)
    {
	this.ipAddress = ipAddress;
    }

    /**
     * Returns the nick name of the device specified     
     * 
     * @return nickName String
     */
    public String getNickName()
    {
	return nickName;
    }

    /**
     * Sets the nick name of the device specified     
     * 
     * @param nickName String
     */
    public void setNickName(String nickName)
    {
	this.nickName = nickName;
    }

    /**
     * Gets the alert group name     
     * 
     * @return alertGroupName String
     */
    public String getAlertGroupName()
    {
	// getErrorLogsFromDB reads this after each loadAlertXML call to take the matched group's name
	// as the row's location.
	return alertGroupName;
    }

    /**
     * Sets the alert group name     
     * 
     * @param alertGroupName String
     */
    public void setAlertGroupName(String alertGroupName)
    {
	// Set by loadAlertXML on every group match and cleared before each error-log row.
	this.alertGroupName = alertGroupName;
    }

    
    /** 
     * The get the printer object which is to be utilized to obtain printer data 
     * @throws EpsonnetAppException
     */
    private Printer getPrinterObject() throws EpsonnetAppException
    {
	int functionType = 0;
	Printer printer = null;
	try {
	    // Takes the function for the device's own function type and keeps it in deviceFunction; a
	    // non-Printer function or any other failure, including the DM123 thrown below, surfaces as
	    // DM123.
	    functionType = curDevice.getFunctionType();
	    this.deviceFunction = curDevice.getFunction(functionType);
	    if (!(deviceFunction instanceof Printer)) {
		throw new EpsonnetAppException("DM123");
	    }
	    printer = (Printer) deviceFunction;
	} catch (DMCException dmcEx) {
	    String errCode = dmcEx.getEpsonNetError().getErrorCode() + "";
	    throw new EpsonnetAppException("DM" + errCode, dmcEx);
	} catch (Exception e) {
	    throw new EpsonnetAppException("DM123");
	}

	return printer;
    }

    /**
     * Fetches the marker type 
     * @throws EpsonnetAppException
     */
    private void getMarkerType() throws EpsonnetAppException
    {

	try {
	    // Reads this fixed OID and keeps the first returned value as markerType; either
	    // communication exception clears it to null, while an empty result list throws
	    // IndexOutOfBoundsException out of this method.
	    ArrayList printerType = printer.entry("1.3.6.1.2.1.43.10.2.1.2.1", params);
	    SnmpPduVariableBinding snmpPdu = (SnmpPduVariableBinding) printerType.get(0);
	    markerType = snmpPdu.getValue();
	} catch (DCCException dccEx) {
	    markerType = null;
	} catch (DMCException dmcEx) {
	    markerType = null;
	}

    }

    /**
     * To get the index of the snmpnode from a string containing the OID and index. 
     *  
     */

    private String extractIndex(String oid1, String oid2)
    {
	// Returns the characters after oid1's length plus one separator, so oid2 must start with oid1
	// followed by a dot; e.g. "1.2.3" and "1.2.3.7.1" give "7.1".
	char[] index = new char[(oid2.length() - oid1.length()) - 1];
	System.arraycopy(oid2.toCharArray(), oid1.length() + 1, index, 0, (oid2.length() - oid1.length()) - 1);
	return new String(index);
    }

}
