/*
 * Holds one group row for SqlMap statements and can build itself from a comma-separated line. The
 * line has eight fixed columns (id, type, element type, name, creator, creation timestamp, icon
 * name, description) followed by any number of element ids. Each extra id becomes an ElementBean
 * tied to the group id, so a group and its members come from the same line. Any parse problem is
 * logged and rethrown as LogMaintenanceException.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Bean Class This class is used as bean with SqlMap. This encapsulates Group
 * related Properties
 */

public class LogDbGroupBean
{
    private int              pk_grpId = 0;

    private int              grp_type = 0;

    private String           ele_type = "";

    private String           name = "";

    private String           create_by = "";

    private Timestamp        create_date;

    private String           icon_name = "";

    private String           description = "";

    /**
     * The parsing constructor replaces this list with a new one.
     */
    private List<ElementBean>           listElements = new ArrayList<ElementBean>();

    private static Logger    log = EpsonNetLogger.getLogger(LogDbGroupBean.class.getName());

    public LogDbGroupBean()
    {
    }

    public LogDbGroupBean(String line) throws LogMaintenanceException
    {
        String[] Values;

        try
        {
            // The limit -1 keeps trailing empty fields, so a line ending in a comma gives an extra
            // empty token, which the loop below turns into an element with an empty id; a line
            // with fewer than eight fields fails with an index error caught below.
            Values = line.split(",", -1);

            // An empty numeric column leaves the id or type at 0 instead of failing in parseInt;
            // text that is not a number still throws.
            if (Values[0] != null && Values[0].length() != 0)
            {
                pk_grpId = Integer.parseInt(Values[0]);
            }

            if (Values[1] != null && Values[1].length() != 0)
            {
                grp_type = Integer.parseInt(Values[1]);
            }

            ele_type = Values[2];

            name = Values[3];

            create_by = Values[4];

            // Timestamp.valueOf accepts only the JDBC form yyyy-[m]m-[d]d hh:mm:ss[.f...] and
            // throws IllegalArgumentException for anything else.
            create_date = Timestamp.valueOf(Values[5]);

            icon_name = Values[6];

            description = Values[7];

            listElements = new ArrayList<ElementBean>();

            ElementBean elementBean = null;
            // Index of the first element id; for example, a ten-field line with group id 3 that
            // ends in 17,22 gives two ElementBeans with ids "17" and "22", both pointing at group
            // 3.
            int listElementsCount=8;
           
            // Every token after the fixed columns is an element id of the group
            while ((Values.length)>listElementsCount)
            {
                elementBean = new ElementBean();
                // pk_grpId is already parsed at this point, so every element gets the id of this
                // group.
                elementBean.setFk_grpid(pk_grpId);
                elementBean.setEle_Id(Values[listElementsCount]);
                listElements.add(elementBean);
                listElementsCount++;
            }

        }

        catch (Exception exception)
        {
            log.error(EpsonNetLogger.getStackTrace(exception));
            String actualMessage = "";
            actualMessage = LogDbConfigLoader.getErrorCodeData(9525);
            throw new LogMaintenanceException(new EpsonNetError(9511,
                                                                new Object[] {}));
        }
    }

    public String getCreate_by()
    {
        return create_by;
    }

    public Timestamp getCreate_date()
    {
        return create_date;
    }

    public String getDescription()
    {
        return description;
    }

    public String getEle_type()
    {
        return ele_type;
    }

    public int getGrp_type()
    {
        return grp_type;
    }

    public String getIcon_name()
    {
        return icon_name;
    }

    public String getName()
    {
        return name;
    }

    public int getPk_grpId()
    {
        return pk_grpId;
    }

    public void setCreate_by(String create_by)
    {
        this.create_by = create_by;
    }

    public void setCreate_date(Timestamp create_date)
    {
        this.create_date = create_date;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setEle_type(String ele_type)
    {
        this.ele_type = ele_type;
    }

    public void setGrp_type(int grp_type)
    {
        this.grp_type = grp_type;
    }

    public void setIcon_name(String icon_name)
    {
        this.icon_name = icon_name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPk_grpId(int pk_grpId)
    {
        this.pk_grpId = pk_grpId;
    }

    /**
     * Returns the bean's own list, not a copy, so a caller that adds to it changes this group.
     */
    public List getListElements()
    {
        return listElements;
    }

    public void setListElements(List<ElementBean> listElements)
    {
        this.listElements = listElements;
    }


}
