/*
 * Marks TransmissionSettingsType content as a standalone XML element object.
 */
package com.epson.epsonnet.webapp.system.server.jaxb;

import javax.xml.bind.Element;

public interface TransmissionSettings
    extends Element, TransmissionSettingsType
{
}
