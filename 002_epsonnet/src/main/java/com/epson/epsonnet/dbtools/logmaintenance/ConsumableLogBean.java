/*
 * Holds one row of the consumable log, either filled through its setters or parsed from one CSV
 * line by the String constructor. That constructor splits the line on double quotes first, so the
 * explanation may contain commas, and then splits the text before and after the quotes on commas.
 * ConsumableLogWriter writes rows in the same column order and wraps the explanation in quotes,
 * with the explanation's own quotes turned into tabs, which the constructor turns back. Any parse
 * failure surfaces as a LogMaintenanceException with code 9511.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;

import java.sql.Timestamp;

public class ConsumableLogBean {
  
	/*Declare all variables*/
   private int fK_DEVICE_ID;
   /**
    * Stays null when the CSV date column is empty, whereas the string fields start as empty
    * strings.
    */
   private Timestamp record_Date;
   private String supplier_index ="";
   private String classification ="";
   private String explanation ="";
   private String goods_loading ="";
   private String color ="";
   private String device_level ="";
   private String maximum_capacity ="";
   private String unit ="";
   private String residual_quantity ="";
   private String before_flag ="";
   
   /*Getter for all the variables*/
   
   public String getBefore_flag() {
		return before_flag;
	}
	public String getClassification() {
		return classification;
	}
	public String getColor() {
		return color;
	}
	public int getFK_DEVICE_ID() {
		return fK_DEVICE_ID;
	}
	public String getDevice_level() {
		return device_level;
	}
	public String getExplanation() {
		return explanation;
	}
	public String getGoods_loading() {
		return goods_loading;
	}
	public String getMaximum_capacity() {
		return maximum_capacity;
	}
	public Timestamp getRecord_Date() {
		return record_Date;
	}
	public String getResidual_quantity() {
		return residual_quantity;
	}
	public String getSupplier_index() {
		return supplier_index;
	}
	public String getUnit() {
		return unit;
	}
	
	
	/*Setter for all the variables*/
	public void setBefore_flag(String before_flag) {
		this.before_flag = before_flag;
	}
	public void setClassification(String classification) {
		this.classification = classification;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setFK_DEVICE_ID(int device_id) {
		fK_DEVICE_ID = device_id;
	}
	public void setDevice_level(String device_level) {
		this.device_level = device_level;
	}
	
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	public void setGoods_loading(String goods_loading) {
		this.goods_loading = goods_loading;
	}
	public void setMaximum_capacity(String maximum_capacity) {
		this.maximum_capacity = maximum_capacity;
	}
	public void setRecord_Date(Timestamp record_Date) {
		this.record_Date = record_Date;
	}
	public void setResidual_quantity(String residual_quantity) {
		this.residual_quantity = residual_quantity;
	}
	public void setSupplier_index(String supplier_index) {
		this.supplier_index = supplier_index;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
	/*Default constructor*/
	public ConsumableLogBean(){
	}
	
	/*Parametrised constructor*/
	public ConsumableLogBean(String line)throws LogMaintenanceException{
		try{
		/**
		 * We get one line from consumable CSV file log as a parameter
		 * eg.FK_DEVICE_ID,RECORD_DATE,SUPPLIER_INDEX,CLASSIFICATION,EXPLANATION,GOODS_LOADING,COLOR,DEVICE_LEVEL,MAXIMUM_CAPACITY,UNIT,RESIDUAL_QUANTITY,BEFORE_FLAG
		 * where EXPLANATION is enclosed in double quotes
		 */
	String quoteProperties [] =  line.split("\"", -1);
	if(quoteProperties[1] !=null){
		this.explanation = quoteProperties[1].replace('\t','"');
	}
	// The piece before the quote ends with a comma, so its last entry is empty. The piece after it
	// starts with one, so its entry 0 is empty and goods loading sits at index 1 (G in the
	// example).
	String preQuoteCommaProperties[] = quoteProperties[0].split(",", -1);
	String postQuoteCommaProperties[] = quoteProperties[2].split(",",-1);
	// A non-numeric device id throws NumberFormatException, which is reported as 9511.
	this.fK_DEVICE_ID = Integer.valueOf(preQuoteCommaProperties[0]);
	
	if(preQuoteCommaProperties[1] != null && preQuoteCommaProperties[1].length() !=0) {
		// Timestamp.valueOf needs JDBC escape format, which is the format the writer produces
		// through Timestamp.toString.
		this.record_Date = Timestamp.valueOf(preQuoteCommaProperties[1]);
	}
	this.supplier_index = preQuoteCommaProperties[2];
	this.classification = preQuoteCommaProperties[3];
	this.goods_loading = postQuoteCommaProperties[1];
		
	this.color = postQuoteCommaProperties[2];
	this.device_level = postQuoteCommaProperties[3];
	this.maximum_capacity = postQuoteCommaProperties[4];
	this.unit= postQuoteCommaProperties[5];
	this.residual_quantity = postQuoteCommaProperties[6];
	this.before_flag = postQuoteCommaProperties[7];
		}catch(Exception e){
			throw new LogMaintenanceException(
							new EpsonNetError(
									9511,
									null));
	}
	}
	}
