/*
 * Range given by min, max and step as BigInteger values; this interface enforces no order between
 * min and max and no sign on step.
 */
package com.epson.epsonnet.communication.modelconfiguration;

public abstract interface Range
{

    public abstract java.math.BigInteger getStep();

    public abstract void setStep(java.math.BigInteger value);

    public abstract java.math.BigInteger getMax();

    public abstract void setMax(java.math.BigInteger value);

    public abstract java.math.BigInteger getMin();

    public abstract void setMin(java.math.BigInteger value);

}
