/*
 * Mutable holder pairing a numeric error code with an object array; the array is stored and
 * returned as given, not copied.
 */
package com.epson.epsonnet.util;

public final class EpsonNetError {
	
	private int errorCode;
	private Object[] objectList;
    
	public EpsonNetError(int errorId,Object[] objectList){
		 errorCode = errorId;
		 this.objectList = objectList;
	 }
	
	 public Object[] getObjectList() {
			return objectList;
		}

	  public int getErrorCode() {
	    return errorCode;
	  }

	  public void setErrorCode(int errorCode) {
		    this.errorCode = errorCode;
		  }
	  
	  public void setObjectList(Object[] objectList) {
		    this.objectList = objectList;
		  }

}
