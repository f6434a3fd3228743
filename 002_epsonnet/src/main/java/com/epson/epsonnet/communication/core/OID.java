package com.epson.epsonnet.communication.core;

import java.util.List;

/**
 * Describes one OID entry with settable flags, type and name. getOIDPart returns a raw List and
 * has no matching setter, so each implementation decides how that list is filled.
 */
public interface OID {
	
	/**
	 * @return Returns the readWrite.
	 */
	boolean isReadWrite();
	/**
	 * @param readWrite The readWrite to set.
	 */
	void setReadWrite(boolean readWrite);
	
	/**
	 * @return Returns the oidComplete.
	 */
	String getOIDComplete();
	/**
	 * @param oidComplete The oidComplete to set.
	 */
	void setOIDComplete(String oidComplete);
	
	/**
	 * @return Returns the specific.
	 */
	boolean isSpecific();
	/**
	 * @param specific The specific to set.
	 */
	void setSpecific(boolean specific);
	
	/**
	 * @return Returns the modelDependent.
	 */
	boolean isModelDependent();
	/**
	 * @param modelDependent The modelDependent to set.
	 */
	void setModelDependent(boolean modelDependent);
	
	/**
	 * @return Returns the aSNType.
	 */
	String getASNType();
	/**
	 * @param type The aSNType to set.
	 */
	void setASNType(String type);
	
	/**
	 * @return Returns the name.
	 */
	String getName();
	/**
	 * @param name The name to set.
	 */
	void setName(String name);
	
	/**
	 * @return Returns the oidPart.
	 */
	List getOIDPart();
}
