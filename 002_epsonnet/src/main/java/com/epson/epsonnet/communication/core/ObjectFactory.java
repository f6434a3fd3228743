/*
 * Binds each content interface of this package to its implementation class and builds new
 * instances of them. A single static GrammarInfo, made once when the class loads, is shared by
 * every factory, because each constructor passes it to the superclass. The create methods call the
 * implementation constructors directly, while newInstance, getProperty and setProperty only
 * forward to the superclass. The static block fills the interface-to-implementation table and
 * registers IINOIDMapping as the only root element.
 */
package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.communication.core.impl.CategoryImpl;
import com.epson.epsonnet.communication.core.impl.ComplexCategoryImpl;
import com.epson.epsonnet.communication.core.impl.IINOIDMappingImpl;
import com.epson.epsonnet.communication.core.impl.IINOIDMappingTypeImpl;
import com.epson.epsonnet.communication.core.impl.JAXBVersion;
import com.epson.epsonnet.communication.core.impl.OIDImpl;
import com.epson.epsonnet.communication.core.impl.OIDPartImpl;
import com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl;
import com.epson.epsonnet.communication.core.impl.runtime.DefaultJAXBContextImpl;
import com.epson.epsonnet.communication.core.impl.runtime.GrammarInfo;
import com.epson.epsonnet.communication.core.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl
{

    /**
     * Maps each interface Class to its implementation's class name as a String. The field
     * initializer runs before the static block, so the map already exists when the block passes it
     * on. With capacity 16 and load factor 0.75 it resizes only after 12 entries, and the block
     * adds 8.
     */
    private static HashMap defaultImplementations = new HashMap(16, 0.75F);
    /**
     * Left null here and created at the start of the static block, before GrammarInfoImpl receives
     * it.
     */
    private static HashMap rootTagMap;
    public static final GrammarInfo grammarInfo;
    public static final Class version;

    public ObjectFactory()
    {
        // Passes the shared static grammarInfo, so all instances use the same mappings.
        super(grammarInfo);
    }

    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Each create method returns a new implementation object on every call; none of them reads the
     * mapping tables.
     */
    public ComplexCategory createComplexCategory()
        throws JAXBException
    {
        return new ComplexCategoryImpl();
    }

    public Category.InformationName createCategoryInformationName()
        throws JAXBException
    {
        return new CategoryImpl.InformationNameImpl();
    }

    public IINOIDMapping createIINOIDMapping()
        throws JAXBException
    {
        return new IINOIDMappingImpl();
    }

    public IINOIDMappingType createIINOIDMappingType()
        throws JAXBException
    {
        return new IINOIDMappingTypeImpl();
    }

    public Category createCategory()
        throws JAXBException
    {
        return new CategoryImpl();
    }

    public OIDPart createOIDPart()
        throws JAXBException
    {
        return new OIDPartImpl();
    }

    public OID createOID()
        throws JAXBException
    {
        return new OIDImpl();
    }

    public SimpleReference createSimpleReference()
        throws JAXBException
    {
        return new SimpleReferenceImpl();
    }

    static
    {
        rootTagMap = new HashMap();
        // Both maps are handed over before they are filled, so any change to the order of these
        // steps changes what the maps hold at the moment of this call.
        grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, com.epson.epsonnet.communication.core.ObjectFactory.class);
        version = com.epson.epsonnet.communication.core.impl.JAXBVersion.class;
        defaultImplementations.put(com.epson.epsonnet.communication.core.ComplexCategory.class, "com.epson.epsonnet.communication.core.impl.ComplexCategoryImpl");
        // The nested implementation is named by its binary name, with "$" between the outer and
        // inner class.
        defaultImplementations.put(com.epson.epsonnet.communication.core.Category.InformationName.class, "com.epson.epsonnet.communication.core.impl.CategoryImpl$InformationNameImpl");
        defaultImplementations.put(com.epson.epsonnet.communication.core.IINOIDMapping.class, "com.epson.epsonnet.communication.core.impl.IINOIDMappingImpl");
        defaultImplementations.put(com.epson.epsonnet.communication.core.IINOIDMappingType.class, "com.epson.epsonnet.communication.core.impl.IINOIDMappingTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.communication.core.Category.class, "com.epson.epsonnet.communication.core.impl.CategoryImpl");
        defaultImplementations.put(com.epson.epsonnet.communication.core.OIDPart.class, "com.epson.epsonnet.communication.core.impl.OIDPartImpl");
        defaultImplementations.put(com.epson.epsonnet.communication.core.OID.class, "com.epson.epsonnet.communication.core.impl.OIDImpl");
        defaultImplementations.put(com.epson.epsonnet.communication.core.SimpleReference.class, "com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl");
        // The key pairs the package's namespace URI with the local name "IINOIDMapping", mapped to
        // its interface; it is the only root entry.
        rootTagMap.put(new QName("http://www.epson.com/epsonnet/communication/core", "IINOIDMapping"), com.epson.epsonnet.communication.core.IINOIDMapping.class);
    }
}
