/*
 * Gathers and checks the data for one notification, either an e-mail or a Windows message. The
 * constructor picks the mode from the notification type and loads the shared configuration the
 * first time any instance is built. In e-mail mode the setters store the SMTP server, sender,
 * To/Cc/Bcc/Reply-To addresses, subject and a MIME multipart of body text and attachments; in
 * Windows mode they build a host-name set and a text buffer. Every setter checks its input against
 * limits read from NotificationConfigLoader, logs the looked-up error text and throws
 * NotificationException when a check fails. Address and attachment counters persist across calls,
 * so limits apply to the running totals and not to single calls.
 */
package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.util.ByteArrayDataSource;

import org.apache.log4j.Logger;

/**
 * Each instance holds the state for one notification and is filled by setter calls before the
 * getters are read; clone always throws, so an instance cannot be copied that way.
 */
public class NotifierData {

    /**
     * Stays null, and portNo stays 0, until setSMTPData succeeds.
     */
    protected String serverAddress = null;
    protected int portNo = 0;
    protected InternetAddress fromAddress;
    /**
     * The three recipient lists are created only in e-mail mode and stay null for a Windows
     * instance, so the add methods depend on their isEmail guard throwing before they touch a
     * list.
     */
    protected ArrayList toAddress = null;
    protected ArrayList ccAddress = null;
    protected ArrayList bccAddress = null;
    /**
     * Holds the array passed to setReplyTo itself, not a copy of it.
     */
    protected InternetAddress[] replyAddress = null;
    protected String subject = null;
    protected String subCharset = null;
    /**
     * In e-mail mode, body parts are appended in call order: text parts from setBody and file or
     * byte attachments from the two attachment methods.
     */
    protected Multipart multiPart = null;    

    /**
     * These flags become true when the matching setter succeeds and nothing in this class sets
     * them back to false.
     */
    protected boolean isFromAddressSet = false;
    protected boolean isBodyDataSet = false;
    protected boolean isSMTPServerDataSet = false;

    /**
     * Running total of the attachment sizes as measured by the attachment methods, compared
     * against maximum_size_of_total_attachments before each new part is accepted.
     */
    private int totalAttachmentsSize = 0;        
    private int totalNoOfAttachments = 0;
    /**
     * One counter shared by To, Cc, Bcc and host names, so the total_no_of_addresses_max limit
     * covers them together; Reply-To addresses are not counted.
     */
    protected int totalAddress = 0;
    

    //For windows notifications
    private Set windowsHostNames = new HashSet();
    /**
     * Windows-mode text: setSubject puts the subject in front of it, setBody adds body text after
     * it.
     */
    protected StringBuffer windowsMessage = null;

    protected boolean isEmail = false;	

    /**
     * Static, so NotificationConfigLoader.loadData runs only for the first instance built; later
     * instances reuse the loaded limits and error texts.
     */
    private static boolean isConfigDataLoaded = false;
    /**
     * Created by the first constructor call using this.getClass(), so the logger is named after
     * whichever runtime class is instantiated first, which may be a subclass.
     */
    private static Logger log = null;

    public NotifierData(int notificationType) throws NotificationException{

        if(log == null){
            log = Logger.getLogger(this.getClass().getName());
        }

        // Configuration must be loaded before any setter runs, because every validation reads its
        // limit or error text from the loader.
        if(!isConfigDataLoaded){
            NotificationConfigLoader.loadData();
            isConfigDataLoaded = true;
        }

        //Type 1 is e-mail notification
        if(notificationType == NotificationConstant.NOT_EMAIL){
            // Only NOT_EMAIL selects e-mail mode; any other type leaves the lists and multipart
            // null and the instance works as a Windows notification.
            isEmail= true;
            toAddress = new ArrayList();
            ccAddress = new ArrayList();
            bccAddress = new ArrayList();
            multiPart=new MimeMultipart();
        }
    }

    /**
     * Records the SMTP server and port; the fields change only after both checks pass, so a
     * rejected call keeps any earlier values.
     */
    public void setSMTPData(String serverAddress, int portNo) throws NotificationException{

        log.debug("setSMTPData");
        // methodNotSupportedException always throws, so in Windows mode nothing below this guard
        // runs.
        if(!isEmail){
            methodNotSupportedException();
        }

        if(serverAddress == null || serverAddress.length() == 0){
            log.error(NotificationConfigLoader.getErrorCodeData(3709));
            throw new NotificationException(new EpsonNetError(3709,null));
        }

        // Only a lower bound is checked: port 0 or a negative port is rejected, while 25 or any
        // larger int is accepted.
        if (portNo <1){
            log.error(NotificationConfigLoader.getErrorCodeData(3732));
            throw new NotificationException(new EpsonNetError(3732,null));
        }

        this.serverAddress = serverAddress;
        this.portNo = portNo;
        isSMTPServerDataSet = true;
    }

    /**
     * Sets the sender after a null check, a length limit and a syntax check; unlike the recipient
     * adders, a null sender is an error rather than being ignored.
     */
    public void setFromAddress(InternetAddress fromAddress) throws NotificationException {
        log.debug("setFromAddress");        

        if(!isEmail){
            methodNotSupportedException();
        }

        if (fromAddress == null) {
            log.error(NotificationConfigLoader.getErrorCodeData(3711));
            throw new NotificationException(new EpsonNetError(3711,null));
        }

        // The limit is read and parsed on every call, so a non-numeric max_length_of_address value
        // makes Integer.parseInt throw NumberFormatException instead of a NotificationException.
        if (fromAddress.getAddress().length()>Integer.parseInt(NotificationConfigLoader.getValidationData("max_length_of_address"))) {
            Object[] object = {fromAddress.getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3701),object));
            throw new NotificationException(new EpsonNetError(3701,object));
        }

        try{
            // validate throws AddressException for bad syntax, and the field and flag are updated
            // only after it passes.
            fromAddress.validate();
            this.fromAddress=new InternetAddress();
            // The field ends up holding the caller's own InternetAddress object, so later changes
            // to that object show through getFromAddress.
            this.fromAddress=fromAddress;
            isFromAddressSet= true;
        }
        catch(AddressException ae){
            Object[] object = {fromAddress.getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3717),object));
            log.error(EpsonNetLogger.getStackTrace(ae));
            throw new NotificationException(new EpsonNetError(3717,object));
        }

    }

    /**
     * Adds one To recipient; a null address or an empty address string is skipped silently and
     * does not count toward totalAddress.
     */
    public void addToAddress(InternetAddress toAddress) throws NotificationException {
        log.debug("addToAddress");

        if(!isEmail){
            methodNotSupportedException();
        }

        if (toAddress == null) {
            return;
        }

        if(toAddress.getAddress().length()==0){
            return;
        }

        // The shared cap is checked before the length check; e.g. with a limit of 10 and 10
        // addresses already stored, 10+1 > 10 rejects the call and the error reports the current
        // count of 10.
        if(totalAddress+1 > Integer.parseInt(NotificationConfigLoader.getValidationData("total_no_of_addresses_max"))){
            Object[] object = {new Integer(totalAddress)};
            log.error(NotificationConfigLoader.getErrorCodeData(3707));
            throw new NotificationException(new EpsonNetError(3707, object));
        }

        if(toAddress.getAddress().length()>Integer.parseInt(NotificationConfigLoader.getValidationData("max_length_of_address"))){
            Object[] object = {toAddress.getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3701),object));
            throw new NotificationException(new EpsonNetError(3701,object));
        }

        try{
            toAddress.validate();
            this.toAddress.add(toAddress);
            // The counter is raised only after validation and the list add both succeed, so a
            // rejected address uses no slot.
            totalAddress = totalAddress+1;
        }
        catch(AddressException ae){
            Object[] object = {toAddress.getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3717),object));
            log.error(EpsonNetLogger.getStackTrace(ae));
            throw new NotificationException(new EpsonNetError(3717,object));
        }
    }

    /**
     * Same rules as addToAddress, drawing on the same shared totalAddress counter.
     */
    public void addCcAddress(InternetAddress ccAddress) throws NotificationException {
        log.debug("addCcAddress");

        if(!isEmail){
            methodNotSupportedException();
        }

        if (ccAddress == null) {
            return;
        }

        if(ccAddress.getAddress().length()==0){
            return;
        }

        if(totalAddress+1 > Integer.parseInt(NotificationConfigLoader.getValidationData("total_no_of_addresses_max"))){
            Object[] object = {new Integer(totalAddress)};
            log.error(NotificationConfigLoader.getErrorCodeData(3707));
            throw new NotificationException(new EpsonNetError(3707, object));
        }

        if(ccAddress.getAddress().length()>Integer.parseInt(NotificationConfigLoader.getValidationData("max_length_of_address"))){
            Object[] object = {ccAddress.getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3701),object));
            throw new NotificationException(new EpsonNetError(3701,object));
        }

        try{
            ccAddress.validate();
            this.ccAddress.add(ccAddress);
            totalAddress = totalAddress+1;
        }
        catch(AddressException ae){
            Object[] object = {ccAddress.getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3717),object));
            log.error(EpsonNetLogger.getStackTrace(ae));
            throw new NotificationException(new EpsonNetError(3717,object));
        }
    }

    /**
     * Same rules as addToAddress and addCcAddress, sharing their totalAddress counter.
     */
    public void addBccAddress(InternetAddress bccAddress) throws NotificationException {
        log.debug("addBccAddress");

        if(!isEmail){
            methodNotSupportedException();
        }

        if (bccAddress == null) {
            return;
        }

        if(bccAddress.getAddress().length()==0){
            return;
        }

        if(totalAddress+1 > Integer.parseInt(NotificationConfigLoader.getValidationData("total_no_of_addresses_max"))){
            Object[] object = {new Integer(totalAddress)};
            log.error(NotificationConfigLoader.getErrorCodeData(3707));
            throw new NotificationException(new EpsonNetError(3707, object));
        }

        if(bccAddress.getAddress().length()>Integer.parseInt(NotificationConfigLoader.getValidationData("max_length_of_address"))){
            Object[] object = {bccAddress.getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3701),object));
            throw new NotificationException(new EpsonNetError(3701,object));
        }

        try{
            bccAddress.validate();
            this.bccAddress.add(bccAddress);
            totalAddress = totalAddress+1;
        }
        catch(AddressException ae){
            Object[] object = {bccAddress.getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3717),object));
            String errorMessage = EpsonNetLogger.getStackTrace(ae);
            log.error(errorMessage);
            throw new NotificationException(new EpsonNetError(3717, object));
        }
    }

    /**
     * Replaces the Reply-To list all at once: every element is checked before the field is
     * assigned, so one bad element leaves the previous value in place; an empty array passes and
     * is stored.
     */
    public void setReplyTo(InternetAddress[] replyToAddress) throws NotificationException {
        log.debug("setReplyTo");

        if(!isEmail){
            methodNotSupportedException();
        }

        if (replyToAddress == null) {
            log.error(NotificationConfigLoader.getErrorCodeData(3736));
            throw new NotificationException(new EpsonNetError(3736, null));
        }

        // count is declared outside the loop so that the catch block can report the element whose
        // validate call failed.
        int count = 0;
        int lengh = replyToAddress.length;

        try {            
            for(;count < lengh; count++){
                if (replyToAddress[count] == null) {
                    log.error(NotificationConfigLoader.getErrorCodeData(3736));
                    throw new NotificationException(new EpsonNetError(3736, null));
                }
                if (replyToAddress[count].getAddress() == null) {
                    log.error(NotificationConfigLoader.getErrorCodeData(3736));
                    throw new NotificationException(new EpsonNetError(3736, null));
                }
                if (replyToAddress[count].getAddress().length() > Integer.parseInt(NotificationConfigLoader.getValidationData("max_length_of_address"))) {
                    Object[] object = {replyToAddress[count].getAddress()};
                    log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3701), object));
                    throw new NotificationException(new EpsonNetError(3701, object));
                }
                replyToAddress[count].validate();
            }
            replyAddress = new InternetAddress[lengh];
            // The stored value is the caller's array itself, so later changes to its elements show
            // through getAllReplyToRecipients.
            replyAddress = replyToAddress;
        } catch (AddressException ae) {
            Object[] object = {replyToAddress[count].getAddress()};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3717), object));
            log.error(EpsonNetLogger.getStackTrace(ae));
            throw new NotificationException(new EpsonNetError(3717, object));
        }
    }

    /**
     * Wraps a file as a MIME attachment part and appends it to multiPart, after checking the name,
     * the attachment count and the running size total.
     */
    public void addAttachment(FileDataSource attachment, String contentType, String contentTransferEncoding) throws NotificationException {
        log.debug("setAttachment");        

        if(!isEmail){
            methodNotSupportedException();
        }

        if(attachment == null){
            log.error(NotificationConfigLoader.getErrorCodeData(3731));
            throw new NotificationException(new EpsonNetError(3731, null));
        }

        if(attachment.getName()== null || attachment.getName().length() == 0){
            log.error(NotificationConfigLoader.getErrorCodeData(3735));
            throw new NotificationException(new EpsonNetError(3735, null));
        }

        // The count limit is checked before any part is built; e.g. with
        // maximum_number_of_attachments 5 and 5 already added, 6 > 5 rejects the call.
        if(totalNoOfAttachments+1 > Integer.parseInt(NotificationConfigLoader.getValidationData("maximum_number_of_attachments"))){
            Object[] object = {new Integer(totalNoOfAttachments)};
            log.error(NotificationConfigLoader.getErrorCodeData(3705));
            throw new NotificationException(new EpsonNetError(3705,object));
        }

        try{

            MimeBodyPart mimPart=new MimeBodyPart();

            DataHandler mimeAttachment=new DataHandler(attachment);
            mimPart.setDataHandler(mimeAttachment);

            //Setting content type
            if (contentType == null || contentType.length() == 0){
                // With no content type given, the FileDataSource supplies one, which it derives
                // from its file type map by file name.
                contentType = attachment.getContentType();
                mimPart.addHeader("Content-Type", contentType);
            }
            else{
                mimPart.addHeader("Content-Type", contentType);
            }

            //Setting content transfer encoding
            if (contentTransferEncoding == null || contentTransferEncoding.length() == 0){
                // With no encoding given, MimeUtility.getEncoding inspects the data and picks a
                // transfer encoding such as 7bit, quoted-printable or base64.
                contentTransferEncoding = MimeUtility.getEncoding(attachment);
                mimPart.addHeader("Content-Transfer-Encoding", contentTransferEncoding);
            }
            else{
                mimPart.addHeader("Content-Transfer-Encoding", contentTransferEncoding);
            }

            // The size estimate is the part stream's available() count times ATTCH_CONST, added to
            // the running total and cast to int; e.g. a total of 2000 and 1000 bytes available
            // gives 2000 + 1000 × ATTCH_CONST.
            InputStream attachmentStream = mimPart.getInputStream();
            int newTotalSize;
            try{
                newTotalSize = (int) (((totalAttachmentsSize)+(attachmentStream.available()*NotificationConstant.ATTCH_CONST)));
            }
            finally{
                // The stream is opened only to measure it, and the finally block closes it whether
                // or not available throws.
                attachmentStream.close();
            }
            // The size check runs before the part is added, so a rejected attachment leaves
            // multiPart, the size total and the count unchanged.
            if(newTotalSize > Integer.parseInt(NotificationConfigLoader.getValidationData("maximum_size_of_total_attachments"))){
                Object[] object = {new Integer(newTotalSize)};
                log.error(NotificationConfigLoader.getErrorCodeData(3704));
                throw new NotificationException(new EpsonNetError(3704, object));
            }

            mimPart.setFileName(attachment.getName());
            multiPart.addBodyPart(mimPart);
            totalAttachmentsSize = newTotalSize;
            totalNoOfAttachments = totalNoOfAttachments+1;

        }
        catch(MessagingException me){
            // Reports the nested exception's message when one is present, otherwise the
            // MessagingException's own message.
            Exception next = me.getNextException();
            Object[] object = {next != null ? next.getMessage() : me.getMessage()};
            log.error(NotificationConfigLoader.getErrorCodeData(3730));
            log.error(EpsonNetLogger.getStackTrace(me));
            throw new NotificationException(new EpsonNetError(3730, object));
        }
        catch(IOException e){
            Object[] object = {attachment};
            log.error(NotificationConfigLoader.getErrorCodeData(3712));
            log.error(EpsonNetLogger.getStackTrace(e));
            throw new NotificationException(new EpsonNetError(3712, object));
        }

    }

    /**
     * Adds an in-memory attachment; there is no content-type parameter, so the type comes from the
     * ByteArrayDataSource through the DataHandler, and no file name is set on the part.
     */
    public void addByteArrayAttachment(ByteArrayDataSource attachment, String contentTransferEncoding) throws NotificationException {
        log.debug("setByteAttachment");

        if(!isEmail){
            methodNotSupportedException();
        }

        if(attachment == null){            
            log.error(NotificationConfigLoader.getErrorCodeData(3731));
            throw new NotificationException(new EpsonNetError(3731, null));
        }                

        try{            

            if(totalNoOfAttachments+1 > Integer.parseInt(NotificationConfigLoader.getValidationData("maximum_number_of_attachments"))){
                Object[] object = {new Integer(totalNoOfAttachments)};
                log.error(NotificationConfigLoader.getErrorCodeData(3705));
                throw new NotificationException(new EpsonNetError(3705, object));
            }

            MimeBodyPart mimPart=new MimeBodyPart();

            DataHandler mimeAttachment=new DataHandler(attachment);
            mimPart.setDataHandler(mimeAttachment);

            //Setting content transfer encoding
            if (contentTransferEncoding == null || contentTransferEncoding.length() == 0){
                contentTransferEncoding = MimeUtility.getEncoding(attachment);
                mimPart.addHeader("Content-Transfer-Encoding", contentTransferEncoding);
            }
            else{
                mimPart.addHeader("Content-Transfer-Encoding", contentTransferEncoding);
            }

            // Unlike addAttachment, the size is added without the ATTCH_CONST factor; e.g. a total
            // of 2000 plus 500 bytes available gives 2500.
            int newTotalSize = totalAttachmentsSize+mimPart.getInputStream().available();
            if(newTotalSize > Integer.parseInt(NotificationConfigLoader.getValidationData("maximum_size_of_total_attachments"))){
                Object[] object = {attachment};
                log.error(NotificationConfigLoader.getErrorCodeData(3704));
                throw new NotificationException(new EpsonNetError(3704, object));
            }            
            // The part is added only after both limits pass, and the counters are updated after it
            // is added.
            multiPart.addBodyPart(mimPart);
            totalAttachmentsSize = newTotalSize;
            totalNoOfAttachments = totalNoOfAttachments+1;

        }
        catch(MessagingException me){
            log.error(NotificationConfigLoader.getErrorCodeData(3730));
            log.error(EpsonNetLogger.getStackTrace(me));
            throw new NotificationException(new EpsonNetError(3730, null));
        }
        catch(IOException e){
            log.error(NotificationConfigLoader.getErrorCodeData(3712));
            log.error(EpsonNetLogger.getStackTrace(e));
            throw new NotificationException(new EpsonNetError(3712, null));
        }
    }

    /**
     * Works in both modes with no mode guard; a null subject is ignored silently, while a subject
     * longer than maximum_size_of_subject is rejected.
     */
    public void setSubject(String subject, String characterSet) throws NotificationException {
        log.debug("setSubject");
        try{

            if (subject == null) {
                return;
            }

            if(subject.length()>Integer.parseInt(NotificationConfigLoader.getValidationData("maximum_size_of_subject"))){
                Object[] object = {new Integer(subject.length())};
                log.error(NotificationConfigLoader.getErrorCodeData(3702));
                throw new NotificationException(new EpsonNetError(3702,object));
            }

            if(characterSet == null || characterSet.length() == 0){
                // A missing or empty character set defaults to UTF-8.
                characterSet = "UTF-8";
            }

            // E-mail mode only stores the subject and charset, and a later call overwrites them.
            if(isEmail){
                this.subject=subject;
                this.subCharset=characterSet;
            }
            else{
                // The encode and decode round trip makes an unsupported charset name raise
                // UnsupportedEncodingException, which the catch below turns into a
                // NotificationException.
                byte[] dataArray = subject.getBytes(characterSet);
                String newMessage = new String(dataArray,characterSet);

                if(windowsMessage==null){
                    windowsMessage = new StringBuffer(newMessage);
                }
                else{
                    // The subject goes in front of the existing text, separated by two line
                    // separators; e.g. body "B" and then subject "S" gives "S", two separators,
                    // "B". Each further call puts another subject in front.
                    windowsMessage = new StringBuffer(newMessage).append(NotificationConstant.LINE_SEPERATOR).append(NotificationConstant.LINE_SEPERATOR).append(windowsMessage);
                }
            }

        }
        catch(UnsupportedEncodingException ue){
            Object[] object={characterSet};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3714),object));
            log.error(EpsonNetLogger.getStackTrace(ue));
            throw new NotificationException(new EpsonNetError(3714,object));
        }
    }

    /**
     * Works in both modes; unlike setSubject, a null or empty body is an error, and the length
     * limit is maximum_size_of_body.
     */
    public void setBody(String messageBody, String characterSet) throws NotificationException {
        log.debug("setBody");
        try{            

            if (messageBody == null) {
                log.error(NotificationConfigLoader.getErrorCodeData(3710));
                throw new NotificationException(new EpsonNetError(3710,null));
            }

            if(messageBody.length()==0){
                log.error(NotificationConfigLoader.getErrorCodeData(3710));
                throw new NotificationException(new EpsonNetError(3710,null));
            }

            if(messageBody.length()>Integer.parseInt(NotificationConfigLoader.getValidationData("maximum_size_of_body"))){
                Object[] object = {new Integer(messageBody.length())};
                log.error(NotificationConfigLoader.getErrorCodeData(3703));
                throw new NotificationException(new EpsonNetError(3703,object));
            }

            if(characterSet == null || characterSet.length() == 0){
                characterSet = "UTF-8";
            }

            if(isEmail){
                // Each call adds a new text part, so two setBody calls produce two body parts in
                // multiPart, ahead of or after attachments in call order.
                MimeBodyPart mimPart=new MimeBodyPart();
                // setText with a charset makes the part plain text in that charset.
                mimPart.setText(messageBody,characterSet);
                multiPart.addBodyPart(mimPart);
                isBodyDataSet = true;
            }
            else{
                byte[] dataArray = messageBody.getBytes(characterSet);
                String newMessage = new String(dataArray,characterSet);

                if(windowsMessage==null){
                    windowsMessage = new StringBuffer(newMessage);
                }
                else{
                    // Body text is appended after the existing text with two line separators; e.g.
                    // subject "S" and then body "B" gives "S", two separators, "B".
                    windowsMessage = windowsMessage.append(NotificationConstant.LINE_SEPERATOR).append(NotificationConstant.LINE_SEPERATOR).append(newMessage);
                }
                isBodyDataSet = true;
            }

        }
        catch(MessagingException ve){
            Object[] object = new Object[2];
            object[0]=messageBody;
            object[1]=characterSet;
            log.error(NotificationConfigLoader.getErrorCodeData(3730));
            log.error(EpsonNetLogger.getStackTrace(ve));
            throw new NotificationException(new EpsonNetError(3730, object));
        }
        catch(UnsupportedEncodingException ue){
            Object[] object={characterSet};
            log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3714),object));
            log.error(EpsonNetLogger.getStackTrace(ue));
            throw new NotificationException(new EpsonNetError(3714,object));
        }        
    }

    //methods required for windows notification
    public void addHostName(String hostName) throws NotificationException {
        // Adds a Windows target host; it is the one setter that throws in e-mail mode, through the
        // isEmail branch of methodNotSupportedException.
        log.debug("addHostName");

        if(isEmail){
            methodNotSupportedException();
        }
        else{
            if(hostName == null || hostName.length() == 0){
                log.error(NotificationConfigLoader.getErrorCodeData(3722));
                throw new NotificationException(new EpsonNetError(3722,null));
            }

            // The address cap is shared with the e-mail adders, but in Windows mode only host
            // names ever increase totalAddress.
            if(totalAddress+1 > Integer.parseInt(NotificationConfigLoader.getValidationData("total_no_of_addresses_max"))){
                Object[] object = {new Integer(totalAddress)};
                log.error(NotificationConfigLoader.getErrorCodeData(3707));
                throw new NotificationException(new EpsonNetError(3707, object));
            }

            // The length limit here is max_length_of_ipaddress, not the e-mail address limit.
            if(hostName.length()>Integer.parseInt(NotificationConfigLoader.getValidationData("max_length_of_ipaddress"))){
                Object[] object = {hostName};
                log.error(EpsonNetLogger.getFormatedMessage(NotificationConfigLoader.getErrorCodeData(3701),object));
                throw new NotificationException(new EpsonNetError(3701,object));
            }            
            // The set keeps one copy of a repeated host name, but totalAddress is still raised by
            // one for every accepted call.
            windowsHostNames.add(hostName);
            totalAddress = totalAddress+1;
        }
    }

    /**
     * Always throws, and the error code depends on the mode: one code when the instance is in
     * Windows mode and another when it is in e-mail mode, so callers never continue past a failed
     * mode guard.
     */
    private void methodNotSupportedException() throws NotificationException{
        if(!isEmail){
            log.error(NotificationConfigLoader.getErrorCodeData(3733));
            throw new NotificationException(new EpsonNetError(3733,null));
        }
        else{
            log.error(NotificationConfigLoader.getErrorCodeData(3734));
            throw new NotificationException(new EpsonNetError(3734,null));
        }
    }                        

    /**
     * Returns null until setSMTPData has succeeded.
     */
    public String getSMTPHostName()throws NotificationException {
        log.debug("getFromAddress");    
        if(!isEmail){
            methodNotSupportedException();
        }
        return serverAddress;
    }

    /**
     * Returns 0 until setSMTPData has succeeded.
     */
    public int getSMTPPortNumber()throws NotificationException {
        log.debug("getFromAddress");
        if(!isEmail){
            methodNotSupportedException();
        }
        return portNo;
    }

    /**
     * Returns null until setFromAddress has succeeded.
     */
    public InternetAddress getFromAddress()throws NotificationException {
        log.debug("getFromAddress");
        if(!isEmail){
            methodNotSupportedException();
        }
        return fromAddress;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller go straight into this
     * object.
     */
    public ArrayList getAllToRecipients()throws NotificationException {
        log.debug("getAllToRecipients");
        if(!isEmail){
            methodNotSupportedException();
        }
        return toAddress;
    }

    public ArrayList getAllCcRecipients()throws NotificationException {
        log.debug("getAllCcRecipients");
        if(!isEmail){
            methodNotSupportedException();
        }
        return ccAddress;
    }

    public ArrayList getAllBccRecipients()throws NotificationException {
        log.debug("getAllBccRecipients");
        if(!isEmail){
            methodNotSupportedException();
        }
        return bccAddress;
    }

    /**
     * Returns null until setReplyTo has succeeded.
     */
    public InternetAddress[] getAllReplyToRecipients()throws NotificationException {
        log.debug("getAllReplyToRecipients");
        if(!isEmail){
            methodNotSupportedException();
        }
        return replyAddress;
    }

    /**
     * Returns null when setSubject was never called or was called only with null.
     */
    public String getSubject()throws NotificationException {
        log.debug("getSubject");
        if(!isEmail){
            methodNotSupportedException();
        }
        return subject;
    }

    /**
     * Returns the charset stored with the subject, UTF-8 when none was given, or null before any
     * subject is set.
     */
    public String getSubjectCharSet()throws NotificationException {
        log.debug("getSubjectCharSet");
        if(!isEmail){
            methodNotSupportedException();
        }
        return subCharset;
    }

    /**
     * Has no mode guard and returns the set itself; in e-mail mode the set is always empty.
     */
    protected Set getHostNames(){
        return windowsHostNames;
    }    

    /**
     * Always throws CloneNotSupportedException, so instances cannot be copied through clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        throw new CloneNotSupportedException();
    }
}
