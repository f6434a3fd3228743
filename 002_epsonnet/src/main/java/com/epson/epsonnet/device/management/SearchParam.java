package com.epson.epsonnet.device.management;

import java.util.List;
import java.util.Set;

/**
 * The SearchParam class holds parameter values required for the search of the <br>
 * device. Based on the information contained in an object of this class, the <br>
 * devices are searched and the results are returned.
 *
 */
public class SearchParam{

	// True when only the local network is searched
	private boolean local;
	// True when the compare option of a search is used.
	private boolean compareOption;
	// ipv4 or ipv6
	private String internetProtocol;
	//ネットワークアドレス/0 の形式
	private List listNetworkAddress;
	//サブネットマスク
	private List listSubnetMask;
	//直接指定アドレス
	private Set directAddress;
	//Device function type
	private int functionType;
	
	/**
	 * The getters are package-private, so only management-package code reads the search settings.
	 */
	boolean isCompareOption(){return compareOption;}
	Set getDirectAddress(){ return directAddress; }
	List getNetworkAddress(){ return listNetworkAddress; }
	boolean isLocal(){ return local;}
	List getSubnetMask(){ return listSubnetMask; }
	int getFunctionType(){ return functionType; }
	String getInternetProtocol(){ return internetProtocol; }
	
	/**
	 * 検索条件を設定する。<br>
	 * @param blnLocal        ローカルのみ or LAN to LAN (true : ローカルのみ、false : LAN to LAN)
	 * @param blnCompare      compare option of the search
	 * @param strProtocal     ipv4 or ipv6
	 * @param listNetwork     IPアドレス/プレフィクス（検索範囲の指定）
	 * @param listSubnet      サブネットマスク（検索範囲を切るため使用）
	 * @param setDirectAddress  Set of the literal IP addresses
	 * @param nFunctionType   対象となるデバイスのタイプ
	 *  
	 */
	public SearchParam( boolean blnLocal, boolean blnCompare, String strProtocal
							, List listNetwork ,List listSubnet, Set setDirectAddress, int nFunctionType ){
		// Every argument is stored as given. Nulls are kept, and the lists and set are shared with
		// the caller rather than copied.
		local = blnLocal;
		compareOption = blnCompare;
		// The protocol string is not checked against ipv4 or ipv6 here.
		internetProtocol = strProtocal;
		listSubnetMask = listSubnet;
		directAddress = setDirectAddress;
		functionType = nFunctionType;
		listNetworkAddress = listNetwork;
		
	}
}
