package com.epson.epsonnet.communication.core;

import java.nio.ByteBuffer;

/**
 * This class is added to get ByteBuffer Response of ebeApi.c ebreceive Method.
 * This class is added to allow C code to set the response data into ByteArray via 
 * reference.
 *
 */

public class ByteBufferResponse {

	private ByteBuffer ByteBufferRes = null;
		

	
	public void setByteBuffer(byte[] receivedData){
		
			// wrap does not copy, so later writes to receivedData are seen through getByteArray.
			ByteBufferRes = ByteBuffer.wrap(receivedData);
				
	}	
	
	public byte[] getByteArray(){
			
			// Returns the same array that was passed in. Throws NullPointerException if
			// setByteBuffer was never called.
			return ByteBufferRes.array();
		}
}
