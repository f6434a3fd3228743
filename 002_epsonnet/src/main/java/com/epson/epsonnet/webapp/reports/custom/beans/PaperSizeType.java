package com.epson.epsonnet.webapp.reports.custom.beans;

/**
 * One paper size and paper type combination for which a cost is set, as read by the statement
 * getAllCostPaperSizeTypes. The codes are the keys of the PaperSizes and PaperTypes bundles.
 */
public class PaperSizeType {

	private int paperSize = 0;

	private int paperType = 0;

	public int getPaperSize() {
		return paperSize;
	}

	public void setPaperSize(int paperSize) {
		this.paperSize = paperSize;
	}

	public int getPaperType() {
		return paperType;
	}

	public void setPaperType(int paperType) {
		this.paperType = paperType;
	}
}
