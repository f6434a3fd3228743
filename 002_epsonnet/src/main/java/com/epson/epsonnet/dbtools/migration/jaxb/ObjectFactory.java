/*
 * Builds the JAXB context for the exportdata migration format. Two static maps tie each content
 * interface to the class name of its implementation, and tie the root element's qualified name to
 * the Exportdata interface. Both maps go into one shared GrammarInfo, which the constructor passes
 * to DefaultJAXBContextImpl. The create methods give callers fresh, empty implementation objects,
 * while newInstance, getProperty and setProperty leave all work to the superclass.
 */
package com.epson.epsonnet.dbtools.migration.jaxb;

import com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.DefaultJAXBContextImpl;
import com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.GrammarInfo;
import com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * DefaultJAXBContextImplを継承し、各コンテンツの生成と
 * メソッドのオーバーライドを行う
 */
public class ObjectFactory
    extends DefaultJAXBContextImpl
{


    /**
     * key:Class value:String(classname)
     */
    private static HashMap defaultImplementations=new HashMap(16, ((float) 0.75));
    /**
     * key:QName value:Class
     */
    private static HashMap rootTagMap=new HashMap();
    /**
     * Java runs static field initializers and static blocks in textual order, so GrammarInfoImpl
     * receives the two maps while they are still empty; the static block below fills those same
     * map objects afterwards.
     */
    public final static GrammarInfo grammarInfo=new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    public final static Class version = com.epson.epsonnet.dbtools.migration.jaxb.impl.JAXBVersion.class;

    static {
        // Six interfaces are mapped here, and nested implementation classes are written as binary
        // names with $ between outer and inner class, not in the dotted source form.
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.jaxb.Records.RecordType.class, "com.epson.epsonnet.dbtools.migration.jaxb.impl.RecordsImpl$RecordTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.jaxb.Records.class, "com.epson.epsonnet.dbtools.migration.jaxb.impl.RecordsImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.jaxb.ExportdataType.class, "com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.jaxb.Exportdata.class, "com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.jaxb.Records.RecordType.FieldType.class, "com.epson.epsonnet.dbtools.migration.jaxb.impl.RecordsImpl$RecordTypeImpl$FieldTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.jaxb.ExportdataType.File.class, "com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataTypeImpl$FileImpl");
        // Exportdata is the only root element, and it is recognized only with this namespace
        // together with the local name exportdata.
        rootTagMap.put(new QName("http://www.epsonnet.epson.com/dbtools/migration/jaxb", "exportdata"), com.epson.epsonnet.dbtools.migration.jaxb.Exportdata.class);
    }

    /**
     * Every instance shares the one static grammarInfo, so all contexts see the same mappings.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Forwards unchanged to DefaultJAXBContextImpl, as getProperty and setProperty below also do,
     * so their behaviour is entirely the superclass's.
     */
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
     * Each create method builds its implementation with new rather than through
     * defaultImplementations, so both places must name the same class whenever an implementation
     * is renamed or replaced.
     */
    public com.epson.epsonnet.dbtools.migration.jaxb.Records.RecordType createRecordsRecordType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.jaxb.impl.RecordsImpl.RecordTypeImpl();
    }

    public com.epson.epsonnet.dbtools.migration.jaxb.Records createRecords()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.jaxb.impl.RecordsImpl();
    }

    public com.epson.epsonnet.dbtools.migration.jaxb.ExportdataType createExportdataType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataTypeImpl();
    }

    public com.epson.epsonnet.dbtools.migration.jaxb.Exportdata createExportdata()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataImpl();
    }

    public com.epson.epsonnet.dbtools.migration.jaxb.Records.RecordType.FieldType createRecordsRecordTypeFieldType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.jaxb.impl.RecordsImpl.RecordTypeImpl.FieldTypeImpl();
    }

    public com.epson.epsonnet.dbtools.migration.jaxb.ExportdataType.File createExportdataTypeFile()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataTypeImpl.FileImpl();
    }

}
