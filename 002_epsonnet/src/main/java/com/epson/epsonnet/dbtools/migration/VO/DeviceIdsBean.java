package com.epson.epsonnet.dbtools.migration.VO;

/**
 * Holds the position of one device icon on a device map. All values are kept as strings, as read
 * from the map file, so any numeric parsing or range check falls to the caller.
 */
public class DeviceIdsBean {

	private String mapId;
	private String deviceId;
	private String xcord;
	private String ycord;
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
	 * @return Returns the deviceId.
	 */
	public String getDeviceId() {
		return deviceId;
	}
	/**
	 * @param deviceId The deviceId to set.
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * @return Returns the x coordinate.
	 */
	public String getXcord() {
		return xcord;
	}
	/**
	 * @param xcord The x coordinate to set.
	 */
	public void setXcord(String xcord) {
		this.xcord = xcord;
	}
	/**
	 * @return Returns the y coordinate.
	 */
	public String getYcord() {
		return ycord;
	}
	/**
	 * @param ycord The y coordinate to set.
	 */
	public void setYcord(String ycord) {
		this.ycord = ycord;
	}
}
