/*
 * Builds the binding context for the support XML document. Two static maps hold the setup: one
 * links each content interface to the name of its implementation class, the other links the root
 * element's qualified name to the Support interface. Both maps are handed to the single grammar
 * info that every instance passes to its parent context. The create methods construct
 * implementation objects directly, while the three overrides only forward to the parent.
 */
package com.epson.epsonnet.webapp.support.jaxb;

import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.DefaultJAXBContextImpl;
import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.GrammarInfo;
import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * Object factory doing the JAXB binding work
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    // a map from interfaces to their default implementation classes.
    private static HashMap defaultImplementations = new HashMap(16, 0.75F);

    // a map from the root tag name to its value type
    private static HashMap rootTagMap = new HashMap();

    /**
     * grammar info created by this content factory.
     */
    public static final GrammarInfo grammarInfo
            = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);

    // set up the default implementation classes
    static {
        // Fills the same map objects that were passed into grammarInfo. Implementations are
        // registered by class name as strings, so renaming an implementation class means changing
        // the string here as well.
        defaultImplementations.put(com.epson.epsonnet.webapp.support.jaxb.Support.class, "com.epson.epsonnet.webapp.support.jaxb.impl.SupportImpl");
        defaultImplementations.put(com.epson.epsonnet.webapp.support.jaxb.SupportType.class, "com.epson.epsonnet.webapp.support.jaxb.impl.SupportTypeImpl");
        // Only Support is registered as a root element, so SupportType has an implementation entry
        // but no root tag of its own.
        rootTagMap.put(new QName("http://www.epsonnet.epson.com/webapp/support/jaxb", "Support"), com.epson.epsonnet.webapp.support.jaxb.Support.class);
    }

    public ObjectFactory() {
        // Every instance passes the one static grammarInfo, so the registrations made in the
        // static block apply to all contexts built from this factory.
        super(grammarInfo);
    }

    /**
     * debug information used by the JAXB RI.
     */
    public static final Class version = com.epson.epsonnet.webapp.support.jaxb.impl.JAXBVersion.class;

    @Override
    public Object newInstance(Class javaContentInterface)
            throws JAXBException {
        return super.newInstance(javaContentInterface);
    }

    @Override
    public Object getProperty(String name)
            throws PropertyException {
        return super.getProperty(name);
    }

    @Override
    public void setProperty(String name, Object value)
            throws PropertyException {
        super.setProperty(name, value);
    }

    /**
     * Constructs SupportImpl directly rather than looking its class name up in
     * defaultImplementations.
     */
    public com.epson.epsonnet.webapp.support.jaxb.Support createSupport()
            throws JAXBException {
        return new com.epson.epsonnet.webapp.support.jaxb.impl.SupportImpl();
    }

    public com.epson.epsonnet.webapp.support.jaxb.SupportType createSupportType()
            throws JAXBException {
        return new com.epson.epsonnet.webapp.support.jaxb.impl.SupportTypeImpl();
    }

}
