package com.epson.epsonnet.device.management;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.DeviceConstant;
import com.epson.epsonnet.util.EpsonNetLogger;

import org.apache.log4j.Logger;

/**
 * This class has methods to get Device address and address name
 */
public abstract class Address  {
  private int addressType;
  private String deviceAddress="";
  private String addressName="";
  private Address address;
  private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

  /**
   * To get Address Name
   *
   * @return String - Address Name
   */
  public String getAddressName(){
    return addressName;
  }

  /**
   * To get Device Address
   *
   * @return Device Address
   */

  public String getDeviceAddress(){
    return deviceAddress;
  }

  /**
   * To get Address Type
   *
   * @return int - Address Type
   */
  public int getAddressType(){
    return addressType;
  }

  /**
   * Constructor
   *
   * @param strAddressName -String AddressName
   * @param intAddressType -int Address Type
   * @param strAddress -String Address
   */

  public Address(int intAddressType,String strAddress,String strAddressName)
  {
    deviceAddress = strAddress;
    addressName = strAddressName;
    addressType = intAddressType;
  }

  /**
   * Constructor
   *
   * @param strAddressName -String AddressName
   * @param strAddress -String Address
   */
  public Address(String strAddress,String strAddressName)
  {
    // This constructor leaves addressType at 0, so getAddress never builds an IPV4 for an object
    // made this way.
    deviceAddress = strAddress;
    addressName = strAddressName;
  }

  /**
   * This method will return an instance of Address
   *
   * @return Address
   */
  public Address getAddress()
  {
    // Only address type 1 builds an IPV4, and a new one on each call. For any other type this
    // returns whatever the field already holds, which is null if no IPV4 was ever built.
    if(addressType == DeviceConstant.DMC_DEVICEIPADDRESSTYPE) {
      address = new IPV4(deviceAddress,addressName);
    }
    return address;
  }

  /**
   * Changes the Address for the selected device and stores the device
   * with the new address
   *
   * @param deviceId   -int device id of the managed device
   * @param deviceAddress -String new Address of the device
   *
   * @exception DMCException - incase of any exceptions
   */
  public void changeAddress(int deviceId,String deviceAddress)
  throws DMCException {
    DeviceWrapper deviceWrapper = new DeviceWrapper();
    // The transaction starts outside the try, so if starting it fails, endTransaction is not
    // called.
    deviceWrapper.startTransaction();
    try{
      DeviceBean deviceBean = new DeviceBean();
      deviceBean.setDeviceId(deviceId);
      deviceBean.setDeviceAddress(deviceAddress);
      deviceWrapper.setDeviceAddress(deviceBean);
      deviceWrapper.commitTransaction();
    }
    finally {
     // endTransaction runs on both success and failure. If it fails, DMCException 2234 replaces
     // any exception already leaving the try block.
     try{
       deviceWrapper.endTransaction();
     }catch(Exception e) {
       throw new DMCException(2234,null);
     }
    }
  }
}
