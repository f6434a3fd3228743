package com.epson.epsonnet.dbtools.migration.jaxb;

/**
 * Exportテーブル情報と配下にレコード情報を持つ、ルートタグ
 */
public interface Exportdata extends javax.xml.bind.Element ,com.epson.epsonnet.dbtools.migration.jaxb.ExportdataType {

}
