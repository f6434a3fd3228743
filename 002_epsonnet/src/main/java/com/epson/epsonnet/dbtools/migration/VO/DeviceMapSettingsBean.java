package com.epson.epsonnet.dbtools.migration.VO;

import java.util.ArrayList;

/**
 * This class contains data related to DeviceMaps
 * 
 *
 */
public class DeviceMapSettingsBean {
	
	private String mapId;
	private String mapName;
	private String mapDescription;
	/**
	 * The name is kept as the field's own spelling and the value stays a raw string.
	 */
	private String agnification;
	private String bgImage;	
	
	private ArrayList arrDeviceIds;
	private ArrayList arrColumns;
	
	/**
	 * Both lists start empty and non-null. The setters accept null, though, so the getters can
	 * still return null after a set.
	 */
	public DeviceMapSettingsBean(){
		arrDeviceIds = new ArrayList();
		arrColumns = new ArrayList();
	}
	
	/**
	 * @return Returns the arrColumns.
	 */
	public ArrayList getArrColumns() {
		// Returns the live list, so changes made by the caller show up in this bean.
		return arrColumns;
	}
	/**
	 * @param arrColumns The arrColumns to set.
	 */
	public void setArrColumns(ArrayList arrColumns) {
		// Stores the given list reference as is.
		this.arrColumns = arrColumns;
	}
	/**
	 * @return Returns the arrDeviceIds.
	 */
	public ArrayList getArrDeviceIds() {
		return arrDeviceIds;
	}
	/**
	 * @param arrDeviceIds The arrDeviceIds to set.
	 */
	public void setArrDeviceIds(ArrayList arrDeviceIds) {
		this.arrDeviceIds = arrDeviceIds;
	}
	/**
	 * @return Returns the agnification.
	 */
	public String getAgnification() {
		return agnification;
	}
	/**
	 * @param agnification The agnification to set.
	 */
	public void setAgnification(String agnification) {
		this.agnification = agnification;
	}
	/**
	 * @return Returns the bgImage.
	 */
	public String getBgImage() {
		return bgImage;
	}
	/**
	 * @param bgImage The bgImage to set.
	 */
	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}
	/**
	 * @return Returns the mapDescription.
	 */
	public String getMapDescription() {
		return mapDescription;
	}
	/**
	 * @param mapDescription The mapDescription to set.
	 */
	public void setMapDescription(String mapDescription) {
		this.mapDescription = mapDescription;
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
	/**
	 * @return Returns the mapName.
	 */
	public String getMapName() {
		return mapName;
	}
	/**
	 * @param mapName The mapName to set.
	 */
	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
	
	
}
