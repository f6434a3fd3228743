/*
 * Pairs two untyped lists with public accessors; the stored list objects are returned as given,
 * with no copying.
 */
package com.epson.epsonnet.communication.core;

import java.util.List;

public class MarkerPartsExt {

	List Parts;
	List PartsExt;

	public List getParts() {
		return Parts;
	}

	public void setParts(List parts) {
		Parts = parts;
	}

	public List getPartsExt() {
		return PartsExt;
	}

	public void setPartsExt(List partsExt) {
		PartsExt = partsExt;
	}
}
