/*
 * Gives the user-list type, whose getUmcUser returns the List of UmcUser element entries.
 */
package com.epson.epsonnet.usermanagement.jaxb;

public interface UmcUsersType {

    public java.util.List getUmcUser();

    interface UmcUser
        extends javax.xml.bind.Element, com.epson.epsonnet.usermanagement.jaxb.UmcUser
    {


    }

}
