package com.epson.epsonnet.webapp.device.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * <p>Description: BER Object </p>
 */
public class BERObject implements BERObjectInterface{
	
	private byte tag = BERDef.UNKNOWNOBJECT;
	protected byte[] value = null;

/**
 * コンストラクタ
 * 
 */
	public BERObject(){
		this.tag = BERDef.UNKNOWNOBJECT;
	}
	
/**
 * コンストラクタ
 * 
 * @param tag		設定タグ
 */
	public BERObject(byte tag){
		this();	
		this.tag = tag;
		this.value = value;
	}
	
/**
 * コンストラクタ
 * 
 * @param encode		エンコードデータ
 */
	public BERObject(byte[] encode){
		this();
		formatFromBEREncode(encode);
	}
	
/**
 * エンコードデータから内部データに変換する。
 * 
 * @param encode		エンコードデータ
 */
	protected void formatFromBEREncode(byte[] encode){
		this.value = new byte[encode.length];
		for (int i = 0; i < encode.length; i++){
			this.value[i] = encode[i];
		}
	}
	
/**
 * TAG値を返す。
 * 
 * @return TAG値
 */
	public byte getTag(){
		return( this.tag );
	}
	
/**
 * 内部データから BER エンコーディングを生成して返す
 * 
 * @return エンコードデータ
 */
	@Override
	public byte[] getBEREncoding(){
		byte[] encodingData = this.makeBEREncoding(value);
		return encodingData;
	}

/**
 * エンコードデータを生成して返す
 * value に実際のデータ、tag に該当するフラグを組み合わせて作成する。
 * 
 * @param data		実データ
 * @return エンコードデータ
 */
	protected byte[] makeBEREncoding( byte[] data ){

		byte[] len = BERUtility.makeBEREncodeLength(data.length);

		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();

		outBytes.write(this.tag);
		outBytes.write(len, 0, len.length );
		outBytes.write(data, 0, data.length );

		byte[] encodingData = outBytes.toByteArray();

		return encodingData;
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
		sb.append(" tag = [UNKNOWNOBJECT]\n");
		sb.append(" value = " + Arrays.toString(value) + "\n");
		sb.append("-----------------------\n");

		return sb.toString();
	}
	
}
