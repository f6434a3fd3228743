/*
 * Holds an ordered list of BER objects under the SEQUENCE tag. Decoding strips the outer tag and
 * length, then walks the contents one field at a time, and BERUtility builds a typed child for
 * each field. Encoding joins each child's full encoding and wraps the result with the SEQUENCE tag
 * and length. Children sit in a raw Vector and are cast to BERObjectInterface when read.
 */
package com.epson.epsonnet.webapp.device.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * <p>Description: BER Sequence </p>
 */
public class BERSequence extends BERObject{

	private Vector sequence = null;
	
/**
 * コンストラクタ
 * 
 */
	public BERSequence(){
		super(BERDef.SEQUENCE);
		this.sequence = new Vector();
	}
	
/**
 * コンストラクタ
 * 
 * @param sequence		Vectorデータ
 */
	public BERSequence(Vector sequence){
		this();
		if(sequence == null){
			return;
		}
		for(int i = 0; i < sequence.size(); i++){
			// Copies references one element at a time, so later changes to the caller's Vector
			// leave this sequence alone, while the child objects themselves stay shared.
			this.sequence.addElement(sequence.elementAt(i));
		}
	}
	
/**
 * コンストラクタ
 * 
 * @param enc		エンコードデータ
 */
	public BERSequence(byte[] enc){
		this();
		formatFromBEREncode(enc);
	}

/**
 * エンコードデータを内部データに変換する。
 * 
 * @param encSequence		エンコードデータ
 */
	@Override
	protected void formatFromBEREncode(byte[] encSequence){
		// encSequence must start at its own tag byte. Only the value of this outer field is
		// parsed, so any bytes after it are ignored.
		BERField berFieldSequesce = BERUtility.decomposeForBERField(0, encSequence);
		byte[] enc = berFieldSequesce.getValue();

		int totalLength = enc.length;

		int pos = 0;
		BERField berField = null;
		while( pos < totalLength){
			berField = BERUtility.decomposeForBERField(pos, enc);
			BERObjectInterface berObject = BERUtility.convertBEREncodeClass(berField);
			this.sequence.addElement(berObject);
			// getLength covers the whole child field, tag and length bytes included, so pos lands
			// on the next tag. For example, INTEGER 02 01 05 moves pos forward by 3.
			pos += berField.getLength();
		}
	}

/**
 * 内部データエンコードを返す。
 * 
 * @return 内部データエンコード
 */
	@Override
	public byte[] getBEREncoding(){
		byte[] data = this.getSequenceBEREncoding();
		byte[] encodingData = super.makeBEREncoding(data);
		return encodingData;
	}

/**
 * SEQUENCE 要素の BER エンコーディングデータを連結して返す。
 * 
 * @return BER エンコーディングデータ
 */
	private byte[] getSequenceBEREncoding(){

		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();

		int count = this.sequence.size();
		for(int i = 0; i < count; i++){
			BERObjectInterface berObjectInterface = (BERObjectInterface)this.sequence.elementAt(i);
			// Each child brings its own tag and length, and nested sequences encode themselves the
			// same way, recursively.
			byte[] bytesData = berObjectInterface.getBEREncoding();
			outBytes.write(bytesData, 0, bytesData.length);
		}

		return outBytes.toByteArray();
	}
	
/**
 * 登録数を返す。
 * 
 * @return 登録数
 */
	public int size(){
		return (this.sequence.size());
	}
	
	
/**
 * 登録データを追加する。
 * 
 * @param berObjectInterface	追加するオブジェクト
 */
	public void addBERObject(BERObjectInterface berObjectInterface){
		// Inserting at index size() appends, so encoding keeps the order in which objects were
		// added.
		this.sequence.insertElementAt(berObjectInterface, this.sequence.size());
	}

/**
 * 登録データを取得する。
 * 
 * @param index		Index値
 * @return データ
 */
	public BERObjectInterface getBERObject(int index){
		return (BERObjectInterface)this.sequence.elementAt(index);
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
		sb.append(" tag = [SEQUENCE]\n");
		sb.append(" size = [" + this.size() + "]\n");
		
		int numElements = this.sequence.size();
		for(int i = 0; i < numElements; i++){
			BERObjectInterface berObjectInterface = (BERObjectInterface)this.sequence.elementAt(i);
			sb.append(berObjectInterface.printDebug());
		}
		sb.append("-----------------------\n");

		return(sb.toString());

	}
}
