/*
 * Declares the five properties of a transmission settings entry: the String addresses ccAddress
 * and sendToAddress, and the int values sendSMU, sendMU and emailTransmission, each with a getter
 * and setter.
 */
package com.epson.epsonnet.webapp.system.server.jaxb;

public interface TransmissionSettingsType
{

    public abstract String getCcAddress();

    public abstract void setCcAddress(String value);

    public abstract int getSendSMU();

    public abstract void setSendSMU(int value);

    public abstract int getSendMU();

    public abstract void setSendMU(int value);

    public abstract int getEmailTransmission();

    public abstract void setEmailTransmission(int value);

    public abstract String getSendToAddress();

    public abstract void setSendToAddress(String value);
}
