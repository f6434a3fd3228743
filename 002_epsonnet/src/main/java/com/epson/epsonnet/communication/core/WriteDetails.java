/*
 * Describes how a value may be written. A value may be limited by a numeric range (min, max and
 * step) or by a list of allowed values, and a flag says whether writing is enabled at all. The
 * setters take ints and store them as decimal strings, and the getters parse them back. A getter
 * called before its setter logs an error and throws DCCException 1424, so callers must know which
 * kind of limit was filled in.
 */
package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class WriteDetails {

	private String step;
	private String min;
	private String max;
	private ArrayList setOfValues;
	private boolean writeEnabled;
	private Logger logger = EpsonNetLogger.getLogger(getClass().getName());

	/**
	 * max stays null until setMax runs, so this throws instead of returning a default value.
	 */
	public int getMax() throws DCCException {
		if (max == null) {
			Object[] objList = { "Range not accessible" };
			logger.error("Can not access the Range, Please check the setOfValues attribute");
			throw new DCCException(1424, objList);
		}
		return Integer.parseInt(this.max);
	}

	void setMax(int max) {
		// Stores the decimal text of the int. For example, setMax(-5) stores "-5" and getMax
		// parses it back to -5, so every int survives the round trip.
		this.max = new Integer(max).toString();
	}

	public int getMin() throws DCCException {
		if (min == null) {
			Object[] objList = { "Range not accessible" };
			logger.error("Can not access the Range, Please check the setOfValues attribute");
			throw new DCCException(1424, objList);
		}
		return Integer.parseInt(this.min);
	}

	void setMin(int min) {
		this.min = new Integer(min).toString();
	}

	/**
	 * The list returned is the stored instance and is not a copy.
	 */
	public ArrayList getSetOfValues() throws DCCException {
		if (setOfValues == null) {
			Object[] objList = { "setOfValues not accessible" };
			logger.error("Can not access the setOfValues, Please check the Range attribute");
			throw new DCCException(1424, objList);
		}
		return this.setOfValues;
	}

	void setSetOfValues(ArrayList setOfValues) {
		this.setOfValues = setOfValues;
	}

	/**
	 * The message passed to the exception names the step. The logged text is the same range text
	 * that getMin and getMax log.
	 */
	public int getStep() throws DCCException {
		if (step == null) {
			Object[] objList = { "Step not accessible" };
			logger.error("Can not access the Range, Please check the setOfValues attribute");
			throw new DCCException(1424, objList);
		}
		return Integer.parseInt(this.step);
	}

	void setStep(int step) {
		this.step = new Integer(step).toString();
	}

	/**
	 * Returns false until setWriteEnabled(true) has been called, because boolean fields start as
	 * false.
	 */
	public boolean isWriteEnabled() {
		return this.writeEnabled;
	}

	void setWriteEnabled(boolean writeEnabled) {
		this.writeEnabled = writeEnabled;
	}
}
