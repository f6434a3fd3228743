/*
 * Marks the UmcUsers root element: the user-list type plus the Element marker.
 */
package com.epson.epsonnet.usermanagement.jaxb;

public interface UmcUsers
    extends javax.xml.bind.Element, com.epson.epsonnet.usermanagement.jaxb.UmcUsersType
{


}
