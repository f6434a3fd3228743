package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.commoncore.jaxb.Event;
import com.epson.epsonnet.commoncore.jaxb.EventHandler;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

/**
 * This class loads configuration information for event management. 
 * This class is implemented as a singleton. The configuration is loaded by 
 * calling loadData; calling it again reloads the handler data so that 
 * changes made to the configuration file while system is running are picked up. 
 * This is not synchronized, user of this class must take care of it. 
 */

class EventHandlerConfigLoader 
{

	protected static  String filePath = null;
	private static ResourceBundle eventConfigData = null;
	private static ResourceBundle errorCodeData = null;
	/**
	 * Null until loadData runs. getHandlerData, getErrorCodeData and getConfigData all need
	 * loadData to have been called first.
	 */
	private static HashMap mapHandlerData = null;
	private static EventHandlerConfigLoader commomCoreLoader = null;
	private static Logger log = EpsonNetLogger.getLogger("com.epson.epsonnet.commoncore.EventHandlerConfigLoader");
	
	/**
	 * Constructor.
	 */
	private EventHandlerConfigLoader()
	{
		
	}
	
	/**
	 * Loads the configuration data. The single instance of this class is 
	 * created on the first call, which also loads the error codes and the 
	 * configuration data. The handler data is loaded on every call.
	 * @throws EventManagementException if configuration data cannot be loaded.
	 */
	public static void loadData() throws EventManagementException
	{
		log.debug("loadData");
		// The bundles and the file path load on each call until one call loads them all, so later
		// changes to EPSON_ROOT are not seen. Handler data is reread on every call.
		if(commomCoreLoader == null)
		{
			EventHandlerConfigLoader loader = new EventHandlerConfigLoader();
			loader.loadErrorCodeData();
			loader.loadConfigData();
			commomCoreLoader = loader;
		}
		commomCoreLoader.loadHandlerData();
	}
	
	/**
	 * Loads the Handler data. This data holds the list of handlers keyed 
	 * against an event type. 
	 * @throws EventManagementException if configuration data cannot be loaded.
	 */
	private void loadHandlerData() throws EventManagementException
	{
		log.debug("loadHandlerData");
		try
		{
			String strEventType = null;
			List lstHandlers = null;
			// The map is replaced before parsing. After a failed reload it stays empty and every
			// getHandlerData call throws 3806.
			mapHandlerData = new HashMap();		
			JAXBContext jaxbCtx = JAXBContext.newInstance("com.epson.epsonnet.commoncore.jaxb");
			Unmarshaller unmarshaller = jaxbCtx.createUnmarshaller(); 

			FileInputStream fileStream = new FileInputStream(filePath);
			EventHandler eventHandler = null;
			try
			{
				eventHandler = (EventHandler)unmarshaller.unmarshal(fileStream);
			}
			finally
			{
				try
				{
					fileStream.close();
				}
				catch(IOException ioException)
				{
					log.error(EpsonNetLogger.getStackTrace(ioException));
				}
			}
			Event eventObj=null;
			for(Iterator eventIterator = eventHandler.getEvent().iterator(); eventIterator.hasNext() ;) {
				eventObj = (Event) eventIterator.next();
				lstHandlers = eventObj.getHandlername();
				strEventType = eventObj.getType();
				// Events without a handler list are skipped. If two events share a type, the later
				// entry overwrites the earlier one.
				if(lstHandlers!=null){
					mapHandlerData.put(strEventType,lstHandlers);
				}
			}
		}
		catch(JAXBException jaxbException)
		{
			log.error(getErrorCodeData( 3817 ).toString());
			log.error(EpsonNetLogger.getStackTrace(jaxbException));
			throw new EventManagementException(new EpsonNetError( 3817, null));
		}
		catch(FileNotFoundException fileNotFoundException)
		{
			log.error(getErrorCodeData( 3820 ).toString());
			log.error(EpsonNetLogger.getStackTrace(fileNotFoundException));
			throw new EventManagementException(new EpsonNetError( 3820, null));
		}
	}
		
	/**
	 * Gets the handler data.
	 * @param eventType Event type
	 * @return Handler list configured for the event type
	 */
	public static List getHandlerData(String eventType) throws EventManagementException
	{
			log.debug("getHandlerData");
			// An unknown event type is an error carrying the type as its argument. There is no
			// default list.
			if(mapHandlerData.containsKey(eventType))
				return (List)mapHandlerData.get(eventType);				
			else{
				Object []args = new Object [1];
				args[0] = eventType;
				log.error(EpsonNetLogger.getFormatedMessage(getErrorCodeData( 3806), args));
				throw new EventManagementException(new EpsonNetError( 3806, args));
			}
	}
	
	/**
	 * Loads error codes and their description.
	 */
	private void loadErrorCodeData() throws EventManagementException
	{
		log.debug("loadErrorCodeData");
		errorCodeData = ResourceBundle.getBundle("com.epson.epsonnet.commoncore.config.EventErrorCodes");
	}
	
	/**
	 * Gets the description of the error code. Yo need to pass the error code
	 * to get its description. 
	 * @param errorCode Error code of type integer
	 * @return The description for the error as a String
	 */
	public static String getErrorCodeData(int errorCode) throws EventManagementException
	{
		Integer errCode = new Integer(errorCode);
		// The code is looked up by its decimal string, so 3806 reads the key "3806". A missing key
		// makes ResourceBundle throw MissingResourceException.
		return errorCodeData.getString(errCode.toString());
	}
	
	/**
	 * Loads event configuration config data. This holds data that defines 
	 * the maximum size of an event type and the maximum number of 
	 * handlers that can be assocaited with an event. 
	 */
	private void loadConfigData() throws EventManagementException
	{
		log.debug("loadConfigData");
		eventConfigData = ResourceBundle.getBundle("com.epson.epsonnet.commoncore.config.EventConfig");
		setFilePath();
	}
	
	/**
	 * Gets the configuration data.
	 * @param configParameter Parameter key for the configuration data.
	 * @return The configuration data as String
	 */
	public static String getConfigData(String configParameter) throws EventManagementException
	{
		return eventConfigData.getString(configParameter);
	}
	
	/**
	 * Clone of this class is not allowed. An object of this class cannot be 
	 * cloned.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException ();
    }
	
	/**
	 * Set the file path for the handler configuration file.
	 */
	private void setFilePath() throws EventManagementException
	{
	    String epsonRootPath = System.getProperty("EPSON_ROOT");
	    
	    if(epsonRootPath == null)	    
	    {
	    	log.error(getErrorCodeData(3827));
	    	throw new EventManagementException(new EpsonNetError( 3827, null));	    	
	    }
	    // No separator is added, so EPSON_ROOT must end with one. A root of "X/" gives
	    // "X/commoncore/config/EventHandlerData.xml".
	    filePath = epsonRootPath+"commoncore/config/EventHandlerData.xml";
	}
}
