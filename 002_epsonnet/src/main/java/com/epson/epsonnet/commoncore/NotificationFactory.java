package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * @see NotificationFactory This is a factory class responsible for returning
 *      specific implementation of the notification interface. Interface
 *      reference is returned for specific Notification type like Email or
 *      Message implementation classes.
 * 
 */
public class NotificationFactory {

	/**
	 * log is a Logger
	 */
	private static Logger log = EpsonNetLogger
			.getLogger("com.epson.epsonnet.commoncore.NotificationFactory");

	/**
	 * This is a public static method, responsible for returning the correct
	 * implementation of INotifier interface.
	 * 
	 * @param notType
	 *            Notification type
	 * @return INotifier reference.
	 * @throws NotificationException
	 */
	public static INotifier getNotifier(int notType)
			throws NotificationException {
		log.debug("getNotifier");
		INotifier notificationIntr = null;
		// This loads the config and error codes before any message lookup below; after the first
		// call it does nothing.
		NotificationConfigLoader.loadData();

		if (notType == NotificationConstant.NOT_EMAIL) {
			// Informational messages are also read from the error code bundle, under 7503 and
			// 7504.
			log.info(NotificationConfigLoader
					.getErrorCodeData(7503));
			notificationIntr = new EmailNotifier();
		} else if (notType == NotificationConstant.NOT_WND_MSG) {
			log.info(NotificationConfigLoader
					.getErrorCodeData(7504));
			notificationIntr = new WindowsMessageNotifier();
		} else {
			// Any type other than NOT_EMAIL or NOT_WND_MSG fails with 3719, with the type as the
			// message parameter.
			Object[] params = new Object[1];
			params[0] = new Integer(notType);
			String error = MessageFormat.format(
					NotificationConfigLoader
							.getErrorCodeData(3719),
					params);
			log.error(error);
			EpsonNetError epsonNetError = new EpsonNetError(
					3719, params);
			throw new NotificationException(epsonNetError);
		}
		return notificationIntr;
	}
}
