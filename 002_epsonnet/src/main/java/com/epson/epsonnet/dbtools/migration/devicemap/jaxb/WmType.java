/*
 * Declares the typed view of a wm settings record: a zoom value, saved icon coordinates for
 * devices and groups, and column layouts for a device table and a group table, kept once under
 * list settings and again under detail settings. Each top-level section is reached through a
 * getter and setter pair on WmType and is itself an interface with its own nested types. Callers
 * walk down from WmType to a section, then to a table or icon list, then to its entries. Every
 * leaf value, including widths, positions and coordinates, is carried as a String, and every
 * repeated entry sits in a raw java.util.List.
 */
package com.epson.epsonnet.dbtools.migration.devicemap.jaxb;

public interface WmType {

    com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ZoomType getZoom();

    void setZoom(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ZoomType value);

    com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType getIconPosition();

    void setIconPosition(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType value);

    com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType getDetaileSettings();

    void setDetaileSettings(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType value);

    com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType getListSettings();

    void setListSettings(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType value);

    public interface ZoomType {

        /**
         * Zoom is a bare text value with no unit or range fixed here, so any parsing into a number
         * is left to the caller.
         */
        java.lang.String getValue();

        void setValue(java.lang.String value);

    }

    public interface ListSettingsType {

        /**
         * Both tables share the same column shape but are declared as separate nested types, so a
         * column object from the device table is not type-compatible with one from the group
         * table.
         */
        com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType getDeviceTable();

        void setDeviceTable(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType value);

        com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType getGroupTable();

        void setGroupTable(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType value);

        public interface DeviceTableType {

            /**
             * The raw List carries no element type, so readers must cast each entry; the interface
             * alone does not fix whether entries are ColumnType or Column objects.
             */
            public java.util.List getColumn();

            public interface ColumnType {

                /**
                 * Key, width and position are all text; nothing here requires width or position to
                 * be numeric or keys to be unique within a table.
                 */
                public java.lang.String getKey();

                public void setKey(java.lang.String value);

                public java.lang.String getWidth();

                public void setWidth(java.lang.String value);

                public java.lang.String getPosition();

                public void setPosition(java.lang.String value);

            }

            /**
             * Column adds no members of its own; combining ColumnType with javax.xml.bind.Element
             * lets one column be handled as a standalone XML element rather than only as content
             * inside a table.
             */
            public interface Column
                extends javax.xml.bind.Element, com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.DeviceTableType.ColumnType
            {


            }

        }

        public interface GroupTableType {

            public java.util.List getColumn();

            public interface ColumnType {

                public java.lang.String getKey();

                public void setKey(java.lang.String value);

                public java.lang.String getWidth();

                public void setWidth(java.lang.String value);

                public java.lang.String getPosition();

                public void setPosition(java.lang.String value);

            }

            public interface Column
                extends javax.xml.bind.Element, com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.ListSettingsType.GroupTableType.ColumnType
            {


            }

        }

    }

    public interface IconPositionType {

        /**
         * Devices and groups are positioned independently, each entry pairing one identifier with
         * X and Y coordinates given as text.
         */
        com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType getDevices();

        void setDevices(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType value);

        com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType getGroups();

        void setGroups(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType value);

        public interface DevicesType {

            /**
             * Like the column lists, this raw List leaves the entry type to the caller, who must
             * cast each element.
             */
            public java.util.List getDevice();

            public interface DeviceType {

                /**
                 * Did identifies the device an icon belongs to; it is kept as a String and is not
                 * checked against any device list here.
                 */
                public java.lang.String getDid();

                public void setDid(java.lang.String value);

                public java.lang.String getY();

                public void setY(java.lang.String value);

                public java.lang.String getX();

                public void setX(java.lang.String value);

            }

            /**
             * Device is the element form of DeviceType, adding only the javax.xml.bind.Element
             * marker.
             */
            public interface Device
                extends javax.xml.bind.Element, com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.DevicesType.DeviceType
            {


            }

        }

        public interface GroupsType {

            public java.util.List getGroup();

            public interface GroupType {

                /**
                 * Gid plays the same part for a group icon that did plays for a device icon.
                 */
                public java.lang.String getGid();

                public void setGid(java.lang.String value);

                public java.lang.String getY();

                public void setY(java.lang.String value);

                public java.lang.String getX();

                public void setX(java.lang.String value);

            }

            /**
             * Group is the element form of GroupType, adding only the javax.xml.bind.Element
             * marker.
             */
            public interface Group
                extends javax.xml.bind.Element, com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.IconPositionType.GroupsType.GroupType
            {


            }

        }

    }

    public interface DetaileSettingsType {

        /**
         * Repeats the layout of ListSettingsType with its own distinct nested types, so code that
         * copies columns between the list and detail blocks must copy field by field rather than
         * reuse the objects.
         */
        com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType getDeviceTable();

        void setDeviceTable(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType value);

        com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType getGroupTable();

        void setGroupTable(com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType value);

        public interface DeviceTableType {

            public java.util.List getColumn();

            public interface ColumnType {

                public java.lang.String getKey();

                public void setKey(java.lang.String value);

                public java.lang.String getWidth();

                public void setWidth(java.lang.String value);

                public java.lang.String getPosition();

                public void setPosition(java.lang.String value);

            }

            public interface Column
                extends javax.xml.bind.Element, com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.DeviceTableType.ColumnType
            {


            }

        }

        public interface GroupTableType {

            public java.util.List getColumn();

            public interface ColumnType {

                public java.lang.String getKey();

                public void setKey(java.lang.String value);

                public java.lang.String getWidth();

                public void setWidth(java.lang.String value);

                public java.lang.String getPosition();

                public void setPosition(java.lang.String value);

            }

            public interface Column
                extends javax.xml.bind.Element, com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType.DetaileSettingsType.GroupTableType.ColumnType
            {


            }

        }

    }

}
