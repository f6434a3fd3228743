/*
 * Wraps the shared iBATIS SqlMapClient for print log maintenance: fetching log rows and row counts
 * for a map of dates, listing stored dates, counting all rows and deleting rows by date. The
 * constructor loads the log configuration through LogDbConfigLoader before taking the client and
 * logger. Each method handles SQLException the same way: LogUtil.closeTool receives the SQL error
 * code, the stack trace and the message for code 9500 are logged, and a LogMaintenanceException
 * carrying 9500 is thrown. The two count methods report a null query result as 0.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 
 * ログ情報(印刷)データベースラッパークラス
 * 
 *</pre>
 */
public class PrintLogDbWrapper implements ILogDbWrapper{
	/**
	 * Set once by the constructor; every query, count and delete below goes through this client.
	 */
	private SqlMapClient sqlMap = null;
	
	/**
	 * Static, so one logger is shared by every instance; the first constructor call creates it and
	 * later ones reuse it.
	 */
	private static Logger log = null;
	
	/**
	 * コンストラクタ
	 * ログ定義情報を読み込んで、SqlMapClientインスタンスを取得
	 */
	public PrintLogDbWrapper() {
		
		
		// ログ定義情報の初期化処理
		LogDbConfigLoader.loadData();
		
		this.sqlMap = EpsonNetSqlMap.getSqlMap();
		
		if (log == null) {
			log = EpsonNetLogger.getLogger(PrintLogDbWrapper.class.getName());
		}
	}
	
	/**
	 * 以前に選択された日付によってDBから印刷ログ情報を取得
	 * 
	 * @param dates
	 *            以前に選択された日付
	 *            
	 * @return DBから読んだ印刷ログ情報   
	 *  
	 * @exception LogMaintenanceException 
	 * 				DB接続エラーが発生した場合.
	 */
	@Override
	public List getLogInfoByDate(Map dates) throws LogMaintenanceException {
		List printLogArray = null;
		
	try {
			// DBより以前に選択された日付毎にログ情報を取得
			printLogArray =  sqlMap.queryForList("selectPrintLogInfoByDate", dates);
		} catch (SQLException e) {
			// DBコネクションをクローズ
			LogUtil.closeTool(e.getErrorCode());
			
			log.error(EpsonNetLogger.getStackTrace(e));
			
			String msg = LogDbConfigLoader.getErrorCodeData(9500);
			// Formatting with an empty argument array leaves any placeholders in the stored text
			// as written while resolving MessageFormat quote escaping, so the logged line is the
			// stored message as MessageFormat renders it.
			msg = MessageFormat.format(msg, new Object[] {});
			log.error(msg);
			
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
		
		// 印刷ログ情報を持つList返却
		return printLogArray;
	}
	
	/**
	 * 以前に選択された日付によってDBから既存の印刷ログ件数を取得
	 * 
	 * @param dates
	 *            以前に選択された日付
	 *            
	 * @return DBから読んだ以前に選択された日付のログ件数   
	 *  
	 * @exception LogMaintenanceException 
	 * 				DB接続エラーが発生した場合.
	 */
	@Override
	public int getLogRecordsCount(Map dates) throws LogMaintenanceException {
		Integer totalNumberOfRecordsInteger;
		
		try {
			// DBより以前に選択された日付のログ件数を取得
			totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject("getPrintLogRecordsCountByDate" , dates);
			
			// A query with no row yields null; returning 0 here avoids unboxing null at the final
			// intValue call.
			if (totalNumberOfRecordsInteger == null) {
				return 0;
			}
		} catch (SQLException e) {
			// DBコネクションをクローズ
			LogUtil.closeTool(e.getErrorCode());
			
			log.error(EpsonNetLogger.getStackTrace(e));
			
			String msg = LogDbConfigLoader.getErrorCodeData(9500);
			msg = MessageFormat.format(msg, new Object[] {});
			log.error(msg);
			
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
		// 以前に選択された日付の印刷ログ件数を返却
		return totalNumberOfRecordsInteger.intValue();
	
	}
	
	/**
	 * 日付を取得
	 * 
	 * @return DBにある日付のList   
	 *  
	 * @exception LogMaintenanceException 
	 * 				DB接続エラーが発生した場合.
	 */
	@Override
	public List getDbDates() throws LogMaintenanceException {	
		
		// Only a placeholder: the query result replaces it, and on failure the method throws, so
		// this empty list is never returned.
		List dateslist = new ArrayList();
		
		try {
			dateslist =  sqlMap.queryForList("getDates", "PrintLog");
		} catch (SQLException e) {
			// DBコネクションをクローズ
			LogUtil.closeTool(e.getErrorCode());
			
			log.error(EpsonNetLogger.getStackTrace(e));
			
			String msg = LogDbConfigLoader.getErrorCodeData(9500);
			msg = MessageFormat.format(msg, new Object[] {});
			log.error(msg);
			
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 
	
		return dateslist;
		
	}
	
	/**
	 * DBから既存の印刷ログ件数を取得
	 * 
	 * @return DBから読んだ既存の印刷ログ件数   
	 *  
	 * @exception LogMaintenanceException 
	 * 				DB接続エラーが発生した場合.
	 */
	@Override
	public int getTotalRecordsCount() throws LogMaintenanceException {		
		Integer totalNumberOfRecordsInteger = null;
		try {
			// The literal "PrintLog" is the parameter handed to the shared getRecordsCount
			// statement; getDates above is called the same way.
			totalNumberOfRecordsInteger =  (Integer) sqlMap.queryForObject("getRecordsCount", "PrintLog");
			
			if (totalNumberOfRecordsInteger == null) {
				return 0;
			}
		} catch (SQLException e) {
			// DBコネクションをクローズ
			LogUtil.closeTool(e.getErrorCode());
			
			log.error(EpsonNetLogger.getStackTrace(e));
			
			String msg = LogDbConfigLoader.getErrorCodeData(9500);
			msg = MessageFormat.format(msg, new Object[] {});
			log.error(msg);
			
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 

		return totalNumberOfRecordsInteger.intValue();
	}
	
	/**
	 * DBから以前に選択された日付の印刷ログデータを削除
	 * @param dates 以前に選択された日付.
	 * @exception LogMaintenanceException
	 * 				DB接続エラーが発生した場合.
	 */
	@Override
	public void deleteRecordsByDate(Map dates) throws LogMaintenanceException {
		
		try {
			sqlMap.delete("deletePrintLogByDate", dates);	
		} catch (SQLException e) {
			// DBコネクションをクローズ
			LogUtil.closeTool(e.getErrorCode());
			// Unlike the other handlers, this logs the 9500 message unformatted and before the
			// stack trace.
			log.error(LogDbConfigLoader.getErrorCodeData(9500));
			log.error(EpsonNetLogger.getStackTrace(e));
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
		
	}

}
