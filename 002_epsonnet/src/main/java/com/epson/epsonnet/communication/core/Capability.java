package com.epson.epsonnet.communication.core;

import java.util.ArrayList;

/** 
 * This class represents  information about the Capability of the selected Device.
 * 
 */
public class Capability
{
	
	/** Memory Capacity Supported */
	String memoryCapacity;
	
	
	/** Hard disk drive available */
	String hddCapacity;
	
	
	/** Gray/Color */
	String colorMono;
	
	
	/** One/Two sided */
	String duplex;
	
	/** Different Papersize is available */
	ArrayList PaperSize;
	
	
	/** All Paper types available */
	String allPaperType;
	
	
	
	
	/**
	 * @return Returns the paperSize.
	 */
	public ArrayList getPaperSize() {
		// Returns the stored list itself, not a copy. Changes made by the caller alter this
		// Capability.
		return PaperSize;
	}
	/**
	 * @param allPaperSize The paperSize to set.
	 */
	void setPaperSize(ArrayList allPaperSize) {
		// Setters are package-private, so only this package fills in a Capability. The list is
		// stored without copying.
		PaperSize = allPaperSize;
	}
	/**
	 * @return Returns the allPaperType.
	 */
	public String getAllPaperType() {
		return allPaperType;
	}
	/**
	 * @param allPaperType The allPaperType to set.
	 */
	void setAllPaperType(String allPaperType) {
		this.allPaperType = allPaperType;
	}
	/**
	 * @return Returns the colorMono.
	 */
	public String getColorMono() {
		return colorMono;
	}
	/**
	 * @param colorMono The colorMono to set.
	 */
	void setColorMono(String colorMono) {
		this.colorMono = colorMono;
	}
	/**
	 * @return Returns the duplex.
	 */
	public String getDuplex() {
		return duplex;
	}
	/**
	 * @param duplex The duplex to set.
	 */
	void setDuplex(String duplex) {
		this.duplex = duplex;
	}
	/**
	 * @return Returns the hddCapacity.
	 */
	public String getHddCapacity() {
		return hddCapacity;
	}
	/**
	 * @param hddCapacity The hddCapacity to set.
	 */
	void setHddCapacity(String hddCapacity) {
		this.hddCapacity = hddCapacity;
	}
	/**
	 * @return Returns the memoryCapacity.
	 */
	public String getMemoryCapacity() {
		return memoryCapacity;
	}
	/**
	 * @param memoryCapacity The memoryCapacity to set.
	 */
	void setMemoryCapacity(String memoryCapacity) {
		this.memoryCapacity = memoryCapacity;
	}

	/**
	 * @return Returns a readable summary of all capability values.
	 */
	public String toString() {
	
		// Null fields print as "null", and the paper size list prints through its own toString.
		// Example: {MemoryCapacity : 64, HDDCapacity : null, ColorMono : Color, Duplex : null,
		// AllPaperSize : [A4, B5], AllPaperType : null} followed by a newline.
		StringBuffer sb = new StringBuffer();
		sb.append("{MemoryCapacity : "+getMemoryCapacity()+", ");
		sb.append("HDDCapacity : "+getHddCapacity()+", ");
		sb.append("ColorMono : "+getColorMono()+", ");
		sb.append("Duplex : "+getDuplex()+", ");
		sb.append("AllPaperSize : "+getPaperSize()+", ");
		sb.append("AllPaperType : "+getAllPaperType()+"}"+'\n');
						
		return sb.toString();
	}

}
