/*
 * Holds five public String properties for one extended entry. Nothing links it to a Parts object
 * in this code: partsExtPartsIndex is stored like any other field, and any matching with another
 * entry's index is left to the caller. There is no toString override, so printing gives Object's
 * default form.
 */
package com.epson.epsonnet.communication.core;

public class PartsExt {
	String index;
	String partsExtPartsIndex;
	String partsExtCounterType;
	String partsExtMaxCounter;
	String partsExtCounter;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getPartsExtPartsIndex() {
		return partsExtPartsIndex;
	}

	public void setPartsExtPartsIndex(String partsExtPartsIndex) {
		this.partsExtPartsIndex = partsExtPartsIndex;
	}

	public String getPartsExtCounterType() {
		return partsExtCounterType;
	}

	public void setPartsExtCounterType(String partsExtCounterType) {
		this.partsExtCounterType = partsExtCounterType;
	}

	/**
	 * Both counter values are text, so this class never compares the counter with its maximum and
	 * never checks that either one is numeric.
	 */
	public String getPartsExtMaxCounter() {
		return partsExtMaxCounter;
	}

	public void setPartsExtMaxCounter(String partsExtMaxCounter) {
		this.partsExtMaxCounter = partsExtMaxCounter;
	}

	public String getPartsExtCounter() {
		return partsExtCounter;
	}

	public void setPartsExtCounter(String partsExtCounter) {
		this.partsExtCounter = partsExtCounter;
	}
}
