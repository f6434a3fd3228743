package com.epson.epsonnet.webapp.device.beans;

/**
* Map Device Bean class
* 
*/
public class MapDeviceBean {	

    private int mapID;
    private int deviceIDinMap;
    private int deviceXCoord;
    private int deviceYCoord;

    /**
     * Default Constructor
     */
    public MapDeviceBean(){
    	// A default of -1 keeps a coordinate that was never set apart from a real position at 0.
    	// The map and device ids start at 0.
    	deviceXCoord=-1;
    	deviceYCoord=-1;
    }


     /**
     * method to get value for device id in map
     * @return unique identifyer of the device
     */
    public int getDeviceIDinMap(){
       return deviceIDinMap;
    }

     /**
     * method to set value for device id in map
     * @param IDinMap unique identifyer of the device
     */
    public void setDeviceIDinMap(int IDinMap){
       this.deviceIDinMap=IDinMap;
    }
     /**
     * method to get Map ID for device
     * @return mapID
     */
    public int getMapID(){
   	 return mapID;
    }
     /**
     * method to set Map ID for device
     * @param mapID
     */
    public void setMapID(int mapID){
   	 this.mapID=mapID;
    }

    /**
    * method to get x coordinate for a device
    * @return x coordinate
    */
    public int getDeviceXCoord(){
      	return deviceXCoord;
    }
     /**
     * method to set x coordinate for a device
     * @param xCo x coordinate
     */
    public void setDeviceXCoord(int xCo){
      	deviceXCoord=xCo;
    }

     /**
     * method to get y coordinate for a device
     * @return y coordinate
     */
    public int getDeviceYCoord(){
      	return deviceYCoord;
    }
     /**
     * method to set y coordinate for a device
     * @param yCo y coordinate.
     */
    public void setDeviceYCoord(int yCo){
       	deviceYCoord=yCo;
    }	
	
}
