/*
 * Sets up the binding context for the image schema. A static block maps each content interface to
 * its implementation class name and maps the root QName to Images. Both maps feed the shared
 * grammarInfo that every constructor passes to the superclass. The create methods build
 * implementations directly with new. newInstance, getProperty and setProperty only delegate to the
 * superclass.
 */
package com.epson.epsonnet.webapp.common.jaxb;

import com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl;
import com.epson.epsonnet.webapp.common.jaxb.impl.ImagesImpl;
import com.epson.epsonnet.webapp.common.jaxb.impl.ImagesTypeImpl;
import com.epson.epsonnet.webapp.common.jaxb.impl.JAXBVersion;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.DefaultJAXBContextImpl;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.GrammarInfo;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Keys are interface classes and values are implementation class names as strings, including
     * the binary nested name ending in $ImageImpl for ImagesType.Image.
     */
    private static HashMap defaultImplementations = new HashMap(16, 0.75F);
    private static HashMap rootTagMap = new HashMap();
    /**
     * Static initializers run in textual order, so grammarInfo is constructed before the static
     * block below puts any entries into the two maps.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    public final static Class version = JAXBVersion.class;

    static {
        defaultImplementations.put(Image.class, "com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl");
        defaultImplementations.put(ImagesType.class, "com.epson.epsonnet.webapp.common.jaxb.impl.ImagesTypeImpl");
        defaultImplementations.put(ImagesType.Image.class, "com.epson.epsonnet.webapp.common.jaxb.impl.ImagesTypeImpl$ImageImpl");
        defaultImplementations.put(Images.class, "com.epson.epsonnet.webapp.common.jaxb.impl.ImagesImpl");
        // Images, in this namespace, is the only element registered in rootTagMap.
        rootTagMap.put(new QName("http://www.epsonnet.epson.com/webapp/common/jaxb", "Images"), Images.class);
    }

    public ObjectFactory() {
        // Every instance shares the single static grammarInfo.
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

    public Image createImage()
        throws JAXBException
    {
        return new ImageImpl();
    }

    public ImagesType createImagesType()
        throws JAXBException
    {
        return new ImagesTypeImpl();
    }

    public ImagesType.Image createImagesTypeImage()
        throws JAXBException
    {
        return new ImagesTypeImpl.ImageImpl();
    }

    public Images createImages()
        throws JAXBException
    {
        return new ImagesImpl();
    }

}
