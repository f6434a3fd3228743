package com.epson.epsonnet.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/*
 * This class reads and returns the
 * value of the function that identifies
 * the name of the function setting stored
 * in the Properties file from a class.
 */
public class CustomFunctionFlags
{
    public static final String ForIDPrint = "Refuse_print_logs_from_LCS";
    private static final String FALSE = "0";
    private static final String FILE_PATH = "data/config/FunctionSwitch.properties";

    private static CustomFunctionFlags self = null;
    private Properties properties = null;

    // SINGLETON
    public static CustomFunctionFlags getInstance()
        throws FileNotFoundException,IOException
    {
        // The file is read only on the first call, so later edits to it are not seen by this
        // instance.
        if (self == null)
            self = new CustomFunctionFlags();
        return self;
    }

    // Constructor
    private CustomFunctionFlags()
        throws FileNotFoundException,IOException
    {
        properties = getProperties();
    }

	// read a function switch file (FILE_PATH)
	private Properties getProperties()
		throws FileNotFoundException,IOException
	{
		// The root is joined to the path with no separator, so it must end in one, e.g. "C:\app\"
		// gives "C:\app\data/config/FunctionSwitch.properties".
		String propPath = System.getProperty("EPSONNET_ROOT");
		propPath += FILE_PATH;
		FileInputStream fis = new FileInputStream( propPath );
			
		Properties prop = new Properties();
		try {
			prop.load( fis );
		} finally {
			fis.close();
		}
			
		return prop;
	}
	
    // get function setting
    public boolean isUsedFunction( String key )
    {
    	// A missing key counts as "0", so the function is off.
    	return str2bool( properties.getProperty(key, FALSE) );
    }

    // "0 or 1" -> false or true
	private boolean str2bool( String value )
	{
    	boolean result = false;
    	// Any nonzero integer such as "2" gives true; a non-numeric value throws
    	// NumberFormatException.
    	int val = Integer.parseInt( value );
    	if ( val != 0 ) {
    		result = true;
    	}
    	return result;
	}
}
