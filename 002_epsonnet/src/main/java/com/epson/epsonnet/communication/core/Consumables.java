package com.epson.epsonnet.communication.core;

/**
 * This class provide all the information about the consumables of the
 * device. Consumables may be Paper, Printing Cartiridge attached to Device. 
 * 
 * 
 */
public class Consumables
{

	/** Number of Printer Elements */
	String index;
	
	/** ConsumableType defines the type of consumable or cartrage in the device */
	String consumableType;
	
	/** ConsumableDesc Gives the short description about the Consumable Type */
	String consumableDesc;
	
	/** ConsumableUseDesc Gives the DEtailed Description about the consumable Type */
	String consumableUseDesc;
	
	/** Consumable Type's quantity or size */
	String consumableCapacity;

	/** Consumable Type's Availability of this element */
	String consumableLevel;

	/** Consumable ColorType  */
	String consumableColor; 	
    
	
	
	
	
	/**
	 * @return Returns the consumableCapacity.
	 */
	public String getConsumableCapacity() {
		// All fields are Strings as received, with no parsing. A level of "50" is text, so compare
		// it with equals or parse it first.
		return consumableCapacity;
	}
	/**
	 * @param consumableCapacity The consumableCapacity to set.
	 */
	void setConsumableCapacity(String consumableCapacity) {
		this.consumableCapacity = consumableCapacity;
	}
	/**
	 * @return Returns the consumableColor.
	 */
	public String getConsumableColor() {
		return consumableColor;
	}
	/**
	 * @param consumableColor The consumableColor to set.
	 */
	void setConsumableColor(String consumableColor) {
		this.consumableColor = consumableColor;
	}
	/**
	 * @return Returns the consumableDesc.
	 */
	public String getConsumableDesc() {
		return consumableDesc;
	}
	/**
	 * @param consumableDesc The consumableDesc to set.
	 */
	void setConsumableDesc(String consumableDesc) {
		this.consumableDesc = consumableDesc;
	}
	/**
	 * @return Returns the consumableLevel.
	 */
	public String getConsumableLevel() {
		return consumableLevel;
	}
	/**
	 * @param consumableLevel The consumableLevel to set.
	 */
	void setConsumableLevel(String consumableLevel) {
		this.consumableLevel = consumableLevel;
	}
	/**
	 * @return Returns the consumableType.
	 */
	public String getConsumableType() {
		return consumableType;
	}
	/**
	 * @param consumableType The consumableType to set.
	 */
	void setConsumableType(String consumableType) {
		// Setters are package-private, so only this package fills in a Consumables entry.
		this.consumableType = consumableType;
	}
	/**
	 * @return Returns the consumableUseDesc.
	 */
	public String getConsumableUseDesc() {
		return consumableUseDesc;
	}
	/**
	 * @param consumableUseDesc The consumableUseDesc to set.
	 */
	void setConsumableUseDesc(String consumableUseDesc) {
		this.consumableUseDesc = consumableUseDesc;
	}
	
	/**
	 * @return Returns a readable summary of all consumable values.
	 */
	public String toString() {
		// Null fields print as "null". Each entry ends with a newline and then one space, so a
		// list of entries printed together starts every line after the first with a space.
		StringBuffer sb = new StringBuffer();
		sb.append("{Index : "+getIndex()+", ");
		sb.append("ConsumableType : "+getConsumableType()+", ");
		sb.append("ConsumableDesc : "+getConsumableDesc()+", ");
		sb.append("ConsumableUseDesc : "+getConsumableUseDesc()+", ");
		sb.append("ConsumableCapacity : "+getConsumableCapacity()+", ");
		sb.append("ConsumableLevel : "+getConsumableLevel()+", ");
		sb.append("ConsumableColor : "+getConsumableColor()+"}"+'\n'+" ");						
		return sb.toString();
	}
	/**
	 * @return Returns the index.
	 */
	public String getIndex() {
		// index is a String, so "10" sorts before "2". Parse it before ordering entries.
		return index;
	}
	/**
	 * @param idx The index to set.
	 */
	void setIndex(String idx) {
		this.index = idx;
	}
		
}
