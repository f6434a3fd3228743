/*
 * Checks an event type and a handler set before they are used, throwing EventManagementException
 * with a numbered error code at the first rule broken. Size limits come from
 * EventHandlerConfigLoader.getConfigData and log messages from getErrorCodeData, so
 * EventHandlerConfigLoader.loadData must have run first. Neither method keeps any state of its
 * own.
 */
package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class provides a set of utility methods for the classes 
 * in event package. 
 */
class EventHandlerUtil 
{	
	private static Logger log = EpsonNetLogger.getLogger("com.epson.epsonnet.commoncore.EventHandlerUtil");
	
	/**
	 * Validates the event.
	 * @param eventType Event type
	 * @throws EventManagementException If event type is null too long etc.
	 */
	public static void validateEvent(String eventType) throws EventManagementException
	{
	    // The null test comes first so length() is never called on null; an empty type fails with
	    // the same code.
	    if(eventType == null || eventType.length() == 0)
	    {
	        log.error(EventHandlerConfigLoader.getErrorCodeData(3808).toString());
	        throw new EventManagementException(new EpsonNetError( 3808, null));
		}
	    // The limit is parsed on every call. With event_type_size set to 20, a 21-character type
	    // fails here and a 20-character one passes. A non-numeric setting makes parseInt throw
	    // NumberFormatException.
	    if(eventType.length() > Integer.parseInt((EventHandlerConfigLoader.getConfigData("event_type_size"))))
	    {
	        Object []args = new Object [1];
	        args[0] = eventType;
	        log.error(EpsonNetLogger.getFormatedMessage(EventHandlerConfigLoader.getErrorCodeData( 3801), args));
			throw new EventManagementException(new EpsonNetError( 3801, args));        
	    }
	    
	}
	
	/**
	 * Validates the handler list.
	 * @param handlerList List of handlers.
	 * @throws EventManagementException
	 */
	public static void validateHandlerList(Set handlerList) throws EventManagementException
	{
		if(handlerList == null)
		{
			log.error(EventHandlerConfigLoader.getErrorCodeData(3809).toString());
			throw new EventManagementException(new EpsonNetError( 3809, null));
		}
		if(handlerList.size() == 0)
		{
			log.error(EventHandlerConfigLoader.getErrorCodeData(3809).toString());
			throw new EventManagementException(new EpsonNetError( 3809, null));
		}
		// With handler_list_size set to 5, a set of six handlers fails here, and the set itself is
		// passed as the error argument.
		if(handlerList.size() > Integer.parseInt(EventHandlerConfigLoader.getConfigData("handler_list_size")))
		{
			Object []args = new Object [1];
	        args[0] = handlerList;
			log.error(EventHandlerConfigLoader.getErrorCodeData(3814).toString());
			throw new EventManagementException(new EpsonNetError( 3814, args));
		}
		if(handlerList.contains(null))
		{
			log.error(EventHandlerConfigLoader.getErrorCodeData(3818).toString());
			throw new EventManagementException(new EpsonNetError( 3818, null));
		}
		IEventHandler eventHandler = null;
		// Every element must implement IEventHandler; the first one that does not stops the check
		// with error 3812.
		for(Iterator listIterator = handlerList.iterator(); listIterator.hasNext(); )
		{
			Object object = listIterator.next();
			if(!( object instanceof IEventHandler)) 
	        {
				log.error(EventHandlerConfigLoader.getErrorCodeData(3812));
				throw new EventManagementException(new EpsonNetError( 3812, null));
			}
		}
	}
}
