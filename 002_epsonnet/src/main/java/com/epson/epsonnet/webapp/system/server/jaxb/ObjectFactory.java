/*
 * Creates the JAXB context and the content objects for the TransmissionSettings element. A static
 * initializer builds one grammarInfo from two maps. One map links each content interface to its
 * implementation class name, and the other links the element's qualified name to its interface.
 * Every factory constructed afterwards passes that shared grammarInfo to DefaultJAXBContextImpl,
 * and the create methods build the implementation objects directly.
 */
package com.epson.epsonnet.webapp.system.server.jaxb;

import com.epson.epsonnet.webapp.system.server.jaxb.impl.JAXBVersion;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.TransmissionSettingsImpl;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.TransmissionSettingsTypeImpl;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.DefaultJAXBContextImpl;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.GrammarInfo;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Keyed by content interface class, valued by the fully qualified name of its implementation
     * class; both interfaces in this package are entered.
     */
    private static HashMap defaultImplementations;
    public static final GrammarInfo grammarInfo;
    /**
     * Maps the qualified name of each accepted root element to its interface; only
     * TransmissionSettings is entered.
     */
    private static HashMap rootTagMap;
    public static final Class version;

    public ObjectFactory()
    {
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
     * Returns a new empty object on each call; nothing in this method throws the declared
     * JAXBException.
     */
    public TransmissionSettingsType createTransmissionSettingsType()
        throws JAXBException
    {
        return new TransmissionSettingsTypeImpl();
    }

    public TransmissionSettings createTransmissionSettings()
        throws JAXBException
    {
        return new TransmissionSettingsImpl();
    }

    static 
    {
        // Both maps exist before grammarInfo is built because it takes them as arguments. They are
        // filled later in this same block, which the language guarantees finishes before any
        // constructor can run.
        defaultImplementations = new HashMap(16, 0.75F);
        rootTagMap = new HashMap();
        grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
        version = JAXBVersion.class;
        defaultImplementations.put(TransmissionSettingsType.class, "com.epson.epsonnet.webapp.system.server.jaxb.impl.TransmissionSettingsTypeImpl");
        defaultImplementations.put(TransmissionSettings.class, "com.epson.epsonnet.webapp.system.server.jaxb.impl.TransmissionSettingsImpl");
        // The namespace URI and local name must match those that TransmissionSettingsImpl checks
        // when unmarshalling and writes in serializeBody.
        rootTagMap.put(new QName("http://www.epsonnet.epson.com/webapp/system/server/jaxb", "TransmissionSettings"), TransmissionSettings.class);
    }
}
