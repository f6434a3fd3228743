/*
 * Lists device groups and each group's devices, failing with MigrationException.
 */
package com.epson.epsonnet.dbtools.migration;

import java.util.List;

interface IDeviceImport {

	public List getDeviceGroups() throws MigrationException;
	public List getDevicesInGroup(String groupId) throws MigrationException;
	
}
