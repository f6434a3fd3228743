package com.epson.epsonnet.communication.core;

/**
 * Output-tray attributes, all held as strings exactly as received. Every setter is
 * package-private, so instances are filled only inside this package.
 */
public class Output {
    /**
	 * @return Returns the bursting.
	 */
	public String getBursting() {
		return bursting;
	}
	/**
	 * @param bursting The bursting to set.
	 */
	void setBursting(String bursting) {
		this.bursting = bursting;
	}
	/**
	 * @return Returns the collating.
	 */
	public String getCollating() {
		return collating;
	}
	/**
	 * @param collating The collating to set.
	 */
	void setCollating(String collating) {
		this.collating = collating;
	}
	/**
	 * @return Returns the decollating.
	 */
	public String getDecollating() {
		return decollating;
	}
	/**
	 * @param decollating The decollating to set.
	 */
	void setDecollating(String decollating) {
		this.decollating = decollating;
	}
	/**
	 * @return Returns the offsetStacking.
	 */
	public String getOffsetStacking() {
		return offsetStacking;
	}
	/**
	 * @param offsetStacking The offsetStacking to set.
	 */
	void setOffsetStacking(String offsetStacking) {
		this.offsetStacking = offsetStacking;
	}
	/**
	 * @return Returns the outputCapacity.
	 */
	public String getOutputCapacity() {
		return outputCapacity;
	}
	/**
	 * @param outputCapacity The outputCapacity to set.
	 */
	void setOutputCapacity(String outputCapacity) {
		this.outputCapacity = outputCapacity;
	}
	/**
	 * @return Returns the outputCapacityUnit.
	 */
	public String getOutputCapacityUnit() {
		return outputCapacityUnit;
	}
	/**
	 * @param outputCapacityUnit The outputCapacityUnit to set.
	 */
	void setOutputCapacityUnit(String outputCapacityUnit) {
		this.outputCapacityUnit = outputCapacityUnit;
	}
	/**
	 * @return Returns the outputName.
	 */
	public String getOutputName() {
		return outputName;
	}
	/**
	 * @param outputName The outputName to set.
	 */
	void setOutputName(String outputName) {
		this.outputName = outputName;
	}
	/**
	 * @return Returns the outputRemaining.
	 */
	public String getOutputRemaining() {
		return outputRemaining;
	}
	/**
	 * @param outputRemaining The outputRemaining to set.
	 */
	void setOutputRemaining(String outputRemaining) {
		this.outputRemaining = outputRemaining;
	}
	/**
	 * @return Returns the outputType.
	 */
	public String getOutputType() {
		return outputType;
	}
	/**
	 * @param outputType The outputType to set.
	 */
	void setOutputType(String outputType) {
		this.outputType = outputType;
	}
	/**
	 * @return Returns the pageDelivery.
	 */
	public String getPageDelivery() {
		return pageDelivery;
	}
	/**
	 * @param pageDelivery The pageDelivery to set.
	 */
	void setPageDelivery(String pageDelivery) {
		this.pageDelivery = pageDelivery;
	}
	/**
	 * @return Returns the stackingOrder.
	 */
	public String getStackingOrder() {
		return stackingOrder;
	}
	/**
	 * @param stackingOrder The stackingOrder to set.
	 */
	void setStackingOrder(String stackingOrder) {
		this.stackingOrder = stackingOrder;
	}



	/**
	 * index has a public getter, but it is set only within the package. Field order here differs
	 * from the print order in toString.
	 */
	String index;
	String outputName;
	String outputType;
	String outputCapacity;
	String outputCapacityUnit;
	String outputRemaining;
	String stackingOrder;
	String pageDelivery;
	String bursting;
	String decollating;
	String collating;
	String offsetStacking;


	/**
	 * Prints index first and stackingOrder last; the middle fields follow declaration order.
	 * Anything parsing this text depends on that order. Unset values show as "null".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("{"+"index : "+getIndex()+", ");
		sb.append("outputName : "+getOutputName()+", ");
		sb.append("outputType : "+getOutputType()+", ");
		sb.append("outputCapacity : "+getOutputCapacity()+", ");
		sb.append("outputCapacityUnit : "+getOutputCapacityUnit()+", ");
		sb.append("outputRemaining : "+getOutputRemaining()+", ");
		sb.append("pageDelivery : "+getPageDelivery()+", ");
		sb.append("bursting : "+getBursting()+", ");
		sb.append("decollating : "+getDecollating()+", ");
		sb.append("collating : "+getCollating()+", ");
		sb.append("offsetStacking : "+getOffsetStacking()+", ");
		sb.append("stackingOrder : "+getStackingOrder()+"}\n ");
		return sb.toString();
	}

	public String getIndex() {
		return index;
	}

	void setIndex(String index) {
		this.index = index;
	}


}
