package com.epson.epsonnet.commoncore;

/**
 * Sends the given notifier data; delivery failures are reported as NotificationException.
 */
public interface INotifier{
	public void sendMessage(NotifierData notifierData) throws NotificationException ;
	
	/**
     * Clones the notifier.
     * 
     * @return   Object the cloned object.
     * @throws   CloneNotSupportedException
     */
	public Object clone() throws CloneNotSupportedException ;
}
