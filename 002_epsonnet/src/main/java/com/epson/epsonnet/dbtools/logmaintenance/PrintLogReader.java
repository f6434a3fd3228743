/*
 * Loads a UTF-8 print log CSV into the database: the header line is skipped, and each later line
 * is parsed into a PrintLogBean and inserted at once through LogDataReader. The static block loads
 * the log configuration when the class is initialized; an IOException is logged with code 9511 and
 * the file path and rethrown, and the reader is closed in finally.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * <pre>
 *
 * ログ情報(印刷)読み込みクラス
 * 
 *</pre>
 */
public class PrintLogReader {
	
	/** ログインスタンス */
	private static Logger log = null;
	
	static {	
		
		// ログ定義情報の初期化処理
		LogDbConfigLoader.loadData();
	}
	
	public PrintLogReader() {
		if (log == null) {
			log = EpsonNetLogger.getLogger(PrintLogReader.class.getName());
		}
	}
	
	/**
	 * ログファイルを読み込みログ情報(印刷)データベースに登録
	 * 
	 * @param printLogCsvPath
	 *            ログファイルのパス
	 * @exception LogMaintenanceException
	 *             エラーが発生した場合
	 */
	public void readLogData(String printLogCsvPath) throws LogMaintenanceException {
		
		BufferedReader br = null;
		
		try {
			// BufferedReaderをインスタンス生成
			br = new BufferedReader(new InputStreamReader(new FileInputStream(printLogCsvPath), "UTF-8"));
			// 先頭行(ヘッダ)を読み飛ばす
			String line = br.readLine();
			
			// 印刷ログ情報Bean
			PrintLogBean bean = null;
			
			// printlogInfo操作用クラスのインスタンス生成
			LogDataReader dataReader = new LogDataReader();
			
	 
			// 一行ずつ読み込み
			while ((line = br.readLine()) != null) {
	
				// A malformed line throws LogMaintenanceException straight out of the loop,
				// bypassing the IOException handler; lines inserted before it stay, and later
				// lines are not read.
				bean = new PrintLogBean(line);
	 
				// 印刷ログ情報をDBに登録
				dataReader.insertPrintLogBean(bean);
			}
		} catch (IOException e) {
			
			Object[] objects = {printLogCsvPath};
			log.error(EpsonNetLogger.getStackTrace(e));
			String msg = EpsonNetLogger.getFormatedMessage(LogDbConfigLoader.getErrorCodeData(9511), objects);
			log.error(msg);
			throw new LogMaintenanceException(new EpsonNetError(9511, objects));
		} finally {
			// BufferedReaderをクローズ
			LogUtil.closeInputStream(br);
		}
	}
}
