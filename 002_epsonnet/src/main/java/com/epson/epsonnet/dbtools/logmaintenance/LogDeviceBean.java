/*
 * Holds one device row for SqlMap statements and can build itself from a device CSV line with
 * three parts: device columns, a quoted static description, and property columns followed by job
 * port pairs. The parsing constructor splits on the double quote first, so commas inside the
 * description do not split fields, and then splits the outer parts on commas. Numeric columns left
 * empty keep 0, and each job port pair becomes a JobPortBean carrying this device's id and
 * function type. Any failure while parsing is logged and rethrown as LogMaintenanceException with
 * code 9525.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Bean Class
 * This class is used as bean with SqlMap.
 * This encapsulates Device related Properties 
 */

public class LogDeviceBean
{
    private int              deviceId;

    private String           deviceAddress = "";

    private String           macAddress = "";

    private String           deviceIndex = "";

    private int              functionType;

    private int              channelInfo;

    private String           deviceState = "";

    private String           managedState = "";

    private String           modelName = "";

    private String           serialNumber = "";

    private String           nickName = "";

    private String           dynamicDescription = "";

    private int              connectType;

    /**
     * portName and defaultJobPort are set only through their setters; job ports read from a line
     * go into listJobPorts instead.
     */
    private String           portName = "";

    private int              defaultJobPort;

    /**
     * The parsing constructor does not set this field, so it stays null until setGroupNames is
     * called.
     */
    private List             groupNames;

    private int              mergeParentDeviceId;

    private String           staticDescription = "";

    private String           hrDeviceId = "";

    private String           location = "";

    private String           assetMgmtNumber = "";

    private String           allPaperSize = "";

    private String           colorMono = "";

    private String           ipHostName = "";

    /**
     * The parsing constructor does not fill this field, because its line parameter hides it; it
     * stays empty unless setLine is called.
     */
    private String           line = "";

    private int              deviceType;
    
    /**
     * The parsing constructor replaces this list with a new one.
     */
    private List<JobPortBean> listJobPorts = new ArrayList<JobPortBean>();

    private static Logger    log = EpsonNetLogger.getLogger(LogDeviceBean.class.getName());

    public int getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(int deviceType)
    {
        this.deviceType = deviceType;
    }

    public LogDeviceBean()
    {
    }

    public LogDeviceBean(String line) throws LogMaintenanceException
    {

        String[] tempTokens;

        String[] deviceTokens;

        String[] propertyTokens;

        try
        {
            // With limit -1 all three parts are kept even when empty: the device part, the
            // description between the quotes, and the property part. A line with fewer than two
            // quotes has fewer than three parts and fails at tempTokens[2] with an index error
            // caught below.
            tempTokens = line.split("\"", -1);

            // The device part ends with the comma before the opening quote, so its last token is
            // empty; only columns 0 to 11 are read.
            deviceTokens = tempTokens[0].split(",", -1);

            // In a well-formed line the property part begins with the comma after the closing
            // quote, so propertyTokens[0] is the empty text before that comma, and reading starts
            // at index 1.
            propertyTokens = tempTokens[2].split(",", -1);

            // The quoted static description stores its quotes as tabs
            staticDescription = tempTokens[1].replace('\t', '"');
           
            /*
             * Constructing LogDeviceBean from deviceTokens
             */
            deviceId = Integer.parseInt(deviceTokens[0]);
            
            deviceAddress = deviceTokens[1];
            
            macAddress = deviceTokens[2];
            
            deviceIndex = deviceTokens[3];
            // Unlike deviceId, which must parse, this column and the other numeric ones below may
            // be empty and then keep their default 0; text that is not a number still throws and
            // ends in the catch.
            if (deviceTokens[4] != null && deviceTokens[4].length() != 0)
            {
                deviceType = Integer.parseInt(deviceTokens[4]);
            }
            if (deviceTokens[5] != null && deviceTokens[5].length() != 0)
            {
                functionType = Integer.parseInt(deviceTokens[5]);
            }
            if (deviceTokens[6] != null && deviceTokens[6].length() != 0)
            {
                channelInfo = Integer.parseInt(deviceTokens[6]);
            }
            deviceState = deviceTokens[7];
            if (deviceTokens[8] != null && deviceTokens[8].length() != 0)
            {
                mergeParentDeviceId = Integer.parseInt(deviceTokens[8]);
            }
            managedState = deviceTokens[9];
            modelName = deviceTokens[10];
            serialNumber = deviceTokens[11];

            /*
             * Constructing LogDeviceBean from propertyTokens
             */
            hrDeviceId = propertyTokens[1];
            nickName = propertyTokens[2];
            location = propertyTokens[3];
            assetMgmtNumber = propertyTokens[4];
            dynamicDescription = propertyTokens[5];
            // An empty connect type keeps 0, like the numeric device columns.
            if (propertyTokens[6] != null && propertyTokens[6].length() != 0)
            {
                connectType = Integer.parseInt(propertyTokens[6]);
            }
            allPaperSize = propertyTokens[7];
            colorMono = propertyTokens[8];
            ipHostName = propertyTokens[9];
            
            // Remaining tokens are pairs of job port name and default flag
            listJobPorts= new ArrayList<JobPortBean>();
            JobPortBean jobPortBean = null;
            // Job port tokens start right after the property columns 0 to 9.
            int loopCount=10;
            int propertyTokensLength=propertyTokens.length;
            // Each pass takes a name and, if one is there, the next token as its default flag:
            // with 14 tokens, indices 10/11 and 12/13 give two ports; with 13 tokens, 10/11 give
            // one port and 12 gives a second port with no flag, whose default stays 0.
            while (propertyTokensLength > loopCount)
            {
                jobPortBean = new JobPortBean();
                // deviceId and functionType are parsed above, so every port carries this device's
                // values; functionType is 0 when its column was empty.
                jobPortBean.setFk_deviceid(deviceId);
                jobPortBean.setFunctionType(functionType);
                jobPortBean.setPortName(propertyTokens[loopCount]);
                // The pre-increment moves to the flag slot; an empty or non-numeric flag makes
                // parseInt throw, and the whole line fails.
                if ((++loopCount) < propertyTokensLength)
                {
                    jobPortBean.setDefaultJobport(Integer.parseInt(propertyTokens[loopCount]));
                }
                listJobPorts.add(jobPortBean);
                // This second increment steps past the flag, so the next pass starts at the next
                // port name.
                loopCount++;
                
            }
        }
        catch (Exception exception)
        {
            // Every exception type, including index and number errors, lands here; the original is
            // logged with its stack trace and replaced by code 9525, so callers only ever see
            // LogMaintenanceException.
            log.error(EpsonNetLogger.getStackTrace(exception));
            String actualMessage = "";
            actualMessage = LogDbConfigLoader.getErrorCodeData(9525);
            throw new LogMaintenanceException(new EpsonNetError(9525,
                                                                new Object[] {}));
        }
    }

    public int getConnectType()
    {
        return connectType;
    }

    public void setConnectType(int connectType)
    {
        this.connectType = connectType;
    }

    public String getAllPaperSize()
    {
        return allPaperSize;
    }

    public String getAssetMgmtNumber()
    {
        return assetMgmtNumber;
    }

    public int getChannelInfo()
    {
        return channelInfo;
    }

    public String getColorMono()
    {
        return colorMono;
    }

    /**
     * Returns the field set by setDefaultJobPort, not a flag from the parsed job ports.
     */
    public int getDefaultJobPort()
    {
        return defaultJobPort;
    }

    public String getDeviceAddress()
    {
        return deviceAddress;
    }

    public int getDeviceId()
    {
        return deviceId;
    }

    public String getDeviceIndex()
    {
        return deviceIndex;
    }

    public String getDeviceState()
    {
        return deviceState;
    }

    public String getDynamicDescription()
    {
        return dynamicDescription;
    }

    public int getFunctionType()
    {
        return functionType;
    }

    public List getGroupNames()
    {
        return groupNames;
    }

    public String getHrDeviceId()
    {
        return hrDeviceId;
    }

    public String getIpHostName()
    {
        return ipHostName;
    }

    public String getLine()
    {
        return line;
    }

    public String getLocation()
    {
        return location;
    }

    public String getMacAddress()
    {
        return macAddress;
    }

    public String getManagedState()
    {
        return managedState;
    }

    public int getMergeParentDeviceId()
    {
        return mergeParentDeviceId;
    }

    public String getModelName()
    {
        return modelName;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getPortName()
    {
        return portName;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public String getStaticDescription()
    {
        return staticDescription;
    }

    public void setAllPaperSize(String allPaperSize)
    {
        this.allPaperSize = allPaperSize;
    }

    public void setAssetMgmtNumber(String assetMgmtNumber)
    {
        this.assetMgmtNumber = assetMgmtNumber;
    }

    public void setChannelInfo(int channelInfo)
    {
        this.channelInfo = channelInfo;
    }

    public void setColorMono(String colorMono)
    {
        this.colorMono = colorMono;
    }

    public void setDefaultJobPort(int defaultJobPort)
    {
        this.defaultJobPort = defaultJobPort;
    }

    public void setDeviceAddress(String deviceAddress)
    {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceId(int deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setDeviceIndex(String deviceIndex)
    {
        this.deviceIndex = deviceIndex;
    }

    public void setDeviceState(String deviceState)
    {
        this.deviceState = deviceState;
    }

    public void setDynamicDescription(String dynamicDescription)
    {
        this.dynamicDescription = dynamicDescription;
    }

    public void setFunctionType(int functionType)
    {
        this.functionType = functionType;
    }

    public void setGroupNames(List groupNames)
    {
        this.groupNames = groupNames;
    }

    public void setHrDeviceId(String hrDeviceId)
    {
        this.hrDeviceId = hrDeviceId;
    }

    public void setIpHostName(String ipHostName)
    {
        this.ipHostName = ipHostName;
    }

    public void setLine(String line)
    {
        this.line = line;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public void setMacAddress(String macAddress)
    {
        this.macAddress = macAddress;
    }

    public void setManagedState(String managedState)
    {
        this.managedState = managedState;
    }

    public void setMergeParentDeviceId(int mergeParentDeviceId)
    {
        this.mergeParentDeviceId = mergeParentDeviceId;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setPortName(String portName)
    {
        this.portName = portName;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public void setStaticDescription(String staticDescription)
    {
        this.staticDescription = staticDescription;
    }

    /**
     * Returns the bean's own list, not a copy, so changes made by a caller affect this device.
     */
    public List getListJobPorts()
    {
        return listJobPorts;
    }

    public void setListJobPorts(List<JobPortBean> listJobPorts)
    {
        this.listJobPorts = listJobPorts;
    }

}
