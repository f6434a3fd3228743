/*
 * Backs up system data by writing user, device and group records to three CSV files and then
 * packing them into the zip archive at the path the caller supplies. backupSystemData derives the
 * three CSV names from the archive path, hands the user file to an exporter and the group file to
 * GroupDataWriter, writes the device file itself through backupDeviceData, and finally passes all
 * three names to ZipUtil. backupDeviceData opens the writer held in a field, and the two private
 * helpers write the header row and one row per device through that same writer. The helpers
 * therefore depend on backupDeviceData having opened the writer first, and the writer is closed
 * when backupDeviceData exits.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.dbtools.FileUtil;
import com.epson.epsonnet.dbtools.ImportExportException;
import com.epson.epsonnet.usermanagement.IDataExporter;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This is the main class to backup system data (User,Group, Device log
 * informations)
 */
public class SystemDataWriter {

	/**
	 * Shared by all instances and created by the first constructor call, so every method can log
	 * once an instance exists.
	 */
	private static Logger log = null;

	private static int maxFileExtension = 0;

	private String actualFileName = null;

	/**
	 * Holds the device CSV writer while backupDeviceData runs. printDeviceColumnHeaders and
	 * printDevice write only to this field, so they work only between its opening and the close in
	 * backupDeviceData's finally block.
	 */
	private OutputStreamWriter outputStreamWriter = null;

	/**
	 * Default Constructor
	 */
	public SystemDataWriter() {
		// Loading the Config and Error Properties
		LogDbConfigLoader.loadData();
		// The constructor loads the configuration before the logger check, so error-code texts are
		// available to every method.
		if (log == null) {
			log = EpsonNetLogger.getLogger(SystemDataWriter.class.getName());
		}
	}

	/**
	 * This method creates the .CSV files for the user, device and group data
	 * and adds them to the zip file at the given path.
	 * 
	 * @param filePath
	 *            the user provided File path with file name
	 * @throws LogMaintenanceException 
	 */
	public void backupSystemData(String filePath) throws LogMaintenanceException{
		try {

			/**
			 * The user,group and device data should be stored in the zip file
			 * with same name provided by user but of extensions
			 * "USER.CSV","DEVICE.CSV","GROUP.CSV" to the provided file name.
			 */
			String fileNamewithOutExtension = filePath.substring(0, filePath
					.lastIndexOf("."));
			// Each name is the archive path cut at its last dot with a suffix appended. For
			// "D:\bk\sys.zip" the user file is "D:\bk\sysUSER.CSV". A path without any dot makes
			// lastIndexOf return -1, and substring then throws before any file is written.
			String newUserFile = fileNamewithOutExtension.concat("USER.CSV");
			String newDeviceFile = fileNamewithOutExtension.concat("DEVICE.CSV");
			String newGroupFile = fileNamewithOutExtension.concat("GROUP.CSV");

			// The list is filled in user, device, group order, and this is the order in which the
			// names are handed to addToZip.
			List<String> fileNames = new ArrayList<String>();
			fileNames.add(newUserFile);
			fileNames.add(newDeviceFile);
			fileNames.add(newGroupFile);

			UserManager userManager = new UserManager();
			// The three CSV files are all written before the zip step, so the archive is built
			// only from files that have already been completed.
			IDataExporter dataExporter = userManager.getExporter(2);
			dataExporter.exportData(newUserFile, "UTF-8");

			backupDeviceData(newDeviceFile); 

			GroupDataWriter writer = new GroupDataWriter();
			writer.backupGroupData(newGroupFile);

			ZipUtil util = new ZipUtil();
			util.addToZip(filePath, fileNames);
		} catch (UmcException exception) {
			// ADD into Log file
			log.error(EpsonNetLogger.getStackTrace(exception));
			// Only UmcException is translated here, into error 9517. LogMaintenanceException
			// thrown by the device or group backup passes straight through to the caller, and in
			// that case the zip step never runs.
			log.error(LogDbConfigLoader.getErrorCodeData(9517));
			throw new LogMaintenanceException(new EpsonNetError(9517, null));

		}

	}

	/**
	 * This method backups Device Information of all the devices
	 * 
	 * @param filePath
	 *            the user provided File path with file name
	 * 
	 * @throws LogMaintenanceException 
	 */

	public void backupDeviceData(String filePath) throws LogMaintenanceException {

		try {
			// The field is reset so that the finally block never closes a writer left over from an
			// earlier call.
			outputStreamWriter = null;
			SystemDbWrapper dbWrapper = null;
			int toalNumberOfRecords = 0;
			Object[] obj;
			String errorMessage = null;
			List records = new ArrayList();
			Iterator deviceListIterator = null;
			LogDeviceBean deviceBean = null;

			// Validating file path & name
			FileUtil.validateFilePath(filePath);
			// The file is opened in append mode, so any existing content at this path is kept and
			// the new header and rows are written after it.
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(
					filePath, true), "UTF-8");
			// The header is written before the device count is read, so even an empty result
			// leaves a file that holds the header line.
			printDeviceColumnHeaders();

			dbWrapper = new SystemDbWrapper();
			toalNumberOfRecords = dbWrapper.getDeviceCount();
			// With no devices, the method logs message 9550 with the count 0 as its first argument
			// and returns early. The finally block still closes the writer.
			if (toalNumberOfRecords == 0) {
				obj = new Object[1];
				obj[0] = new Integer(toalNumberOfRecords);
				errorMessage = MessageFormat.format(LogDbConfigLoader
						.getErrorCodeData(9550).toString(), obj);
				log.info(errorMessage);
				return;
			}
			obj = new Object[1];
			obj[0] = new Integer(toalNumberOfRecords);
			errorMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9550).toString(), obj);
			log.info(errorMessage);

			// The device rows are written in whatever order getDeviceDetails returns them.
			records = dbWrapper.getDeviceDetails();

			deviceListIterator = records.iterator();
			while (deviceListIterator.hasNext()) {

				deviceBean = (LogDeviceBean) deviceListIterator.next();
				printDevice(deviceBean);
			}
		} catch (ImportExportException exception) {
			// The argument array has two slots, but only the path is set as the first argument;
			// the second stays null.
			Object[] object = new Object[2];
			object[0] = filePath;
			String errorMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9502), object);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(exception));
			throw new LogMaintenanceException(new EpsonNetError(9502, object));
		}

		catch (IOException exception) {
			Object[] object = new Object[2];
			object[0] = filePath;
			String errorMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9515), object);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(exception));
			throw new LogMaintenanceException(new EpsonNetError(9515, object));
		} finally {
			// This close runs on every exit, including the early return and any
			// LogMaintenanceException raised by the helpers. A helper that already closed the
			// writer after an IOException therefore gets a second close call here.
			LogUtil.closeOutputStream(outputStreamWriter);
		}
	}

	/**
	 * This method forms header for the CSV file
	 * 
	 * @throws LogMaintenanceException 
	 */

	private void printDeviceColumnHeaders() throws LogMaintenanceException {

		// The 22 fixed column names must stay in the same order as the values written by
		// printDevice.
		try {
			outputStreamWriter.write("PK_DEVICEID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DEVICEADDRESS");
			outputStreamWriter.write(",");
			outputStreamWriter
					.write("PHYSICALADDRESS");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DEVICEINDEX");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DEVICETYPE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("FUNCTIONTYPE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("CHANNELINFORMATION");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DEVICESTATE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("MERGEPARENTDEVICEID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("MANAGEDSTATE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("MODELNAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SERIALNUMBER");
			outputStreamWriter.write(",");
			outputStreamWriter
					.write("STATICDESCRIPTION");
			outputStreamWriter.write(",");
			outputStreamWriter.write("HRDEVICEID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("NICKNAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("LOCATION");
			outputStreamWriter.write(",");
			outputStreamWriter.write("ASSETMGMTNO");
			outputStreamWriter.write(",");
			outputStreamWriter
					.write("DYNAMICDESCRIPTION");
			outputStreamWriter.write(",");
			outputStreamWriter.write("CONNECTTYPE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("ALLPAPERSIZE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("COLORMONO");
			outputStreamWriter.write(",");
			outputStreamWriter.write("IPHOSTNAME");

			SystemDbWrapper dbWrapper = new SystemDbWrapper();
			// One PORTNAME,DEFAULTJOBPORT pair is added for each job port, up to the largest port
			// count of any device. With a maximum of 2, the header ends with
			// ",PORTNAME,DEFAULTJOBPORT,PORTNAME,DEFAULTJOBPORT".
			int maxJobPortCount = dbWrapper.getMaxJobPortCount();
			if (maxJobPortCount > 0) {
				for (int i = 0; i < maxJobPortCount; i++) {
					outputStreamWriter
							.write(',');
					outputStreamWriter.write("PORTNAME");
					outputStreamWriter
							.write(',');
					outputStreamWriter
							.write("DEFAULTJOBPORT");
				}
			}
			// New line for next row.
			outputStreamWriter.write('\n');

		} catch (IOException exception) {
			// The writer is closed here before the failure is reported as error 9515 with no
			// arguments.
			LogUtil.closeOutputStream(outputStreamWriter);
			log.error(EpsonNetLogger.getStackTrace(exception));
			log.error(LogDbConfigLoader.getErrorCodeData(9515));
			throw new LogMaintenanceException(new EpsonNetError(9515, null));
		}
	}

	/**
	 * This method writes device info data to the file
	 * 
	 * @param deviceBean
	 *            LogDeviceBean object
	 * 
	 * @throws LogMaintenanceException 
	 */

	private void printDevice(LogDeviceBean deviceBean) throws LogMaintenanceException {

		try {
			// Integer-valued properties are converted to their decimal text, and string properties
			// are written exactly as the bean returns them.
			outputStreamWriter.write(Integer.valueOf(deviceBean.getDeviceId())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getDeviceAddress());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getMacAddress());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getDeviceIndex());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(deviceBean.getDeviceType())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(
					deviceBean.getFunctionType()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(deviceBean.getChannelInfo())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getDeviceState());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(
					deviceBean.getMergeParentDeviceId()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getManagedState());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getModelName());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getSerialNumber());
			outputStreamWriter.write(",");
			// Only the static description is enclosed in quotes. Each double quote inside it is
			// replaced by a tab, so the surrounding quotes stay balanced: the value a"b is written
			// as "a<tab>b".
			outputStreamWriter.write("\"");
			outputStreamWriter.write(deviceBean.getStaticDescription().replace(
					'"', '\t'));
			outputStreamWriter.write("\"");
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getHrDeviceId());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getNickName());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getLocation());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getAssetMgmtNumber());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getDynamicDescription());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(deviceBean.getConnectType())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getAllPaperSize());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getColorMono());
			outputStreamWriter.write(",");
			outputStreamWriter.write(deviceBean.getIpHostName());

			List jobPortlist = deviceBean.getListJobPorts();

			// Each job port of this device adds its name and default flag as one comma-separated
			// pair, for example ",P1,1". A device with fewer ports than the header's maximum gets
			// a shorter row, and a null or empty list adds no port columns at all.
			if (jobPortlist != null && jobPortlist.size() > 0) {
				Iterator jobPortlistIterator = jobPortlist.iterator();
				JobPortBean jobPortBean = null;
				while (jobPortlistIterator.hasNext()) {
					outputStreamWriter.write(",");
					jobPortBean = (JobPortBean) jobPortlistIterator.next();
					outputStreamWriter.write(jobPortBean.getPortName());
					outputStreamWriter.write(",");
					outputStreamWriter.write(Integer.valueOf(
							jobPortBean.getDefaultJobport()).toString());
				}
			}
			// New line for next row.
			outputStreamWriter.write('\n');

		} catch (IOException exception) {
			// The handling matches the header helper: the writer is closed, then error 9515 is
			// thrown with no arguments, and the rows written so far stay in the file.
			LogUtil.closeOutputStream(outputStreamWriter);
			log.error(EpsonNetLogger.getStackTrace(exception));
			log.error(LogDbConfigLoader.getErrorCodeData(9515));
			throw new LogMaintenanceException(new EpsonNetError(9515, null));
		}
	}
}
