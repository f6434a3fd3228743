package com.epson.epsonnet.webapp.ui.custom.component;

import javax.faces.model.DataModel;

/**
 * DataModel over a data set that is read one page at a time. Only the current page is held; when
 * the table asks for a row outside it, fetchPage is called for the page holding that row.
 */
public abstract class PagedListDataModel extends DataModel {

	private int pageSize;
	private int rowIndex = -1;
	private DataPage page;

	/**
	 * @param pageSize number of rows fetched at a time
	 */
	public PagedListDataModel(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Returns the page starting at startRow, which is always a multiple of pageSize.
	 */
	public abstract DataPage fetchPage(int startRow, int pageSize);

	/**
	 * Sets the page currently held, e.g. after a new search.
	 */
	public void setDataPage(DataPage dataPage) {
		this.page = dataPage;
	}

	/**
	 * Returns the held page. A page is fetched when none is held, or when the current row lies
	 * within the data set but outside the held page.
	 */
	private DataPage getPage() {
		if (page == null) {
			page = fetchPage(startOfPage(Math.max(rowIndex, 0)), pageSize);
		} else if (rowIndex >= 0 && rowIndex < page.getDatasetSize()
				&& (rowIndex < page.getStartRow() || rowIndex >= page.getStartRow() + page.getData().size())) {
			DataPage fetched = fetchPage(startOfPage(rowIndex), pageSize);
			// A failed fetch keeps the page held before.
			if (fetched != null) {
				page = fetched;
			}
		}
		return page;
	}

	/**
	 * First row of the page holding the given row, e.g. row 23 with page size 10 gives 20.
	 */
	private int startOfPage(int row) {
		return (row / pageSize) * pageSize;
	}

	@Override
	public int getRowCount() {
		DataPage dataPage = getPage();
		return (dataPage == null) ? 0 : dataPage.getDatasetSize();
	}

	@Override
	public boolean isRowAvailable() {
		if (rowIndex < 0) {
			return false;
		}
		DataPage dataPage = getPage();
		return dataPage != null && rowIndex >= dataPage.getStartRow()
				&& rowIndex < dataPage.getStartRow() + dataPage.getData().size();
	}

	@Override
	public Object getRowData() {
		if (!isRowAvailable()) {
			throw new IllegalArgumentException("No row at index " + rowIndex);
		}
		return page.getData().get(rowIndex - page.getStartRow());
	}

	@Override
	public int getRowIndex() {
		return rowIndex;
	}

	@Override
	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	@Override
	public Object getWrappedData() {
		return (page == null) ? null : page.getData();
	}

	@Override
	public void setWrappedData(Object data) {
		setDataPage((DataPage) data);
	}
}
