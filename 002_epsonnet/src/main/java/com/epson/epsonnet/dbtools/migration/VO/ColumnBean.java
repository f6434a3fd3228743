package com.epson.epsonnet.dbtools.migration.VO;

/**
 * Holds per-column display settings. Order and width are kept as strings, so any numeric parsing
 * or range check falls to the caller.
 */
public class ColumnBean {
	
	private String mapId;
	private String tableType;
	
	private String columnName;
	private String displayOrder;
	private String displayWidth;
	/**
	 * @return Returns the columnName.
	 */
	public String getColumnName() {
		return columnName;
	}
	/**
	 * @param columnName The columnName to set.
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	/**
	 * @return Returns the displayOrder.
	 */
	public String getDisplayOrder() {
		return displayOrder;
	}
	/**
	 * @param displayOrder The displayOrder to set.
	 */
	public void setDisplayOrder(String displayOrder) {
		this.displayOrder = displayOrder;
	}
	/**
	 * @return Returns the displayWidth.
	 */
	public String getDisplayWidth() {
		return displayWidth;
	}
	/**
	 * @param displayWidth The displayWidth to set.
	 */
	public void setDisplayWidth(String displayWidth) {
		this.displayWidth = displayWidth;
	}
	/**
	 * @return Returns the tableType.
	 */
	public String getTableType() {
		return tableType;
	}
	/**
	 * @param tableType The tableType to set.
	 */
	public void setTableType(String tableType) {
		this.tableType = tableType;
	}
	/**
	 * @return Returns the mapId.
	 */
	public String getMapId() {
		return mapId;
	}
	/**
	 * @param mapId The mapId to set.
	 */
	public void setMapId(String mapId) {
		this.mapId = mapId;
	}
	
}
