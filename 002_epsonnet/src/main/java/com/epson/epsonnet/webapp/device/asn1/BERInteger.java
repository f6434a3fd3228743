/*
 * Stores a BER INTEGER as a BigInteger. The byte constructor reads the content bytes as
 * two's-complement. getBEREncoding writes the shortest two's-complement bytes back, behind the tag
 * and length that BERObject.makeBEREncoding adds.
 */
package com.epson.epsonnet.webapp.device.asn1;

import java.math.BigInteger;

public class BERInteger extends BERObject{

	private BigInteger value = null;

/**
 * コンストラクタ
 *
 * @param value	set値。
 */
	public BERInteger(long value){
		super(BERDef.INTEGER);
		this.value = new BigInteger(new Long(value).toString());
		
	}

/**
 * 
 * コンストラクタ（デフォルトコンストラクタ）
 * 
 */
	public BERInteger(){
		this(0L);
	}

/**
 * コンストラクタ
 * 
 * @param enc		エンコードデータ
 */
	public BERInteger(byte[] enc){
		this();
		formatFromBEREncode(enc);
	}
	
	
/**
 * エンコードデータからクラスを内部データに変換する。
 * 
 * @param encode		エンコードデータ
 */
	@Override
	protected void formatFromBEREncode(byte[] encode){
		try{
			// The input is content bytes only, read big-endian two's-complement: {0x01, 0x00}
			// gives 256 and {0xFF} gives -1. An empty array throws NumberFormatException, so the
			// value becomes 0.
			this.value = new BigInteger(encode);
		}catch (NumberFormatException e){
			this.value = new BigInteger("0");
		}
	}

	
/**
 * バイトエンコーディングを返す
 * 
 * @return エンコードデータ
 */
	@Override
	public byte[] getBEREncoding(){
		byte[] data = value.toByteArray();
		byte[] encodingData = super.makeBEREncoding(data);
		return encodingData;
	}
	
/**
 * long値でデータを返す。
 * 
 * @return long値
 */
	public long longValue(){
		// Values outside the long range keep only their low 64 bits.
		return value.longValue();
	}

/**
 * int値でデータを返す。
 * 
 * @return int値
 */
	public int intValue(){
		return value.intValue();
	}

/**
 * デバッグ文字列を返す
 * 
 * @return デバッグ文字列
 */
	@Override
	public String printDebug(){
		StringBuffer sb = new StringBuffer();

		sb.append("-----------------------\n");
		sb.append(" tag = [INTEGER]\n");
		sb.append(" value = [" + value.longValue() + "]\n");
		sb.append("-----------------------\n");

		return(sb.toString());

	}
	
}
