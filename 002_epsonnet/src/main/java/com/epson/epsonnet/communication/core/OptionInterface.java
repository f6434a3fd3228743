package com.epson.epsonnet.communication.core;

/**
 * The setters are package-private, so only this package fills in instances. Both values are held
 * as unparsed strings.
 */
public class OptionInterface {
	/**
	 * @return Returns the index.
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            The index to set.
	 */
	void setIndex(String index) {
		this.index = index;
	}

	/**
	 * @return Returns the optionBufferSize.
	 */
	public String getOptionBufferSize() {
		return optionBufferSize;
	}

	/**
	 * @param optionBufferSize
	 *            The optionBufferSize to set.
	 */
	void setOptionBufferSize(String optionBufferSize) {
		this.optionBufferSize = optionBufferSize;
	}

	String index;

	String optionBufferSize;

	/**
	 * Unset fields print as "null".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{ index : " + getIndex() + ",");
		sb.append("optionBufferSize : " + getOptionBufferSize() + "}\n ");
		return sb.toString();

	}
}
