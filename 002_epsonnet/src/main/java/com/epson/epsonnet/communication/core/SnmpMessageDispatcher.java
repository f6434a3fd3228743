package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BERInputStream;
import org.snmp4j.asn1.BEROutputStream;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * Builds SNMPv1 GET or GETNEXT messages, sends them through DeviceAccess and decodes the reply.
 */
class SnmpMessageDispatcher {

	private Logger log = EpsonNetLogger.getLogger(this.getClass().getName());

	/**
	 * Construct the PDU from the pdu request structure
	 * 
	 * @param oidList
	 * @param requestType
	 * @return PDU which is constructed.
	 */
	PDU constructPDU(ArrayList oidList, int requestType) {
		PDU pdu = new PDU();

		// Setting the type of the pdu.
		if (requestType == -96) {
			// Only -96 and -95 are recognised; any other requestType leaves the type at the PDU
			// default.
			pdu.setType(PDU.GET);
		} else if (requestType == -95) {
			pdu.setType(PDU.GETNEXT);
		}
		// Setting the request id
		RequestIdGenerator reqIdGenerator = RequestIdGenerator.getInstance();
		// Every PDU takes the next id from the shared generator, so ids stay within 1 to 127.
		pdu.setRequestID(new Integer32(reqIdGenerator.getRequestID()));

		/* Setting the OIDs */
		for (int i = 0; i < oidList.size(); i++) {
			String oid = (String) oidList.get(i);
			// Each OID string must be in dotted numeric form that SNMP4J can parse.
			VariableBinding vb = new VariableBinding(new org.snmp4j.smi.OID(oid));
			pdu.add(vb);
		}
		return pdu;
	}

	/**
	 * Encode the snmp PDU to the f SNMP v1 protocol format.
	 * 
	 * @param pdu
	 *            PDU to be used in the frame
	 * @param securityStr
	 *            used for authentication
	 * @return byte frame array of the PDU
	 * @throws IOException
	 */
	byte[] encodePDU(PDU pdu, String securityStr) throws IOException {

		// Create an output stream
		BEROutputStream bos = new BEROutputStream();

		// Set the communication string.
		OctetString community = new OctetString(securityStr);

		// Specify version as SNMPV1
		Integer32 version = new Integer32(0);
		// Calculate the BER Length of the PDU
		int length = pdu.getBERLength();
		// length is the content length of the outer SEQUENCE: version plus community plus PDU.
		length += community.getBERLength();
		length += version.getBERLength();

		// Allocate a buffer large enough for the header and the content
		ByteBuffer buf = ByteBuffer.allocate(length
				+ BER.getBERLengthOfLength(length) + 1);
		// The buffer holds one tag byte, the length field and the content; e.g. 40 content bytes
		// need a one-byte length, giving 42.
		bos.setBuffer(buf);

		// Encode the Header 48 High-Order Bit SEQUENCE
		BER.encodeHeader(bos, BER.SEQUENCE, length);
		// Encode the version
		version.encodeBER(bos);
		// Encode the community
		community.encodeBER(bos);
		// Encode the PDU
		pdu.encodeBER(bos);
		// Get the ByteBuffer for which the array is used to encode the PDU
		byte[] messageBytes = bos.getBuffer().array();

		// The backing array is exactly the allocated size, so it holds the complete message with
		// no trailing bytes.
		return messageBytes;
	}

	/**
	 * Decodes the PDU from the ByteBuffer.
	 * 
	 * @param byteBuffer
	 * @return {@link PDUv1}.
	 * @throws IOException
	 */
	PDU decodePDU(byte[] byteBuffer) throws IOException {

		ByteBuffer b = null;
		b = ByteBuffer.wrap(byteBuffer);
		// Allocate the ByteBuffer to InputStream
		BERInputStream bis = new BERInputStream(b);
		// Create a Mutable byte to identity the character
		BER.MutableByte mutableByte = new BER.MutableByte();

		// Decode the Header
		BER.decodeHeader(bis, mutableByte);
		int startPos = (int) bis.getPosition();
		// Check whether the character is Sequence
		if (mutableByte.getValue() != BER.SEQUENCE) {
			String txt = "SNMPv1 PDU must start with a SEQUENCE";
			throw new IOException(txt);
		}

		// Decode the version - Integer32
		Integer32 version = new Integer32();
		// Version and community are decoded only to move past them; neither value is compared with
		// the request.
		version.decodeBER(bis);
		// Decode the community
		OctetString community = new OctetString();
		community.decodeBER(bis);

		// Decode the PDUv1
		PDUv1 v1PDU = new PDUv1();
		// The reply is always decoded as a PDUv1, whatever version field it carried.
		v1PDU.decodeBER(bis);
		return v1PDU;
	}

	/**
	 * Ensure that the channel is opened or already open. Else open the channel
	 * and return the handler. If the channel cannot be opened the error will be
	 * thrown. If there is already a channel opened then it uses its Handle.
	 * Request is being sent to the corresponding channel based on the Handler
	 * until a response arrives or the time window runs out.
	 * 
	 * @param parameters
	 * @param pdu
	 * @return response PDU
	 * @throws DCCException
	 */
	PDU sendMessage(ExtendedCommParams parameters, PDU pdu)
			throws DCCException {

		int deviceType = parameters.getDeviceType();
		String deviceName = parameters.getDeviceName();
		DeviceAccess deviceAccess = new DeviceAccess();
		int handle = -1;

		if (!parameters.isChannelOpened()) {
			Pattern pattern = Pattern.compile(",");
			String[] splitStr = pattern.split(deviceName);
			// Only the part before the first comma is used as the address, e.g. "host,extra" gives
			// "host".
			String deviceNameOnlyIP = splitStr[0];
			handle = deviceAccess.ebOpenChannel(deviceType, deviceNameOnlyIP,
					parameters.getChannelType());
			log.info("OpenChannel status :" + handle);
			// A non-negative handle means the channel was opened.
			if (handle >= 0) {
				log
						.debug("New channel opened with handle: "
								+ handle);
				// The handle is stored in parameters so later calls reuse the channel; this method
				// never closes it.
				parameters.setChannelOpened(true);
				parameters.setHandle(handle);
			} else { // Unable to open the channel and send the error code
				// A negative handle is an error status and is mapped to a framework code through
				// ConfigLoader.
				int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(handle));
				log.error(ConfigLoader.getErrorCodeData(dccErrorCode) + "(" + handle + ")");
				throw new DCCException(
						new EpsonNetError(dccErrorCode, null));
			}
		} else {
			handle = parameters.getHandle();
			log
					.debug("Channel is already opened, using the handle :"
							+ handle);
		}
		// Creating the message byte[] from the PDU.
		byte[] messageBytes = null;
		try {
			messageBytes = encodePDU(pdu, parameters.getCommunity());
		} catch (IOException e) {
			log.error(ConfigLoader.getErrorCodeData(1419));	
			log.error(EpsonNetLogger.getStackTrace(e));	
			throw new DCCException(
					new EpsonNetError(1419, null));		
		}
		// Time window covering all the retries.
		long requestedTime = parameters.getRequestedTime();
		// The window covers all retries and is measured from requestedTime, so time spent before
		// this call counts; e.g. timeout 3000 ms and retry 3 give 9000 ms.
		long timeoutWindow = parameters.getTimeOut() * parameters.getRetry();

		// Creating a Byte Buffer Response object
		ByteBufferResponse bbResponse = new ByteBufferResponse();

		// Every pass resends the same encoded bytes, so all retries carry the same request id.
		while (true) {

			// sending the message.
			int ebsendStatus = deviceAccess.ebSend(handle, messageBytes,
					messageBytes.length);
			log.info("ebsend status :" + ebsendStatus);

			if (ebsendStatus < 0) {
				int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(ebsendStatus));
				log.error(ConfigLoader.getErrorCodeData(dccErrorCode) + "(" + ebsendStatus + ")");
				throw new DCCException(
						new EpsonNetError(dccErrorCode, null));
			}

			long currentTime = System.currentTimeMillis();
			long timeElapsed = (currentTime - requestedTime);
			long timeLeft = timeoutWindow - timeElapsed;
			// The window is checked after sending, so one more send happens before 1420 is thrown.
			if (timeLeft <= 0) {
				log.error(ConfigLoader.getErrorCodeData(1420));
				throw new DCCException(new EpsonNetError(
								1420, null));
			}
			long timeOut;
			// Each receive waits at most one timeout, less near the end; e.g. 9000 ms window with
			// 7500 ms elapsed waits 1500 ms.
			if (timeLeft > parameters.getTimeOut()) {
				timeOut = parameters.getTimeOut();
			} else {
				timeOut = timeLeft;
			}
			// Receiving bytebuffer from the Network.
			int ebReceiveStatus = deviceAccess.ebReceive(handle, bbResponse, 0,
					timeOut);
			log.debug("EBReceive-Receive data length :"
					+ ebReceiveStatus);
			if (ebReceiveStatus < 0) {
				// A receive timeout leads to sending the request again
				if (ebReceiveStatus == -9) {
					continue;
				}
				int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(ebReceiveStatus));
				log.error(ConfigLoader.getErrorCodeData(dccErrorCode) + "(" + ebReceiveStatus + ")");
				throw new DCCException(
						new EpsonNetError(dccErrorCode, null));
			}
			// byte[] toString prints the array's type and hash, not its contents.
			log.debug("Received Data :"
					+ bbResponse.getByteArray().toString());
			PDU responsePDU = null;
			/*
			 * Decoding of the received data into a response PDU object
			 */
			try {
				responsePDU = decodePDU(bbResponse.getByteArray());
			} catch (IOException e) {
				/* The decoding process is failed */
				Object[] objArr = new Object[1];
				// The raw received bytes are attached to the 1418 error.
				objArr[0] = bbResponse.getByteArray();
				log.error(ConfigLoader.getErrorCodeData(1418));	
				log.error(EpsonNetLogger.getStackTrace(e));	
				throw new DCCException(new EpsonNetError(
								1418, objArr));
			}
			log.debug("Response PDU got constructed");

			// A reply carrying another request id belongs to an earlier request; send again.
			if (responsePDU.getRequestID().getValue() != pdu.getRequestID().getValue()) {
				continue;
			}
			// The loop returns on the first decoded reply with a matching request id.
			return responsePDU;
		}

	}
}
