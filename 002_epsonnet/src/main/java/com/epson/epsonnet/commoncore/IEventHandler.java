package com.epson.epsonnet.commoncore;

/**
 * Implementations are created by class name with a no-arg constructor, one instance per event.
 */
public interface IEventHandler{
	public void execute(IEvent event);
	
	/**
     * Clones the event handler.
     * 
     * @return   Object the cloned object.
     * @throws   CloneNotSupportedException
     */
	public Object clone() throws CloneNotSupportedException;
}
