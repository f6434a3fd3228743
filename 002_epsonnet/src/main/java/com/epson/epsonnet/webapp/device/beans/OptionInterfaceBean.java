package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is used to present information regarding printer's option interfaces.
 *
 */
public class OptionInterfaceBean 
{
    /**
     * optionBufferSize variable.
     */
    String optionBufferSize;

    /**
     * index variable.
     */
    String index;

    /**
     * Handle to resourceBundle object.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle(
            "com.epson.epsonnet.webapp.device.config.DeviceDetails");

    /**
     * Returns the Option Buffer Size.
     * @return String optionBufferSize value.
     */
    public String getOptionBufferSize()
    {
        return optionBufferSize;
    }

    /**
     * Set the Option Buffer size value.
     * @param inOptionBufferSize String value is OptionBufferSize.
     */
    void setOptionBufferSize(final String inOptionBufferSize)
    {
        // The key is built from the value untrimmed, so "2" looks up PRT_BUFFER_2 while " 2" looks
        // up a different key. Null, empty or blank input is stored as given rather than turned
        // into null.
        String value = null;
        /*
        * Looks up the display value of the buffer size; if no entry
        * exists for it, the value is set to null.
        */
        if (inOptionBufferSize != null && !inOptionBufferSize.trim().equals(""))
        {
           try
           {
              value = bundle.getString("PRT_BUFFER_"
                        + inOptionBufferSize);
              this.optionBufferSize = value;

           }
           catch (MissingResourceException e)
           {
              this.optionBufferSize = null;
           }

        }
        else 
        {
            this.optionBufferSize = inOptionBufferSize;
        }
    }

    /**
     * Returns the status values of option buffer size and index.
     * @return String value of a bean.
     */
    public String toString()
    {
        return "{ index : " + getIndex() + ","
        + "optionBufferSize : " + getOptionBufferSize() + "}\n ";
    }

    /**
     * Return the index.
     * @return the index value
     */
    public String getIndex()
    {
        return index;
    }

    /**
     * Set the index value.
     * @param inIndex to get the index.
     */
    void setIndex(final String inIndex)
    {
        this.index = inIndex;
    }
}
