/*
 * Imports devices and users from CSV files into the database and the device and user management
 * services, and writes a summary file of the lines that failed. importDevices and importUsers read
 * a file line by line after its header, turn each line into a bean, pass it through registerDevice
 * or updateUser and then through the group helpers, and tally the counts in an ImportResult. A
 * failure on one line is an ImportExportException whose code is stored with that line's bean, so
 * the rest of the file is still processed. Device ids queued in the shared listDevices field are
 * handed to DeviceManager.registerDeviceDetails once the whole file has been read.
 * writeLogInformation takes a map from beans to their exceptions and writes each one with its
 * formatted message.
 */
package com.epson.epsonnet.dbtools;

import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.dbtools.logmaintenance.LogMaintenanceException;
import com.epson.epsonnet.dbtools.logmaintenance.LogUtil;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.user.manager.SystemUserManager;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ImportManager {
private  Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());
/**
 * Used by every database helper below, and each of them turns a SQLException into
 * ImportExportException IE51 after logging the stack trace.
 */
private  SqlMapClient sqlMapClient;
/**
 * Assigned only in the constructor; it stays null if UserManager construction fails.
 */
private UserManager userManager ;
private SystemUserManager sysUserMgr = null;
/**
 * registerDevice adds one DeviceBean per created or newly registered device, and importDevices
 * passes the whole list to registerDeviceDetails after its read loop.
 */
private ArrayList listDevices = new ArrayList();


/**
 * Gets the SQL map client, loads the import/export configuration, then builds the user and
 * system-user managers that updateUser relies on.
 */
public  ImportManager() {
	 sqlMapClient =  EpsonNetSqlMap.getSqlMap();
	 // Runs on every construction, before any import method reads configuration through
	 // ImportExportConfigLoader.
	 ImportExportConfigLoader.loadData();
	 try{
			
		 userManager = new UserManager();
		 sysUserMgr = new SystemUserManager();
			
		}
		catch(UmcException umcEx){ logger.error(LABEL_206,umcEx);	}
		catch(EpsonnetAppException enAppEx){ logger.error(LABEL_277,enAppEx); }
}


private static final String LABEL_277 = "Error while initiating SystemUserManager Object :: ";

private static final String LABEL_206 = "Error while initiating UserManager Object :: ";

/**
 * Serves as the counter step, as the error flag value that marks an unparsed line, as the default
 * job port value and as the group type.
 */
private static final int ZERO_ONE = 1;


private static final String LABEL_214 = "Error occured while creating/updating User :: ";

private static final String LABEL_211 = "Error occured while reading data from CSV file :: ";

private static final String LABEL_690 = "Imported CSV file not found :: ";

private static final String LABEL_691 = "Error while registering User :: ";

private static final String LABEL_692 = "Error occured while reading data from CSV file :: ";

private static final String LABEL_280 = "Error occured while closing output stream";

private static final String LABEL_282 = "Error occured while creating/deleting Groups :: ";

private static final String LABEL_217 = "Error occured while creating Groups :: ";

/**
 * Error codes carried by ImportExportException; formatMessage fills a placeholder only for IE04,
 * IE06 and IE08.
 */
private static final String IE04 = "IE04";
private static final String IE05 = "IE05";
private static final String IE06 = "IE06";
private static final String IE08 = "IE08";
private static final String IE22 = "IE22";
private static final String IE31 = "IE31";
private static final String IE32 = "IE32";
private static final String IE33 = "IE33";
private static final String IE34 = "IE34";
private static final String IE35 = "IE35";
private static final String IE36 = "IE36";
private static final String IE37 = "IE37";
private static final String IE38 = "IE38";
private static final String IE39 = "IE39";
private static final String IE40 = "IE40";
private static final String IE51 = "IE51";
private static final String IE61 = "IE61";
private static final String IE62 = "IE62";
private static final String IE63 = "IE63";
private static final String IE64 = "IE64";
private static final String IE65 = "IE65";
private static final String IE66 = "IE66";
private static final String IE67 = "IE67";
private static final String IE71 = "IE71";
private static final String IE72 = "IE72";
private static final String IE73 = "IE73";
private static final String IE74 = "IE74";
private static final String IE75 = "IE75";
private static final String IE76 = "IE76";
private static final String IE77 = "IE77";
private static final String IE78 = "IE78";
private static final String IE79 = "IE79";
private static final String IE80 = "IE80";
private static final String IE81 = "IE81";
private static final String IE82 = "IE82";
private static final String IE83 = "IE83";
private static final String IE84 = "IE84";

/**
 * Imports devices from a CSV file, skipping the header line.
 * @return Returns the counts of imported, new and failed devices with their errors
 */
 public ImportResult importDevices(File csvFile, boolean isGroupModify)throws ImportExportException {
	 int lineNumber = 0;
	 FileInputStream inputStream = null;
	 BufferedReader inputStreamReader = null;
	 ImportResult importResult = new ImportResult();

	 try{
		 inputStream = new FileInputStream(csvFile);
		 inputStreamReader = new BufferedReader(new InputStreamReader(inputStream));
		 String line;
		 while((line=inputStreamReader.readLine()) != null ){
			 DeviceInfoBean deviceInfoBean = null;
			 // Only the first physical line is skipped, even if it is blank. A blank line later in
			 // the file is still handed to DeviceInfoBean.
			 if(lineNumber != 0){
				 try{
					 // Incremented before parsing, so the total includes lines whose bean could
					 // not be built.
					 importResult.setTotalItems(importResult.getTotalItems()+ZERO_ONE);
					 deviceInfoBean = new DeviceInfoBean(line);
					 boolean isNewDevice = registerDevice(deviceInfoBean,isGroupModify);
					 if(isNewDevice){
						 importResult.setImportedNewItems(importResult.getImportedNewItems() + ZERO_ONE); 
					 }
					 // Counted before the group step runs, so a line whose createDeviceGroup
					 // throws is counted as both imported and errored.
					 importResult.setImportedItems(importResult.getImportedItems() + ZERO_ONE); 
					 //Creating groups
					 this.createDeviceGroup(deviceInfoBean,isGroupModify);					 
				 }				 
				 catch(ImportExportException ieExp){
					 // A null bean means the constructor itself threw. The placeholder keeps the
					 // raw line and error value 1, which writeLogInformation checks so it prints
					 // the raw text instead of toCSVString.
					 if(deviceInfoBean == null){
						 deviceInfoBean = new DeviceInfoBean();
						 deviceInfoBean.setErrorValue(ZERO_ONE);
						 deviceInfoBean.setLine(line);
					 }
					 logger.error(LABEL_205+ieExp.getCode());
					 importResult.addError(deviceInfoBean,ieExp);
					 importResult.setErrorItems(importResult.getErrorItems()+ZERO_ONE);
				 }
				 
			 }
			 // Advances for every line read, including failed ones, so only the header is ever
			 // skipped.
			 lineNumber++;
		 }
		 // Runs once after the whole file has been read. A DMCException is only logged and the
		 // import result is still returned.
		 try{
				DeviceManager deviceManager =  new DeviceManager();
				deviceManager.registerDeviceDetails(listDevices);
				}
				catch(DMCException dmcExpection){ logger.error(LABEL_208+dmcExpection.getEpsonNetError().getErrorCode());
					 }
	 }
	 catch(FileNotFoundException fnfEx){ 
			logger.error(LABEL_210+fnfEx);
			throw new ImportExportException(IE22);
	 }
	 catch(UnsupportedEncodingException encodingException)
	 {
		 throw new ImportExportException(IE84);
	 }
		catch(IOException ioEx){ 
			logger.error(LABEL_211+ioEx);
			throw new ImportExportException(IE22);
		}
		finally{
			try{
				// Closing the BufferedReader also closes the wrapped stream. A close failure
				// throws IE22, and that exception replaces whatever was already propagating from
				// the try block.
				if(inputStreamReader != null)
					inputStreamReader.close();
				}catch(IOException ioEx){
					logger.error(LABEL_211+ioEx);
					throw new ImportExportException(IE22);
				}
		}
	 return importResult;
 }

 private static final String LABEL_210 = "Imported CSV file not found :: ";

 private static final String LABEL_208 = "DMCException occured while calling registerDeviceDetails API from Platinum ";

 private static final String LABEL_205 = "Error while registering Device :: ";

 /**
  * @param csvFile
  * @param isGroupModify
  * @param isRoleModify
  * @throws ImportExportException
  */
 public ImportResult importUsers(File csvFile, boolean isGroupModify,boolean isRoleModify)	throws ImportExportException {
		 // Reads the user CSV the same way importDevices does: it skips the header and, for each
		 // later line, builds a UserInfoBean, runs updateUser and then createUserGroup. Unlike
		 // devices, no new-item count is kept.
		 int lineNumber = 0;
		 BufferedReader reader = null;
		 FileInputStream inputStream = null;
		 ImportResult result = new ImportResult();
		 String csvLine;

		 try{
				 // This first reader is closed right away, and the reading is done only through
				 // the reader opened below.
				 reader = new BufferedReader(new InputStreamReader(
				 new FileInputStream(csvFile)));

						try{
					 reader.close();
					 // A FileNotFoundException at this point falls into the inner IOException
					 // catch. It is therefore logged with LABEL_692 instead of LABEL_690, but it
					 // still becomes IE22.
					 inputStream = new FileInputStream(csvFile);
					 reader = new BufferedReader(new InputStreamReader(inputStream));
					 while((csvLine=reader.readLine()) != null ){
						 UserInfoBean userInfo = null;
						 if(lineNumber != 0){
							 try{
								 // Counted before parsing, so unparseable lines are included in
								 // the total.
								 result.setTotalItems(result.getTotalItems()+ZERO_ONE);
								 userInfo = new UserInfoBean(csvLine);
								 updateUser(userInfo,isGroupModify,isRoleModify);
								 // Counted before createUserGroup, so a group failure counts the
								 // line as both imported and errored.
								 result.setImportedItems(result.getImportedItems() + ZERO_ONE); 
								 //Creating groups
								 this.createUserGroup(userInfo,isGroupModify);
							 }
							 
							 catch(ImportExportException ieExp){
								 // Builds the same raw-line placeholder as importDevices when the
								 // UserInfoBean constructor threw.
								 if(userInfo == null){
									 userInfo = new UserInfoBean();
									 userInfo.setErrorValue(ZERO_ONE);
									 userInfo.setLine(csvLine);
								 }
								 logger.error(LABEL_691+ieExp.getCode());
								 result.addError(userInfo,ieExp);
								 result.setErrorItems(result.getErrorItems()+ZERO_ONE);
							 }
							 
						 }
						 lineNumber++;
					 }
					}
				catch(IOException ioEx){ 
					logger.error(LABEL_692+ioEx);
					throw new ImportExportException(IE22);
				}

	 }
	 catch(FileNotFoundException fnfEx){ 
			logger.error(LABEL_690+fnfEx);
			throw new ImportExportException(IE22);
	 }
		finally{
				try{
					if(reader != null)
						reader.close();
					}catch(IOException ioEx){
						logger.error(LABEL_692+ioEx);
						throw new ImportExportException(IE22);
					}
		}

	 return result;
 }
 
 /**
  * Writes one line per failed bean to the summary file, in the form "data - message" ending in
  * CRLF. The file path is the EPSON_ROOT system property followed by the configured
  * summaryFileLocation, so that property must be set. The encoding comes from the configured
  * encodingType.
  */
 public void writeLogInformation(Map result){
	 
	 String filePath = null;
	 String encodingType = null;
	 String summaryFileLocation = null;
	 OutputStreamWriter outputStreamWriter = null;
	 
	 summaryFileLocation = ImportExportConfigLoader.getValidationData("summaryFileLocation");
	 filePath = System.getProperty("EPSON_ROOT").concat(summaryFileLocation);
	 encodingType = ImportExportConfigLoader.getValidationData("encodingType"); 
	 File file = new File(filePath);
	 try{
		 
		 //creating the summary file.
		 if(!file.exists()) {
			file.createNewFile();
		}
		//If the summary file is not empty, delete it and create a new one.
		else{
			// A non-empty file is deleted and recreated, so the writer, which opens in append
			// mode, always starts on an empty file. An existing empty file is kept as it is.
			if(file.length() > 0){
				file.delete();
				file.createNewFile();
			}
		}
		
		//Getting the instance of output stream
		outputStreamWriter = new OutputStreamWriter(new FileOutputStream(filePath, true),encodingType);	
		
		// Each key is the bean of a failed line, and its value is the ImportExportException that
		// was raised for it.
		Set keys = result.keySet();
		Iterator iter = keys.iterator();
		while(iter.hasNext()){
			IImportExportBean ieBean = (IImportExportBean)iter.next();
			ImportExportException ex = (ImportExportException)result.get(ieBean);
			String message = formatMessage(ex,ieBean);
			// Error value 1 marks a placeholder bean made from an unparseable line, so its raw
			// text is written because it has no usable field values.
			if(ieBean.getErrorValue() == ZERO_ONE)
				outputStreamWriter.write(ieBean.getLine()+" - "+message+"\r\n");
			else
				outputStreamWriter.write(ieBean.toCSVString()+" - "+message+"\r\n");			
		}
		// The writer is closed here only on the success path. On an IOException the catch below
		// closes it through LogUtil instead.
		outputStreamWriter.close();
	 }
	 catch(IOException exception){
		 exception.printStackTrace();
		 try{
			 LogUtil.closeOutputStream(outputStreamWriter);
		 }catch(LogMaintenanceException exception2){
			 logger.error(LABEL_280); 
		 }
	 }
 }
 
 /**
  * Starts from the exception's message and, for address or id codes, fills placeholder {0} through
  * MessageFormat. In this class IE04, IE06 and IE08 are thrown only on device paths, which is what
  * the DeviceInfoBean casts depend on.
  */
 private String  formatMessage(ImportExportException ex,IImportExportBean ieBean){
	 String formattedMessage = ex.getMessage();
	 // IE04 and IE08 put the device address into the message.
	 if(ex.getCode().equals(IE04) || ex.getCode().equals(IE08)){
		 formattedMessage = MessageFormat.format (formattedMessage,new Object[]{((DeviceInfoBean)ieBean).getDeviceAddress() });
	 }
	 // IE06 puts the device id in as an Integer, and MessageFormat formats numbers with locale
	 // grouping: id 1234 shows as "1,234" in an English locale.
	 if(ex.getCode().equals(IE06))
		 formattedMessage = MessageFormat.format(formattedMessage,new Object[]{new Integer(((DeviceInfoBean)ieBean).getDeviceId())});	 
	 return formattedMessage;
 }

 /**
  * @param userInfo
  * @throws ImportExportException
  */
 private void updateUser(UserInfoBean userInfo, boolean isGroupModify,boolean isRoleModify)
	throws ImportExportException {
	// Validates the bean, then updates an existing user or creates a new one, then sets a password
	// if one was given. Any step failing with anything other than UmcException code 3003 becomes
	// IE51.
	try {
			validateUser(userInfo);
			// User ids are always looked up and stored in upper case; copyUserExceptRole
			// uppercases them the same way.
			User user = userManager.getUserProperties(userInfo.getUserId().toUpperCase()); 
			if(user != null){
				 // With isRoleModify false, an existing user keeps its current role and only the
				 // other profile fields are overwritten.
				 if(isRoleModify)
					 copyUser(userInfo, user);
				 else
				 {
					 copyUserExceptRole(userInfo, user);
				 }
				userManager.updateUserProperties(user);
			}
			else{
				// A new user always takes the role from the CSV, whatever isRoleModify says.
				user = new User();
				copyUser(userInfo, user);
				userManager.createUser(user);
				// The extra information row is keyed by the uppercased id that copyUser stored in
				// the User.
				sysUserMgr.insertUserExtraInformation(user.getUserid());
			}
			// A blank or whitespace-only password leaves the current password untouched. Otherwise
			// the trimmed password is set and the login status is set to "Y".
			if(userInfo.getPassword() != null && !userInfo.getPassword().trim().equals("")){
				userManager.changePassword(userInfo.getUserId().toUpperCase(),userInfo.getPassword().trim());
				AppUserManager appUserMgr = new AppUserManager();
				appUserMgr.updateLoginStatus(userInfo.getUserId().toUpperCase(),"Y");				
			}
				 
	 } catch (UmcException umcEx) {
		 // Code 3003 is swallowed, so any steps after the one that raised it are skipped. The line
		 // still counts as imported with no error recorded.
		 if(umcEx.getEpsonNetError().getErrorCode() != 3003){
			 logger.error(LABEL_214 + userInfo.getUserId(),umcEx);
			 throw new ImportExportException(IE51);
		 }			   
	
	 }catch(EpsonnetAppException enAppEx){
		 logger.error(LABEL_214 + userInfo.getUserId(),enAppEx);
		 throw new ImportExportException(IE51);	
	 }
}

 
 private static final String LABEL_215 = "Error occured while validating/creating Device details :: ";

 private static final String LABEL_209 = "DCCException occured while calling relaodCache API ";

 private static final String LABEL_568 = "Invalid Device Address";

 private static final String LABEL_212 = "Error occured while creating Job Port :: ";

 private static final String LABEL_503 = "Error occured while updating JobPort :: ";

 private static final String LABEL_506 = "Invalid Device Details";

 private static final String LABEL_216 = "Error occured while validating/updating Device details :: ";

 private static final String LABEL_560 = "Device Address already exists in Database. ";

 /**
 * @param deviceBean
 * @param isGroupModify
 * @return true if a device was newly created or registered
 * @throws ImportExportException
 */
 private boolean registerDevice(DeviceInfoBean deviceBean,boolean isGroupModify)
	throws ImportExportException {
	// Applies one CSV device to the database and returns true only when a device was created or
	// moved into the REGISTER state. A non-zero id updates or registers that stored device, and id
	// 0 creates a new device or registers an existing unregistered match. Throws IE05 for a null
	// bean, IE04 for a non-IPv4 address, IE06 for an unknown id and IE08 for an address clash.
	boolean isNewDevice = false;
	// Value 1 is assigned to the job port of devices that become registered through the
	// stored-device paths and the existing-match path.
	final int defaultJobPort = ZERO_ONE;
	// Set only when a registered device with no merge parent moves to a new address, and it
	// triggers updateJobPort after the branch.
	boolean flag = false;
	if(deviceBean != null){
		if(isIp4(deviceBean.getDeviceAddress())){
			//Device with id will update details else create new device.
			if(deviceBean.getDeviceId() != 0){
				//check whether device exists or not.
				try{
					// Validation runs before getDevice, so a bad field is reported with its IE31
					// to IE40 code even when the id is unknown.
					validateDevice(deviceBean);
					DeviceInfoBean deviceBeanObject = getDevice(deviceBean.getDeviceId());
					
					//updating existing Device details
					if( deviceBeanObject.getDeviceState().equalsIgnoreCase("REGISTER"))
					{
						// if deviceAddress different from existing device address
						if(!deviceBean.getDeviceAddress().trim().equalsIgnoreCase(deviceBeanObject.getDeviceAddress().trim()))
						{
							// A new address is accepted only if ie_isDeviceExist finds no match;
							// otherwise the line fails with IE08 and nothing is written.
							if(!isDeviceExist(deviceBean))
							{
								// Only devices with no merge parent go through updateAllDevices.
								// The port name is set to the old address so updateJobPort can
								// still reach the existing port row.
								if(deviceBeanObject.getMergeParentDeviceId() == 0)
								{	
									flag = true;
									deviceBean.setPortName(deviceBeanObject.getDeviceAddress());
									updateAllDevices(deviceBean);
								}
								else
									updateDevice(deviceBean);
							}
							else{
								logger.error(LABEL_560);
								throw new ImportExportException(IE08);
							}    
						}
						//updating device profile details in database
						else{
								// Same address: the profile fields from the CSV are written with
								// no state or port change, and the device is not reported as new.
								updateDevice(deviceBean);
							}
					}
					else
					{
						// The stored bean takes the CSV's profile fields and the REGISTER state
						// before either address branch writes it with updateDeviceState.
						deviceBeanObject.setDeviceState("REGISTER");
						deviceBeanObject.setNickName(deviceBean.getNickName());
						deviceBeanObject.setModelName(deviceBean.getModelName());
						deviceBeanObject.setMacAddress(deviceBean.getMacAddress());
						deviceBeanObject.setSerialNumber(deviceBean.getSerialNumber());
						deviceBeanObject.setDynamicDescription(deviceBean.getDynamicDescription());
								if(!deviceBean.getDeviceAddress().trim().equalsIgnoreCase(deviceBeanObject.getDeviceAddress().trim()))
								{
									// A new address that is already taken is rejected with IE08.
									// If the device has a merge parent, nothing is written and
									// isNewDevice stays false. The device is still queued in
									// listDevices below.
									boolean addressTaken = isDeviceExist(deviceBean);
									if(addressTaken)
									{
										logger.error(LABEL_560);
										throw new ImportExportException(IE08);
									}
									if(!addressTaken)
									{
										if(deviceBeanObject.getMergeParentDeviceId() == 0)
										{	
											//Device is not registered update address and device state in database.
											deviceBeanObject.setDeviceAddress(deviceBean.getDeviceAddress());
											// The state update happens before the job port insert,
											// so a job port failure below is only logged and the
											// device stays registered.
											updateDeviceState(deviceBeanObject);
											isNewDevice=true;
											//updating job port
											deviceBeanObject.setPortName(deviceBean.getDeviceAddress());
											deviceBeanObject.setDefaultJobPort(defaultJobPort);
											try{
											setJobPort(deviceBeanObject);										
											}
											catch(ImportExportException ieExp){
												logger.error(LABEL_212+ieExp.getCode());
											}
										}
										
									}
									
								}
							else{//same address: register the device with its existing details
								// Same address: the device is registered with the stored address,
								// and its job port is named after that address.
								updateDeviceState(deviceBeanObject);
								isNewDevice=true;
								//Updating Job port
								try{
									deviceBeanObject.setPortName(deviceBeanObject.getDeviceAddress());
									deviceBeanObject.setDefaultJobPort(defaultJobPort);
									setJobPort(deviceBeanObject);										
									}
									catch(ImportExportException ieExp){
										logger.error(LABEL_212+ieExp.getCode());
									}
							}
							// registering devices with Configuration engine
						 DeviceBean deviceBeanObj = new DeviceBean();
						 // Every device that reaches the unregistered branch without an exception
						 // is queued, including one whose write was skipped because it has a merge
						 // parent.
						 deviceBeanObj.setDeviceId(deviceBean.getDeviceId());
						 listDevices.add(deviceBeanObj);
					}
					try{										
						 // updateJobPort runs after the branch, and its failure is only logged, so
						 // the address change already written is kept.
						 if(flag){
							 updateJobPort(deviceBean); 
							 }
					 }
					 catch(ImportExportException ieExp){
						 logger.error(LABEL_503+ieExp.getCode());
					 }		
				}
				catch(ImportExportException ieExp){
					// Any failure in the existing-id path is logged with LABEL_216 and rethrown so
					// importDevices records it for this line.
					logger.error(LABEL_216+ieExp.getCode());
					throw ieExp;
				}
			}
			else{//create new device
				try{
					validateDevice(deviceBean);
					
					// No match from ie_isDeviceExist means a brand-new device row, and a match
					// means the existing row may be registered instead.
					if(!isDeviceExist(deviceBean)){
						// createDevice assigns the id, so deviceBean's id is still 0 until it is
						// set below.
						int newDeviceId = createDevice(deviceBean);
						isNewDevice = true;
						
						//reload cache
						try{
							DeviceManager deviceManager =  new DeviceManager();						
							Device device = deviceManager.getDevice(newDeviceId);
							// Cache reload failures from either service are only logged; the
							// device stays created.
							device.reloadCache(3);
						}
						catch(DMCException dmcExpection){
							logger.error(LABEL_213+dmcExpection.getEpsonNetError().getErrorCode());
						}
						catch(DCCException dccExpection){
							logger.error(LABEL_209+dccExpection.getEpsonNetError().getErrorCode());
						}
						
						// updating Job port
						try{
							// Copying the new id into deviceBean is what lets addHydroPorts and
							// the later createDeviceGroup call in importDevices use the real
							// device id.
							deviceBean.setDeviceId(newDeviceId);
							deviceBean.setPortName(deviceBean.getDeviceAddress());
							setJobPort(deviceBean);
						}
						catch(ImportExportException ieExp){
							logger.error(LABEL_212+ieExp.getCode());
						}
						//Setting device id for registering devices with Configuration engine
						
						DeviceBean deviceBeanObj = new DeviceBean();
						deviceBeanObj.setDeviceId(newDeviceId);
						listDevices.add(deviceBeanObj);
					}
					else{
						// Takes the stored row as the base. Nickname and description always come
						// from the CSV, while serial number, model and MAC replace the stored
						// values only when the CSV value is non-blank.
						DeviceInfoBean deviceInfo = getDeviceDetails(deviceBean);
						deviceInfo.setNickName(deviceBean.getNickName());
						deviceInfo.setDynamicDescription(deviceBean.getDynamicDescription());
						if(!deviceBean.getSerialNumber().trim().equalsIgnoreCase(""))
						deviceInfo.setSerialNumber(deviceBean.getSerialNumber());
						if(!deviceBean.getModelName().trim().equalsIgnoreCase(""))
						deviceInfo.setModelName(deviceBean.getModelName());
						if(!deviceBean.getMacAddress().trim().equalsIgnoreCase(""))
						deviceInfo.setMacAddress(deviceBean.getMacAddress());
						// A match that is already registered is rejected with IE08, so the same
						// device cannot be registered twice.
						if(deviceInfo.getDeviceState().equalsIgnoreCase("REGISTER"))
						{
							logger.error(LABEL_560);
							throw new ImportExportException(IE08);
						}
						
								deviceInfo.setDeviceState("REGISTER");
								updateDeviceState(deviceInfo);
								isNewDevice = true;
								
								//reload cache
								try{
									DeviceManager deviceManager =  new DeviceManager();						
									Device device = deviceManager.getDevice(deviceInfo.getDeviceId());
									device.reloadCache(3);
								}
								catch(DMCException dmcExpection){
									logger.error(LABEL_213+dmcExpection.getEpsonNetError().getErrorCode());
								}
								catch(DCCException dccExpection){
									logger.error(LABEL_209+dccExpection.getEpsonNetError().getErrorCode());
								}
								
								// updating Job port
								try{
									deviceInfo.setPortName(deviceInfo.getDeviceAddress());
									deviceInfo.setDefaultJobPort(defaultJobPort);
									setJobPort(deviceInfo);
								}
								catch(ImportExportException ieExp){
									logger.error(LABEL_212+ieExp.getCode());
								}
								// Copies the stored id back so addHydroPorts and createDeviceGroup
								// act on the matched device instead of id 0.
								deviceBean.setDeviceId(deviceInfo.getDeviceId());
								 DeviceBean deviceBeanObj = new DeviceBean();
								 deviceBeanObj.setDeviceId(deviceInfo.getDeviceId());
								 listDevices.add(deviceBeanObj);
					}
				}
				catch(ImportExportException ieExp){
					logger.error(LABEL_215+ieExp.getCode());
					throw ieExp;
				}
			}
			// Runs for every valid IPv4 line that reaches it, whether new, registered or just
			// updated.
			addHydroPorts(deviceBean.getDeviceId());
		}
		else{
			// A failed IPv4 check rejects the line before any database lookup is made.
			logger.error(LABEL_568);
			throw new ImportExportException(IE04);
		}
	}
	else{
		logger.error(LABEL_506);
		throw new ImportExportException(IE05);
	}
	return isNewDevice;
 }

 private static final String LABEL_213 = "DMCException occured while calling relaodCache API ";

 /**
  * Adds hydro ports to the device through DeviceManager. A DMCException is ignored, so the import
  * of the line continues.
  */
 private void addHydroPorts(int deviceId)
 {
	 try{
	        DeviceManager dm = new DeviceManager();
			Device device = dm.getDevice(deviceId);
			device.addHydroPorts();

		}catch(DMCException e){
			
		}
 }

 // Checks that the address has exactly four dot-separated parts, each between 0 and 255.
 private boolean isIp4(String deviceAddress)
 {
  try
  {
   boolean flag=true;
   int i;
   int count=0;
   StringTokenizer st=new StringTokenizer(deviceAddress,".");

   // StringTokenizer drops empty tokens, so addresses with a leading, trailing or doubled dot are
   // rejected here. parseInt also reads "010" as 10, which is in range.
   if(deviceAddress.startsWith(".") || deviceAddress.endsWith(".") || deviceAddress.indexOf("..") >= 0)
   {
    return false;
   }
   while(st.hasMoreTokens())
   {
    ++count;
    // Stops reading at the fifth part, so longer addresses are rejected without parsing the rest.
    if(count > 4)
    {
     flag=false;
     break;
    }
    String quod=st.nextToken();
    i=Integer.parseInt(quod);
    if(i>=0 && i<=255)
    {
     continue;
    }
    else
    {
     flag=false;
     break;
    }
   }
   // Both conditions are needed: flag alone is still true for an address with fewer than four
   // parts.
   if(count==4 && flag)
   {
    return true;
   }
    else
   {
    return false;
   }
  }
  catch(NumberFormatException ex)
  {
   return false;
  }
 }
 /**
  * Returns the next free id, which is the current maximum plus 1 (a maximum of 41 gives 42). An
  * empty table makes the query return null, so 0 is returned and createDevice turns it into 1.
  */
 private int getMaxDeviceId() throws ImportExportException {
	 try{
		 Integer totalNumberOfRecordsInteger = (Integer) sqlMapClient.queryForObject("ie_getMaxDeviceId",null);
		 if(totalNumberOfRecordsInteger == null)
			 return 0;
		 else			 
		 return (totalNumberOfRecordsInteger.intValue()+1);
	 }
     catch (SQLException sqlException) {
    	logger.error(ImportExportConfigLoader.getErrorCodeData(IE51));
    	logger.error(EpsonNetLogger.getStackTrace(sqlException));
   		throw new ImportExportException (IE51);
     } 

 }
 
 
 /**
 * @param deviceId
 * @return  True: If device id exists. false: device id not exists.
 * @throws ImportExportException
 */
 private boolean isDeviceIdExists(int deviceId) throws ImportExportException	{
	 // Used as a guard that never returns false: a count of 0 throws IE06, and any other count
	 // returns true. The count result is converted through toString before it is parsed.
	 boolean flag = false;
	 int count = 0;

     try {		
		count = Integer.parseInt((sqlMapClient.queryForObject("ie_isDeviceIdExists",new Integer(deviceId))).toString());
		if(count == 0)
		 flag = false;
		else
			flag = true;

		if(!flag)
			throw new ImportExportException(IE06);
		return flag;

     }
     catch (SQLException sqlException) {
    	logger.error(ImportExportConfigLoader.getErrorCodeData(IE51));
    	logger.error(EpsonNetLogger.getStackTrace(sqlException));
   		throw new ImportExportException (IE51);
     } 
 }
	 
  /*
  *  getDevice taking deviceId as parameter
  *  Returns object of DeviceInfoBean class.
  */
 private  DeviceInfoBean getDevice(int deviceId) throws ImportExportException{
	 // The guard throws IE06 for an unknown id before the lookup runs, so the bean built here is
	 // always replaced by the query result.
	 DeviceInfoBean deviceBean = new DeviceInfoBean();
     try {
    	 isDeviceIdExists(deviceId);
    	 deviceBean = (DeviceInfoBean) sqlMapClient.queryForObject("ie_getDevice", new Integer(deviceId));
    	 return deviceBean;
     }

     catch (SQLException sqlException) {

  		logger.error(EpsonNetLogger.getStackTrace(sqlException));
   	   	throw new ImportExportException (IE51);
     } 

}
  


//Updating device detail based on device id.
 private void updateDevice(DeviceInfoBean deviceBean) throws ImportExportException{
	 // The id must exist, or IE06 is thrown before the update is sent.
	 try
	 {
		 isDeviceIdExists(deviceBean.getDeviceId());
		 sqlMapClient.update("ie_updateDevice", deviceBean);

    }
	 catch (SQLException sqlException) {

 		logger.error(EpsonNetLogger.getStackTrace(sqlException));
  	   	throw new ImportExportException (IE51);
    } 
}
 
          
 //Creating Device Details in database
 private synchronized int createDevice(DeviceInfoBean deviceBean) throws ImportExportException
 {
	 // Computes the next id and inserts the row while holding this instance's lock. That lock
	 // serializes calls only on this ImportManager object.
	 int deviceId = 0;
	 try{
	 deviceId = getMaxDeviceId();
	 if(deviceId ==0){
		 deviceId = deviceId+1;	 
	 }
	 deviceBean.setDeviceId(deviceId);
     sqlMapClient.insert("ie_insertDevice", deviceBean);
     return deviceId;
     }catch (SQLException sqlException)
   	{
  		logger.error(EpsonNetLogger.getStackTrace(sqlException));
  		throw new ImportExportException(IE51);
   	}

}
 
 /**
 * @param deviceBean
 * @return  True If device exists else false.
 * @throws ImportExportException
 */
private boolean isDeviceExist(DeviceInfoBean deviceBean) throws ImportExportException
 {
	    // Returns true when ie_isDeviceExist counts at least one match for the bean.
	    boolean flag = false;
		int count = 0;
		try{


		  count = Integer.parseInt(sqlMapClient.queryForObject("ie_isDeviceExist",deviceBean).toString());
		 
		  if (count>0)
			flag = true;
		  else flag = false;

		   return flag;

		}
		catch (SQLException sqlException) {
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			throw new ImportExportException (IE51);
			
		} 

 }
 
 //Update device detail on Merge parent level based for all devices.
 private void updateAllDevices(DeviceInfoBean deviceBean) throws ImportExportException{
	 // Called only for registered devices with no merge parent when the address changes, so
	 // ie_updateAllDevices receives the new address and the old address as port name.
	 try
	 {
		 isDeviceIdExists(deviceBean.getDeviceId());
		 sqlMapClient.update("ie_updateAllDevices", deviceBean);

   }
	 catch (SQLException sqlException) {
		logger.error(EpsonNetLogger.getStackTrace(sqlException));
 	   	throw new ImportExportException (IE51);
   } 
}
 
 //Creating Job Port Details 
 private void setJobPort(DeviceInfoBean deviceBean) throws ImportExportException
 {
	 // The port row is inserted only if ie_isJobPortExist finds none, so importing the same device
	 // again does not add a second one.
	 try{
		 isDeviceIdExists(deviceBean.getDeviceId());
		if(!isJobPortExist(deviceBean))
		sqlMapClient.insert("ie_insertJobPort", deviceBean);
     

     }catch (SQLException sqlException)
   	{
  		logger.error(EpsonNetLogger.getStackTrace(sqlException));
  		throw new ImportExportException(IE51);
   	}

}
 /**
 * @param deviceBean
 * @return  True If Job port exists else false.
 * @throws ImportExportException
 */
private boolean isJobPortExist(DeviceInfoBean deviceBean) throws ImportExportException
 {
	   // Returns true when ie_isJobPortExist counts at least one port for the bean.
	   boolean flag = false;
		int count = 0;
		try{
	
		  count = Integer.parseInt(sqlMapClient.queryForObject("ie_isJobPortExist",deviceBean).toString());
		 
		  if (count>0)
			flag = true;
		  else flag = false;

		   return flag;

		} 
		catch (SQLException sqlException) {
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
	 		throw new ImportExportException (IE51);		
		} 

 }
 
 //Update port details for selected device based on port name.
 private void updateJobPort(DeviceInfoBean deviceBean) throws ImportExportException{
	 try
	 {
		 isDeviceIdExists(deviceBean.getDeviceId());
		 DeviceInfoBean deviceInfoBean = new DeviceInfoBean();		
		 // The existence check uses a fresh bean holding only the new address as port name. The
		 // statement itself gets the original bean, whose port name still holds the old address.
		 deviceInfoBean.setPortName(deviceBean.getDeviceAddress());
		if(!isJobPortExist(deviceInfoBean))
		 sqlMapClient.insert("ie_updateJobPort", deviceBean);

    }
	 catch (SQLException sqlException) {

 		logger.error(EpsonNetLogger.getStackTrace(sqlException));
  	   	throw new ImportExportException (IE51);
    } 
}
 

 /**
  * Looks up a group id by type, element class name and group name through ie_getGroupId, with the
  * three values passed as map keys "type", "ele" and "name".
  */
 int getGroupIdByGroupName(String groupName,int groupType, String elementType) throws ImportExportException
	{
 		try {
			HashMap grpMap = new HashMap();
			grpMap.put("type", new Integer(groupType));
			grpMap.put("ele", elementType);
			grpMap.put("name", groupName);
	  
			return (Integer)sqlMapClient.queryForObject("ie_getGroupId", grpMap);
 		}
  catch (SQLException sqlException) {
	   logger.error(EpsonNetLogger.getStackTrace(sqlException));
	   throw new ImportExportException (IE51);
  }
	}
 /**
 * Validates special chars and length of each device column.
 * @param deviceInfoBean
 * @throws ImportExportException
 */
private void validateDevice(DeviceInfoBean deviceInfoBean) throws ImportExportException
	{
		// Special-character checks on all five fields come first, then the length checks, so the
		// first failing check decides the code reported.
		if (!Validator.validateForSpecialChars(deviceInfoBean.getNickName())){
			throw new ImportExportException(IE31);}
		if (!Validator.validateForSpecialChars(deviceInfoBean.getMacAddress())){
			throw new ImportExportException(IE32);}
		if (!Validator.validateForSpecialChars(deviceInfoBean.getDynamicDescription())){
			throw new ImportExportException(IE33);}
		if (!Validator.validateForSpecialChars(deviceInfoBean.getModelName())){
			throw new ImportExportException(IE34);}
		if (!Validator.validateForSpecialChars(deviceInfoBean.getSerialNumber())){
			throw new ImportExportException(IE35);}
		// Each limit is read from configuration and trimmed. A value that is not an integer throws
		// NumberFormatException, which the per-line catch in importDevices does not handle.
		if(!Validator.validateLength(deviceInfoBean.getNickName(), Integer.parseInt(ImportExportUtil.getKeyValue("nickName").trim())))
			throw new ImportExportException(IE36);
		if(!Validator.validateLength(deviceInfoBean.getMacAddress(), Integer.parseInt(ImportExportUtil.getKeyValue("macAddress").trim())))
			throw new ImportExportException(IE37);
		if(!Validator.validateLength(deviceInfoBean.getDynamicDescription(), Integer.parseInt(ImportExportUtil.getKeyValue("dynamicDescription").trim())))
			throw new ImportExportException(IE38);
		if(!Validator.validateLength(deviceInfoBean.getModelName(), Integer.parseInt(ImportExportUtil.getKeyValue("modelName").trim())))
			throw new ImportExportException(IE39);
		if(!Validator.validateLength(deviceInfoBean.getSerialNumber(), Integer.parseInt(ImportExportUtil.getKeyValue("serialNumber").trim())))
			throw new ImportExportException(IE40);
				
	}

/**
 * @param userInfoBean
 * @throws ImportExportException
 */
private void validateUser(UserInfoBean userInfoBean) throws ImportExportException{
	// Checks run in a fixed order and the first failure decides the code reported. Password format
	// is checked only when the password is non-blank, but its length and special-character checks
	// always run.
	if (!Validator.validateCorrespondChar(userInfoBean.getUserId())){
		throw new ImportExportException(IE82);
		}
	if ((userInfoBean.getPassword()!= null && userInfoBean.getPassword().trim().length() > 0) && !Validator.validateAscii(userInfoBean.getPassword())){
		throw new ImportExportException(IE83);
		}
	if(!Validator.validateLength(userInfoBean.getUserId(), Integer.parseInt(ImportExportUtil.getKeyValue("userId").trim())))
		throw new ImportExportException(IE71);
	if(!Validator.validateLength(userInfoBean.getPassword(), Integer.parseInt(ImportExportUtil.getKeyValue("password").trim())))
		throw new ImportExportException(IE72);
	if(!Validator.validateLength(userInfoBean.getUserName(), Integer.parseInt(ImportExportUtil.getKeyValue("userName").trim())))
		throw new ImportExportException(IE73);
	if(!Validator.validateLength(userInfoBean.getNickName(), Integer.parseInt(ImportExportUtil.getKeyValue("userNickName").trim())))
		throw new ImportExportException(IE74);
	if(!Validator.validateLength(userInfoBean.getMailAddress(), Integer.parseInt(ImportExportUtil.getKeyValue("mailAddress").trim())))
		throw new ImportExportException(IE75);
	if(!Validator.validateLength(userInfoBean.getField1(), Integer.parseInt(ImportExportUtil.getKeyValue("field1").trim())))
		throw new ImportExportException(IE76);
	if(!Validator.validateLength(userInfoBean.getField2(), Integer.parseInt(ImportExportUtil.getKeyValue("field2").trim())))
		throw new ImportExportException(IE77);
	if(!Validator.validateLength(userInfoBean.getField3(), Integer.parseInt(ImportExportUtil.getKeyValue("field3").trim())))
		throw new ImportExportException(IE78);
	if(!Validator.validateLength(userInfoBean.getField4(), Integer.parseInt(ImportExportUtil.getKeyValue("field4").trim())))
		throw new ImportExportException(IE79);
	if(!Validator.validateMailAddress(userInfoBean.getMailAddress()))
		throw new ImportExportException(IE80);
	if (!Validator.validateForSpecialChars(userInfoBean.getUserId())){
		throw new ImportExportException(IE81);}
	if (!Validator.validateForSpecialChars(userInfoBean.getUserName())){
		throw new ImportExportException(IE61);}
	if (!Validator.validateForSpecialChars(userInfoBean.getNickName())){
		throw new ImportExportException(IE62);}
	if (!Validator.validateForSpecialChars(userInfoBean.getField1())){
		throw new ImportExportException(IE63);}
	if (!Validator.validateForSpecialChars(userInfoBean.getField2())){
		throw new ImportExportException(IE64);}
	if (!Validator.validateForSpecialChars(userInfoBean.getField3())){
		throw new ImportExportException(IE65);}
	if (!Validator.validateForSpecialChars(userInfoBean.getField4())){
		throw new ImportExportException(IE66);}
	if (!Validator.validateForSpecialChars(userInfoBean.getPassword())){
		throw new ImportExportException(IE67);}
}
/**
 * @param userInfo
 * @param user
 */
private void copyUser(UserInfoBean userInfo, User user) {
	// Runs the shared copy first and then sets the role, so role assignment is the only difference
	// from copyUserExceptRole.
	copyUserExceptRole(userInfo, user);
	user.setRole(userInfo.getRoleId());
}
private void copyUserExceptRole(UserInfoBean userInfo, User user) {
	// The id is uppercased to match the lookup key used in updateUser. The CSV's field1 to field4
	// map to code, designation, description and phone number.
	user.setUserid(userInfo.getUserId().toUpperCase());
	user.setUsername(userInfo.getUserName());
	user.setNickname(userInfo.getNickName());
	user.setCode(userInfo.getField1());
	user.setDesignation(userInfo.getField2());
	user.setDescription(userInfo.getField3());
	user.setPhonenumber(userInfo.getField4());
	user.setEmail(userInfo.getMailAddress());
	
}

 /**
 * @param deviceBean
 * @param isGroupModify
 * @throws ImportExportException
 */
private void createDeviceGroup(DeviceInfoBean deviceBean,boolean isGroupModify)
	throws ImportExportException {
	 // Device groups use group type 1 and the device id as a string element id.
	 final int groupType = ZERO_ONE;
	 try{
		// With isGroupModify, the element is removed from groups before the groups are created, so
		// the CSV's group names replace its memberships instead of adding to them.
		if(isGroupModify)
			ImportExportUtil.removeElementFromGroups(deviceBean.getGroupNames(), groupType,Device.class.getName(),deviceBean.getDeviceId()+"");
		ImportExportUtil.createGroups(deviceBean.getGroupNames(), groupType,Device.class.getName(), deviceBean.getDeviceId()+"");

	 }catch(ImportExportException ieExp){
		 logger.error(LABEL_282+ieExp.getCode());
		 throw ieExp;
	 }
}
 
private void createUserGroup(UserInfoBean userInfo,boolean isGroupModify)
	throws ImportExportException {
	 final int groupType = ZERO_ONE;
	 try{
		 if(isGroupModify)
			 ImportExportUtil.removeElementFromGroups(userInfo.getGroupNames(), groupType,User.class.getName(),userInfo.getUserId());
		 ImportExportUtil.createGroups(userInfo.getGroupNames(), groupType,User.class.getName(), userInfo.getUserId());

	 }catch(ImportExportException ieExp){
		 logger.error(LABEL_217+ieExp.getCode());
		 throw ieExp;
	 }
}
 
 /**
  * Inserts a single group membership row keyed by "grpId" and "elementId".
  */
 void addElement(int groupId, String elementId)
		throws ImportExportException {
	HashMap map = new HashMap();
	try{
		map.put("grpId", new Integer(groupId));
		map.put("elementId", elementId);
		sqlMapClient.insert("ie_insertGroupElement", map);

		}catch (SQLException sqlException)
	{
		logger.error(EpsonNetLogger.getStackTrace(sqlException));
		throw new ImportExportException(IE51);
	}
}


/**
 * The id must exist, or IE06 is thrown before the state update is sent.
 */
private void updateDeviceState(DeviceInfoBean deviceBean) throws ImportExportException{
	 try
	 {
		 isDeviceIdExists(deviceBean.getDeviceId());
		 sqlMapClient.update("ie_updateDeviceState", deviceBean);

  }
	 catch (SQLException sqlException) {

		logger.error(EpsonNetLogger.getStackTrace(sqlException));
	  	throw new ImportExportException (IE51);
  } 
}


private DeviceInfoBean getDeviceDetails(DeviceInfoBean deviceBean) throws ImportExportException{
	 try{
	    // Fetches the stored row that matches the CSV bean. The parameter is then reassigned to
	    // that row, so the caller's bean is left unchanged.
	    deviceBean = (DeviceInfoBean) sqlMapClient.queryForObject("ie_getDeviceDetails", deviceBean);
	    return deviceBean;

    }
	 catch (SQLException sqlException) {

 		logger.error(EpsonNetLogger.getStackTrace(sqlException));
  	   	throw new ImportExportException (IE51);
    } 
}

}
