package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetException;

/**
 * An exception thrown when an error occurs during log maintenance.
 */
public class LogMaintenanceException extends EpsonNetException
{
	/**
	 * Kept fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 3761130452785641527L;

	public LogMaintenanceException(EpsonNetError epsonNetError)
	{
		super( epsonNetError );
	}
}
