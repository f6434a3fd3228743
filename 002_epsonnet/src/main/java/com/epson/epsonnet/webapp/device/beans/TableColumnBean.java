package com.epson.epsonnet.webapp.device.beans;

import java.util.StringTokenizer;

public class TableColumnBean {
	
	private int mapId;
	
	private int tableType = -1;
	
	private String columnName = null;
	
	private int displayOrder = -1;
	
	private int displayWidth = -1;
	
	public TableColumnBean(){
		
	}
	
	/**
	 * Expects five comma-separated tokens: tableType, an ignored int, columnName, displayOrder,
	 * displayWidth. Example: "1,0,DeviceName,2,143" gives type 1, column DeviceName, order 2,
	 * width 143.
	 */
	public TableColumnBean(String columnData){
		//1,0,DeviceName,2,143
		StringTokenizer st = new StringTokenizer(columnData,",");
		st.countTokens();
		// Fewer than five tokens throws NoSuchElementException, and a non-integer throws
		// NumberFormatException. Empty fields are skipped by StringTokenizer, so "1,,Name,2,3"
		// shifts every later value. mapId is not read from the data and stays 0.
		tableType = Integer.parseInt(st.nextToken());
		// second token is parsed but not stored
		Integer.parseInt(st.nextToken());
		columnName = st.nextToken();
		displayOrder = Integer.parseInt(st.nextToken());
		displayWidth = Integer.parseInt(st.nextToken());
		
	}
	
	public String toString(){
		StringBuilder sBuilder = new StringBuilder();
		
		sBuilder.append("{").append("Map ID ").append("=>").append(mapId).append(", ")
				.append("tableType").append("=>").append(tableType).append(", ")
				.append("column").append("=>").append(columnName).append(", ")
				.append("order").append("=>").append(displayOrder).append(", ")
				.append("width").append("=>").append(displayWidth).append("}");
		
		return sBuilder.toString();
	}
	
	/**
	 * @return the tableType
	 */
	public int getTableType() {
		return tableType;
	}

	/**
	 * @param tableType the tableType to set
	 */
	public void setTableType(int tableType) {
		this.tableType = tableType;
	}


	public static void main(String[] args) {
	}

	/**
	 * @return the mapId
	 */
	public int getMapId() {
		return mapId;
	}

	/**
	 * @param mapId the mapId to set
	 */
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	/**
	 * @return the columnName
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * @param columnName the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @return the displayOrder
	 */
	public int getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * @param displayOrder the displayOrder to set
	 */
	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * @return the displayWidth
	 */
	public int getDisplayWidth() {
		return displayWidth;
	}

	/**
	 * @param displayWidth the displayWidth to set
	 */
	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

}
