package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

/**
 * This class is mainly used for sending email messages.This class
 * implements the interface INotifier and provides the functionality for
 * sending email messages. It uses the JavaMail APIs for sending the emails.
 * The SMTP server details are taken from the NotifierData object, the SMTP
 * authentication settings from NotificationConfigLoader. This
 * class also takes care of logging the messages, error occured while sending 
 * the message to SMTP server if any based on the log level set.
 *  
 * @see com.epson.epsonnet.commoncore.INotifier
 * 
 */

public class EmailNotifier implements INotifier {

    /**
     * Static, and also used by SmtpAuthenticator. It is set by the first EmailNotifier
     * constructed.
     */
    private static Logger log = null;

    /**
     * Constructor for EmailNotifier.
     */
    EmailNotifier() {
		if (log == null) {
			log = Logger.getLogger(this.getClass().getName());
		}
    }

    /**
     * This inner class uses the Java Mail Authenticator class for SMTP Authentication.
     * 
     * @see javax.mail.Authenticator
     */
    class SmtpAuthenticator extends javax.mail.Authenticator {

		/**
		 * This method is called by the system to get the user information for performing
		 * SMTP authentication. This method retrieves the SMTP authentication user name and 
		 * password from NotificationConfigLoader and returns
		 * a PasswordAuthentication object holding the user information.
		 * 
		 * @return A PasswordAuthentication object holding the user information.
		 */
		public PasswordAuthentication getPasswordAuthentication() {
			// Credentials are read on every call. If reading fails, the error is logged and null
			// user ID and password are returned.
			log.debug("SmtpAuthenticator");
			String userID  = null;
			String password=null;
			try{
				userID = NotificationConfigLoader.getAuthenticationData("userID");
				password = NotificationConfigLoader.getAuthenticationData("password");
			}catch(NotificationException ne){
				log.error(EpsonNetLogger.getStackTrace(ne));
			}
			log.debug("SmtpAuthenticator");
			return new PasswordAuthentication(userID, password);
		}
    }
	/**
	* This method is mainly used for the purpose of sending email messages. This method
	* uses java mail APIs for sending the mails. Most of the information need to send the
	* messages are stored in the NotifierData object passed to this method.
	* 
	* @param notifierData An object holding all the information required for sending the email
	* messages.
	* 
	* @throws NotificationException This method throws and instance of NotificationException for
	* the following cases:
	* <ol>
	* <li>The notifierData object passed to this method does not holds all the necessary informations
	* required for sending the email messages.</li>
	* <li>SMTP sever is not running at the HostName:port number provided</li>
	* <li>The mail could not be sent to some or all recipients</li>
	* <li>Authentication failure occurred while sending message.</li>
	* <li> the encoding scheme supplied to this method is unsupported. </li>
	* </ol>
	* 
	* @see javax.mail.Authenticator
	* @see javax.mail.Message
	* @see javax.mail.PasswordAuthentication
	* @see javax.mail.SendFailedException
	* @see javax.mail.Session
	* @see javax.mail.Transport
	* @see javax.mail.internet.InternetAddress
	* @see javax.mail.internet.MimeMultipart
	* @see com.epson.epsonnet.commoncore.NotifierData
	* @see java.io.UnsupportedEncodingException
	*/
    public void sendMessage(NotifierData notifierData) throws NotificationException {
    	
    	log.debug("sendMessage");
    	
    	// Loaded first because both the error texts and the authentication settings used below
    	// come from this loader.
    	NotificationConfigLoader.loadData();
    	
		Transport transport = null;
		try {

			// The checks run in a fixed order; the first missing item decides the error code,
			// before any mail session exists.
			if (notifierData == null) {
				log.error(NotificationConfigLoader.getErrorCodeData(3715));
				throw new NotificationException(new EpsonNetError(3715,null));
			}
		
			if (!notifierData.isEmail) {
				log.error(NotificationConfigLoader.getErrorCodeData(3721));
				throw new NotificationException(new EpsonNetError(3721, null));
			}
		
			if (!notifierData.isSMTPServerDataSet) {
				log.error(NotificationConfigLoader.getErrorCodeData(3724));
				throw new NotificationException(new EpsonNetError(3724, null));
			}
			
		if (!notifierData.isFromAddressSet) {
			log.error(NotificationConfigLoader.getErrorCodeData(3711));
			throw new NotificationException(new EpsonNetError(3711, null));
		}
		
		if (notifierData.totalAddress == 0) {
			log.error(NotificationConfigLoader.getErrorCodeData(3708));
			throw new NotificationException(new EpsonNetError(3708, null));
		}
		
		if (!notifierData.isBodyDataSet) {
			log.error(NotificationConfigLoader.getErrorCodeData(3723));
			throw new NotificationException(new EpsonNetError(3723, null));
		}
		

		Properties props = new Properties(); // Create the Properties object used to control MAIL
		// Server Host Name and Port number.
		props.put("mail.smtp.host", notifierData.serverAddress);
		// Passed as a String because JavaMail reads these settings through Properties.getProperty,
		// which ignores values that are not strings.
		props.put("mail.smtp.port", new String(new StringBuilder(
						String.valueOf(notifierData.portNo)).toString()));
		// Any value other than 1, including a non-numeric one, leads to a session without SMTP
		// authentication.
		int authencation_type=0;
		try{
			authencation_type = Integer.parseInt(NotificationConfigLoader.getAuthenticationData("authentication_type").trim());
		}catch(NumberFormatException ne){
			log.error(NotificationConfigLoader.getErrorCodeData(3739));
			authencation_type = 0;

		}
		
		Session session = null;
		
		if(authencation_type==1){
			log.debug("Authenticating");
			props.put("mail.smtp.auth", "true");
			EmailNotifier emailNotifier=new EmailNotifier();
			// SmtpAuthenticator is an inner class, so it needs an enclosing EmailNotifier
			// instance.
			Authenticator auth = emailNotifier.new SmtpAuthenticator();
			session = Session.getInstance(props, auth);
		}else{
			log.debug("Not Authenticating");
			session = Session.getInstance(props);
		}
			
		// Create a new message object.
		MimeMessage message = new MimeMessage(session);

		message.setFrom(notifierData.fromAddress);

		if (notifierData.subject != null) {
			 message.setSubject(notifierData.subject,notifierData.subCharset);
		}
		 
		//add the recipients
		Iterator tempIterator = notifierData.toAddress.iterator();
		while (tempIterator.hasNext()) {
		message.addRecipient(Message.RecipientType.TO,
		(InternetAddress) tempIterator.next());
		}
	 
		tempIterator = notifierData.ccAddress.iterator();
		 while (tempIterator.hasNext()) {
		message.addRecipient(Message.RecipientType.CC,
		(InternetAddress) tempIterator.next());
		}
		 
		tempIterator = notifierData.bccAddress.iterator();
		while (tempIterator.hasNext()) {
		message.addRecipient(Message.RecipientType.BCC,
		(InternetAddress) tempIterator.next());
		}

		if (notifierData.replyAddress!= null) {
			message.setReplyTo(notifierData.replyAddress);
		}
		
		// Get the mail transport from the session and connect
		// Connecting first means an unreachable server or rejected login fails here, before the
		// message is built. The static Transport.send below opens its own connection.
		transport = session.getTransport("smtp");
		transport.connect();
					
			
		if (notifierData.subject != null) {
			message.setSubject(notifierData.subject,
			notifierData.subCharset);
		}
		
		message.setContent(notifierData.multiPart);
		message.setSentDate(new Date());
		// Updates the message headers from the content set above, before sending.
		message.saveChanges();
		// Now send!
		Transport.send(message);
		
		log.info(NotificationConfigLoader.getErrorCodeData(7501));
		transport.close();
    	
		}catch(SendFailedException se){
			
			// Each invalid address is logged with a 1-based number, and all of them are passed as
			// error arguments.
			if(se.getInvalidAddresses() !=null && se.getInvalidAddresses().length!= 0){
			
			int size = se.getInvalidAddresses().length;
			Object[] ObjectArguments = new Object[size];
			Object[] messageArguments = new Object[1];
			Address []invalidAddress = se.getInvalidAddresses();
			for(int i=0;i<se.getInvalidAddresses().length;i++)
			{			
				ObjectArguments[i]=invalidAddress[i].toString();
				messageArguments[0] = ObjectArguments[i].toString();
				String errMsg=MessageFormat.format((i+1)+") "+ 
						NotificationConfigLoader.getErrorCodeData(3717),messageArguments );
				log.error(errMsg);
				errMsg=EpsonNetLogger.getStackTrace(se);
				log.error(errMsg);
			}
				throw new NotificationException(new EpsonNetError(3717,ObjectArguments));
				
			}
			else
			{
				log.error(NotificationConfigLoader.getErrorCodeData(3729));
				log.error(EpsonNetLogger.getStackTrace(se));
				throw new NotificationException(new EpsonNetError(3729,null));
			}
			
		}catch(AuthenticationFailedException afe){
			log.error(NotificationConfigLoader.getErrorCodeData(3738));
			log.error(EpsonNetLogger.getStackTrace(afe));
			throw new NotificationException(new EpsonNetError(3738,null));
		}catch (MessagingException e) {
			Object[] messageArguments = new Object[1];
			messageArguments[0] = null;
			// An unsupported charset, such as an unknown subCharset, is recognised by matching the
			// nested exception's toString text.
			if(e.getNextException() != null && (e.getNextException().toString().equalsIgnoreCase("java.io.UnsupportedEncodingException: "+e.getNextException().getMessage()))){	
				messageArguments[0] = e.getNextException().getMessage();
				log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3714),
							messageArguments));
				log.error(EpsonNetLogger.getStackTrace(e));
				throw new NotificationException(new EpsonNetError(3714, messageArguments));
			}
			else
			{
				log.error(NotificationConfigLoader.getErrorCodeData(3730));
				log.error(EpsonNetLogger.getStackTrace(e));
				throw new NotificationException(new EpsonNetError(3730,null));
			}
		
		}finally{
			if (transport != null && transport.isConnected()) {
				try {
					transport.close();
				} catch (MessagingException ce) {
					log.error(EpsonNetLogger.getStackTrace(ce));
				}
			}
		}
	}

	/**
	* Prevents a clone of this class from being created.
	*
	* @return never returns normally.
	* @exception java.lang.CloneNotSupportedException always.
	**/

	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException();
	}

}
