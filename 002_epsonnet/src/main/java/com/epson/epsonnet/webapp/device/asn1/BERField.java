package com.epson.epsonnet.webapp.device.asn1;

/**
 * <p>Description: one BER encoded field taken apart: tag, content, and the length of the whole
 * field (tag, length octets and content) </p>
 */
public class BERField {
	/** タグ値 */
	private byte tag;
	/** フィールド全体の長さ */
	private int length;
	/** 値（内容オクテット） */
	private byte[] value;

	/**
	 * @return Returns the tag.
	 */
	public byte getTag() {
		return tag;
	}

	/**
	 * @param tag The tag to set.
	 */
	public void setTag(byte tag) {
		this.tag = tag;
	}

	/**
	 * @return Returns the length.
	 */
	public int getLength() {
		return length;
	}

	/**
	 * @param length The length to set.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * @return Returns the value.
	 */
	public byte[] getValue() {
		return value;
	}

	/**
	 * @param value The value to set.
	 */
	public void setValue(byte[] value) {
		this.value = value;
	}
}
