package com.epson.epsonnet.webapp.device.beans;

import java.util.StringTokenizer;

public class ArrangementBean
{
	private int mapId;
	private int deviceId;
	private int xcoord = -1;
	private int ycoord = -1;
	
	
	/**
	 * New Instance of Arrangment Bean.
	 *
	 */
	public ArrangementBean(){
		
		super();
		
	}
	
	/**
	 * New Instance of Arrangment Bean.
	 * @param arrangeMentData this will be the input for the bean.
	 */
	public ArrangementBean(String arrangeMentData){
		
		super();		
		StringTokenizer st = new StringTokenizer(arrangeMentData,",");
		
		st.countTokens();

		// The leading map id is parsed but not stored.
		Integer.parseInt(st.nextToken());			
		this.deviceId = Integer.parseInt(st.nextToken());
		this.xcoord = Integer.parseInt(st.nextToken());
		this.ycoord = Integer.parseInt(st.nextToken());
				
		
	}	
	
	@Override
	public String toString(){
			
		return("{Map ID=>"+this.mapId+",Device ID=>"+this.deviceId+", x=>"+this.xcoord+", y=>"+this.ycoord+"}");
	}
	/**
	 * This function is used to get the X Coordinate value in the Map view.
	 * @return Returns the X Coordinate Value.
	 */
	public int getXcoord(){
		return this.xcoord;
	}
	/**
	 * Used to set the X Coordinate value.
	 * @param xcoord The X Coord value
	 */
	public void setXcoord(int xcoord){
		this.xcoord = xcoord;
	}
	/**
	 * Used to get the Y Coordinate value.
	 * @return Returns the Y Coordinate value.
	 */
	public int getYcoord(){
		return this.ycoord;
	}
	/**
	 * used to set the Y Coordinate value.
	 * @param ycoord The Y Coordinate value.
	 */
	public void setYcoord(int ycoord){
		this.ycoord = ycoord;
	}
	/**
	 * used to get the Mapid
	 * @return Returns the mapId
	 */
	public int getMapId(){
		return this.mapId;
	}
	/**
	 * Used to set the map id value to this bean.
	 * @param mapId The mapId 
	 */
	public void setMapId(int mapId){
		this.mapId = mapId;
	}
	/**
	 * This fuction is used to get the device id.
	 * @return Returns the device id.
	 */
	public int getDeviceId(){
		return this.deviceId;
	}
	/**
	 * Used to set the device id
	 * @param deviceId The deviceId
	 */
	public void setDeviceId(int deviceId){
		this.deviceId = deviceId;
	}
}
