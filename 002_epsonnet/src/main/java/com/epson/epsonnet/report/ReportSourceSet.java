/*
 * Groups up to two ReportSources and a title for one report section. ReportCreater asks getSource
 * for type 1 (graph) and type 2 (table).
 */
package com.epson.epsonnet.report;

/**
 * ReportSourceをまとめて格納するクラス
 */
public class ReportSourceSet{

	// ReportSourceの集合体
	private ReportSource[] reportsource;
	private int count = 0;

	// TitleSource
	private ReportTitleSource titlesource;

	public ReportSourceSet()
	{
		// Fixed capacity of two; a third addSource throws an ArrayIndexOutOfBoundsException.
		reportsource = new ReportSource[2];
	}

	/**
	 * 集計結果を追加する
	 * @param source
	 */
	public void addSource(ReportSource source){
		reportsource[count] = source;
		count ++;
	}

	/**
	 * タイトルを追加する
	 * @param titles
	 */
	public void setTitleSource(ReportTitleSource titles){
		titlesource = titles;
	}

	/**
	 * 指定したタイプ、またはタイプ0(共通)の集計結果を返す<br>
	 * ReportCreaterで使用されている
	 * @param type
	 * @return 該当する集計結果、なければnull
	 */
	public ReportSource getSource(int type){
		// Returns the first match in insertion order. A type-0 source matches any request; for
		// example, with sources of type 0 and then type 2 added, getSource(2) returns the type-0
		// one. Returns null when nothing matches.
		for(int i=0; i<count; i++){
			if(reportsource[i].getType() == type || reportsource[i].getType() == 0){
				return reportsource[i];
			}
		}
		return null;
	}

	/**
	 * ReportCreaterで使用されている
	 * @return タイトル
	 */
	public ReportTitleSource getTitleSource(){
		return titlesource;
	}

}
