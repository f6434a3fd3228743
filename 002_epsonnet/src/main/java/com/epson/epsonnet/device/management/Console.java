/*
 * Fetches a device's console display text, URI, height and width once, in the constructor, and
 * keeps each as a map from information index to value. The constructor builds the list of four
 * information names, builds communication parameters for the address, index and the string
 * "public", and asks a Printer for the values. Each name is then read out of the response by
 * getIndividualInformation. If the address is null or blank, or the request throws, all four maps
 * stay empty, so the getters return empty maps rather than null after construction.
 */
package com.epson.epsonnet.device.management;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.GetInfoResponse;
import com.epson.epsonnet.communication.core.IinDetails;
import com.epson.epsonnet.communication.core.IndividualInformationName;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * This class implements having methods to get Console information
 * for the device 
 * 
 *
 */
public class Console{
  /**
   * Each name is used twice, once in the request list and once as the key for reading the
   * response.
   */
  private static final String DMC_CONSOLEINFOBUFFERTEXT = "prtConsoleDisplayBufferText";
  private static final String DMC_CONSOLEURI ="epPrtConsoleDisplayURI";
  private static final String DMC_CONSOLEDISPLAYHEIGHT = "epPrtConsoleDisplayHeight";
  private static final String DMC_CONSOLEDISPLAYWIDTH = "epPrtConsoleDisplayWidth";
  private Logger logger = null;
  /**
   * Starting as empty maps keeps the getters non-null even when the constructor skips the request.
   */
  private HashMap consoleText = new HashMap();
  private HashMap consoleUri = new HashMap();
  private HashMap consoleHeight = new HashMap();
  private HashMap consoleWidth = new HashMap();
  
	public Console(String deviceAddress, String deviceIndex, boolean channelStatus){
		super();
		logger = EpsonNetLogger.getLogger(this.getClass().getName());
		// A null or blank address skips the request entirely, leaving all four maps empty.
		if(deviceAddress != null && !"".equalsIgnoreCase(deviceAddress.trim())){
			// A missing or blank index is treated as "1".
			if(deviceIndex == null || "".equalsIgnoreCase(deviceIndex.trim())){
				deviceIndex = "1";
			} 
			GetInfoResponse getInfoResponse = new GetInfoResponse();
			HashMap hashMapConsoleText = new HashMap();
			HashMap hashMapConsoleUri = new HashMap();
			HashMap hashMapConsoleHeight = new HashMap();
			HashMap hashMapConsoleWidth = new HashMap();
			DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
			//get Device otherInformations
			ArrayList consoleInformation = getConsoleDeviceInformation();
			Printer printer = new Printer();
			// The channel status is set on the printer before the request, because getInformations
			// is called right after.
			printer.availChannelStatus = channelStatus;	
			CommunicationParams commParams = deviceManagerDelegate.getCommunicationParams(deviceAddress, deviceIndex, "public");
			
			try{
				getInfoResponse = printer.getInformations(consoleInformation, commParams);
			}catch(Exception dcc){
				logger.debug("------- Exception thrown on invoking DCC get Informations -----");
				logger.debug(dcc.toString(), dcc);
				getInfoResponse = null;
			}
			if(getInfoResponse != null){
				hashMapConsoleText = getIndividualInformation(getInfoResponse, Console.DMC_CONSOLEINFOBUFFERTEXT);
				hashMapConsoleUri = getIndividualInformation(getInfoResponse, Console.DMC_CONSOLEURI);
				hashMapConsoleHeight = getIndividualInformation(getInfoResponse, Console.DMC_CONSOLEDISPLAYHEIGHT);
				hashMapConsoleWidth = getIndividualInformation(getInfoResponse, Console.DMC_CONSOLEDISPLAYWIDTH);
			}
			setConsoleText(hashMapConsoleText);
			setConsoleUri(hashMapConsoleUri);
			setConsoleHeight(hashMapConsoleHeight);
			setConsoleWidth(hashMapConsoleWidth);
		}
	}
	/**
	 * To get console otherinformations to display in console screen 
	 * 
	 * @return consoleInformation
	 */
	private ArrayList getConsoleDeviceInformation(){
		ArrayList deviceConsoleInfo = new ArrayList();
		deviceConsoleInfo.add(Console.DMC_CONSOLEINFOBUFFERTEXT);
		deviceConsoleInfo.add(Console.DMC_CONSOLEURI);
		deviceConsoleInfo.add(Console.DMC_CONSOLEDISPLAYHEIGHT);
		deviceConsoleInfo.add(Console.DMC_CONSOLEDISPLAYWIDTH);
		return deviceConsoleInfo;
	}
	/**
	 * Maps each index of the given information name to its value
	 * 
	 * @param getInfoResponse
	 * @param str
	 * @return hashMapConsole - values keyed by index
	 */
	private  HashMap getIndividualInformation(GetInfoResponse getInfoResponse, String str){
		ArrayList individualInfo = new ArrayList() ;
		HashMap hashMapConsole = new HashMap();
		String value = "";
		String index = "";
		try{
			IinDetails iinDetails = getInfoResponse.get(str);
			if(iinDetails != null){
				individualInfo = iinDetails.getValues();
				if((individualInfo != null) && (individualInfo.size() > 0)){
					for(int i =0; i< individualInfo.size();i++){
						IndividualInformationName iin = (IndividualInformationName)individualInfo.get(i);
						value = iin.getIinValue();
						index = iin.getIinIndex();
						if(index != null && !"".equalsIgnoreCase(index.trim())){
							hashMapConsole.put(index, value);
						}
					}
				}
			}
		}catch(Exception dcc){
			logger.debug("------- Exception thrown on invoking DCC get Individual Informations -----");
			logger.debug(EpsonNetLogger.getStackTrace(dcc));
		}
		return hashMapConsole;
	}
	/**
	 * The stored map itself is returned, so callers that change it change this object's state.
	 */
	public HashMap getConsoleHeight() {
		return consoleHeight;
	}

	void setConsoleHeight(HashMap consoleHeight) {
		this.consoleHeight = consoleHeight;
	}

	public HashMap getConsoleText() {
		return consoleText;
	}

	void setConsoleText(HashMap consoleText) {
		this.consoleText = consoleText;
	}

	public HashMap getConsoleUri() {
		return consoleUri;
	}

	void setConsoleUri(HashMap consoleUri) {
		this.consoleUri = consoleUri;
	}

	public HashMap getConsoleWidth() {
		return consoleWidth;
	}

	void setConsoleWidth(HashMap consoleWidth) {
		this.consoleWidth = consoleWidth;
	}
}
