package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.usermanagement.DynamicProperty;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Bean Class
 * This class is used as bean with SqlMap.
 * This encapsulates one user of the backup file USER.CSV
 */

public class LogDbUser extends User
{
    private static Logger    log = EpsonNetLogger.getLogger(LogDbUser.class.getName());

    /**
     * Parses one user line as the user export writes it, a plain comma list:
     * USR_ID,USR_PWD,USR_NAME,USR_NICKNAME,ROLE_ID,DESIGNATION,USR_CODE,EMAIL_ID,PHONE_NUMBER,
     * DESCRIPTION, then PROPERTY_NAME,PROPERTY_VALUE pairs. A missing column or a non-numeric
     * role fails the whole line with code 9525.
     */
    public LogDbUser(String line) throws LogMaintenanceException
    {
        try
        {
            String[] values = line.split(",", -1);

            setUserid(values[0]);
            setPassword(values[1]);
            setUsername(values[2]);
            setNickname(values[3]);
            setRole(Integer.parseInt(values[4]));
            setDesignation(values[5]);
            setCode(values[6]);
            setEmail(values[7]);
            setPhonenumber(values[8]);
            setDescription(values[9]);

            // Remaining tokens are pairs of property name and value; a last name without a value
            // keeps a null value.
            List dynamicProperties = new ArrayList();
            DynamicProperty dynamicProperty = null;
            for (int i = 10; i < values.length; i += 2)
            {
                dynamicProperty = new DynamicProperty();
                dynamicProperty.setPropertyname(values[i]);
                if (i + 1 < values.length)
                {
                    dynamicProperty.setPropertyvalue(values[i + 1]);
                }
                dynamicProperties.add(dynamicProperty);
            }
            setListdynamicproperties(dynamicProperties);
        }
        catch (Exception exception)
        {
            log.error(EpsonNetLogger.getStackTrace(exception));
            log.error(LogDbConfigLoader.getErrorCodeData(9525));
            throw new LogMaintenanceException(new EpsonNetError(9525,
                                                                new Object[] {}));
        }
    }
}
