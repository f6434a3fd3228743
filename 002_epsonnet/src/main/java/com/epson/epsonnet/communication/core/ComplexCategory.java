package com.epson.epsonnet.communication.core;

import java.util.List;

/** 
 * If either the type or the index values of a call to DccGetDptr specify a scalar dptr,
 * then the return value will be a pointer to an object that conforms to this interface. 
 * 
 *
 */
public interface ComplexCategory
{
    /**
     * Gets the value of the tabularObject property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for
     * the tabularObject property.
     * 
     * For example, to add a new item, do as follows:
     * <PRE>
     * getTabularObject().add(newItem);
     * </PRE>
     * 
     * 
     * Objects of the following type(s) are allowed in the list
     * {@link TabularObject }
     * 
     */
    List getTabularObject();

    
    /**
     * Gets the value of the scalarObject property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for
     * the scalarObject property.
     * 
     * For example, to add a new item, do as follows:
     * <PRE>
     * getScalarObject().add(newItem);
     * </PRE>
     * 
     * 
     * Objects of the following type(s) are allowed in the list
     * {@link ScalarObjectType }
     * 
     */
    List getScalarObject();
    
    /**
     * Gets the value of the internal property.
     * 
     */
    boolean isInternal();

    /**
     * Sets the value of the internal property.
     * 
     */
    void setInternal(boolean value);

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    String getName();

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    void setName(String value);

}
