/*
 * Holds one paper-size text value together with its index. toString renders it as a single
 * brace-wrapped pair.
 */
package com.epson.epsonnet.communication.core;

public class PaperSize {

	String allPaperSize;
	String index;

	public String getAllPaperSize() {
		return allPaperSize;
	}

	void setAllPaperSize(String allPaperSize) {
		this.allPaperSize = allPaperSize;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// For index "1" and allPaperSize "X" this gives "{index 1->X}", with no trailing newline.
		sb.append("{index "+getIndex()+"->"+getAllPaperSize()+"}");
		return sb.toString();
	}

	public String getIndex() {
		return index;
	}

	void setIndex(String index) {
		this.index = index;
	}

}
