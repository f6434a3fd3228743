/*
 * A checked exception for report failures that carries a message and an int code from the
 * constants below. ReportCreater sets the code with setCode after constructing the exception, so a
 * code of 0 means none was assigned. Codes in the 100s are document and I/O errors, 200 is format
 * numbers, the 300s are chart class and graph data errors, and the 400s are table data errors.
 */
package com.epson.epsonnet.report;

/**
 * レポート機能にて発生した例外
 */
public class ReportException extends Exception{

	/**
	 * エラーコード
	 */
	public int code = 0;

	/**
	 * Only the message is kept; the code stays 0 until setCode is called.
	 */
	public ReportException(String message) {
		super(message);
	}

	/**
	 * エラーコードを参照する
	 * @return int
	 */
	public int getCode() {
		return code;
	}

	/**
	 * エラーコードをセットする
	 * @param c
	 * エラーコード
	 */
	public void setCode(int c) {
		code = c;
	}


	/**
	 * ドキュメント設定が異常
	 */
	public static final int REPOER_DOCUMENT = 100;
	/**
	 * 入出力エラー
	 */
	public static final int REPORT_IO = 101;

	/**
	 * 数値異常
	 */
	public static final int FORMAT_NUNBERFORMAT = 200;

	/**
	 * クラス生成エラー
	 */
	public static final int CLASS_INSTANTIATION = 300;

	/**
	 * クラスが存在しない
	 */
	public static final int CLASS_NOTFOUND = 301;

	/**
	 * クラスへのアクセスエラー
	 */
	public static final int CLASS_ILLEGALACCESS = 302;

	/**
	 * クラス名異常
	 */
	public static final int CLASS_NAME = 303;

	/**
	 * グラフ数値異常
	 */
	public static final int GRAPH_NUNBERFORMAT = 310;

	/**
	 * グラフデータ配列異常
	 */
	public static final int GRAPH_ARRAY = 311;

	/**
	 * グラフデータラベル数異常
	 */
	public static final int GRAPH_LABEL_CONUT = 312;

	/**
	 * テーブルデータ配列異常
	 */
	public static final int TABLE_ARRAY = 400;

	/**
	 * テーブルデータ配列インデックス異常
	 */
	public static final int TABLE_ARRAY_INDEX = 401;

	/**
	 * テーブルデータ変換エラー
	 */
	public static final int TABLE_NUNBERFORMAT = 402;


}
