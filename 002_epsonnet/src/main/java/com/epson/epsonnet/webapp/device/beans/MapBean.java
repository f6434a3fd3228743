package com.epson.epsonnet.webapp.device.beans;

import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * A device map: its id, name and description as stored in the map table, and the background
 * image file uploaded for it. A map id of -1 marks "no map selected" in the session copy.
 */
public class MapBean {
	/** Map id */
	private int mapId;
	/** Map name */
	private String mapName;
	/** Map description */
	private String mapDescription;
	/** Background image uploaded from the map forms */
	private UploadedFile upFile;

	/**
	 * @return Returns the mapId.
	 */
	public int getMapId() {
		return mapId;
	}

	/**
	 * @param mapId The mapId to set.
	 */
	public void setMapId(int mapId) {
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
	 * @return Returns the upFile.
	 */
	public UploadedFile getUpFile() {
		return upFile;
	}

	/**
	 * @param upFile The upFile to set.
	 */
	public void setUpFile(UploadedFile upFile) {
		this.upFile = upFile;
	}

	/**
	 * @return the map as "{id, name, description}" for the log.
	 */
	public String toString() {
		return "{" + mapId + ", " + mapName + ", " + mapDescription + "}";
	}
}
