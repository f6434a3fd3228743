/*
 * Static helpers for browser applet code: cutting and splitting strings, converting IP addresses
 * between dotted decimal and eight-digit hex, loading resource bundles, treating string arrays as
 * sets, and formatting numbers, times and byte-limited text. The methods share no state, so calls
 * can come in any order. Several build on one another: getDocumentDirectory and formatUrlPath go
 * through cutUntilLastIndexString, changeIpDecToHex splits with splitString2ByteOver, and
 * changeIpHexToDec converts each pair with changeHexToDec. splitString delegates to getLine, which
 * uses replaceString, and makeColor uses splitString; addStringList and removeStringList check
 * membership with findStringList.
 */
package com.epson.epsonnet.webapp.device.util;

import java.applet.Applet;
import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**********************************************************************************
 * DESCRIPTION	: Utilityクラス<br>
 *                ブラウザ上で一般的に使用する汎用的な処理。<br>
**********************************************************************************/
public final class Utility implements Serializable{

	/**
	 * originalString内で最後に現れたsearchStringの後ろまでの文字列を抽出する<br>
	 * @param originalString String
	 * @param searchString String
	 * @return String
	 */
	public static String cutUntilLastIndexString(String originalString, String searchString) {
		String returnValue = null;
		int findIndex = originalString.lastIndexOf(searchString);
		// Only a match after position 0 counts, so both no match and a match at the very start
		// return null; for example "x/a/b" with "/" gives "x/a/", but "/a" gives null.
		if(findIndex > 0){//サーチ文字列が見つかった場合
			// The end index adds the search string's length, so the separator itself stays at the
			// end of the result.
			returnValue = originalString.substring(0, findIndex +searchString.length());
		}
		return returnValue;
	}
	/**
	 * "/"の後ろを省いたPATHを返す<br>
	 * ex)http://host.example/webapp/recepinput/index.html→http://host.example/webapp/recepinput/<br>
	 * @param documentBaseStrig String
	 * @return String
	 */
	public static String formatUrlPath(String documentBaseStrig){
		String returnValue = cutUntilLastIndexString(documentBaseStrig, "/");
		return returnValue;
	}

	/**
	 * Document DirectoryのURLを返します.<br>
	 * getDocumentBase()より取得したURLよりURLの先頭から"/"の後ろを省いたPATHを返します.<br>
	 * ex)http://host.example/webapp/recepinput/index.html→http://host.example/webapp/recepinput/<br>
	 * @param apApplet form
	 * @return String
	 */
	public static String getDocumentDirectory(Applet apApplet){
		String documentDirectory = "";

		URL urlDocumentBase = apApplet.getDocumentBase();

		// The document base URL string is cut after its last "/", e.g. ".../recepinput/index.html"
		// becomes ".../recepinput/"; a null from formatUrlPath is returned as is.
		documentDirectory = formatUrlPath(urlDocumentBase.toString());

		return documentDirectory;
	}

	/**
	 * 計算
	 */
	public static double divideDouble(double numerator, double denominator){
		// A zero denominator yields 0 instead of an infinite or NaN result.
		if(denominator == 0 || denominator == 0.0d){
			return 0d;
		}else{
			BigDecimal bigDecimalNumerator = new BigDecimal(numerator);
			BigDecimal bigDecimalDenominator = new BigDecimal(denominator);
			// Scale 3 with ROUND_UP rounds away from zero at the third decimal, so divideDouble(1,
			// 3) gives 0.334 and divideDouble(-1, 3) gives -0.334.
			BigDecimal bigDecimalReturn = bigDecimalNumerator.divide(bigDecimalDenominator, 3 , BigDecimal.ROUND_UP);
			return bigDecimalReturn.doubleValue();
		}
	}
	/**
	 * 2バイト以上の文字列が入った文字列を分解する<br>
	 * @param String value 対象文字列<br>
	 * @param String delim 分解する２バイト以上の文字列<br>
	 * @return String[] value を delim で分解した文字列の配列<br>
	 */
	public static String[] splitString2ByteOver(String value,String delim){
		String rightString = "";
		String leftString = "";
		int index = -1;
		Vector values;

		if(value == null || delim == null){
			throw new NullPointerException();
		}
		rightString = value;
		values = new Vector();
		while(true){
			index = rightString.indexOf(delim);
			// The text after the last delimiter is always added, so n delimiters give n+1
			// elements; "a::b::" split on "::" gives "a", "b" and "".
			if(index <= -1){//分解対象無しの場合
				values.add(rightString);
				break;
			}
			leftString = rightString.substring(0, index);
			values.add(leftString);
			rightString = rightString.substring(index + delim.length());
		}
		String[] returnValue = new String[values.size()];
		values.copyInto(returnValue);
		return returnValue;
	}
	/**
	 * 文字列を指定文字列で分解する<br>
	 * @param String value 対象文字列<br>
	 * @param String delim 分解する文字列<br>
	 * @return String[] value を delim で分解した文字列の配列<br>
	 */
	public static String[] splitStringSimple(String value,String delim){
		String token = "";
		boolean skip = true;
		if(value == null || delim == null){
			throw new NullPointerException();
		}
		// With the third argument true, delimiters come back as tokens, which lets the loop see
		// empty fields between them.
		StringTokenizer st = new StringTokenizer(value, delim, true);
		Vector values = new Vector();

		while(st.hasMoreTokens()){
			token = st.nextToken();
			if(delim.equals(token)){
				// skip is true at the start and after each delimiter, so a delimiter with no token
				// before it adds an empty string; ",a,,b," on "," gives "", "a", "", "b", "".
				if(skip ){
					values.add("");
				}
				skip = true;
			}
			else{
				values.add(token);
				skip = false;
			}
		}
		// A trailing delimiter or empty input ends with skip still true, so "" gives one empty
		// element.
		if(skip){
			values.add("");
		}
		String[] returnValue = new String[values.size()];
		values.copyInto(returnValue);
		return returnValue;
	}
	/**
	 * 文字列を指定文字列で分解する<br>
	 * @param String value 対象文字列<br>
	 * @param String delim 分解する文字列<br>
	 * @return String[] value を delim で分解した文字列の配列<br>
	 */
	public static String[] splitString(String value,String delim){
		Vector values;

		if(value == null || delim == null){
			throw new NullPointerException();
		}
		values = getLine(value,delim);
		String[] returnValue = new String[values.size()];
		values.copyInto(returnValue);
		return returnValue;
	}
	/**
	 * Splits a line into fields. A field that starts with a double quote ends at the quote
	 * followed by the delimiter, and doubled quotes inside it become one quote. Empty input gives
	 * an empty vector.
	 */
	public static Vector getLine(String sl, String delimOne) {
		Vector vc = new Vector();// returns vector of Strings
		String delim = delimOne;
		int i = 0;
		while (i < sl.length()) {// this doesn't commit final null entry if
									// String is empty
			String first = sl.substring(i, i + 1);
			delim = delimOne;
			// For a quoted field the opening quote is skipped, and the field must end with the
			// quote plus the delimiter.
			if (first.equals("\"")) {
				delim = "\"" + delimOne;
				++i;
			}
			int pos = sl.indexOf(delim, i);
			if (pos < 0) {
				// With no delimiter left, pos makes the field run to the end: for a plain one-char
				// delimiter pos is the length, and for the two-char quoted form it is length-1,
				// which drops the closing quote. 'a,"b"' traces to "a", then "b".
				pos = sl.length() + 1 - delim.length();
			}
			String str = sl.substring(i, pos);
			if (str == null) {
				str = "";
			}
			// A length of 2 marks the quoted form only when delimOne is one character.
			if (delim.length() == 2) {
				str = replaceString(str,"\"\"","\"");
			}
			vc.add(str);
			i = pos + delim.length();
			// i reaching exactly the length means the line ended on a delimiter, so an empty last
			// field is added; "a," gives "a" and "".
			if (i == sl.length() && pos >= 0) {
				vc.add("");// adds a final null entry if last character is
							// delimiter
			}
		}
		return vc;
	}
	/**
	 * IPアドレスを10進数から16進数に変換
	 * STRING型を処理
	 * 10進数のIPを16進数に変換する
	 * @param String StringType 10進数のIP
	 * @return String IP 16進数表記
	 */
	public static String changeIpDecToHex(String ipDec){
		String[] list = splitString2ByteOver(ipDec, ".");
		String ipHex = "";
		for(int i = 0;i < 4;i++){
			int dec = Integer.parseInt(list[i]);
			String hexData = Integer.toHexString(dec);
			// Values below 16 are padded to two hex digits; values above 255 produce more than
			// two.
			if(hexData.length() <= 1){
				hexData = "0" + hexData;
			}
			ipHex = ipHex + hexData;
		}
		return ipHex;
	}
	/**
	 * 16進数のIPを10進数に変換する
	 * @param String StringType 16進数のIP
	 * @return String IP 10進数表記
	 */
	public static String changeIpHexToDec(String hexValue){
		// Input shorter than eight characters is returned unchanged; characters after the eighth
		// are ignored.
		if(hexValue.length() < 8){
			return hexValue;
		}
		String returnIP = "";
		returnIP = returnIP + changeHexToDec(hexValue.substring(0, 2));
		returnIP = returnIP + ".";
		returnIP = returnIP + changeHexToDec(hexValue.substring(2, 4));
		returnIP = returnIP + ".";
		returnIP = returnIP + changeHexToDec(hexValue.substring(4, 6));
		returnIP = returnIP + ".";
		returnIP = returnIP + changeHexToDec(hexValue.substring(6, 8));
		return returnIP;
	}
	/**
	 * 16進数の文字列を10進数に変換する
	 */
	public static int changeHexToDec(String hexValue){
		int len = hexValue.length();
		int num = 0;

		for(int i = len - 1; i >= 0;i--){
			// Each digit is parsed in base 16 and multiplied by 16 to the power of its place from
			// the right; "c0" gives 0*1 + 12*16 = 192. A non-hex character throws
			// NumberFormatException.
			num = num + (int)(Integer.parseInt(hexValue.substring(i , i + 1) , 16) * Math.pow(16, (len-1) - i));
		}
		return num;
	}

	/**
	 * 指定したResourceBundleを取得します。<br>
	 * @param file ファイル名（パッケージ名を含む）。
	 * @return 指定されたローカルとベース名に対するResourceBundle.
	 */
	public static ResourceBundle getResourceBundle(String file) {
		ResourceBundle resources = null;
		try {
			// Any failure, such as a missing bundle, returns null instead of throwing.
			resources = ResourceBundle.getBundle(file , Locale.getDefault());
		} catch (Exception e) {
			return null;
		}
		return resources;
	}
	/**
	 * user.dir配下のpropertiesファイルから指定したResourceBundleを取得します。
	 */
	public static ResourceBundle getResourceBundleFileInputStream(String fileName) {
		ResourceBundle resources = null;
		try {
			String userDir = System.getProperty("user.dir");
			String fileSeparator = System.getProperty("file.separator");
			Locale locale = Locale.getDefault();
			String country = "_" + locale.getCountry();
			String language = "_" + locale.getLanguage();
			String properties = ".properties";

			// Paths are tried from most to least specific under user.dir, e.g.
			// name_ja_JP.properties, then name_ja.properties, then name.properties.
			String pathFileList[] = {
				userDir + fileSeparator + fileName + language + country + properties
				, userDir + fileSeparator + fileName + language + properties
				, userDir + fileSeparator + fileName + properties
			};
			String pathFile = null;
			for(int i=0; i<pathFileList.length; i++){
				File file = new File(pathFileList[i]);
				if(file.exists()){
					pathFile = pathFileList[i];
					break;
				}
			}
			if(pathFile == null){
				return null;
			}
			// finally closes the stream even when parsing fails; any exception makes the method
			// return null.
			FileInputStream in = new FileInputStream(pathFile);
			try {
				resources = new PropertyResourceBundle(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
		return resources;
	}
	/**
	 * ResourceBundleオブジェクトをproperties型にして返す<br>
	 * @param resources ResourceBundle
	 * @return Properties
	 */
	public static Properties changeResourceBundleToPropeties(ResourceBundle resources) {
		String key;
		String value;

		Properties properties = new Properties();
		// getKeys also lists keys inherited from parent bundles, so those are copied too.
		Enumeration e = resources.getKeys();
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			value = resources.getString(key);
			properties.setProperty(key, value);
		}
		return properties;
	}
	/**
	 * 文字列置換
	 * 与えられたStringの中のoldStringをnewStringに置換を行います
	 * @param originalString 置換対象String
	 * @param oldString 置換する文字列
	 * @param newString 置換後文字列
	 * @return 置換後のString
	 */
	public static String replaceString(String originalString,String oldString,String newString) {
		String changeString = "";
		String leftString = "";
		String rightString = "";
		int index = -1;

		if(originalString == null){
			return null;
		}
		rightString = originalString;
		while(true){
			// Searching continues only in the text after each match, so inserted text is not
			// searched again; replacing "a" with "aa" in "aa" gives "aaaa".
			index = rightString.indexOf(oldString);
			if(index <= -1){//置換対象無しの場合
				changeString = leftString + rightString;
				break;
			}
			leftString = leftString + rightString.substring(0, index);
			leftString = leftString + newString;
			rightString = rightString.substring(index + oldString.length());
		}
		return changeString;
	}
	/**
	 * RGB(R値, G値, B値)の文字列からColorを生成し返却する
	 */

	public static Color makeColor(String colorRBG) {
		Color color = null;
		try {
			// Expects "R,G,B". Any parse error or a value outside 0 to 255, which Color rejects,
			// leaves the result null. The three values go to Color in the order they appear in the
			// string.
			String[] colorArray = splitString(colorRBG, ",");
			int red		= Integer.valueOf(colorArray[0]);
			int blue	= Integer.valueOf(colorArray[1]);
			int green	= Integer.valueOf(colorArray[2]);
			color = new Color(red, blue, green);
		} catch (Exception e) {
		}
		return color;
	}

	/**
	 * 時刻フォーマット(hh:mm:ss:msec)を返す
	 * @param lngTmp ミリ秒数
	 * @return 時刻フォーマット(hh:mm:ss:msec)
	 */
	public static String formatTime(long lngTmp) {
		String strDate = "";	// 時刻フォーマット

		// msec部取得
		String strMS = Long.toString(lngTmp % 1000);
		// Milliseconds are padded to three digits and the other fields to two. Hours do not wrap
		// at 24, so 3723004 gives "01:02:03:004".
		while (strMS.length() <= 2) {
			strMS = "0" + strMS;
		}

		// sec部取得
		lngTmp /= 1000;
		String strSS = Long.toString(lngTmp % 60);
		if (strSS.length() <= 1) {
			strSS = "0" + strSS;
		}

		// min部取得
		lngTmp /= 60;
		String strMM = Long.toString(lngTmp % 60);
		if (strMM.length() <= 1) {
			strMM = "0" + strMM;
		}

		// hour部取得
		lngTmp /= 60;
		String strHH = Long.toString(lngTmp);
		if (strHH.length() <= 1) {
			strHH = "0" + strHH;
		}

		// 時刻フォーマット作成
		strDate = strHH + ":" + strMM + ":" +strSS + ":" + strMS;
		return strDate;
	}

	/**
	 * デバッグ用ログ出力（何も出力しない）。
	 * @param msg ログ文字列
	 */
	public static void println(String msg) {
	}

	/**
	 * 文字列をIntegerに拡張し返します<br>
	 * 例外の場合初期値を返す。
	 * @param count
	 * @param defaultCount
	 * @return Integer 変換したIntegerを返す
	 */
	public static int toIntegerCount(String count, int defaultCount) {
		int value = defaultCount;
		if (count != null) {
			try {
				value = Integer.valueOf(count);
			} catch (Exception e) {
				// An unparsable value becomes 0, so the check below replaces it, along with any
				// zero or negative value, with defaultCount; "abc", "-5" and null all give
				// defaultCount.
				value = 0;
			}
		}
		if (value <= 0) {
			value = defaultCount;
		}
		return value;
	}
	/**
	 * 配列の中に指定された文字列がある場合はtrueを返す。
	 * @param key 存在確認する文字列
	 * @param list 文字列配列
	 * @return true:keyが存在する、false:keyが存在しない
	 */
	public static boolean findStringList(String key, String[] list) {
		if(list == null || list.length <= 0){
			return false;
		}
		for(int i = 0; i < list.length;i++){
			// key must not be null when the list is non-empty; null elements just fail to match.
			if(key.equals(list[i])){
				return true;
			}
		}
		return false;
	}

	/**
	 * 配列の中にに指定された文字列がないとき追加をしてコピーを返す
	 * @param key 存在確認する文字列
	 * @param list 文字列配列
	 * @return list 文字列配列
	 */
	public static String[] addStringList(String key, String[] list) {
		boolean findFlag = findStringList(key, list);
		// When the key is already present, the same array is returned; otherwise a new array is
		// returned with the key appended.
		if(findFlag){
			return list;
		}else{
			Vector listVector = new Vector();
			for(int i = 0;i < list.length;i++){
				listVector.add(list[i]);
			}
			listVector.add(key);
			list = new String[listVector.size()];
			listVector.copyInto(list);
		}
		return list;
	}

	/**
	 * 配列の中に指定された文字列があるとき削除をしてコピーを返す
	 * @param key 存在確認する文字列
	 * @param list 文字列配列
	 * @return 文字列配列
	 */
	public static String[] removeStringList(String key, String[] list) {
		if(list == null || list.length <= 0){
			return list;
		}
		boolean findFlag = findStringList(key, list);
		if(!findFlag){
			return list;
		}else{
			Vector listVector = new Vector();
			for(int i = 0;i < list.length;i++){
				// Every occurrence of the key is dropped, not just the first.
				if(!key.equals(list[i])){
					listVector.add(list[i]);
				}
			}
			list = new String[listVector.size()];
			listVector.copyInto(list);
		}
		return list;
	}

	/**
	 * 日時の取得
	 * @param なし
	 * @return lastdate String型の日時
	 */
	public static String getTimeString(){
		// The pattern gives date, time and milliseconds, e.g. "yyyyMMdd hh:mm:ss SSS".
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd hh:mm:ss SSS");
		Date currentDate = new Date();
		String lastdate = formatter.format(currentDate);
		return lastdate;
	}
	/**
	 * StringクラスをIntクラスに変換
	 * @param String stringValue
	 * @param int i
	 * @return int int型の変換後データ
	 */

	public static int getIntValue(String stringValue , int i){
		int intValue = 0;
		try{
		intValue = Integer.parseInt(stringValue);
		}catch(NumberFormatException e){
			intValue = i;
		}
		return intValue;
	}


	/**
	 * 指定バイト分の文字列切出し
	 * @param String 入力文字列
	 * @param int 指定バイト数
	 * @param String 省略記号 (null の場合 "" とする）
	 * @return String 省略後文字列
	 * @exception UnsupportedEncodingException getBytesエンコーディングが無効
	 */
	public static String roundContents(String plainContents, int byteSize, String elipsis) throws UnsupportedEncodingException {
		final String DEFAULT_ENCODING = "UTF-8";
		// Length is measured in UTF-8 bytes, and text within the limit is returned unchanged.
		if(plainContents != null && plainContents.getBytes(DEFAULT_ENCODING).length > byteSize) {
			if (elipsis == null) {
				elipsis = "";
			}

			StringBuffer cutContents = new StringBuffer();
			// The byte budget left after the ellipsis; if the ellipsis alone is longer than
			// byteSize, the result is "".
			int cutByte = byteSize - elipsis.getBytes(DEFAULT_ENCODING).length;

			if(cutByte < 0) {
				return "";
			}

			for (int i = 0; i < cutByte; i++) {
				String cut = plainContents.substring(i, i + 1);
				int currentSize = cutContents.toString().getBytes(DEFAULT_ENCODING).length + cut.getBytes(DEFAULT_ENCODING).length;
				// Characters are added until the next one would exceed the budget; with byteSize 7
				// and "...", the budget is 4, so "あいう" gives "あ...".
				if (cutByte < currentSize) {
					break;
				}
				cutContents.append(cut);
			}
			return cutContents.append(elipsis).toString();
		}
		return plainContents;
	}
}
