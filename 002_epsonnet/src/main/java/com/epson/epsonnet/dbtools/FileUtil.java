package com.epson.epsonnet.dbtools;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * A file util class for performing different file operations.
 */
public class FileUtil {
	private static Logger log = null;

	private String actualFileName = null;

	/**
	 * Numbering starts again for each FileUtil object and continues across its calls.
	 */
	private int suffixValue = 0;

	private static int maxFileExtension = 0;

	static {
		// Configuration must be loaded before the constructor reads maxFileExtension.
		ImportExportConfigLoader.loadData();
	}

	public FileUtil() {
		maxFileExtension = new Integer(ImportExportConfigLoader
				.getValidationData("maxFileExtension")).intValue();
	}

	/*
	 * This method checks that the given file exists and has a parent.
	 * 
	 * @param filePath
	 *            user provided file for import/export file location.
	 */
	public static void checkFile(String filePath) throws ImportExportException {
		if (log == null) {
			log = EpsonNetLogger.getLogger(FileUtil.class.getName());
		}

		// A null or empty path gives code 8017. A path that does not exist or has no parent gives
		// IE86.
		if (filePath != null && filePath.length() != 0) {
			File file = new File(filePath);
			if (file.exists() && file.getParent() != null) {
			} else {
				log.error("Invalid file path specified");
				throw new ImportExportException("IE86");
			}
		} else {
			log.error("File path is null");
			throw new ImportExportException("8017");
		}
	}

	/**
	 * This method creates and validates the export file path.
	 * 
	 * @param filePath
	 *            user provided file for import/export file location.
	 */
	public static void validateFilePath(String filePath)
			throws ImportExportException {
		File currentFile = null;
		try {
			if (log == null) {
				log = EpsonNetLogger.getLogger(FileUtil.class.getName());
			}
			if (filePath == null) {
				log.error("File path cannot be null.");
				throw new ImportExportException("IE91");
			}
			currentFile = new File(filePath);
			// An existing non-empty file is deleted and recreated. An existing empty file is left
			// as is. A failed delete raises IE85.
			if (!currentFile.exists()) {
				currentFile.createNewFile();
			} else if (currentFile.length() > 0) {
				System.gc();
				boolean deleted = currentFile.delete();
				if (!deleted) {
					log.error(ImportExportConfigLoader
							.getErrorCodeData("IE85"));
					throw new ImportExportException("IE85");
				}
				currentFile.createNewFile();
			}
		} catch (IOException ioException) {
			log.error("Error occured while creating the file :: "
					+ ioException);
			throw new ImportExportException("IE21");
		}
	}

	/**
	 * This method creates an empty file named after the given file with a
	 * numeric suffix and the .csv extension.
	 * 
	 * @param filePath
	 *            user provided file for import/export file location.
	 */
	public String createExtensionFile(String filePath)
			throws ImportExportException {
		if (log == null) {
			log = EpsonNetLogger.getLogger(FileUtil.class.getName());
		}
		if (filePath == null) {
			log.error("File path cannot be null.");
			throw new ImportExportException("IE91");
		}
		File currentFile = new File(filePath);
		// Everything from the last dot of the file name is dropped. "/tmp/users.csv" with suffix 1
		// becomes "/tmp/users1.csv". A file name without a dot is kept whole.
		String absolutePath = currentFile.getAbsolutePath();
		int lastIndexOfdot = absolutePath.lastIndexOf(".");
		if (lastIndexOfdot <= absolutePath.lastIndexOf(File.separator)) {
			lastIndexOfdot = absolutePath.length();
		}
		actualFileName = absolutePath.substring(0, lastIndexOfdot);
		// The counter rises before the limit check, so even a call that ends in IE96 uses a
		// number. With a maximum of 3, calls return suffixes 1 to 3 and every later call throws
		// IE96.
		suffixValue++;
		if (suffixValue <= maxFileExtension) {
			String newFilePath = actualFileName
					+ new Integer(suffixValue).toString() + ".csv";
			currentFile = new File(newFilePath);
			try {
				if (!currentFile.exists()) {
					currentFile.createNewFile();
				} else if (currentFile.length() > 0) {
					// A failed delete raises IE85, as in validateFilePath.
					if (!currentFile.delete()) {
						log.error(ImportExportConfigLoader
								.getErrorCodeData("IE85"));
						throw new ImportExportException("IE85");
					}
					currentFile.createNewFile();
				}
			} catch (IOException ioException) {
				log
						.error("Error occured while creating the file :: "
								+ ioException);
				throw new ImportExportException("IE21");
			}
			return currentFile.getAbsolutePath();
		} else {
			log.error("File extension reaches its maximum value");
			throw new ImportExportException("IE96");
		}
	}
}
