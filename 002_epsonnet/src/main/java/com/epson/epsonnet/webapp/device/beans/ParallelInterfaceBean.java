/*
 * Holds a parallel port's speed, mode and buffer size as display labels, translating raw codes
 * passed to the package-private setters through the DeviceDetails resource bundle. Null or blank
 * input is stored unchanged, other codes are looked up under a per-attribute key prefix, and a
 * code with no bundle entry is stored as null. toString reports the three labels together with the
 * index.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Bean class for Parallel Interface.
 */
public class ParallelInterfaceBean {
    /** Index of array */                                                                         
	String index;                                                                                 
	/** Parallel Speed */                                                     
    String parallelSpeed;                                                                         
    /** Parallel interface bid */                                        
    String parallelIfBid;                                                                         
    /** Parallel buffer size */                                       
    String parallelBufferSize;    
    /** Bundle instance of language resources*/
    private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    
	  /**
    * @return the parallelBufferSize
    */	
    public String getParallelBufferSize() {
        return parallelBufferSize;
    }
	/**
	* @param parallelBufferSize the parallelBufferSize to set
	*/
    void setParallelBufferSize(String parallelBufferSize) {

        // Null and blank input skip the lookup, so a blank string such as " " is kept with its
        // spaces.
        if(parallelBufferSize !=null) {
        	
        		if(!parallelBufferSize.trim().equals("")){
        				try {
        					// The code is appended as given, so "64" reads PRT_BUFFER_64; the
        					// lookup happens once here, and the getter returns the stored label.
        					parallelBufferSize = this.bundle.getString("PRT_BUFFER_"+parallelBufferSize);
        					this.parallelBufferSize = parallelBufferSize;
        				}catch (MissingResourceException ex) {
        						// An unknown code leaves the field null rather than a placeholder,
        						// which toString prints as "null".
        						this.parallelBufferSize =null;
								}       		
        		}else{            		
            	this.parallelBufferSize  = parallelBufferSize;
        		} 
        }else{
        	this.parallelBufferSize = parallelBufferSize;
        }
    }
	  /**
	   * @return the parallelIfBid
	   */
	  public String getParallelIfBid() {
	      return parallelIfBid;
	  }
	/**
	 * @param parallelIfBid the parallelIfBid to set
	 */
	void setParallelIfBid(String parallelIfBid) {
		if(parallelIfBid !=null){
			if(!parallelIfBid.trim().equals("")){
					try {
						// Mode codes use the PRT_PRL_MODE_ prefix, e.g. "1" reads PRT_PRL_MODE_1,
						// with the same null, blank and missing-key handling.
						parallelIfBid = this.bundle.getString("PRT_PRL_MODE_"+parallelIfBid);
						this.parallelIfBid = parallelIfBid;
					}catch (MissingResourceException ex) {
							this.parallelIfBid =null;
					}       		
		  }else{            		
	    		this.parallelIfBid  = parallelIfBid;
		  } 
		}else{
			this.parallelIfBid = parallelIfBid;
		}
	}
	  /**
	   * @return the parallelSpeed
	   */
	  public String getParallelSpeed() {
	      return parallelSpeed;
	  }
	/**
	* @param parallelSpeed the parallelSpeed to set
	*/
   void setParallelSpeed(String parallelSpeed) {
	 if(parallelSpeed !=null){
	 		if(!parallelSpeed.trim().equals("")){
	 				try {
	 					// Speed codes use the PRT_PRL_SPEED_ prefix with the same null, blank and
	 					// missing-key handling.
	 					parallelSpeed = this.bundle.getString("PRT_PRL_SPEED_"+parallelSpeed);
	 					this.parallelSpeed = parallelSpeed;
	 				}catch (MissingResourceException ex) {
	 						this.parallelSpeed =null;
							}       		
	 		}else{            		
	     		this.parallelSpeed  = parallelSpeed;
	 		} 
	 	}else{
	 		this.parallelSpeed = parallelSpeed;
	 	}
  }
   
   /**
    * To string method for Parallel interface bean.
    */
   public String toString(){

       // Output ends in a newline; a field set from an unknown code prints as "null".
       StringBuffer sb = new StringBuffer();
       sb.append("{index : " + getIndex() + ", ");
       sb.append("parallelSpeed : " + getParallelSpeed() + ", ");
       sb.append("parallelIfBid : " + getParallelIfBid() + ", ");
       sb.append("parallelBufferSize : " + getParallelBufferSize()  +"}" + "\n");
       return sb.toString();
   }

public String getIndex() {
	return index;
}

/**
 * Stored as given, without translation.
 */
void setIndex(String index) {
	this.index = index;
}
}
