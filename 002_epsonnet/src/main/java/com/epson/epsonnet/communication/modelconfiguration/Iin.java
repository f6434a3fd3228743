/*
 * Declares get and set pairs for a name, a range and a writable flag, plus a getter only for a
 * list of values.
 */
package com.epson.epsonnet.communication.modelconfiguration;

import java.util.List;

public interface Iin {

	public abstract Range getRange();

	public abstract void setRange(Range range);

	public abstract boolean isWritable();

	public abstract void setWritable(boolean value);

	public abstract List getSetOfValues();

	public abstract String getIinName();

	public abstract void setIinName(String value);

}
