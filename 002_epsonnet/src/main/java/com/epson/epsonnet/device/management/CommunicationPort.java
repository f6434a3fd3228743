package com.epson.epsonnet.device.management;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.DeviceConstant;

/**
 * This class has methods to get Address and chanel information for a communication port
 * 
 *  
 */
public class CommunicationPort {

  private Address address;  
  private String strAddress="";
  private String strAddressName="";
  private String strDeviceIndex = "";
  private int addressType;
  private String channelInfo = "";
  private String physicalAddress = "";

  /**
   * Default Constructor
   *  
   */
  public CommunicationPort(){
  }
  /**
	 * This method returns the address of the communication port.
	 * The Address in this case is an IPV4 address object.
	 * The method throws an exception of type DMCException if the address
	 * type is unknown.
	 * 
	 * @return Address - Address Object. An IPV4 address object.
	 * @exception DMCException - if the address type is unknown
	 */
	public Address getAddress()throws DMCException {
    // Only address type 1 is supported. Each call builds a new IPV4 from the stored address and
    // name and keeps it in the field.
    if(addressType == DeviceConstant.DMC_DEVICEIPADDRESSTYPE) {
	 	address = new IPV4(strAddress,strAddressName);
      return address;
    }
    // Any other type raises 2012. This includes 0, which the default constructor leaves, so a
    // default-built port always throws here.
    throw  new DMCException(2012,null);
	}

  /**
  * Constructor
  *
  * @param intAddressType -int Address Type
  * @param strAddress -String Address
  * @param strAddressName -String AddressName
  */

  public CommunicationPort(int intAddressType,String strAddress,String strAddressName){
     this.strAddress = strAddress;
     this.strAddressName = strAddressName;
     addressType = intAddressType;
  }

    /**
   * Method to get ChannelInfo
   * @rserved
   * @return String - channelInfo
   */
  public String getChannelInfo(){
    return channelInfo;
  }

   /**
    * Method to set ChannelInfo
    *
    * @reserved
    */
   void setChannelInfo(String strChannelInfo){
     // The setters are package-private, so code outside this package can only read channel and
     // physical address.
     channelInfo = strChannelInfo;
   }

   /**
    * Method to get PhysicalAddress
    *
    * @return String - PhysicalAddress
    */
  public String getPhysicalAddress(){
    return physicalAddress;
  }

   /**
    * Method to set PhysicalAddress
    */
   void setPhysicalAddress(String strPhysicalAddress){
     physicalAddress = strPhysicalAddress;
   }
}
