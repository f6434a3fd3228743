/*
 * Holds four public String properties for one entry. There is no toString override, so printing an
 * instance shows Object's default class-and-hash form rather than these values.
 */
package com.epson.epsonnet.communication.core;

public class Parts {

	String index;
	String partsName;
	String partsCounterUnit;
	String partsCount;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getPartsName() {
		return partsName;
	}

	public void setPartsName(String partsName) {
		this.partsName = partsName;
	}

	public String getPartsCounterUnit() {
		return partsCounterUnit;
	}

	public void setPartsCounterUnit(String partsCounterUnit) {
		this.partsCounterUnit = partsCounterUnit;
	}

	/**
	 * Returned exactly as stored; it is never parsed, so any numeric use is up to the caller.
	 */
	public String getPartsCount() {
		return partsCount;
	}

	public void setPartsCount(String partsCount) {
		this.partsCount = partsCount;
	}
}
