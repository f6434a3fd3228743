/*
 * Builds the binding context for the user-management XML. Two static tables map each content
 * interface to the name of its implementation class, and map the UmcUsers root element to its
 * interface. These tables feed grammarInfo, which every constructor call hands to the inherited
 * context. The create methods build implementation objects directly, and newInstance, getProperty
 * and setProperty only forward to the inherited context.
 */
package com.epson.epsonnet.usermanagement.jaxb;

public class ObjectFactory
    extends com.epson.epsonnet.usermanagement.jaxb.impl.runtime.DefaultJAXBContextImpl
{

    /** content interface -> implementation class name */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap(16, 0.75f);
    /** element name -> content class */
    private static java.util.HashMap rootTagMap = new java.util.HashMap();
    /** this packages default grammar information */
    public final static com.epson.epsonnet.usermanagement.jaxb.impl.runtime.GrammarInfo grammarInfo = new com.epson.epsonnet.usermanagement.jaxb.impl.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    /**
     * Refers to the JAXBVersion class, the same reference that UmcUsersImpl.version holds.
     */
    public final static Class version = com.epson.epsonnet.usermanagement.jaxb.impl.JAXBVersion.class;

    static {
        // Five interfaces are registered here. The nested UmcUsersType.UmcUser element interface
        // and the plain UmcUser interface map to two different implementation classes.
        defaultImplementations.put((com.epson.epsonnet.usermanagement.jaxb.UmcUsersType.UmcUser.class), "com.epson.epsonnet.usermanagement.jaxb.impl.UmcUsersTypeImpl$UmcUserImpl");
        defaultImplementations.put((com.epson.epsonnet.usermanagement.jaxb.UmcUsers.class), "com.epson.epsonnet.usermanagement.jaxb.impl.UmcUsersImpl");
        defaultImplementations.put((com.epson.epsonnet.usermanagement.jaxb.UmcUsersType.class), "com.epson.epsonnet.usermanagement.jaxb.impl.UmcUsersTypeImpl");
        defaultImplementations.put((com.epson.epsonnet.usermanagement.jaxb.UmcUser.DynamicPropertyType.class), "com.epson.epsonnet.usermanagement.jaxb.impl.UmcUserImpl$DynamicPropertyTypeImpl");
        defaultImplementations.put((com.epson.epsonnet.usermanagement.jaxb.UmcUser.class), "com.epson.epsonnet.usermanagement.jaxb.impl.UmcUserImpl");
        // UmcUsers, in the package's namespace, is the only root registered, so a top element with
        // any other name or namespace has no entry here.
        rootTagMap.put(new javax.xml.namespace.QName("http://www.epsonnet.epson.com/usermanagement/jaxb", "UmcUsers"), (com.epson.epsonnet.usermanagement.jaxb.UmcUsers.class));
    }

    public ObjectFactory() {
        // Every instance shares the one static grammarInfo, so all factories see the same tables.
        super(grammarInfo);
    }

    /**
     * Forwards unchanged to the inherited context.
     */
    public Object newInstance(Class javaContentInterface)
        throws javax.xml.bind.JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
        throws javax.xml.bind.PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws javax.xml.bind.PropertyException
    {
        super.setProperty(name, value);
    }

    public com.epson.epsonnet.usermanagement.jaxb.UmcUsersType.UmcUser createUmcUsersTypeUmcUser()
        throws javax.xml.bind.JAXBException
    {
        // Returns the element form of a user, nested in UmcUsersTypeImpl, which is not the plain
        // UmcUserImpl that createUmcUser returns.
        return new com.epson.epsonnet.usermanagement.jaxb.impl.UmcUsersTypeImpl.UmcUserImpl();
    }

    public com.epson.epsonnet.usermanagement.jaxb.UmcUsers createUmcUsers()
        throws javax.xml.bind.JAXBException
    {
        return new com.epson.epsonnet.usermanagement.jaxb.impl.UmcUsersImpl();
    }

    public com.epson.epsonnet.usermanagement.jaxb.UmcUsersType createUmcUsersType()
        throws javax.xml.bind.JAXBException
    {
        return new com.epson.epsonnet.usermanagement.jaxb.impl.UmcUsersTypeImpl();
    }

    public com.epson.epsonnet.usermanagement.jaxb.UmcUser.DynamicPropertyType createUmcUserDynamicPropertyType()
        throws javax.xml.bind.JAXBException
    {
        return new com.epson.epsonnet.usermanagement.jaxb.impl.UmcUserImpl.DynamicPropertyTypeImpl();
    }

    public com.epson.epsonnet.usermanagement.jaxb.UmcUser createUmcUser()
        throws javax.xml.bind.JAXBException
    {
        return new com.epson.epsonnet.usermanagement.jaxb.impl.UmcUserImpl();
    }

}
