package com.epson.epsonnet.device.trap;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Class provides persistent store of trap related data
 */
class TrapDBWrapper {

	private SqlMapClient sqlMap = null;
	private static int sequenceId;

	private Logger logger;

	/**
	 * Default Constructor
	 */
	public TrapDBWrapper() throws DMCException {
		try {
			logger = EpsonNetLogger.getLogger(this.getClass().getName());
			sqlMap = EpsonNetSqlMap.getSqlMap();
		} catch (Exception e) {
			logger.error(Messages.getString("2751"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2751, null);
		}
	}

	/**
	 * Gets next TRAP ID to be used
	 * 
	 * @return next trap id to be used
	 */
	synchronized int getSequenceTrapId() throws DMCException {
		try {
			// Both branches behave the same: a non-null query result always replaces the cached
			// value.
			if (sequenceId == 0) {
				// The query is run a second time to read the value. The result's string form must
				// parse as an int, or NumberFormatException escapes unwrapped.
				if (sqlMap.queryForObject("tm_getSequenceTrapId", null) != null) {
					sequenceId = Integer.parseInt(sqlMap
							.queryForObject("tm_getSequenceTrapId", null)
							.toString());
				} else {
					sequenceId++;
				}
			} else {
				if (sqlMap.queryForObject("tm_getSequenceTrapId", null) != null) {
					sequenceId = Integer.parseInt(sqlMap
							.queryForObject("tm_getSequenceTrapId", null)
							.toString());
				} else {
					sequenceId++;
				}
			}
		} catch (SQLException e) {
			logger.error(Messages.getString("2751"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2751, null);
		}
		return sequenceId;
	}

	/**
	 * Gets trap ip address
	 * 
	 * @param deviceId device id
	 * @return trap ip adress
	 */
	String getTrapIpAddress(int deviceId) throws DMCException {
		String trapIpAddress = "";
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :getTrapIpAddress");
			trapIpAddress = (String) sqlMap.queryForObject("tm_getTrapIp",
					new Integer(deviceId));
		} catch (SQLException e) {
			logger.error(Messages.getString("2787"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2787, null);
		}
		return trapIpAddress;
	}

	/**
	 * Gets list of trap devices for particular status
	 * 
	 * @param trapStatus status of trap
	 * @return trapDevices list of trap devices
	 */
	ArrayList getTrapDevices(int trapStatus) throws DMCException {
		ArrayList trapDevices = new ArrayList();
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :getTrapDevices");
			// This check runs the statement with a null parameter; only the second call passes
			// trapStatus.
			if (sqlMap.queryForList("tm_getTrapDevices", null) != null) {
				trapDevices = (ArrayList) sqlMap.queryForList(
						"tm_getTrapDevices", new Integer(trapStatus));
			}
		} catch (SQLException e) {
			logger.error(Messages.getString("2789"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2789, null);
		}

		return trapDevices;
	}

	/**
	 * Updates status of trap
	 * 
	 * @param deviceId device id
	 * @param trapStatus trap status
	 */
	void updateTrapStatus(int deviceId, boolean trapStatus) throws DMCException {
		HashMap hashMap = new HashMap();
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :updateTrapStatus");
			hashMap.put("FK_DEVICE_ID", new Integer(deviceId));
			hashMap.put("TRAPSTATUS", new Boolean(trapStatus));
			sqlMap.update("tm_updateTrapStatus", hashMap);
		} catch (SQLException e) {
			logger.error(Messages.getString("2752"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2752, null);
		}
	}

	/**
	 * Updates trap port for particular device id in the store
	 * 
	 * @param deviceId device id
	 * @param trapPort trap port
	 */
	void updateTrapPort(int deviceId, int trapPort) throws DMCException {
		HashMap hashMap = new HashMap();
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :updateTrapPort");
			hashMap.put("FK_DEVICE_ID", new Integer(deviceId));
			hashMap.put("TRAPPORT", new Integer(trapPort));
			sqlMap.update("tm_updateTrapPort", hashMap);
		} catch (SQLException e) {
			logger.error(Messages.getString("2753"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2753, null);
		}
	}

	/**
	 * Deletes the trap of the given device
	 * 
	 * @param deviceId device id
	 */
	void deleteTrap(int deviceId) throws DMCException {
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :deleteTrap");
			sqlMap.delete("tm_deleteTrap", new Integer(deviceId));
		} catch (SQLException e) {
			logger.error(Messages.getString("2755"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2755, null);
		}
	}

	/**
	 * Gets the trap details for the given device id
	 * 
	 * @param deviceId device id
	 * @return trapDetails trap device details
	 */
	TrapDetails findTrapDetailsByDeviceId(int deviceId) throws DMCException {
		TrapDetails trapDetails = new TrapDetails();
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :findTrapDetailsByDeviceId");
			trapDetails = (TrapDetails) sqlMap.queryForObject(
					"tm_findTrapDetailsByDeviceId", new Integer(deviceId));
		} catch (SQLException e) {
			logger.error(Messages.getString("2756"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2756, null);
		}

		return trapDetails;
	}

	/**
	 * Gets the trap details for the given port
	 * 
	 * @param trapPort port associated with the trap device
	 * @return trapDetails trap details
	 */
	TrapDetails findTrapDetailsByPort(int trapPort) throws DMCException {
		TrapDetails trapDetails = new TrapDetails();
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :findTrapDetailsByPort");
			trapDetails = (TrapDetails) sqlMap.queryForObject(
					"tm_findTrapDetailsByPort", new Integer(trapPort));
		} catch (SQLException e) {
			logger.error(Messages.getString("2757"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2757, null);
		}

		return trapDetails;
	}

	/**
	 * Inserts object of TrapDetails
	 * 
	 * @param trapDetails instance of TrapDetails
	 */
	void insertTrap(TrapDetails trapDetails) throws DMCException {
		int trapId = 0;
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :insertTrap");

			// API will return the sequence of id to be used as sequence in the DB
			trapId = getSequenceTrapId();
			trapDetails.setTrapId(trapId);

			sqlMap.insert("tm_insertTrap", trapDetails);
		} catch (SQLException e) {
			logger.error(Messages.getString("2758"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2758, null);
		}
	}

	/**
	 * Updates the trap details specified by the trapDetails instance
	 * 
	 * @param trapDetails instance of TrapDetails
	 */
	void updateTrap(TrapDetails trapDetails) throws DMCException {
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :updateTrap");
			sqlMap.update("tm_updateTrap", trapDetails);
		} catch (SQLException e) {
			logger.error(Messages.getString("2754"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2754, null);
		}
	}

	/**
	 * Gets user status for device id
	 * 
	 * @param deviceId device id
	 * @return userStatus
	 */
	int getUserStatus(int deviceId) throws DMCException {
		int userStatus = 0;
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :getUserStatus");
			userStatus = ((Integer) sqlMap.queryForObject("tm_getUserStatus",
					new Integer(deviceId))).intValue();
		} catch (SQLException e) {
			logger.error(Messages.getString("2764"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2764, null);
		}

		return userStatus;
	}

	/**
	 * Inserts new object of NetworkSettingBean
	 * 
	 * @param nsb object of NetworkSettingBean
	 */
	void createNetworkSettings(NetworkSettingBean nsb) throws DMCException {
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :createNetworkSettings");
			sqlMap.insert("tm_insertNetworkSettings", nsb);
		} catch (SQLException e) {
			logger.error(Messages.getString("2763"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2763, null);
		}
	}

	/**
	 * returns all the records in Arranged form in Array List
	 * 
	 * @return networkBeanList
	 */
	ArrayList getAllNetworkSettings() throws DMCException {
		ArrayList networkBeanList = new ArrayList();
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :getAllSettings");
			if (sqlMap.queryForList("tm_getAllSettings", null) != null) {
				networkBeanList = (ArrayList) sqlMap.queryForList(
						"tm_getAllSettings", null);
			}
		} catch (SQLException e) {
			logger.error(Messages.getString("2815"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2815, null);
		}

		return networkBeanList;
	}

	/**
	 * Deletes all the records
	 */
	void deleteNetworkSettings() throws DMCException {
		try {
			sqlMap.delete("tm_deleteSettings", null);
		} catch (SQLException e) {
			logger.error(Messages.getString("2814"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2814, null);
		}
	}
	
	/**
	 * Gets device id for particular device address
	 * 
	 * @param deviceAddress device address
	 * @return deviceId device id
	 */
	int getDeviceId(String deviceAddress) throws DMCException {
		int deviceId = 0;
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :getDeviceId");
			deviceId = Integer.parseInt(sqlMap.queryForObject("tm_getDeviceId",
					deviceAddress).toString());
		} catch (SQLException e) {
			logger.error(Messages.getString("2761"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2761, null);
		}

		return deviceId;
	}

	/**
	 * Gets trap port associated with particular device
	 * 
	 * @param deviceId device id
	 * @return trapPort trap port
	 */
	int getTrapPort(int deviceId) throws DMCException {
		int port = 0;
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :getTrapPort");
			port = ((Integer) sqlMap.queryForObject("tm_getTrapPort",
					new Integer(deviceId))).intValue();
		} catch (SQLException e) {
			logger.error(Messages.getString("2760"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2760, null);
		}

		return port;
	}

	private void endTransaction() throws DMCException {
		try {
			sqlMap.endTransaction();
		} catch (Exception e) {
			logger.error(Messages.getString("2502"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2502, null);
		}
	}

	/**
	 * Gets the Device Addresses
	 * 
	 * @return list of trap devices
	 */
	ArrayList getAllDevices() throws DMCException {
		ArrayList trapDeviceList = new ArrayList();
		try {
			if (sqlMap.queryForList("tm_getAllDevices", null) != null) {
				trapDeviceList = (ArrayList) sqlMap.queryForList(
						"tm_getAllDevices", null);
			}
		} catch (SQLException e) {
			logger.error(Messages.getString("2804"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2804, null);
		}
		return trapDeviceList;
	}

	/**
	 * Insert the Timer Id
	 * @param timerId timer id
	 */
	void insertTimerID(int timerId) throws DMCException {
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :insertTimerID");
			sqlMap.insert("tm_insertTimerId", new Integer(timerId));
		} catch (SQLException e) {
			logger.error(Messages.getString("2812"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2812, null);
		}
	}

	/**
	 * Get the Timer Id
	 * @return int timerId
	 */
	int getTimerID() throws DMCException {
		int timerId = 0;
		try {
			logger.debug("INSIDE METHOD: " + this.getClass().getName()
					+ " :getTimerID");
			if (sqlMap.queryForObject("tm_getTimerId", null) != null) {
				timerId = (Integer
						.parseInt((sqlMap.queryForObject("tm_getTimerId", null))
								.toString()));
			}
		} catch (SQLException e) {
			logger.error(Messages.getString("2813"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2813, null);
		}
		return timerId;
	}

	/**
	 * Checks if the device exists in the store
	 * 
	 * @param deviceId device id
	 * @return boolean true and false
	 */
	boolean isDeviceExists(int deviceId) throws DMCException {
		boolean isTrapPortExists = false;
		int count = 0;

		try {
			if (deviceId <= 0) {
				throw new DMCException(2901, new Object[] { deviceId + "" });
			}
			count = Integer.parseInt((sqlMap.queryForObject(
					"tm_isDeviceExists", new Integer(deviceId)).toString()));
			if (count != 0) {
				isTrapPortExists = true;
			}
		} catch (SQLException e) {
			logger.error(Messages.getString("2765"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2765, null);
		}

		return isTrapPortExists;
	}

}
