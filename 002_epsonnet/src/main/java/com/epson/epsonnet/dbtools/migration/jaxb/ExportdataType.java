package com.epson.epsonnet.dbtools.migration.jaxb;

/**
 * Exportdataタグのコンテント
 */
public interface ExportdataType {

    /**
     * Exportテーブル情報を保持するタグ
     * 
     * @return
     *     returns a List that contains items of {@link com.epson.epsonnet.dbtools.migration.jaxb.ExportdataType.File}
     */
    public java.util.List getFile();

    /**
     * Gets file properties set in DTD.
     * 
     * @see ExportdataType.File
     * @see Records
     * @see Records.RecordType
     * @see Records.RecordType.FieldType
     */
    public interface File
        extends javax.xml.bind.Element, com.epson.epsonnet.dbtools.migration.jaxb.Records
    {


    }

}
