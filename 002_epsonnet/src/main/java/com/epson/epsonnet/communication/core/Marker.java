/*
 * Holds four text values read for one marker and prints them for logging. Every value stays a
 * String exactly as stored, with no parsing or checks. The setters have no access modifier, so
 * only classes in this package can fill an instance, while the getters are public.
 */
package com.epson.epsonnet.communication.core;

public class Marker {

	/**
	 * All four fields start as null and keep it until the matching setter is called.
	 */
	String markerType;
	String markerLifeCount;
	String markerPowerOnCount;
	String markerCountUnit;


	public String getMarkerCountUnit() {
		return markerCountUnit;
	}

	void setMarkerCountUnit(String markerCountUnit) {
		this.markerCountUnit = markerCountUnit;
	}

	public String getMarkerLifeCount() {
		return markerLifeCount;
	}

	void setMarkerLifeCount(String markerLifeCount) {
		this.markerLifeCount = markerLifeCount;
	}

	public String getMarkerPowerOnCount() {
		return markerPowerOnCount;
	}

	void setMarkerPowerOnCount(String markerPowerOnCount) {
		this.markerPowerOnCount = markerPowerOnCount;
	}

	public String getMarkerType() {
		return markerType;
	}

	void setMarkerType(String markerType) {
		this.markerType = markerType;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		// Builds one brace-wrapped line ending in a newline; unset fields print as "null", and
		// markerCountUnit follows a bare comma with no space.
		StringBuffer sb = new StringBuffer();
		sb.append("{markerType : "+getMarkerType()+", ");
		sb.append("markerLifeCount : "+getMarkerLifeCount()+", ");
		sb.append("markerPowerOnCount : "+getMarkerPowerOnCount()+",");
		sb.append("markerCountUnit : "+getMarkerCountUnit()+"}\n");
		return sb.toString();
	}


}
