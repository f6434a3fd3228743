/*
 * Acts as both the JAXB context and the object factory for the device map XML binding whose root
 * element is wm. Two static maps link each schema-derived interface to its implementation class
 * name, and the root element's qualified name to Wm. grammarInfo wraps both maps and is handed to
 * the DefaultJAXBContextImpl superclass by the constructor. The property and newInstance methods
 * pass straight through to that superclass, while each create method builds its implementation
 * class directly with new.
 */
package com.epson.epsonnet.dbtools.migration.devicemap.jaxb;

import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.DefaultJAXBContextImpl;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.GrammarInfo;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;

/**
 * Extending the JAXB runtime context lets one object serve both as context and as factory for the
 * wm binding.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Keyed by interface Class, with the implementation class name stored as a String. The 24
     * entries put below stay under 0.75 × 33 ≈ 24.75, so filling the map never triggers a resize.
     */
    private static HashMap defaultImplementations = new HashMap(33, 0.75F);
    /**
     * Holds a single mapping, from the qualified name of the wm element to Wm.class; grammarInfo
     * is given this same map object.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * The content interface/class pair of schema derived classes.
     */
    public final static GrammarInfo grammarInfo = new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.GrammarInfoImpl(rootTagMap, defaultImplementations, com.epson.epsonnet.dbtools.migration.devicemap.jaxb.ObjectFactory.class);
    /**
     * The Java class representing the version of the JAXB RI used to
     *  build this schema derived classes.
     */
    public final static Class version = (com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.JAXBVersion.class);

    static {
        // Static field initializers run before this block in textual order, so both maps already
        // exist and have been passed to grammarInfo when these entries go in. The values use '$'
        // because they are binary names of nested classes, the form Class.forName expects.
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType.ColumnType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$ListSettingsTypeImpl$DeviceTableTypeImpl$ColumnTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType.Column.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$DetaileSettingsTypeImpl$DeviceTableTypeImpl$ColumnImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType.Column.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$DetaileSettingsTypeImpl$GroupTableTypeImpl$ColumnImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ZoomType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$ZoomTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$ListSettingsTypeImpl$GroupTableTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$IconPositionTypeImpl$DevicesTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$IconPositionTypeImpl$GroupsTypeImpl");
        // Wm is the only entry whose implementation, WmImpl, is a top-level class rather than a
        // class nested inside WmTypeImpl.
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.Wm.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$DetaileSettingsTypeImpl");
        // Column and ColumnType are separate keys for each table type; this entry maps the
        // DetaileSettings device table ColumnType to ColumnTypeImpl, the partner of the Column
        // entry above.
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType.ColumnType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$DetaileSettingsTypeImpl$DeviceTableTypeImpl$ColumnTypeImpl");
        // WmType maps to WmTypeImpl, the outer class whose nested classes implement every other
        // WmType entry here.
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType.Device.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$IconPositionTypeImpl$DevicesTypeImpl$DeviceImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType.Column.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$ListSettingsTypeImpl$GroupTableTypeImpl$ColumnImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType.ColumnType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$DetaileSettingsTypeImpl$GroupTableTypeImpl$ColumnTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$DetaileSettingsTypeImpl$DeviceTableTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType.Column.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$ListSettingsTypeImpl$DeviceTableTypeImpl$ColumnImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType.ColumnType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$ListSettingsTypeImpl$GroupTableTypeImpl$ColumnTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType.GroupType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$IconPositionTypeImpl$GroupsTypeImpl$GroupTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$ListSettingsTypeImpl$DeviceTableTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$ListSettingsTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType.DeviceType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$IconPositionTypeImpl$DevicesTypeImpl$DeviceTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType.Group.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$IconPositionTypeImpl$GroupsTypeImpl$GroupImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$DetaileSettingsTypeImpl$GroupTableTypeImpl");
        defaultImplementations.put(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.class, "com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl$IconPositionTypeImpl");
        // Only one root element is registered: a document whose top element is wm in this
        // namespace maps to the Wm interface.
        rootTagMap.put(new javax.xml.namespace.QName("http://www.epsonnet.epson.com/dbtools/migration/devicemap/jaxb", "wm"), com.epson.epsonnet.dbtools.migration.devicemap.jaxb.Wm.class);
    }

    /**
     * Passes the shared static grammarInfo to the superclass, so every instance binds the same set
     * of types.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Passes the requested interface straight to DefaultJAXBContextImpl and returns its result
     * unchanged.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Property lookup and storage are left wholly to the superclass, which decides when
     * PropertyException is thrown.
     */
    public Object getProperty(String name)
        throws PropertyException {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException {
        super.setProperty(name, value);
    }

    /**
     * Each create method instantiates, with new, the same class whose name is stored for that
     * interface in defaultImplementations; the bodies themselves throw nothing, despite declaring
     * JAXBException.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType.ColumnType createWmTypeListSettingsTypeDeviceTableTypeColumnType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.ListSettingsTypeImpl.DeviceTableTypeImpl.ColumnTypeImpl();
    }

    /**
     * Builds a Column under the DetaileSettings device table; its ColumnType partner comes from a
     * separate method further down.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType.Column createWmTypeDetaileSettingsTypeDeviceTableTypeColumn()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.DetaileSettingsTypeImpl.DeviceTableTypeImpl.ColumnImpl();
    }

    /**
     * Group table counterpart of the previous method, for a Column inside
     * DetaileSettingsType.GroupTableType.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType.Column createWmTypeDetaileSettingsTypeGroupTableTypeColumn()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.DetaileSettingsTypeImpl.GroupTableTypeImpl.ColumnImpl();
    }

    /**
     * No nested ZoomType interfaces are registered, so this single call covers a zoom element.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ZoomType createWmTypeZoomType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.ZoomTypeImpl();
    }

    /**
     * Columns for this group table are built separately, with the ListSettings GroupTable Column
     * and ColumnType methods.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType createWmTypeListSettingsTypeGroupTableType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.ListSettingsTypeImpl.GroupTableTypeImpl();
    }

    /**
     * Builds the container for device icon positions; Device and DeviceType objects come from
     * their own create methods.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType createWmTypeIconPositionTypeDevicesType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.IconPositionTypeImpl.DevicesTypeImpl();
    }

    /**
     * Groups container under IconPositionType, parallel to DevicesType; its members come from the
     * Group and GroupType methods.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType createWmTypeIconPositionTypeGroupsType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.IconPositionTypeImpl.GroupsTypeImpl();
    }

    /**
     * Builds the root wm object, the type registered in rootTagMap, using the top-level WmImpl.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.Wm createWm()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmImpl();
    }

    /**
     * DetaileSettingsType is spelled the same way in the interface, the implementation class and
     * the map value, so a rename must change all three.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType createWmTypeDetaileSettingsType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.DetaileSettingsTypeImpl();
    }

    /**
     * Paired with the Column method for the same device table; the two return different
     * implementation classes.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType.ColumnType createWmTypeDetaileSettingsTypeDeviceTableTypeColumnType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.DetaileSettingsTypeImpl.DeviceTableTypeImpl.ColumnTypeImpl();
    }

    /**
     * Creates the outer WmType implementation, in which the settings, zoom and icon position
     * implementations are nested.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType createWmType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl();
    }

    /**
     * Device element inside IconPositionType.DevicesType; its DeviceType partner has a separate
     * method.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType.Device createWmTypeIconPositionTypeDevicesTypeDevice()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.IconPositionTypeImpl.DevicesTypeImpl.DeviceImpl();
    }

    /**
     * Column for the list-settings group table, mirroring the DetaileSettings group table Column
     * method.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType.Column createWmTypeListSettingsTypeGroupTableTypeColumn()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.ListSettingsTypeImpl.GroupTableTypeImpl.ColumnImpl();
    }

    /**
     * ColumnType partner of the DetaileSettings group table Column.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType.ColumnType createWmTypeDetaileSettingsTypeGroupTableTypeColumnType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.DetaileSettingsTypeImpl.GroupTableTypeImpl.ColumnTypeImpl();
    }

    /**
     * Device table container under DetaileSettingsType; its Column and ColumnType pieces have
     * their own factory methods.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType createWmTypeDetaileSettingsTypeDeviceTableType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.DetaileSettingsTypeImpl.DeviceTableTypeImpl();
    }

    /**
     * Column for the list-settings device table.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType.Column createWmTypeListSettingsTypeDeviceTableTypeColumn()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.ListSettingsTypeImpl.DeviceTableTypeImpl.ColumnImpl();
    }

    /**
     * ColumnType partner of the list-settings group table Column.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType.ColumnType createWmTypeListSettingsTypeGroupTableTypeColumnType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.ListSettingsTypeImpl.GroupTableTypeImpl.ColumnTypeImpl();
    }

    /**
     * GroupType partner of Group inside IconPositionType.GroupsType.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType.GroupType createWmTypeIconPositionTypeGroupsTypeGroupType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.IconPositionTypeImpl.GroupsTypeImpl.GroupTypeImpl();
    }

    /**
     * Device table container under ListSettingsType.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType createWmTypeListSettingsTypeDeviceTableType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.ListSettingsTypeImpl.DeviceTableTypeImpl();
    }

    /**
     * ListSettingsType is a sibling of DetaileSettingsType under WmType and has the same device
     * table and group table structure.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType createWmTypeListSettingsType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.ListSettingsTypeImpl();
    }

    /**
     * DeviceType partner of Device inside IconPositionType.DevicesType.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType.DeviceType createWmTypeIconPositionTypeDevicesTypeDeviceType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.IconPositionTypeImpl.DevicesTypeImpl.DeviceTypeImpl();
    }

    /**
     * Group element inside IconPositionType.GroupsType.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType.Group createWmTypeIconPositionTypeGroupsTypeGroup()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.IconPositionTypeImpl.GroupsTypeImpl.GroupImpl();
    }

    /**
     * Group table container under DetaileSettingsType.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType createWmTypeDetaileSettingsTypeGroupTableType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.DetaileSettingsTypeImpl.GroupTableTypeImpl();
    }

    /**
     * IconPositionType is the outer type of the DevicesType and GroupsType containers.
     */
    public com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType createWmTypeIconPositionType()
        throws JAXBException
    {
        return new com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl.IconPositionTypeImpl();
    }

}
