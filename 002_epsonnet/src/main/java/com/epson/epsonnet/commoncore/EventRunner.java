/*
 * Runs one configured handler for one event on a pool thread. It creates a fresh instance of the
 * named class for each run and passes it the event. Reflection and type problems are logged rather
 * than thrown, so other handlers for the same event still run.
 */
package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetLogger;

import org.apache.log4j.Logger;

class EventRunner implements Runnable {
	private IEvent event;
	private String strHandlerName;
	private static Logger log = EpsonNetLogger.getLogger("com.epson.epsonnet.commoncore.EventRunner");
	public EventRunner(IEvent event,String handlerName) throws EventManagementException{
		this.event=event;
		this.strHandlerName=handlerName;
	}
	@Override
	public void run(){
		log.debug("EventRunner : run");
		Object handlerObject=null;
		IEventHandler eventHandler=null;
	    try
	    {		
	    	// Class.newInstance needs an accessible no-argument constructor; the name must be
	    	// fully qualified, as EventManager stores it.
	    	handlerObject=Class.forName(strHandlerName).newInstance();//creating an instance for the particular handlerclass
	    	if(handlerObject instanceof IEventHandler)
	    	{
	    		eventHandler=(IEventHandler)handlerObject;
	    		eventHandler.execute(this.event);	    		  
	    	}
	    	else
	    	{
	    		// A class that loads but does not implement IEventHandler is skipped and logged
	    		// with code 3812.
	    		log.error(EventHandlerConfigLoader.getErrorCodeData(3812));
	    	}
	    }
	    catch(ClassNotFoundException classNotFoundException)
		{
	    	log.error(EpsonNetLogger.getStackTrace(classNotFoundException));
		} 
	    catch(InstantiationException instantiationException)
		{
	    	log.error(EpsonNetLogger.getStackTrace(instantiationException));
	    } 
	    catch(IllegalAccessException illegalAccessException)
	    {
	    	log.error(EpsonNetLogger.getStackTrace(illegalAccessException));
    	}
	    catch(EventManagementException eventManagementException)
	    {
	    	log.error(EpsonNetLogger.getStackTrace(eventManagementException));
	    }			 
	}
  }
