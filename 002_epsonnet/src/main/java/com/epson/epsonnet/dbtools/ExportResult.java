package com.epson.epsonnet.dbtools;

import java.util.HashMap;
import java.util.Map;

/**
 * A Bean like class for getting the results of the export operaton, such as
 * number of users or devices exported, rejected etc.
 */
public class ExportResult {
	/**
	 * Total items to be exported
	 */
	private int totalItems;

	/**
	 * Number of items exported
	 */
	private int exportedItems;

	/**
	 * Number of items rejected
	 */
	private int errorItems;

	/**
	 * Map containing the error details
	 */
	private Map<IImportExportBean, ImportExportException> errorDetails = new HashMap<IImportExportBean, ImportExportException>();

	/**
	 * gets error items
	 * @return
	 */
	public int getErrorItems() {
		// The counters are plain values set by the caller; this class does not keep them
		// consistent.
		return errorItems;
	}
	/**
	 *  sets the error items
	 * @param errorItems
	 */
	public void setErrorItems(int errorItems) {
		this.errorItems = errorItems;
	}
	/**
	 * gets the exported items
	 * @return
	 */
	public int getExportedItems() {
		return exportedItems;
	}
	/**
	 * sets the exported items
	 * @param exportedItems
	 */
	public void setExportedItems(int exportedItems) {
		this.exportedItems = exportedItems;
	}
	/**
	 * gets the total items
	 * @return
	 */
	public int getTotalItems() {
		return totalItems;
	}
	/**
	 * sets the total items
	 * @param totalItems
	 */
	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}
	/**
	 * adds the import export bean and error detail to the error details instance
	 * @param data
	 * @param exception
	 */
	public void addError(IImportExportBean data,
			ImportExportException exception) {
		// There is one entry per bean; adding the same bean again replaces its earlier exception.
		errorDetails.put(data, exception);

	}
	/**
	 * gets all the error details
	 * @return
	 */
	public Map getErrorDetails() {
		// The map field itself is returned, so changes through it affect this result.
		return errorDetails;
	}
}
