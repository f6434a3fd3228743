/*
 * Maps a SQLException to one of five fixed error descriptions from EpsonNetConstant. The database
 * type is read from config once, when the class loads. It chooses which set of four configured
 * codes (keys prefixed ORA_, FB_ or SQL_) is compared with the exception's vendor error code. An
 * unmatched code, an unknown database type or a null exception all give the generic SQL exception
 * text.
 */
package com.epson.epsonnet.util;

import java.sql.SQLException;

public final class EpsonNetErrorDescriptor {
    private static String dbType = null;
    
    static { 
    EpsonNetConfigLoader.loadData();
	// If "dbtype" is absent, getString throws MissingResourceException here and class
	// initialization fails.
	dbType = EpsonNetConfigLoader.getConfigData(EpsonNetConstant.KEY_DB_TYPE);
    }
    public static String getErrorDescription(SQLException sQLException){
		
		if(sQLException == null){
			return EpsonNetConstant.SQL_EXCEPTION;
		}
		int errorCode = sQLException.getErrorCode();
			// Checks stop at the first match, so if two keys hold the same code, the earlier
			// branch wins: primary key before foreign key.
			if (dbType.equalsIgnoreCase(EpsonNetConstant.DB_ORACLE))
			{	
			
				// Each configured code is parsed on every call, and a non-numeric value throws
				// NumberFormatException. For example, if ORA_PK were "1", error code 1 would
				// return the primary-key text.
				if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("ORA_PK")).intValue())
				{
					return  EpsonNetConstant.PK_ERR;
				}
				else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("ORA_FK")).intValue())
				{
					return EpsonNetConstant.FK_ERR;
				}				
	            else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("ORA_NOT_NULL_KEY")).intValue())
				{
					return EpsonNetConstant.NOT_NULL_ERR;
				}
				
				else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("ORA_DATA_TRUNC")).intValue())
				{
					return EpsonNetConstant.DATA_TRUNC_ERR;
				}
			}
			
			else if (dbType.equalsIgnoreCase(EpsonNetConstant.DB_FIREBIRD))
			{	
			
				if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("FB_PK")).intValue())
				{
					return  EpsonNetConstant.PK_ERR;
				} 
				else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("FB_FK")).intValue())
				{
					return EpsonNetConstant.FK_ERR;
				}	
				else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("FB_NOT_NULL_KEY")).intValue())
				{
					//Not-null reference to the field
					return EpsonNetConstant.NOT_NULL_ERR;
				}	
				else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("FB_DATA_TRUNC")).intValue())
				{  	
					return EpsonNetConstant.DATA_TRUNC_ERR;
				}
			}
			// SQL Error code
			else if (dbType.equalsIgnoreCase(EpsonNetConstant.DB_SQL))
			{
				if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("SQL_PK")).intValue())
				{
					return  EpsonNetConstant.PK_ERR;
				}
				
				else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("SQL_FK")).intValue())
				{
					return EpsonNetConstant.FK_ERR;
				}
				
				else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("SQL_NOT_NULL_KEY")).intValue())
				{
					return EpsonNetConstant.NOT_NULL_ERR;
				}
				
				else if(errorCode == new Integer(EpsonNetConfigLoader.getConfigData("SQL_DATA_TRUNC")).intValue())
				{
					return EpsonNetConstant.DATA_TRUNC_ERR;
				}
			}
		    return EpsonNetConstant.SQL_EXCEPTION;
		}
}
