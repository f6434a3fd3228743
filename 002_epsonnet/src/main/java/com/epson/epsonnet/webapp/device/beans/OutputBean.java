/*
 * Holds one output tray's attributes as display text, turning the raw codes a caller passes to the
 * package-private setters into labels from the DeviceDetails resource bundle. Each translating
 * setter stores null or blank input unchanged, looks up a prefixed key otherwise, and falls back
 * to "-" when the bundle has no such key. The capacity and remaining setters first parse the value
 * as an integer, keeping non-negative counts as numbers and mapping negative codes to labels.
 * getOutputMaxCapacity and getOutRemainingUnit read the stored capacity, remaining text and unit,
 * so those setters must run before these getters are called.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Bean for output information.
 */
public class OutputBean {

    /**Index of Element in array */
	String index;
    /**Index of output table */
    String outputIndex;
    /**Output port name. */
    String outputName;
    /**Output port type. */
    String outputType;
    /**Output port capacity. */
    String outputCapacity;
    /**Output port capacity unit. */
    String outputCapacityUnit;
    /**Output port remaining capacity. */
    String outputRemaining;
    /**Output order. */
    String stackingOrder;
    /**Page delivery*/
    String pageDelivery;
    /**Burst supported or not*/
    String bursting;
    /**Decollate supported or not*/
    String decollating;
    /**Collate supported or not*/
    String collating;
    /**Offset stacking supported or not*/
    String offsetStacking;
    /** Bundle instance for language resources*/
    private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    /**
     * Recomputed and overwritten on every getOutputMaxCapacity call, so a value given to its
     * setter is not what the getter returns.
     */
    private String outputMaxCapacity;
    /**
     * Likewise overwritten by each getOutRemainingUnit call, so the setter's value does not
     * survive a read.
     */
    private String outRemainingUnit;

	  /**
     * @return the bursting
     */
    public String getBursting() {
        return bursting;
    }
    /**
     * @param bursting the bursting to set
     */
    void setBursting(String bursting) {
   	 
        if(bursting != null){
        	// Blank text such as "  " skips the lookup and is stored as given, spaces included.
        	if(!bursting.trim().equals("")){
	            try {
	                // The code is appended to the prefix as given, so "1" looks up
	                // PRT_OUTPUT_MULTI_1; the collate, decollate and offset-stacking setters use
	                // the same prefix and the same null, blank and fallback rules.
	                bursting = this.bundle.getString("PRT_OUTPUT_MULTI_"+bursting);                
	                this.bursting = bursting;
	            }catch (MissingResourceException ex) {
	        		// A code with no bundle entry is shown as "-" rather than as the raw code.
	        		this.bursting = "-";
				}
        	}else{	        		
        		this.bursting = bursting;
        	}
        }else{
        	this.bursting = bursting;
        }
    }
    /**
     * @return the collating
     */
    public String getCollating() {
        return collating;
    }
    /**
     * @param collating the collating to set
     */
    void setCollating(String collating) {

        if(collating != null){
        	if(!collating.trim().equals("")){
	        	try {
	            	collating = this.bundle.getString("PRT_OUTPUT_MULTI_"+collating);                
	            	this.collating = collating;
	        	}catch (MissingResourceException ex) {
	        		this.collating = "-";
				}
        	}else{	        		
        		this.collating = collating;
        	}
        	
        }else{
        	this.collating = collating;
        }
    }
    /**
     * @return the decollating
     */
    public String getDecollating() {
        return decollating;
    }
    /**
     * @param decollating the decollating to set
     */
    void setDecollating(String decollating) {
        if(decollating != null){
        	if(!decollating.trim().equals("")){
	        	try {
	        		decollating = this.bundle.getString("PRT_OUTPUT_MULTI_"+decollating);                
	        		this.decollating = decollating;
	        	}catch (MissingResourceException ex) {
	        		this.decollating = "-";
				}
        	}else{	        		
        		this.decollating = decollating;
        	}
        	
        }else{
        	this.decollating = decollating;
        }
    }
    /**
     * @return the offsetStacking
     */
    public String getOffsetStacking() {
        return offsetStacking;
    }
    /**
     * @param offsetStacking the offsetStacking to set
     */
    void setOffsetStacking(String offsetStacking) {

        if(offsetStacking != null){
        	if(!offsetStacking.trim().equals("")){
        		try {
	        		offsetStacking = this.bundle.getString("PRT_OUTPUT_MULTI_"+offsetStacking);                
	        		this.offsetStacking = offsetStacking;
        		}catch (MissingResourceException ex) {
        			this.offsetStacking = "-";
				}
        	}else{	        		
        		this.offsetStacking = offsetStacking;
        	}
        }else{
        	this.offsetStacking = offsetStacking;
        }
    }
    /**
     * @return the outputCapacity
     */
    public String getOutputCapacity() {
        return outputCapacity;
    }
    /**
     * @param outputCapacity the outputCapacity to set
     */
    void setOutputCapacity(String outputCapacity) {

        if(outputCapacity != null){
        	if(!outputCapacity.trim().equals("")){
        		try {
	        		// The value must be an integer string: a NumberFormatException from parseInt
	        		// is not caught here, so it reaches the caller and the field keeps its
	        		// previous value.
	        		int ipCap = Integer.parseInt(outputCapacity);
            	  if (ipCap == -1){
  	                // The label stored for -1 is the one getOutputMaxCapacity compares against,
  	                // which is how that getter recognises this case.
  	                outputCapacity = this.bundle.getString("PRT_INPUT_CAPACITY_"+outputCapacity);
                	this.outputCapacity = outputCapacity; 
              		} else if (ipCap < 0){
                		// Other negative codes look up their own key, e.g. "-2" reads
                		// PRT_INPUT_CAPACITY_-2.
                		outputCapacity = this.bundle.getString("PRT_INPUT_CAPACITY_"+outputCapacity);
                		this.outputCapacity = outputCapacity; 
            		} else{
            			// Non-negative counts are rebuilt from the parsed int, so "0250" is stored
            			// as "250" and "0" stays "0".
            			this.outputCapacity = new String(ipCap+"");
            		}   	  
            	}catch (MissingResourceException ex) {
            		// Reached only when a negative code has no bundle entry.
            		this.outputCapacity = "-";
				}
        	}else{	        		
        		this.outputCapacity = outputCapacity;
        	}
        }else{
        	this.outputCapacity = outputCapacity;
        }
    }
    /**
     * @return the outputCapacityUnit
     */
    public String getOutputCapacityUnit() {
        return outputCapacityUnit;
    }
    /**
     * @param outputCapacityUnit the outputCapacityUnit to set
     */
    void setOutputCapacityUnit(String outputCapacityUnit) {
        if(outputCapacityUnit != null){
        		if(!outputCapacityUnit.trim().equals("")){
        				try {
		        				// Units use the PRT_INPUT_MAXCAPACITY_ prefix; the stored label is
		        				// what getOutputMaxCapacity and getOutRemainingUnit return.
		        				outputCapacityUnit = this.bundle.getString("PRT_INPUT_MAXCAPACITY_"+outputCapacityUnit);
                		this.outputCapacityUnit = outputCapacityUnit;
        				}catch (MissingResourceException ex) {
        						this.outputCapacityUnit = "-";
								}
        		}else{            		
            	this.outputCapacityUnit  = outputCapacityUnit;
        		}   
        }else{
        	this.outputCapacityUnit = outputCapacityUnit;
        }
    }
    /**
     * @return the outputName
     */
    public String getOutputName() {
        return outputName;
    }
    /**
     * @param outputName the outputName to set
     */
    void setOutputName(String outputName) {
        // Stored without translation.
        this.outputName = outputName;
    }
    /**
     * @return the outputRemaining
     */
    public String getOutputRemaining() {
        return outputRemaining;
    }
    /**
     * @param outputRemaining the outputRemaining to set
     */
    void setOutputRemaining(String outputRemaining) {
        if(outputRemaining !=null){
        		if(!outputRemaining.trim().equals("")){
		        		try {
		        				int ipCap = Integer.parseInt(outputRemaining);
		        				// Negative codes map to labels, e.g. "-3" reads
		        				// PRT_OUTPUT_REMAINING_-3, the label getOutRemainingUnit checks
		        				// for.
		        				if(ipCap < 0){
                   	outputRemaining = this.bundle.getString("PRT_OUTPUT_REMAINING_"+outputRemaining);
		        		  		this.outputRemaining = outputRemaining;
                  }else if(ipCap == 0){
                  	// Zero remaining is shown as "-", which in turn makes getOutRemainingUnit
                  	// return null.
                  	this.outputRemaining = "-";
                	}  else{
                		// Positive counts are normalised, e.g. "012" becomes "12"; as with
                		// capacity, non-numeric text throws NumberFormatException out of this
                		// setter.
                		this.outputRemaining = new String(ipCap+"");
                  }      	
		            }catch (MissingResourceException ex) {
	   		           this.outputRemaining = "-";
			          }
        		}else{	        		
            	this.outputRemaining = outputRemaining;
        		}	        
        }else{
        	this.outputRemaining = outputRemaining;
        }
    }
    /**
     * @return the outputType
     */
    public String getOutputType() {
        return outputType;
    }
    /**
     * @param outputType the outputType to set
     */
    void setOutputType(String outputType) {

        if(outputType !=null){
        		if(!outputType.trim().equals("")){
		        		try {
		            	// Type codes use the PRT_OUTPUT_TYPE_ prefix; the delivery and stacking
		            	// setters below follow the same null, blank and "-" rules with their own
		            	// prefixes.
		            	outputType = this.bundle.getString("PRT_OUTPUT_TYPE_"+outputType);                
		            	this.outputType = outputType;
		        		}catch (MissingResourceException ex) {
		        			this.outputType = "-";
								}
        		}else{	        		
            	this.outputType = outputType;
        		}	        	
        }else{
        	this.outputType = outputType;
        }
    }
    /**
     * @return the pageDelivery
     */
    public String getPageDelivery() {
        return pageDelivery;
    }
    /**
     * @param pageDelivery the pageDelivery to set
     */
    void setPageDelivery(String pageDelivery) {

        if(pageDelivery !=null) {
        		if(!pageDelivery.trim().equals("")){
		        		try {
		        				pageDelivery = this.bundle.getString("PRT_OUTPUT_DELIVERY_"+pageDelivery);                
		        				this.pageDelivery = pageDelivery;
		            }catch (MissingResourceException ex) {
		            		this.pageDelivery = "-";
		              }
        		}else{	        		
        				this.pageDelivery = pageDelivery;
        		}
        }else{
        	this.pageDelivery = pageDelivery;
        }
              
    }
    /**
     * @return the stackingOrder
     */
    public String getStackingOrder() {
        return stackingOrder;
    }
    /**
     * @param stackingOrder the stackingOrder to set
     */
    void setStackingOrder(String stackingOrder) {

        if(stackingOrder !=null) {
        		if(!stackingOrder.trim().equals("")){
				        		try {
				        				stackingOrder = this.bundle.getString("PRT_OUTPUT_STACK_"+stackingOrder);                
				        				this.stackingOrder = stackingOrder;
				            }catch (MissingResourceException ex) {
				            		this.stackingOrder = "-";
				              }
        		}else{
        			this.stackingOrder = stackingOrder;
        		}
        }else{
        	this.stackingOrder = stackingOrder;
        }
    }
    /**
     * To string method for object.
     */
    public String toString(){

        // Lists every field but outputIndex, showing the translated labels rather than the raw
        // codes; a null field prints as "null".
        StringBuffer sb = new StringBuffer();
        sb.append("{index : " + getIndex() + ", ");
        sb.append("outputName : " + getOutputName() + ", ");
        sb.append("outputType : " + getOutputType() + ", ");
        sb.append("outputCapacity : " + getOutputCapacity() + ", ");
        sb.append("outputCapacityUnit : " + getOutputCapacityUnit() + ", ");
        sb.append("outputRemaining : " + getOutputRemaining() + ", ");
        sb.append("pageDelivery : " + getPageDelivery() + ", ");
        sb.append("bursting : " + getBursting() + ", ");
        sb.append("decollating : " + getDecollating() + ", ");
        sb.append("collating : " + getCollating() + ", ");
        sb.append("offsetStacking : " + getOffsetStacking() + ", ");
        sb.append("stackingOrder : " + getStackingOrder() + "}" + "\n ");
        return sb.toString();
    }

	/**
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	void setIndex(String index) {
		this.index = index;
	}
	 /**
	   * OutputMaxCapacity
	   * 
	   */	
	public String getOutputMaxCapacity() {
		
	    // Requires outputCapacity to be non-null, since equalsIgnoreCase is called on it, and the
	    // PRT_INPUT_CAPACITY_-1 key must exist or getString throws MissingResourceException.
	    if((getOutputCapacity().equalsIgnoreCase(this.bundle.getString("PRT_INPUT_CAPACITY_-1")))) {
	    	outputMaxCapacity = null;
	          
	      } else if (getOutputCapacity().equalsIgnoreCase("-") || getOutputCapacity().trim().equals("")) {
	      	// A "-" or blank capacity means there is no usable value, so no unit is shown.
	      	outputMaxCapacity = null;
	      }else {
	      	 // Otherwise the unit label from setOutputCapacityUnit is returned, e.g. a capacity of
	      	 // "250" yields the stored unit.
	      	 outputMaxCapacity = getOutputCapacityUnit();  
	    }
	    
	    return outputMaxCapacity;
	}

	public void setOutputMaxCapacity(String outputMaxCapacity) {
		this.outputMaxCapacity = outputMaxCapacity;
	}
	 /**
	   * OutputRemainingUnit
	   * 
	   */
	public String getOutRemainingUnit() {
		
		// Same pattern as getOutputMaxCapacity but keyed on the remaining text; outputRemaining
		// must be non-null and the PRT_OUTPUT_REMAINING_-3 key must exist.
		if((getOutputRemaining().equalsIgnoreCase(this.bundle.getString("PRT_OUTPUT_REMAINING_-3")))) {
			outRemainingUnit = null;
		}else if (getOutputRemaining().equalsIgnoreCase("-") || getOutputRemaining().trim().equals("")) {
			outRemainingUnit = null;
			}else {
				// The remaining amount shares the capacity's unit, so this returns
				// outputCapacityUnit rather than a separate field.
				outRemainingUnit = getOutputCapacityUnit();
			}
		return outRemainingUnit;
	}

	public void setOutRemainingUnit(String outRemainingUnit) {
		this.outRemainingUnit = outRemainingUnit;
	}

	/**
	 * outputIndex is kept apart from index and, unlike most fields here, has a public setter.
	 */
	public String getOutputIndex() {
		return outputIndex;
	}

	public void setOutputIndex(String outputIndex) {
		this.outputIndex = outputIndex;
	}
    
}
