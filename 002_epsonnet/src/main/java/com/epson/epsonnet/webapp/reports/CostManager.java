package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.reports.custom.beans.CostInformationBean;
import com.epson.epsonnet.webapp.reports.log.beans.PrintInfoLog;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class is used get/set the cost information of PaperSize & PaperType
 * from the database server
 * 
 */
public class CostManager {

	private SqlMapClient sqlMap = null;
	/**
	 * Shared by every instance. Each loadCostInfo call replaces it with a new map of per-page
	 * costs, keyed as in getSingleCostMap.
	 */
	private static volatile Map mapAll;

	private static Logger logger = Logger.getLogger(CostManager.class);

	/**
	 * Default constructor
	 */
	public CostManager() {
		sqlMap = EpsonNetSqlMap.getSqlMap();
		// Must follow the sqlMap assignment, because loadCostInfo queries the database through it.
		loadCostInfo();
	}

	/**
	 * Method to get the cost information based on paper size & Paper type
	 * 
	 * @param paperSize
	 * @param paperType
	 * @return CostInformationBean
	 * @throws EpsonnetAppException
	 */
	public CostInformationBean getCostInformation(int paperSize, int paperType) throws EpsonnetAppException {
		CostInformationBean costInfo = null;
		logger.debug("Getting Cost information for Paper Size: " + paperSize + " & Paper Type :" + paperType);
		try {
			Map paperMap = new HashMap();
			paperMap.put("paperSize", new Integer(paperSize));
			paperMap.put("paperType", new Integer(paperType));
			// queryForObject yields null when no row matches. updateCostInformation relies on that
			// null to choose an insert.
			costInfo = (CostInformationBean) sqlMap.queryForObject("getCostInfo", paperMap);
		} catch (SQLException sqlEx) {
			logger.error("Error occurred while getting cost information/ for Paper Size :" + paperSize + " Paper Type : "
					+ paperType, sqlEx);
			throw new EpsonnetAppException("UM50", sqlEx);
		}
		return costInfo;
	}

	/**
	 * Method to get the cost information for all paper size & paper types
	 * 
	 * @return List cost information for all paper sizes & paper types
	 * @throws EpsonnetAppException
	 */
	public List getAllCosts() throws EpsonnetAppException {
		List costInfoList = null;
		logger.debug("Getting cost of all paper sizes & types");
		try {
			costInfoList = sqlMap.queryForList("getAllCostInfo", null);
		} catch (SQLException sqlEx) {
			logger.error("Error occurred while getting cost information "
					+ " for all Paper Sizes & Paper Types", sqlEx);
			throw new EpsonnetAppException("UM50", sqlEx);
		}
		logger.info("Cost is available for " + costInfoList.size() + " Paper size & Type combinations");
		return costInfoList;
	}

	/**
	 * Method to get paper sizes & paper types list for which cost is set
	 * 
	 * @return List of paper sizes & paper types for which cost is set
	 * @throws EpsonnetAppException
	 */
	public List getPaperSizeTypes() throws EpsonnetAppException {
		List paperSizeTypes = null;
		logger.debug("Getting paper sizes & Types for which cost is set");
		try {
			paperSizeTypes = sqlMap.queryForList("getAllCostPaperSizeTypes", null);
		} catch (SQLException sqlEx) {
			logger.error("Error occurred while getting Paper Sizes & Paper Types for which cost is set", sqlEx);
			throw new EpsonnetAppException("UM50", sqlEx);
		}
		logger.info("Cost is available for " + paperSizeTypes.size() + " Paper size & Type combinations");
		return paperSizeTypes;
	}

	/**
	 * Method to get default cost of the printer
	 * 
	 * @return CostInformationBean by default cost is set with paperSize = 0 &
	 *         pagetype = 0
	 * @throws EpsonnetAppException
	 */
	public CostInformationBean getDefaultCost() throws EpsonnetAppException {
		// The printer-wide default is stored as the row with paper size 0 and paper type 0.
		return getCostInformation(0, 0);
	}

	/**
	 * Method to update the cost information for a paper size & paper type
	 * 
	 * @param costInfo
	 * @return boolean, true if updation is successful
	 * @throws EpsonnetAppException
	 */
	public boolean updateCostInformation(CostInformationBean costInfo) throws EpsonnetAppException {
		logger.info("Updating cost of paper size :" + costInfo.getPaperSize() + " & paper type :"
				+ costInfo.getPaperType());
		try {
			// An existing row for the size and type is updated; otherwise a new row is inserted.
			// The lookup and the write run as separate statements.
			if (getCostInformation(costInfo.getPaperSize(), costInfo.getPaperType()) != null) {
				sqlMap.update("updateCostInfo", costInfo);
			} else {
				sqlMap.insert("insertCostInfo", costInfo);
			}
		} catch (SQLException sqlEx) {
			logger.error("Error occurred while getting Paper Sizes & / Paper Types for which cost is set", sqlEx);
			throw new EpsonnetAppException("UM50", sqlEx);
		}
		return true;
	}

	/**
	 * Method to insert the cost information for a paper size & paper type
	 * 
	 * @param costInfo
	 * @return boolean, true if insertion is successful
	 * @throws EpsonnetAppException
	 */
	public boolean insertCostInformation(CostInformationBean costInfo) throws EpsonnetAppException {
		logger.info("inserting cost of paper size :" + costInfo.getPaperSize() + " & paper type :"
				+ costInfo.getPaperType());
		try {
			sqlMap.insert("insertCostInfo", costInfo);
		} catch (SQLException sqlEx) {
			logger.error("Error occurred while inserting Paper Sizes & / Paper Types for which cost is set", sqlEx);
			throw new EpsonnetAppException("UM50", sqlEx);
		}
		return true;
	}

	/**
	 * Method to delete cost information for a paper size & paper type
	 * 
	 * @param paperSize
	 * @param paperType
	 * @return boolean, true if deletion is successful
	 * @throws EpsonnetAppException
	 */
	public boolean deleteCostInformation(int paperSize, int paperType) throws EpsonnetAppException {
		logger.info("Deleting cost of paper size :" + paperSize + " & Paper type :" + paperType);
		try {
			HashMap map = new HashMap(2);
			map.put("paperSize", new Integer(paperSize));
			map.put("paperType", new Integer(paperType));
			// The delete statement is run through update. The method returns true whether or not a
			// row matched.
			sqlMap.update("deleteCostInfo", map);
		} catch (SQLException sqlEx) {
			logger.error("Error occurred while deleting cost of Paper Size: " + paperSize + " & Paper Type :"
					+ paperType, sqlEx);
			throw new EpsonnetAppException("UM50", sqlEx);
		}
		return true;
	}

	/**
	 * Reloads all costs from the database on every call, so edits apply at once, at the price of a
	 * query per log. Returns the exact size and type cost, else the 0-0 default, else 0 when
	 * nothing is loaded.
	 */
	public double calculateCost(PrintInfoLog printLog) {
		loadCostInfo();
		if (mapAll == null || mapAll.size() <= 0)
			return 0;

		String key = getCostKeyFromLog(printLog);

		if (mapAll.containsKey(key))
			return ((BigDecimal) mapAll.get(key)).doubleValue();
		key = getDefaultCostKeyFromLog(printLog);
		// The 0-0 keys are present whenever the default cost lookup succeeded, because
		// loadCostInfo adds them at zero cost when no default row exists.
		return ((BigDecimal) mapAll.get(key)).doubleValue();
	}

	/**
	 * Unlike the log-based overload, this does not reload, so it prices with the map from the most
	 * recent load. The result is unit cost times count; for example, a unit cost of 2 and a count
	 * of 5 gives 10.
	 */
	public BigDecimal calculateCost(int paperSize, int paperType, int simplexDuplex, int monoClor, int count) {
		BigDecimal cost = new BigDecimal(0.0D);
		String key = paperSize + "-" + paperType + "-" + simplexDuplex + "-" + monoClor;
		// An empty map yields zero rather than an error.
		if (mapAll == null || mapAll.size() <= 0)
			return cost;

		if (mapAll.containsKey(key)) {
			cost = cost.add((BigDecimal) mapAll.get(key));
			BigDecimal paperCount = new BigDecimal(count);
			return cost.multiply(paperCount);
		}
		// fall back to the default cost (paper size 0, paper type 0)
		key = "0-0-" + simplexDuplex + "-" + monoClor;
		cost = cost.add((BigDecimal) mapAll.get(key));

		return cost.multiply(new BigDecimal(count));
	}

	private String getDefaultCostKeyFromLog(PrintInfoLog log) {
		return "0-0-" + log.getSingleOrDuplex() + "-" + log.getColorOrMonoPrint();
	}

	/**
	 * Builds the map in layers: first zero-cost defaults or the stored default row, then every
	 * stored row. Later puts overwrite earlier keys. Failures are logged and leave whatever was
	 * loaded so far.
	 */
	private void loadCostInfo() {
		// A fresh map is filled and then assigned, so entries deleted from the database do not
		// linger from an earlier load.
		Map loaded = new HashMap();
		List costInfoList = null;
		
		try {
			CostInformationBean defaultcost = getDefaultCost();
			if (defaultcost == null) {
				Map map = new HashMap();
				int defaultPaperType = 0;
				int defaultPaperSize = 0;
				// These codes match the key suffixes in getSingleCostMap: simplex 0, duplex 1,
				// mono 0, color 1.
				int color = 1;
				int mono = 0;
				int simplex = 0;
				int duplex = 1;
				String key = defaultPaperSize + "-" + defaultPaperType;
				String keySimpMono = key + "-" + simplex + "-" + mono;
				map.put(keySimpMono, new BigDecimal(0.0D));

				String keyDuplMono = key + "-" + duplex + "-" + mono;
				map.put(keyDuplMono, new BigDecimal(0.0D));

				String keySimpColor = key + "-" + simplex + "-" + color;
				map.put(keySimpColor, new BigDecimal(0.0D));

				String keyDuplColor = key + "-" + duplex + "-" + color;
				map.put(keyDuplColor, new BigDecimal(0.0D));
				loaded.putAll(map);
			} else {
				Map mapSingle = getSingleCostMap(defaultcost);
				loaded.putAll(mapSingle);
			}
		} catch (EpsonnetAppException e) {
			logger.error("Error occurred while getting default cost:");
		}
		try {
			costInfoList = getAllCosts();
		} catch (EpsonnetAppException e1) {
			logger.error("Error occurred while getting default cost:");
		}

		// No rows, or a failed query, leaves only the default entries.
		if (costInfoList == null || costInfoList.size() <= 0) {
			mapAll = loaded;
			return;
		}

		Iterator iter = costInfoList.iterator();
		while (iter.hasNext()) {
			CostInformationBean costInfo = (CostInformationBean) iter.next();
			Map mapSingle = getSingleCostMap(costInfo);
			loaded.putAll(mapSingle);
		}
		mapAll = loaded;
	}

	private String getCostKeyFromLog(PrintInfoLog printLog) {
		return printLog.getPaperSize() + "-" + printLog.getPaperType() + "-" + printLog.getSingleOrDuplex() + "-"
				+ printLog.getColorOrMonoPrint();
	}

	// keys are "paperSize-paperType-simplexDuplex-monoColor", values are paper price plus print price
	private Map getSingleCostMap(CostInformationBean ci) {
		Map map = new HashMap();
		String key = ci.getPaperSize() + "-" + ci.getPaperType();

		String keySimpMono = key + "-0-0";
		// BigDecimal is immutable, so the paper price stays unchanged while it is added to each of
		// the four print prices. For example, a paper price of 1 with a mono simplex price of 2
		// stores 3 under "size-type-0-0".
		BigDecimal paperCost = new BigDecimal(ci.getPricePP());
		map.put(keySimpMono, paperCost.add(new BigDecimal(ci.getPriceMS())));

		String keyDuplMono = key + "-1-0";
		map.put(keyDuplMono, paperCost.add(new BigDecimal(ci.getPriceMD())));

		String keySimpColor = key + "-0-1";
		map.put(keySimpColor, paperCost.add(new BigDecimal(ci.getPriceCS())));

		String keyDuplColor = key + "-1-1";
		map.put(keyDuplColor, paperCost.add(new BigDecimal(ci.getPriceCD())));
		return map;
	}
}
