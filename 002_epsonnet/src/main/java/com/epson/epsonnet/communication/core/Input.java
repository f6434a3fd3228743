/*
 * Holds the properties of one input as strings: index, name, type, capacity and its unit,
 * remaining amount, and a paper size number. Getters are public and setters are package-private,
 * so only code in this package fills an instance; values are stored as given, with no parsing.
 */
package com.epson.epsonnet.communication.core;

public class Input {
	/**
	 * Fields are package-private, so code in this package can also read and write them directly,
	 * without the setters.
	 */
	String index;
	String inputName;
	String inputType;
	String inputCapacity;
	String inputCapacityUnit;
	String inputRemaining;
	String inputPaperSizeNum;
	public String getInputCapacity() {
		return inputCapacity;
	}
	void setInputCapacity(String inputCapacity) {
		this.inputCapacity = inputCapacity;
	}
	public String getInputCapacityUnit() {
		return inputCapacityUnit;
	}
	void setInputCapacityUnit(String inputCapacityUnit) {
		this.inputCapacityUnit = inputCapacityUnit;
	}
	public String getInputName() {
		return inputName;
	}
	void setInputName(String inputName) {
		this.inputName = inputName;
	}
	public String getInputPaperSizeNum() {
		return inputPaperSizeNum;
	}
	void setInputPaperSizeNum(String inputPaperSizeNum) {
		this.inputPaperSizeNum = inputPaperSizeNum;
	}
	public String getInputRemaining() {
		return inputRemaining;
	}
	void setInputRemaining(String inputRemaining) {
		this.inputRemaining = inputRemaining;
	}
	public String getInputType() {
		return inputType;
	}
	void setInputType(String inputType) {
		this.inputType = inputType;
	}
	public String getIndex() {
		return index;
	}
	void setIndex(String index) {
		this.index = index;
	}
	
	/**
	 * Unset fields print as "null"; the output is one braced line ending in a newline followed by
	 * a space.
	 */
	public String toString(){
		StringBuffer output = new StringBuffer();
		output.append("{Index : "+getIndex()+", ");
		output.append("InputName : "+getInputName()+", ");
		output.append("InputType : "+getInputType()+", ");
		output.append("InputCapacity : "+getInputCapacity()+", ");
		output.append("InputCapacityUnit : "+getInputCapacityUnit()+", ");
		output.append("InputRemaining : "+getInputRemaining()+", ");
		output.append("InputPaperSizeNum : "+getInputPaperSizeNum()+"}\n ");
		return output.toString();
	}

}
