package com.epson.epsonnet.device.trap;

import com.epson.epsonnet.commoncore.EventManagementException;
import com.epson.epsonnet.commoncore.EventManager;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BERInputStream;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

class TrapListener extends Thread {

  
	// Object of the TrapConfiguration class
	private static TrapConfiguration trapConfig = null; 
	
	private static Thread receiverThread; //thread for a new socket 
	
	private static Thread oldReceiverThread; //thread for an old socket
	
	// Sets the size of the buffer to hold the incoming data
	private int bufferSize = 0; 
	
	private DatagramSocket socket; //socket object

	private Thread ownThread; //thread listening on this listener's socket

	private BER ber;

	private BERInputStream berIn;

	
	private ByteBuffer buffer = null;

	// Stores the received Trap PDU
	private PDUv1 pdu;
	
	private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName()); 

	private volatile boolean stop = false;
	
	private TrapDetails trapDetails; //object used to set the trap information and send to the event

	
	private static boolean newSocketStatus = false; //variable containing Status of the new socket is(UP or DOWN)
	
	private static boolean oldSocketStatus = false; //variable containing Status of the old socket is(UP or DOWN)
	

	public static boolean threadStatus; //variable containing the Status of the thread (RUNNING or DOWN)

	public static boolean oldThreadStatus; //variable containing the Status of the old thread (RUNNING or DOWN)

	
	
	/**
	 * Constructor 
	 */
	public TrapListener() {
		

	}
	/**
	 * This method is used to start listening to the SNMP Traps
	 * 
	 * @param int port(port number on which the socket will listen to the traps)
	 * @param InetAddress serverAddress (The trap host address the caller resolved. The
	 * socket listens on every local address, so traps sent to the trap host of any
	 * network are received) 
	 * @throws DMCException
	 */
	public void startListening(int port, InetAddress serverAddress) throws DMCException, UnknownHostException  {
		

		 //Creating the socket
		    
    try
    {
    	if(port == 162){
    		socket = new DatagramSocket(port);
    		
			     // Store and check the status of the socket
			     oldSocketStatus = socket.isBound();
			    		
			     setOldSocketStatus(oldSocketStatus);
			     
			     // Create a new thread to listen
			     oldReceiverThread = ownThread = new Thread(this);
			     // Start the thread
			     oldReceiverThread.start();
			     
			     oldThreadStatus = oldReceiverThread.isAlive();

    	
    	}

    	else{
		     socket = new DatagramSocket(port);
		     
		     // Store and check the status of the socket
		     newSocketStatus = socket.isBound();
		     
		     logger.info("STATUS AFTER CREATING THE SOCKET::::" + newSocketStatus);
		     setNewSocketStatus(newSocketStatus);
		     
		     // Create a new thread to listen
		     receiverThread = ownThread = new Thread(this);
		     // Start the thread
		     receiverThread.start();
		     
		     threadStatus = receiverThread.isAlive();
		}
		    		
		    
     	}
    catch(BindException e)
    {
    	logger.error(Messages.getString("2793"));
	 	logger.error(EpsonNetLogger.getStackTrace(e));
	 	throw new DMCException(2793, null);    	
    }
    catch(SocketException e)
    {
    	logger.error(Messages.getString("2790"));
	 	logger.error(EpsonNetLogger.getStackTrace(e));
	 	throw new DMCException(2790, null);    	
    }
  
  }

	/**
	 * This method is used to stop listening to the SNMP Traps 
	 * 
	 * @throws DMCException
	 */
  public void stopListening() throws DMCException
  {
  	try
  	{
  		ownThread.interrupt();
  		
  	}
  	catch(Exception e)
  	{
  		logger.error(Messages.getString("2807"));
	 	logger.error(EpsonNetLogger.getStackTrace(e));
	 	throw new DMCException(2807, null);    	
  	}
	 	
	 
	 
  }
	
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run() 
	
	{
    
  	bufferSize = 512;
		
  	// Listening to the UDP Datagrams in the loop
  	while(!currentThread().isInterrupted()){
  		
  		try{
  		
		    // Create a new DatagramPacket for receiving the incoming data
					 DatagramPacket packet = new DatagramPacket(
					  new byte[bufferSize], bufferSize);
		
					 // Receive the incoming data
					 socket.receive(packet);
					 
					 
					 byte[] trapData = packet.getData(); 
					 
					 
					 buffer = ByteBuffer.wrap(trapData);
					 
					 
					 pdu = new PDUv1();
		
		
		     // Create the BERInputStream
					 BERInputStream bis = new BERInputStream(buffer);
				 
				 // Create the new BER Object
					 BER.MutableByte mutableByte = new BER.MutableByte();
				 
				 // Extract the PDU type
					 BER.decodeHeader(bis, mutableByte);
		
					 
				 if (mutableByte.getValue() != BER.SEQUENCE) {
				     String txt = "SNMPv1 PDU must start with a SEQUENCE";
				     throw new IOException(txt);
				 }
				 
				 
				 Integer32 version = new Integer32(); 
				 
				 version.decodeBER(bis); 

				 String ver = version.toString();
				 
				 int ver1=Integer.parseInt(ver);
				 
				 OctetString securityName = new OctetString();
				 
				 securityName.decodeBER(bis); 
	
				 pdu.decodeBER(bis);
				 
				 if (pdu.size() == 0) {
				     throw new IOException("SNMPv1 trap contains no variable bindings");
				 }
				 
				 VariableBinding vb = pdu.get(0);
				 vb.isException();
				
				
				Vector varbindList = pdu.getVariableBindings();	
				
				String address = pdu.getAgentAddress().toString();
				
				
				String trapDeviceIndex = getTrapDeviceIndex(pdu);
				
				String varbind = pdu.getVariableBindings().toString();	
				
				int deviceId = getDeviceId(address);
				
				int temp = varbind.indexOf(varbind);
				
				boolean isFiltered = filterTrap(deviceId);
				
				
				trapDetails = new TrapDetails();

				
				if(isFiltered){

					trapDetails.setDeviceId(deviceId);
	
					
					trapDetails.setDeviceIPAddress(address);
					
					trapDetails.setDeviceIndex(trapDeviceIndex);
				
					trapDetails.setVarbindList(varbindList);
			
				
					sendTrapEvent(trapDetails);
					
					
			}
		
		
		else{
			
				logger.error (Messages.getString("2809"));
			 	throw new DMCException(2809, 
			                null);
			}
  		
  	}
  		
		 catch (IOException ioe) {
			 logger.error(Messages.getString("2808"));
			 logger.error(EpsonNetLogger.getStackTrace(ioe));
			 try
			 {
			 throw new DMCException(2808, null);
			 }
			 catch(DMCException e)
			 {
				 logger.error(EpsonNetLogger.getStackTrace(e));
			 }
			 
	       }
		
		catch(DMCException dmcException)
		 {
	  		 logger.error(Messages.getString("2810"));
			 logger.error(EpsonNetLogger.getStackTrace(dmcException));
			 try
			 {
			 throw new DMCException(2810, null);
			 }
			 catch(DMCException e)
			 {
				 logger.error(EpsonNetLogger.getStackTrace(e));
			 }
	       
		 }
    
  	}
        
	
	}
	
	/**
	 * This method is used to get the Device Index from the incoming PDU
	 * 
	 * @param PDU (Object created after incoming traps has been stored in it)
	 * @returns String trapDeviceIndex 
	 * @throws DMCException
	 * 
	 */
    private String getTrapDeviceIndex(PDU pdu) throws DMCException {


    	// Object of VariableBinding
    	VariableBinding variable = new VariableBinding();
    	
    	// Holds the string form of each incoming varbind
    	String strVarbind [];
    	
		// Stores the value corresponding to next match
		  String varValue = null;
		  
		  // Stores the retrieved Device Index
		  String strValue = null;
		  
		  // Stores the substring of strValue
		  String trapDeviceIndex = null;
		  
		//Vector to hold the incoming varBinds
	    Vector varList = new Vector();
	
	strVarbind = new String[pdu.getVariableBindings().size()];

    
    // OID prefix of the prtAlertLevel varbind
    String prtAlertLevel = TrapStrategy.prtAlertLevel;

    
    varList = pdu.getVariableBindings();
    
    int varBindSize = varList.size();
    
    for(int i=0;i<varBindSize;i++)	{
		    strVarbind[i] = varList.get(i).toString();

            if(isMatch(strVarbind[i],prtAlertLevel) == true){
           
                varValue = strVarbind[i];
                
                break;
            }    	
    	   	
    }
  
    

    if(varValue == null){
    	logger.error(Messages.getString("2808"));
    	throw new DMCException(2808, null);
    }

 	int resLength = varValue.length();
    
    //Getting substring 
    strValue = varValue.substring(prtAlertLevel.length() + 1, resLength);
    
    int dotIndex = strValue.indexOf(".");
    if(dotIndex < 0){
    	logger.error(Messages.getString("2808"));
    	throw new DMCException(2808, null);
    }
    
    //Getting the index from the substring
    trapDeviceIndex = strValue.substring(0, dotIndex);

    return trapDeviceIndex;



  }
    
   /**
    * This method is used to get the deviceId from the Trap Device IP Address
    * @param String address
    * @return int deviceId
    * @throws DMCException
    */
   private int getDeviceId(String address) throws DMCException{

	   //Object of the TrapDBWrapper class
	   TrapDBWrapper dbWrapper = new TrapDBWrapper();
	   
      //Looking up the deviceId for the address
      int deviceId = dbWrapper.getDeviceId(address);
        
	   return deviceId;   
	   
   }
    /**
     * This method is used to verify that the varbind is a required varbind
     * @param String strVarBind(varbind) and String prtLevel(prt level varbind)
     * @return boolean true OR false
     */
    private boolean isMatch(String strVarBind, String prtLevel)
    {
        
    	// Verifies if traps have the same prefix
        if((strVarBind.length() > prtLevel.length()))
        {
        	
            if(strVarBind.substring(0, prtLevel.length()).equalsIgnoreCase(prtLevel))
                return true;
           
        }
        
        return false;
    }


    /**
	   * Finalize
	   */
    public void finalize(){
 
	      if(socket != null){
	   	  
	   	    socket.close();
	   	    
	   	    socket = null;
	      }
    }


    /*
    * This method is used to filter the trap based on the
    * 1. The user Status
    * 2.The device status
    * 
    * @param int deviceID
    * @return boolean 'true' or 'false'
    * @throws DMCException
    * 
    */
    private boolean filterTrap(int deviceID) throws DMCException{
    
        //Object for checking/filtering device properties.
       DeviceManager dm = new DeviceManager();
       
       //TrapDBWrapper object
       TrapDBWrapper trapDBWrapper = new TrapDBWrapper();
       
       //Variable to hold the 'Enable' or 'Disable' user status
       int userStatus = trapDBWrapper.getUserStatus(deviceID);

       //Variable to return the status - 'true' or 'false'
       boolean result = true;   
           	
       //Device Object- registered value
    	Device device = dm.getDevice(deviceID);
    	
    	//The trap would be filtered if the device object is null
    	//The trap would ALSO be filtered if the deviceState is UNREGISTER, DISCOVER or DELETE
    	//or if the user status is disabled


        if(device == null || device.getDeviceState().equals("UNREGISTER")||device.getDeviceState().equals("DISCOVER")
        		||device.getDeviceState().equals("DELETE")||userStatus == 0)
    	
    		//Trap would be filtered out
            result = false;  
            
        return result;
    	
    }

  	/*
  	 * This method is used to send the trapDetails to the TrapEvent class through the EventManager
  	 * 
  	 * @param TrapDetails trapDetails
  	 */
	private void sendTrapEvent(TrapDetails trapDetails){
		
		
		//Creates the trap event object
		TrapEvent trapEvent = new TrapEvent();
	
		//Trap Event object with the set trap details
		trapEvent.setTrapDetails(trapDetails);
		
		//Setting the eventType
		trapEvent.setEventType("TRAPEVENT");
		
	    try {
			
	    	//EventManager object
	    	EventManager eventManager = new EventManager();
			
	    	//Event object passed to the EventManagement
			eventManager.processEvent(trapEvent);
		} catch (EventManagementException eme) {
			
    		logger.error(eme.getMessage());
    		logger.error(EpsonNetLogger.getStackTrace(eme));
   	    
		}  		
  		
  		
  	}
  
  	/**
  	 * @return boolean status
  	 */
  	public boolean getNewSocketStatus(){
  		return newSocketStatus;
	  }
  	/**
  	 * @return boolean status
  	 */
  	public boolean getOldSocketStatus(){
  		return oldSocketStatus;
	  }

	/**
	 * This method is used to set the newSocket status value
	 * @param boolean status
	 */
	public void setNewSocketStatus(boolean status){
  		
  		newSocketStatus = status;
  		
  	}
	/**
	 * This method is used to set the oldSocket status value
	 * @param boolean status
	 */
	public void setOldSocketStatus(boolean status){
  		
  		oldSocketStatus = status;
  		
  	}

	/**
	 * This method is used to close the socket
	 */
	public void closeSocket(){
		
		socket.close();
		
	}
	/**
	 * This method is used to set the new threadStatus
	 * @param boolean status
	 */
	public void setNewThreadStatus(boolean status){
  		
  		threadStatus = status;
  		
  	}
  	/**
  	 * This method is the getter for the threadStatus		 
	 * @return boolean status
	 */
	public boolean getNewThreadStatus(){
  		
  		return threadStatus;
  		
  	}
	/**
	 * This method is used to set the old threadStatus
	 * @param boolean status
	 */
	public void setOldThreadStatus(boolean status){
  		
  		oldThreadStatus = status;
  		
  	}
  	/**
  	 * This method is the getter for the old threadStatus		 
	 * @return boolean status
	 */
	public boolean getOldThreadStatus(){
  		
  		return oldThreadStatus;
  		
  	}
}
