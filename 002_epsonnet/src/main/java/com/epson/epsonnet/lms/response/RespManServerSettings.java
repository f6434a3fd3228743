/*
 * Holds the reply after monitoring server information is set on a log collection server: a status
 * code, a section name and an address, the same pair as the Section and Address fields built by
 * LogCollectionServer.getParamsForManServerSettings.
 */
package com.epson.epsonnet.lms.response;

/**
 * All properties for Response object
 * for setting monitoring server information
 */
public class RespManServerSettings implements IResponse{

	private int status = 0;
	private String section;
	private String ipAddress;
	
	public RespManServerSettings(){
	}
	public RespManServerSettings(int status_, String section_ ,String ipAdress_ ){
		status = status_;
		section = section_;
		ipAddress = ipAdress_;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getSection() {
		return section;
	}

	@Override
	public int getStatusCode() {
		return status;
	}

	public void setIpAddress(String string) {
		ipAddress = string;
	}

	public void setSection(String section_) {
		section = section_;
	}

	
	public void setStatusCode(int i) {
        this.status =  i ;
	}
}
