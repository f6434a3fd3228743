/*
 * Dispatches events to handler classes named in an XML configuration file, and adds or removes
 * event and handler entries in that file. The first constructor call loads the configuration and
 * builds a JAXB context and a thread pool; both are static, so every later instance shares them.
 * processEvent looks up the handler class names for an event's type and queues one EventRunner per
 * name on the pool. Each add or remove method reads the file through getEventsInfo, edits the
 * returned tree and saves it through writeEventsInfo. writeEventsInfo relies on the snapshot that
 * getEventsInfo stored, so the read must come first on the same instance.
 */
package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.commoncore.jaxb.Event;
import com.epson.epsonnet.commoncore.jaxb.EventHandler;
import com.epson.epsonnet.commoncore.jaxb.ObjectFactory;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import edu.emory.mathcs.backport.java.util.concurrent.LinkedBlockingQueue;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;
import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

public final class EventManager{
	/**
	 * Shared by all instances and null until the first successful constructor; its null state is
	 * also what decides whether setup still has to run.
	 */
	private static ThreadPoolExecutor threadPool=null;
    /**
     * Built once for the generated binding package and used for every read and write of the
     * configuration file.
     */
    private static JAXBContext jaxbContext = null;
    /**
     * A second, separately parsed copy of the file as it was before the current edit;
     * writeExistingEvents writes it back when saving the edited copy fails.
     */
    EventHandler eventHandlerBeforeUpdation=null;
    private static Logger log = EpsonNetLogger.getLogger("com.epson.epsonnet.commoncore.EventManager");;
    
	public EventManager() throws EventManagementException{
		log.debug("EventManager");
		// threadPool is assigned only after the configuration and JAXB context are ready, so a
		// failure before that leaves it null and the next constructor call retries the whole
		// setup.
		if(threadPool==null)
        {
            try
            {
                  // The configuration has to be loaded first, because the pool sizes below are
                  // read from it.
                  EventHandlerConfigLoader.loadData();	
      			  EventManager.jaxbContext = JAXBContext.newInstance("com.epson.epsonnet.commoncore.jaxb");
                  // A no-argument LinkedBlockingQueue has no practical capacity limit, so the
                  // executor queues extra tasks rather than starting threads beyond
                  // core_pool_size.
                  LinkedBlockingQueue listQueue = new LinkedBlockingQueue();
                  // Keep-alive is read in seconds; for example, core_pool_size 2 with
                  // keep_alive_time 60 runs two handlers at once, queues the third, and lets idle
                  // threads end after a minute.
                  EventManager.threadPool = new ThreadPoolExecutor(Integer.parseInt(EventHandlerConfigLoader.getConfigData("core_pool_size")), Integer.parseInt(EventHandlerConfigLoader.getConfigData("max_pool_size")), Integer.parseInt(EventHandlerConfigLoader.getConfigData("keep_alive_time")), TimeUnit.SECONDS, listQueue);                  
                  // Core threads may also time out, so an idle pool falls back to zero threads and
                  // starts new ones on demand.
                  EventManager.threadPool.allowCoreThreadTimeOut(true);
                  log.info("Thread Pool Created ");
            }
            catch(JAXBException jaxbException)
            { 
                 log.error(EventHandlerConfigLoader.getErrorCodeData(3817).toString());        	                            
                 log.error(EpsonNetLogger.getStackTrace(jaxbException));
                 throw new EventManagementException(new EpsonNetError(3817, null));
            }
            catch(IllegalArgumentException illegalArgumentException)
            {
                  // Catches the NumberFormatException that parseInt throws for a missing or
                  // non-numeric size, as well as bounds the executor rejects, such as
                  // max_pool_size 1 with core_pool_size 2.
                  log.error(EventHandlerConfigLoader.getErrorCodeData(3824).toString());        	                           
                  log.error(EpsonNetLogger.getStackTrace(illegalArgumentException));
                  throw new EventManagementException(new EpsonNetError(3824, null));
            }
         }    	
    }
	/**
	 * Returns as soon as every handler task is queued, not when the handlers finish, and handler
	 * failures never reach the caller. Handler names come from the loader's in-memory data, which
	 * is current as of the last loadData.
	 */
	public void processEvent(IEvent event) throws EventManagementException{
		log.debug("processEvent");
		Iterator iterator=null;
		String handler=null;
		EventRunner eventRunnable=null;
		// A null event throws NullPointerException here; a null event type is reported as error
		// 3808 below.
		String eventType=event.getEventType();
		if(eventType!=null)
		{
			List handlerName=EventHandlerConfigLoader.getHandlerData(eventType);
			iterator=handlerName.iterator();
		    // Tasks are queued in list order but may run on separate threads at once, so the
		    // handlers can finish in any order.
		    while(iterator.hasNext())
		    {
				handler=(String)iterator.next();
				eventRunnable = new EventRunner(event,handler);
				EventManager.threadPool.execute(eventRunnable);         
		    } 
			}
		else
		{		
			log.error(EventHandlerConfigLoader.getErrorCodeData(3808).toString());
			throw new EventManagementException(new EpsonNetError(3808, null));
		}	    
	}	
	/**
	 * Adds a new event type bound to the classes of the given handler objects and fails with 3816
	 * if the type already exists.
	 */
	public void addEvent(String eventType, Set userHandlerList) throws EventManagementException{
		log.debug("addEvent");
		try{
		EventHandlerUtil.validateEvent(eventType);
		EventHandlerUtil.validateHandlerList(userHandlerList);
		// Besides returning the tree to edit, this read also refreshes the pre-edit snapshot used
		// for rollback.
		EventHandler eventHandlerInfo=getEventsInfo();
		List eventsList= eventHandlerInfo.getEvent();	
		Iterator itrEventList= null;
		Event existingEvent=null;
		itrEventList=eventsList.iterator();
		ObjectFactory objectFactory = new ObjectFactory();
		// The new entry is created before the duplicate check and is simply dropped if the check
		// throws.
		Event newEvent = objectFactory.createEventHandlerTypeEvent();			
		while(itrEventList.hasNext())
		{			
			existingEvent=(Event)itrEventList.next();
			// The double negation means an exact, case-sensitive match on the type string.
			if (!(existingEvent.getType().compareTo(eventType) !=0))
			{
				Object[] object = new Object[1];
				object[0] = eventType;
				log.error(EpsonNetLogger.getFormatedMessage(EventHandlerConfigLoader.getErrorCodeData(3816), object));
			    throw new EventManagementException(new EpsonNetError(3816, object));
			}				
		}
		newEvent.setType(eventType);
		List newHandlerList=newEvent.getHandlername();
		IEventHandler newHandlerName=null;
		Class handlerClass=null;
		String handlerName=null;
		Iterator listIterator=userHandlerList.iterator();
		while(listIterator.hasNext())
		{
			newHandlerName=(IEventHandler)listIterator.next();
			// Class.toString gives "class " plus the fully qualified name, so removing the prefix
			// leaves, for example, "pkg.MyHandler", the form EventRunner later passes to
			// Class.forName.
			handlerClass=newHandlerName.getClass();
		    handlerName=handlerClass.toString();
		    handlerName=handlerName.replaceFirst("class ","");	
		    // Two instances of the same class in the set add the same name twice.
		    newHandlerList.add(handlerName);
		}			
		eventsList.add(newEvent);
		// Saving also reloads the in-memory configuration, so processEvent sees the new type right
		// away.
		writeEventsInfo(eventHandlerInfo);
		}
		catch(JAXBException jaxbException)
		{
        	// Any JAXBException raised inside the try block is reported as 3813.
        	log.error(EventHandlerConfigLoader.getErrorCodeData(3813).toString());        	                            
            log.error(EpsonNetLogger.getStackTrace(jaxbException));
            throw new EventManagementException(new EpsonNetError(3813, null));
		}
	}
	/**
	 * Appends handler class names to an existing event. The change is all or nothing: every name
	 * is checked before any is added, so a single duplicate leaves the file untouched.
	 */
	public void addHandler(String eventType, Set userHandlerList) throws EventManagementException{
		log.debug("addHandler");
		boolean isHandlerFound=false;
		boolean isEventFound=false;
		EventHandlerUtil.validateEvent(eventType);
		EventHandlerUtil.validateHandlerList(userHandlerList);
		EventHandler eventHandlerInfo=getEventsInfo();
		List eventInfoList= eventHandlerInfo.getEvent();					
		Iterator eventInfoListIterator= null;
		Event existingEvent=null;
		eventInfoListIterator=eventInfoList.iterator();
	    	while(eventInfoListIterator.hasNext())
	    	{	
		        existingEvent=(Event)eventInfoListIterator.next();
		        // The loop stops at the first match, leaving existingEvent pointing at the entry
		        // to edit.
		        if((existingEvent.getType().compareTo(eventType)==0))
		        {    
		        	isEventFound=true;
		        	break;    
		        }
	    	}
	    	if(!isEventFound)
	    	{
				Object[] object = new Object[1];
				object[0] = eventType;
				log.error(EpsonNetLogger.getFormatedMessage(EventHandlerConfigLoader.getErrorCodeData(3806), object));
				throw new EventManagementException(new EpsonNetError(3806, object));
	        }
	        // Always true at this point, because the missing-event case has already thrown.
	        if(isEventFound)
	        {        
	    	       List existingHandlerlist=existingEvent.getHandlername();
	    	       IEventHandler userHandlerObject=null;
	    	       String existingHandler=null;
	    	       Class handlerClass=null;
	    	       String userHandlerName=null;
	    	       Iterator userListIterator=null;
	    	       Iterator existingListIterator=null;
	    	       userListIterator=userHandlerList.iterator();
	    	       while(userListIterator.hasNext())
	    	       {
	    		       userHandlerObject=(IEventHandler)userListIterator.next();
	    		       handlerClass=userHandlerObject.getClass();
	    		       userHandlerName=handlerClass.toString();
	    		       userHandlerName=userHandlerName.replaceFirst("class ","");
	    		       existingListIterator=existingHandlerlist.iterator();
	    		       // Each requested name is compared with every registered name, and the first
	    		       // duplicate throws 3810 before anything is written.
	    		       while(existingListIterator.hasNext())
	    		       {
	    			       existingHandler=existingListIterator.next().toString();
	    			       if(existingHandler.compareTo(userHandlerName)==0)
	    			       {
	    				       isHandlerFound=true;
	    				       Object[] object = new Object[1];
	    				       object[0] = userHandlerName;
	    				       log.error(EpsonNetLogger.getFormatedMessage(EventHandlerConfigLoader.getErrorCodeData(3810), object));
	    					   throw new EventManagementException(new EpsonNetError(3810, object));
	    				   }
	    		       }
	    	       }
	    	       // Can only be false here, since any match throws; this second pass does the
	    	       // actual appending.
	    	       if(!isHandlerFound)
	    	       {
	    		       handlerClass=null;
	    		       userHandlerObject=null;
	    		       userHandlerName=null;
	    		       userListIterator=userHandlerList.iterator();
	    		       while(userListIterator.hasNext())
	    		       {
	    			       userHandlerObject=(IEventHandler)userListIterator.next();		
	    			       handlerClass=userHandlerObject.getClass();
	    			       userHandlerName=handlerClass.toString();
	    			       userHandlerName=userHandlerName.replaceFirst("class ","");
	    			       existingHandlerlist.add(userHandlerName);
	    		       } 
	    		   }
	        }	      		    		      		   
	        writeEventsInfo(eventHandlerInfo);				
		
	}
	/**
	 * Deletes the first entry whose type matches exactly and fails with 3806 if none does.
	 */
	public void removeEvent(String eventType) throws EventManagementException{
		log.debug("removeEvent");
		boolean isEventDelete=false;		
		EventHandlerUtil.validateEvent(eventType);
		EventHandler eventHandlerInfo=getEventsInfo();
		List eventInfoList= eventHandlerInfo.getEvent();					
		Iterator eventInfoListIterator= null;
		Event existingEvent=null;
		eventInfoListIterator=eventInfoList.iterator();
	    	while(eventInfoListIterator.hasNext())
	    	{	
	    		existingEvent=(Event)(eventInfoListIterator.next());
	    		if((existingEvent.getType().compareTo(eventType))==0)
	    		{
	    			// The break right after the removal keeps the iterator from advancing over a
	    			// changed list, which would throw ConcurrentModificationException.
	    			eventInfoList.remove(existingEvent);
	    			isEventDelete=true;
	    			log.info(eventType+" Deleted..");		    				    	        
	    			break;	    	    			        
	    		}
	    	}
	    	if(!isEventDelete)
	    	{
	    		Object[] object = new Object[1];
	    		object[0] = eventType;
				log.error(EpsonNetLogger.getFormatedMessage(EventHandlerConfigLoader.getErrorCodeData(3806), object));
				throw new EventManagementException(new EpsonNetError(3806, object));
	    		
	    	}
	        writeEventsInfo(eventHandlerInfo);				
	}
	/**
	 * Removes handler names from an existing event and drops the event once its last handler is
	 * gone. Every requested name must be registered, or nothing is written.
	 */
	public void removeHandler(String eventType, Set userHandlerList) throws EventManagementException{
		log.debug("removeHandler");
		boolean isHandlerFound=false;
		boolean isEventFound=false;
		EventHandlerUtil.validateEvent(eventType);
		EventHandlerUtil.validateHandlerList(userHandlerList);
		EventHandler eventHandlerInfo=getEventsInfo();
		List eventInfoList= eventHandlerInfo.getEvent();					
		Iterator eventInfoListIterator= null;
		Event existingEvent=null;
		eventInfoListIterator=eventInfoList.iterator();
	    	while(eventInfoListIterator.hasNext())
	    	{	
		        existingEvent=(Event)(eventInfoListIterator.next());
		        if((existingEvent.getType().compareTo(eventType)==0))
		        {    
		        	isEventFound=true;
		        	break;    
		        }
	    	}
	    	if(!isEventFound)
	    	{
				Object[] object = new Object[1];
				object[0] = eventType;
				log.error(EpsonNetLogger.getFormatedMessage(EventHandlerConfigLoader.getErrorCodeData(3806), object));
				throw new EventManagementException(new EpsonNetError(3806, object));
	        
	    	}
	        if(isEventFound)
	        {
	    	       log.info("handlers to Delete from event : "+existingEvent.getType());
	    	       List existingHandlerlist=existingEvent.getHandlername();
	    	       IEventHandler userHandlerObject=null;
	    	       String existingHandler=null;
	    	       Iterator existingListIterator=null;
	    	       Class handlerClass=null;
	    	       String userHandlerName=null;
	    	       Iterator userListIterator=null;
	    	       Iterator usersListIterator=null;
	    	       int handlerCount=0;	    	       
	    	       userListIterator=userHandlerList.iterator();
	    	       while(userListIterator.hasNext())
	    	       {
		    	       // Reset for each requested handler, so each one has to be found on its own.
		    	       isHandlerFound=false;	    	    	   
	    		       userHandlerObject=(IEventHandler)userListIterator.next();
	    		       handlerClass=userHandlerObject.getClass();
	    		       userHandlerName=handlerClass.toString();
	    		       userHandlerName=userHandlerName.replaceFirst("class ","");
	    		       existingListIterator=existingHandlerlist.iterator();
	    		       while(existingListIterator.hasNext())
	    		       {
	    			       existingHandler=existingListIterator.next().toString();
	    			       // Counts every matching entry, so a name registered twice counts twice.
	    			       if(userHandlerName.compareTo(existingHandler)==0)
	    			       {
	    			       	   handlerCount++;
	    			       	   isHandlerFound=true;    			       	   
	    			       }
	    		       }
	    		       // A requested name with no entry fails at once with 3807 and carries that
	    		       // name as its argument.
	    		       if(!isHandlerFound)
	    		       {
	    		       		Object[] object = new Object[1];
		    		       	object[0] = userHandlerName;
							log.error(EpsonNetLogger.getFormatedMessage(EventHandlerConfigLoader.getErrorCodeData(3807), object));
							throw new EventManagementException(new EpsonNetError(3807, object));
	    		       }
	    	       }
	    	       // With an empty set the outer loop never runs, the flag stays false and the
	    	       // data is saved unchanged.
	    	       if(isHandlerFound)
	    	       {
		    	       	userHandlerObject=null;
		    		    userHandlerName=null;
		    		    handlerClass=null;
	    		    	// The check passes only when each requested name appears exactly once. For
	    		    	// example, a request for {A, B} against entries A, A, B gives handlerCount
	    		    	// 3, not 2, and ends in the 3807 branch below without an argument.
	    		    	if(handlerCount==userHandlerList.size())
	    		    	{	
	    		    		usersListIterator=userHandlerList.iterator();
		    		       	while(usersListIterator.hasNext())
		    		       	{
		    			       	userHandlerObject=(IEventHandler)usersListIterator.next();		
		    			       	handlerClass=userHandlerObject.getClass();
		    			       	userHandlerName=handlerClass.toString();
		    			       	userHandlerName=userHandlerName.replaceFirst("class ","");
		    			       	// List.remove(Object) takes out only the first matching entry.
		    			       	existingHandlerlist.remove(userHandlerName);	    			    	
		    		       	} 
		    		       	// An event left with no handlers is removed entirely.
		    		       	if(existingHandlerlist.size()==0)
			    		    	{
			    		    	   eventInfoList.remove(existingEvent);
			    		    	   log.info(eventType+" Deleted..");		    				    	        
			    		    	}
	    		       	}	
	    		       else
	    		       {
	    		       		log.error(EpsonNetLogger.getFormatedMessage(EventHandlerConfigLoader.getErrorCodeData(3807), null));
							throw new EventManagementException(new EpsonNetError(3807, null));
	    		       }
	    		}	        
	        } 
	        writeEventsInfo(eventHandlerInfo);				
		
	}
	
	/**
	 * Parses the file twice. The first tree is returned for editing and the second is kept as
	 * eventHandlerBeforeUpdation, so edits to the first never touch the rollback copy.
	 */
	private EventHandler getEventsInfo() throws EventManagementException{
		log.debug("getEventsInfo");
		Unmarshaller unmarshaller = null;
        EventHandler eventHandlerInfo=null;
        FileInputStream fileInputStream=null;
        FileInputStream fileInputStream1=null;
        try
        {
        	// jaxbContext must already have been built by a constructor.
        	unmarshaller=jaxbContext.createUnmarshaller();
    	    fileInputStream = new FileInputStream(EventHandlerConfigLoader.filePath);
    	    eventHandlerInfo=(EventHandler)unmarshaller.unmarshal(fileInputStream);
	        fileInputStream1 = new FileInputStream(EventHandlerConfigLoader.filePath);
		    eventHandlerBeforeUpdation =(EventHandler)(unmarshaller.unmarshal(fileInputStream1));
        }
        catch(JAXBException jaxbException)
		{
            log.error(EventHandlerConfigLoader.getErrorCodeData(3813));
            log.error(EpsonNetLogger.getStackTrace(jaxbException));
            throw new EventManagementException(new EpsonNetError(3813, null));
		}
        catch(FileNotFoundException fileNotFoundException)
        {
            log.error(EventHandlerConfigLoader.getErrorCodeData(3820).toString());
			log.error(EpsonNetLogger.getStackTrace(fileNotFoundException));
			throw new EventManagementException(new EpsonNetError(3820, null));
        }
        finally
        {
			// A failure to close is reported as 3819, and because it is thrown from finally it
			// replaces any exception from the try block.
			try
			{
			    if(fileInputStream != null)
			        fileInputStream.close();
			    if(fileInputStream1 != null)
			        fileInputStream1.close();
			}
			catch(IOException ioexception)
			{
                log.error(EventHandlerConfigLoader.getErrorCodeData(3819).toString());
			    String errorMessage = EpsonNetLogger.getStackTrace(ioexception);
                log.error(errorMessage);                	
			    throw new EventManagementException(new EpsonNetError(3819, null));
			}
        }
        return eventHandlerInfo;
	}
	
	/**
	 * Opening the FileOutputStream truncates the file before marshalling. A successful write then
	 * reloads the in-memory configuration and logs message 7601.
	 */
	private void writeEventsInfo(EventHandler eventHandler) throws EventManagementException{
        log.debug("writeEventsInfo");
	    Marshaller marshaller = null;
	    OutputStream fileOutputStream=null;
	    try
	    {
	    	marshaller=jaxbContext.createMarshaller();
    	    fileOutputStream = new FileOutputStream(EventHandlerConfigLoader.filePath);
    	    // Boolean("True") parses case-insensitively to true, which turns on indented output.
    	    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,new Boolean("True"));
    	    marshaller.marshal(eventHandler,fileOutputStream);
    	    EventHandlerConfigLoader.loadData();
    	    log.info(EventHandlerConfigLoader.getErrorCodeData(7601).toString());
    	    
	    }
	    catch(JAXBException jaxbException)
		{
            log.error(EventHandlerConfigLoader.getErrorCodeData(3813).toString());
            log.error(EpsonNetLogger.getStackTrace(jaxbException));
            // Before failing, rewrites the pre-edit snapshot; if that restore also fails, its
            // exception is the one that propagates.
            writeExistingEvents(eventHandlerBeforeUpdation); 
            throw new EventManagementException(new EpsonNetError(3813, null));
		}
        catch(FileNotFoundException fileNotFoundException)
        {
            log.error(EventHandlerConfigLoader.getErrorCodeData(3820).toString());
			log.error(EpsonNetLogger.getStackTrace(fileNotFoundException));
			writeExistingEvents(eventHandlerBeforeUpdation); 
			throw new EventManagementException(new EpsonNetError(3820, null));
        }
        finally
        {
			try
			{
			    if(fileOutputStream != null)
			        fileOutputStream.close();
			}
			catch(IOException ioexception)
			{
                log.error(EventHandlerConfigLoader.getErrorCodeData(3819).toString());
			    String errorMessage = EpsonNetLogger.getStackTrace(ioexception);
                log.error(errorMessage);                	
			    writeExistingEvents(eventHandlerBeforeUpdation); 
			    throw new EventManagementException(new EpsonNetError(3819, null));
			}
        }
	}
	/**
	 * Writes the given tree like writeEventsInfo but does not reload the configuration and has no
	 * rollback of its own, so a failed restore does not set off another restore.
	 */
	private void writeExistingEvents(EventHandler eventHandler) throws EventManagementException{
        log.debug("writeExistingEvents");
	    Marshaller marshaller = null;
	    OutputStream fileOutputStream=null;
	    try
	    {
	    	marshaller=jaxbContext.createMarshaller();
    	    fileOutputStream = new FileOutputStream(EventHandlerConfigLoader.filePath);
    	    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,new Boolean("True"));
    	    marshaller.marshal(eventHandler,fileOutputStream);
    	    log.info(EventHandlerConfigLoader.getErrorCodeData(7601).toString());
	    }
	    catch(JAXBException jaxbException)
		{
            log.error(EventHandlerConfigLoader.getErrorCodeData(3813).toString());
            log.error(EpsonNetLogger.getStackTrace(jaxbException));
            throw new EventManagementException(new EpsonNetError(3813, null));
		}
        catch(FileNotFoundException fileNotFoundException)
        {
            log.error(EventHandlerConfigLoader.getErrorCodeData(3820).toString());
			log.error(EpsonNetLogger.getStackTrace(fileNotFoundException));
			throw new EventManagementException(new EpsonNetError(3820, null));
        }
        finally
        {
			try
			{
			    if(fileOutputStream != null)
			        fileOutputStream.close();
			}
			catch(IOException ioexception)
			{
                log.error(EventHandlerConfigLoader.getErrorCodeData(3819).toString());
			    log.error(EpsonNetLogger.getStackTrace(ioexception));
			    throw new EventManagementException(new EpsonNetError(3819, null));
			}
        }
	}
	/**
	 * Always throws, so an EventManager cannot be duplicated through clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
        throw new CloneNotSupportedException();
    }
}
