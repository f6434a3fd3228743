package com.epson.epsonnet.report;

import java.util.Vector;

/**
 * 集計データを格納するクラス
 */
public class ReportSource{

	/**
	 * Maximum number of values in one record built with add().
	 */
	int colSize = 0;
	Vector records = null;

	// このクラスで値セット
	int valCount = 0;
	String[] record = null;
	int type = 0;




	public ReportSource(int colSize){
		this.colSize = colSize;
		records = new Vector();
	}

	/**
	 * 帳票データの値をセットするメソッド
	 * @param value
	 * DBなどから取得する帳票用のデータ
	 */
	public void add(String value) throws ReportException{
		// The first add() starts a record without needing nextRecord() first.
		if(record == null){
			// 最初の１行目の処理
			newRecord();
		}
		// With colSize 3, the fourth add() in one record throws "Column Count Over".
		if(valCount < colSize){
			record[valCount] = value;
			valCount ++;
		}else{
			throw new ReportException("Column Count Over");
		}
	}

	/**
	 * 帳票データのレコードを区切る
	 */
	public void nextRecord(){
		// Stores the record filled with add() and starts a fresh one. After addRecord there is no
		// such record, so nothing more is stored.
		if(record != null && valCount > 0){
			records.add(record);
		}
		newRecord();
	}

	/**
	 * すでに形成されたレコードをレコードのVectorに格納する
	 * @param record
	 */
	public void addRecord(String[] record){
		// Clears the record being built. The given array is stored as is, and its length is not
		// checked against colSize.
		this.record = null;
		records.add(record);
	}

	/**
	 * レポートデータのタイプをセットする
	 */
	public void setType(int type){
		this.type = type;
	}

	public String[] getRecord(int num){
		return (String[])records.get(num);
	}

	public String[] getRecord(){


		return record;
	}

	/**
	 * 指定した行・列の値を返す
	 * @param row
	 * @param col
	 * @return 値
	 */
	public String getValue(int row, int col){

		String[] recCol = (String[])records.get(row);
		return recCol[col];
	}

	/**
	 * ReportCreaterで使用されている
	 * @return 行数
	 */
	public int rowSize(){
		// Counts the records stored through addRecord and nextRecord.
		return records.size();
	}

	public int colSize(){
		return colSize;
	}

	private void newRecord(){
		valCount = 0;
		record = new String[colSize];
	}

	public int getType(){
		return type;
	}

}
