/*
 * Plain holder pairing an integer group key with a string element id that starts as an empty
 * string.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

public class ElementBean {

	private int fk_grpid;
	private String ele_Id = "";
	
	public String getEle_Id() {
		return ele_Id;
	}

	public int getFk_grpid() {
		return fk_grpid;
	}

	public void setEle_Id(String ele_Id) {
		this.ele_Id = ele_Id;
	}

	public void setFk_grpid(int fk_grpid) {
		this.fk_grpid = fk_grpid;
	}

}
