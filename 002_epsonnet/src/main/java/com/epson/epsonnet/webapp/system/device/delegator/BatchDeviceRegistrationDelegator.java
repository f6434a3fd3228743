package com.epson.epsonnet.webapp.system.device.delegator;

import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.BatchErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceGroupBean;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceGroupRegistrationBean;
import com.epson.epsonnet.webapp.system.device.manager.SystemDeviceManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * JSF action delegate that registers devices in bulk from an uploaded file and picks the next page
 * by navigation outcome.
 */
public class BatchDeviceRegistrationDelegator {
	SystemDeviceGroupRegistrationBean systemDeviceGroupRegistrationBean = null;
	DeviceManager deviceManager = null;
	GroupManager groupManager = null;
	SystemDeviceGroupBean deviceGroupBean = null;
	List deviceGroupDetails = null;
	DeviceBean deviceBean = null;
	SystemDeviceManager systemDeviceManager = null;
	BatchErrorMessageBean batchErrorMessageBean = null;

private static Logger logger = null;
	
	static
	{
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.device.delegator.BatchDeviceRegistrationDelegator");
	}

/**
 * This method is used to register the devices using the device details in the file selected to upload
 * @return navigation target
 */

public String registerDevice() throws EpsonnetAppException {
		String target = "";
		try{
			logger.debug("Inside registerDevice");
			//variable resolver to resolve the faces object dynamically
		    FacesContext facesContext = FacesContext.getCurrentInstance();
		    VariableResolver vr = facesContext.getApplication().getVariableResolver();

		    // These locals shadow the fields of the same names, so the fields on lines 31 and 38
		    // are never set by this method.
		    SystemDeviceGroupRegistrationBean systemDeviceGroupRegistrationBean = (SystemDeviceGroupRegistrationBean)vr.resolveVariable(facesContext,"systemDeviceGroupRegistrationBean"); 
		    BatchErrorMessageBean batchErrorMessageBean = (BatchErrorMessageBean)vr.resolveVariable(facesContext,"batchErrorMessageBean");

		    InputStream inputStream = null;
		    String fileName = "";
			long uploadedFileSize = 0;
			UploadedFile uploadedFile = null;
			//getting the uploaded file object from the upload bean
			uploadedFile = systemDeviceGroupRegistrationBean.getUpFile();
			if(uploadedFile != null){
				//getting the name of  the uploaded file
				fileName = uploadedFile.getName();
				//getting the size of  the uploaded file
				uploadedFileSize = uploadedFile.getSize();

				logger.debug("File Name.........." + fileName);
				logger.debug("File Size.........." + uploadedFileSize);
				// An empty upload is reported with the same code, SS206, as a missing upload.
				if ( uploadedFileSize == 0 ) {
					logger.error("File Size : 0");
					throw new EpsonnetAppException("SS206");
				}
				//creating object for system device manager
				systemDeviceManager = new SystemDeviceManager();
				//creating object for device manager
				deviceManager = new DeviceManager();

				List devicesList = null;
				int maxBatchSize = 0;
				int maxCsvFileSize = 0;
				List excessDeviceList = new ArrayList();
				List requiredDeviceList = new ArrayList();
				Map detailsMap = null;
				Map errorDeviceMap = null;
				List deviceIds = new ArrayList();
				logger.debug("Add to Group Selected :" + systemDeviceGroupRegistrationBean.isAddToGroup());
				
				maxCsvFileSize = systemDeviceManager.getMaxFileSize();
				logger.debug("Max CsvFileSize ...." + maxCsvFileSize);
				// The size limit is checked before the stream is opened, so an oversized file is
				// never read.
				if(uploadedFileSize > maxCsvFileSize){
					//throw EpsonnetAppException for Max File size error
					throw new EpsonnetAppException("SS209");
				}	
				//Getting the input stream of the file uploaded
				inputStream = uploadedFile.getInputStream();	

				//fetching the max allowed batch size
				maxBatchSize = systemDeviceManager.getMaxBatchSize();

				//fetching the list of devices from the input stream which contains the devices details
				devicesList = systemDeviceManager.getDeviceList(inputStream,null);
				logger.debug("Size of Device List is ...." + devicesList.size());
				logger.debug("Max Batch Size ...." + maxBatchSize);
				if(!(devicesList == null) && !(devicesList.size() == 0)){
					// Only the first maxBatchSize devices are registered. For example, with 130
					// devices and a limit of 100, indices 0 to 99 are registered and the other 30
					// are reported as excess. Both subLists are views backed by devicesList.
					if(devicesList.size()>maxBatchSize) {
						excessDeviceList = devicesList.subList(maxBatchSize,devicesList.size());
						requiredDeviceList = devicesList.subList(0,maxBatchSize);
					}
					else{
						requiredDeviceList = devicesList;
					}
					//calling the deviceManager to register the devices
					detailsMap = deviceManager.registerDeviceDetails(new ArrayList(requiredDeviceList));
					Set set = detailsMap.keySet();
					Iterator it = set.iterator();
					errorDeviceMap = new HashMap();
					String errorDescription = "";
					Object key = null;
					String error = "";
					// "0" marks a successfully registered device
					while(it.hasNext())
					{
						key = it.next();
						error = detailsMap.get(key).toString();
						if(error.equals("0")){
							deviceIds.add(key);
						}else{
							errorDescription = getErrorDescription(error);
							errorDeviceMap.put(key.toString(),errorDescription);
						}
					}
									
					// Any excess device or failed registration sends the user to the batch error
					// page, even if some devices were registered. The registered ids are still
					// stored so that Add to Group can continue from that page.
					if( excessDeviceList.size()>0 || errorDeviceMap.size()>0 ){
						logger.debug("excessDeviceList.size() :" + excessDeviceList.size());
						logger.debug("errorDeviceMap.size() :" + errorDeviceMap.size());
						systemDeviceGroupRegistrationBean.setDeviceIds(deviceIds);
						batchErrorMessageBean.setFromScreen("BatchDeviceRegistration");
						// Pass Add to Group to Batch Error Message Bean
						if(deviceIds.size()>0){
							batchErrorMessageBean.setIsAddtoGrpSelected(systemDeviceGroupRegistrationBean.isAddToGroup());
						}
						else{
							batchErrorMessageBean.setIsAddtoGrpSelected(false);
						}
						
						batchErrorMessageBean.setDetailedErrorMessage(excessDeviceList,errorDeviceMap);
						target = "batchErrorPage";
					}
					else{
						// If Add to Group flag is true, go to Add to Group page
						if(systemDeviceGroupRegistrationBean.isAddToGroup()){
							systemDeviceGroupRegistrationBean.setDeviceIds(deviceIds);
							target = "addToGroup";
						}
						else{
							target = "batchRegisterSuccess";
						}
					}	
				}
				else {
					logger.debug("Device List Size : 0");
					throw new EpsonnetAppException("SS207");
				}
			}
			else {
				logger.error("uploadedFile : null");
				throw new EpsonnetAppException("SS206");
			}
		}
		catch(EpsonnetAppException epsonnetEx){
			logger.error(EpsonNetLogger.getStackTrace(epsonnetEx));
			EpsonnetAppException newEpsonnetEx = new EpsonnetAppException(epsonnetEx.getErrorCode(), epsonnetEx);
			// The error page is set up first, and the exception is then rethrown to the caller.
			EpsonnetAppUtil.gotoErrorPage(newEpsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw newEpsonnetEx;
		}
		catch(Exception ex){
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		return target;	
	}	

/**
 * Navigation outcome for leaving the import screen. No state is cleared here.
 */
public String cancelDevImport() {
	logger.debug("Inside cancelDevImport");
	return "CancelDevImport";
	
}
/*
 * Get error description from error code
 *  Input: errorCode => error code 
 *  Output: String => Error description corresponding to error code  
 */
public static String getErrorDescription(String errorCode) throws EpsonnetAppException {
	logger.debug("Inside getErrorDescription");
	String errorDescription = "";
	try{
		// A null or empty code is shown with the BATCH_SQL_ERROR label. Any other code is used
		// directly as the label key.
		if(errorCode == null || "".equals(errorCode)){
			errorDescription = SystemConfigLoader.getScreenLabelData("BATCH_SQL_ERROR");
		}else{
			errorDescription = SystemConfigLoader.getScreenLabelData(errorCode);
		}
	}catch(Exception ex){
		logger.error(EpsonNetLogger.getStackTrace(ex));
		EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100",ex);
		EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");
		throw epsonnetEx; 
	}
	return errorDescription;
}
}
