/*
 * Holds the text used in the report: PDF metadata, header, the footer text around the page number,
 * graph and table titles, graph labels, and the messages shown when graph or table data has no
 * rows. Setters store the given reference and getters return it unchanged. ReportCreater reads the
 * metadata, header, footer and no-data messages, and passes the whole object to the chart and
 * table creators. Strings default to empty text, the footer slots and labels default to null, and
 * the no-data messages default to English text.
 */
package com.epson.epsonnet.report;

/**
 * レポートのリソースを設定するクラス
 */
public class ReportResource{


	String title = "", author = "", subject = "";
	String header = "";
	/**
	 * Slot 0 is shown before the page number and slot 1 after it; both are null until set.
	 */
	String[] footer = new String[2];
	String grpTitle = "", grpRange = "", grpDomain = "";
	/**
	 * Null until setGraphLabel is called, so getGraphLabel throws a NullPointerException before
	 * then and needs an index within the array.
	 */
	String[] grpLabel = null;
	String tblTitle = "";

	/**
	 * ReportCreater prints these in place of a chart or table whose source has no rows.
	 */
	String nodataGrp = "Graph data is not found.";
	String nodataTbl = "Table data is not found.";


	/**
	 * コンストラクタ
	 *
	 */
	public ReportResource(){

	}

	/**
	 * レポートのタイトルの設定
	 * @param ttl
	 */
	public void setPDFDocTitle(String ttl){
		title = ttl;
	}

	/**
	 * レポートの作成者の設定
	 * @param ath
	 */
	public void setPDFDocAuthor(String ath){
		author = ath;
	}

	/**
	 * レポートのサブジェクトの設定
	 * @param sbj
	 */
	public void setPDFDocSubject(String sbj){
		subject = sbj;
	}

	/**
	 * ヘッダの文字列の設定
	 * @param hd
	 */
	public void setHeader(String hd){
		header = hd;
	}

	/**
	 * ページ番号の前に表示するフッタの文字列を設定する
	 * @param value
	 * フッタの文字列
	 */
	public void setBeforeFooter(String value){
		footer[0] = value;
	}

	/**
	 * ページ番号の後に表示するフッタの文字列を設定する
	 * @param value
	 * フッタの文字列
	 */
	public void setAfterFooter(String value){
		footer[1] = value;
	}

	/**
	 * @param gt
	 */
	public void setGraphTitle(String gt){
		grpTitle = gt;
	}

	/**
	 * @param gr
	 */
	public void setGraphRange(String gr){
		grpRange = gr;
	}

	/**
	 * @param gd
	 */
	public  void setGraphDomain(String gd){
		grpDomain = gd;
	}

	/**
	 * @param labels
	 */
	public void setGraphLabel(String[] labels){
		// The caller's array itself is stored, so later changes to it show through getGraphLabel.
		grpLabel = labels;
	}

	/**
	 * @param tt
	 */
	public void setTableTitle(String tt){
		tblTitle = tt;
	}

	/**
	 * 自由に設定可能
	 * @param msg
	 */
	public void setGraphDataMsg(String msg){
		nodataGrp = msg;
	}

	/**
	 * 自由に設定可能
	 * @param msg
	 */
	public void setTableDataMsg(String msg){
		nodataTbl = msg;
	}

	public String getPDFDocTitle(){
		return title;
	}
	public String getPDFDocAuthor(){
		return author;
	}
	public String getPDFDocSubject(){
		return subject;
	}
	public String getHeader(){
		return header;
	}

	public String getBeforeFooter()
	{
		return footer[0];
	}

	public String getAfterFooter()
	{
		return footer[1];
	}

	public String getGraphTitle(){
		return grpTitle;
	}
	public String getGraphRange(){
		return grpRange;
	}
	public String getGraphDomain(){
		return grpDomain;
	}
	/**
	 * num must be a valid index into the array given to setGraphLabel.
	 */
	public String getGraphLabel(int num){
		return grpLabel[num];
	}
	public String getTableTitle(){
		return tblTitle;
	}
	public String getNoGraphDataMsg(){
		return nodataGrp;
	}
	public String getNoTableDataMsg(){
		return nodataTbl;
	}
}
