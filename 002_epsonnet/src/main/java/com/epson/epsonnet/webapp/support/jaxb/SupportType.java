package com.epson.epsonnet.webapp.support.jaxb;

/**
 * Java content class for SupportType complex type.
 */
public interface SupportType {


    /**
     * Gets the value of the epsonFaqURL property.
     *
     * @see #setEpsonFaqURL
     */
    java.lang.String getEpsonFaqURL();

    /**
     * Sets the value of the epsonFaqURL property.
     *
     * @param value the new value
     * @see #getEpsonFaqURL
     */
    void setEpsonFaqURL(java.lang.String value);

    /**
     * Gets the value of the toolVersion property.
     *
     * @see #setToolVersion
     */
    java.lang.String getToolVersion();

    /**
     * Sets the value of the toolVersion property.
     *
     * @param value the new value
     * @see #getToolVersion
     */
    void setToolVersion(java.lang.String value);

    /**
     * Gets the value of the email property.
     *
     * @see #setEmail
     */
    boolean isEmail();

    /**
     * Sets the value of the email property.
     *
     * @param value the new value
     * @see #isEmail
     */
    void setEmail(boolean value);

    /**
     * Gets the value of the driverDownloadPage property.
     *
     * @see #setDriverDownloadPage
     */
    java.lang.String getDriverDownloadPage();

    /**
     * Sets the value of the driverDownloadPage property.
     *
     * @param value the new value
     * @see #getDriverDownloadPage
     */
    void setDriverDownloadPage(java.lang.String value);

    /**
     * Gets the value of the userId property.
     *
     * @see #setUserId
     */
    boolean isUserId();

    /**
     * Sets the value of the userId property.
     *
     * @param value the new value
     * @see #isUserId
     */
    void setUserId(boolean value);

    /**
     * Gets the value of the adminName property.
     *
     * @see #setAdminName
     */
    boolean isAdminName();

    /**
     * Sets the value of the adminName property.
     *
     * @param value the new value
     * @see #isAdminName
     */
    void setAdminName(boolean value);

    /**
     * Gets the value of the epsonNetHomePage property.
     *
     * @see #setEpsonNetHomePage
     */
    java.lang.String getEpsonNetHomePage();

    /**
     * Sets the value of the epsonNetHomePage property.
     *
     * @param value the new value
     * @see #getEpsonNetHomePage
     */
    void setEpsonNetHomePage(java.lang.String value);

    /**
     * Gets the value of the copyRightInfo property.
     *
     * @see #setCopyRightInfo
     */
    java.lang.String getCopyRightInfo();

    /**
     * Sets the value of the copyRightInfo property.
     *
     * @param value the new value
     * @see #getCopyRightInfo
     */
    void setCopyRightInfo(java.lang.String value);

    /**
     * Gets the value of the epsonNetLinkURL property.
     *
     * @see #setEpsonNetLinkURL
     */
    java.lang.String getEpsonNetLinkURL();

    /**
     * Sets the value of the epsonNetLinkURL property.
     *
     * @param value the new value
     * @see #getEpsonNetLinkURL
     */
    void setEpsonNetLinkURL(java.lang.String value);

    /**
     * Gets the value of the installaltionDate property.
     *
     * @see #setInstallaltionDate
     */
    java.lang.String getInstallaltionDate();

    /**
     * Sets the value of the installaltionDate property.
     *
     * @param value the new value
     * @see #getInstallaltionDate
     */
    void setInstallaltionDate(java.lang.String value);

}
