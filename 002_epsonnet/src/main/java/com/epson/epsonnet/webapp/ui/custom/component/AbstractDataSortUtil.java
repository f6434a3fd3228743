package com.epson.epsonnet.webapp.ui.custom.component;

/**
 * Base for sortable lists: subclasses do the actual sorting and supply the default direction,
 * while this class remembers the current column and direction between calls.
 */
public abstract class AbstractDataSortUtil {

	public String sortColumnName;
	public boolean ascending;

	
	public AbstractDataSortUtil() {
		super();
	}

	public abstract void sort(String sortColumn, boolean isAscending);
	
	public abstract boolean isDefaultAscending();
	
	

	/**
	 * Sorts by the given column. Sorting again by the same column toggles the
	 * direction; a new column starts with the default direction.
	 * 
	 * @param sortColumn the column to sort by
	 */
	public void sort(String sortColumn) {
		if (sortColumn == null)
			throw new IllegalArgumentException("Sort Column name can't be null");
		// Sorting the same column again flips the direction, so ascending becomes descending and
		// back.
		if (sortColumn.equals(sortColumnName)) {
			ascending = (!ascending);
		} else {
			sortColumnName = sortColumn;
			// A different column always starts in the subclass's default direction, whatever the
			// previous direction was.
			ascending = isDefaultAscending()?true:false;
		}
		sort(sortColumnName, this.ascending);
	}

	

	/**
	 * @return the sortColumnName
	 */
	public String getSortColumnName() {
		return sortColumnName;
	}

	/**
	 * @param sortColumnName the sortColumnName to set
	 */
	public void setSortColumnName(String sortColumnName) {
		this.sortColumnName = sortColumnName;
	}

	/**
	 * @return the ascending
	 */
	public boolean isAscending() {
		return ascending;
	}

	/**
	 * @param ascending the ascending to set
	 */
	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}
}
