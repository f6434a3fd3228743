package com.epson.epsonnet.dbtools;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.common.util.PaginatedList;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This class exports user and device data from the DB to the user provided file
 * location in CSV format
 */
public class ExportManager {
	/**
	 * Logger instance
	 */
	private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

	/**
	 * sql map client
	 */
	private SqlMapClient sqlMapClient;

	/**
	 * Number of rows per page for export
	 */
	private static final int ROWS_PER_PAGE = 4500;

	/**
	 * Specifies which type for export.
	 */
	private int userExport = 1;

	/**
	 * exportItems compares against these two values to choose a header row; any other type writes
	 * rows with no header.
	 */
	private int deviceExport = 2;

	/**
	 * c'tor to get the sql map for operations on the DB
	 */
	public ExportManager() {
		this.sqlMapClient = EpsonNetSqlMap.getSqlMap();
		//load the configuration for import export
		ImportExportConfigLoader.loadData();
	}

	/**
	 * User data export
	 * 
	 * @param csvFile
	 *            user provided file for writing the user data from the DB
	 * @throws ImportExportException
	 * @return <<ExportResult>>
	 */
	public ExportResult exportUsers(File csvFile) throws ImportExportException {

		PaginatedList userInfoList = null;
		int pageCount = 0;
		try {
			// The file is checked, and emptied if it has content, before the query runs, so a
			// failing query leaves an empty file behind.
			FileUtil.validateFilePath(csvFile.getAbsolutePath());
			userInfoList = this.sqlMapClient.queryForPaginatedList(
					"getUserInfo", null, ExportManager.ROWS_PER_PAGE);
			// The count is turned into a rounded-up page count. 9001 rows give 9001 / 4500 = 2
			// remainder 1, so 3 pages; 9000 rows give 2; 0 rows give 0, and only the header is
			// written. A null count throws NullPointerException on unboxing. Only SQLException is
			// mapped to IE51.
			pageCount = (Integer) this.sqlMapClient.queryForObject(
					"getUserInfoCount", null, null);
			if (pageCount % ExportManager.ROWS_PER_PAGE == 0) {
				pageCount = pageCount / ExportManager.ROWS_PER_PAGE;
			} else {
				pageCount = (pageCount / ExportManager.ROWS_PER_PAGE) + 1;
			}

		} catch (SQLException sqlEx) {
			logger.error("Error occured while retrieving user data from Database", sqlEx);
			throw new ImportExportException("IE51");
		} 
		return this.exportItems(userInfoList, pageCount, csvFile,userExport);
	}

	/**
	 * Device data export
	 * 
	 * @param csvFile
	 *            user provided file for writing the device data from the DB
	 * @throws ImportExportException
	 * @return <<ExportResult>>
	 */
	public ExportResult exportDevices(File csvFile) throws ImportExportException {

		PaginatedList deviceInfoList = null;
		int pageCount = 0;
		
		try {
			FileUtil.validateFilePath(csvFile.getAbsolutePath());
			deviceInfoList = this.sqlMapClient.queryForPaginatedList(
					"getDeviceInfo", null, ExportManager.ROWS_PER_PAGE);
			pageCount = (Integer) this.sqlMapClient.queryForObject(
					"getDeviceInfoCount", null, null);
			// Same rounded-up page count as for users.
			if (pageCount % ExportManager.ROWS_PER_PAGE == 0) {
				pageCount = pageCount / ExportManager.ROWS_PER_PAGE;
			} else {
				pageCount = (pageCount / ExportManager.ROWS_PER_PAGE) + 1;
			}
		} catch (SQLException sqlEx) {
			logger.error("Error occured while retrieving Device data from Database", sqlEx);
			throw new ImportExportException("IE51");
		} 
		return this.exportItems(deviceInfoList, pageCount, csvFile,deviceExport);
	}

	/**
	 * performs actual export operations
	 * 
	 * @param listofItems
	 *            object containing user or device details
	 * @param pages
	 * @param csvFile
	 *            file the user or device data is written to
	 * @param exportType
	 *            specifies whether it is user export or device export
	 * @throws ImportExportException
	 */
	private ExportResult exportItems(PaginatedList listofItems,int pages,  File csvFile,int exportType)
			throws ImportExportException {

		ExportResult exportResult = new ExportResult();
		FileOutputStream outputStream = null; 
		try {
			// Opening the stream truncates the file. Text is encoded with the platform default
			// charset.
			outputStream = new FileOutputStream(csvFile);
			if (exportType == userExport) {
				UserInfoBean userInfoBean = new UserInfoBean();
				outputStream.write(userInfoBean.toCSVColumnHeaders().getBytes());
			} else if (exportType == deviceExport) {
				DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
				outputStream
						.write(deviceInfoBean.toCSVColumnHeaders().getBytes());
			}
			// Exactly pages pages are read; gotoPage(i) loads page i of the paginated query.
			for (int i = 0; i < pages; i++) {
				listofItems.gotoPage(i);
				Iterator iterUsers = listofItems.iterator();
				while (iterUsers.hasNext()) {
					IImportExportBean exportItemInfo = (IImportExportBean) iterUsers
							.next();
					try {
						// Total is counted before the write, so a failed row counts as total and
						// error but not as exported, keeping total = exported + errors.
						exportResult.setTotalItems(exportResult.getTotalItems() + 1);
						outputStream.write(exportItemInfo.toCSVString().getBytes());
						exportResult.setExportedItems(exportResult.getExportedItems() + 1);
					} catch (IOException ioEx) {
						// A failed row is recorded and the loop goes on. A failure writing the
						// header falls to the outer catch instead.
						exportResult.addError(exportItemInfo, new ImportExportException("IE22"));
						exportResult.setErrorItems(exportResult.getErrorItems() + 1);
					}
				}
			}
			return exportResult;
		} catch (FileNotFoundException fnfEx) {
			 // The file-not-found case and any other I/O failure both end as IE22.
			 throw new ImportExportException("IE22");
		} catch (IOException ioEx) {
			throw new ImportExportException("IE22");
		}
		finally{
			// A failure on close is only logged; the result already computed is still returned.
			try {
				if(outputStream != null){
					outputStream.close();
                }
            } catch (IOException ioExp) {
            	logger.error("Error occured while closing " );

            }
		}
	}

}
