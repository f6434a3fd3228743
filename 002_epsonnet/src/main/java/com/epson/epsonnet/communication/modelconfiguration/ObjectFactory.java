/*
 * Ties the model configuration schema to a JAXB context. Static maps record which implementation
 * class backs each content interface and which interface the root element model maps to. The maps
 * feed one shared GrammarInfo that goes to the superclass constructor. Create methods build
 * implementations directly, while the other overrides defer to the inherited context.
 */
package com.epson.epsonnet.communication.modelconfiguration;

public class ObjectFactory extends com.epson.epsonnet.communication.modelconfiguration.impl.runtime.DefaultJAXBContextImpl
{

    /**
     * Keyed by content interface Class and valued by implementation class name as a String; 16 and
     * 0.75 are HashMap's default capacity and load factor.
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap(16,0.75F);
    /**
     * Maps the root tag's qualified name to the interface that element binds to; the static block
     * adds one entry.
     */
    private static java.util.HashMap rootTagMap = new java.util.HashMap();
    /**
     * Static initializers run in textual order, so both maps exist here but stay empty until the
     * static block fills them.
     */
    public final static com.epson.epsonnet.communication.modelconfiguration.impl.runtime.GrammarInfo grammarInfo = new com.epson.epsonnet.communication.modelconfiguration.impl.runtime.GrammarInfoImpl(rootTagMap,defaultImplementations,com.epson.epsonnet.communication.modelconfiguration.ObjectFactory.class);
    public final static java.lang.Class version = (com.epson.epsonnet.communication.modelconfiguration.impl.JAXBVersion.class);

    static
    {

        // Implementation names are plain strings, so the compiler does not check them.
        defaultImplementations.put((com.epson.epsonnet.communication.modelconfiguration.Model.class),"com.epson.epsonnet.communication.modelconfiguration.impl.ModelImpl");
        defaultImplementations.put((com.epson.epsonnet.communication.modelconfiguration.ModelType.class),"com.epson.epsonnet.communication.modelconfiguration.impl.ModelTypeImpl");
        defaultImplementations.put((com.epson.epsonnet.communication.modelconfiguration.Iin.class),"com.epson.epsonnet.communication.modelconfiguration.impl.IinImpl");
        defaultImplementations.put((com.epson.epsonnet.communication.modelconfiguration.Range.class),"com.epson.epsonnet.communication.modelconfiguration.impl.RangeImpl");
        rootTagMap.put(new javax.xml.namespace.QName("http://www.epson.com/epsonnet/communication/modelconfiguration","model"),(com.epson.epsonnet.communication.modelconfiguration.Model.class));
    }

    /** Creates a new instance of the default ObjectFactory */
    public ObjectFactory()
    {
        // Every instance shares the one static grammarInfo.
        super(grammarInfo);
    }
    /**
     * Like getProperty and setProperty, this passes straight through to DefaultJAXBContextImpl.
     */
    public java.lang.Object newInstance(java.lang.Class javaContentInterface)
        throws javax.xml.bind.JAXBException
    {
        return super.newInstance(javaContentInterface);
    }
    public java.lang.Object getProperty(java.lang.String name)
        throws javax.xml.bind.PropertyException
    {
        return super.getProperty(name);
    }
    public void setProperty(java.lang.String name, java.lang.Object value)
        throws javax.xml.bind.PropertyException
    {
        super.setProperty(name,value);
    }
    public com.epson.epsonnet.communication.modelconfiguration.Model createModel()
        throws javax.xml.bind.JAXBException
    {
        // Uses new directly rather than the defaultImplementations lookup, as the other create
        // methods do, so swapping an implementation means updating both the map entry and its
        // create method.
        return new com.epson.epsonnet.communication.modelconfiguration.impl.ModelImpl();
    }
    public com.epson.epsonnet.communication.modelconfiguration.ModelType createModelType()
        throws javax.xml.bind.JAXBException
    {
        return new com.epson.epsonnet.communication.modelconfiguration.impl.ModelTypeImpl();
    }
    public com.epson.epsonnet.communication.modelconfiguration.Iin createIin()
        throws javax.xml.bind.JAXBException
    {
        return new com.epson.epsonnet.communication.modelconfiguration.impl.IinImpl();
    }
    public com.epson.epsonnet.communication.modelconfiguration.Range createRange()
        throws javax.xml.bind.JAXBException
    {
        return new com.epson.epsonnet.communication.modelconfiguration.impl.RangeImpl();
    }
}
