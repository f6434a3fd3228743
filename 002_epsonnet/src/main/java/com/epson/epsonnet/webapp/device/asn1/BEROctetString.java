package com.epson.epsonnet.webapp.device.asn1;

/**
 * <p>Description: BER Octet String </p>
 */
public class BEROctetString extends BERObject{

/**
 * コンストラクタ
 * 
 */
	public BEROctetString(){
		super(BERDef.OCTETSTRING);
		value = new byte[0];
	}

/**
 * コンストラクタ
 * 
 * @param encode		エンコードデータ
 */
	public BEROctetString(byte[] encode){
		this();
		super.formatFromBEREncode(encode);
	}

/**
 * byte[]型の内部データを返す。
 * 
 * @return 内部データ
 */
	public byte[] toByteArray(){
		return value;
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
		sb.append(" tag = [OCTETSTRING]\n");
		sb.append(" value = [" + new String(value) + "]\n");
		sb.append("-----------------------\n");

		return(sb.toString());

	}
	
}
