package com.epson.epsonnet.webapp.device.beans;

import java.lang.reflect.Field;

/**
 * The DeviceDisplayColumns class holds data for each device column 
 * The indices of columnAttrib refer to:
 * [0] - column name
 * [1] - value for column
 * [2] - sortable (defaults to null)
 *       Setting this value to "1" will make a column sortable.
 * [3] - special column (defaults to null)
 *       Setting this value to "1" marks the column as a consumable column.
 * [4] - image to be displayed in the column (defaults to null)
 *       Setting this value to "1" notifies the displaying mechanism
 *       to display an image in the column.
 * [5] - link to be displayed in the column (defaults to null)
 *       Setting this value to "1" notifies the displaying mechanism
 *       to display a link in the column.
 * [6] - device id 
 * [7] - status column
 * [8] - paper size 
 * [9] - parts ext. 
 * 
 * 
 */
public class DeviceDisplayColumns
{
	public String[] column0;
	public String[] column1;
	public String[] column2;
	public String[] column3;
	public String[] column4;
	public String[] column5;
	public String[] column6;
	public String[] column7;
	public String[] column8;
	public String[] column9;
	
	public String[] column10;
	public String[] column11;
	public String[] column12;
	public String[] column13;
	public String[] column14;
	public String[] column15;
	private String  toPage;
	private String    imageBgColor; 
	private DeviceBean deviceBean;
	private boolean nonCommDevice;
	private String ipForLoadDevice;

	public DeviceDisplayColumns()
	{
        // This must cover attribute slots 0 to 9 from the class description. Adding an attribute
        // index needs a larger size.
        int columnAttrNum = 10;
        column0 = new String[columnAttrNum];
        column1 = new String[columnAttrNum];
        column2 = new String[columnAttrNum];
        column3 = new String[columnAttrNum];
        column4 = new String[columnAttrNum];
        column5 = new String[columnAttrNum];
        column6 = new String[columnAttrNum];
        column7 = new String[columnAttrNum];
        column8 = new String[columnAttrNum];
        column9 = new String[columnAttrNum];
        
        column10 = new String[columnAttrNum];
        column11 = new String[columnAttrNum];
        column12 = new String[columnAttrNum];
        column13 = new String[columnAttrNum];
        column14 = new String[columnAttrNum];
        column15 = new String[columnAttrNum];
        
	}
	
    /**
     * sets name for the column
     * @param columnIndex
     * @param sName 
     */
	
	public void setColumnName(int columnIndex, String sName){
		setColumn(columnIndex,0,sName);
	}//end setColumnName()
	
    /**
     * sets Value for the column
     * @param columnIndex
     * @param sVal 
     */
	
	public void setColumnValue(int columnIndex, String sVal){
	    setColumn(columnIndex,1,sVal);
	}//end setColumnValue()
	
    /**
     * sets the column as sortable
     * @param columnIndex
     */
	
	public void setSortColumn(int columnIndex){
        // Flag attributes store "1". A slot never set stays null and reads as false in the
        // is...Col checks.
        setColumn(columnIndex,2,"1");
	}//end setSortColumn()
	
	public void setConsumableCol(int columnIndex){	    
	    setColumn(columnIndex,3,"1");
	}//end setConsumableCol()
	
	public void setImageCol(int columnIndex){	    
	    setColumn(columnIndex,4,"1");
	}//end setImageCol()
	
	public void setLinkCol(int columnIndex){
        setColumn(columnIndex,5,"1");
	}//end setLinkCol()
	
    /**
     * sets the deviceId for the column
     * @param columnIndex
     * @param deviceId 
     */
	
	public void setIdCol(int columnIndex, String deviceId){
	    // Slot 6 holds the device id itself rather than a "1" flag.
	    setColumn(columnIndex, 6, deviceId);
	}//end setIdCol()
	
	public void setStatusCol(int columnIndex){
	    setColumn(columnIndex, 7, "1");
	}//end setStatusCol()
	
	public void setPaperCol(int columnIndex)
	{
	    setColumn(columnIndex, 8, "1");
	}//end setPaperCol()
	
	public void setPartsExtCol(int columnIndex)
	{
	    setColumn(columnIndex, 9, "1");
	}//end setPartsExtCol()
	
	/**
	 * sets the values for the columns
	 * 
	 * @param columnIndex
	 * @param arrayIndex
	 * @param val 
	 */
	public void setColumn(int columnIndex, int arrayIndex, String val){
	    Class thisClass = this.getClass();
	    Field field;
	    String[] s;

        try{
            String columnName = "column"+columnIndex;
            field = thisClass.getField(columnName);
            // This writes into whatever array the field currently holds, so an array set through
            // setColumnN must have enough slots and must not be null.
            s = (String[])field.get(this);
            s[arrayIndex] = val;
        }catch(NoSuchFieldException nsfEx){
            nsfEx.printStackTrace();
        }catch(IllegalAccessException iaEx){
            iaEx.printStackTrace();
        }
	}//end setColumn()
	
    /**
     * returns the name of the column
     * @param columnIndex
     * @return String
     */
	
	public String getColumnName(int columnIndex){
			return getColumn(columnIndex,0);
	}//end getColumnName()
	
    /**
     * returns the value for the column
     * @param columnIndex
     * @return String
     */
	
	public String getColumnValue(int columnIndex){
			return getColumn(columnIndex,1);
	}//end getColumnValue()
	
    /**
     * returns whether the column value is sortable or not
     * @param columnIndex
     * @return boolean
     */
	
	public boolean isSortableCol(int columnIndex){
		// Only a "1" stored by setSortColumn makes the column sortable. Slots 3, 4 and 5 below
		// follow the same rule for setConsumableCol, setImageCol and setLinkCol.
		if (getColumn(columnIndex,2)=="1"){
			return true;
		}
		
		return false;
	}//end isSortableCol()
	
	public boolean isSpecialCol(int columnIndex){
		if (getColumn(columnIndex,3)=="1"){
			return true;
		}
		
		return false;
	}//end isSpecialCol()
	
	public boolean isImageCol(int columnIndex){
		if (getColumn(columnIndex,4)=="1"){
			return true;
		}
		
		return false;
	}//end isImageCol()
	
	public boolean isLinkCol(int columnIndex){
		if (getColumn(columnIndex,5)=="1"){
			return true;
		}
		
		return false;
	}//end isLinkCol()
	
	/**
	 * returns the value stored at arrayIndex of the column
	 * 
	 * @param columnIndex
	 * @param arrayIndex
	 * @return the stored value 
	 */
	public String getColumn(int columnIndex, int arrayIndex){
	    Class thisClass = this.getClass();
	    Field field;
	    String[] s = null;

		try{
		    String columnName = "column"+columnIndex;
			field = thisClass.getField(columnName);
			s = (String[])field.get(this);
		}catch(NoSuchFieldException nsfEx){
			nsfEx.printStackTrace();
		}catch(IllegalAccessException iaEx){
			iaEx.printStackTrace();
		}
		
		return s[arrayIndex];
	}//end getColumn()
	
	 /**
	 * Get method for column0
	 * @return String[] returns the value for column0
	 */
    public String[] getColumn0() {
        return column0;
    }
    /**
	 * Get method for column1
	 * @return String[] returns the value for column1
	 */
    public String[] getColumn1() {
        return column1;
    }
    /**
	 * Get method for column2
	 * @return String[] returns the value for column2
	 */
    public String[] getColumn2() {
        return column2;
    }
    /**
	 * Get method for column3
	 * @return String[] returns the value for column3
	 */
    public String[] getColumn3() {
        return column3;
    }
    /**
	 * Get method for column4
	 * @return String[] returns the value for column4
	 */    
    public String[] getColumn4() {
        return column4;
    }
    /**
	 * Get method for column5
	 * @return String[] returns the value for column5
	 */    
    public String[] getColumn5() {
        return column5;
    }
    /**
	 * Get method for column6
	 * @return String[] returns the value for column6
	 */    
    public String[] getColumn6() {
        return column6;
    }
    /**
	 * Get method for column7
	 * @return String[] returns the value for column7
	 */     
    public String[] getColumn7() {
        return column7;
    }
    /**
	 * Get method for column8
	 * @return String[] returns the value for column8
	 */    
    public String[] getColumn8() {
        return column8;
    }
    /**
	 * Get method for column9
	 * @return String[] returns the value for column9
	 */    
    public String[] getColumn9() {
        return column9;
    }
    /**
   	 * Get method for column10
   	 * @return String[] returns the value for column10
   	 */
     public String[] getColumn10() {
         return column10;
     }
     /**
   	 * Get method for column11
   	 * @return String[] returns the value for column11
   	 */
     public String[] getColumn11() {
         return column11;
     }
     /**
   	 * Get method for column12
   	 * @return String[] returns the value for column12
   	 */
     public String[] getColumn12() {
         return column12;
     }
     /**
   	 * Get method for column13
   	 * @return String[] returns the value for column13
   	 */
     public String[] getColumn13() {
         return column13;
     }
     /**
   	 * Get method for column14
   	 * @return String[] returns the value for column14
   	 */
     public String[] getColumn14() {
         return column14;
     }
     /**
   	 * Get method for column15
   	 * @return String[] returns the value for column15
   	 */
     public String[] getColumn15() {
         return column15;
     }
     /**
      * Set method for column10
      */
    public void setColumn10(String[] column10) {
        this.column10 = column10;
    }
    /**
      * Set method for column11
      */
    public void setColumn11(String[] column11) {
        this.column11 = column11;
    }
    /**
     * Set method for column12
     */
    public void setColumn12(String[] column12) {
        this.column12 = column12;
    }
    /**
     * Set method for column13
     */
    public void setColumn13(String[] column13) {
        this.column13 = column13;
    }
    /**
     * Set method for column14
     */
    public void setColumn14(String[] column14) {
        this.column14 = column14;
    }
    /**
     * Set method for column15
     */
    public void setColumn15(String[] column15) {
        this.column15 = column15;
    }
    
    /**
     * Set method for column0
     */
    public void setColumn0(String[] column0) {
        this.column0 = column0;
    }
    /**
     * Set method for column1
     */
    public void setColumn1(String[] column1) {
        this.column1 = column1;
    }
    /**
     * Set method for column2
     */
    public void setColumn2(String[] column2) {
        this.column2 = column2;
    }
    /**
     * Set method for column3
     */
    public void setColumn3(String[] column3) {
        this.column3 = column3;
    }
    /**
     * Set method for column4
     */
    public void setColumn4(String[] column4) {
        this.column4 = column4;
    }
    /**
     * Set method for column5
     */
    public void setColumn5(String[] column5) {
        this.column5 = column5;
    }
    /**
     * Set method for column6
     */
    public void setColumn6(String[] column6) {
        this.column6 = column6;
    }
    /**
     * Set method for column7
     */
    public void setColumn7(String[] column7) {
        this.column7 = column7;
    }
    /**
     * Set method for column8
     */
    public void setColumn8(String[] column8) {
        this.column8 = column8;
    }
    /**
     * Set method for column9
     */
    public void setColumn9(String[] column9) {
        this.column9 = column9;
    }
    /**
	 * Get method for toPage
	 * @return the toPage
	 */
	public String getToPage() {
		return toPage;
	}
	/**
	 * Set method for toPage
	 * @param toPage.
	 */
	public void setToPage(String toPage) {
		this.toPage = toPage;
	}
    /**
     * 
     * @return Returns imageBgColor.
     */
    public String getImageBgColor() {
        return imageBgColor;
    }
    /**
     * 
     * @param imageBgColor The imageBgColor to set.
     */
    public void setImageBgColor(String imageBgColor) {
        this.imageBgColor = imageBgColor;
    }
    /**
     * 
     * @return Returns deviceBean.
     */
    public DeviceBean getDeviceBean() {
        return deviceBean;
    }
    /**
     * 
     * @param devBean
     *            The deviceBean to set.
     */
    public void setDeviceBean(DeviceBean devBean) {
        this.deviceBean = devBean;
    }
    
    /**
     * 
     * @return Returns true if non communicable device.
     */
    public boolean isNonCommDevice() {
        return nonCommDevice;
    }
    /**
     * 
     * @param nonCommDevice
     *            The nonCommDevice to set.
     */
    public void setNonCommDevice(boolean nonCommDevice) {
        this.nonCommDevice = nonCommDevice;
    }

    /**
     * Gets the Ip address of the device.
     * @return Returns the ipForLoadDevice.
     */
    public String getIpForLoadDevice() {
        return ipForLoadDevice;
    }

    /**
     * Sets the Ip address of the device.
     * @param ipForLoadDevice The ipForLoadDevice to set.
     */
    public void setIpForLoadDevice(String ipForLoadDevice) {
        this.ipForLoadDevice = ipForLoadDevice;
    }
}
