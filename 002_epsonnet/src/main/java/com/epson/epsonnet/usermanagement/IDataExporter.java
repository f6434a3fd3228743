package com.epson.epsonnet.usermanagement;

/**
 * The Interface IDataExporter provides a singnature for exporting data
 * from the database into a specified file path.
 */
public interface IDataExporter {  

    /**
     * This method exports specified record entries to the specified file path as
     * in put and encoding type.
     * 
     * @param filepath The file path of file to be exported.
     * @param encodingType The encoding type of file to be exported.
     * @throws UmcException
     */
    void exportData(String filepath, String encodingType) throws UmcException;
    
    /**
     * This method exports specified record entries to the specified file path as
     * in put and encoding type, searchCriteria.
     * 
     * @param filepath The file path of file to be exported.
     * @param encodingType The encoding type of file to be exported.
     * @param searchCriteria The search criteria to be used for exporting
     * @throws UmcException
     */
    
	public void exportSearchData(String filepath, String encodingType,
            UmcSearchCriteria searchCriteria) throws UmcException ;
}
