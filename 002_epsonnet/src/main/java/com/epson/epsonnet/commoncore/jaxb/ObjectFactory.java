/*
 * Builds the binding context for the EventHandler schema and creates empty instances of its
 * content interfaces. A static block fills two maps, one from interface to implementation class
 * name and one from the root element's qualified name to its interface. It wraps both in a
 * GrammarInfoImpl that every constructor call passes to the parent context. The newInstance and
 * property methods just defer to that parent.
 */
package com.epson.epsonnet.commoncore.jaxb;

import com.epson.epsonnet.commoncore.jaxb.impl.EventHandlerImpl;
import com.epson.epsonnet.commoncore.jaxb.impl.EventHandlerTypeImpl;
import com.epson.epsonnet.commoncore.jaxb.impl.EventImpl;
import com.epson.epsonnet.commoncore.jaxb.impl.JAXBVersion;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.DefaultJAXBContextImpl;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.GrammarInfo;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {
    /**
     * Keys are content interfaces and values are fully qualified implementation class names,
     * including the nested EventHandlerTypeImpl$EventImpl form for the inner interface.
     */
    private static HashMap defaultImplementations;
    /**
     * Maps the single registered root element name to the EventHandler interface.
     */
    private static HashMap rootTagMap;
    public static final GrammarInfo grammarInfo;
    public static final Class version;

    public Object newInstance(Class javaContentInterface)
            throws JAXBException {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
            throws PropertyException {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
            throws PropertyException {
        super.setProperty(name, value);
    }

    static {
        defaultImplementations = new HashMap(16, 0.75F);
        rootTagMap = new HashMap();
        // Built while both maps are still empty; the puts that follow go into the same map objects
        // handed over here.
        grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
        version = JAXBVersion.class;
        defaultImplementations.put(EventHandler.class, "com.epson.epsonnet.commoncore.jaxb.impl.EventHandlerImpl");
        defaultImplementations.put(Event.class, "com.epson.epsonnet.commoncore.jaxb.impl.EventImpl");
        defaultImplementations.put(EventHandlerType.class, "com.epson.epsonnet.commoncore.jaxb.impl.EventHandlerTypeImpl");
        // The $ form is the binary name of EventImpl nested inside EventHandlerTypeImpl.
        defaultImplementations.put(EventHandlerType.Event.class, "com.epson.epsonnet.commoncore.jaxb.impl.EventHandlerTypeImpl$EventImpl");
        rootTagMap.put(new QName("http://www.epsonnet.epson.com/commoncore/jaxb", "EventHandler"), EventHandler.class);
    }

    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Create a new EventHandler Object
     */
    public EventHandler createEventHandler()
            throws JAXBException {
        return new EventHandlerImpl();
    }

    /**
     * Create a new Event Object
     */
    public Event createEvent()
            throws JAXBException {
        return new EventImpl();
    }

    /**
     * Create a new EventHandlerType Object
     */
    public EventHandlerType createEventHandlerType()
            throws JAXBException {
        return new EventHandlerTypeImpl();
    }

    /**
     * Create a new EventHandlerTypeEvent Object
     */
    public EventHandlerType.Event createEventHandlerTypeEvent()
            throws JAXBException {
        return new EventHandlerTypeImpl.EventImpl();
    }
}
