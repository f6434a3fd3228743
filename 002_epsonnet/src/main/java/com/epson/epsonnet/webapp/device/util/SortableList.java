package com.epson.epsonnet.webapp.device.util;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.io.Serializable;

import javax.faces.component.UIParameter;
import javax.faces.event.ActionEvent;

/**
 * Base class of the list beans whose table columns sort on a header click. It keeps the current
 * sort column and direction; subclasses sort their own list in sort(String, boolean).
 */
public abstract class SortableList implements Serializable {

	private String _sort;
	private boolean _ascending = true;

	/**
	 * @param defaultSortColumn column the list is sorted by until a header is clicked
	 */
	protected SortableList(String defaultSortColumn) {
		_sort = defaultSortColumn;
	}

	/**
	 * Sorts the list by the given column and direction.
	 */
	protected abstract void sort(String column, boolean ascending);

	/**
	 * Direction a column starts in when it is chosen.
	 */
	protected abstract boolean isDefaultAscending(String sortColumn);

	/**
	 * Method used for updating sort column
	 * @return void
	 */
	public void sort(ActionEvent e) throws EpsonnetAppException {
		// Takes the column key from the clicked component's second child, which must be a
		// UIParameter.
		String sortColumn = (String) ((UIParameter) e.getComponent().getChildren().get(1))
				.getValue();
		if (sortColumn == null) {
			throw new IllegalArgumentException("Argument sortColumn must not be null.");
		}
		// Clicking the current column reverses its direction. A new column starts in its
		// default direction.
		if (sortColumn.equals(_sort)) {
			_ascending = !_ascending;
		} else {
			_sort = sortColumn;
			_ascending = isDefaultAscending(_sort);
		}
		sort(_sort, _ascending);
	}

	/**
	 * Method used for getting current sort column
	 * @return String
	 */
	public String getSort() {
		return _sort;
	}

	/**
	 * Method used for updating sort column
	 * @return void
	 */
	public void setSort(String sort) {
		_sort = sort;
	}

	/**
	 * Method used for getting state(ascending/descending) of the column while sorting
	 * @return boolean
	 */
	public boolean isAscending() {
		return _ascending;
	}

	public void setAscending(boolean ascending) {
		_ascending = ascending;
	}

	/**
	 * Turns the dot-separated parts of an IPv4 address into one number, so addresses sort by
	 * value: {"192","168","0","2"} gives 192*2^24 + 168*2^16 + 0*2^8 + 2.
	 * @param ipParts address parts, most significant first
	 * @return long
	 */
	protected long toDecimal(String[] ipParts) {
		long decimal = 0;
		for (int i = 0; i < ipParts.length; i++) {
			long part = 0;
			try {
				part = Long.parseLong(ipParts[i].trim());
			} catch (NumberFormatException e) {
				// A part that is not a number (an empty address or a host name) counts as 0.
				part = 0;
			}
			decimal = decimal * 256 + part;
		}
		return decimal;
	}
}
