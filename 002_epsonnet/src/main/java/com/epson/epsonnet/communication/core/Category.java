package com.epson.epsonnet.communication.core;

import java.util.List;

import javax.xml.bind.Element;

/** 
 * If either the type or the index values of a call to DccGetDptr specify a scalar dptr,
 * then the return value will be a pointer to an object that conforms to this interface. 
 * 
 *
 */
public interface Category
{
    /**
     * Returns the value of the informartionName property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for
     * the informartionName property.
     * 
     * For example, to add a new item, do as follows:
     * <PRE>
     * getInformationName().add(newItem);
     * </PRE>
     * 
     * 
     * Objects of the following type(s) are allowed in the list
     * {@link Category.InformationName}
     * 
     */
    List getInformationName();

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


    /**
     * <p>Java content class for anonymous complex type.
     * 
     * The following schema fragment specifies the expected content contained within this java content object. <p><pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface InformationName
        extends Element, SimpleReference
    {


    }

}
