/*
 * Sends a text message to each host in the notifier data by running the external "net send"
 * command once per host. The input is checked first, and each check throws its own error code, so
 * the first failure decides the code. Hosts whose command writes anything to its error stream are
 * collected. Only after every host has been tried does it throw one exception that lists those
 * hosts. The logger is a static field shared by all instances and is created by the first
 * constructor call.
 */
package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * WindowsMessageNotifier provides functionality to send windows messages
 * to a number of hosts using the net send command.
 */
public class WindowsMessageNotifier implements INotifier
{
	
	/**
	 * Static and set lazily, so every instance after the first reuses the same logger.
	 */
	private static Logger log = null;
	
	// Constructor of the class	
	WindowsMessageNotifier()
	{
		// get instance to the Log4j Logger
		if( log == null )
		{
			log = Logger.getLogger(getClass().getName());
		}
	}

	@Override
	public void sendMessage(NotifierData notifierData) throws NotificationException
	{
		log .debug("sendMessage");

		// message data is null
		if( notifierData == null )
		{
			log.error( NotificationConfigLoader.getErrorCodeData(3715) );
			throw new NotificationException(new EpsonNetError( 3715,null ));
		}
		// data is for email
		if( notifierData.isEmail )
		{
			log.error(NotificationConfigLoader.getErrorCodeData(3721));
			throw new NotificationException( new EpsonNetError(3721,null) );
		}
		// body data in notifierData is not set 
		if ( !notifierData.isBodyDataSet )
		{
			log.error(NotificationConfigLoader.getErrorCodeData(3723));
			throw new NotificationException(new EpsonNetError(3723,null));
		}
		// data does not contain at least one address
		if( notifierData.totalAddress == 0 )
		{
			log.error(NotificationConfigLoader.getErrorCodeData(3708));
			throw new NotificationException(new EpsonNetError(3708,null));
		}
		// windows message is null for windows message data 
		if ( notifierData.windowsMessage == null )
		{
			log.error(NotificationConfigLoader.getErrorCodeData(3710));
			throw new NotificationException(new EpsonNetError(3710,null));
		}

		/*Used to store hostname which is unable to send windows messages */
		List unsentList = null;
		// Holds the names of hosts whose command reported an error; it is read only after the loop
		// ends.
		unsentList = new ArrayList();
		Process process = null;

		try
		{
			String hostName = null;
			Iterator iterator = notifierData.getHostNames().iterator();
			while ( iterator.hasNext() )
			{
				hostName = (String) iterator.next();
					
				List command = new ArrayList();
				command.add("net");
				command.add("send");
				command.add(hostName);
				// The message is split on whitespace, so each word becomes a separate command
				// argument and runs of spaces collapse; "hello  world" becomes the two arguments
				// hello and world.
				StringTokenizer messageTokens = new StringTokenizer(
						String.valueOf((Object) notifierData.windowsMessage));
				while ( messageTokens.hasMoreTokens() )
				{
					command.add(messageTokens.nextToken());
				}
				// Send the message with the net send command
				process = Runtime.getRuntime().exec(
						(String[]) command.toArray(new String[command.size()]) );
				// Blocks until the command exits, so its error stream is complete before it is
				// read.
				process.waitFor();
				BufferedReader infoData = new BufferedReader(
						new InputStreamReader( process.getErrorStream() ) );
				
				// Only the first line is checked: any error output at all marks the host as
				// unsent.
				if (infoData.readLine() != null)
				{
					Object[] object = new Object[1];
					object[0] = hostName;
					log.error(EpsonNetLogger.getFormatedMessage(
								NotificationConfigLoader.getErrorCodeData(3716),object));
					
					unsentList.add(hostName);
				}
				else
				{
					Object[] object = new Object[1];
					object[0] = hostName;
					log.info( EpsonNetLogger.getFormatedMessage(
							NotificationConfigLoader.getErrorCodeData(3725),object));
				}
				infoData.close();
				process.getInputStream().close();
				process.getOutputStream().close();
				// Closes the streams and ends the process before the next host, so processes do
				// not pile up over a long host list.
				process.destroy();
			}
			// A host's failure does not stop the loop; all failures are reported together here,
			// with the host names as the error arguments.
			if ( !( (unsentList == null) || (unsentList.size() == 0) ) )
			{
				Object[] object = new Object[unsentList.size()];
				log.info("unsent users : "+unsentList.size());
				
				for (int j = 0; j < unsentList.size(); j++)
				{
					object[j] = (unsentList.get(j));
				}

				throw new NotificationException(new EpsonNetError(3716,object));
  
			}
		}
		catch (IOException ioException)
		{
			Object[] object = new Object[1];
			// If exec failed before a process started, the argument is null; otherwise it is a
			// reader over the process's standard output.
			object[0] = process != null ? new BufferedReader(new InputStreamReader(process.getInputStream())) : null;
			
			log.error(NotificationConfigLoader.getErrorCodeData(3712));
			log.error(EpsonNetLogger.getStackTrace(ioException));
			
			throw new NotificationException(new EpsonNetError(3712,object));
		}
		catch (InterruptedException interruptedException)
		{
			log.error(NotificationConfigLoader.getErrorCodeData(3728));
			log.error(EpsonNetLogger.getStackTrace(interruptedException));
			process.destroy();
			
			throw new NotificationException(new EpsonNetError(3728,null));				
		}
			
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Always throws, so no copy of this notifier can be made.
		throw new CloneNotSupportedException();
	}
}
