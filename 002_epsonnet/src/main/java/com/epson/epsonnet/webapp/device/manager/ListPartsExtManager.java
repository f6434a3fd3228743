/*
 * Builds display entries for a printer, each a part name followed by its remaining level as a
 * rounded percentage such as "Name[40%]". getPartsExtLevelDisplay loads the device and returns an
 * empty list unless its connect info equals the communication constant. It then queries the
 * "Consumables" category, and queries "MarkerPartsExt" only if that produced no entries. Each
 * query goes through categoryDetails, which builds communication parameters from the device's
 * default port address and a device index, then asks the device's Printer function. The device
 * field is set by getPartsExtLevelDisplay and read by both helpers, so it must run before them.
 */
package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.Consumables;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.GetCategoryResponse;
import com.epson.epsonnet.communication.core.MarkerPartsExt;
import com.epson.epsonnet.communication.core.Parts;
import com.epson.epsonnet.communication.core.PartsExt;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceIndex;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.Printer;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.ListPartsExtBean;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Class to get the list of Extended Parts details based on Printer. 
 *  
 */
public class ListPartsExtManager {
	/**
	 * Overwritten on every getPartsExtLevelDisplay call, so one instance shared between concurrent
	 * calls would mix devices.
	 */
	Device device;

	DeviceManager deviceManager;

	/**
	 * Only holds the latest bean; each added entry is a fresh object, so list entries never share
	 * this reference.
	 */
	ListPartsExtBean partsExtBean;

	/**
	 * Supplies, under key PRT_CONSUM_1, the consumable type name that
	 * getPartsExtInfoFromPrinterMIB matches against.
	 */
	ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");

	/**
	 * Function to get the extended parts details like name and level. 
	 * Input parameter is printer index.
	 * Retrun value is List objects containing extended parts list.
	 * Throws EpsonnetAppException if device object fails to create Device object.
	 * and also throws EpsonnetAppException for other exceptions. 
	 */
	public List getPartsExtLevelDisplay(int deviceId) throws EpsonnetAppException {

		List partsExtObjList = new ArrayList();
		String category1 = "Consumables";
		String category2 = "MarkerPartsExt";
		int connectInfo = 0;
		try {
			deviceManager = new DeviceManager();
			device = deviceManager.getDevice(deviceId);
			connectInfo = device.getConnectInfo();
			// A device not reachable by communication gets an empty list without any query.
			if (connectInfo != DeviceDetailsConstant.COMMUNICATION)
			{
				return partsExtObjList;
			}

			// Null here means the function was not a Printer, the printer gave no response, or a
			// communication error occurred.
			GetCategoryResponse getCategoryResponse = categoryDetails(category1);
			
		    	if (getCategoryResponse != null)
		    	{
				List consumablesInfo = getCategoryResponse.get(category1);
				getPartsExtInfoFromPrinterMIB(consumablesInfo,partsExtObjList);
			}
			
			// Also reached when consumables existed but all were filtered out by type or range, so
			// the private category acts as a fallback.
			if(partsExtObjList.size() <= 0)
			{
			   	    getCategoryResponse  = categoryDetails(category2);
			   	    if (getCategoryResponse != null)
			       {
    				List partsExtInfo = getCategoryResponse.get(category2);
				    getPartsExtInfoFromPrivateMIB(partsExtInfo,partsExtObjList);
			       }

			    }

		} catch (DCCException ex) {
			// Do nothing..
		} catch (DMCException dmcEx) {
			// Device-management failures map to DM209; any other exception, including number parse
			// errors from the helpers, is wrapped as DM211.
			throw new EpsonnetAppException("DM209", dmcEx);
		} catch (Exception ex) {
			throw new EpsonnetAppException("DM211", ex);
		}

		// Also reached after a DCCException, in which case the entries gathered before the failure
		// are returned.
		return partsExtObjList;

	}

	/**
	 * Function to get the extended parts details like name and level. 
	 * Input parameter is Category Name.
	 * Retrun value is GetCategoryResponse object containing extended parts details.
	 * Throws EpsonnetAppException if device object fails. other exceptions.
	 */
	private GetCategoryResponse categoryDetails(String category)
			throws EpsonnetAppException {
		int deviceFuncType = DeviceDetailsConstant.FUNCTION_TYPE;
		try {
			CommunicationParams communicationParams = getCommunicationParams();
			ArrayList catList = new ArrayList();
			catList.add(category);
		
			// Any function that is not a Printer yields null, which the caller treats as no data
			// for that category.
			DeviceFunction function = device.getFunction(deviceFuncType);
			if(!(function instanceof Printer))
			{
			   	return null;
			}	
			Printer printer = (Printer) function;
			GetCategoryResponse getCategoryResponse;		
			// The request names just one category, and the caller reads the result back under that
			// same name.
			getCategoryResponse = printer.getFunctionalInformations(catList, communicationParams);
			if(getCategoryResponse == null)
			{
			   	return null;
		    }   			
            
			return getCategoryResponse;
		} catch (DCCException ex) {
		    // Communication failures become null rather than an exception, so the caller continues
		    // with an empty result.
		    return null;
		} catch (DMCException dmcEx) {
			throw new EpsonnetAppException("DM209", dmcEx);
		} catch (Exception ex) {
			throw new EpsonnetAppException("DM211", ex);
		}

	}

	/**
	 * Function to get the Communication Port details.
	 * Returns the considerable information.  
	 */
	private CommunicationParams getCommunicationParams()
			throws EpsonnetAppException {
		DeviceIndex deviceIndex = null;
		try {
			CommunicationParams communicationParams = null;

			// A null device returns null parameters instead of failing.
			if (device != null) {
				CommunicationPort commPort = null;
				try {
					commPort = device.getDefaultCommunicationPort();
				} catch (DMCException dmcEx) {
					throw new EpsonnetAppException("DM211", dmcEx);
				}
				Address address = commPort.getAddress();

				// The last device index found across all functions is used
				ArrayList deviceFunctionList = device.getFunctions();
				for(int count=0; count< deviceFunctionList.size(); count++)
				{
				    DeviceFunction deviceFunction = (DeviceFunction) deviceFunctionList.get(count);
				    ArrayList deviceIndexList = deviceFunction.getDeviceIndex();
				    for(int count1=0; count1 < deviceIndexList.size(); count1++)
				    {
					    deviceIndex = (DeviceIndex) deviceIndexList.get(count1);
				    }
				}
												
				// The default port's address becomes the device name the request is sent to.
				String managerName = address.getDeviceAddress();
				communicationParams = new CommunicationParams();
				communicationParams
						.setDeviceType(DeviceDetailsConstant.COMMUNICATION_DEVICE_TYPE);
				communicationParams.setDeviceName(managerName);
				communicationParams
						.setTimeOut(DeviceDetailsConstant.COMMUNICATION_TIME_OUT);
				communicationParams
						.setRetry(DeviceDetailsConstant.COMMUNICATION_RETRY);
				communicationParams
						.setCommunity("public");
				// If no function lists any index, deviceIndex is still null and this throws; a
				// non-numeric index also throws; both end up wrapped as DM211.
				communicationParams.setHrDeviceIndex(Integer.parseInt(deviceIndex.getDeviceIndex()));
			}

			return communicationParams;
		} catch (Exception ex) {
			throw new EpsonnetAppException("DM211", ex);
		}

	}

	/**
	 * Function to get the extended parts details from the printer MIB consumables.
	 * Only consumables of the configured type with a level between 0 and 100 percent are added.
	 */
	protected void getPartsExtInfoFromPrinterMIB(List ConsumablesList, List partsExtObjList) throws EpsonnetAppException, DCCException
	{
				 // Example: level 30 and capacity 120 give 30/120*100 = 25.0, added as
				 // "Name[25%]".
				 double quantity;
		    for(int count=0; count< ConsumablesList.size(); count++)
			{
				Consumables consumablesObj = (Consumables)ConsumablesList.get(count);
				String cName = consumablesObj.getConsumableType();
				// Looked up per entry; a missing key throws, which the caller wraps as DM211.
				String cType = bundle.getString("PRT_CONSUM_1");
				if(cName.equalsIgnoreCase(cType))
				{
				    String partsExtName = consumablesObj.getConsumableDesc();
				   
				    // Non-numeric level or capacity strings throw NumberFormatException, which the
				    // caller wraps as DM211.
				    double consumableLevel = Double.parseDouble(consumablesObj.getConsumableLevel());
				    double consumableCapacity = Double.parseDouble(consumablesObj.getConsumableCapacity());
				    // Skips zero or negative capacity to avoid dividing by zero.
				    if(consumableCapacity <=0)
				    continue;
				    quantity = (consumableLevel/consumableCapacity * 100);
				    // Drops negative levels and levels above capacity, for example level 130 of
				    // capacity 100 giving 130.
				    if(!(quantity >= 0 && quantity <= 100))
				    {
				        continue;
				    }
				    partsExtBean = new ListPartsExtBean();
				    partsExtBean.setIndex(consumablesObj.getIndex());
	                // Math.round rounds halves up, so 62.5 shows as 63.
	                partsExtBean.setPartsExtInfo(partsExtName +"["+ Math.round(quantity) +"%]");
					partsExtObjList.add(partsExtBean);
				}
		    }

	}
	
	/**
	 * Function to get the extended parts details like name and level. 
	 * Input parameter is extended List containing extended parts and Category List  contain   parts details.
	 * Throws EpsonnetAppException if device object fails. other exceptions.
	 */
	protected void getPartsExtInfoFromPrivateMIB(List partsList, List partsExtObjList) throws EpsonnetAppException, DCCException
	{
		
		    // Each MarkerPartsExt carries a list of Parts and an optional list of PartsExt; a
		    // part's level comes from its percent counter, or else from the PartsExt entry whose
		    // parts index matches.
		    for(int count=0; count< partsList.size(); count++)
			{
				MarkerPartsExt markerPartsExtObj = (MarkerPartsExt)partsList.get(count);
				List partsInfo = markerPartsExtObj.getParts();
				if(partsInfo == null)
				{
				    continue;
				}
				for(int partsListCount=0; partsListCount< partsInfo.size(); partsListCount++)
				{
					Parts partsObj = (Parts)partsInfo.get(partsListCount);
					String partsExtName = partsObj.getPartsName();
				    double quantity = getPartsQuantity(partsObj);
				    // getPartsQuantity gives -1 for non-percent units, and above 100 only when the
				    // percent count is negative, for example -20 giving 120; either case triggers
				    // the counter lookup.
				    if((quantity > 100) || (!partsObj.getPartsCounterUnit().equalsIgnoreCase(DeviceDetailsConstant.MARKER_PARTS_COUNT_UNIT_PERCENT)))
				    {
						List partsExtInfo = markerPartsExtObj.getPartsExt();
					    if(partsExtInfo == null)
						{
						    // This continue belongs to the parts loop, so a missing PartsExt list
						    // skips the current part.
						    continue;
						}
					    for(int partsExtNoCount=0; partsExtNoCount< partsExtInfo.size(); partsExtNoCount++)
						{
						    PartsExt partsExtObj = (PartsExt)partsExtInfo.get(partsExtNoCount);
						    // The first PartsExt whose parts index matches, ignoring case, wins;
						    // if none matches, the earlier quantity is kept and usually filtered
						    // out below.
						    if(partsExtObj.getPartsExtPartsIndex().equalsIgnoreCase(partsObj.getIndex()))
						    {
								quantity = getPartsExtQuantity(partsExtObj);
							    break;
						    }
						    
						}
					}
				    // Removes the -1 results for unknown or unusable counters, and any value
				    // outside 0 to 100.
				    if(!(quantity >= 0 && quantity <= 100))
				    {
				        continue;
				    }
				    partsExtBean = new ListPartsExtBean();
				    partsExtBean.setIndex(partsObj.getIndex());
		            partsExtBean.setPartsExtInfo(partsExtName +"["+ Math.round(quantity) +"%]");
					partsExtObjList.add(partsExtBean);
				}
			}
	}
	
	/**
	 * The percent count is treated as the amount used: a count of 35 gives 65 remaining, and 130
	 * gives -30, which is clamped to 0. Other units return -1.
	 */
	private double getPartsQuantity(Parts partsObj)
	{
	    double quantity = -1;
		if(partsObj.getPartsCounterUnit().equalsIgnoreCase(DeviceDetailsConstant.MARKER_PARTS_COUNT_UNIT_PERCENT))
		{
		    quantity	= Double.parseDouble(partsObj.getPartsCount());
		    quantity = 100 - quantity;
			if(quantity < 0)
			    quantity = 0;
		}
		return quantity;
	}
	/**
	 * A down counter gives current/max*100, so 400 of 1000 gives 40. An up counter, or no counter
	 * type, gives (max-current)/max*100, so 400 of 1000 gives 60. Other types, or a max of zero or
	 * less, return -1, and non-numeric counters throw NumberFormatException.
	 */
	private double getPartsExtQuantity(PartsExt partsExtObj)
	{
		double currentCount = -1, maxCount = -1, quantity = -1;
		if(partsExtObj.getPartsExtCounterType() != null)
		{
		    if(partsExtObj.getPartsExtCounterType().equalsIgnoreCase(DeviceDetailsConstant.MARKER_PARTS_COUNTER_DOWN))
			{
				currentCount = Double.parseDouble(partsExtObj.getPartsExtCounter());
				maxCount = Double.parseDouble(partsExtObj.getPartsExtMaxCounter());
				if(maxCount > 0)
				{
					quantity = (currentCount/maxCount * 100);
				}
			}
		    else if(partsExtObj.getPartsExtCounterType().equalsIgnoreCase(DeviceDetailsConstant.MARKER_PARTS_COUNTER_UP))
			{
				currentCount = Double.parseDouble(partsExtObj.getPartsExtCounter());
				maxCount = Double.parseDouble(partsExtObj.getPartsExtMaxCounter());
				if(maxCount > 0)
				{
					quantity = ((maxCount - currentCount)/maxCount * 100);
				}
			}
		}
		else
		{
			currentCount = Double.parseDouble(partsExtObj.getPartsExtCounter());
			maxCount = Double.parseDouble(partsExtObj.getPartsExtMaxCounter());
			if(maxCount > 0)
			{
				quantity = ((maxCount - currentCount)/maxCount * 100);
			}
		}
		return quantity;
	}

	
}
