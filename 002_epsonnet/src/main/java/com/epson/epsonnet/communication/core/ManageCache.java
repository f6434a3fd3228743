/*
 * Stores iin values per device in a database through an iBATIS SqlMapClient and reads them back
 * within a validity window. updateCache replaces the rows for the given iins in one transaction
 * and stamps every row with the same cached time. getCachedIins selects rows against a cut-off of
 * now minus the validity and groups them by iin. cleanUpCache deletes rows older than a configured
 * age. Limits come from ConfigLoader, and SQL and configuration failures become DCCException.
 */
package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

class ManageCache {
	/**
	 * Client obtained once per instance; the transaction that updateCache opens on it is ended in
	 * that method's finally block.
	 */
	private SqlMapClient sqlMap = null;

	private Logger logger = null;

	public ManageCache() {
		logger = EpsonNetLogger.getLogger(this.getClass().getName());

		sqlMap = EpsonNetSqlMap.getSqlMap();
	}

	void updateCache(int deviceType, String deviceName, ArrayList iins)
			throws DCCException {
		try {
			logger.debug("Start  method updateCache");
			long cachedTime;
			HashMap input = new HashMap();
			input.put("deviceType", new Integer(deviceType));
			input.put("deviceName", deviceName);
			// Collects distinct iin names, so the delete names each iin once even when the list
			// holds several indexes of it.
			ArrayList inputIINs = new ArrayList();
			for (int i = 0; i < iins.size(); i++) {
				String iin = ((IinBean) iins.get(i)).getIin();
				if (!inputIINs.contains(iin)) {
					inputIINs.add(iin);
				}
			}
			input.put("iin", inputIINs);
			// The delete and all inserts share one transaction. If any step throws before the
			// commit, endTransaction in finally ends it without a commit, so the delete is undone
			// along with any inserts.
			sqlMap.startTransaction();
			// Delete all the Records where the iin contained in the iin param
			// and has deviceType deviceType and the deviceName.

			sqlMap.delete("deleteCachedIin", input);

			// One timestamp for the whole batch, so all rows written together expire together.
			cachedTime = System.currentTimeMillis();

			logger.debug("Setting Cached Time to ####### " + cachedTime);

			for (int i = 0; i < iins.size(); i++) {

				IinBean obj = (IinBean) iins.get(i);

				// Changes the caller's beans: their cached time is set here, and their value may
				// be trimmed below.
				obj.setCachedTime(cachedTime);

				logger.debug("IIN information to be cached is : " + obj);

				// Read and parsed on every pass of the loop; non-numeric text raises
				// NumberFormatException, which the handler below reports as error 1421.
				int maxInstertLength = Integer
						.parseInt(ConfigLoader
								.getDccConfigData("CachedIinMaxLength"));

				logger
						.debug("The maximum number of characters that can be inserted in to DB are "
								+ maxInstertLength);

				// A zero or negative limit throws 1421, aborting the transaction before any row of
				// this batch is committed.
				if (maxInstertLength < 1) {
					logger
							.error("{CachedIinMaxLength} configuration parameter is not a positive number. So throw exception 1421");
					EpsonNetError error = new EpsonNetError(1421,
							new Object[] { "CachedIinMaxLength" });
					throw new DCCException(error);
				}

				// With a limit of 5, the value "abcdefgh" is stored as "abcde"; null values pass
				// through untouched.
				if (obj.getIinValue() != null
						&& obj.getIinValue().length() > maxInstertLength) {
					logger.debug("Trimming the size of IINVALUE to "
							+ maxInstertLength);
					obj.setIinValue(obj.getIinValue()
							.substring(0, maxInstertLength));
				}
				logger.debug("Before inserting into DB");

				sqlMap.insert("insertIin", obj);

				logger.debug("After inserting into DB");
			}
			logger.debug("Before transaction commit");
			sqlMap.commitTransaction();
			logger.debug("After transaction commit");
			logger.debug("End of method updateCache");
		} catch (SQLException se) {
			logger.error(EpsonNetLogger.getStackTrace(se));

			EpsonNetError error = new EpsonNetError(1701,
					new Object[] { se.getLocalizedMessage() });
			throw new DCCException(error);
		} catch (NumberFormatException ne) {
			logger
					.error("{CachedIinMaxLength} configuration parameter is not a positive number. So throw exception 1421");
			logger.error(EpsonNetLogger.getStackTrace(ne));
			EpsonNetError error = new EpsonNetError(1421,
					new Object[] { "CachedIinMaxLength" });
			throw new DCCException(error);
		} finally {
			// Runs whether or not the commit happened; a failure here is reported as 1701 and, by
			// Java rules, replaces any exception already in flight.
			try {
				sqlMap.endTransaction();
			} catch (Exception e) {
				logger.error("Exception @ endTransaction. So throw exception 1701");
				logger.error(EpsonNetLogger.getStackTrace(e));
				EpsonNetError error = new EpsonNetError(1701,
						new Object[] { e.getLocalizedMessage() });
				throw new DCCException(error);
			}

		}
	}

	/**
	 * Returns a map from iin name to a list of IndividualInformationName, or null when the query
	 * finds no rows; cacheValidity is in milliseconds.
	 */
	HashMap getCachedIins(int deviceType, String deviceName, long cacheValidity,
			ArrayList iins) throws DCCException {
		HashMap cache = null;
		try {
			logger.debug("Start  method getCachedIins");
			long currentTime = System.currentTimeMillis();
			// Cut-off passed to the query as cachedTime: a time of 100000 ms with a validity of
			// 30000 ms gives 70000.
			long validCachedTime = currentTime - cacheValidity;

			HashMap input = new HashMap();

			input.put("deviceType", new Integer(deviceType));

			input.put("deviceName", deviceName);

			input.put("cachedTime", new Long(validCachedTime));

			input.put("iin", iins);

			logger.debug("Before calling DB");

			ArrayList cachedIins = (ArrayList) sqlMap.queryForList("selectIin",
					input);

			logger.debug("After calling DB");

			if (cachedIins != null && cachedIins.size() > 0) {
				cache = new HashMap();

				for (int i = 0; i < cachedIins.size(); i++) {
					IinBean obj = (IinBean) cachedIins.get(i);
					ArrayList cacheArray = null;
					logger.debug(obj);

					// Rows for the same iin are gathered into one list in the order the query
					// returns them, one entry per row.
					if (cache.get(obj.getIin()) == null) {
						cacheArray = new ArrayList();
					} else {
						cacheArray = (ArrayList) cache.get(obj.getIin());
					}

					IndividualInformationName iinObject = new IndividualInformationName(
							obj.getIinIndex(), obj.getIinValue(), obj.getIin(),
							obj.getAsnDataType());
					cacheArray.add(iinObject);

					cache.put(obj.getIin(), cacheArray);
				}
				logger.debug("End of  method getCachedIins");
				return cache;
			} else {
				logger.debug("DB RECORD NOT FOUND\n");
			}
			logger.debug("End of  method getCachedIins");
			// A null or empty query result gives null rather than an empty map, so callers must
			// check for null.
			return null;
		} catch (SQLException se) {
			logger.error(EpsonNetLogger.getStackTrace(se));

			EpsonNetError error = new EpsonNetError(1701,
					new Object[] { se.getLocalizedMessage() });
			throw new DCCException(error);
		}
	}

	void cleanUpCache() throws DCCException {
		try {

			long currentTime = System.currentTimeMillis();
			// CacheCleanUpTime is an age in milliseconds; non-numeric text jumps to the
			// NumberFormatException handler.
			long cacheCleanUpTime = Long.parseLong(ConfigLoader
					.getDccConfigData("CacheCleanUpTime"));
			// A time of 500000 ms with a clean-up age of 200000 ms gives 300000, the value passed
			// to deleteIin.
			long cleanUpTime = currentTime - cacheCleanUpTime;
			logger.debug("cacheCleanUpTime is { " + cacheCleanUpTime + "}");

			// Checked after the subtraction but before the delete, so a zero or negative setting
			// deletes nothing.
			if (cacheCleanUpTime < 1) {
				logger
						.error("{CacheCleanTime} configuration parameter is not a positive number. So throw exception 1421");
				EpsonNetError dccerror = new EpsonNetError(1421,
						new Object[] { "CacheCleanTime" });
				throw new DCCException(dccerror);
			}

			// Runs without an explicit transaction, unlike updateCache.
			sqlMap.delete("deleteIin", new Long(cleanUpTime));
		} catch (SQLException se) {
			logger.error(EpsonNetLogger.getStackTrace(se));

			EpsonNetError error = new EpsonNetError(1701,
					new Object[] { se.getLocalizedMessage() });

			throw new DCCException(error);
		} catch (NumberFormatException ne) {
			logger
					.error("{CacheCleanTime} configuration parameter is not a positive number. So throw exception 1421");
			logger.error(EpsonNetLogger.getStackTrace(ne));
			EpsonNetError error = new EpsonNetError(1421,
					new Object[] { "CacheCleanTime" });
			throw new DCCException(error);
		}
	}
}
