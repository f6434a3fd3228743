/*
 * Reads live data from one printer: consumable levels as percentages and the supported paper sizes
 * as one "/"-separated string. Each public method loads the device through a new DeviceManager
 * into the device field and goes on only when its connect state is COMMUNICATION. The private
 * helpers read that field, so they must run after a public method has set it. A query builds
 * CommunicationParams from the default port address and the last device index found, then asks the
 * Printer function for a category or table. The query methods swallow DCCException, which gives an
 * empty or partial result; DMCException becomes DM209 and other failures DM211.
 */
package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.Consumables;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.GetCategoryResponse;
import com.epson.epsonnet.communication.core.Input;
import com.epson.epsonnet.communication.core.SnmpPduVariableBinding;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceIndex;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.Printer;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.ListConsumablesBean;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class ListConsumablesManager {

	/**
	 * Set by each public method and read by the helpers, which take no device parameter.
	 */
	Device device;
	DeviceManager deviceManager;
	ListConsumablesBean consumablesBean;
	
	/**
	 * Loaded once per instance. Its PRT_CONSUM_3 and PRT_CONSUM_9 entries are the type strings
	 * that pick the toner and photo conductor rows.
	 */
	ResourceBundle bundle = ResourceBundle
    .getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
	
	int errorCode = 0;

	/**
	 * Method used to get the level of different consumables used in printer.
	 * 
	 * @param deviceId id of the device
	 * @return list of ListConsumablesBean with toner and photo conductor levels
	 * @throws EpsonnetAppException
	 */
	public List getConsumablesLevelDisplay(int deviceId) throws EpsonnetAppException {
		List consumableObjList = new ArrayList();
		int count;
		String consumablesCategory = DeviceDetailsConstant.CONSUMABLES;
		int deviceStatus = 0;
		try {
			deviceManager = new DeviceManager();
			device = deviceManager.getDevice(deviceId);

			// Any state other than COMMUNICATION falls through to the final return with an empty
			// list.
			deviceStatus = device.getConnectInfo();

			if (deviceStatus == DeviceDetailsConstant.COMMUNICATION) {
				GetCategoryResponse response = categoryDetails(consumablesCategory);
				if (response != null) {
					List consumableList = response.get(consumablesCategory);
					for (count = 0; count < consumableList.size(); count++) {
						Consumables consumableObj = (Consumables) consumableList.get(count);
						consumablesBean = new ListConsumablesBean();
						String consumableType;
						consumableType = consumableObj.getConsumableType();
						consumablesBean.setIndex(consumableObj.getIndex());
						// A missing bundle key throws MissingResourceException, which ends the
						// whole call as DM211.
						String tonerCheck = bundle.getString("PRT_CONSUM_3");
						String photoCheck = bundle.getString("PRT_CONSUM_9");
						
						// The comparison ignores letter case. Types that match neither entry are
						// skipped, so each bean in the result carries either tonerInfo or
						// photoConductor.
						if (consumableType.equalsIgnoreCase(tonerCheck)) {
							String tonerCatridge;
							tonerCatridge = consumableObj.getConsumableDesc();
							// Level and capacity arrive as strings. A non-numeric value throws
							// NumberFormatException, which ends the whole call as DM211 rather
							// than skipping that item.
							double level = Double.parseDouble(consumableObj.getConsumableLevel());
							double capacity = Double.parseDouble(consumableObj.getConsumableCapacity());
							// Level as a percentage of capacity: level 30 and capacity 120 give
							// 25.0, shown as "[25%]". A negative level, or a capacity of 0 or
							// less, is dropped.
							double quantity = (level >= 0 && capacity > 0) ? (level / capacity) * 100 : -1;
							if (quantity >= 0) {						
								// Math.round rounds halves up: level 49 and capacity 200 give
								// 24.5, shown as "[25%]".
								consumablesBean.setTonerInfo(tonerCatridge + "[" + Math.round(quantity) + "%]");
								consumableObjList.add(consumablesBean);
							}
						} else if (consumableType.equalsIgnoreCase(photoCheck)) {
							String photoConductor;
							photoConductor = consumableObj.getConsumableDesc();
							double level = Double.parseDouble(consumableObj.getConsumableLevel());
							double capacity = Double.parseDouble(consumableObj.getConsumableCapacity());
							double quantity = (level >= 0 && capacity > 0) ? (level / capacity) * 100 : -1;
							if (quantity >= 0) {
								consumablesBean.setPhotoConductor(photoConductor + "[" + Math.round(quantity) + "%]");
								consumableObjList.add(consumablesBean);
							}
						}
					}
				}
				// Reached whenever the device is communicating, even when response is null, so the
				// list may be empty.
				return consumableObjList;
			}
		} catch (DCCException dAppExce) {
			// do nothing
		} catch (DMCException dmcEx) {
			throw new EpsonnetAppException("DM209", dmcEx);
		} catch (Exception exception) {
			throw new EpsonnetAppException("DM211", exception);
		}
		// Also reached after a swallowed DCCException, returning the items added before it.
		return consumableObjList;

	}

	/**
	 * @param categoryName name of the category to read from the printer
	 * @return the category response, or null if not available
	 * @throws EpsonnetAppException
	 */
	private GetCategoryResponse categoryDetails(String categoryName)
			throws EpsonnetAppException {
		// FUNCTION_TYPE (1) selects which device function is queried. If that function is not a
		// Printer, the method returns null.
		int functionType = DeviceDetailsConstant.FUNCTION_TYPE;
		try {
			CommunicationParams params = getCommunicationParams();
			/** Get Device Info **/
			GetCategoryResponse response;
			ArrayList list = new ArrayList();
			// The request names a single category, and callers read the response under that same
			// key.
			list.add(categoryName);
			DeviceFunction deviceFunction = device.getFunction(functionType);
			if (deviceFunction instanceof Printer) {
				Printer printer = (Printer) deviceFunction;
				response = printer.getFunctionalInformations(list, params);
				if(response == null) {
					return null;		
				} else {
					return response; 
				}
					
			}
		} catch (DCCException dAppExce) {
			//do nothing
		} catch (DMCException dmcEx) {
			throw new EpsonnetAppException("DM209", dmcEx);
		} catch (Exception exception) {
			throw new EpsonnetAppException("DM211", exception);
		}

		// Reached for a non-Printer function and after a swallowed DCCException, so callers must
		// handle null.
		return null;
	}

	/**
	 * @return the communication parameters of the current device, or null if there is no device
	 */
	private CommunicationParams getCommunicationParams()
											throws EpsonnetAppException {
		DeviceIndex deviceIndex = null;
		CommunicationPort commPort = null;
		Address addr;
		ArrayList list;
		DeviceFunction df;
		try{

			// With no device loaded the method returns null, and that null is passed on as the
			// query parameters.
			if (device != null) {
			try {
				commPort = device.getDefaultCommunicationPort();
			} catch (DMCException dmcEx) {
				throw new EpsonnetAppException("DM211",dmcEx);
			}

			addr = commPort.getAddress();
			list = device.getFunctions();
			// The nested loop keeps only the last DeviceIndex of the last function that has any.
			// If no function has an index, deviceIndex stays null, and setHrDeviceIndex below
			// fails as DM211.
			for (int i = 0; i < list.size(); i++) {
				df = (DeviceFunction) list.get(i);
				ArrayList deviceIndexList = df.getDeviceIndex();
				for (int j = 0; j < deviceIndexList.size(); j++) {
					deviceIndex = (DeviceIndex) deviceIndexList.get(j);
				}
			}
			
			// The default port's address string is set as the device name the query uses.
			String deviceAddress = addr.getDeviceAddress();

			CommunicationParams params = new CommunicationParams();
			params.setDeviceType(DeviceDetailsConstant.COMMUNICATION_DEVICE_TYPE);
			params.setDeviceName(deviceAddress);
			params.setTimeOut(DeviceDetailsConstant.COMMUNICATION_TIME_OUT);
			params.setRetry(DeviceDetailsConstant.COMMUNICATION_RETRY);
			params.setCommunity(DeviceDetailsConstant.NON_COMMUNICATION_COMMUNITY);
			params.setHrDeviceIndex(Integer.parseInt(deviceIndex.getDeviceIndex()));
			
			return params;
			}
			return null;
		} catch (Exception ex) {
            
			// Every failure is rewrapped as DM211 here, including the DM211 already thrown above
			// for a port lookup failure, which then becomes the cause.
			throw new EpsonnetAppException("DM211", ex);
		}
	}

	/**
	 * @param val paper size number of the input
	 * @return the paper size, or null if not available
	 * @throws EpsonnetAppException
	 */
	private String getPaperSize(String val) throws EpsonnetAppException {
		Printer printer = null;
		String value = null;
		SnmpPduVariableBinding snmpPdu;
		String paperSize= DeviceDetailsConstant.PAPERSIZE;
		// These calls run outside the try, so their errors reach the caller unwrapped.
		CommunicationParams params = getCommunicationParams();
		// Uses the device's own function type, whereas categoryDetails uses FUNCTION_TYPE.
		int functionType = device.getFunctionType();
		DeviceFunction deviceFunction;
		ArrayList list;
		DeviceIndex deviceIndex = null;
		try {
				deviceFunction = device.getFunction(functionType);
			if (deviceFunction instanceof Printer) {
				printer = (Printer) deviceFunction;
			}
			list = device.getFunctions();
			// Same last-index scan as in getCommunicationParams.
			for (int i = 0; i < list.size(); i++) {
				DeviceFunction df = (DeviceFunction) list.get(i);
				ArrayList deviceIndexList = df.getDeviceIndex();
				for (int j = 0; j < deviceIndexList.size(); j++) {
					deviceIndex = (DeviceIndex) deviceIndexList.get(j);
				}
			}
			String hrIndex = String.valueOf(deviceIndex.getDeviceIndex());
			String paperSizeNum = paperSize + "." + hrIndex;
			// val is the 1-based position of the wanted entry in the returned table, so "2" reads
			// element 1. Zero or a negative number returns null. A non-numeric val, or one past
			// the end of the table, throws and is reported as DM211.
			int chkVal = Integer.parseInt(val);
			if (chkVal > 0) {
				ArrayList mibEntrySet = printer.entry(paperSizeNum, params);

				snmpPdu = (SnmpPduVariableBinding) mibEntrySet.get((Integer.parseInt(val)) - 1);
				value = snmpPdu.getValue();
				return value;
			}else {
				return value;
			}
			
								
		}catch (DCCException dAppExce) {
			//do nothing
		} catch (DMCException dmcEx) {
			throw new EpsonnetAppException("DM209", dmcEx);
		} catch (Exception exception) {
			throw new EpsonnetAppException("DM211", exception);
		}

		return value;
	}

	/**
	 * 
	 * Method used to get all the supported paper size output in the list
	 * screen.
	 * 
	 * @param deviceId id of the device
	 * @return the supported paper sizes separated by "/"
	 * @throws EpsonnetAppException
	 */
	public String suppportedPaperSize(int deviceId) throws EpsonnetAppException {

		String supportPaperSize = "";
		int count;
		int connectInfoStatus;
		String inputCategory = DeviceDetailsConstant.INPUT;
		try {
			deviceManager = new DeviceManager();
			device = deviceManager.getDevice(deviceId);

			// A missing device or one that is not communicating gives an empty string rather than
			// an error.
			if (device == null) {
				return "";
			}
			
				try {
					connectInfoStatus = device.getConnectInfo();
				} catch (DMCException dmcEx) {
					// A failed state lookup is reported as DM202, unlike the DM209 used for other
					// DMCExceptions in this method.
					throw new EpsonnetAppException("DM202", dmcEx);
				}
				if (connectInfoStatus != DeviceDetailsConstant.COMMUNICATION) {
					return "";
				}
	
			String paperSize = "";
			// The INPUT category returns one Input per paper input, and each adds its paper size
			// when one is found.
			GetCategoryResponse response = categoryDetails(inputCategory);
			if (response == null) {
				return "";
			}

			List inputList = response.get(inputCategory);
			if (inputList == null || inputList.size() <= 0) {
				return supportPaperSize;
			}

			for (count = 0; count < inputList.size(); count++) {
				Input inputObj = (Input) inputList.get(count);
				String value = inputObj.getInputPaperSizeNum();
				if(value != null) {
				   // getPaperSize is called twice per input, once for the null test and once to
				   // append, so each input sends two table queries to the printer.
				   if(getPaperSize(value) != null){
				      // Sizes A4 and Letter build "A4/Letter/", which the trim below turns into
				      // "A4/Letter".
				      paperSize += getPaperSize(value) + "/";
				   }
				}
			}
			// drop the trailing separator
			if (paperSize.length() > 0) {
				supportPaperSize = paperSize.substring(0, paperSize.length() - 1);
			}

		} catch (DCCException dAppExce) {
			//do nothing
		} catch (DMCException dmcEx) {
			throw new EpsonnetAppException("DM209", dmcEx);
		} catch (Exception exception) {
			throw new EpsonnetAppException("DM211", exception);
		}
		// supportPaperSize is set only after the loop, so a DCCException swallowed here returns
		// the empty string.
		return supportPaperSize;
	}

}
