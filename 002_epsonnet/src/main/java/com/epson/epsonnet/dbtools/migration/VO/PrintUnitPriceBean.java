package com.epson.epsonnet.dbtools.migration.VO;

/**
 * This class contains data which has been used for
 * migrating Unit Price - Print Unit Price data
 * 
 *
 */
public class PrintUnitPriceBean {
	
	/**
	 * Costs are boxed Doubles, and null means not set. Unboxing a null getter result into a double
	 * throws a NullPointerException.
	 */
	private String paperType;
	private String paperSize;
	private Double paperCost;
	/**
	 * Doubles are binary floating point, so a price such as 0.1 is not stored exactly. Round
	 * before display or comparison.
	 */
	private Double monoSimplexCost;
	private Double monoDuplexCost;
	private Double colorSimplexCost;
	private Double colorDuplexCost;
	/**
	 * These reverse-side flags are strings, and their values are not checked here.
	 */
	private String sameForMonoReverse;
	private String sameForColorReverse;
	
	/**
	 * @return Returns the colorDuplexCost.
	 */
	public Double getColorDuplexCost() {
		return colorDuplexCost;
	}
	/**
	 * @param colorDuplexCost The colorDuplexCost to set.
	 */
	public void setColorDuplexCost(Double colorDuplexCost) {
		this.colorDuplexCost = colorDuplexCost;
	}
	/**
	 * @return Returns the colorSimplexCost.
	 */
	public Double getColorSimplexCost() {
		return colorSimplexCost;
	}
	/**
	 * @param colorSimplexCost The colorSimplexCost to set.
	 */
	public void setColorSimplexCost(Double colorSimplexCost) {
		this.colorSimplexCost = colorSimplexCost;
	}
	/**
	 * @return Returns the monoDuplexCost.
	 */
	public Double getMonoDuplexCost() {
		return monoDuplexCost;
	}
	/**
	 * @param monoDuplexCost The monoDuplexCost to set.
	 */
	public void setMonoDuplexCost(Double monoDuplexCost) {
		this.monoDuplexCost = monoDuplexCost;
	}
	/**
	 * @return Returns the monoSimplexCost.
	 */
	public Double getMonoSimplexCost() {
		return monoSimplexCost;
	}
	/**
	 * @param monoSimplexCost The monoSimplexCost to set.
	 */
	public void setMonoSimplexCost(Double monoSimplexCost) {
		this.monoSimplexCost = monoSimplexCost;
	}
	/**
	 * @return Returns the paperCost.
	 */
	public Double getPaperCost() {
		return paperCost;
	}
	/**
	 * @param paperCost The paperCost to set.
	 */
	public void setPaperCost(Double paperCost) {
		this.paperCost = paperCost;
	}
	/**
	 * @return Returns the paperSize.
	 */
	public String getPaperSize() {
		return paperSize;
	}
	/**
	 * @param paperSize The paperSize to set.
	 */
	public void setPaperSize(String paperSize) {
		this.paperSize = paperSize;
	}
	/**
	 * @return Returns the paperType.
	 */
	public String getPaperType() {
		return paperType;
	}
	/**
	 * @param paperType The paperType to set.
	 */
	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}
	/**
	 * @return Returns the sameForColorReverse.
	 */
	public String getSameForColorReverse() {
		return sameForColorReverse;
	}
	/**
	 * @param sameForColorReverse The sameForColorReverse to set.
	 */
	public void setSameForColorReverse(String sameForColorReverse) {
		this.sameForColorReverse = sameForColorReverse;
	}
	/**
	 * @return Returns the sameForMonoReverse.
	 */
	public String getSameForMonoReverse() {
		return sameForMonoReverse;
	}
	/**
	 * @param sameForMonoReverse The sameForMonoReverse to set.
	 */
	public void setSameForMonoReverse(String sameForMonoReverse) {
		this.sameForMonoReverse = sameForMonoReverse;
	}
	
}
