package com.epson.epsonnet.webapp.ui.custom.component;

import java.util.List;

/**
 * One page of a larger data set: the rows of the page, the index of its first row in the whole
 * set, and the size of the whole set.
 */
public class DataPage {

	private int datasetSize;
	private int startRow;
	private List data;

	/**
	 * @param datasetSize number of rows in the whole data set
	 * @param startRow index of the first row of this page within the whole data set
	 * @param data rows of this page only
	 */
	public DataPage(int datasetSize, int startRow, List data) {
		this.datasetSize = datasetSize;
		this.startRow = startRow;
		this.data = data;
	}

	/**
	 * @return number of rows in the whole data set
	 */
	public int getDatasetSize() {
		return datasetSize;
	}

	/**
	 * @return index of the first row of this page within the whole data set
	 */
	public int getStartRow() {
		return startRow;
	}

	/**
	 * @return rows of this page
	 */
	public List getData() {
		return data;
	}
}
