package com.epson.epsonnet.usermanagement;

import java.util.Map;

/**
 * The Interface IDataImporter provides a signature for importing data from
 * a specified file path into the database.
 */
public interface IDataImporter {
    
    
  	/**
  	 * @param filepath The file path of file to be imported.
     * @param encodingType The encoding type of file to be imported.
     * @param overwriteExisting A bool value to specify whether to overwrite existing records. 
     * @return Map Contains the key value pairs of Added and Updated entries to be audited.
     * @throws UmcException
  	 */
	public abstract Map importData(String filepath, String encodingType,
            boolean overwriteExisting) throws UmcException;
}
