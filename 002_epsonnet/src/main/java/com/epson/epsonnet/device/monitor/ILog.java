/*
 * Package-private contract to update, save and delete logs; each may throw DMCException.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;

interface ILog 
{
	boolean updateLogs() throws DMCException;
	boolean saveLogs() throws DMCException;
	boolean deleteLogs() throws DMCException;
}
