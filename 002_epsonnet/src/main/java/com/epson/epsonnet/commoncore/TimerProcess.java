package com.epson.epsonnet.commoncore;

/**
 * Base class of the processes that run one scheduled job.
 * Each process is its own java.util.Timer; the subclasses schedule their task on it
 * and cancel it when the job ends, is paused or deleted.
 */
abstract class TimerProcess extends java.util.Timer {

	/**
	 * Creates the timer on a daemon thread, so that scheduled jobs do not keep the JVM alive.
	 */
	public TimerProcess() {
		super(true);
	}

	/**
	 * sets the frequency
	 * @param frequency
	 */
	public abstract void setFrequency(int frequency);

	/**
	 * sets the number times the job should be executed
	 * @param numberOfTimes
	 */
	public abstract void setNumberOfTimesTobeExecuted(int numberOfTimes);

	/**
	 * sets the event type
	 * @param eventType
	 */
	public abstract void setEventType(String eventType);
}
