package com.epson.epsonnet.webapp.device.asn1;

import java.io.ByteArrayOutputStream;

/**
 * <p>Description: BER Base Defination </p>
 */
public final class BERUtility implements BERDef{


/**
 * エンコーディングデータを解析して応じたBERエンコードクラスを生成して返す。
 *
 * @param tag		タグ値
 * @param encode	エンコード値
 * @return BERオブジェクト
 */
	public static BERObjectInterface convertBEREncodeClass(byte tag, byte[] encode){
		BERObjectInterface berObjectInterface = null;
		switch(tag){
		case BERDef.INTEGER:
			berObjectInterface = new BERInteger(encode);
			break;

		case BERDef.OCTETSTRING:
			berObjectInterface = new BEROctetString(encode);
			break;

		case BERDef.SEQUENCE:
			berObjectInterface = new BERSequence(encode);
			break;

		default:
			berObjectInterface = new BERObject(encode);
			break;
		}
		return(berObjectInterface);
	}
	
	public static BERObjectInterface convertBEREncodeClass(BERField berField){
	
		byte tag = berField.getTag();
		byte[] encode = berField.getValue();
		if(tag == BERDef.SEQUENCE){
			ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
			outBytes.write(tag);
			byte[] lenBytes = makeBEREncodeLength(encode.length);
			outBytes.write(lenBytes, 0, lenBytes.length);
			outBytes.write(encode, 0, encode.length);
			encode = outBytes.toByteArray();
		}
		
		return convertBEREncodeClass(tag, encode);
	}

/**
 * 長さエンコードを作成する。
 * <br>BER Length Encode Format<br>
 * 0 to 127 bytes		1byte(0から7F)<br>
 * 128 to 255 bytes		2byte(81h XX h: XX)<br>
 * 256 to 65535 bytes	3byte(82h XXXX h: XX XX)<br>
 * 65536 to 16777215 bytes	4byte(83h XXXXXX h: XXXX XX)<br>
 * 
 * @return エンコーディングデータ
 */
	public static byte[] makeBEREncodeLength(int length){

		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();

		if(length < 128){	// In cases of 0 - 127 bytes
			byte[] lenBytes = new byte[1];
			lenBytes[0] = (byte)length;
			outBytes.write(lenBytes, 0, lenBytes.length);
		}else{
			int denominator = 256;
			int numBytes = getDevideCount(length, denominator);
			byte num = (byte)numBytes;
			num = (byte)(num + 128);
			outBytes.write(num);
			byte[] lenBytes = getLenBytes(numBytes, length, denominator);
			outBytes.write(lenBytes, 0, lenBytes.length);
		}

		return outBytes.toByteArray();
	}
	
	private static byte[] getLenBytes(int byteCount, int incomeLength, int denominator){
		
		int length = incomeLength;
		
		byte[] lenBytes = new byte[byteCount];
		for(int i = byteCount - 1; i >= 0; i--){
			lenBytes[i] = (byte)(length % denominator);
			int value = (int)Math.floor(length / denominator);
			length = value;
		}

		return lenBytes;
	}

	private static int getDevideCount(int numerator, int denominator){
		int count = 0;

		int numeratorValue = numerator;
		while(numeratorValue > 0){
			count++;
			int value = (int)Math.floor(numeratorValue / denominator);
			numeratorValue = value;
		}
		return count;
	}

	
/**
 * -128 〜 127 で表現された値を 0 〜 255 の数字に変換して返す。
 * 
 * @param value		-128 〜 127 の数字
 * @return 0 〜 255 の数字
 */
	private static int formatUnsigned(byte value){
		
		int unsignedValue = (int)value;
		if(unsignedValue < 0){
			unsignedValue += 256;
		}
		
		return(unsignedValue);
	}
	
/**
 * エンコードデータ配列から、特定の位置データを取得して、BERField に変換する。
 * 
 * @param pos		Start position
 * @param enc		Encoding data
 * @return BERField
 */
	public static BERField decomposeForBERField(int pos, byte[] enc){
		
		int currentPos = pos;
		
		BERField berField = new BERField();
		
		//		tag
		berField.setTag(enc[currentPos]);
		currentPos++;
		
		//		length
		int unsignedValue = formatUnsigned(enc[currentPos]);

		int dataLength = 0;
		if((unsignedValue / 128) >= 1){
			int numBytes = unsignedValue % 128;
			for(int i = 0; i < numBytes; i++){
				currentPos++;
				unsignedValue = formatUnsigned(enc[currentPos]);
				dataLength = dataLength * 256 + unsignedValue;
			}
		}else{
			dataLength = unsignedValue;
		}
		currentPos++;

		int totalLength = currentPos - pos + dataLength;
		
		berField.setLength(totalLength);

		//		value
		berField.setValue(makeByteData(enc, currentPos, dataLength));
		
		return(berField);
		
	}
	
	/**
	 * エンコードデータ配列の一部分を切りだして、byte[] として返す。
	 * 
	 * @param encode	Encoding data
	 * @param pos		Start position
	 * @param length	Data length
	 * @return byte[]
	 */
		private static byte[] makeByteData(byte[] encode, int pos, int length){
			
			ByteArrayOutputStream outBytes = new ByteArrayOutputStream();

			outBytes.write(encode, pos, length);
				
			return(outBytes.toByteArray());
			
		}
}
