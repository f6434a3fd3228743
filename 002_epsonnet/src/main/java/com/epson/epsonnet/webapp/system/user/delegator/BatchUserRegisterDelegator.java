/*
 * Registers users in bulk from a CSV uploaded through systemBatchUserRegisterBean. The upload is
 * checked for size, written under the web application's data directory with a randomised name, and
 * that path is passed to an importer from UserManager. The importer's map of user id to result
 * code drives the rest: ids with "0" get extra information through SystemUserManager, other ids
 * collect an error description, and the mix of the two picks the navigation outcome. A finally
 * block deletes the saved file. Each failure becomes an EpsonnetAppException that is routed to the
 * error page and then thrown.
 */
package com.epson.epsonnet.webapp.system.user.delegator;

import com.epson.epsonnet.usermanagement.IDataImporter;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.BatchErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.user.beans.SystemBatchUserRegisterBean;
import com.epson.epsonnet.webapp.system.user.manager.SystemUserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.ServletContext;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

public class BatchUserRegisterDelegator {

	private static Logger logger = null;
	/**
	 * One generator, seeded with the time at class load, is shared by all requests and supplies
	 * two longs for each saved file name.
	 */
	private static Random randomGenerator = new Random(System
			.currentTimeMillis());
	
	 static {
	        logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.user.delegator.BatchUserRegisterDelegator");
	    }
	 
	/**
	 * Controls user batch registration
	 * 
	 * @return
	 * @throws EpsonnetAppException 
	 */
	
	public String batchUserRegistration() throws EpsonnetAppException 
	{
		logger.debug("batchUserRegistration");
		// Returns "batchErrorPage" if any user failed, "addToGroup" if all succeeded and the
		// add-to-group box is checked, and "batchRegisterSuccess" otherwise.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver variableResolver = facesContext.getApplication()
				.getVariableResolver();
		SystemBatchUserRegisterBean systemBatchUserRegisterBean = (SystemBatchUserRegisterBean) variableResolver
			.resolveVariable(facesContext, "systemBatchUserRegisterBean");
		BatchErrorMessageBean batchErrorMessageBean = (BatchErrorMessageBean) variableResolver
		.resolveVariable(facesContext, "batchErrorMessageBean");
		ServletContext servletContext = (ServletContext) facesContext
				.getExternalContext().getContext();

		SystemUserManager systemUserManager = null;
		String forwardSlash = "/";
		// Root of the deployed application with a trailing slash; the CSV is written to its data
		// subdirectory.
		String realPath = new File(servletContext.getRealPath(forwardSlash)).getPath() + forwardSlash;
		File csvFile = null;
		String target = "";

		try {
			String uploadedFileName = "";
			long uploadedFileSize = 0;
			int maxCsvFileSize = 0;
			UploadedFile uploadedFile = null;

			uploadedFile = systemBatchUserRegisterBean.getUpFile();

			int index = 0;

			if (uploadedFile != null) {

				uploadedFileName = uploadedFile.getName();
				uploadedFileSize = uploadedFile.getSize();

				// The position of the last "/" or "\" is taken here and used later to drop any client
				// directory from the name.
				index = Math.max(uploadedFileName.lastIndexOf(forwardSlash),
						uploadedFileName.lastIndexOf("\\"));

				// An empty upload fails with SS206, and one larger than getMaxFileSize fails with
				// SS209. The test is strict, so with a limit of 500 a 500-byte file passes and a
				// 501-byte file fails.
				if (uploadedFileSize == 0) {
					logger.error("File Size : 0");
					throw new EpsonnetAppException("SS206");
				} else {
					systemUserManager = new SystemUserManager();
					maxCsvFileSize = systemUserManager.getMaxFileSize();
					logger.debug("Max CsvFileSize ...."+ maxCsvFileSize);
					if (uploadedFileSize > maxCsvFileSize) {
						throw new EpsonnetAppException("SS209");
					}
				}

				// With no separator index is -1, and the whole name is kept.
				String justFileName = uploadedFileName.substring(index + 1);

				FileOutputStream fos = null;
				int lastIndexOfdot = justFileName.lastIndexOf(".");
				String fileNameWithoutExtension = justFileName.substring(0,
						lastIndexOfdot);

				try {
					logger.debug("RealPath :: " + realPath);

					// Two random longs are appended and the extension is forced to ".csv", so
					// "users" could become "users123-456.csv"; a negative long adds its minus
					// sign.
					fileNameWithoutExtension = fileNameWithoutExtension
							+ randomGenerator.nextLong();

					justFileName = fileNameWithoutExtension + getNextRandomNumber()+ ".csv";

					fos = new FileOutputStream(realPath 
											   + "data" 
											   + forwardSlash 
											   + justFileName);
					
					fos.write(uploadedFile.getBytes());
					logger.debug("file got uploaded to location =>" + realPath
							+ "data" + forwardSlash + justFileName);
					logger.debug("file got uploaded to location =>" + realPath
							+ "data" + forwardSlash + justFileName);
					// csvFile is set only after the bytes are written, so the finally block
					// deletes only a file whose write completed.
					csvFile = new File(realPath + "data" + forwardSlash
							+ justFileName); 
				} catch (IOException e) {
					logger.error(EpsonNetLogger.getStackTrace(e));
					throw new EpsonnetAppException("EpsonnetAppException", e);
				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						logger.error(EpsonNetLogger.getStackTrace(e));
					}
				}
				
				UserManager umcUserManager = new UserManager();
				IDataImporter iDataImporter = umcUserManager
						.getImporter(2);

				// The returned map pairs each user id with a result code string, where "0" means
				// that user was imported.
				Map UserResultMap = iDataImporter.importData(realPath + "data"
										+ forwardSlash + justFileName, null,
										true);

				logger.debug("Size of Map" + (UserResultMap == null ? 0 : UserResultMap.size()));

				// A missing or empty result fails with SS208, and the EpsonnetAppException catch
				// keeps that code.
				if (UserResultMap == null || UserResultMap.size() == 0) {
					logger.debug("User List Size : 0");
					throw new EpsonnetAppException("SS208");
				} else {
					String userId = "";
					String errorCode = "";
					String errorDescription = "";
					Map errorUserMap = new HashMap();
					List userIds = new ArrayList();
					Set entryMapSet = UserResultMap.entrySet();
					Iterator mapSetIter = entryMapSet.iterator();

					while (mapSetIter.hasNext()) {
						Map.Entry entry = (Map.Entry) mapSetIter.next();
						userId = (String) entry.getKey();
						errorCode = (String) entry.getValue();

						// A null code would throw here and end as SS100 through the generic catch.
						if (errorCode.equals("0")) {
							systemUserManager.insertUserExtraInformation(userId);
							userIds.add(userId);
						} else {
							errorDescription = getErrorDescription(errorCode);
							errorUserMap.put(userId, errorDescription);
						}
					}

					// On partial failure the ids that succeeded are still stored. The add-to-group
					// choice is passed on only when at least one user was imported.
					if (errorUserMap.size() > 0) {
						systemBatchUserRegisterBean.setUserIds(userIds);
						batchErrorMessageBean.setFromScreen("BatchUserRegistration");
							
						if(userIds.size() > 0)
							batchErrorMessageBean.setIsAddtoGrpSelected(systemBatchUserRegisterBean.isAddToGrpCheckStatus());
						else
							batchErrorMessageBean.setIsAddtoGrpSelected(false);
							
						batchErrorMessageBean.setDetailedErrorMessage(errorUserMap);
						target = "batchErrorPage";
						return target;
					} else {
						if (systemBatchUserRegisterBean.isAddToGrpCheckStatus()) {
							systemBatchUserRegisterBean.setUserIds(userIds);
							target = "addToGroup";
							return target;
						} else {
							target = "batchRegisterSuccess";
							return target;
						}
					}
				}
			} else {
				logger.error("uploadedFile : null");
				throw new EpsonnetAppException("SS206");
			}

		} catch (UmcException UmcEx) {
			logger.error(EpsonNetLogger.getStackTrace(UmcEx));

			// The importer's error may carry the partial result map as its first object. Users
			// marked "0" there still get their extra information before the failure is reported as
			// SS100.
			Object[] userResultObjArr = UmcEx.getEpsonNetError()
					.getObjectList();

			if (userResultObjArr != null && userResultObjArr.length > 0) {
				Map userResultMap = (Map) userResultObjArr[0];

				if (userResultMap != null && userResultMap.size() > 0) {
					String userId = "";
					String errorCode = "";
					Set entrySet = userResultMap.entrySet();
					Iterator setIte = entrySet.iterator();

					while (setIte.hasNext()) {
						Map.Entry entry = (Map.Entry) setIte.next();
						userId = (String) entry.getKey();
						errorCode = (String) entry.getValue();

						if (errorCode.equals("0")) {
							systemUserManager.insertUserExtraInformation(userId);
						}
					}
				}
			}
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100",
					UmcEx);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		} catch (EpsonnetAppException epsonnetEx) {
			logger.error(EpsonNetLogger.getStackTrace(epsonnetEx));
			// Rewrapping keeps the original code, so SS206, SS208 and SS209 reach the error page
			// unchanged.
			epsonnetEx = new EpsonnetAppException(epsonnetEx.getErrorCode(),
					epsonnetEx);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;

		} catch (Exception ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100",
					ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		} finally {
			// Runs on returns as well as on exceptions, removing the saved CSV once the import
			// step is over.
			try {
				if (csvFile != null)
					csvFile.delete();
			} catch (Exception ioEx) {
				logger.error(EpsonNetLogger.getStackTrace(ioEx));
			}
		}
	}
	
	/**
	 * Cancels the batch user import
	 * 
	 * @return
	 */
	public String cancelUserImport() {
		logger.debug("Inside cancelUserImport");
		return "batchUserRegCancel";
	}

	/**
	 * Retrieves the error message for the given error code from the screen label data
	 * 
	 * @param errorCode
	 * @return
	 * @throws EpsonnetAppException
	 */
	private String getErrorDescription(String errorCode)
			throws EpsonnetAppException {
		logger.debug("Inside getErrorDescription");
		String errorDescription = "";

		try {
			// A null or empty code falls back to the BATCH_SQL_ERROR label; any other code is
			// itself used as the label key.
			if (errorCode == null || "".equals(errorCode)) {
				errorDescription = SystemConfigLoader.getScreenLabelData("BATCH_SQL_ERROR");
			} else {
				errorDescription = SystemConfigLoader.getScreenLabelData(errorCode);
			}
			return errorDescription;
		} catch (Exception ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100",	ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}
	}
	
	/**
	 * Draws the second random long for the saved file name from the shared generator.
	 */
	private long getNextRandomNumber() {
		return randomGenerator.nextLong();
	}
	
}
