/*
 * Read access to three untyped lists: complex categories, categories and OIDs.
 */
package com.epson.epsonnet.communication.core;

import java.util.List;

public interface IINOIDMappingType {
	List getComplexCategory();

    List getCategory();

    List getOID();

}
