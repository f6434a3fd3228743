package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.HashMap;

import org.apache.log4j.Logger;

/*###################################################################
 * Consumable log object to monitor
 */
public class ConsumableLogs implements ILog{
	
	// Key Item
	private String index="";
	
	// Consumable type
	private String consumableType="";
	
	// Consumable description
	private String consumableDesc="";
	
	// Consumable use description
	private String consumableUseDesc="";
	
	// Current level of the consumable
	private int consumableLevel=0;
	
	// Maximum capacity
	private String consumableCapacity="";
	
	// prtMarkerSuppliesSupplyUnit
	private String prtMarkerSuppliesSupplyUnit="";

	// Residual quantity in percent
	private String residualQuantity="";

	// Color category
	private String consumableColor="";
	
    // Device ID
    private int deviceID;    	
    // Log status
    private char logStatus;
	
    /***********************************Non DB item*******************************************/
	private Logger logger = null;	
	/***********************************Constructor*******************************************/
	/**
	 * consumable log constructor.<br>
	 * This constructor prepare the Logger
	 * 
	 */
	ConsumableLogs(){
		// log4j setup
		logger = EpsonNetLogger.getLogger(this.getClass().getName());	
	}
   	/***********************************getter*************************************************/
	/**
	 * Returns the consumable type.
	 */
	public String getClassification(){	
		return consumableType;	
	}
	
	/**
	 * Returns the color.
	 */
	public String getColor(){		
		return consumableColor;
	}
	
	/**
	 * Returns the consumable use description.
	 */
	public String getConsumableGoodsLoading(){		
		return consumableUseDesc;
	
	}
	
	/**
	 * Returns the device ID.
	 */
	public int getDeviceID(){		
		return deviceID;	
	}

	/**
	 * Returns the consumable description.
	 */
	public String getExplanation(){		
		return consumableDesc;
			
	}
	
	/**
	 * Returns the index.
	 */
	public String getIndex(){		
		return index;		
	}

	/**
	 * Returns the level.
	 */
	public int getLevel(){		
			return consumableLevel;			
	}
	
	/**
	 * Returns the maximum capacity.
	 */
	public String getMaximumCapacity(){		
		return consumableCapacity;		
	}	
	
	/**
	 * Returns the level as a percentage of the maximum capacity.
	 */
	public String getResidualQuantity(){
		// The level is cast to float before the division, so the fraction is not cut to 0 by
		// integer division. Level 50 with capacity "200" gives 0.25 * 100, returned as "25.0".
		float wk = 0;
		logger.debug("level= "+consumableLevel+"---- capcti=== "+consumableCapacity);
		int capacity = consumableCapacity.length() == 0 ? 0 : Integer.parseInt(consumableCapacity);
		if (capacity == 0) {
			// Without a usable capacity no percentage can be given, so the result is empty.
			residualQuantity = "";
			return residualQuantity;
		}
		wk = (float)consumableLevel/capacity*100.0F;
		// The field holds only the last result. Every call recomputes it from the current level
		// and capacity.
		residualQuantity= new StringBuilder(String.valueOf(wk)).toString();			
		logger.debug("---- getResidualQuantity=== "+residualQuantity);
		return residualQuantity;		
	}
	
	/**
	 * Returns the unit.
	 */
	public String getUnit(){		
		return prtMarkerSuppliesSupplyUnit;		
	}	
	
	/**
	 * The log status accessors are package-private and are not included in the saved map.
	 */
	char getLogStatus() {
		return logStatus;
	}
   	/***********************************Setter*************************************************/
	void setLogStatus(char p_logStatus) {
		this.logStatus = p_logStatus;
	}
	/**
	 * Sets the consumable type.
	 */
	void setClassification(String p_classification){
		// A null is ignored and the previous value, initially "", is kept. The other String
		// setters follow the same rule.
		if (p_classification!= null)
		{
			consumableType = p_classification;
		}
	}

	/**
	 * Sets the color.
	 */	
	void setColor(String p_color){
		if (p_color!= null)
		{
			consumableColor = p_color; 
		}		
	}

	/**
	 * Sets the consumable use description.
	 */	
	void setConsumableGoodsLoading(String p_goodsLoading){
		
		if (p_goodsLoading!= null)
		{
			consumableUseDesc = p_goodsLoading;
		}
	}

	/**
	 * Sets the device ID.
	 */	
	void setDeviceID(int p_deviceID){
		deviceID = p_deviceID;
	}

	/**
	 * Sets the consumable description.
	 */			
	void setExplanation(String p_explanation){
		if (p_explanation!= null)
		{
			 consumableDesc = p_explanation;
		}
	}
	
	/**
	 * Sets the index.
	 */	
	void setIndex(String p_index){
		if (p_index!= null)
		{
			index = p_index;		
		}
	}

	/**
	 * Sets the level.
	 */	
	void setLevel(int p_level){
		consumableLevel = p_level;			
	}
	
	/**
	 * Sets the maximum capacity.
	 */
	void setMaximumCapacity(String p_maximumCapacity){
		if (p_maximumCapacity!= null)
		{
			consumableCapacity = p_maximumCapacity;	
		}
	}	
	
	/**
	 * Sets the unit.
	 */
	void setUnit(String p_unit){
		if (p_unit!= null)
		{
			prtMarkerSuppliesSupplyUnit = p_unit;	
		}
	}	
			

	/***********************************ILog Implements*************************************************/
	/**
	 * Consumable logs are not updated; this method does nothing.
     * 
     * @return boolean 	always true
     * @throws DMCException
     */
	@Override
	public boolean updateLogs() throws DMCException{
		// Nothing is written, and success is reported on every call.
		return true;
	}
	

	   /**
	    * The collection log of consumables is saved now.
	    * 
	    * @return boolean 	true:success
	    * @throws DMCException
	    */
	@Override
	public boolean saveLogs() throws DMCException{
		
		// The keys are the column names handed to insertLogs. The int and boolean values are boxed
		// because the map holds objects.
		HashMap map = new HashMap();
		map.put("FK_DEVICE_ID", new Integer(this.getDeviceID()));
		map.put("DEVICE_INDEX", this.getIndex());
		map.put("CLASSIFICATION", this.getClassification());
		map.put("EXPLANATION", this.getExplanation());
		map.put("GOODS_LOADING", this.getConsumableGoodsLoading());
		map.put("COLOR", this.getColor());
		map.put("DEVICE_LEVEL", new Integer(this.getLevel()));
		map.put("MAXIMUM_CAPACITY", this.getMaximumCapacity());
		map.put("UNIT", this.getUnit());
		// The residual quantity is recomputed at save time from the level and capacity.
		map.put("RESIDUAL_QUANTITY", this.getResidualQuantity());
		// Every record saved by this method carries BEFORE_FLAG set to true.
		map.put("BEFORE_FLAG", new Boolean(true));
		
		MonitorManagerDBWrapper wrapper = new MonitorManagerDBWrapper();
		// 'C' is the same type code that ConsumableMonitorFunctionData.getMonitorType returns.
		// True is returned whenever insertLogs completes without throwing.
		wrapper.insertLogs('C', map);
		return true;
	}
	
	/*******************************************************************************************
	* ILog implements method
	*********************************************************************************************/
	/**
	 * ILog implements method<br>
	 * Because Consumables information is not deleted,<br>
	 * this method does nothing.<br>
	 * @return always true
	 * @throws DMCException
	 */	
	@Override
	public boolean deleteLogs() throws DMCException{

		return true;
	}
}

/*###################################################################
 * Consumables log Object End
 ###################################################################*/
