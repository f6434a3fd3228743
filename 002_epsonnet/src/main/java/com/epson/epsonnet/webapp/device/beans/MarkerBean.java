/*
 * Holds a printer marker's type, counts and count unit for display, converting the type and unit
 * into labels from the DeviceDetails resource bundle when they are set. The two counts are stored
 * raw, while unknown type or unit codes and a type whose label reads Unknown become null; null or
 * blank inputs are kept as given. The setters are package-private, so code in this package fills
 * the bean and readers use the public getters.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Bean class which contains marker related information for a printer devices.
 *
 */
public class MarkerBean {    

	String markerType;
	String markerLifeCount;
	String markerPowerOnCount;
	String markerCountUnit;
	
	/**
	 * Loaded per instance; a missing bundle makes construction fail with MissingResourceException.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
	
	public MarkerBean() {
	}
	
	/**
     * @return the markerCountUnit
     */
    public String getMarkerCountUnit() {
        return markerCountUnit;
    }
    
    /**
     * @param markerCountUnit the markerCountUnit to set
     */
    void setMarkerCountUnit(String markerCountUnit) {
    	
    	// setting params if count unit is null or blank 
  		if(markerCountUnit !=null && !markerCountUnit.trim().equals("")){
  									
  			try {				
  				// The unit code goes under PRT_CNT_, e.g. "2" reads PRT_CNT_2; an absent key gives
  				// null.
  				markerCountUnit = bundle.getString("PRT_CNT_"+markerCountUnit);
  				this.markerCountUnit = markerCountUnit;	
  				
  			}catch (MissingResourceException ex) {				
  				this.markerCountUnit = null;
  			}
  		}else{
  			this.markerCountUnit = markerCountUnit;		
  		}		
    }
    /**
     * @return the markerLifeCount
     */
    public String getMarkerLifeCount() {
        return markerLifeCount;
    }
    /**
     * @param markerLifeCount the markerLifeCount to set
     */
    void setMarkerLifeCount(String markerLifeCount) {
        this.markerLifeCount = markerLifeCount;
    }
    /**
     * @return the markerPowerOnCount
     */
    public String getMarkerPowerOnCount() {
        return markerPowerOnCount;
    }
    /**
     * @param markerPowerOnCount the markerPowerOnCount to set
     */
    void setMarkerPowerOnCount(String markerPowerOnCount) {
        this.markerPowerOnCount = markerPowerOnCount;
    }
    /**
     * @return the markerType
     */
    public String getMarkerType() {
        return markerType;
    }
    /**
     * @param markerType the markerType to set
     */
    void setMarkerType(String markerType) { 
    	
    	if(markerType!=null && !markerType.trim().equals("")){
    		
    		try {	
    			
  				markerType = bundle.getString("PRT_CON_"+markerType);
  				// A type whose label is Unknown, compared trimmed and ignoring case, becomes null
  				// just like an absent PRT_CON_ key, so callers cannot tell the two apart.
  				if(markerType.trim().equalsIgnoreCase("Unknown")){
  					this.markerType = null;
  				}else{
  					this.markerType = markerType;	  					
  				}
  				
  			}catch (MissingResourceException ex) {				
  				this.markerType = null;
  			}
  		}else{
  			this.markerType = markerType;
  		}  	  	
    }
    
    /**
     * Prints type, life count, power-on count and unit, all as stored after conversion.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
               
        sb.append(new StringBuilder("{markerType : ").append(this.getMarkerType()).append(", ").toString());
        sb.append(new StringBuilder("markerLifeCount : ").append(this.getMarkerLifeCount()).append(", ").toString());
        sb.append(new StringBuilder("markerPowerOnCount : ").append(this.getMarkerPowerOnCount()).append(",").toString());
        sb.append(new StringBuilder("markerCountUnit : ").append(this.getMarkerCountUnit()).append("}\n").toString());        
        
        return sb.toString();
    }
   

}
