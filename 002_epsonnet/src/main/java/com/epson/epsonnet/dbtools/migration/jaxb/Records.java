package com.epson.epsonnet.dbtools.migration.jaxb;

/**
 * 各テーブルのレコード情報を保持するタグ
 */
public interface Records {


    /**
     * Gets record properties set in DTD.
     * 
     * @return
     *     returns a List that contains items of {@link com.epson.epsonnet.dbtools.migration.jaxb.Records.RecordType}
     */
    public java.util.List getRecord();

    /**
     * テーブル名
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public java.lang.String getName();

    /**
     * テーブル名
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setName(java.lang.String value);

    /**
     * Gets field properties set in DTD between <record> and </record> tags.
     * 
     */
    public interface RecordType {


        /**
         * Gets field properties set in DTD between <field> and </field> tags.
         * 
         * @return
         *     returns a List that contains items of {@link com.epson.epsonnet.dbtools.migration.jaxb.Records.RecordType.FieldType}
         */
        public java.util.List getField();


        /**
         * Gets member properties set in DTD.
         * 
         */
        public interface FieldType {


            /**
             * カラム値
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            public java.lang.String getValue();

            /**
             * カラム値
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            public void setValue(java.lang.String value);

            /**
             * カラム名
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            public java.lang.String getName();

            /**
             * カラム名
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            public void setName(java.lang.String value);

        }

    }

}
