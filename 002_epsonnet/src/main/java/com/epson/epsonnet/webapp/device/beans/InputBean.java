/*
 * Holds one paper input's details for display, turning raw device values into text from the
 * DeviceDetails resource bundle as they are set. The package-private setters convert on entry:
 * type, capacity, remaining and capacity unit are looked up by prefixed keys, non-negative
 * capacities and positive remaining counts are kept as plain digits, and missing keys give "-" or
 * null. The two unit getters derive their results from the already converted capacity, remaining
 * and capacity-unit fields, so those setters must run before the unit getters are read.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * InputBean
 */
public class InputBean {

	/**
	 * index has only a package-private setter, while inputIndex also has a public one; toString
	 * prints index but not inputIndex.
	 */
	String index, inputIndex;
	String inputName;
	String inputType;
	String inputCapacity;
	String inputCapacityUnit;
	String inputRemaining;
	String inputPaperSizeNum;
	
	/**
	 * Loaded per instance with the default locale; if the bundle cannot be found, construction
	 * fails with MissingResourceException. Every converting setter and both unit getters read
	 * labels from it.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
	
	private String inputPaperSizeVal;
	private String inputMaxCapacityUnit;
	private String inputRemainingUnit;

	public InputBean() {

	}

	public String getInputCapacity() {
		return inputCapacity;
	}
	void setInputCapacity(String inputCapacity) {		
		// setting params if capacity is null or blank 
		if(inputCapacity !=null && !inputCapacity.trim().equals("")){
									
			try {				
				// A value that is not an integer throws NumberFormatException, which is not caught
				// here, so the field keeps its previous value. Example: "007" parses to 7 and is
				// stored as "7".
				int ipCap = Integer.parseInt(inputCapacity);
				
				if(ipCap == -1){
					// Negative values become labels keyed by the original text, e.g. "-1" reads
					// PRT_INPUT_CAPACITY_-1; the -1 branch and the general negative branch build
					// the same kind of key.
					this.inputCapacity = bundle.getString("PRT_INPUT_CAPACITY_"+inputCapacity);
				}else if(ipCap < 0){				
					this.inputCapacity = bundle.getString("PRT_INPUT_CAPACITY_"+inputCapacity);
				}else{				
					this.inputCapacity = new StringBuilder(String.valueOf(ipCap)).toString();
				}
			}catch (MissingResourceException ex) {				
				// A negative value with no bundle entry is shown as "-", which
				// getInputMaxCapacityUnit treats as having no unit.
				this.inputCapacity = "-";
			}
			
		}else{
			this.inputCapacity = inputCapacity;			
		}	
	}

	public String getInputCapacityUnit() {
		return inputCapacityUnit;
	}

	/**
	 * Maps the raw unit through PRT_INPUT_MAXCAPACITY_ keys; unlike the other setters, an unknown
	 * key or null gives null rather than "-", and a blank string is looked up like any other
	 * value.
	 */
	void setInputCapacityUnit(String inputCapacityUnit) {
		
		if(inputCapacityUnit!=null){
			try{
			inputCapacityUnit = bundle.getString("PRT_INPUT_MAXCAPACITY_"+inputCapacityUnit);
			this.inputCapacityUnit = inputCapacityUnit;
									
			}catch (MissingResourceException ex) {
				this.inputCapacityUnit = null;
			}
		}else {
			this.inputCapacityUnit = null;
		}
		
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
		
		// setting params if remaining is null or blank 
		if(inputRemaining!=null && !inputRemaining.trim().equals("")){
									
			try {				
				// Remaining 0 and negatives become labels, e.g. "0" reads PRT_INPUT_REMAINING_0;
				// positive values are reformatted as digits as in setInputCapacity, and
				// non-integers throw NumberFormatException.
				int ipCap = Integer.parseInt(inputRemaining);
				if(ipCap < 0){				
					this.inputRemaining = bundle.getString("PRT_INPUT_REMAINING_"+inputRemaining);
				}else if( ipCap == 0){
					this.inputRemaining = bundle.getString("PRT_INPUT_REMAINING_0");								
				}else{				
					this.inputRemaining = new StringBuilder(String.valueOf(ipCap)).toString();
				}
				
			}catch (MissingResourceException ex) {				
				this.inputRemaining = "-";
			}
			
		}else{
			this.inputRemaining = inputRemaining;
		}		
	}

	public String getInputType() {
		return inputType;
	}

	void setInputType(String inputType) {
		
		// setting params if type is null or blank 
		if(inputType !=null && !inputType.trim().equals("")){
									
			try {				
				// Any non-blank type code is looked up under PRT_INPUT_TYPE_; an unknown code is
				// stored as "-".
				inputType = bundle.getString("PRT_INPUT_TYPE_"+inputType);
				this.inputType = inputType;	
				
			}catch (MissingResourceException ex) {				
				this.inputType = "-";
			}
		}else{
			this.inputType = inputType;
		}		
	}

	public String getIndex() {
		return index;
	}

	void setIndex(String index) {
		this.index = index;
	}
	
	/**
	 * Lists index, name, type, capacity, capacity unit, remaining and paper size number;
	 * inputIndex, inputPaperSizeVal and the derived units are not printed.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(new StringBuilder("{Index : ").append(this.getIndex()).append(", ").toString());
		sb.append(new StringBuilder("InputName : ").append(this.getInputName()).append(", ").toString());
		sb.append(new StringBuilder("InputType : ").append(this.getInputType()).append(", ").toString());
		sb.append(new StringBuilder("InputCapacity : ").append(this.getInputCapacity()).append(", ").toString());
		sb.append(new StringBuilder("InputCapacityUnit : ").append(this.getInputCapacityUnit()).append(", ").toString());
		sb.append(new StringBuilder("InputRemaining : ").append(this.getInputRemaining()).append(", ").toString());
		sb.append(new StringBuilder("InputPaperSizeNum : ").append(this.getInputPaperSizeNum()).append("}\n ").toString());
		return sb.toString();
	}

	public String getInputPaperSizeVal() {
		return inputPaperSizeVal;
	}

	public void setInputPaperSizeVal(String inputPaperSizeVal) {
		this.inputPaperSizeVal = inputPaperSizeVal;
	}
	
	/**
     * @return the inputMaxCapacityUnit
     */
    public String getInputMaxCapacityUnit() {    	
    	// Recomputes and overwrites the field on each call, so a value given to
    	// setInputMaxCapacityUnit is replaced here. Null is returned when capacity is null, equals
    	// the PRT_INPUT_CAPACITY_-1 label ignoring case, or is "-" or blank; otherwise the
    	// capacity unit is returned. The label lookup throws MissingResourceException if that key
    	// is absent.
    	if(this.getInputCapacity() == null || this.getInputCapacity().equalsIgnoreCase(bundle.getString("PRT_INPUT_CAPACITY_-1"))){
    		inputMaxCapacityUnit=null;
    	}	    	
    	else if(this.getInputCapacity().equalsIgnoreCase("-")|| this.getInputCapacity().trim().equals("")){
    		inputMaxCapacityUnit=null;
    	}else{
    		inputMaxCapacityUnit = this.getInputCapacityUnit();
    	}    
        return inputMaxCapacityUnit;
                
    }

    /**
     * @param inputMaxCapacityUnit the inputMaxCapacityUnit to set
     */
    public void setInputMaxCapacityUnit(String inputMaxCapacityUnit) {
        this.inputMaxCapacityUnit = inputMaxCapacityUnit;
    }

    /**
     * @return the inputRemainingUnit
     */
    public String getInputRemainingUnit() {    	
    	// Also recomputed on every call, overwriting the value from setInputRemainingUnit. Null,
    	// the labels for remaining 0 and -3, "-" and blank give null; any other remaining value,
    	// such as "120" or the label of another negative code, returns the capacity unit.
    	if(this.getInputRemaining() == null || this.getInputRemaining().equalsIgnoreCase(bundle.getString("PRT_INPUT_REMAINING_0"))){    	
    		 inputRemainingUnit=null;
    	}
    	else if(this.getInputRemaining().equalsIgnoreCase(bundle.getString("PRT_INPUT_REMAINING_-3"))){    	    	
   		 inputRemainingUnit=null;
    	}
    	else if(this.getInputRemaining().equalsIgnoreCase("-")|| this.getInputRemaining().trim().equals("")){
    		inputRemainingUnit=null;
    	}
    	else{
    		inputRemainingUnit = this.getInputCapacityUnit();
    	}      
        return inputRemainingUnit;
    }

    /**
     * @param inputRemainingUnit the inputRemainingUnit to set
     */
    public void setInputRemainingUnit(String inputRemainingUnit) {
        this.inputRemainingUnit = inputRemainingUnit;
    }

	public String getInputIndex() {
		return inputIndex;
	}

	public void setInputIndex(String inputIndex) {
		this.inputIndex = inputIndex;
	}
}
