package com.epson.epsonnet.communication.core;

/**
 * Parallel-port index, speed, bid and buffer size, all as strings. The setters are
 * package-private, so only classes in this package populate it.
 */
public class ParallelInterface {

	/**
	 * @return Returns the parallelBufferSize.
	 */
	public String getParallelBufferSize() {
		return parallelBufferSize;
	}

	/**
	 * @param parallelBufferSize
	 *            The parallelBufferSize to set.
	 */
	void setParallelBufferSize(String parallelBufferSize) {
		this.parallelBufferSize = parallelBufferSize;
	}

	/**
	 * @return Returns the parallelIfBid.
	 */
	public String getParallelIfBid() {
		return parallelIfBid;
	}

	/**
	 * @param parallelIfBid
	 *            The parallelIfBid to set.
	 */
	void setParallelIfBid(String parallelIfBid) {
		this.parallelIfBid = parallelIfBid;
	}

	/**
	 * @return Returns the parallelSpeed.
	 */
	public String getParallelSpeed() {
		return parallelSpeed;
	}

	/**
	 * @param parallelSpeed
	 *            The parallelSpeed to set.
	 */
	void setParallelSpeed(String parallelSpeed) {
		this.parallelSpeed = parallelSpeed;
	}

	String index;

	String parallelSpeed;

	String parallelIfBid;

	String parallelBufferSize;


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		// Prints index, speed, bid and buffer size in that order, ending with a newline. Unset
		// fields appear as "null".
		StringBuffer sb = new StringBuffer();
		sb.append("{"+"index : "+getIndex()+", ");
		sb.append("parallelSpeed : "+getParallelSpeed()+", ");
		sb.append("parallelIfBid : "+getParallelIfBid()+", ");
		sb.append("parallelBufferSize : "+getParallelBufferSize()+"}\n");
		return sb.toString();
	}

	/**
	 * @return Returns the index.
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            The index to set.
	 */
	void setIndex(String index) {
		this.index = index;
	}

}
