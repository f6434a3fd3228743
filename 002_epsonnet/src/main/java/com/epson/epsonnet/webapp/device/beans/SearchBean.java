package com.epson.epsonnet.webapp.device.beans;

/**
 * Criteria of the device search forms (add, delete, move and map-add). Text fields accept '*'
 * at either end as a wildcard; a blank field and a colour of "Not Specified" do not filter.
 */
public class SearchBean {
	/** Model name to search for */
	private String modelName;
	/** Nick name to search for */
	private String nickName;
	/** IP address to search for */
	private String ipAddress;
	/** Paper size the device must offer */
	private String availablePaper;
	/** Colour or monochrome, or "Not Specified" */
	private String colorMonochrome;
	/** "1" when every condition must match */
	private String searchCheck;

	/**
	 * @return Returns the modelName.
	 */
	public String getModelName() {
		return modelName;
	}

	/**
	 * @param modelName The modelName to set.
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * @return Returns the nickName.
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @param nickName The nickName to set.
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * @return Returns the ipAddress.
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @param ipAddress The ipAddress to set.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @return Returns the availablePaper.
	 */
	public String getAvailablePaper() {
		return availablePaper;
	}

	/**
	 * @param availablePaper The availablePaper to set.
	 */
	public void setAvailablePaper(String availablePaper) {
		this.availablePaper = availablePaper;
	}

	/**
	 * @return Returns the colorMonochrome.
	 */
	public String getColorMonochrome() {
		return colorMonochrome;
	}

	/**
	 * @param colorMonochrome The colorMonochrome to set.
	 */
	public void setColorMonochrome(String colorMonochrome) {
		this.colorMonochrome = colorMonochrome;
	}

	/**
	 * @return Returns the searchCheck.
	 */
	public String getSearchCheck() {
		return searchCheck;
	}

	/**
	 * @param searchCheck The searchCheck to set.
	 */
	public void setSearchCheck(String searchCheck) {
		this.searchCheck = searchCheck;
	}
}
