package com.epson.epsonnet.communication.core;

import javax.xml.bind.Element;

/**
 * This interface is used for XML binding/unmarshalling that should supply
 * IINOID related information at runtime.
 *
 *
 */

public interface IINOIDMapping extends Element, IINOIDMappingType {

}
