/*
 * Loads device image names once, in a static initializer, from an XML file under the EPSONNET_ROOT
 * system property. The entries are stored in a shared map keyed by each entry's model name. The
 * static lookups pick a small or large image name by trying the model name, then a device type
 * derived from the device code, then the "-1" entry. Load errors are only logged.
 */
package com.epson.epsonnet.webapp.common;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.jaxb.Image;
import com.epson.epsonnet.webapp.common.jaxb.Images;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

public class DeviceImageConfigLoader {

	/**
	 * Keys are the model names from the XML. Lookups also use device-type codes and "-1" as keys,
	 * so those must appear as model names in the file.
	 */
	private static HashMap mapImageHandlerData = null;
	private static DeviceImageConfigLoader deviceImageConfigLoader = null;
	private static Logger logger = null;

	protected static String filePath = null;

	static {

		logger = EpsonNetLogger.getLogger(DeviceImageConfigLoader.class.getName());
		if (null == deviceImageConfigLoader) {
			deviceImageConfigLoader = new DeviceImageConfigLoader();
			try {
				// Order matters: loadConfigData sets filePath, which loadImageMapData then opens.
				// An exception from either is logged here and not rethrown.
				deviceImageConfigLoader.loadConfigData();
				deviceImageConfigLoader.loadImageMapData();
			} catch (Exception exception) {
				logger.error(EpsonNetLogger.getStackTrace(exception));
			}
		}
	}

	private void loadConfigData() throws EpsonnetAppException {

		logger.debug("Inside loadConfigData method");
		setFilePath();
	}

	private void loadImageMapData() throws EpsonnetAppException {

		logger.debug("Inside loadHandlerData method");
		FileInputStream inputStream = null;
		try {
			// The map is created before parsing, so a missing file or a JAXB error leaves it
			// empty.
			mapImageHandlerData = new HashMap();
			JAXBContext jaxbContext = JAXBContext.newInstance(EpsonnetAppConstants.DEV_IMAGE_JAXB_CONTEXT_PATH);
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

			inputStream = new FileInputStream(filePath);
			Images images = (Images) unmarshaller.unmarshal(inputStream);
			List list = images.getImage();

			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Image image = (Image) iterator.next();
				String deviceCode = image.getModelName();
				// Entries with a repeated model name overwrite earlier ones, so the last one in
				// the file wins.
				mapImageHandlerData.put(deviceCode, image);
			}

		} catch (JAXBException jaxbException) {
			logger.error(EpsonNetLogger.getStackTrace(jaxbException));
		} catch (FileNotFoundException fileNotFoundException) {
			logger.error(EpsonNetLogger.getStackTrace(fileNotFoundException));
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ioException) {
					logger.error(EpsonNetLogger.getStackTrace(ioException));
				}
			}
		}

	}

	public static String getImageName(String modelName, String deviceCode) {
		logger.debug("Inside getImageName method");
		Image image;
		String deviceType = getDeviceType(deviceCode);
		try {
			// The parse only selects the branch. A numeric model name such as "1234" with device
			// code "7" skips the model lookup and uses type "20", or "-1" if there is no "20"
			// entry. A non-numeric or null model name throws and goes to the catch branch.
			Integer.parseInt(modelName);
			if (mapImageHandlerData.containsKey(deviceType)) {
				image = (Image) mapImageHandlerData.get(deviceType);
				return image.getSmallImageName();
			} else {
				image = (Image) mapImageHandlerData.get("-1");
				return image.getSmallImageName();
			}
		} catch (Throwable e) {
			// A non-numeric model name such as "XP-100" is tried as a key first, then the device
			// type, then "-1".
			if (mapImageHandlerData.containsKey(modelName)) {
				image = (Image) mapImageHandlerData.get(modelName);
				return image.getSmallImageName();
			} else if(mapImageHandlerData.containsKey(deviceType)) {
				image = (Image) mapImageHandlerData.get(deviceType);
				return image.getSmallImageName();
			} else {
				image = (Image) mapImageHandlerData.get("-1");
				return image.getSmallImageName();
			}
		}
	}
	
	/**
	 * Follows the same lookup order as getImageName but returns the large image name.
	 */
	public static String getLargeImageName(String modelName, String deviceCode) {
		logger.debug("Inside getImageName method");
		Image image;
		String deviceType = getDeviceType(deviceCode);
		try {
			Integer.parseInt(modelName);
			if (mapImageHandlerData.containsKey(deviceType)) {
				image = (Image) mapImageHandlerData.get(deviceType);
				return image.getLargeImageName();
			} else {
				image = (Image) mapImageHandlerData.get("-1");
				return image.getLargeImageName();
			}
		} catch (Throwable e) {
			if (mapImageHandlerData.containsKey(modelName)) {
				image = (Image) mapImageHandlerData.get(modelName);
				return image.getLargeImageName();
			} else if(mapImageHandlerData.containsKey(deviceType)) {
				image = (Image) mapImageHandlerData.get(deviceType);
				return image.getLargeImageName();
			} else {
				image = (Image) mapImageHandlerData.get("-1");
				return image.getLargeImageName();
			}
		}
	}
	
	private static String getDeviceType(String deviceCode){
		// The table is rebuilt on every call. It folds the printer codes 6 to 11 into "20" and the
		// scanner-printer codes 12 to 14 into "30".
		HashMap deviceTypeMap = new HashMap();
		deviceTypeMap.put("-1","-1");    // UNKNOWN
		deviceTypeMap.put("4","4");      // COMPUTER
		deviceTypeMap.put("6","20");     // Black And White Laser
		deviceTypeMap.put("7","20");     // Black And White inkjet
		deviceTypeMap.put("8","20");     // Black And White Multifunction
		deviceTypeMap.put("9","20");     // Color Multifunction
		deviceTypeMap.put("10","20");    // Color Laser
		deviceTypeMap.put("11","20");    // Color inkjet
		deviceTypeMap.put("20","20");    // PRINTER
		deviceTypeMap.put("12","30");    // Black And White Scanner Printer
		deviceTypeMap.put("13","30");    // Color Scanner Printer
		deviceTypeMap.put("14","30");    // All Scanner Printer
		deviceTypeMap.put("30","30");    // Scanner
		deviceTypeMap.put("99","99");    // E-SPO
		
		String deviceType="";
		// A code missing from the table, or null, yields "". For example, "5" maps to "", which
		// falls through to the model or "-1" lookup.
		if(deviceTypeMap.get(deviceCode) != null)
			deviceType = deviceTypeMap.get(deviceCode).toString();
		return deviceType;		
	}

	private void setFilePath() throws EpsonnetAppException {
		logger.debug("Inside setFilePath method");
		// The property must be set. Without it an EpsonnetAppException with an empty code is
		// thrown and no file is read.
		String rootPath = System.getProperty("EPSONNET_ROOT");
		if (rootPath == null) {
			logger.debug("EPSONNET_ROOT is :" + rootPath);
			throw new EpsonnetAppException("");
		}

		// No separator is inserted, so rootPath must end with one for the path to resolve.
		filePath = rootPath + EpsonnetAppConstants.DEVICE_IMAGE_FILE_PATH;
		
		logger.debug("File Path :" + filePath);
	}

}
