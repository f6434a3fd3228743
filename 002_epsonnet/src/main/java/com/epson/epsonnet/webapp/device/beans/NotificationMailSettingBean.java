package com.epson.epsonnet.webapp.device.beans;

/**
 * NotificationMailSettingBean.java.
 * Class that holds the all properties related to Notification mail setting.
 *
 */
public class NotificationMailSettingBean
{
    /**
     * String variable ccAddress of Notification Mail Setting.

     */
    private String ccAddress;

    /**
     * String variable toAddress of Notification Mail Setting.

     */
    private String toAddress;

    /**
     *  string variable mailSubject.
     */
    private String mailSubject;

    /**
     *  string variable notificationText.
     */
    private String notificationText;

    /**
     * Integer variable mailToSystemManagementUser of NotificationMailSetting.
     */
    private int mailToSystemManagementUser = 1;

    /**
     * Integer variable mailToManagementUser of NotificationMailSetting.
     */
    private int mailToManagementUser = 1;

    /**
     * Integer variable notifiactionType of NotificationMailSetting.
     */
    private int notificationType;
    /**
     * Returns the Cc Addres of Notification Mail setting.
     * @return String value of ccaddress
     */
    public String getCcAddress()
    {
        return ccAddress;
    }

    /**
     * Set the CcAddress of Notification Mail setting.
     * @param inCcAddress String value of ccaddress
     */
    public void setCcAddress(final String inCcAddress)
    {
        this.ccAddress = inCcAddress;
    }

    /**
     * Returns the ToAddress of Notification Mail setting.
     * @return String value of toaddress
     */
    public String getToAddress()
    {
        return toAddress;
    }

   /**
    * Set the ToAddress method.
    * @param inToAddress String value of toAddress
    */
    public void setToAddress(final String inToAddress)
    {
        this.toAddress = inToAddress;
    }

    /**
     * Returns the Mail Subject.
     * @return String value of mailsubject
     */
    public String getMailSubject()
    {
        return mailSubject;
    }

    /**
     * Set the Mail Subject.
     * @param inMailSubject String value of mailsubject
     */
    public void setMailSubject(final String inMailSubject)
    {
        this.mailSubject = inMailSubject;
    }

    /**
     * Returns the management user of Notification Mail setting.
     * @return int value of management user
     */
    public int getMailToManagementUser()
    {
        return mailToManagementUser;
    }

    /**
     * Set management user of Notification Mail setting.
     * @param inMailToManagementUser int value of management user
     */
    public void setMailToManagementUser(final int inMailToManagementUser)
    {
        this.mailToManagementUser = inMailToManagementUser;
    }

    /**
     * Returns the system management user of Notification Mail setting.
     * @return int value of system management user
     */
    public int getMailToSystemManagementUser()
    {
        return mailToSystemManagementUser;
    }

    /**
     * Set system management user of Notification Mail setting.
     * @param inMailToSystemManagementUser int value of system management
     */
    public void setMailToSystemManagementUser(final int inMailToSystemManagementUser)
    {
        this.mailToSystemManagementUser = inMailToSystemManagementUser;
    }

    /**
     * Retruns the notification text.
     * @return String value of notification
     */
    public String getNotificationText()
    {
        return notificationText;
    }

    /**
     * Set Notification text value.
     * @param inNotificationText String value of notification
     */
    public void setNotificationText(final String inNotificationText)
    {
        this.notificationText = inNotificationText;
    }

    /**
     * Returns the Notification Type.
     * @return int value of notification type
     */
    public int getNotificationType()
    {
        return notificationType;
    }

    /**
     * Set the Notification type.
     * @param inNotificationType int value of notification type
     */
    public void setNotificationType(final int inNotificationType)
    {
        this.notificationType = inNotificationType;
    }

    /**
     * Returns the Formatted Subject.
     * @return String value formatted subject.
     */
    public String getFormattedSubject()
    {
        // Type 0 breaks at 71 characters and type 1 at 80; any other type returns the subject
        // unchanged. A null subject throws NullPointerException under types 0 and 1.
        if (notificationType == 0)
        {
            if (mailSubject.length() > 71)
            {
                StringBuffer formattedString = new StringBuffer();
                // After the space the buffer holds 72 characters, so the rest starts at source
                // index 71. A 100-character subject becomes 71 characters, a space and the last
                // 29.
                formattedString.append(mailSubject
                   .substring(0, 71));
                //add a space here at the end of 71th character.
                formattedString.append(" ");
                //appending the remaining characters.
                formattedString.append(mailSubject
                            .substring(formattedString.length()
                            - 1, mailSubject.length()));
                // The result is returned and mailSubject keeps the original text.
                return formattedString.toString();
            }
        }
        else if (notificationType == 1)
        {
            if (mailSubject.length() > 80)
            {
            StringBuffer formattedString = new StringBuffer();
            formattedString.append(mailSubject
                                   .substring(0, 80));
            formattedString.append(" ");
            formattedString.append(mailSubject
                    .substring(formattedString.length()
                    - 1, mailSubject.length()));
            return formattedString.toString();
            }
        }
        return mailSubject;
    }

    /**
     * Returns the Formatted NotificationText.
     * @return String value of notification text.
     */
    public String getFormattedNotificationText()
    {
        // Inserts up to three spaces, after characters 71, 142 and 213 for type 0 (80, 160 and 240
        // for type 1). Text past the third break stays in one piece, so a 300-character text comes
        // back as 303 characters. Null text throws NullPointerException under types 0 and 1.
        if (notificationType == 0)
        {
            if (notificationText.length() > 71)
            {
                StringBuffer finalString = new StringBuffer();
                int strLength = notificationText.length();
                // j counts the spaces appended so far, and subtracting it from the buffer length
                // gives the next source index. With no further break the buffer holds 72
                // characters and 72 - 1 = 71. With all three breaks it holds 216 and 216 - 3 =
                // 213.
                int j = 1;
                finalString.append(notificationText
                                   .substring(0, 71));
                //add a space here at the end of 71th character.
                finalString.append(" ");
                //appending the next 71 characters and leaving 1 byte for space.
                if (strLength > 71 * 2)
                {
                    finalString.append(notificationText
                     .substring(finalString.toString().length()
                    - 1, 71 * 2));
                    //add a space here at the end of 142nd character.
                    finalString.append(" ");
                    /*This j value is used in the computation of last substring & for
                       appending space after the SECOND substring. */
                    j++;
                }
                // Here the buffer is 144 characters long, so the copy starts at 144 - 2 = 142.
                if (strLength > 71 * 3)
                {
                    finalString.append(notificationText
                     .substring(finalString.toString().length()
                    - 2, 71 * 3));
                    //add a space here at the end of 213th character.
                    finalString.append(" ");
                    /*This j value is used in the computation of last substring & for
                       appending space after the THIRD substring. */
                    j++;
                }
                finalString.append(notificationText
                                   .substring(finalString.toString().length()
                                              - j, strLength));
                // The result is returned and notificationText keeps the original text.
                return finalString.toString();
            }
        }

        else if (notificationType == 1)
        {
            if (notificationText.length() > 80)
            {
                StringBuffer consumableString = new StringBuffer();
                int strLength = notificationText.length();
                // Same index bookkeeping with 80. After two breaks the buffer holds 162 characters
                // and 162 - 2 = 160. After three it holds 243 and 243 - 3 = 240.
                int i = 1;
                consumableString.append(notificationText
                        .substring(0, 80));
                //add a space here at the end of 80th character.
                consumableString.append(" ");
                //appending the next 80 characters and leaving 1 byte for space.
                if (strLength > (80 * 2))
                {
                    consumableString.append(notificationText
                  .substring(consumableString.toString().length()
                - 1, 80 * 2));
                    //add a space here at the end of 160th character.
                    consumableString.append(" ");
                    /* This i value is used in the computation of last substring & for
                       appending space after the SECOND substring. */
                    i++;
                }
                if (strLength > 80 * 3)
                {
                    consumableString.append(notificationText
                .substring(consumableString.toString().length()
                - 2, 80 * 3));
                    //add a space here at the end of 240th character.
                    consumableString.append(" ");
                    /*This i value is used in the computation of last substring & for
                       appending space after the THIRD substring. */
                    i++;
                }
                consumableString.append(notificationText
                        .substring(consumableString.toString().length()
                       - i, strLength));
                return consumableString.toString();
            }
        }
        return notificationText;
    }
}
