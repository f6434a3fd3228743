package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.communication.modelconfiguration.Iin;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.snmp4j.PDU;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class DeviceCommunication {
	
	private Logger log = EpsonNetLogger.getLogger(this.getClass().getName());

	// OIDs that have to be hit with a get request before a get next request is sent to them
	static final List<String> nonResponsibleOIDList;
	static {
		// Entries are matched as text prefixes by isNonResposibleOID, so every OID below one of
		// these is covered too.
		nonResponsibleOIDList = new ArrayList<String>();
		nonResponsibleOIDList.add("1.3.6.1.4.1.1248.1.2.2.6");
		nonResponsibleOIDList.add("1.3.6.1.4.1.1248.1.2.2.21");
		nonResponsibleOIDList.add("1.3.6.1.4.1.1248.1.2.2.23");
		nonResponsibleOIDList.add("1.3.6.1.2.1.43.8.2.1");
		nonResponsibleOIDList.add("1.3.6.1.2.1.43.9.2.1");
	}

	private static DeviceCommunication commObj = null;

	private DeviceCommunication() {
	}
	/** 
	 * This method returns an instance of DeviceCommunication. If not already done, it initializes the parameters required for the DeviceCommunication.
	 * 
	 * @return Returns an instance of DeviceCommunication
	 * @throws DCCException This exception is thrown if the DeviceCommunication throws an error.
	 */
	public synchronized static DeviceCommunication getInstance() throws DCCException
	{
		// initializeDCC runs only on the first call, and synchronized keeps two first callers from
		// both running it. Later calls skip it and return a new instance; instances hold no state
		// besides the logger.
		if(commObj==null)
		{
			//  For the first time we need to make JNI connection
			initializeDCC();
			commObj = new DeviceCommunication();
			return commObj;

		}
		else
		{
			// Subsequent calls to getInstance()
			return new DeviceCommunication(); 
		}
	}

	/**
	 * The purpose of this is to initialize the JNI 
	 * and make it keep ready for the DeviceCommunication calls. In case JNI is 
	 * not able to initialize, this method will throw exception.
	 * 
	 * @throws DCCException This exception is thrown if the JNI fails to get initialized
	 */

	private static void initializeDCC() throws DCCException
	{
		//Initialize the JNI so that it is keep ready for the Communication
		DeviceAccess deviceAccess = new DeviceAccess();
		// Configuration must be loaded before any getDccConfigData or getErrorCodeData call,
		// including the error reporting below.
		ConfigLoader.loadData();
		Logger logger= EpsonNetLogger.getLogger("DeviceCommunication"); 
		try
		{
			// A JNILogType that is not an integer ends in the NumberFormatException branch as
			// 1421, with the parameter name as its argument.
			int dccConfigDataJNILogType = Integer.parseInt(ConfigLoader.getDccConfigData("JNILogType"));
			int intializeStatus  = deviceAccess.ebInitialize(dccConfigDataJNILogType);

			// Only a negative return is a failure; zero and positive values are accepted.
			if(intializeStatus<0)
			{
				// something went wrong during initialization of JNI. so throw exception.
				int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(intializeStatus));
				// ConfigLoader.getErrorCodeData is used in two steps throughout this class. Given
				// a native or PDU status it yields the DCC error code as text, and given that DCC
				// code it yields the message. So a status is first parsed into a code, and the
				// code is then used for the log line.
				logger.error(ConfigLoader.getErrorCodeData(dccErrorCode)+"("+intializeStatus+")");
				EpsonNetError  epsonNetError = new EpsonNetError(dccErrorCode,null); 
				throw new DCCException(epsonNetError);
			}


		}
		catch(NumberFormatException e)
		{

			logger.error("{JNILogType} configuration parameter is not a number. So throw exception 1421");
			logger.error(EpsonNetLogger.getStackTrace(e));
			Object objList[]=new Object[1];
			objList[0] = "JNILogType";
			EpsonNetError epsonNetError = new EpsonNetError(1421,objList);
			throw new DCCException(epsonNetError);
		}

	}

	/**
	 * This method provides details about the 
	 * informations requested by the user that are specified using a common
	 * name. This method is capable of fetching details
	 * of a single/multiple informations. Informations are fetched from the device
	 * or, when caching is turned on, from the managed cache.
	 * 
	 * @param iinList A list of informations for which the  information is
	 *  requested by the user. 
	 * @param parameters Communication Params containing the device details
	 * @param channelType the type of channel used for the communication
	 * @return GetInfoResponse returns the map of individual information names
	 * @throws DCCException Configuration errors, invalid parameters passed or
	 * communication errors.
	 */
	public GetInfoResponse getInformations(ArrayList iinList, CommunicationParams parameters, int channelType) throws DCCException
	{

		// validate communication parameters
		validateCommunicationParameters(parameters);

		// validate the list of iins
		validateIins(iinList);                              

		// Extend the communication parameters passed from the Foundation Package 
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);             
		try
		{
			// Get the infortmations in bulk
			GetInfoResponse getInfoResponse = getInformations(iinList, extendedParams);  

			closeChannel(extendedParams);
			return getInfoResponse;
		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * Each entry must be a String whose lowercase form is in the configured list, so that list is
	 * expected in lowercase. The first bad entry is reported as 1431 with its position as text,
	 * for example "2". A null or empty list gives 1412.
	 */
	private void validateIins(ArrayList iinList) throws DCCException
	{

		//get the list of iins from Config Loader  
		ArrayList validIinList = ConfigLoader.getValidIins();

		if(iinList!=null && iinList.size() >0)
		{
			//traverse the passed list of iins
			for(int iinIndex=0; iinIndex<iinList.size(); iinIndex++)
			{
				Object temp = iinList.get(iinIndex);
				String iin;
				//check whether the element is a string
				if(temp instanceof String)
				{
					iin = (String)temp;

					//check for the existence of the iin in the valid list of iins
					if(!validIinList.contains(iin.toLowerCase()))
					{
						//the iin string is not found in the list of options
						log.error(ConfigLoader.getErrorCodeData(1431));
						//need to throw an exception with the current element number as object
						Object objList[]=new Object[1];

						objList[0] = new Integer(iinIndex).toString();
						EpsonNetError epsonNetError = new EpsonNetError(1431,objList);

						throw new DCCException(epsonNetError);
					}


				}
				else
				{
					//the element belongs to some other datatype other than String
					//log the error
					log.error(ConfigLoader.getErrorCodeData(1431));

					//need to throw an exception with the current element number as object
					Object objList[]=new Object[1];

					objList[0] = new Integer(iinIndex).toString();
					EpsonNetError epsonNetError = new EpsonNetError(1431,objList);
					throw new DCCException(epsonNetError);

				}

			}
		}
		else
		{
			// array list of iins is either null or empty
			//log the error
			log.error(ConfigLoader.getErrorCodeData(1412) );
			//need to throw an exception 
			EpsonNetError epsonNetError = new EpsonNetError(1412,null);
			throw new DCCException(epsonNetError);
		}
	}

	/**
	 * Core of the IIN fetch. It resolves all OIDs in one pass, then fetches each IIN not served
	 * from the cache, and stores per IIN either the IinDetails with its values or the DCCException
	 * that stopped it. Severe errors abort the whole call. Recoverable ones are stored against the
	 * IIN and the loop goes on. Any other error aborts if nothing has been collected yet, or
	 * otherwise ends the loop with status 1 and the partial map.
	 */
	private GetInfoResponse getInformations(ArrayList iinList, ExtendedCommParams parameters) throws DCCException
	{

		// The list is checked again here because the get<iin> methods call this overload directly
		// with their own lists.
		if(iinList!=null && iinList.size() >0 )
		{

			GetInfoResponse getInfoResponse = new GetInfoResponse();
			HashMap responseMap=null;  // In this HashMap response and error for the GetInformation call would be stored against the individual information name. 

			HashMap cachedIinsMap = null;
			if(parameters.isCache())
			{
				// api caching is turned on. So first fetch informations from cache.
				log.debug("Cache is turned on");
				// The cache map holds each IIN name against its list of IndividualInformationName
				// instances. An IIN whose first cached value is NoSuchName was recorded as not
				// implemented.
				cachedIinsMap=getCachedIins(parameters.getDeviceType(),parameters.getDeviceName(), parameters.getCacheValidityTime(), iinList);
			}

			ArrayList notImplementedIins =null;

			// PDU.GET makes getOID also compute model-dependent write details, which may fetch
			// modelName from the device first.
			HashMap IinOidMap = getIinOidMap(iinList, PDU.GET, parameters);

			for(int iinIterator = 0; iinIterator < iinList.size(); iinIterator++)
			{
				// The map holds either the IinDetails of the IIN or the DCCException raised while computing its OID
				Object informationDetailsObj = IinOidMap.get(iinList.get(iinIterator));
				IinDetails iindetails=null;
				if(informationDetailsObj instanceof IinDetails)
				{
					iindetails = (IinDetails) informationDetailsObj;
					// dynamic construction of oid was successful. So fetch details of individual information names.
					try
					{
						log.debug("\nDetails of iin : "+iindetails.getIin()+"\n{"+iindetails+"}");
						/**
						 *  If cache is turned off OR cache is turned on and still the value of this IIN was not found in the cache, 
						 *  then fetch information about this IIN from the device else the value of this IIN is taken from the cache
						 */
						if (cachedIinsMap != null) {
							// Cached IINs are merged only after the loop. Until then they are not
							// in responseMap, so they do not count as collected results in the
							// error branch below.
							if(cachedIinsMap.containsKey(iindetails.getIin())) {
								continue; 
							}; 
						}

						{

							// isComplete is set by constructOid when the OID stopped at an
							// inaccessible dynamic part, so such an OID is only a prefix and is
							// walked as a column. Otherwise the OID is full and read with one GET.
							if(iindetails.isSpecific())
							{
								// acquisition of this IIN requires deviated implementatiin
								getVariedIin(iindetails, responseMap, parameters);

							}
							else if(!iindetails.isComplete())
							{
								//the iin represents a combination of dynamic suboids & all the subIDs are accessible => use get on this IIN OID
								// or the IIN is a static one & so use get operation to fetch its value.

								getScalarIin(iindetails,responseMap,parameters);

							}
							else
							{
								//the iin represents a combination of dynamic suboids, but a few of the subIDs are inaccessible
								//i.e., we need to use entry

								getColumnarIin(iindetails,responseMap,parameters);
							}

							if(responseMap == null)
							{
								responseMap = new HashMap();  
							}
							// The IinDetails object from IinOidMap is stored, carrying the values
							// the fetch methods set on it.
							responseMap.put(iindetails.getIin(), iindetails);

						}
					}
					catch(DCCException e)
					{
						// got an exception whilst fetching information about current IIN.Check whether it is severe or recoverable                       
						int error = e.getEpsonNetError().getErrorCode();
						log.debug("API encountered error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")} during acquisition of IIN {"+iindetails.getIin()+"}");

						// Severe is tested before recoverable. The two code lists share no value,
						// so a code falls into at most one class.
						if(isSevereError(error))
						{
							// API encountered a severe error. So bail out & throw the same exception to caller
							log.debug("API encountered a severe error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}");
							throw e;
						}
						else if(isRecoverableError(error))
						{
							// recoverable error. Store the exception against the IIN & continue with the rest

							if(error == 1602)
							{
								if(notImplementedIins== null)
								{
									notImplementedIins = new ArrayList();
								}

								//create a new individual information name bean object with index value as -1 and
								//  with information name and value set to error and cache it
								IinBean iinBean = new IinBean(parameters.getDeviceType(),
										parameters.getDeviceName(), iindetails.getIin(), "-1",
										"NoSuchName");

								//append the new bean object to the list of iin bean objects to be cached
								notImplementedIins.add(iinBean);

							}

							if(responseMap == null)
							{
								responseMap = new HashMap();
							}

							//store the details of dcc exception against the requested IIN in response map.
							responseMap.put(iindetails.getIin(), e);

						}
						else
						{
							// responseMap is still null when no earlier IIN was fetched from the
							// device. In that case the error is thrown rather than returned as a
							// partial result.
							if(responseMap == null)
							{
								// unfortunately we have received the exception even during the processing of first IIN
								// just throw the same exception to the caller
								log.debug("Got exception while fetching the 1st IIN. So re-throw the same");
								throw e;
							}
							else
							{
								// API has already got response for few IINs requested and got exception
								// Set the actual exception (exception that was encountered by the API) in the error object
								// Let the responseMap contain whatever details that we have got till now. just set status to 1.
								log.debug("API successfully got some of the IINs and then received exception. Communicate both error and results to the caller");

								// Status 1 together with an error code signals a partial result.
								// Callers such as getallPaperSize and getScatteredCategory check
								// for status 1 and turn it back into an exception.
								getInfoResponse.setErrorCode(e.getEpsonNetError().getErrorCode());
								getInfoResponse.setStatus(1);

								// set the latest exception in the response map as well
								responseMap.put(iindetails.getIin(), e);  
								break;
							}
						}
					}
				}
				else
				{
					// acquistion of sub-object identifiers of this IIN are either inaccessible or not implemented.
					// So the next shot would also give the same result.
					// IIN acquisition process would be wasteful.
					log.debug("\nDynamic sub-object identifiers of iin { "+iinList.get(iinIterator)+"} are either inaccessible or not implemented. So could not compute OID");

					if(responseMap == null)
					{
						responseMap = new HashMap();
					}

					//store the details of dcc exception against the requested IIN in response map.
					responseMap.put(iinList.get(iinIterator), (DCCException)informationDetailsObj);
				}

			} // end of for loop. i.e., iteration over responseList is completed.

			if(cachedIinsMap != null )
			{
				log.debug("Some IINs requested are found in cache. Combine informations cached  &  fetched from device");
				if(responseMap == null)
				{
					responseMap = new HashMap();
				}
				// integrateCache puts the cached values into the IinDetails objects of IinOidMap,
				// or a 1602 exception for NoSuchName markers.
				integrateCache(cachedIinsMap, responseMap, IinOidMap);
			}

			if (notImplementedIins != null)
			{
				// cache the IINs that are not implemented
				log.debug("Some IINs requested are not implemented(noSuchName). So cache them");

				// Only the NoSuchName markers are written to the cache here. Values fetched
				// successfully are not cached by this method.
				updateCache(notImplementedIins);

			}

			// finally fill up the getInfoResponse bean object and return.
			getInfoResponse.setRequestedIinList(iinList);
			getInfoResponse.setIinDetailsMap(responseMap);
			return  getInfoResponse;

		}
		else
		{
			log.error(ConfigLoader.getErrorCodeData(1412));                     //array list of informations is either null or empty
			EpsonNetError epsonNetError = new EpsonNetError(1412,null);
			throw new DCCException(epsonNetError);
		}

	}

	/**
	 * Errors that concern a single IIN or OID. Callers store them against that item and continue
	 * with the rest.
	 */
	private  static boolean isRecoverableError(int error)
	{
		switch (error)
		{
		case 1601 :
		case 1602:
		case 1603:
		case 1604:
		case 1620 :
		case 1621 :
		case 1622 :
		case 1418 :
		case 1419 :
			return true;
		}

		return false;
	}

	/**
	 * Errors that end the whole request. Callers rethrow them at once.
	 */
	private  static boolean isSevereError(int error)
	{
		// errors for which the processing of the remaining requests is abandoned

		switch (error)
		{
		case 1404:
		case 1405:
		case 1409:
		case 1411:
		case 1414:
		case 1415:
		case 1416:
		case 1417:
		case 1421:
		case 1422:
		case 1423:
		case 1701:
			return true;
		}

		return false;
	}

	/**
	 * The method is looked up by the name "get" followed by the IIN name exactly as stored, with
	 * parameters (IinDetails, ExtendedCommParams), among the methods declared in this class,
	 * private ones included. The private get<iin> methods below, such as getfinishingModeType,
	 * getduplex and getstandbyTimeout, have no direct callers and are reached only this way.
	 * Renaming one of them, or changing its parameters, makes the lookup fail with 1417.
	 */
	private void getVariedIin(IinDetails iindetails, HashMap responseMap,  ExtendedCommParams parameters) throws DCCException
	{
		/**
		 * The IIN is fetched by the method "get<<iin>>" of this class, looked up & invoked via reflection
		 */
		Method m = null;
		String mName = null;
		try
		{
			mName = "get"+iindetails.getIin();
			Class c = this.getClass();
			Class argTypes[] = new Class[]{IinDetails.class,ExtendedCommParams.class};
			m = c.getDeclaredMethod(mName, argTypes);
			log.debug("Deviated implementation.\nLogic for acquisition of IIN {"+iindetails.getIin()+"} is implemented in method {"+m+"}");

			Object args[] = new Object[]{iindetails,parameters};
			log.debug("Parameters that are being passed to method {"+mName+"} for acquisition of IIN {"+iindetails.getIin()+"} are {["+iindetails+"],[ "+parameters+"]}");
			m.invoke(this, args);

		}
		catch(SecurityException se) {
			log.debug("Got SecurityException while trying to execute method : "+mName);
			log.error(EpsonNetLogger.getStackTrace(se));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}
		catch(NoSuchMethodException nsme) {
			log.debug("Got NoSuchMethodException while trying to execute method : "+mName);
			log.error(EpsonNetLogger.getStackTrace(nsme));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}
		catch(IllegalAccessException iae) {
			log.debug("Got IllegalAccessException while trying to execute method : "+mName);
			log.error(EpsonNetLogger.getStackTrace(iae));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}
		catch(IllegalArgumentException iae) {
			log.debug("Got IllegalAccessException while trying to execute method : "+mName);
			log.error(EpsonNetLogger.getStackTrace(iae));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}
		catch(InvocationTargetException ite) {
			// The target method's DCCException is unwrapped and rethrown unchanged, so callers
			// still classify its code as severe, recoverable or other. Any other cause is reduced
			// to 1417.
			Object throwableObj =  ite.getCause();
			DCCException de = null;
			if(throwableObj != null)
			{
				if(throwableObj instanceof DCCException) {                         
					de = (DCCException)ite.getCause();
					log.error(EpsonNetLogger.getStackTrace(de));
					throw de;
				}
				else {
					log.debug("Got some internal error  while trying to execute method : "+mName);
					log.error(EpsonNetLogger.getStackTrace(ite));
					log.error(ConfigLoader.getErrorCodeData(1417));
					EpsonNetError epsonNetError = new EpsonNetError(1417,null);
					throw new DCCException(epsonNetError);
				}
			}
			else
			{
				log.debug("Got Non- DCCException while trying to execute method : "+m);
				log.error(ConfigLoader.getErrorCodeData(1417));
				log.error(EpsonNetLogger.getStackTrace(ite));
				EpsonNetError epsonNetError = new EpsonNetError(1417,null);
				throw new DCCException(epsonNetError);
			}

		}
	}

	/**
	 * Reads the single value with one GET. A nonzero PDU status is translated through the error
	 * table and thrown. The value is stored as a one-element list with index -1, the same list
	 * shape that columnar IINs use.
	 */
	private void getScalarIin(IinDetails iindetails, HashMap responseMap, ExtendedCommParams parameters) throws DCCException
	{

		log.debug("Dynamic construction of OID for IIN {"+iindetails.getIin()+"} is complete i.e., All dynamic sub object identifiers of this IIN are accessable. so fetch using get");

		// set the complete oid of the IIN & do get operation to fetch the value .
		String oid = iindetails.getOid();
		SnmpPduVariableBinding respVarBind = get(oid, parameters);
		int status = respVarBind.getError();

		if (status==0)
		{
			// We have received valid response from the device. So create a new IIN variable binding object
			// and fill details of iin with index as -1 and store it against the IIN in target map.

			IndividualInformationName iin = new IndividualInformationName("-1",respVarBind, iindetails.getIin()) ;

			log.debug("Value of IIN {"+iindetails.getIin()+"} is {"+iin+"}");

			// create an arraylist and put this bean object as the first element in the arraylist.
			// All the IINs in getInfoResponse object are modelled as a list of instances
			// to come up with a standard representation.

			ArrayList informationInstanceList = new ArrayList();
			informationInstanceList.add(iin);

			//set this new information instance list as the value of iindetails
			iindetails.setValues(informationInstanceList);

		}
		else 
		{
			// got some error. So need to throw exception                         
			int errorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(status));
			String errorString = ConfigLoader.getErrorCodeData(errorCode);
			log.error(errorString+"("+status+") has occured during the acquisition of {"+iindetails.getIin()+":"+oid+"}");

			EpsonNetError epsonNetError = new EpsonNetError(errorCode,null);                                                
			throw new DCCException(epsonNetError);
		}

	}

	/**
	 * Walks the subtree under the prefix OID and stores one instance per returned binding. The
	 * index of an instance is the part of the returned OID after the prefix: prefix P and returned
	 * P.2.1 give index "2.1".
	 */
	private void getColumnarIin(IinDetails iindetails, HashMap responseMap,  ExtendedCommParams parameters)  throws DCCException
	{

		log.debug("Dynamic construction of OID for IIN {"+iindetails.getIin()+"} is incomplete i.e., Some of the dynamic sub object identifiers of this IIN are not accessable. so don't have choice, do fetch using entry");

		// Some of the sub object identifiers are dynamic & some of them are inaccessible.
		// Just compute the oid as much as we can syntactically & 
		// do entry operation on that oid                         

		//get the complete oid
		String oid = iindetails.getOid();


		//call entry method passing the computed oid                    
		ArrayList respVarBindList = null;


		try 
		{
			respVarBindList = entry(oid, parameters);
		}
		catch(DCCException e)
		{
			int error = e.getEpsonNetError().getErrorCode();
			// entry throws 1625 when the walk finds nothing under the prefix. It is recast as 1602
			// so getInformations treats it as not implemented, which is recoverable and cached.
			if(error == 1625)
			{
				// child doesn't exist as there are no child leaf nodes
				// So throw the same exception with different error code
				log.info("IIN {"+iindetails.getIin()+"} is not implemented. So throw error (NoSuchName)");
				e.getEpsonNetError().setErrorCode(1602);
			}

			// In all cases just throw the same exception to the caller
			throw e; 
		}

		for(int instanceCount=0;instanceCount < respVarBindList.size();instanceCount++)
		{
			SnmpPduVariableBinding respVarBind = (SnmpPduVariableBinding) respVarBindList.get(instanceCount);

			/**
			 * The complete oid of this instance is in the form <<prefix>>.<<instanceSuffix>>
			 */
			String completeOid = respVarBind.getOid();                      

			// extract the extra suffix part from the complete oid i.e., extract <<instanceSuffix>> part                     
			String index = extractIndex(oid,completeOid);

			//Create collector object & setIINs in it.
			IndividualInformationName iin = new IndividualInformationName(index,respVarBind, iindetails.getIin()) ;

			log.debug("Instance #{"+instanceCount+"} of IIN {"+iindetails.getIin()+"} is {"+iin+"}");

			//get the list of information instance objects if already created for this iin.         
			ArrayList informationInstanceList =iindetails.getValues();

			if(informationInstanceList== null)
			{
				// this is the 1st instance of the current IIN. 
				// So go ahead & create Information Instance list. Set it in current iin object
				informationInstanceList= new ArrayList();
			}

			//Add this collector object as the next element in the arraylist of informationInstanceList.        
			informationInstanceList.add(iin);

			iindetails.setValues(informationInstanceList);

		}

	}

	/**
	 * Reached through getVariedIin. Each finisherMode instance gives one OID: the base OID, then
	 * that instance's index, then its value. Index "1" with value "3" gives base.1.3. The result
	 * is stored under the finisherMode value as its index. A nonzero PDU status skips that
	 * instance after logging. Among exceptions only 1430, an OID rejected by createVarBind, is
	 * tolerated.
	 */
	private void getfinishingModeType(IinDetails finishingModeType, ExtendedCommParams parameters) throws DCCException
	{


		ArrayList iinList = new ArrayList();
		iinList.add("finisherMode");


		// This calls the private overload, which neither validates parameters nor closes the
		// channel. The public method that started the request closes the channel once at the end.
		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);
		ArrayList finisherModeList = getInfoResponse.get("finisherMode").getValues();

		// The logic is as follows
		// for each instance of finisherMode , we need to formulate the oid as
		// finishingModeType.<<finisher_index>>.<<finishermode_value>>
		// For which we need to fetch value of finishermode iin instances & for each of them construct oid of finishingModeType instance 

		for(int instanceCount=0; instanceCount<finisherModeList.size(); instanceCount++)
		{

			IndividualInformationName finisherMode= (IndividualInformationName)finisherModeList.get(instanceCount);

			//Extract the index of this finisher
			String finisherIndex = finisherMode.getIinIndex();

			String finishmode = finisherMode.getIinValue();


			// formulate oid of this finishingModeType instance
			String finishingModeTypeOid = finishingModeType.getOid()+"."+finisherIndex+"."+finishmode ;
			SnmpPduVariableBinding respVarBind = null;


			try 
			{
				respVarBind = get(finishingModeTypeOid, parameters);
				int status = respVarBind.getError();

				if(status!=0) 
				{
					// got some error. just skip the acquisition of current instance & continue with other instances but log it.
					int errorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(status));
					String errorString = ConfigLoader.getErrorCodeData(errorCode);
					log.error(errorString+"("+status+")");
				}
				else
				{
					//create individual information name object & put into the list of iin instances

					//Create collector object & setIINs in it.                              
					IndividualInformationName iin = new IndividualInformationName(finishmode,respVarBind, "finishingModeType") ;

					//get the list of information instance objects if already created for this iin.         
					ArrayList informationInstanceList = finishingModeType.getValues();

					if(informationInstanceList== null)
					{
						// this is the 1st instance of the current IIN. 
						// So go ahead & create Information Instance list. Set it in current iin object
						informationInstanceList= new ArrayList();
					}

					//Add this collector object as the next element in the arraylist of informationInstanceList.        
					informationInstanceList.add(iin);

					finishingModeType.setValues(informationInstanceList);


				}
			}
			catch(DCCException e)
			{
				// got an exception whilst fetching information about current IIN. Only an invalid oid is tolerated                       
				int error = e.getEpsonNetError().getErrorCode();

				if(error!=1430)                     
				{   
					throw e;
				}                   

				log.error("Dynamically constructed oid {"+finishingModeTypeOid+"} for IIN {finishingModeType} is invalid. So return null");
			}

		}

	}

	/**
	 * Reached through getVariedIin. Here the OID suffix is the consumableColorIndex value, while
	 * the instance keeps the consumableColorIndex instance index. An instance with index "2" and
	 * value "5" reads base.5 and is stored under index "2".
	 */
	private void getconsumableColor (IinDetails  consumableColor, ExtendedCommParams parameters) throws DCCException
	{

		ArrayList iinList = new ArrayList();
		iinList.add("consumableColorIndex");


		GetInfoResponse getInfoResponse = getInformations(iinList,  parameters);
		ArrayList colorantIndexList = getInfoResponse.get("consumableColorIndex").getValues();


		for(int instanceCount=0; instanceCount<colorantIndexList.size(); instanceCount++)
		{


			IndividualInformationName colorantValue= (IndividualInformationName)colorantIndexList.get(instanceCount);

			// Extract index of this consumable. [<colorantIndex> <consumableIndex>]	.
			String colorantIndex=colorantValue.getIinValue();
			String consumableIndex=colorantValue.getIinIndex();


			// formulate oid of this consumableColor instance
			String consumableColorOid = consumableColor.getOid()+"."+colorantIndex;
			SnmpPduVariableBinding respVarBind = null;

			try 
			{
				respVarBind = get(consumableColorOid, parameters);
				int status = respVarBind.getError();

				if(status!=0) 
				{
					// got some error. just skip the acquisition of current instance & continue with other instances but log it.
					int errorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(status));
					String errorString = ConfigLoader.getErrorCodeData(errorCode);
					log.error(errorString+"("+status+")");
				}
				else
				{
					//create individual information name object & put into the list of iin instances

					//Create collector object & setIINs in it.                              
					IndividualInformationName colorOfconsumableInstance = new IndividualInformationName(consumableIndex,respVarBind, "consumableColor") ;

					//get the list of information instance objects if already created for this iin.         
					ArrayList informationInstanceList = consumableColor.getValues();

					if(informationInstanceList== null)
					{
						// this is the 1st instance of the current IIN. 
						// So go ahead & create Information Instance list. Set it in current iin object
						informationInstanceList= new ArrayList();
					}

					//Add this collector object as the next element in the arraylist of informationInstanceList.        
					informationInstanceList.add(colorOfconsumableInstance);

					consumableColor.setValues(informationInstanceList);


				}
			}
			catch(DCCException e)
			{
				// got an exception whilst fetching information about current IIN. Only an invalid oid is tolerated                       
				int error = e.getEpsonNetError().getErrorCode();

				if(error!=1430)                     
				{   
					throw e;
				}                   

				log.error("Dynamically constructed oid {"+consumableColorOid+"} for IIN {consumableColor} is invalid. So return null");
			}

		}

	}

	/**
	 * Reached through getVariedIin. Takes the lowest-index paperType instance and replaces its
	 * value with the positions of the set bits of its octet string. Positions are counted from the
	 * low bit of the first byte upward, eight per byte, so bytes 0x05, 0x80 give "0,2,15".
	 */
	private void getallPaperType(IinDetails  allPaperType, ExtendedCommParams parameters) throws DCCException
	{

		// get the single instance of epPrtPaperType . 
		getInstanceWithMinIndex(allPaperType,"paperType", parameters);

		// set values of all paper type: the positions of the set bits in the octet string

		IndividualInformationName paperType = (IndividualInformationName) allPaperType.getValues().get(0);

		byte[] paperTypeOctets = paperType.getVariableBinding().getBytes();

		String allPaper="";

		for(int iterator=0;iterator<paperTypeOctets.length;iterator++)
		{

			byte octet = paperTypeOctets[iterator];
			String octetString="";

			for(int octetIterator=7; octetIterator >= 0; --octetIterator) 
			{
				// Shifting by at most 7 and masking with 1 gives the correct bit even for negative
				// bytes, whose sign extension only reaches higher bits.
				int bit = (octet >> octetIterator) & 1;                                 
				octetString+=bit;                                               
			}

			for(int octetIterator=7; octetIterator >= 0; --octetIterator)
			{

				// octetString holds the high bit first, so charAt(k) is bit 7-k. Walking k from 7
				// down lists the positions in ascending order.
				char availability = octetString.charAt(octetIterator);
				int papertype=(iterator*8)+(7-octetIterator);                   
				if (availability=='1')                                          
				{
					if(allPaper.equals(""))                                 
						allPaper+=papertype;                            
					else                                                    
						allPaper+=","+papertype;                        
				}

				log.debug(papertype+" :{"+iterator+"*"+octetIterator+"} is  {"+availability+"}");
			}
			log.debug("Byte @{"+iterator+"} in octetString is {"+octetString+"}\n");
		}                                                                       


		log.debug("ALL PAPER TYPE {"+allPaper+"}");
		// The value is replaced on the instance that getInstanceWithMinIndex already set as the
		// only value of allPaperType.
		paperType.setIinValue(allPaper);


		ArrayList paperInstanceList= new ArrayList();                   
		paperInstanceList.add(paperType);

	}

	/**
	 * Reached through getVariedIin. Returns the epPrtPaperSizeName instances whose index has value
	 * "1" in epPrtPaperSizeSelectable, renamed to allPaperSize. If the selectable IIN failed,
	 * every name is returned.
	 */
	private void getallPaperSize(IinDetails allPaperSize, ExtendedCommParams parameters) throws DCCException
	{
		// Get a list of all the paper size & paper size names
		ArrayList iinList = new ArrayList();
		iinList.add("epPrtPaperSizeName");
		iinList.add("epPrtPaperSizeSelectable");

		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);

		// Status 1 means the nested request stopped part way. That is turned back into an
		// exception rather than mixing partial results.
		if (getInfoResponse.getStatus() == 1)
		{
			// We could successfully get epPrtPaperSizeName informations. But not epPrtPaperSizeSelectable
			// Just go ahead & throw the same error.

			int error = getInfoResponse.getErrorCode();

			log.error(ConfigLoader.getErrorCodeData(error));
			EpsonNetError epsonNetError = new EpsonNetError(error,null);

			throw new DCCException(epsonNetError);
		}


		ArrayList paperSizeNameList = getInfoResponse.get("epPrtPaperSizeName").getValues();

		HashMap paperSizeNameMap = new HashMap();
		//iterate thru the paper size name list & store them in the map against thier index
		for(int sizeNameCount=0; sizeNameCount<paperSizeNameList.size(); sizeNameCount++)
		{

			IndividualInformationName paperSizeName = (IndividualInformationName) paperSizeNameList.get(sizeNameCount);
			paperSizeName.setIinName("allPaperSize");

			// Names are keyed by instance index so they can be joined with the selectable column
			// by index.
			paperSizeNameMap.put(paperSizeName.getIinIndex(), paperSizeName);
		}

		ArrayList selectablePaperSizeNameList = new ArrayList();

		try
		{
			// Fetch the details from the epPrtPaperSizeSelectable variable binding
			ArrayList paperSizeList = getInfoResponse.get("epPrtPaperSizeSelectable").getValues();

			//iterate thru the paper size  list
			for(int sizeCount=0; sizeCount<paperSizeList.size(); sizeCount++)
			{

				IndividualInformationName paperSize = (IndividualInformationName) paperSizeList.get(sizeCount);
				// check whether this paper size is selectable
				if(paperSize.getIinValue().equals("1"))
				{
					//get the size name from paper size name map
					IndividualInformationName paperSizeName = (IndividualInformationName)paperSizeNameMap.get(paperSize.getIinIndex());

					// insert the name in the selectablePaperSizeNameList
					selectablePaperSizeNameList.add(paperSizeName);
				}

			}
		}
		catch(DCCException de)
		{
			// epPrtPaperSizeSelectable is not implemented. 
			log.debug(" ########## epPrtPaperSizeSelectable is not implemented. So return all paper sizes as selectable ############");

			// HashMap values come out in no set order, so the fallback list is unordered.
			selectablePaperSizeNameList.addAll(paperSizeNameMap.values());
		}

		// set the list of selectable paper size names  in the return object
		allPaperSize.setValues(selectablePaperSizeNameList);

	}

	/**
	 * Reached through getVariedIin. A value of 3 or 4 becomes Duplex and any other value becomes
	 * the other string. Comparing from the literal side keeps a null value from throwing.
	 */
	private void getduplex(IinDetails duplex, ExtendedCommParams parameters) throws DCCException
	{

		// get the single instance of Side Print  . 
		getInstanceWithMinIndex(duplex,"doubleSideSupport", parameters);

		// set values of Simplex or Duplex

		IndividualInformationName prnSide= (IndividualInformationName)duplex.getValues().get(0);


		if("3".equals(prnSide.getIinValue()) || "4".equals(prnSide.getIinValue())) 
		{
			// values 3 and 4 represent Duplex
			prnSide.setIinValue("Duplex");
		}
		else
		{
			prnSide.setIinValue("Simples");

		}

	}

	/**
	 * Picks the instance with the smallest numeric index, renames it to the target IIN and gives
	 * it index -1 so that it looks like a scalar. Indexes 3, 1, 2 select the one at 1, and a tie
	 * keeps the earlier instance. An index that is not a plain integer, such as "1.2", fails with
	 * 1620.
	 */
	private void getInstanceWithMinIndex(IinDetails targetIin, String srcIin, ExtendedCommParams parameters) throws DCCException
	{

		ArrayList list = new ArrayList();
		list.add(srcIin);
		GetInfoResponse getInfoResponse = getInformations(list,  parameters);
		ArrayList iinInstanceList = getInfoResponse.get(srcIin).getValues();

		//navigate thru all the iin instances, finding the instance with the lowest index 
		//Assume that the first element has the lowest value

		IndividualInformationName iinOccurrenceWithMinIndex = (IndividualInformationName) iinInstanceList.get(0);
		try
		{
			int minIndex = Integer.parseInt(iinOccurrenceWithMinIndex.getIinIndex());
			//Now start from the second element & for every element in the list, compare its index with least till now & re-assign less.
			// finally this less shall have least value.
			for(int iinInstanceIndex=1;iinInstanceIndex < iinInstanceList.size(); iinInstanceIndex++)
			{
				IndividualInformationName iinOccurrence = (IndividualInformationName) iinInstanceList.get(iinInstanceIndex);
				int index = Integer.parseInt(iinOccurrence.getIinIndex());
				if (index < minIndex)
				{
					minIndex = index;
					iinOccurrenceWithMinIndex = iinOccurrence;
				}
			}
		}
		catch(NumberFormatException nfe)
		{
			log.error("GOT {NumberFormatException}  WHILE TRYING TO TYPECAST INDEX TO NUMBER");
			EpsonNetError epsonNetError = new EpsonNetError(1620, null);
			throw new DCCException(epsonNetError);
		}

		//now set the name of iinOccurrence to the actual name & set index to -1
		iinOccurrenceWithMinIndex.setIinIndex("-1");
		iinOccurrenceWithMinIndex.setIinName(targetIin.getIin());

		ArrayList iinList = new ArrayList();
		iinList.add(iinOccurrenceWithMinIndex);
		targetIin.setValues(iinList);

	}

	/**
	 * Reached through getVariedIin. Same join as allPaperSize: algorithm names are kept where the
	 * enable column has value "1" at the same index, and every algorithm is kept if the enable
	 * column failed.
	 */
	private void getdot11BSSType	(IinDetails dot11BSSType, ExtendedCommParams parameters) throws DCCException
	{
		// get a list of all the authentication algorithms and whether they are enabled
		ArrayList iinList = new ArrayList();
		iinList.add("dot11AuthenticationAlgorithmsEnable");
		iinList.add("dot11AuthenticationAlgorithm");

		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);

		if (getInfoResponse.getStatus() == 1)
		{
			// There is some unrecoverable error.
			// Just go ahead & throw the same error.

			int error = getInfoResponse.getErrorCode();

			log.error(ConfigLoader.getErrorCodeData(error));
			EpsonNetError epsonNetError = new EpsonNetError(error,null);

			throw new DCCException(epsonNetError);
		}


		ArrayList bssChildList = getInfoResponse.get("dot11AuthenticationAlgorithm").getValues();

		HashMap bssChildMap = new HashMap();
		//iterate thru the bssChildList 
		for(int bssChildCount=0; bssChildCount<bssChildList.size(); bssChildCount++)
		{

			IndividualInformationName bssChild= (IndividualInformationName)bssChildList.get(bssChildCount);
			bssChild.setIinName("dot11BSSType");

			bssChildMap.put(bssChild.getIinIndex(), bssChild);
		}

		ArrayList selectableBSSChildList = new ArrayList();

		try
		{
			// Fetch the details from the dot11AuthenticationAlgorithmsEnable 
			ArrayList algorithmList = getInfoResponse.get("dot11AuthenticationAlgorithmsEnable").getValues();

			//iterate thru the  map algorithms list
			for(int algCount=0; algCount<algorithmList.size(); algCount++)
			{

				IndividualInformationName algoValue = (IndividualInformationName)algorithmList.get(algCount);
				// check whether this algorithm is enabled
				if(algoValue.getIinValue().equals("1"))
				{
					//get the bss Algorithm from bssChildMap
					IndividualInformationName bssAlgorithm = (IndividualInformationName)bssChildMap.get(algoValue.getIinIndex()); 

					// insert the name in the selectableAlgorithmList
					selectableBSSChildList.add(bssAlgorithm);
				}

			}
		}
		catch(DCCException de)
		{
			// dot11AuthenticationAlgorithmsEnable  is not implemented. 
			log.debug(" ########## dot11AuthenticationAlgorithmsEnable is not implemented. So return all dot11AuthenticationAlgorithms as selectable ############");

			selectableBSSChildList.addAll(bssChildMap.values());
		}

		// set the list of selectable bss algorithm names  in the return object
		dot11BSSType.setValues(selectableBSSChildList);
	}	

	/**
	 * Reached through getVariedIin, like getdot11MaxRxRates below.
	 */
	private void getdot11MaxTxRates(IinDetails dot11MaxTxRates, ExtendedCommParams parameters) throws DCCException
	{

		getInstanceWithBiggestValue(dot11MaxTxRates,"maxTxRates", parameters);	

	}	

	private void getdot11MaxRxRates(IinDetails dot11MaxRxRates, ExtendedCommParams parameters) throws DCCException
	{

		getInstanceWithBiggestValue(dot11MaxRxRates,"maxRxRates" ,parameters);

	}

	/**
	 * Keeps the instance with the largest value compared as integers, so "54" beats "9". A tie
	 * keeps the earlier instance. A value that is not an integer fails with 1620. The winner is
	 * renamed to the target IIN with index -1.
	 */
	private void getInstanceWithBiggestValue(IinDetails targetIin, String srcIin, ExtendedCommParams parameters) throws DCCException
	{

		ArrayList list = new ArrayList();
		list.add(srcIin);
		GetInfoResponse getInfoResponse = getInformations(list,  parameters);
		ArrayList iinInstanceList = getInfoResponse.get(srcIin).getValues();

		//navigate thru all the iin instances, find the iin instance with the biggest  value of srcIin
		//Assume that the first element is the biggest value

		IndividualInformationName iinInstanceWithBiggestValue = (IndividualInformationName) iinInstanceList.get(0);
		try
		{

			String biggestValue = iinInstanceWithBiggestValue.getIinValue();
			//Now start from the second element & for every element in the list, compare its value with biggestValue & re-assign bigger.
			// finally this biggestValue shall have the biggest value.
			for(int iinInstanceIndex=1;iinInstanceIndex < iinInstanceList.size(); iinInstanceIndex++)
			{
				IndividualInformationName iinOccurrence = (IndividualInformationName) iinInstanceList.get(iinInstanceIndex);
				String value = iinOccurrence.getIinValue();
				if (Integer.parseInt(value) > Integer.parseInt(biggestValue))
				{
					biggestValue = value;
					iinInstanceWithBiggestValue = iinOccurrence;
				}
			}
		}
		catch(NumberFormatException nfe)
		{
			log.error("GOT {NumberFormatException}  WHILE TRYING TO TYPECAST VALUE TO NUMBER");
			EpsonNetError epsonNetError = new EpsonNetError(1620, null);
			throw new DCCException(epsonNetError);
		}

		//now set the name of iinOccurrence to the actual name & set index to -1
		iinInstanceWithBiggestValue.setIinIndex("-1");
		iinInstanceWithBiggestValue.setIinName(targetIin.getIin());

		ArrayList informationInstanceList = new ArrayList();
		informationInstanceList.add(iinInstanceWithBiggestValue);
		targetIin.setValues(informationInstanceList);

	}

	/**
	 * Reached through getVariedIin. The result stays Mono unless some monoColor value other than
	 * black (case-insensitive) is found. Null values are ignored, and an empty list gives Mono.
	 */
	private void getcolorMono(IinDetails colorantDetails, ExtendedCommParams parameters) throws DCCException
	{

		ArrayList iinList = new ArrayList();
		iinList.add("monoColor");

		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);
		ArrayList colorList = getInfoResponse.get("monoColor").getValues();

		//Create collector object & set the iin instance with value Mono.
		IndividualInformationName colorSupport = new IndividualInformationName("-1","Mono","colorMono", "OCTETSTRING");

		//if monocolor iin list returns other than black , then colorMode is "color" else not.
		for(int colorCount=0; colorCount<colorList.size(); colorCount++)
		{

			IndividualInformationName color= (IndividualInformationName)colorList.get(colorCount);
			// colorsupport is set to Color if the color is not black
			if(color.getIinValue()!=null && !color.getIinValue().equalsIgnoreCase("black"))
			{
				colorSupport = new IndividualInformationName("-1","Color","colorMono","OCTETSTRING");
				break;
			}
		}

		//create a temporary list and put the collector object in it.
		ArrayList supportDummyList= new ArrayList();
		supportDummyList.add(colorSupport);

		colorantDetails.setValues(supportDummyList);

	}

	private void getmemoryCapacity(IinDetails storage, ExtendedCommParams parameters) throws DCCException  
	{   
		getCapacity(storage,"Printer RAM", parameters);
	} 

	private void gethddCapacity(IinDetails storage, ExtendedCommParams parameters) throws DCCException  
	{   
		getCapacity(storage,"Printer HDD", parameters);
	} 

	/**
	 * Finds the hrStorage row whose description equals the storage type, ignoring case. The loop
	 * does not stop at a match, so the last matching row wins. Capacity is allocation units times
	 * size for that row: 1024 × 65536 gives 67108864.
	 */
	private void getCapacity(IinDetails storage, String typeOfStorage, ExtendedCommParams parameters) throws DCCException  
	{   
		ArrayList iinList = new ArrayList();
		iinList.add("hrStorageDescr");
		iinList.add("hrStorageAllocationUnits");
		iinList.add("hrStorageSize");

		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);

		if (getInfoResponse.getStatus() == 1)
		{
			// There is some unrecoverable error.
			// Just go ahead & throw the same error.

			int error = getInfoResponse.getErrorCode();

			log.error(ConfigLoader.getErrorCodeData(error));
			EpsonNetError epsonNetError = new EpsonNetError(error,null);

			throw new DCCException(epsonNetError);
		}

		ArrayList storageDescrList = null;
		ArrayList storageAllocationUnitsList = null;
		ArrayList storageSizeList = null;

		// Any failure among the three columns becomes 1620. A partial nested result (status 1) was
		// already turned into an exception above.
		try
		{
			storageDescrList = getInfoResponse.get("hrStorageDescr").getValues();
			storageAllocationUnitsList = getInfoResponse.get("hrStorageAllocationUnits").getValues();
			storageSizeList = getInfoResponse.get("hrStorageSize").getValues();
		}
		catch(DCCException e)
		{
			// got an error while fetching the storage iins. We cannot compute the capacity.

			int error = e.getEpsonNetError().getErrorCode();
			log.error("GOT PDU LEVEL ERROR {"+ConfigLoader.getErrorCodeData(error)+"("+error+")"+"WHILE TRYING TO FETCH IINs REQUIRED TO COMPUTE CAPACITY");

			EpsonNetError epsonNetError = new EpsonNetError(1620, null);                            
			throw new DCCException(epsonNetError);                  
		}

		int allocationUnit = -1;
		long size = -1;
		boolean isUnitImplemented = false;
		boolean isSizeImplemented = false;

		String typeOfStorageIinindex = null;
		for(int instanceCount=0; instanceCount<storageDescrList.size(); instanceCount++)
		{

			IndividualInformationName storageDescr =(IndividualInformationName) storageDescrList.get(instanceCount);

			if(storageDescr.getIinValue().equalsIgnoreCase(typeOfStorage))                                             
			{
				typeOfStorageIinindex = storageDescr.getIinIndex();
			}
		}

		// A missing description is treated as not implemented (1602), which getInformations stores
		// as recoverable and caches.
		if(typeOfStorageIinindex==null)
		{ 
			log.info("THERE IS NO {hrDeviceDescr} WITH VALUE { "+typeOfStorage+"}. SO CONSIDER THIS AS NOT IMPLEMENTED & THROW {noSuchName(1602} PDU LEVEL ERROR");
			EpsonNetError epsonNetError = new EpsonNetError(1602, null);                                          
			throw new DCCException(epsonNetError);
		}

		// look up the allocation unit & size with the index of the storage found above

		try
		{
			for(int instanceCount=0; instanceCount<storageAllocationUnitsList.size(); instanceCount++)
			{
				IndividualInformationName storageAllocationUnit =(IndividualInformationName) storageAllocationUnitsList.get(instanceCount);
				if(storageAllocationUnit.getIinIndex().equalsIgnoreCase(typeOfStorageIinindex))                                             
				{
					allocationUnit = Integer.parseInt(storageAllocationUnit.getIinValue());
					isUnitImplemented = true;
					break;
				}
			}

			for(int instanceCount=0; instanceCount<storageSizeList.size(); instanceCount++)
			{
				IndividualInformationName storageSize =(IndividualInformationName) storageSizeList.get(instanceCount);
				if(storageSize.getIinIndex().equalsIgnoreCase(typeOfStorageIinindex))                                             
				{
					size = Integer.parseInt(storageSize.getIinValue());
					isSizeImplemented = true;
					break;
				}
			}
		}
		catch(NumberFormatException nfe)
		{
			log.error("GOT {NumberFormatException}  -> EITHER {hrStorageAllocationUnits/ hrStorageSize} WITH INDEX {"+typeOfStorageIinindex+"} IS NOT A NUMBER");
			EpsonNetError epsonNetError = new EpsonNetError(1620, null);
			throw new DCCException(epsonNetError);
		}

		// Both values are parsed as int, but size is long, so the product is computed in long and
		// does not wrap.
		if (isSizeImplemented && isUnitImplemented)
		{
			// since the device has returned values for both allocation units & size go ahead & compute the capacity
			String capacity = (new Long((allocationUnit*size))).toString();

			IndividualInformationName storageCapacity=null;
			if(typeOfStorage.equalsIgnoreCase("Printer RAM"))
			{
				storageCapacity = new IndividualInformationName("-1",capacity, "memoryCapacity","INTEGER") ;
			}
			else
			{
				storageCapacity = new IndividualInformationName("-1",capacity, "hddCapacity", "INTEGER");
			}

			// set it as value of iin. Don't bother about the write details as it is not produced by walking MIB
			ArrayList capacityDummyList= new ArrayList();
			capacityDummyList.add(storageCapacity);
			storage.setValues(capacityDummyList);
		}
		else
		{
			// allocation unit or size is missing. log the error
			log.error("There is no {hrStorageAllocationUnits/ hrStorageSize} with index {"+typeOfStorageIinindex+"}");
			EpsonNetError epsonNetError = new EpsonNetError(1620, null);
			throw new DCCException(epsonNetError);
		}


	}   

	/**
	 * This and the other *OnOff methods below exist so that getVariedIin finds a method named
	 * get<iin>. They all share getInterfaceUse.
	 */
	private void getparallelOnOff(IinDetails interfase,  ExtendedCommParams parameters)  throws DCCException
	{
		getInterfaceUse(interfase, parameters);
	}

	private void getserialOnOff(IinDetails interfase,  ExtendedCommParams parameters) throws DCCException
	{
		getInterfaceUse(interfase, parameters);
	}

	private void getoptionOnOff(IinDetails interfase,  ExtendedCommParams parameters) throws DCCException
	{
		getInterfaceUse(interfase, parameters); 
	}

	private void getetherNetOnOff(IinDetails interfase, ExtendedCommParams parameters) throws DCCException
	{
		getInterfaceUse(interfase, parameters);
	}

	private void getusbOnOff(IinDetails interfase,  ExtendedCommParams parameters) throws DCCException
	{
		getInterfaceUse(interfase, parameters);
	}

	private void gettokenringOnOff(IinDetails interfase,  ExtendedCommParams parameters) throws DCCException
	{
		getInterfaceUse(interfase, parameters);
	}

	private void getusbHostOnOff(IinDetails interfase,  ExtendedCommParams parameters) throws DCCException
	{
		getInterfaceUse(interfase, parameters);
	}

	/**
	 * For a set, stores under the interface IIN name the interfaceUse details with the
	 * interfaceType row index appended, so setInformations writes to interfaceUse.<index>.
	 */
	private void setInterfaceUse(IndividualInformationName interfase,  ExtendedCommParams parameters, HashMap IinOidMap) throws DCCException
	{

		// The oid of the interface is the oid of interfaceUse suffixed with the interfaceType index
		// get the interfaceType index for this interface
		String interfaceTypeIndex = getInterfaceTypeIndex(interfase.getIinName(), parameters);

		ArrayList iinList = new ArrayList();
		iinList.add("interfaceUse");

		IinDetails iinDetails = null;
		// get the iindetails object for interfaceUse

		Object iinDetailsObj = getIinOidMap(iinList, PDU.GET, parameters).get("interfaceUse");

		if(iinDetailsObj instanceof IinDetails)
		{
			iinDetails = (IinDetails)iinDetailsObj;
			iinDetails.setOid(iinDetails.getOid()+"."+interfaceTypeIndex);
			IinOidMap.put(interfase.getIinName(), iinDetails);
		}
		else
		{
			// getIinOidMap stores either IinDetails or a DCCException for each name.
			throw (DCCException)iinDetailsObj;
		}


	}

	/**
	 * Finds the interfaceUse row whose index equals this interface's row index in interfaceType.
	 * That row is renamed to the interface IIN and given index -1. If interfaceUse itself failed,
	 * the interface is reported usable with value "1". getInterfaceTypeIndex throws 1602 when the
	 * interface is not among the supported ones.
	 */
	private void getInterfaceUse(IinDetails interfase,  ExtendedCommParams parameters) throws DCCException
	{

		// Get the usability of the interfaces from epPrtInterfaceUse 
		ArrayList iinList = new ArrayList();
		iinList.add("interfaceUse");

		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);

		IndividualInformationName interfaceUseInstance = null;

		// get the index of the interface in the list of supported interfaces.

		String interfaceTypeIndex = getInterfaceTypeIndex(interfase.getIin(), parameters);
		boolean matchFound = false;
		try
		{                                              
			ArrayList interfaceUseList = getInfoResponse.get("interfaceUse").getValues();

			// traverse thru interfaceuselist & look for the instance with the index of the interface
			for(int instanceCount=0;instanceCount < interfaceUseList.size(); instanceCount++)
			{
				IndividualInformationName interfaceUse = (IndividualInformationName) interfaceUseList.get(instanceCount);
				String instanceIndex = interfaceUse.getIinIndex();

				if(instanceIndex.equals(interfaceTypeIndex))
				{
					matchFound = true;
					interfaceUseInstance=(IndividualInformationName)interfaceUseList.get(instanceCount);
					log.debug("FOUND "+interfase.getIin()+" @ INDEX["+instanceCount+"] => "+interfaceUseInstance.getIinIndex());
					interfaceUseInstance.setIinName(interfase.getIin());  //required to set lower case name.                    
					interfaceUseInstance.setIinIndex("-1");
					break;
				} 
			}

		}
		catch(DCCException e)
		{
			// got an error while fetching epPrtinterfaceUse. Assume that all interfaces are in useable mode.

			int error = e.getEpsonNetError().getErrorCode();
			log.error("GOT PDU LEVEL ERROR {"+ConfigLoader.getErrorCodeData(error)+"("+error+")"+" WHILE TRYING TO FETCH IIN {interfaceUse}. SO ASSUME THAT  ALL INTERFACES SUPPORTED ARE IN USEABLE MODE");
			// now just create a dummy iin instance with useablity mode as true

			interfaceUseInstance = new IndividualInformationName("-1","1",interfase.getIin(), "INTEGER");

			// set matchfound as true
			matchFound = true;

		}

		if (matchFound)
		{

			// As such one interfaceuse iin instance is also not tabular. Just set the value.                                       
			ArrayList iinOccuranceList = new ArrayList();
			iinOccuranceList.add(interfaceUseInstance);

			interfase.setValues(iinOccuranceList);
		}
		else
		{
			log.error("{"+interfase.getIin()+"} IS FOUND @ INSTANCE INDEX {"+interfaceTypeIndex+"} IN THE SUPPORTED INTERFACES GOT USING IIN {epPrtInterfaceType}");
			log.error("THERE IS NO IIN  {epPrtInterfaceUse} INSTANCE WITH INDEX {"+interfaceTypeIndex+"}. SO CONSIDER THIS AS AN INTERFACE WHICH IS IN USEABLE MODE");

			interfaceUseInstance = new IndividualInformationName("-1","1",interfase.getIin(), "INTEGER");

			ArrayList iinOccuranceList = new ArrayList();
			iinOccuranceList.add(interfaceUseInstance);
			interfase.setValues(iinOccuranceList);
		}

	}

	/**
	 * Returns the instance index of the first interfaceType row whose value equals the code from
	 * getInterfaceType. A failed interfaceType read becomes 1620, and no matching row becomes
	 * 1602.
	 */
	private String getInterfaceTypeIndex(String interfase, ExtendedCommParams parameters) throws DCCException
	{

		// get a list of supported interfaces
		ArrayList iinList = new ArrayList();
		iinList.add("interfaceType");

		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);

		// get the decimal value representing the interface
		String interfaceType = getInterfaceType(interfase);

		ArrayList interfaceTypeList = null;

		try
		{
			interfaceTypeList = getInfoResponse.get("interfaceType").getValues();
		}
		catch(DCCException e)
		{
			// got an error while fetching epPrtInterfaceType. 
			// we don't mind the reason for error.

			int error = e.getEpsonNetError().getErrorCode();
			log.error("GOT PDU LEVEL ERROR {"+ConfigLoader.getErrorCodeData(error)+"("+error+")"+"WHILE TRYING TO FETCH IIN {interfaceType}");

			//so throw DCCException
			EpsonNetError epsonNetError = new EpsonNetError(1620, null);
			throw new DCCException(epsonNetError);

		}

		for(int interfaceIterator=0; interfaceIterator<interfaceTypeList.size(); interfaceIterator++)
		{
			IndividualInformationName interfaceTypeInstance = (IndividualInformationName)interfaceTypeList.get(interfaceIterator);

			if(interfaceTypeInstance.getIinValue().equals(interfaceType))
			{
				// We got the iin interfaceType of interfase. So the index of this iin shall be retained for future comparison with epPrtInterfaceUse instances
				return interfaceTypeInstance.getIinIndex();

			}
		}

		log.info("{"+interfase+"} IS NOT THERE IN THE SUPPORTED INTERFACES. SO CONSIDER THIS AS NOT IMPLEMENTED & THROW {noSuchName(1602} PDU LEVEL ERROR)");                                          
		EpsonNetError epsonNetError = new EpsonNetError(1602, null);
		throw new DCCException(epsonNetError);
	}

	/**
	 * The name comparison ignores case. isInterface also relies on this mapping, since any name
	 * not listed maps to "-1".
	 */
	private String getInterfaceType(String interfaceType)      
	{

		if(interfaceType.equalsIgnoreCase("parallelOnOff" ))
		{
			// we have hardcoded parallel to 2 here because its epPrtInterfaceType value is 2 
			return (new Integer(2)).toString();
		}
		else if(interfaceType.equalsIgnoreCase("serialOnOff" ))
		{
			// we have hardcoded serial to 3 here because its epPrtInterfaceType value is 3 
			return (new Integer(3)).toString();
		}
		else if(interfaceType.equalsIgnoreCase("optionOnOff" ))
		{
			// we have hardcoded option to 4 here because its epPrtInterfaceType value is 4 
			return (new Integer(4)).toString();
		}
		else if(interfaceType.equalsIgnoreCase("etherNetOnOff" ))
		{
			// we have hardcoded ethernet to 5 here because its epPrtInterfaceType value is 5 
			return (new Integer(5)).toString();
		}
		else if(interfaceType.equalsIgnoreCase("usbOnOff" ))
		{
			// we have hardcoded usb to 7 here because its epPrtInterfaceType value is 7 
			return (new Integer(7)).toString();
		}
		else if(interfaceType.equalsIgnoreCase("tokenringOnOff" ))
		{
			// we have hardcoded token ring to 8 here because its epPrtInterfaceType value is 8 
			return (new Integer(8)).toString();
		}
		else if(interfaceType.equalsIgnoreCase("usbHostOnOff" ))
		{
			// we have hardcoded usb host to 9 here because its epPrtInterfaceType value is 9 
			return (new Integer(9)).toString();
		}
		else
		{
			// the interface type is not known. return -1
			return (new Integer(-1)).toString();
		}


	}


	/**
	 * Reached through getVariedIin. If epPrtStandbyTimeout is not implemented, sbTimeout stays -1
	 * and the value comes from epPrtStandby. When standbyOnOff is readable the writable set is
	 * {0,5,15,30,60}, and when it answers 1602 the set is {-1,0,5,15,30,60}. Any other error on
	 * the first read becomes 1620.
	 */
	private void getstandbyTimeout(IinDetails timeout, ExtendedCommParams parameters) throws DCCException
	{


		/*
		 * The logic to be followed:
		 * 
		 * If epPrtStandbyTimeout is not implemented or negative :
		 * 		use the value of epPrtStandby & a fixed set of writable values
		 * Else
		 * 		if epPrtStandby1Data is implemented, its instances are the writable values
		 * 		else compute min, max and step from epPrtStandbyMinData, epPrtStandbyMaxData & epPrtStandbyDataInterval
		 * 
		 */

		WriteDetails sbTimeoutWriteDetails = new WriteDetails();
		sbTimeoutWriteDetails.setWriteEnabled(true);

		ArrayList iinList = new ArrayList();
		iinList.add("epPrtStandbyTimeout");

		String standByTimeout= null;
		// -1 is the default so that an unimplemented epPrtStandbyTimeout falls into the
		// epPrtStandby branch below.
		int sbTimeout= -1;

		ArrayList standBy1DataList=null;
		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);

		if (getInfoResponse.getStatus() == 1)
		{
			// There is some unrecoverable error.
			// Just go ahead & throw the same error.
			int error = getInfoResponse.getErrorCode();

			log.error(ConfigLoader.getErrorCodeData(error));
			EpsonNetError epsonNetError = new EpsonNetError(error,null);

			throw new DCCException(epsonNetError);
		}

		try
		{
			standByTimeout = ((IndividualInformationName)getInfoResponse.get("epPrtStandbyTimeout").getValues().get(0)).getIinValue();
			sbTimeout = Integer.parseInt(standByTimeout);
		}
		catch(DCCException e)
		{
			int error = e.getEpsonNetError().getErrorCode();

			if(error!=1602)
			{

				log.error("epPrtStandbyTimeout is not accessable. Got error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}. Follow path epPrtStandbyTimeout < 0");
				log.error(EpsonNetLogger.getStackTrace(e));
				EpsonNetError epsonNetError = new EpsonNetError(1620,null);
				throw new DCCException(epsonNetError);
			}       

			log.info("epPrtStandbyTimeout is not implemented {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}");                  
		}
		catch(NumberFormatException ne)
		{
			log.error(EpsonNetLogger.getStackTrace(ne));
			log.error("epPrtStandbyTimeout is not a number. so throw error {"+ConfigLoader.getErrorCodeData(1620)+"}");                  
			EpsonNetError epsonNetError = new EpsonNetError(1620,null);
			throw new DCCException(epsonNetError);

		}

		// Zero counts as a usable timeout; only negative values switch to epPrtStandby.
		if(sbTimeout < 0)
		{
			iinList = new ArrayList();
			iinList.add("epPrtStandby");

			getInfoResponse = getInformations(iinList, parameters);

			if (getInfoResponse.getStatus() == 1)
			{
				// There is some unrecoverable error.
				// Just go ahead & throw the same error.
				int error = getInfoResponse.getErrorCode();

				log.error(ConfigLoader.getErrorCodeData(error));
				EpsonNetError epsonNetError = new EpsonNetError(error,null);

				throw new DCCException(epsonNetError);
			}

			try
			{
				IndividualInformationName standBy = (IndividualInformationName)getInfoResponse.get("epPrtStandby").getValues().get(0);
				standByTimeout = standBy.getIinValue();
			}
			catch(DCCException e)
			{
				int errorCode = e.getEpsonNetError().getErrorCode();
				log.error(ConfigLoader.getErrorCodeData(errorCode)+"error while fetching epPrtStandby ");                  
				//so throw DCCException
				EpsonNetError epsonNetError = new EpsonNetError(1620, null);
				throw new DCCException(epsonNetError);
			}

			// now need to fetch the writing values

			iinList = new ArrayList();
			iinList.add("standbyOnOff");

			ArrayList writableValues= new ArrayList();

			getInfoResponse = getInformations(iinList, parameters);

			try
			{
				// Only whether this read throws matters; the value is not used.
				getInfoResponse.get("standbyOnOff").getValues().get(0);                  
			}
			catch(DCCException e)
			{
				int error = e.getEpsonNetError().getErrorCode();

				if(error!=1602)
				{

					log.error(ConfigLoader.getErrorCodeData(error)+"error while fetching epPrtStandBbyOnOff");                                  
					//so throw DCCException
					EpsonNetError epsonNetError = new EpsonNetError(1620, null);
					throw new DCCException(epsonNetError);
				}                                                       
				log.info("epPrtStandBbyOnOff not implemented ");                                                        

				// add -1 to write values.
				writableValues.add("-1");                                                               

			}

			writableValues.add("0");
			writableValues.add("5");
			writableValues.add("15");
			writableValues.add("30");
			writableValues.add("60");

			sbTimeoutWriteDetails.setSetOfValues(writableValues);

		}
		else
		{
			boolean epPrtStandby1DataImplemented = true;

			iinList = new ArrayList();
			iinList.add("epPrtStandby1Data");

			getInfoResponse = getInformations(iinList, parameters);

			if (getInfoResponse.getStatus() == 1)
			{
				// There is some unrecoverable error.
				// Just go ahead & throw the same error.
				int error = getInfoResponse.getErrorCode();

				log.error(ConfigLoader.getErrorCodeData(error));
				EpsonNetError epsonNetError = new EpsonNetError(error,null);

				throw new DCCException(epsonNetError);
			}

			try
			{
				standBy1DataList = getInfoResponse.get("epPrtStandby1Data").getValues();

			}
			catch(DCCException e)
			{
				int error = e.getEpsonNetError().getErrorCode();

				if(error!=1602) { 
					log.error(EpsonNetLogger.getStackTrace(e));
					log.error("epPrtStandby1Data  is not accessable. Got error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}. so move to branch stanbyTimeOut2");
					EpsonNetError epsonNetError = new EpsonNetError(error,null);
					throw new DCCException(epsonNetError);

				}
				else
				{
					log.info("epPrtStandby1Data  is not implemented. Got error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}. so move to branch stanbyTimeOut2");
				}

				// Reached only for 1602, since every other code was rethrown above.
				epPrtStandby1DataImplemented = false;
			}
			catch(NumberFormatException ne)
			{
				log.error(EpsonNetLogger.getStackTrace(ne));
				log.error("epPrtStandby1Data is not a number. so throw error {"+ConfigLoader.getErrorCodeData(1620)+"}");                  
				EpsonNetError epsonNetError = new EpsonNetError(1620,null);
				throw new DCCException(epsonNetError);

			}

			String min = null;
			String max = null;
			String step = null;

			if(epPrtStandby1DataImplemented)
			{                           
				ArrayList writingValues = new ArrayList();
				for(int standByCount=0; standByCount< standBy1DataList.size(); standByCount++)
				{
					IndividualInformationName   stdBy1Data;
					stdBy1Data =(IndividualInformationName)  standBy1DataList.get(standByCount);
					writingValues.add(stdBy1Data.getIinValue());                    
				}                                                       
				sbTimeoutWriteDetails.setSetOfValues(writingValues);
			}		
			else
			{
				// min , max , and step have to be computed.

				iinList = new ArrayList();

				iinList.add("epPrtStandbyMinData");
				iinList.add("epPrtStandbyMaxData");
				iinList.add("epPrtStandbyDataInterval");

				getInfoResponse = getInformations(iinList, parameters);

				if (getInfoResponse.getStatus() == 1)
				{
					// There is some unrecoverable error.
					// Just go ahead & throw the same error.
					int error = getInfoResponse.getErrorCode();

					log.error(ConfigLoader.getErrorCodeData(error));
					EpsonNetError epsonNetError = new EpsonNetError(error,null);

					throw new DCCException(epsonNetError);
				}

				try
				{
					min = ((IndividualInformationName)getInfoResponse.get("epPrtStandbyMinData").getValues().get(0)).getIinValue();
					max = ((IndividualInformationName)getInfoResponse.get("epPrtStandbyMaxData").getValues().get(0)).getIinValue();
					step = ((IndividualInformationName)getInfoResponse.get("epPrtStandbyDataInterval").getValues().get(0)).getIinValue();
					// All three values are read before any setter runs, so a failed read leaves
					// min, max and step all unset rather than half set.
					sbTimeoutWriteDetails.setMin(Integer.parseInt(min));                    
					sbTimeoutWriteDetails.setMax(Integer.parseInt(max));
					sbTimeoutWriteDetails.setStep(Integer.parseInt(step));


				}

				catch(DCCException e)
				{
					// Any of { epPrtStandbyMinData, epPrtStandbyMaxData,epPrtStandbyDataInterval} are  not accessable  | not implemented.
					// We cannot derive the range from MIB
					// just go ahead & return the value of epPrtStandbyTimeout without a range.
					log.error(EpsonNetLogger.getStackTrace(e));

					int error = e.getEpsonNetError().getErrorCode();
					log.error("One of { epPrtStandbyMinData, epPrtStandbyMaxData,epPrtStandbyDataInterval} is not implemented/accessable. Got error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}. so do not return writing values");

				}
				catch(NumberFormatException ne)
				{
					log.error(EpsonNetLogger.getStackTrace(ne));
					log.error("One of {epPrtStandbyMinData, epPrtStandbyMaxData,epPrtStandbyDataInterval} is not a number. so throw error {"+ConfigLoader.getErrorCodeData(1620)+"}");                  
					EpsonNetError epsonNetError = new EpsonNetError(1620,null);
					throw new DCCException(epsonNetError);
				}
			}

		}   

		// The value is the text of whichever of epPrtStandbyTimeout or epPrtStandby was read,
		// stored under the name standByTimeout with index -1.
		IndividualInformationName standBy = new IndividualInformationName("-1",standByTimeout,"standByTimeout","INTEGER");
		ArrayList  dummyList = new ArrayList();
		dummyList.add(standBy);
		timeout.setValues(dummyList);
		timeout.setWriteDetails(sbTimeoutWriteDetails);
	}

	/**
	 * Reached through getVariedIin. Reads prtConsoleLocalization and builds
	 * prtLocalizationCharacterSet.<hrDeviceIndex>.<localization>; hrDeviceIndex 1 with
	 * localization 2 gives base.1.2. The number returned there is mapped to a charset name through
	 * ConfigLoader. The method then walks displayBufferText.<hrDeviceIndex> and decodes each
	 * line's bytes with that charset.
	 */
	private void getprtConsoleDisplayBufferText(IinDetails response, ExtendedCommParams parameters) throws DCCException{

		//method to fetch prtConsoleDisplayBufferText which is in octetstring format

		ArrayList listOfIins = new ArrayList();

		listOfIins.add("prtConsoleLocalization");

		GetInfoResponse infoResponse = getInformations(listOfIins, parameters);

		IinDetails details = infoResponse.get("prtConsoleLocalization");

		ArrayList result = details.getValues();

		IndividualInformationName iin = (IndividualInformationName) result
				.get(0);

		log.info("localizationCharSet mib value is " + iin.getIinValue());

		/* Fetch the oid of prtlocalizationCharacterset */

		String oid;

		// getOID with false skips the model lookup. Only the first OID part is used as the base,
		// and the dynamic parts are appended by hand below instead of through constructOid.
		IinDetails details1 = getOID("prtLocalizationCharacterSet", false,
				parameters);

		ObjectIdentifier partOid = (ObjectIdentifier) details1.getOidParts()
		.get(0);

		/* Append the hrDeviceIndex and localization value */
		oid = partOid.getValue() + "." + parameters.getHrDeviceIndex() + "."
		+ iin.getIinValue();

		log.info("Complete OID is " + oid);

		/* fetch the result */

		SnmpPduVariableBinding hrDeviceIndexRes = get(oid, parameters);

		log.info("Result is @#$(@## " + hrDeviceIndexRes.getValue());

		String charSetName = ConfigLoader.getEncodingCharSet(Integer
				.parseInt(hrDeviceIndexRes.getValue()));

		log
		.info("Character set supported is "
				+ charSetName);

		/* get the oid for fetching the displayBufferText */

		details = getOID("displayBufferText", false, parameters);

		partOid = (ObjectIdentifier) details.getOidParts().get(0);

		oid = partOid.getValue() + "." + parameters.getHrDeviceIndex();

		log.info("Complete Oid formed is " + oid);

		ArrayList listOfValues = null;

		try {
			// fetch the data from the device using entry function
			listOfValues = entry(oid, parameters);
		} catch (DCCException e) {
			int errorCode = e.getEpsonNetError().getErrorCode();

			// An empty walk is reported as not implemented (1602), as in getColumnarIin.
			if (errorCode == 1625) {

				log.info("IIN {prtConsoleDisplayBufferText} is not implemented. So throw error (NoSuchName)");

				e.getEpsonNetError().setErrorCode(1602);
			}

			// In all cases just throw the same exception to the caller
			throw e;
		}

		ArrayList iinList = new ArrayList();

		try {
			SnmpPduVariableBinding varBind = null;

			/*
			 * store the data in ArrayList of IndividualInformationName
			 */
			for (int i = 0; i < listOfValues.size(); i++) {

				// get the varBind
				varBind = (SnmpPduVariableBinding) listOfValues.get(i);

				log.info("data receieved from device is "
						+ varBind.getValue());

				// convert to string of the appropriate charset
				if (charSetName != null) {

					String consoleText = new String(varBind.getBytes(),
							charSetName);

					varBind.setValue(consoleText);

					log.info("Text is " + consoleText);

				}
				IndividualInformationName iinName = new IndividualInformationName(
						extractIndex(oid, varBind.getOid()), varBind,
				"prtConsoleDisplayBufferText");

				iinList
				.add(iinName);

			}
		} catch (UnsupportedEncodingException exception) {
			// A charset name the runtime does not support becomes 1411.
			log.error(EpsonNetLogger.getStackTrace(exception));

			log.error("API encountered invalid encoding type. so throw error {"
					+ ConfigLoader.getErrorCodeData(1411)
					+ "}");
			EpsonNetError epsonNetError = new EpsonNetError(1411, null);
			throw new DCCException(epsonNetError);
		}

		response.setValues(iinList);
	}

	/**
	 * All three IINs must read without error, otherwise the result is 1620. A timeout of 0 or more
	 * routes the set to epPrtStandbyTimeout and a negative one routes it to epPrtStandby. The
	 * routing works by placing that IIN's details in IinOidMap under the requested name.
	 */
	private void setStandbyTimeout(IndividualInformationName timeout,  ExtendedCommParams parameters,  HashMap IinOidMap) throws DCCException
	{

		//epPrtStandbyTimeout, epPrtStandby1Data & epPrtStandby have to be accessible, else fail
		//if epPrtStandbyTimeout is not negative
		//	use epPrtStandbyTimeout
		//else
		//	use epPrtStandby
		ArrayList iinList = new ArrayList();
		iinList.add("epPrtStandbyTimeout");
		iinList.add("epPrtStandby1Data");
		iinList.add("epPrtStandby");

		GetInfoResponse getInfoResponse = getInformations(iinList, parameters);

		if (getInfoResponse.getStatus() == 1)
		{
			// There is some unrecoverable error.
			// Just go ahead & throw the same error.
			int error = getInfoResponse.getErrorCode();

			log.error(ConfigLoader.getErrorCodeData(error));
			EpsonNetError epsonNetError = new EpsonNetError(error,null);

			throw new DCCException(epsonNetError);
		}


		int sbTimeout = -1;
		int sb1Data = -1;

		try
		{		
			String standByTimeout = ((IndividualInformationName)getInfoResponse.get("epPrtStandbyTimeout").getValues().get(0)).getIinValue();
			sbTimeout = Integer.parseInt(standByTimeout);
			ArrayList standBy1DataList =getInfoResponse.get("epPrtStandby1Data").getValues(); 
			String standby1Data =((IndividualInformationName)standBy1DataList.get(0)).getIinValue();
			sb1Data = Integer.parseInt(standby1Data);	                	 
			// The return value is unused. The call only makes a failed epPrtStandby throw into the
			// catch below.
			getInfoResponse.get("epPrtStandby");
		}
		catch(NumberFormatException ne)       
		{
			log.error(EpsonNetLogger.getStackTrace(ne));
			log.error("Either epPrtStandbyTimeout or standby1Data is not a number. so throw error {"+ConfigLoader.getErrorCodeData(1620)+"}");                  
			EpsonNetError epsonNetError = new EpsonNetError(1620,null);
			throw new DCCException(epsonNetError);
		}
		catch(DCCException e)	                 
		{                                               
			log.error(EpsonNetLogger.getStackTrace(e));
			int error = e.getEpsonNetError().getErrorCode();
			log.error("Either epPrtStandbyTimeout or epPrtStandby1Data is not implemented/accessable. Got error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}. so throw error {"+ConfigLoader.getErrorCodeData(1620)+"}");
			EpsonNetError epsonNetError = new EpsonNetError(1620,null);
			throw new DCCException(epsonNetError);                                          

		}

		if(sbTimeout >= 0)
		{
			if(sb1Data >= 0)
			{
				String iin = timeout.getIinName();
				IinOidMap.put(iin, getInfoResponse.get("epPrtStandbyTimeout"));	        	 				 

			}
			else
			{

				String iin = timeout.getIinName();
				IinOidMap.put(iin, getInfoResponse.get("epPrtStandbyTimeout"));	        	 				              

			}

		}
		else
		{
			String iin = timeout.getIinName();
			IinOidMap.put(iin, getInfoResponse.get("epPrtStandby"));	        	 				 
		}                                                               


	}

	/**
	 * Returns the text after the prefix and its dot: "1.3.6.1.2" with "1.3.6.1.2.4.1" gives "4.1".
	 * Callers pass a complete OID that starts with the prefix followed by a dot. A complete OID
	 * shorter than the prefix plus one character makes the array size negative and throws.
	 */
	private String extractIndex(String preFix, String completeOid)
	{       
		/**
		 * Extract the index from the completeOid w.r.t prefix i.e., extract <<index>> part
		 * in the following oid <<prefix>>.<<index>>                     
		 */
		char suffix[] = new char[(completeOid.length()-preFix.length())-1];
		System.arraycopy(completeOid.toCharArray(), (preFix.length() + 1), suffix, 0, completeOid.length()-preFix.length()-1);

		return new String(suffix);
	}

	/**
	 * A Category goes through getTable and a ComplexCategory through getScatteredCategory. The
	 * result maps each category name to its list of objects or to its DCCException, with the same
	 * severe, recoverable or partial triage as getInformations. Write details of all categories go
	 * into one shared map.
	 */
	private GetCategoryResponse getFunctionalInformations(ArrayList categoryList, ExtendedCommParams parameters) throws DCCException
	{

		if(categoryList!=null && categoryList.size() > 0)
		{
			HashMap tabularDataMap = null;
			HashMap wirteDetailsMap = new HashMap();
			GetCategoryResponse getCategoryResponse = new GetCategoryResponse();

			log.debug("Details of categories requested are going to be fetched");

			// preliminary validation of categories passed & retreive additional details of those categories from XML Data.
			HashMap categoryDetailsMap= validateCategoryList(categoryList);    

			for(int categoryIterator = 0; categoryIterator < categoryList.size(); categoryIterator++)
			{
				Object categoryDetailsObject = categoryDetailsMap.get(categoryList.get(categoryIterator).toString());

				String categoryName = null;
				ArrayList tabularData = null;

				try
				{
					if (categoryDetailsObject instanceof Category)
					{
						// IINs lying under current category are present in a single tabular data & / or in scalars.
						// So get & set that tabular data directly in the concerned individual category object
						Category category = (Category) categoryDetailsObject;
						categoryName = category.getName();
						log.debug("{"+categoryName+"} is a simple(single tabular ) category ");                                    

						tabularData  = getTable(category, wirteDetailsMap, parameters);
					}
					else
					{   ComplexCategory complexCategory = (ComplexCategory) categoryDetailsObject;
					categoryName = complexCategory.getName();
					log.debug("{"+categoryName+"} is a complex category. IINs lying under are spanned accross multi tables and scalars");                               

					tabularData = getScatteredCategory(complexCategory, wirteDetailsMap, parameters);
					}
					if(tabularDataMap==null)
					{
						tabularDataMap = new HashMap();
					}
					tabularDataMap.put(categoryName, tabularData);

				}                                       
				catch(DCCException e)
				{
					// got an exception whilst fetching information about current category .Check whether it is severe or recoverable                    

					int error = e.getEpsonNetError().getErrorCode();
					log.debug("API encountered error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")} during acquisition of category {"+categoryName+"}");

					if(isSevereError(error))
					{
						log.debug("API encountered a severe error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}");
						throw e;

					}       
					else if(isRecoverableError(error))
					{
						// recoverable error. Store the exception against the category & continue with the rest

						if(tabularDataMap == null)
						{
							tabularDataMap = new HashMap();
						}
						tabularDataMap.put(categoryName, e);
					}
					else
					{
						if(tabularDataMap == null)
						{
							// unfortunately we have received the exception even during the processing of first Category
							// just throw the same exception to the caller
							log.debug("Got Exception while fetching data of the 1st category. So re-throw the same");
							throw e;
						}
						else
						{
							// API has already got response for few Categories requested and got exception
							// Set the actual exception (exception that was encountered by the API) in the error object
							// Let the responseMap contain whatever details that we have got till now. just set status to 1.
							log.debug("API successfully retrieved data of some categories and then received exception. Communicate both error and results to the caller");

							getCategoryResponse.setErrorCode(e.getEpsonNetError().getErrorCode());
							getCategoryResponse.setStatus(1);

							// set the latest exception in the response map as well
							tabularDataMap.put(categoryName, e);

							break;
						}
					}

				}

				getCategoryResponse.setCategoryMap(tabularDataMap);
				getCategoryResponse.setWriteDetailsMap(wirteDetailsMap);
				getCategoryResponse.setRequestedCategoryList(categoryList);
			}

			return getCategoryResponse;


		}
		else
		{
			log.error(ConfigLoader.getErrorCodeData(1412));
			EpsonNetError epsonNetError = new EpsonNetError(1412,null);
			throw new DCCException(epsonNetError);
		}

	}

	/**
	 * Fills one object of the class named after the category. Scalar fields receive their String
	 * value, and table fields receive the ArrayList returned for that table. Individual failures
	 * are skipped, but if nothing at all succeeds the result is 1620. The object is returned as a
	 * one-element list.
	 */
	private ArrayList getScatteredCategory(ComplexCategory complexCategory,  HashMap writeDetailsMap,  ExtendedCommParams parameters)  throws DCCException
	{
		/** 
		 * The IINs lying under this category are present under different tables & / or 
		 * defined as scalar IINs. 
		 * 1. Get  scalar,  get(there is just one occurrence) and set it in the category object. 
		 * 2. table, get&set it in the category object. 
		 * 3. if none of the IINs falling under this category are implemented, Access Error is thrown. 
		 */
		ArrayList complexCategoryObjList = new ArrayList();   
		boolean isImplemented = false;

		Class c= null;
		try
		{
			// The category name must match a class in this package exactly, with a declared field
			// for every scalar name and table name it lists.
			c = Class.forName("com.epson.epsonnet.communication.core."+complexCategory.getName());
		}
		catch(ClassNotFoundException cfe)
		{
			log.debug("Got ClassNotFoundException while trying look up class : com.epson.epsonnet.communication.core."+complexCategory.getName());
			log.error(EpsonNetLogger.getStackTrace(cfe));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}

		Object obj = instantiate(c);

		if (complexCategory.getScalarObject()!= null && complexCategory.getScalarObject().size()>0)
		{
			// fetch the data pertaining to IINs falling under current category using general purpose get API
			ArrayList scalarList = new ArrayList();

			for(int scalarIterator=0;scalarIterator<complexCategory.getScalarObject().size();scalarIterator++)
			{
				// collect the names of the scalars
				SimpleReference ref = (SimpleReference)complexCategory.getScalarObject().get(scalarIterator);
				scalarList.add(ref.getName());
			}

			log.debug("Scalars lying under category  {"+complexCategory.getName()+"} are going to be fetched using getInformations");

			GetInfoResponse getInfoResponse = getInformations(scalarList,  parameters);

			if (getInfoResponse.getStatus() == 1)
			{
				// We could successfully get few from the current category. but later got an unrecoverable error
				// Just go ahead & throw the same error.
				log.debug("Got unrecoverable error after successful acquisition of few scalars lying under category  {"+complexCategory.getName()+"}");

				int error = getInfoResponse.getErrorCode();

				log.error(ConfigLoader.getErrorCodeData(error));
				EpsonNetError epsonNetError = new EpsonNetError(error,null);

				throw new DCCException(epsonNetError);
			}

			log.debug("All scalar IINs lying under category  {"+complexCategory.getName()+"} have been successfully attempted");

			ArrayList cachableIins= null;

			for(int scalarIterator=0;scalarIterator<scalarList.size();scalarIterator++)
			{
				String scalar = (String)scalarList.get(scalarIterator);

				IndividualInformationName   individualInformationName = null;  


				try
				{
					IinDetails iindetails = getInfoResponse.get(scalar);
					individualInformationName = (IndividualInformationName)iindetails.getValues().get(0);

					// For a cacheable scalar only the first instance is cached, with its index,
					// value and ASN type.
					if(iindetails.isCached())
					{
						log.debug("Scalar IIN {"+scalar+"} lying under category  {"+complexCategory.getName()+"} is cache-able");

						if(cachableIins == null)
						{
							cachableIins = new ArrayList();
						}

						IinBean iinBean = new IinBean(parameters.getDeviceType(),
								parameters.getDeviceName(),
								individualInformationName.getIinName(), 
								individualInformationName.getIinIndex(),
								individualInformationName.getIinValue(),
								individualInformationName.getASNType());
						cachableIins.add(iinBean);
					} 
					writeDetailsMap.put(scalar, getInfoResponse.get(scalar).getWriteDetails());
				} catch(DCCException e)
				{
					// an exception is captured for this IIN. no need to bother about that. just ignore and move on.

					log.debug("Got PDU-level error during the acquisition of scalar {"+scalar+
							"} lying under category  {"+complexCategory.getName()+"}. Ignore & " +
					"just continue acquisition of rest. ");
				}   

				if(individualInformationName != null)
				{
					// IIN Value is captured as desired by user.  set it in categoryObject.  If not implemented remains as null
					// since even a single IIN falling under current category is implemented, we can set this flag to true.

					log.debug("Scalar IIN {"+scalar+"} lying under category  {"+complexCategory.getName()+"} has been successfully " +
							" fetched. So set value in the category object");

					setField(c, obj, scalar, individualInformationName.getIinValue());
					isImplemented = true;
				}

			}

			if(cachableIins != null)
			{
				updateCache(cachableIins);
			}
		}


		/**
		 *  
		 * fetch the data pertaining to tabular category & fill it up in the object of current category
		 * if none of the IINs falling under current category are implemented, Access error is thrown.
		 */

		if (complexCategory.getTabularObject()!= null && complexCategory.getTabularObject().size()>0)
		{
			// fetch the data pertaining to tabular category using category API
			ArrayList tabularList = new ArrayList();

			for(int tabularIterator=0;tabularIterator<complexCategory.getTabularObject().size();tabularIterator++)
			{
				// collect the names of the tables
				SimpleReference ref = (SimpleReference)complexCategory.getTabularObject().get(tabularIterator);
				tabularList.add(ref.getName());
			}

			log.debug("Tabular informations lying under category  {"+complexCategory.getName()+"} are going to be fetched using getFunctionalInformations");

			// Tables are fetched as categories through the private overload, so each table name
			// must itself be a known category.
			GetCategoryResponse scatteredCategoryResponse = getFunctionalInformations(tabularList, parameters);

			if (scatteredCategoryResponse.getStatus() == 1)
			{
				// We could successfully get few from the current category. but later got an unrecoverable error
				// Just go ahead & throw the same error.
				log.debug("Got unrecoverable error after successful acquisition of few tabular informations lying under category  {"+complexCategory.getName()+"}");

				int error = scatteredCategoryResponse.getErrorCode();

				log.error(ConfigLoader.getErrorCodeData(error));
				EpsonNetError epsonNetError = new EpsonNetError(error,null);

				throw new DCCException(epsonNetError);
			}


			log.debug("All tabular informations lying under category  {"+complexCategory.getName()+"} have been successfully attempted");

			for(int tableIterator = 0;tableIterator<tabularList.size();tableIterator++)
			{           

				String table = (String)tabularList.get(tableIterator);                  
				ArrayList tabularData = null;

				try
				{                       
					tabularData = (ArrayList) scatteredCategoryResponse.get(table);
				}
				catch(DCCException e)
				{
					// an exception is captured for this map. no need to bother about that. just ignore and move on.

					log.debug("Got AccessError (all IINs falling under this table are either inaccessible/ not implemented) error during the acquisition of tabular data {"+table+
							"} lying under category  {"+complexCategory.getName()+"}. Ignore & " +
					"just continue acquisition of rest. ");
				}

				if(tabularData != null)
				{
					// atleast one IIN falling under tabular data is implemented. Set the tabular data in the concerned category object.

					log.debug("Acquisition of tabular data {"+table+ "} lying under category  {"+complexCategory.getName()+"} has been successful." +
							" So set value in the category object");

					setField(c, obj, table, tabularData);
					isImplemented = true; //at least one of the table falling under current category is implemented. So set this flag to true
				}
			}

			writeDetailsMap.putAll(scatteredCategoryResponse.getWriteDetailsMap());

		}

		if (!isImplemented)
		{
			// none of the IINs and Tables under the current category are  implemented. So throw the "AccessError" exception.
			ConfigLoader.getErrorCodeData(1620);
			log.error(" None of the IINs under {"+complexCategory.getName()+"} are implemented/accessible" +
					" . So throw Access Error");
			EpsonNetError epsonNetError = new EpsonNetError(1620,null);                                          
			throw new DCCException(epsonNetError);

		}
		complexCategoryObjList.add(obj);

		return complexCategoryObjList;

	}

	/**
	 * Class.newInstance needs a no-arg constructor reachable from this class. Any failure becomes
	 * 1417.
	 */
	private Object instantiate(Class c)throws DCCException
	{
		Object obj = null;

		try
		{
			obj = c.newInstance(); 
		}
		catch(InstantiationException ie) {
			log.debug("Got InstantiationException while trying to instantiate : "+c);
			log.error(EpsonNetLogger.getStackTrace(ie));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}
		catch(IllegalAccessException iae) {
			log.debug("Got IllegalAccessException while trying to instantiate : "+c);
			log.error(EpsonNetLogger.getStackTrace(iae));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}

		return obj;
	}

	/**
	 * getDeclaredField finds only fields declared by c itself, not inherited ones, and set fails
	 * unless the field is accessible from here. Any failure becomes 1417. Scalar and column values
	 * are passed as Strings and table values as ArrayLists, so the field types must accept those.
	 */
	private void setField(Class c, Object obj, String field, Object value) throws DCCException
	{

		try
		{
			Field fld = c.getDeclaredField(field);
			fld.set(obj, value);
		}
		catch(SecurityException se) {
			log.debug("Got SecurityException while trying to set field : "+field);
			log.error(EpsonNetLogger.getStackTrace(se));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}
		catch(NoSuchFieldException nsfe) {
			log.debug("Got NoSuchFieldException while trying to set field : "+field);
			log.error(EpsonNetLogger.getStackTrace(nsfe));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}
		catch(IllegalAccessException iae) {
			log.debug("Got IllegalAccessException while trying to set field : "+field);
			log.error(EpsonNetLogger.getStackTrace(iae));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}
		catch(IllegalArgumentException iae) {
			log.debug("Got IllegalAccessException while trying to set field : "+field);
			log.error(EpsonNetLogger.getStackTrace(iae));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}

	}

	public GetCategoryResponse getFunctionalInformations(ArrayList categoryList, CommunicationParams parameters, int channelType) throws DCCException
	{
		// validate communication parameters
		validateCommunicationParameters(parameters);

		// validate users requested list of functional names
		validateCategories(categoryList);

		// Extend the communication parameters passed from the Foundation Package	
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{
			// get the data pertaining to the requested categories
			GetCategoryResponse getCategoryResponse =  getFunctionalInformations(categoryList, extendedParams);	

			// The channel is closed once here, after every nested call. The private methods never
			// close it.
			closeChannel(extendedParams);
			return getCategoryResponse;
		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * The configured defaults must all be at least 1, otherwise the result is 1421. Caller values
	 * out of range are replaced inside the caller's own object: a timeout of 0 or one above
	 * MaxTimeout becomes DefaultTimeout, and the retry count is handled the same way. The cache
	 * validity time is replaced only when caching is on and the value is 0 or less. The checks
	 * then run in the order deviceType (0, 1 or 2), deviceName, hrDeviceIndex of at least 1,
	 * community, and the first failure is reported as 1413 naming that field.
	 */
	private void validateCommunicationParameters(CommunicationParams parameters) throws DCCException
	{
		/**
		 * The method retrieves the DefaultTimeout, DefaultRetryCount, MaxTimeout, MaxRetryCount, DefaultCacheValidityTime.
		 * If the values retrieved from communication parameters are less than 1 or greater than the maximum allowed values, 
		 * then the default values are used.
		 * 
		 */
		if(parameters!=null)
		{
			String deviceName = parameters.getDeviceName();
			String community = parameters.getCommunity();

			try
			{
				int retry = Integer.parseInt(ConfigLoader.getDccConfigData("DefaultRetryCount"));
				int maxRetry = Integer.parseInt(ConfigLoader.getDccConfigData("MaxRetryCount"));
				long timeOut = Long.parseLong(ConfigLoader.getDccConfigData("DefaultTimeout"));
				long maxTimeout = Long.parseLong(ConfigLoader.getDccConfigData("MaxTimeout"));
				long cacheValidityTime = Long.parseLong(ConfigLoader.getDccConfigData("DefaultCacheValidityTime"));

				if(retry < 1 || maxRetry < 1 || timeOut < 1 || maxTimeout < 1 || cacheValidityTime <1)
				{
					log.error("{Default/MaxRetryCount}/{Default/MaxTimeout}/{DefaultCacheValidityTime} configuration parameter is not a positive number. So throw exception 1421");
					EpsonNetError epsonNetError = new EpsonNetError(1421,null);
					throw new DCCException(epsonNetError);
				}

				// parameters passed are ok. so check for timeout and retry.
				long passedInTimeout = parameters.getTimeOut();
				if(passedInTimeout < 1 || passedInTimeout > maxTimeout)
				{
					// set the default value sent by the configuration
					parameters.setTimeOut(timeOut);
				}

				int passedInRetry = parameters.getRetry();
				if(passedInRetry < 1 || passedInRetry > maxRetry)
				{
					// set the default value sent by the configuration
					parameters.setRetry(retry);
				}

				if(parameters.isCache() && parameters.getCacheValidityTime() <=0)
				{
					parameters.setCacheValidityTime(cacheValidityTime);
				}


			}
			catch(NumberFormatException nfe)
			{
				log.error("{Default/MaxRetryCount}/{Default/MaxTimeout}/{DefaultCacheValidityTime} configuration parameter is not a positive number. So throw exception 1421");
				log.error(EpsonNetLogger.getStackTrace(nfe));
				EpsonNetError epsonNetError = new EpsonNetError(1421,null);
				throw new DCCException(epsonNetError);
			}

			//error will be generated if the device type is either other than the 
			//  possible types (constants 0,1,2) 
			if(parameters.getDeviceType() != 0 && parameters.getDeviceType()!=1 && parameters.getDeviceType()!=2) 
			{
				//Invalid device type
				Object objList[]=new Object[1];
				objList[0] = "deviceType";
				log.error(ConfigLoader.getErrorCodeData(1413));
				EpsonNetError epsonNetError = new EpsonNetError(1413,objList);
				throw new DCCException(epsonNetError);
			}

			else if(deviceName== null || (deviceName!= null && deviceName.trim().length()==0))
			{
				//Invalid device name
				Object objList[]=new Object[1];
				objList[0] = "deviceName";
				log.error(ConfigLoader.getErrorCodeData(1413));
				EpsonNetError epsonNetError = new EpsonNetError(1413,objList);
				throw new DCCException(epsonNetError);
			}
			else if(parameters.getHrDeviceIndex() < 1 )
			{
				//Invalid hrDeviceIndex
				Object objList[]=new Object[1];
				objList[0] = "hrDeviceIndex";
				log.error(ConfigLoader.getErrorCodeData(1413));
				EpsonNetError epsonNetError = new EpsonNetError(1413,objList);
				throw new DCCException(epsonNetError);
			}
			else if(community == null || (community != null && community.trim().length()==0))
			{
				//Invalid community
				Object objList[]=new Object[1];
				objList[0] = "community";
				log.error(ConfigLoader.getErrorCodeData(1413));
				EpsonNetError epsonNetError = new EpsonNetError(1413,objList);
				throw new DCCException(epsonNetError);
			}
		}
		else
		{
			log.error(ConfigLoader.getErrorCodeData(1413));
			EpsonNetError epsonNetError = new EpsonNetError(1413,null);
			throw new DCCException(epsonNetError);
		}

	}

	/**
	 * Same rules as validateIins, with 1432 for a bad entry.
	 */
	private void validateCategories(ArrayList categoryList) throws DCCException
	{
		ArrayList validCategoryList = ConfigLoader.getValidCategories();
		if(categoryList != null && categoryList.size() >0)
		{
			//traverse the passed list of categories
			for(int categoryIndex=0; categoryIndex<categoryList.size(); categoryIndex++)
			{
				Object temp = categoryList.get(categoryIndex);
				String category;
				//check whether the element is a string
				if(temp instanceof String)
				{
					category = (String)temp;

					//check for the existence of the category in the valid list of categories
					if(!validCategoryList.contains(category.toLowerCase()))
					{
						//the category string is not found in the list of options
						log.error(ConfigLoader.getErrorCodeData(1432) );
						//need to throw an exception with the current element number as object
						Object objList[]=new Object[1];

						objList[0] = new Integer(categoryIndex).toString();
						EpsonNetError epsonNetError = new EpsonNetError(1432,objList);
						throw new DCCException(epsonNetError);
					}
				}
				else
				{
					//the element belongs to some other datatype other than String
					//log the error
					log.error(ConfigLoader.getErrorCodeData(1432) );
					//need to throw an exception with the current element number as object
					Object objList[]=new Object[1];

					objList[0] = new Integer(categoryIndex).toString();
					EpsonNetError epsonNetError = new EpsonNetError(1432,objList);
					throw new DCCException(epsonNetError);
				}
			}
		}
		else
		{
			// array list of categories is either null or empty
			//log the error
			log.error(ConfigLoader.getErrorCodeData(1412) );
			//need to throw an exception 
			EpsonNetError epsonNetError = new EpsonNetError(1412,null);
			throw new DCCException(epsonNetError);
		}
	}

	private HashMap validateCategoryList(ArrayList categoryList) throws DCCException
	{
		return ConfigLoader.validateCategoryList(categoryList);

	}

	public SNMPResponse get(ArrayList oidList, CommunicationParams parameters, int channelType) throws DCCException
	{
		// validate communication parameters
		validateCommunicationParameters(parameters);

		// Extend the communication parameters passed from the Foundation Package	
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{
			// get	
			SNMPResponse getResponse = get(oidList, extendedParams);

			closeChannel(extendedParams);
			return getResponse;
		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * Every entry is converted before anything is sent. A non-String or invalid OID fails the
	 * whole call with 1429 and the entry's position.
	 */
	private SNMPResponse get(ArrayList oidList, ExtendedCommParams parameters) throws DCCException
	{
		if(oidList != null && oidList.size() >0)
		{
			ArrayList variableBindingList=null;
			for(int oidIterator=0; oidIterator<oidList.size(); oidIterator++)
			{
				Object temp = oidList.get(oidIterator);
				String oid;

				if(temp instanceof String)
				{
					oid = (String)temp;
					VariableBinding variableBinding = null;

					try {

						// check whether the current oid is valid or not 
						// if yes ensure that snmp variable binding object is without any loss of information
						variableBinding = createVarBind(oid);

					}
					catch(DCCException e)
					{
						// oid in some way is invalid. So need to throw exception
						Object objList[]=new Object[1];
						objList[0] = new Integer(oidIterator).toString();

						log.error(ConfigLoader.getErrorCodeData(1429));
						log.error(EpsonNetLogger.getStackTrace(e));
						EpsonNetError epsonNetError = new EpsonNetError(1429,objList);

						throw new DCCException(epsonNetError);
					}

					if(variableBindingList == null)
					{
						variableBindingList = new ArrayList();
					}

					variableBindingList.add(variableBinding);

				}
				else
				{
					log.error(ConfigLoader.getErrorCodeData(1429) );

					Object objList[]=new Object[1];                                                                 

					objList[0] = new Integer(oidIterator).toString();                                                       
					EpsonNetError epsonNetError = new EpsonNetError(1429,objList);
					throw new DCCException(epsonNetError);

				}
			}
			return processRequest(variableBindingList, PDU.GET, parameters);
		}
		else
		{
			log.error(ConfigLoader.getErrorCodeData(1412));
			EpsonNetError epsonNetError = new EpsonNetError(1412,null);
			throw new DCCException(epsonNetError);
		}

	}

	/**
	 * Rejects a null or blank OID, and any OID the parser accepts but renders differently, so the
	 * OID sent is exactly the requested text. All of these give 1430.
	 */
	private VariableBinding createVarBind(String oid) throws DCCException
	{

		if (oid == null || (oid != null && oid.trim().length() ==0))
		{
			log.error(ConfigLoader.getErrorCodeData(1430));
			EpsonNetError epsonNetError = new EpsonNetError(1430,null);
			throw new DCCException(epsonNetError);
		}

		VariableBinding variableBinding=null;
		try
		{
			variableBinding = new VariableBinding(new org.snmp4j.smi.OID(oid));
		}
		catch(NumberFormatException e)
		{
			log.error(ConfigLoader.getErrorCodeData(1430));
			log.error(EpsonNetLogger.getStackTrace(e));
			EpsonNetError epsonNetError = new EpsonNetError(1430,null);
			throw new DCCException(epsonNetError);
		}

		//validate whether dynamic conversion of oid is correct. For the conversion provided by the snmp api
		if (!variableBinding.getOid().toString().equals(oid))
		{
			log.error("ORIGINAL OID {"+oid+"} IS NOT THE SAME AS TRANSFORMED {"+variableBinding.getOid()+"}. SO THROW EXCEPTION {"+ConfigLoader.getErrorCodeData(1430)+"(1430)}");
			EpsonNetError epsonNetError = new EpsonNetError(1430,null);
			throw new DCCException(epsonNetError);

		}


		return variableBinding;
	}

	/**
	 * Never returns false. A null, blank or unlisted type throws 1426, so callers use it only for
	 * the throw.
	 */
	private boolean isSupportedAsnDataType(String ASNDatatype) throws DCCException
	{
		// Supported types: INTEGER, COUNTER, GAUGE, TIMETICKS, OCTETSTRING, OPAQUE and IPADDRESS.
		if(ASNDatatype!=null && ASNDatatype.trim().length()!=0)
		{
			//checking for the data types of the ASN
			if(ASNDatatype.equalsIgnoreCase("INTEGER") || ASNDatatype.equalsIgnoreCase("COUNTER") || ASNDatatype.equalsIgnoreCase("GAUGE") || ASNDatatype.equalsIgnoreCase("TIMETICKS") || ASNDatatype.equalsIgnoreCase("OCTETSTRING") || ASNDatatype.equalsIgnoreCase("OPAQUE") || ASNDatatype.equalsIgnoreCase("IPADDRESS"))
			{
				return true;
			}
			else
			{
				log.error(ConfigLoader.getErrorCodeData(1426));
				EpsonNetError epsonNetError = new EpsonNetError(1426,null);
				throw new DCCException(epsonNetError);
			}
		}
		else
		{
			log.error(ConfigLoader.getErrorCodeData(1426));
			EpsonNetError epsonNetError = new EpsonNetError(1426,null);
			throw new DCCException(epsonNetError);
		}
	}

	/**
	 * Checks run in order: type (1426), a value is present (1427), the value converts (1427), then
	 * the OID is present and renders back unchanged (1428). COUNTER, GAUGE and TIMETICKS parse as
	 * long. OCTETSTRING and OPAQUE use String.getBytes with the platform default charset.
	 */
	private VariableBinding createVarBind(SnmpPduVariableBinding svarBind) throws DCCException
	{
		if(svarBind!=null)
		{
			String oid = svarBind.getOid();
			String ASNDatatype = svarBind.getASNDatatype();
			Object o= null;

			isSupportedAsnDataType(ASNDatatype);

			if(svarBind.getValue()==null)
			{
				log.error(ConfigLoader.getErrorCodeData(1427));
				EpsonNetError epsonNetError = new EpsonNetError(1427,null);
				throw new DCCException(epsonNetError);
			}
			try
			{

				if(ASNDatatype.equalsIgnoreCase("INTEGER"))
					o= new Integer32(Integer.parseInt(svarBind.getValue()));
				else if(ASNDatatype.equalsIgnoreCase("COUNTER"))
					o= new Counter32(Long.parseLong(svarBind.getValue()));
				else if(ASNDatatype.equalsIgnoreCase("GAUGE"))
					o= new Gauge32(Long.parseLong(svarBind.getValue()));
				else if(ASNDatatype.equalsIgnoreCase("TIMETICKS"))
					o= new TimeTicks(Long.parseLong(svarBind.getValue()));
				else if(ASNDatatype.equalsIgnoreCase("OCTETSTRING"))
					o= new OctetString(svarBind.getValue().getBytes());
				else if(ASNDatatype.equalsIgnoreCase("OPAQUE"))
					o= new Opaque(svarBind.getValue().getBytes());
				else if(ASNDatatype.equalsIgnoreCase("IPADDRESS"))
					o= new IpAddress(svarBind.getValue());
			}
			catch(NumberFormatException e)
			{
				log.error(ConfigLoader.getErrorCodeData(1427));
				log.error(EpsonNetLogger.getStackTrace(e));
				EpsonNetError epsonNetError = new EpsonNetError(1427,null);
				throw new DCCException(epsonNetError);
			}
			catch(IllegalArgumentException e)
			{
				log.error(ConfigLoader.getErrorCodeData(1427));
				log.error(EpsonNetLogger.getStackTrace(e));
				EpsonNetError epsonNetError = new EpsonNetError(1427,null);
				throw new DCCException(epsonNetError);
			}

			if (oid == null || (oid != null && oid.trim().length() ==0))
			{
				log.error(ConfigLoader.getErrorCodeData(1428));
				EpsonNetError epsonNetError = new EpsonNetError(1428,null);
				throw new DCCException(epsonNetError);
			}

			VariableBinding variableBinding=null;
			try
			{
				variableBinding = new VariableBinding(new org.snmp4j.smi.OID(oid), (Variable) o);
			}
			catch(NumberFormatException e)
			{
				log.error(ConfigLoader.getErrorCodeData(1428));
				log.error(EpsonNetLogger.getStackTrace(e));
				EpsonNetError epsonNetError = new EpsonNetError(1428,null);
				throw new DCCException(epsonNetError);
			}

			//validate whether dynamic conversion of oid is correct. For the conversion provided by the snmp api
			if (!variableBinding.getOid().toString().equals(oid))
			{
				log.error("ORIGINAL OID {"+oid+"} IS NOT THE SAME AS TRANSFORMED {"+variableBinding.getOid()+"}. SO THROW EXCEPTION {"+ConfigLoader.getErrorCodeData(1428)+"(1428)}");
				EpsonNetError epsonNetError = new EpsonNetError(1428,null);
				throw new DCCException(epsonNetError);

			}
			return variableBinding;
		}
		else
		{
			log.error(ConfigLoader.getErrorCodeData(1425));
			EpsonNetError epsonNetError = new EpsonNetError(1425,null);
			throw new DCCException(epsonNetError);
		}

	}

	private SnmpPduVariableBinding get(String oid, ExtendedCommParams parameters) throws DCCException
	{
		VariableBinding variableBinding = createVarBind(oid);
		return processRequest(variableBinding, PDU.GET, parameters);
	}

	/**
	 * The channel is closed before the PDU error is checked, so a PDU error still leaves it
	 * closed.
	 */
	public SnmpPduVariableBinding getNext(String oid, CommunicationParams parameters, int channelType) throws DCCException
	{
		// validate communication parameters
		validateCommunicationParameters(parameters);

		// Extend the communication parameters passed from the Foundation Package	
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{
			// get Next	
			SnmpPduVariableBinding varBind = getNext(oid, extendedParams);

			closeChannel(extendedParams);

			if(varBind.getError()!=0)
			{
				int error = varBind.getError();
				int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(error));
				String dccErrorDescr = ConfigLoader.getErrorCodeData(dccErrorCode);
				log.error(dccErrorDescr+"("+error+")");
				EpsonNetError epsonNetError = new EpsonNetError(dccErrorCode,null);
				throw new DCCException(epsonNetError);

			}
			else
			{
				return varBind;
			}


		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * Returns the binding with its error code set; callers check getError.
	 */
	private SnmpPduVariableBinding getNext(String oid, ExtendedCommParams parameters) throws DCCException
	{
		VariableBinding variableBinding = createVarBind(oid);
		return processRequest(variableBinding, PDU.GETNEXT, parameters);
	}


	/**
	 * In bulk mode all OIDs go in one GETNEXT PDU, and the answers are mapped to the requested
	 * OIDs by position, so the device must answer in request order. Any nonzero PDU status fails
	 * the whole batch with 1620. In row-by-row mode each OID gets its own PDU, and the binding
	 * comes back with its own error code, so one failing column does not affect the others.
	 */
	private HashMap getNext(ArrayList oidList, ExtendedCommParams parameters, boolean isBulk) throws DCCException
	{
		SnmpMessageDispatcher dispatcher = new SnmpMessageDispatcher();
		HashMap responseMap = null;

		if(isBulk)
		{
			// send a single message with all the oids
			PDU requestPDU = dispatcher.constructPDU(oidList, PDU.GETNEXT);

			log.debug(pduToString(requestPDU));

			PDU responsePDU = dispatcher.sendMessage(parameters, requestPDU);

			log.debug(pduToString(responsePDU));

			int status = responsePDU.getErrorStatus();

			if(status == 0)
			{
				// we have got success for all the requested oids. store the responses against the requested oids

				for(int i = 0;i < responsePDU.size();i++)
				{
					SnmpPduVariableBinding receivedVarBind = new SnmpPduVariableBinding(responsePDU.get(i));
					if(responseMap  == null)
						responseMap =new HashMap();

					responseMap.put(oidList.get(i), receivedVarBind);
				}

				return responseMap;
			}
			else
			{
				// got an error. throw an access error

				int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(status));
				String dccErrorDescr = ConfigLoader.getErrorCodeData(dccErrorCode);
				log.error("API FAILED TO FETCH ROW BY ROW. ENCOUNTERED ERROR {"+dccErrorDescr+"("+status+")}");
				EpsonNetError epsonNetError = new EpsonNetError(1620,null);
				throw new DCCException(epsonNetError);

			}
		}
		else
		{
			// now send row by row

			for(int i = 0;i < oidList.size();i++)
			{
				// check whether the oid can respond to getRequest
				String requestedOid=(String) oidList.get(i); 
				// The GET result and any error in it are ignored. It is sent only so that these
				// OIDs answer the following GETNEXT.
				if( isNonResposibleOID(requestedOid)==true) {
					// send the get request to the OID first
					get(requestedOid,parameters);
				}
				// now send get next to the oid
				SnmpPduVariableBinding receivedVarBind = getNext((String)oidList.get(i),parameters);
				if(responseMap  == null)
					responseMap =new HashMap();

				responseMap.put(oidList.get(i), receivedVarBind);
			}
		}

		return responseMap;
	}

	public  SNMPResponse set(ArrayList varBindList, CommunicationParams parameters, int channelType) throws DCCException
	{

		// validate communication parameters
		validateCommunicationParameters(parameters);

		// Extend the communication parameters passed from the Foundation Package	
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{
			// set	
			SNMPResponse setResponse = set(varBindList, extendedParams);

			closeChannel(extendedParams);
			return setResponse;
		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * Same upfront validation as get. A validation error keeps its code, but its object list is
	 * replaced by the entry's position.
	 */
	private  SNMPResponse set(ArrayList svarBindList, ExtendedCommParams parameters) throws DCCException
	{

		if(svarBindList != null && svarBindList.size() >0)
		{
			ArrayList variableBindingList=null;
			for(int varBindIterator=0; varBindIterator<svarBindList.size(); varBindIterator++)
			{
				Object temp = svarBindList.get(varBindIterator);
				SnmpPduVariableBinding varBind=null;
				VariableBinding variableBinding =null;
				if(temp instanceof SnmpPduVariableBinding)
				{
					varBind = (SnmpPduVariableBinding)temp;

					try {

						// check whether the current varBind is valid or not 
						// if yes ensure that snmp variable binding object is without any loss of information
						variableBinding = createVarBind(varBind);

					}
					catch(DCCException e)
					{
						//varBind is invalid. throw exception
						Object objList[]=new Object[1];
						objList[0] = new Integer(varBindIterator).toString();
						EpsonNetError ene = e.getEpsonNetError();

						int error = ene.getErrorCode(); 
						ene.setObjectList(objList);

						log.error("Got validation error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")} @ position["+varBindIterator+"]");
						log.error(EpsonNetLogger.getStackTrace(e));
						throw e;

					}

					if(variableBindingList == null)
					{
						variableBindingList = new ArrayList();
					}

					variableBindingList.add(variableBinding);

				}
				else
				{
					Object objList[]=new Object[1];

					objList[0] = new Integer(varBindIterator).toString();
					log.error(ConfigLoader.getErrorCodeData(1425));
					EpsonNetError epsonNetError = new EpsonNetError(1425,objList);
					throw new DCCException(epsonNetError);
				}
			}
			return processRequest(variableBindingList, PDU.SET, parameters);
		}
		else
		{
			log.error(ConfigLoader.getErrorCodeData(1412));
			EpsonNetError epsonNetError = new EpsonNetError(1412,null);
			throw new DCCException(epsonNetError);
		}
	}

	/**
	 * Validates the instances and resolves one OID per name. Each instance with index other than
	 * -1 gets its index appended, and all bindings are then sent together. The response maps each
	 * IIN to its OID or to an "error@" key, and the results map holds either device answers or
	 * exceptions under those keys.
	 */
	public SetInfoResponse setInformations(ArrayList iinInstanceList, CommunicationParams parameters, int channelType) throws  DCCException
	{
		// validate communication parameters
		validateCommunicationParameters(parameters);

		// Extend the communication parameters passed from the Foundation Package	
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{
			ArrayList iinList = new ArrayList();
			ArrayList requestedIinList = new ArrayList();
			ArrayList variableBindingList= null;
			HashMap responseMap = null;

			if(iinInstanceList!= null && iinInstanceList.size() >0)
			{
				//Extract the list of iinNames & filter out duplicates
				for(int iterator = 0; iterator < iinInstanceList.size(); iterator++)
				{
					Object temp = iinInstanceList.get(iterator);
					IndividualInformationName iinInstance=null;
					if(temp instanceof IndividualInformationName)
					{
						iinInstance = (IndividualInformationName)temp;
						String iinName = iinInstance.getIinName();
						// iinList holds each name once for OID resolution. requestedIinList keeps
						// every entry, so validateIins reports positions that match the caller's list.
						if(!iinList.contains(iinName))
						{
							iinList.add(iinName);
						}

						requestedIinList.add(iinName);

					}
					else
					{
						log.error(ConfigLoader.getErrorCodeData(1435));
						Object objList[]=new Object[1];
						objList[0] = new Integer(iterator).toString();
						EpsonNetError epsonNetError = new EpsonNetError(1435,objList);
						throw new DCCException(epsonNetError);
					} 
				}
			}
			else
			{
				// array list of informations is either null or empty
				// throw an exception

				log.error(ConfigLoader.getErrorCodeData(1412) );
				//need to throw an exception 
				EpsonNetError epsonNetError = new EpsonNetError(1412,null);
				throw new DCCException(epsonNetError);
			}

			// The type check above runs first, so an entry that is not an IndividualInformationName is
			// reported as 1435 before any name is checked.
			validateIins(requestedIinList);

			// store the collections of iins in IinList
			HashMap IinOidMap = getIinOidMap(iinList, PDU.SET, extendedParams);
			HashMap respIinOidMap = new HashMap();

			for(int instanceIterator=0; instanceIterator< iinInstanceList.size(); instanceIterator++)
			{
				IndividualInformationName iininstance=(IndividualInformationName)iinInstanceList.get(instanceIterator);
				String iin = iininstance.getIinName();

				String oid=null;

				try

				{
					// For standbyTimeout and interface IINs the target OID is chosen at run time.
					// These calls overwrite the IinOidMap entry for that name before it is read below.
					if(iin.equalsIgnoreCase("standbyTimeout"))
					{
						setStandbyTimeout(iininstance, extendedParams, IinOidMap);
					}
					else if(isInterface(iin))
					{
						setInterfaceUse(iininstance, extendedParams,IinOidMap);
					}
				}
				catch(DCCException e)
				{
					int error = e.getEpsonNetError().getErrorCode();

					log.error("Got error["+ConfigLoader.getErrorCodeData(error)+"] while trying to set iin {"+iin+"} @ position["+instanceIterator+"]");

					if(isRecoverableError(error))
					{
						// got a recoverable error. Store it against the iin & continue with the rest.

						if(responseMap== null)
						{
							responseMap = new HashMap();
						}

						//store the error against the iin name
						respIinOidMap.put(iin, "error@"+iin);
						responseMap.put("error@"+iin, e);
						continue;
					}


					throw e;

				}

				Object iinDetailsObj = IinOidMap.get(iin);
				IinDetails iindetails = null;

				if(iinDetailsObj instanceof IinDetails)
				{

					iindetails = (IinDetails) iinDetailsObj;


					// check for writable opertion is allowed for the current iin
					if(!iindetails.getWriteDetails().isWriteEnabled())
					{
						Object objList[]=new Object[1];
						objList[0] = new Integer(instanceIterator).toString();
						// The device doesn't support writable operation for the current iin. So report an error
						log.error("{"+iindetails.getIin()+"} @ position["+instanceIterator+"] is read only for this model. so throw error {"
								+ConfigLoader.getErrorCodeData(1433)+"("+1433+")}");

						EpsonNetError epsonNetError = new EpsonNetError(1433,objList);
						throw new DCCException(epsonNetError);
					}

					oid = iindetails.getOid();

					//This line will be used in the final response map
					respIinOidMap.put(iin, oid);

					// check whether instance Index set for current iin is valid index or not
					String iinInstanceIndex =  iininstance.getIinIndex();

					if (iinInstanceIndex == null || (iininstance.getIinIndex()!= null && iinInstanceIndex.trim().length() ==0))
					{
						// Instance index specified is null or empty
						log.error(ConfigLoader.getErrorCodeData(1434) );
						Object objList[]=new Object[1];

						objList[0] = new Integer(instanceIterator).toString();
						EpsonNetError epsonNetError = new EpsonNetError(1434,objList);
						throw new DCCException(epsonNetError);
					}   


					// Index "-1" means a scalar and adds no suffix. Any other index must render back
					// unchanged as an OID and is then appended: OID X with index "2.1" becomes X.2.1.
					if (!iinInstanceIndex.equals("-1")) {

						String suffix=null;
						try
						{
							suffix = new org.snmp4j.smi.OID(iinInstanceIndex).toString();
						}
						catch(NumberFormatException e)
						{
							log.error(ConfigLoader.getErrorCodeData(1434));
							log.error(EpsonNetLogger.getStackTrace(e));
							Object objList[]=new Object[1];

							objList[0] = new Integer(instanceIterator).toString();
							EpsonNetError epsonNetError = new EpsonNetError(1434,objList);
							throw new DCCException(epsonNetError);
						}

						//validate whether dynamic conversion of new suffix is correct. For the conversion provided by the snmp api
						if (!suffix.equals(iinInstanceIndex))
						{
							log.error("ORIGINAL IIN INDEX {"+iinInstanceIndex+"} IS NOT THE SAME AS TRANSFORMED {"+suffix+"}. SO THROW EXCEPTION {"+ConfigLoader.getErrorCodeData(1434)+"(1434)}");
							Object objList[]=new Object[1];
							objList[0] = new Integer(instanceIterator).toString();
							EpsonNetError epsonNetError = new EpsonNetError(1434,objList);
							throw new DCCException(epsonNetError);

						}

						//append the suffix index to the current oid
						oid = oid+"."+iinInstanceIndex;

					}

					/**
					 * Create a new Variable Binding Object. Add the same to the VarBind List
					 */

					SnmpPduVariableBinding varBind = new 
					SnmpPduVariableBinding(oid,iininstance.getIinValue(),iininstance.getASNType());

					VariableBinding  variableBinding = null;

					try {

						// check whether the current varBind is valid or not 
						// if yes ensure that snmp variable binding object is without any loss of information
						variableBinding = createVarBind(varBind);

					}
					catch(DCCException e)
					{
						//varBind is invalid. throw exception
						Object objList[]=new Object[1];
						objList[0] = new Integer(instanceIterator).toString();
						EpsonNetError ene = e.getEpsonNetError();

						int error = ene.getErrorCode(); 
						ene.setObjectList(objList);

						log.error("Got validation error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")} @ position["+instanceIterator+"]");
						log.error(EpsonNetLogger.getStackTrace(e));
						throw e;

					}

					if(variableBindingList == null)
					{
						variableBindingList = new ArrayList();
					}

					variableBindingList.add(variableBinding);
				}
				else
				{
					// acquistion of sub-object identifiers of this IIN are either inaccessible or not implemented.
					// So the next shot would also give the same result.
					log.debug("\nDynamic sub-object identifiers of iin { "+iin+" @ position["+instanceIterator+"] } are either inaccessible or not implemented. So could not compute OID");

					if(responseMap== null)
					{
						responseMap = new HashMap();
					}

					//store the iin name & error name in respIinOidMap
					respIinOidMap.put(iin, "error@"+iin);

					//store the details of dcc exception against the requested IIN in response map.
					responseMap.put("error@"+iin, (DCCException) iinDetailsObj);
				}

			}

			SNMPResponse snmpResponse = null;
			HashMap result = null;
			SetInfoResponse setInfoResponse = new SetInfoResponse();

			if(variableBindingList != null)
			{
				// got iins, go ahead and set them                 

				snmpResponse  = processRequest(variableBindingList, PDU.SET, extendedParams);

				result = snmpResponse.getResponseMap();
				setInfoResponse.setStatus(snmpResponse.getStatus());
				setInfoResponse.setErrorCode(snmpResponse.getErrorCode());
			}
			else
			{
				// will reach here only if there was an exception for all the iins & no iin is now able to produce oid                                 
				result = new HashMap();
			}

			// Errors collected before sending are added to the device results under their "error@"
			// keys.
			if(responseMap!=null)
				result.putAll(responseMap);                             

			setInfoResponse.setResponseMap(result);
			setInfoResponse.setIinOidMap(respIinOidMap);

			closeChannel(extendedParams);
			return setInfoResponse;

		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	private boolean isInterface(String interfase)
	{

		if(!getInterfaceType(interfase).equals("-1"))
			return true;
		else
			return false;

	}

	/**
	 * Walks with GETNEXT from the requested OID. It collects every binding whose OID lies under
	 * the requested OID (starts with it and a dot) and stops at the first one that does not. A
	 * PDU error in any step ends the walk with the translated code, even after some rows were
	 * collected. A walk that returns nothing under the OID throws 1625.
	 */
	private ArrayList entry(String requestedOid, ExtendedCommParams parameters) throws DCCException
	{ 
		ArrayList respVarBindList = null;
		// The GET result is ignored. It is sent only because these OIDs need a GET before a
		// GETNEXT.
		if( isNonResposibleOID(requestedOid)==true) {
			// send the get request to the OID first
			get(requestedOid,parameters);
		}
		// Now fire get next thru the table                     
		String newRequestedOid = requestedOid;
		do
		{       

			//call getNext    
			SnmpPduVariableBinding varBind = getNext(newRequestedOid,parameters);

			if(varBind.getError()!=0)
			{
				//got some kind of error. So stop & throw

				int error = varBind.getError();
				int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(error));
				String dccErrorDescr = ConfigLoader.getErrorCodeData(dccErrorCode);

				log.error(dccErrorDescr+"("+error+")");
				EpsonNetError epsonNetError = new EpsonNetError(dccErrorCode,null);
				throw new DCCException(epsonNetError);
			}           

			//store the sub oid of returned response
			String subOid = varBind.getOid();

			//check whether the child includes the current request oid                      
			if(subOid.startsWith(requestedOid + "."))
			{
				// the response is part of the child
				// So store the variable binders in the array as different instances

				if(respVarBindList== null)
				{
					respVarBindList = new ArrayList();
				}

				respVarBindList.add(varBind);

				// set the new requested oid as the current respose subOid and repeat get Next cycle
				newRequestedOid= subOid;

			}
			else
			{
				//we reached the end of child. So need to jump outside the loop & return the control to caller             
				break;
			}


		} while(true);

		if(respVarBindList== null)
		{
			// The requested oid doesn't have any data at all. 
			// So go & throw an exception

			String dccErrorDescr = ConfigLoader.getErrorCodeData(1625);

			log.error("{"+requestedOid+"} doesn't have childs under it."+
					"so throw exception {"+dccErrorDescr+"(1625)}");
			EpsonNetError epsonNetError = new EpsonNetError(1625,null);
			throw new DCCException(epsonNetError);
		}

		return respVarBindList;
	}

	//This is called by entry & getNext
	public boolean isNonResposibleOID(String requestedOid)
	{
		for (String nonResponsibleOID:nonResponsibleOIDList) {
			if(requestedOid.startsWith(nonResponsibleOID)){
				return true;
			}
		}
		return false;
	}

	public ArrayList entry(String requestedOid, CommunicationParams parameters, int channelType) throws DCCException
	{
		// validate communication parameters
		validateCommunicationParameters(parameters);

		// Extend the communication parameters passed from the Foundation Package 
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{

			// After communication params have been validated, go ahead & ask help from entry ...

			ArrayList entryList = entry(requestedOid, extendedParams);

			closeChannel(extendedParams);
			return entryList;

		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * getOperationList()- method to get a list of all the operations supported by a particular device
	 * this method returns an ArrayList containing the operation names
	 * 
	 */

	public  ArrayList getOperationList(CommunicationParams parameters, int channelType) throws DCCException
	{
		// validate communication parameters
		validateCommunicationParameters(parameters);

		// Extend the communication parameters passed from the Foundation Package
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{
			ArrayList operationList = new ArrayList();

			//get the device name details from the extendedParams
			String deviceNameDetails = extendedParams.getDeviceName();

			log.debug("The device name is: "+deviceNameDetails);

			String categoryID;

			//to store the EntryVarBindlist
			ArrayList entryVarBindList=null;
			//to store the varBind returned by the entry method
			SnmpPduVariableBinding entryVarBind=null;

			//get hrdevice Index from extendedParams - to use it as an suffix in the operation category
			String hrDeviceIndex = new Integer(parameters.getHrDeviceIndex()).toString();

			log.info("hrDeviceIndex is: "+hrDeviceIndex);

			//epGetOperationsHrdevice Index. It is given by the OID 1.3.6.1.4.1.1248.1.2.2.21.1.1.2
			categoryID = "1.3.6.1.4.1.1248.1.2.2.21.1.1.2."+hrDeviceIndex;

			//entry returns the list of varbinds when called with the above categoryID string
			try {

				entryVarBindList = entry(categoryID, extendedParams);
				//To print the size of the returned list of varbinds
				log.info("No. of elements in the variable binding list are :"+entryVarBindList.size());
				for(int entryVarBindListIndex=0; entryVarBindListIndex<entryVarBindList.size(); entryVarBindListIndex++)
				{
					entryVarBind = (SnmpPduVariableBinding)entryVarBindList.get(entryVarBindListIndex);
					int operationValue=Integer.parseInt(entryVarBind.getValue());
					//retrieve the operation name for the given code
					String operationName=ConfigLoader.getOperationName(operationValue);
					operationList.add(operationName);
					log.debug("The operation name is "+operationName);
				}
			}
			catch(DCCException exp)
			{
				int error = exp.getEpsonNetError().getErrorCode();

				if(error==1602||error==1625)
				{
					log.debug("Error thrown from basic api is "+error);

					//so throw DCCException
					exp.getEpsonNetError().setErrorCode(1436);
					log.error("Operations are not supported by the device throwing error code "+exp.getEpsonNetError().getErrorCode());
					throw new DCCException(exp.getEpsonNetError());
				}
				throw exp;
			}
			closeChannel(extendedParams);

			return operationList;
		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * isOperationExecutable()- method to check whether a particular 
	 * operation can be executed by the device
	 * 
	 * @param operationName what operation you want to know about
	 * @return boolean value indicating whether that operation can be performed
	 */
	public  boolean isOperationExecutable(String operationName, CommunicationParams parameters, int channelType) throws DCCException
	{
		// validate communication parameters
		validateCommunicationParameters(parameters);

		// Extend the communication parameters passed from the Foundation Package
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{
			boolean canBePerformed = false;

			//to store the EntryVarBindlist
			ArrayList entryVarBindList=null;
			//to store the varBind returned by the entry method
			SnmpPduVariableBinding entryVarBind=null;

			ArrayList oidList = new ArrayList();

			//get the device name details from the extendedParams
			String deviceNameDetails = extendedParams.getDeviceName();

			log.debug("The device name is: "+deviceNameDetails);

			//get hrdevice Index from extendedParams - to use it as an suffix in the operation category
			String hrDeviceIndex = new Integer(parameters.getHrDeviceIndex()).toString();

			log.info("hrDeviceIndex is: "+hrDeviceIndex);

			//epGetOperationsHrdevice Index. It is given by the OID 1.3.6.1.4.1.1248.1.2.2.21.1.1.2
			String operationType ="1.3.6.1.4.1.1248.1.2.2.21.1.1.2."+hrDeviceIndex;

			//Index returned by the entry is stored in this field
			String index=null;
			//OID for operationID
			String opTypeOID=null;
			//value of the OID for operationID
			String opCode=null;
			//OID for operationSetting
			String opSettingOID=null;

			// Operation Code to be executed. The Codes can be found from the ConfigLoader
			int opTobePerformed;

			// get index of operation to be executed
			opTobePerformed = ConfigLoader.getOperationCode(operationName);

			log.debug("The code for input Operation Name is :"+opTobePerformed);

			try
			{

				//entry returns the list of varbinds when called with the above categoryID string
				entryVarBindList = entry(operationType, extendedParams);
				log.info("No. of elements in the entryVarBindList are :"+entryVarBindList.size());

				/*
				 * Search the list of varbinds returned by entry, get the operation id and search for
				 * the operation id which matches with the value for the operation to be executed
				 */
				//1. loop thru the entryVarBind list
				for(int entryVarBindListIndex=0; entryVarBindListIndex<entryVarBindList.size(); entryVarBindListIndex++)
				{
					//2.get the operation varbind
					entryVarBind = (SnmpPduVariableBinding)entryVarBindList.get(entryVarBindListIndex);

					//get hte OID and value for the above retreived operation id
					opTypeOID = entryVarBind.getOid();

					opCode=entryVarBind.getValue();

					//3. if this op id equals the value of our requested operation
					if(opTobePerformed==Integer.parseInt(opCode))
					{
						//4. get the index of this operation in the category list
						//extract the index from the oid of OperationID
						index = extractIndex(operationType, opTypeOID);
						//append the index to the operation Setting category Id
						opSettingOID="1.3.6.1.4.1.1248.1.2.2.21.1.1.3."+hrDeviceIndex+"."+index;

						//5. add the execution category ID to the oidlist

						oidList.add(opSettingOID);
						//6. do a get on the category id and check the value(ok/error)
						int respValue =Integer.parseInt(get(oidList, extendedParams).get(opSettingOID));
						log.debug("Result of Get operation for operationSetting OID is :"+respValue);
						// -1 marks the operation as not available on that row, and the search goes on
						// with later rows.
						if(respValue==-1)
						{
							log.error("The operation \""+operationName+"\"is not "+
							"supported by the device");

							canBePerformed=false;
							continue;
						}
						log.info("The operation \""+operationName+"\"is " +
						"supported by the device");

						canBePerformed=true;
						break;
					}

				}
			}

			catch(DCCException exp)
			{
				int error = exp.getEpsonNetError().getErrorCode();

				if(error==1602||error==1625)
				{
					log.debug("Error thrown from basic api is "+error);

					//so throw DCCException
					exp.getEpsonNetError().setErrorCode(1436);
					log.error("Operations are not supported by the device throwing error code "+exp.getEpsonNetError().getErrorCode());
					throw new DCCException(exp.getEpsonNetError());
				}
				throw exp;
			}
			closeChannel(extendedParams);

			return canBePerformed;
		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * executeOperation()-method to trigger a particular operation
	 * if the operation can be executed. This method
	 * sets the triggers value to the OID.
	 *
	 */
	public boolean executeOperation(String operationName, CommunicationParams parameters, int channelType) throws DCCException
	{

		// validate communication parameters
		validateCommunicationParameters(parameters);

		// Extend the communication parameters passed from the Foundation Package
		ExtendedCommParams extendedParams = new ExtendedCommParams(parameters,channelType);
		try
		{
			boolean canBePerformed = false;

			//to store the EntryVarBindlist
			ArrayList entryVarBindList=null;
			//to store the varBind returned by the entry method
			SnmpPduVariableBinding entryVarBind=null;

			//get the device name details from the extendedParams
			extendedParams.getDeviceName();

			ArrayList oidList = new ArrayList();

			ArrayList varBindList = new ArrayList();

			//get hrdevice Index from extendedParams - to use it as an suffix in the operation category
			String hrDeviceIndex = new Integer(parameters.getHrDeviceIndex()).toString();

			log.info("hrDeviceIndex is: "+hrDeviceIndex);

			//epGetOperationsHrdevice Index. It is given by the OID 1.3.6.1.4.1.1248.1.2.2.21.1.1.2
			String operationType ="1.3.6.1.4.1.1248.1.2.2.21.1.1.2."+hrDeviceIndex;

			//Index returned by the entry is stored in this field
			String index=null;
			//OID for operationID
			String opTypeOID=null;
			//value of the OID for operationID
			String opCode=null;
			//OID for operationSetting
			String opSettingOID=null;

			//value to be set to the OID
			String setValue="1";

			// Operation Code to be executed. The Codes can be found from the ConfigLoader
			int opTobePerformed;

			// get index of operation to be executed
			opTobePerformed = ConfigLoader.getOperationCode(operationName);

			// create varbind object. This object will be filled and stored in the variableBinding list
			SnmpPduVariableBinding varBinding = new SnmpPduVariableBinding();

			log.debug("The code for input Operation Name is :"+opTobePerformed);

			try
			{

				//entry returns the list of varbinds when called with the above categoryID string
				entryVarBindList = entry(operationType, extendedParams);
			}
			catch(DCCException exp)
			{
				int error = exp.getEpsonNetError().getErrorCode();

				if(error==1602||error==1625)
				{
					log.debug("Error thrown from basic api is "+error);

					//so throw DCCException
					exp.getEpsonNetError().setErrorCode(1436);
					log.error("Operations are not supported by the device throwing error code "+exp.getEpsonNetError().getErrorCode());
					throw new DCCException(exp.getEpsonNetError());
				}
				throw exp;
			}

			log.info("No. of elements in the entryVarBindList are :"+entryVarBindList.size());

			/*
			 * Search the list of varbinds returned by entry, get the operation id and search for
			 * the operation id which matches with the value for the operation to be executed
			 */
			//1. loop thru the entryVarBind list
			for(int entryVarBindListIndex=0; entryVarBindListIndex<entryVarBindList.size(); entryVarBindListIndex++)
			{
				//2.get the operation varbind
				entryVarBind = (SnmpPduVariableBinding)entryVarBindList.get(entryVarBindListIndex);

				//get hte OID and value for the above retreived operation id
				opTypeOID = entryVarBind.getOid();

				opCode=entryVarBind.getValue();

				log.debug("The operation value is "+opCode);
				//3. if this op id equals the value of our requested operation
				if(opTobePerformed==Integer.parseInt(opCode))
				{
					//4. get the index of this operation in the category list
					//extract the index from the oid of OperationID
					index = extractIndex(operationType, opTypeOID);
					//append the index to the operation Setting category Id
					opSettingOID="1.3.6.1.4.1.1248.1.2.2.21.1.1.3."+hrDeviceIndex+"."+index;

					//5. add the execution category ID to the oidlist and get the result
					// (Ok/error)to check whether execution can be carried out

					oidList.add(opSettingOID);
					//6. do a get on the category id and check the value(ok/error)
					int respValue =Integer.parseInt(get(oidList, extendedParams).get(opSettingOID));
					log.debug("Result of Get operation for operationSetting  is :"+respValue);
					if(respValue==-1)
					{
						log.error("The operation \""+operationName+"\""+
						"cannot be executable ");

						canBePerformed=false;
						throw new DCCException(1406,null);
					}
					log.info("The operation \""+operationName+"\"" +
					"is supported by the device");

					canBePerformed=true;
					break;
				}

			}

			if(canBePerformed==false)
			{
				log.error("The operation is not supported by the device");
				throw new DCCException(1408,null);
			}

			/*
			 * Trigger the operation if it can be performed
			 * Create a new Variable Binding Object.
			 * Add the same to the VarBind List
			 */

			varBinding.setOid(opSettingOID);
			varBinding.setValue(setValue);
			varBinding.setASNDatatype("INTEGER");

			//Add the operation details to the variableBindingList

			varBindList.add(varBinding);

			//Set the value to the operation setting OID using set command

			log.info("Setting the operation  "+opSettingOID);

			SNMPResponse setResponse=set(varBindList, extendedParams);

			//Check whether the operation is successfully set or not

			try
			{
				// setResponse.get throws when the set failed for that OID; the returned value is not
				// used.
				setResponse.get(opSettingOID);
				closeChannel(extendedParams);
				return true;
			}
			catch(DCCException exp)
			{
				log.error("An error occurred while executing the operation");
				throw new DCCException(1407,null);
			}

		}
		finally
		{
			closeOpenedChannel(extendedParams);
		}
	}

	/**
	 * Loads the static details of the IIN. For a model-dependent IIN read with GET, it also builds
	 * write details from the model configuration: a range if one is defined, otherwise the set of
	 * allowed values.
	 */
	private  IinDetails getOID(String iin,  boolean determineTypeFromRange, ExtendedCommParams parameters) throws DCCException
	{
		// The following method in the config loader provides the sequence of sub-object identifiers for constructing the oid of children
		IinDetails iinDetails = ConfigLoader.getIinDetails(iin);

		if (determineTypeFromRange && iinDetails.isModelDependent())
		{
			/**
			 * The write details are determined from the model dependent configuration.
			 * 1. If modelname != null
			 * 	Get the range of iin using modelDependencyXML
			 * 2. Else
			 * 	Determine modelname from the device
			 * 	get the range of mode from xml
			 */
			String modelName = parameters.getModelName();

			// The model name is read from the device only when the parameters lack one. Spaces
			// become underscores, so "Model A1" becomes "Model_A1", and the name is stored back
			// for later IINs of the same request.
			if (modelName == null || (modelName != null && modelName.trim().length()==0) )
			{

				ArrayList modelList = new ArrayList();
				modelList.add("modelName");
				IndividualInformationName modelNameIin =null;
				try
				{

					GetInfoResponse getInfoResponse = getInformations(modelList, parameters);

					modelNameIin = (IndividualInformationName)getInfoResponse.get("modelName").getValues().get(0);
				}
				catch(DCCException e)
				{
					int error = e.getEpsonNetError().getErrorCode();
					// A recoverable failure to read modelName becomes 1414; other errors pass
					// through unchanged.
					if(isRecoverableError(error))
					{
						// the model name could not be determined
						log.error("Got error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")} while trying to fetch modelName");

						log.error(ConfigLoader.getErrorCodeData(1414)+"("+1414+")");
						EpsonNetError epsonNetError = new EpsonNetError(1414, null);
						throw new DCCException(epsonNetError); 
					}

					throw e;

				}

				modelName = modelNameIin.getIinValue();

				//spaces in the name of the model are replaced with _
				modelName=modelName.replace(' ', '_');
				parameters.setModelName(modelName);

			}

			Iin iinObj = ConfigLoader.getIin(iin, parameters);
			/** 
			 * Set the write details(can be set) for current iin using the ranges related to that iin
			 */
			WriteDetails writingValues = new WriteDetails();
			writingValues.setWriteEnabled(iinObj.isWritable());

			// A range takes precedence. The set of values is used only without a range, and an
			// empty set leaves no write constraints.
			if (iinObj.getRange()!= null)
			{

				// set the range
				log.debug("Reading the values from Range max is "+iinObj.getRange().getMax().intValue());
				writingValues.setMax(iinObj.getRange().getMax().intValue());
				writingValues.setMin(iinObj.getRange().getMin().intValue());
				writingValues.setStep(iinObj.getRange().getStep().intValue());
			}
			else
			{
				// set the set of values

				List setOfValuesMib = iinObj.getSetOfValues();

				if(setOfValuesMib != null && !setOfValuesMib.isEmpty())
				{
					ArrayList values = new ArrayList(setOfValuesMib);                                                       
					writingValues.setSetOfValues(values);
				}
			}

			iinDetails.setWriteDetails(writingValues);
		}

		return iinDetails;        
	}

	/**
	 * Resolves each IIN name to its IinDetails with a complete or partial OID, in two passes. The
	 * first pass loads the details and gathers the dynamic sub-OIDs of all IINs. One get call then
	 * reads all of those values, and the second pass builds each OID from them. Each map value is
	 * either IinDetails or the DCCException that stopped that IIN, and callers tell them apart
	 * with instanceof.
	 */
	private HashMap  getIinOidMap(ArrayList iinList, int PDUtype, ExtendedCommParams parameters) throws DCCException
	{

		HashMap iinOidMap = new HashMap();

		ArrayList subOids = new ArrayList();

		for(int iinIterator = 0; iinIterator < iinList.size(); iinIterator++)
		{
			Object iindetailsObj = iinList.get(iinIterator);
			String iin = null;

			if(iindetailsObj instanceof String)
			{
				iin = (String)iindetailsObj;
			}
			else
			{
				log.error(ConfigLoader.getErrorCodeData(1431));

				//so throw DCCException
				Object objList[]=new Object[1];
				objList[0] = new Integer(iinIterator).toString();
				EpsonNetError epsonNetError = new EpsonNetError(1431, objList);
				throw new DCCException(epsonNetError);
			}

			IinDetails iinDetails=  null;

			try
			{
				if (PDUtype==PDU.GET)
				{                               
					iinDetails= getOID(iin, true /* determine type from range*/, parameters);
				}
				else
				{
					iinDetails= getOID(iin, false /*don't go & determine type from range*/, parameters);
				}
				// Gathering the dynamic sub-OIDs of all IINs first lets them be fetched in a
				// single get call, with duplicates removed, instead of once per IIN.
				extractDynamicSubIdentifiers(iinDetails, subOids, parameters);
			}
			catch(DCCException e)
			{
				EpsonNetError ene = e.getEpsonNetError();
				int error = ene.getErrorCode();

				// A validation error is given the position of the offending name. Errors in the
				// first pass are never stored per IIN; they end the whole call.
				if(error == 1431)
				{
					// report the position of the invalid iin
					Object objList[]=new Object[1];
					objList[0] = new Integer(iinIterator).toString();
					ene.setObjectList(objList);
					log.error("Got validation error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")} @ position["+iinIterator+"]");
				}

				log.error(EpsonNetLogger.getStackTrace(e));
				throw e;
			}

			iinOidMap.put(iin, iinDetails);

		}

		// fetch the values of the dynamic sub oids from the device

		SNMPResponse getResponse = null;

		if(subOids != null)
		{
			// With no dynamic parts getResponse stays null, and constructOid then uses only static
			// parts and hrDeviceIndex.
			if(subOids.size() > 0)
				getResponse = get(subOids, parameters);
		}

		// populate iinOidMap & return
		for(int iinIterator = 0; iinIterator < iinList.size(); iinIterator++)
		{
			IinDetails iin = (IinDetails) iinOidMap.get(iinList.get(iinIterator));

			try
			{
				constructOid(iin, getResponse,parameters);
			}
			catch(DCCException e)
			{
				log.error(EpsonNetLogger.getStackTrace(e));
				int error = e.getEpsonNetError().getErrorCode();

				// Recoverable failures are rewritten to 1620 and stored in place of the
				// IinDetails, so the rest of the request goes on. Any other error ends the whole
				// call.
				if(isRecoverableError(error))
				{
					log.error("FEW SUB OBJECT IDENTEFIERS OF IIN { "+iin.getIin()+"} SEEM TO HAVE NOT BEEN IMPLEMENTED. \n GOT PDU LEVEL ERROR {"+ConfigLoader.getErrorCodeData(error)+"("+error+")} WHILE TRYING TO FETCH THE DYNAMIC SUB OIDS OF IIN {"+iin.getIin()+"}");
					//so throw acess error                    
					e.getEpsonNetError().setErrorCode(1620);
					iinOidMap.put(iinList.get(iinIterator), e);
				}
				else
				{
					throw e;
				}
			}
		}

		return iinOidMap;



	}

	/**
	 * Appends the OID parts in list order. Static parts are appended as given and hrDeviceIndex
	 * comes from the parameters. Other dynamic parts take the value read for their sub-OID, and
	 * nested IinDetails build their own OID, read it with a GET and append the returned value.
	 * With no OID yet, the first part becomes the OID without a leading dot. For example, base
	 * "1.2" followed by a dynamic part read as "3" gives "1.2.3".
	 */
	private void constructOid(IinDetails iin, SNMPResponse response,  ExtendedCommParams parameters) throws DCCException
	{
		ArrayList subObjIdentifierList = iin.getOidParts();
		if(subObjIdentifierList!= null)
		{
			for(int subObjIdentifierIterator=0;subObjIdentifierIterator< subObjIdentifierList.size(); subObjIdentifierIterator++)
			{
				Object subOid =subObjIdentifierList.get(subObjIdentifierIterator);
				if(subOid instanceof ObjectIdentifier)
				{
					ObjectIdentifier subIdentifier = (ObjectIdentifier) subOid; 
					if(subIdentifier.isDynamic())
					{
						// Stopping at an inaccessible dynamic part leaves only a prefix. The
						// complete flag marks this, and getInformations then walks the prefix with
						// getColumnarIin instead of reading it with a single GET.
						if(!subIdentifier.isAccessable())
						{
							// don't bother about extending the current computed oid. just return. 
							iin.setComplete(true);
							return;
						}

						// dynamic suboid is accessable. 
						// now replace the value of subidentifier with that of oid
						String subIdentifierValue = null;
						if (subIdentifier.getName().equalsIgnoreCase("hrDeviceIndex"))
						{
							subIdentifierValue = new  Integer(parameters.getHrDeviceIndex()).toString();
						}
						else
						{
							// Every accessible dynamic part other than hrDeviceIndex was added to
							// subOids by extractDynamicSubIdentifiers, so its value is in response
							// here.
							subIdentifierValue = response.get(subIdentifier.getValue());
						}
						iin.setOid(iin.getOid() == null ? subIdentifierValue
								: iin.getOid()+ "." + subIdentifierValue);

					}
					else
					{
						iin.setOid(iin.getOid() == null ?  subIdentifier.getValue()
								: iin.getOid()+ "." + subIdentifier.getValue());
					}
				}
				else
				{
					IinDetails subOidDetails= (IinDetails) subOid;

					constructOid(subOidDetails, response,parameters);

					// hit the device, fetch and construct the oid
					SnmpPduVariableBinding respVarBind = get(subOidDetails.getOid(),parameters);

					int status = respVarBind.getError();

					// A PDU error while reading a nested part is translated through the error
					// table and thrown, so the caller classifies it as severe or recoverable.
					if(status != 0)
					{
						// got some error while executing get.
						// log the error & throw the same exception to caller.
						int error = respVarBind.getError();
						int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(error));
						String dccErrorDescr = ConfigLoader.getErrorCodeData(dccErrorCode);
						log.error("GOT PDU LEVEL ERROR {"+dccErrorDescr+"("+error+")} WHILE FETCHING IIN {"+subOidDetails.getIin()+" => "+subOidDetails.getOid()+"}");
						EpsonNetError epsonNetError = new EpsonNetError(dccErrorCode,null);                                                             
						throw new DCCException(epsonNetError);
					}

					// got response. append the value to the oid
					iin.setOid(iin.getOid()+"."+respVarBind.getValue());

				}
			}
		}

	}

	/**
	 * Collects the OIDs of the accessible simple dynamic parts. hrDeviceIndex is skipped because
	 * it comes from the parameters. Collection stops at the first inaccessible dynamic part, the
	 * same point where constructOid stops.
	 */
	private void extractDynamicSubIdentifiers(IinDetails iin, ArrayList dynamicOids, ExtendedCommParams parameters) throws DCCException
	{

		ArrayList subObjIdentifierList = iin.getOidParts();
		if (subObjIdentifierList != null)
		{
			for(int subObjIdentifierIterator=0;subObjIdentifierIterator< subObjIdentifierList.size(); subObjIdentifierIterator++)
			{
				ObjectIdentifier subOid = (ObjectIdentifier) subObjIdentifierList.get(subObjIdentifierIterator);
				if (subOid.isDynamic())
				{

					// Any one of the sub identifiers in the list is not accessable
					// we don't have to process the rest of identifiers

					if(!subOid.isAccessable())
					{
						return;
					}

					if(!subOid.isComplex())
					{
						if (subOid.getName().equalsIgnoreCase("hrDeviceIndex"))
						{
							continue;
						}
						//This is not a complex one. It is a simple dynamic suid.
						//do not repeat
						if(!dynamicOids.contains(subOid.getValue()))
						{
							dynamicOids.add(subOid.getValue());
						}

					}
					else
					{

						// it is a complex dynamic oid -> recursively identify dynamic oids.
						IinDetails subOidDetails = getOID(subOid.getName(), false, parameters);
						// A complex dynamic part is replaced in place by its resolved IinDetails.
						// constructOid relies on this to tell nested details from plain
						// ObjectIdentifier parts.
						iin.getOidParts().set(subObjIdentifierIterator, subOidDetails);                                         
						extractDynamicSubIdentifiers(subOidDetails, dynamicOids, parameters);

					}
				}
			}
		}



	}

	/**
	 * Sends one binding in its own PDU with a fresh request ID. Status 5 is thrown. Every other
	 * status is returned on the binding, and callers check getError.
	 */
	private SnmpPduVariableBinding processRequest(VariableBinding varBind, int pduType, ExtendedCommParams parameters) throws DCCException
	{
		SnmpMessageDispatcher dispatcher  = new SnmpMessageDispatcher();
		RequestIdGenerator reqIdGenerator = RequestIdGenerator.getInstance();
		PDU requestPDU = new PDU();
		requestPDU.setType(pduType);
		requestPDU.setRequestID(new Integer32(reqIdGenerator.getRequestID()));
		requestPDU.add(varBind); 

		String requestedOid = varBind.getOid().toString();

		log.debug(pduToString(requestPDU));

		PDU responsePDU = dispatcher.sendMessage(parameters, requestPDU);

		log.debug(pduToString(responsePDU));

		int status = responsePDU.getErrorStatus();

		// Status 5 is the SNMP genErr status.
		if (status == 5)
		{
			// general error has occured
			int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(status));
			String dccErrorDescr = ConfigLoader.getErrorCodeData(dccErrorCode);
			log.error(dccErrorDescr+"("+status+")");
			EpsonNetError epsonNetError = new EpsonNetError(dccErrorCode,null);
			throw new DCCException(epsonNetError);

		}


		// Only the first binding of the response is read, matching the single binding that was
		// sent.
		SnmpPduVariableBinding receivedVarBind = new SnmpPduVariableBinding(responsePDU.get(0));
		String receivedOid = receivedVarBind.getOid();

		// A response whose request ID differs is marked with error 22. A response with a different
		// OID is marked with error 21, except for GETNEXT, whose answer is always a later OID.
		// Callers translate these codes through the error table like PDU statuses.
		if(requestPDU.getRequestID().getValue() != responsePDU.getRequestID().getValue())
		{
			// request id mismatch
			receivedVarBind.setError(22);
			log.debug("Unexpected behaviour of device : RequestID mismatch"); 
		}
		else if(pduType != PDU.GETNEXT && !requestedOid.equals(receivedOid))
			//oid mismatch
		{
			receivedVarBind.setError(21);
			log.debug("Unexpected behaviour of device : OID mismatch"); 
		}
		else
		{
			// set the error status of the response pdu
			receivedVarBind.setError(responsePDU.getErrorStatus());
		}

		return receivedVarBind;

	}

	/**
	 * Sends the bindings one per PDU and keys the results by requested OID text. A severe error is
	 * rethrown. Any other error is also rethrown if it comes on the first OID. After at least one
	 * success, the loop stops with status 1 and the results collected so far.
	 */
	private SNMPResponse  processRequest(ArrayList objList, int requestType, ExtendedCommParams parameters) throws DCCException
	{

		HashMap resultMap=null;
		SNMPResponse snmpResponse = new SNMPResponse();
		snmpResponse.setRequestType(requestType);    

		ArrayList requestedOidList = new ArrayList(); 
		for(int varBindIterator = 0; varBindIterator < objList.size(); varBindIterator++)
		{
			VariableBinding varBind= (VariableBinding)objList.get(varBindIterator);
			requestedOidList.add(varBind.getOid().toString());
		}

		// the variable bindings are sent one by one
		for(int iterator=0; iterator < objList.size(); iterator++)
		{
			String requestedOid = requestedOidList.get(iterator).toString();
			SnmpPduVariableBinding receivedVarBind=null;
			try
			{
				receivedVarBind = processRequest((VariableBinding) objList.get(iterator), requestType, parameters);

				if(resultMap == null)
				{
					resultMap = new HashMap();
				}

				resultMap.put(requestedOid, receivedVarBind);
			}
			catch(DCCException e)
			{
				// got an exception whilst fetching information about current ID.                    
				int error = e.getEpsonNetError().getErrorCode();

				log.debug("API encountered error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")} during acquisition/set of OIDs requested");

				// Unlike getInformations there is no recoverable class here, so any non-severe
				// error after the first success ends the loop.
				if(isSevereError(error))
				{
					// API encountered a severe error. So bail out & throw the same exception to caller
					log.debug("API encountered severe error {"+ConfigLoader.getErrorCodeData(error)+"("+error+")}");
					throw e;
				}
				else
				{
					if(resultMap == null)
					{
						// unfortunately we have received the exception even during the processing of first OID
						// just throw the same exception to the caller
						log.debug("Got exception while fetching the 1st OID. So re-throw the same");
						throw e;
					}
					else
					{
						// API has already got response for few OIDs requested and got exception
						// Set the actual exception (exception that was encountered by the API) in the error object
						// Let the responseMap contain whatever details that we have got till now. just set status to 1.
						log.debug("API successfully set/got some of the OIDs and then received exception. Communicate both error and results to the caller");

						snmpResponse.setErrorCode(e.getEpsonNetError().getErrorCode());
						snmpResponse.setStatus(1);

						// set the latest exception in the response map as well
						resultMap.put(requestedOid, e);  
						break;
					}
				}

			}
		}

		// finally fill up the snmpResponse bean object and return.

		snmpResponse.setResponseMap(resultMap);
		snmpResponse.setRequestedOidList(requestedOidList);

		return snmpResponse;

	}

	/**
	 * Used only for the debug log lines around each request and response.
	 */
	private String pduToString(PDU pdu) {
		Vector variableBindings = pdu.getVariableBindings();
		StringBuffer buf = new StringBuffer();
		buf.append(PDU.getTypeString(pdu.getType()));
		buf.append("[reqestID=");
		buf.append(pdu.getRequestID());
		buf.append(", errorStatus=");
		buf.append(pdu.getErrorStatusText()+"("+pdu.getErrorStatus()+")");
		buf.append(", errorIndex=");
		buf.append(pdu.getErrorIndex());
		buf.append(", VBS[");
		for (int i=0; i<variableBindings.size(); i++) {
			buf.append(variableBindings.get(i));
			if (i+1 < variableBindings.size()) {
				buf.append("; ");
			}
		}
		buf.append("]]");
		return buf.toString();
	}



	/**
	 * Builds one object per table row, using the class named after the category. Every resolved
	 * IIN of the category is either taken from the cache, fetched through getInformations when it
	 * is marked specific, or read by walking its column with GETNEXT. Each column value is stored
	 * into the field of the same name on the row object for its instance index. Columns that turn
	 * out not implemented are dropped, lose their write details, and are cached with the
	 * NoSuchName marker.
	 */
	private ArrayList getTable(Category category, HashMap wirteDetailsMap, ExtendedCommParams parameters)  throws DCCException
	{       

		String categoryName = category.getName();

		// Get the list of IINs under current category from Config Loader
		ArrayList iinList = ConfigLoader.getSimpleCategoryDetails(category);

		HashMap iinOidMap = getIinOidMap(iinList, PDU.GET, parameters);

		// Iterate thru' the list of iins & fill the iinOidList with only the iins which are implemented

		ArrayList requestedOidList = null;
		HashMap oidIinMap=null;

		ArrayList cacheableIinList = null;

		ArrayList deviatedIinList = null;
		HashMap deviatedIinMap = null;

		ArrayList cachableIins= null;

		HashMap cache =null ;
		if(parameters.isCache())
		{
			// api caching is turned on. So first fetch informations from cache.
			log.debug("Cache is turned on. Segregate informations that are available in cache.");

			cache=getCachedIins(parameters.getDeviceType(),parameters.getDeviceName(), parameters.getCacheValidityTime(), iinList);
		}

		for(int iinIterator=0; iinIterator < iinList.size(); iinIterator++)
		{

			String informationName = (String) iinList.get(iinIterator);

			Object iinDetailsObj = iinOidMap.get(informationName);
			IinDetails iindetails = null;

			if(iinDetailsObj instanceof IinDetails)
			{
				iindetails = (IinDetails) iinDetailsObj;
				String objId =  iindetails.getOid();

				if(iindetails.isCached())
				{
					if(cacheableIinList == null)
					{
						cacheableIinList = new ArrayList();
					}
					cacheableIinList.add(informationName);
				}

				// With caching off, every resolved IIN is fetched. With caching on, IINs already
				// in the cache are left out here and merged from the cache at the end.
				if(cache == null) 
				{
					// let the partitioning begin in table level

					if(iindetails.isSpecific())
					{
						if(deviatedIinList == null)
						{
							deviatedIinList= new ArrayList();           
						}
						deviatedIinList.add(iindetails.getIin());
					}
					else
					{
						if(requestedOidList == null)
						{
							requestedOidList= new ArrayList();
						}

						if(oidIinMap == null)
						{
							oidIinMap = new HashMap();
						}

						requestedOidList.add(objId);
						oidIinMap.put(objId, informationName);                                  
					}

				}
				else
				{
					if(cache.containsKey(informationName))
					{
						// value of this IIN is already available in cache. So no need to fetch informations about this IIN from the device 
					}
					else
					{

						// value of this IIN is not there in cache. So, fetch informations about this IIN from the device
						// let the partitioning begin in table level

						if(iindetails.isSpecific())
						{
							if(deviatedIinList == null)
							{
								deviatedIinList= new ArrayList();           
							}
							deviatedIinList.add(iindetails.getIin());
						}
						else
						{
							if(requestedOidList == null)
							{
								requestedOidList= new ArrayList();
							}

							if(oidIinMap == null)
							{
								oidIinMap = new HashMap();
							}

							requestedOidList.add(objId);
							oidIinMap.put(objId, informationName);                                  
						}
					}

				} 

				// Write details are recorded here for every IIN whose OID was resolved. They are
				// removed below for deviated IINs that fail and for columns found not implemented.
				wirteDetailsMap.put(informationName, iindetails.getWriteDetails());
			}
			else
			{
				// acquistion of sub-object identifiers of this IIN are either inaccessible or not implemented.
				// So the next shot would also give the same result.
				// IIN acquisition process would be wasteful.
				log.debug("\nDynamic sub-object identifiers of iin { "+informationName+"} are either inaccessible or not implemented. So could not compute OID");
			}

		}

		// at this point of time, we will have segregated
		// a batch of deviated iin names & another batch of iin names fetched from the columnar region

		if(deviatedIinList != null)
		{
			log.debug("IINs which have deffered implementation lying under category  {"+categoryName+"} are going to be fetched using getInformations");

			GetInfoResponse getInfoResponse = getInformations(deviatedIinList, parameters);

			if (getInfoResponse.getStatus() == 1)
			{
				// We could successfully get few from the current table. but later got an unrecoverable error
				// Just go ahead & throw the same error.
				log.debug("Got unrecoverable error after successful acquisition of few deviated IINs  lying under table  {"+categoryName+"}");

				int error = getInfoResponse.getErrorCode();

				log.error(ConfigLoader.getErrorCodeData(error));
				EpsonNetError epsonNetError = new EpsonNetError(error,null);

				throw new DCCException(epsonNetError);
			}

			log.debug("All deviated IINs  lying under category  table  {"+categoryName+"} have been successfully attempted");

			//get an iterator for deviatedList
			Iterator goIterator = deviatedIinList.iterator();
			while(goIterator.hasNext())
			{
				String deviatedIin = (String)goIterator.next();

				try
				{
					IinDetails iindetails = getInfoResponse.get(deviatedIin);
					log.debug("Acquisition of deviated IIN {"+deviatedIin+"} lying under table  {"+categoryName+"} is successful");
					ArrayList informationInstanceList = iindetails.getValues();

					if(deviatedIinMap == null)
					{
						deviatedIinMap = new HashMap();
					}
					deviatedIinMap.put(deviatedIin, informationInstanceList);
					if(iindetails.isCached())
					{
						log.debug("Deviated IIN {"+deviatedIin+"} lying under table  {"+categoryName+"} is cache-able");

						for (int instanceCount=0; instanceCount < informationInstanceList.size(); instanceCount++)
						{

							IndividualInformationName informationInstance = (IndividualInformationName) informationInstanceList.get(instanceCount);

							if(cachableIins == null)
							{
								cachableIins= new ArrayList();
							}
							IinBean iinBean = new IinBean(parameters.getDeviceType(),
									parameters.getDeviceName(),
									informationInstance.getIinName(), 
									informationInstance.getIinIndex(),
									informationInstance.getIinValue(),
									informationInstance.getASNType());
							cachableIins.add(iinBean);
						}
					}

					wirteDetailsMap.put(deviatedIin, iindetails.getWriteDetails());
				}
				catch(DCCException e) 
				{
					// AN EXCEPTION IS CAPTURED FOR THIS IIN. NO NEED TO BOTHER ABOUT THAT. JUST IGNORE AND MOVE ON.
					wirteDetailsMap.remove(deviatedIin);
					log.debug("Got PDU-level error during the acquisition of deviated IIN {"+deviatedIin+
							"} lying under table {"+categoryName+"}. Ignore & " +
					"just continue acquisition of rest. ");
				}
			}

		}

		// now at this point of time we will have collected the list of oids that are implemented in the column
		// walk the columns with get next requests, 
		// drop the columns that are not implemented,
		// extract the instance index & value & set them in the category object of that index

		HashMap categoryMap = new HashMap();

		Class c= null;
		try
		{
			// The category name must match a class in this package exactly. That class needs a
			// no-arg constructor usable by instantiate, a declared field "index", and one declared
			// field per IIN name of the category.
			c = Class.forName("com.epson.epsonnet.communication.core."+categoryName);
		}
		catch(ClassNotFoundException cfe)
		{
			log.debug("Got ClassNotFoundException while trying look up class : com.epson.epsonnet.communication.core."+categoryName);
			log.error(EpsonNetLogger.getStackTrace(cfe));
			log.error(ConfigLoader.getErrorCodeData(1417));
			EpsonNetError epsonNetError = new EpsonNetError(1417,null);
			throw new DCCException(epsonNetError);
		}

		int numberOfSnmpRequests=0;
		ArrayList lastSentOidList=null;

		if (requestedOidList != null)
		{

			//lastSentOid is set with initial oid list ( which SHOULD NOT  BE TOUCHED )
			lastSentOidList=new ArrayList(requestedOidList);

			// keep on doing snmp calls ( get next/ get next bulk) till device discontinues.
			while(lastSentOidList!=null && lastSentOidList.size()> 0 ) 
			{

				ArrayList lastReceivedOidList=null;

				numberOfSnmpRequests++;

				HashMap getNextResponse = null;

				// The first round sends the GETNEXTs one at a time, so one unimplemented column
				// only costs that column. Later rounds send all remaining columns in one PDU,
				// where any nonzero PDU status fails the whole table with 1620.
				if(numberOfSnmpRequests==1)
				{
					getNextResponse = getNext(lastSentOidList, parameters, false);
				}
				else
				{
					getNextResponse = getNext(lastSentOidList, parameters, true);
				}

				Iterator lastSentOidIterator = lastSentOidList.iterator();
				// requestedOidList and lastSentOidList are walked in step. Position i in both is
				// the same column: the column base OID and the last row OID sent for it. Removing
				// through both iterators keeps the two lists aligned.
				for (Iterator requestedOidIterator = requestedOidList.iterator(); requestedOidIterator.hasNext() && lastSentOidIterator.hasNext();) { 

					String oid = (String) requestedOidIterator.next();
					String lastSentOid = (String) lastSentOidIterator.next();
					String iin= (String) oidIinMap.get(oid);

					SnmpPduVariableBinding varBind = (SnmpPduVariableBinding)getNextResponse.get(lastSentOid);

					// An error on the first request drops the column. Only status 2 (noSuchName)
					// is cached as not implemented; other errors drop it without caching.
					if((numberOfSnmpRequests==1) && (varBind.getError()!=0))
					{
						// this IIN is not implemented by the column.
						// just go ahead and remove it.                            
						if(varBind.getError()==2) //equivalent code to noSuchName
						{
							if(cachableIins==null)
							{
								cachableIins=new ArrayList();
							}

							IinBean iinBean = new IinBean(parameters.getDeviceType(),parameters.getDeviceName(),iin,"-1","NoSuchName");

							cachableIins.add(iinBean);

						}

						requestedOidIterator.remove();
						lastSentOidIterator.remove();
						wirteDetailsMap.remove(iin);

						log.debug("IIN {"+iin+"} lying under table  {"+categoryName+"} is eithet inaccessible or  not implemented. Encountered error {"+varBind.getError()+"}");

						continue;
					}

					String nextOid = varBind.getOid();

					// A returned OID under the column base is a row of this column. The text after
					// the base is the row index, and all columns with that index fill the same
					// object. For example, base B and returned B.3 give row "3".
					if(nextOid.startsWith(oid + "."))
					{
						// this IIN is implemented under the current column/ table
						String valueOfNextOid= varBind.getValue();
						String index = extractIndex(oid, nextOid);

						Object obj = categoryMap.get(index);

						if(obj == null)
						{
							obj = instantiate(c);
							setField(c, obj, "index", index);
						}

						setField(c, obj, iin, valueOfNextOid);

						categoryMap.put(index, obj);

						if(cacheableIinList!= null && cacheableIinList.contains(iin)) 
						{
							// add the current iin instance to the cacheableIins ArrayList;
							if(cachableIins==null)
							{
								cachableIins=new ArrayList();
							}

							IinBean iinBean = new IinBean(parameters.getDeviceType(),parameters.getDeviceName(),iin,index,valueOfNextOid,varBind.getASNDatatype());
							cachableIins.add(iinBean);
						}

						if(lastReceivedOidList==null)
						{
							lastReceivedOidList= new ArrayList();
						}

						lastReceivedOidList.add(nextOid);

					}
					else if(numberOfSnmpRequests==1)
					{
						// the very first get next already walks out of the column, so the IIN is not implemented

						if(cachableIins==null)
						{
							cachableIins=new ArrayList();
						}

						IinBean iinBean = new IinBean(parameters.getDeviceType(),parameters.getDeviceName(),iin,"-1","NoSuchName");

						cachableIins.add(iinBean);

						requestedOidIterator.remove();
						lastSentOidIterator.remove();
						wirteDetailsMap.remove(iin);

						log.debug("IIN {"+iin+"} lying under table  {"+categoryName+"} is not implemented");
					}
					else
					{
						requestedOidIterator.remove();
						lastSentOidIterator.remove();
					}                        

				}


				// The next round continues each remaining column from its last returned OID. The
				// loop ends once no column returned a row under its base.
				if(lastReceivedOidList!=null)
				{
					lastSentOidList=new ArrayList(lastReceivedOidList);
				}
				else
				{
					lastSentOidList=null;

				}
			}
		}


		if(cachableIins !=null)
		{
			log.debug("Cache-able & not implemented(noSuchName) informations lying under table  {"+categoryName+"} are going to be stored in DB");
			updateCache(cachableIins);
		}

		// NoSuchName markers in the cache carry no row values, so they are removed before deciding
		// whether the cache contributed anything.
		if (cache!= null)
		{
			removeNotImplementedIinsFromCache(cache);
			if(cache.isEmpty())
			{
				log.error("Only not implemented(noSuchName) IINs under {"+categoryName+"} were found  in cache");
				cache = null;
			}
		}

		// Nothing came from the columns when no column was walked, or when the first round dropped
		// every column. In that case the table fails with 1620 unless the cache or the deviated
		// IINs supplied data.
		if ( (numberOfSnmpRequests == 0) || (numberOfSnmpRequests==1 && lastSentOidList==null))
		{

			if(cache!=null || deviatedIinMap != null)
			{
				// nothing was fetched from the columns, but informations are available from the cache or the deviated IINs
			}
			else
			{
				// Undoubtably no iins in this category are implemented                           
				ConfigLoader.getErrorCodeData(1620);
				log.error(" None of the IINs under {"+categoryName+"} are implemented." +
				" So throw Access Error");
				EpsonNetError epsonNetError = new EpsonNetError(1620,null);                                          
				throw new DCCException(epsonNetError);

			}

		}

		if(deviatedIinMap != null)
		{
			log.debug("Deviated & other columnar informations lying under table  {"+categoryName+"} are going to be combined");
			// Deviated values are merged into the row objects by instance index, the same way as
			// cached values. A deviated value with index -1 therefore fills a row object whose
			// index is "-1".
			integrateCache(c, categoryMap,  deviatedIinMap);

		}

		if(cache != null)
		{                       
			log.debug("Cached & fetched informations lying under table  {"+categoryName+"} are going to be combined");  
			integrateCache(c,categoryMap,cache);
		}



		// the category objects are returned as a list
		return  new ArrayList(categoryMap.values());

	}

	private HashMap getCachedIins(int deviceType, String deviceName, long cacheValidityTime, ArrayList iinList) throws DCCException
	{                               
		ManageCache mc = new ManageCache();
		return mc.getCachedIins(deviceType,deviceName,cacheValidityTime,iinList );
	}

	/**
	 * Device name and type come from the first bean, so every bean in one call must belong to the
	 * same device. Callers create the list only when adding a bean, so it is never empty here.
	 */
	private void updateCache(ArrayList iinBeanList)  throws DCCException
	{

		// store the iin beans in the cache of the device
		ManageCache mc = new ManageCache();
		String deviceName = ((IinBean)iinBeanList.get(0)).getDeviceName();
		int deviceType = ((IinBean)iinBeanList.get(0)).getDeviceType();

		mc.updateCache(deviceType, deviceName, iinBeanList);

	}

	/**
	 * Only the first instance of each IIN is checked for the NoSuchName marker.
	 */
	private void removeNotImplementedIinsFromCache(HashMap cache)
	{
		for ( Iterator iinIterator = cache.keySet().iterator();  iinIterator.hasNext(); )
		{
			String informationName = (String) iinIterator.next();
			ArrayList iinInstanceList = (ArrayList)cache.get(informationName);

			IndividualInformationName informationInstance = (IndividualInformationName)iinInstanceList.get(0);
			String  iinValue = informationInstance.getIinValue();

			//if iin is already categorised as not implemented, remove it from the cache map.
			if(iinValue!=null && iinValue.equalsIgnoreCase("NoSuchName"))
			{
				log.error(" IIN {"+informationName+"} @cache is not implemented. ");

				iinIterator.remove();
				continue;
			}

		}                


	}

	/**
	 * NoSuchName instances are skipped. Each remaining instance sets the field named after its IIN
	 * on the row object with its index, and a new row object is created the first time an index is
	 * seen.
	 */
	private void integrateCache(Class c, HashMap categoryMap, HashMap cache) throws DCCException
	{

		for ( Iterator iinIterator = cache.keySet().iterator();  iinIterator.hasNext(); )
		{
			String informationName = (String) iinIterator.next();

			ArrayList iinInstanceList = (ArrayList)cache.get(informationName);

			if(iinInstanceList != null)
			{
				for(int iinInstanceIterator=0; iinInstanceIterator < iinInstanceList.size(); iinInstanceIterator++)
				{

					IndividualInformationName informationInstance = (IndividualInformationName) iinInstanceList.get(iinInstanceIterator);
					String iinValue =  informationInstance.getIinValue();

					if(iinValue!=null && iinValue.equalsIgnoreCase("NoSuchName"))
					{
						// if iin is already categorised as not implemented, just Ignore.
						continue;
					}

					String index = informationInstance.getIinIndex();

					Object obj = categoryMap.get(index);

					if(obj == null)
					{
						obj = instantiate(c);
						setField(c, obj, "index", index);
					}

					setField(c, obj, informationName, iinValue);
					categoryMap.put(informationInstance.getIinIndex(), obj);

				}
			}


		}

	}

	/**
	 * A cached IIN whose first instance is NoSuchName becomes a 1602 exception in the response.
	 * Otherwise the cached list becomes the values of that IIN's details from iinOidMap.
	 */
	private void integrateCache(HashMap cacheMap, HashMap responseMap, HashMap iinOidMap) throws DCCException
	{

		for ( Iterator iinIterator = cacheMap.keySet().iterator();  iinIterator.hasNext(); )
		{
			String iin = (String) iinIterator.next();

			ArrayList iinInstanceList = (ArrayList)cacheMap.get(iin);

			// only the first instance is checked for the not implemented marker
			IndividualInformationName informationInstance = (IndividualInformationName) iinInstanceList.get(0);
			if(informationInstance.getIinValue().equalsIgnoreCase("NoSuchName"))
			{
				ConfigLoader.getErrorCodeData(1602);
				log.info("{"+iin+"} is not implemented. ");
				// This means the IIN is not implemented. Store the error for the caller
				EpsonNetError epsonNetError = new EpsonNetError(1602, null);
				DCCException e = new DCCException(epsonNetError);                                                       
				responseMap.put(iin, e);                                        
				continue;
			}

			IinDetails iindetails = (IinDetails)iinOidMap.get(iin);
			iindetails.setValues(iinInstanceList);
			responseMap.put(iin, iindetails);                                       
		}

	}

	/**
	 * Closes the channel only when one is open, for the finally blocks of the public methods, so an
	 * error that kept the channel from opening is not replaced by a close error.
	 */
	private void closeOpenedChannel(ExtendedCommParams extParams) throws DCCException
	{
		if(extParams.isChannelOpened())
		{
			closeChannel(extParams);
		}
	}

	/**
	 * A negative status is translated and thrown, and the channel is then not flagged as closed.
	 * The flag is cleared only on success.
	 */
	private void closeChannel(ExtendedCommParams extParams) throws DCCException
	{
		DeviceAccess deviceAccess = new DeviceAccess();
		//close channel
		int ebCloseChannelStatus = deviceAccess.ebCloseChannel(extParams.getHandle());
		if(ebCloseChannelStatus<0)
		{
			int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(ebCloseChannelStatus));
			log.error(ConfigLoader.getErrorCodeData(dccErrorCode)+"("+ebCloseChannelStatus+")");
			EpsonNetError epsonNetError = new EpsonNetError(dccErrorCode,null);
			throw new DCCException(epsonNetError);
		}

		// Flag that channel closure was successfully done.
		extParams.setChannelOpened(false);

		log.info("CloseChannel status :"+ebCloseChannelStatus);
	}
}
