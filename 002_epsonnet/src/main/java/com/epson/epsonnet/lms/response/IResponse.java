package com.epson.epsonnet.lms.response;

/**
 * This interface is applied to all response classes.
 * To hold the status code, the classes implement this.
 */
public interface IResponse {

    /**
     * Returns the status code of the response.
     * @return status code
     */
    public int getStatusCode();

    /**
     * Sets the status code of the response.
     * @param i value to be assigned to the status code
     */
    public void setStatusCode(int i);

}
