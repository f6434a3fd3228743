/*
 * Holds one error log row and turns it into report output. The raw error level, group, alert code
 * and time are stored as set, and the level, location, status and time getters convert them
 * through ReportUtil on each read. toCSVString and toXMLString build one record each from those
 * converted values, and both PDF methods return null.
 */
package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.webapp.reports.IReportBean;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import org.apache.log4j.Logger;

/**
 * Bean class for Error Log Information
 */
public class ErrorInfoBean implements IReportBean
{
    private String     modelName;
    private String     ipAddress;
    private String     errorTime;
    private String     errorLevel;
    private String     errorLocation;
    private String     deviceStatus;
    private String     alertCode;
    private String     errorGroup;

    private static Logger logger = Logger.getLogger(ErrorInfoBean.class);

    public String getDeviceStatus()
    {
        // Derived from errorGroup and alertCode; the value given to setDeviceStatus is not used by
        // this getter.
        return ReportUtil.getAlertInfoStatus(errorGroup, alertCode);
    }

    public void setDeviceStatus(String deviceStatus)
    {
        this.deviceStatus = deviceStatus;
    }

    public String getErrorLevel()
    {
        // The stored code is converted through ReportUtil.getErrorLevel on each read, so CSV and
        // XML show the converted text.
        return ReportUtil.getErrorLevel(errorLevel);

    }

    public void setErrorLevel(String errorLevel)
    {
        this.errorLevel = errorLevel;
    }

    public String getErrorLocation()
    {
        // Derived from errorGroup; the value given to setErrorLocation is not used by this getter.
        return ReportUtil.getErrorLocation(errorGroup);
    }

    public void setErrorLocation(String errorLocation)
    {
        this.errorLocation = errorLocation;
    }

    /**
     * @return Returns the errorTime.
     */
    public String getErrorTime()
    {
        // Returns the stored time formatted through ReportUtil.getFormatedDateforLogs, so callers
        // never see the raw value.
        return ReportUtil.getFormatedDateforLogs(this.errorTime);
    }

    public void setErrorTime(String errorTime)
    {
        this.errorTime = errorTime;
    }

    public String getIpAddress()
    {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress)
    {
        this.ipAddress = ipAddress;

    }

    public String getModelName()
    {
        return modelName;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;

    }

    public String toCSVString()
    {
        // Builds one line in the order date, time, model name, IP, level, location, status, then a
        // newline; date and time are indexes 0 and 1 of ReportUtil.getDateAndTime on the formatted
        // time, which is called once per index.
        String newErrorTime = getErrorTime();

         logger.info("newErrorTime***************"+newErrorTime);

        StringBuffer data = new StringBuffer(ReportUtil.getDateAndTime(newErrorTime)[0]).append(",").append(
                ReportUtil.getDateAndTime(newErrorTime)[1]).append(",").append(modelName).append(",").append(ipAddress)
                .append(",").append(getErrorLevel()).append(",").append(getErrorLocation()).append(",").append(
                        getDeviceStatus()).append("\n");
        return data.toString();

    }

    public String[] toPDFTableString()
    {
        return null;
    }

    public String[] toPDFGraphString()
    {
        return null;
    }

    public String toXMLString()
    {
        // Each value, including the converted ones, passes through PrintInfoLog.escapeXml; alert
        // code and error group appear only through the converted fields, and a blank line comes
        // before the closing LogRecord tag.
        StringBuffer data = new StringBuffer("<LogRecord>").append("\n").append("<ModelName>").append(PrintInfoLog.escapeXml(modelName))
                .append("</ModelName>").append("\n").append("<IpAddress>").append(PrintInfoLog.escapeXml(ipAddress)).append("</IpAddress>")
                .append("\n").append("<ErrorTime>").append(PrintInfoLog.escapeXml(getErrorTime())).append("</ErrorTime>").append("\n").append(
                        "<Errorlevel>").append(PrintInfoLog.escapeXml(getErrorLevel())).append("</Errorlevel>").append("\n").append(
                        "<ErrorLocation>").append(PrintInfoLog.escapeXml(getErrorLocation())).append("</ErrorLocation>").append("\n").append(
                        "<DeviceStatus>").append(PrintInfoLog.escapeXml(getDeviceStatus())).append("</DeviceStatus>").append("\n").append("\n")
                .append("</LogRecord>").append("\n");
        return data.toString();
    }

    /**
     * @return Returns the alertCode.
     */
    public String getAlertCode()
    {
        return alertCode;
    }

    /**
     * @param alertCode
     *            The alertCode to set.
     */
    public void setAlertCode(String alertCode)
    {
        this.alertCode = alertCode;
    }

    /**
     * @return Returns the errorGroup.
     */
    public String getErrorGroup()
    {
        return errorGroup;
    }

    /**
     * @param errorGroup
     *            The errorGroup to set.
     */
    public void setErrorGroup(String errorGroup)
    {
        this.errorGroup = errorGroup;
    }
}
