package com.epson.epsonnet.report;

/**
 * タイトルを格納するクラス
 */
public class ReportTitleSource{

	/*
	 * タイトルの最大指定個数 = 4つ
	 * (4個まで指定可能)
	 */
	String[] titles = null;
	int[] tfonts = null;
	String[] grpColor = null;

	public ReportTitleSource()
	{
		// Four fixed slots. addTitle walks all four and skips the empty ones.
		titles = new String[4];
		// Sizes default to 0 until the matching setTitleN is called.
		tfonts = new int[4];
	}



	/**
	 * タイトルの設定
	 * @param title
	 * 1つ目のタイトル
	 * @param font
	 * タイトルのフォントサイズ
	 */
	public void setTitle1(String title, int font){
		titles[0] = title;
		tfonts[0] = font;
	}

	/**
	 * タイトルの設定
	 * @param title
	 * 2つ目のタイトル
	 * @param font
	 * タイトルのフォントサイズ
	 */
	public void setTitle2(String title, int font){
		titles[1] = title;
		tfonts[1] = font;
	}

	/**
	 * タイトルの設定
	 * @param title
	 * 3つ目のタイトル
	 * @param font
	 * タイトルのフォントサイズ
	 */
	public void setTitle3(String title, int font){
		titles[2] = title;
		tfonts[2] = font;
	}

	/**
	 * タイトルの設定
	 * @param title
	 * 4つ目のタイトル
	 * @param font
	 * タイトルのフォントサイズ
	 */
	public void setTitle4(String title, int font){
		titles[3] = title;
		tfonts[3] = font;
	}

	/**
	 * グラフごとに色をセットする
	 * @param color
	 * グラフごとの色のString配列
	 */
	public void setGraphColor(String[] color){
		grpColor = color;
	}

	public String getTitles(int num){
		return titles[num];
	}
	/**
	 * The int size is widened to float for the iText Font constructor.
	 */
	public float getTitleFont(int num){
		return tfonts[num];
	}
	public String[] getGraphColor(){
		return grpColor;
	}
}
