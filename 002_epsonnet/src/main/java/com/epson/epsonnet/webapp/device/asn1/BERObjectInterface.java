package com.epson.epsonnet.webapp.device.asn1;

/**
 * <p>Description: Interface BER Object </p>
 */
public interface BERObjectInterface {

/**
 * BER のエンコーディングを取得する。
 * 
 * @return エンコーディング
 */
	public byte[] getBEREncoding();

/**
 * デバッグ文字列を返す
 * 
 * @return デバッグ文字列
 */
	public String printDebug();
	
}
