package com.epson.epsonnet.webapp.device.beans;

import java.util.ResourceBundle;

import javax.faces.model.SelectItem;

/**
 * It holds all the properties that are related to Notification Conditon Setting.
 *
 */
public class NotificationConditionSettingBean
{
    /**
     * Notification status flag.
     */
    public boolean isNotificationStatus;

    /**
     * Notification status text.
     */
    private String notificationStatus;

    /**
     * Resource Bundle Object.
     */
    private ResourceBundle bundle =
        ResourceBundle.getBundle(
                "com.epson.epsonnet.webapp.resources.device.Screen_Label");

    /**
     * Retrieving all the five categories.
     */
    private SelectItem[] errorItems = null;

    /** Error details of the printer.**/
    private String notificationError;
    /** Error details of cover.**/
    private String cover;
    /**Error details of paperJam.**/
    private String paperJam;
    /**Error details of printingUnit.**/
    private String printingUnit;
    /**Error details of consumablesLife.**/
    private String consumablesLife;
    /**Error details of consumablesOthers.**/
    private String consumablesOthers;
    /**Error details of operationPanel.**/
    private String operationPanel;
    /**Error details of remainingPaper.**/
    private String remainingPaper;
    /**Error details of paperDelivery.**/
    private String paperDelivery;
    /**Error details of settingConfigurationChange.**/
    private String settingConfigurationChange;
    /**Error details of others.**/
    private String others;

    /**
     * Return the category for all error items.
     * @return SelectItem[].
     */
    public SelectItem[] getErrorItems()
    {
        // Rebuilt on every call and written to errorItems, replacing whatever
        // getCommunicationErrorItems or setErrorItems left there.
        errorItems = new SelectItem[5];
        // These fixed strings are the stored values. Their order must match the keys error_1 to
        // error_5, since entry i takes the label error_(i+1). getSelectedCategory maps the same
        // strings back to labels, so a value changed here must change there too.
        String[] imgArr = {"Do Not Notify",
                "Information",
                "warning",
                "error",
                "service call error"};
        // The loop runs from 1 to 5 so the counter doubles as the key suffix; the array index is
        // one less.
        for (int i = 1; i < 6; i++)
        {
            errorItems[i - 1]
                       = new SelectItem(imgArr[i - 1].toString(),
                             bundle.getString("error_" + i));
        }

        return errorItems;
    }

    /**
     * Returns the drop-down values of EMP interface.
     * @return SelectItem[] drop-down values.
     */
    public SelectItem[] getCommunicationErrorItems()
    {
        // Shares the errorItems field with getErrorItems, so the field holds whichever list was
        // built last.
        errorItems = new SelectItem[2];
        // Offers only the first and fourth levels. The values match those in getErrorItems, so
        // getSelectedCategory resolves them to the same labels.
        String[] names = new String[]{bundle.getString("error_1"),
                bundle.getString("error_4")};
        String[] values = {"Do Not Notify", "error"};

        for (int i = 0; i < 2; i++)
        {
            errorItems[i] = new SelectItem (values[i].toString(),
                    names[i].toString());
        }
        return errorItems;
    }

    /**
     * Set the values for all error items.
     * @param inErrorItems SelectItem[].
     */
    public void setErrorItems(final SelectItem[] inErrorItems)
    {
        this.errorItems = inErrorItems;
    }


    /**
     * Returns Button text based on status.
     * @return String.
     */
    public String getChangeButtonLabel()
    {
        // Returns the label for the opposite state, for a button that switches it;
        // getNotificationValue gives the current state.
        if (isNotificationStatus)
        {
            return bundle.getString("DoNotNotifyLabel");
        }
        else
        {
            return bundle.getString("NotifyLabel");
        }

    }

    /**
     * Returns true or false based on the status.
     * @return boolean
     */
    public boolean isNotificationStatus()
    {
        return isNotificationStatus;
    }

    /**
     * Sets true or false based on the status.
     * @param inIsNotificationStatus of notification.
     */
    public void setNotificationStatus(final boolean inIsNotificationStatus)
    {
        // This boolean setter and the String overload below share a name but update separate
        // fields, and neither changes the other.
        this.isNotificationStatus = inIsNotificationStatus;
    }

    /**
     * Returns string notificationStatus..
     * @return String
     */
    public String getNotificationStatus()
    {
        return notificationStatus;
    }

    /**
     * Set notification status.
     * @param inNotificationStatus to set the status.
     */
    public void setNotificationStatus(final String inNotificationStatus)
    {
        this.notificationStatus = inNotificationStatus;
    }


    /**
     * Returns the status based on notification status.
     * @return String
     */
    public String getNotificationValue()
    {
        if (isNotificationStatus)
        {
            return bundle.getString("NotifyLabel");
        }
        else
        {
            return bundle.getString("DoNotNotifyLabel");
        }
    }

    /**
     * Return the label name for all the five categories.
     * @param inSelectedNotificationLevel which the category is selected.
     * @return String
     */
    public String getSelectedCategory(final String inSelectedNotificationLevel)
    {
        // Matching is exact and case-sensitive, and a value that matches none of the five is
        // returned unchanged. A null argument throws NullPointerException on the first equals.
        String selectedCategory = inSelectedNotificationLevel;
        if (selectedCategory.equals("error"))
        {
            selectedCategory = bundle.getString("error_4");
        }
        else if (selectedCategory.equals("service call error"))
        {
            selectedCategory = bundle.getString("error_5");
        }
        else if (selectedCategory.equals("warning"))
        {
            selectedCategory = bundle.getString("error_3");
        }
        else if (selectedCategory.equals("Information"))
        {
            selectedCategory = bundle.getString("error_2");
        }
        else if (selectedCategory.equals("Do Not Notify"))
        {
            selectedCategory = bundle.getString("error_1");
        }
        return selectedCategory;
    }
    /**
     * Returns the label name for Error category.
     * @return String value for error category.
     */
    public String getErrorCategory()
    {
        // Each category getter passes its raw field, which stays null until its setter runs.
        // Calling one before its value is set throws NullPointerException.
        return getSelectedCategory(this.notificationError);
    }
    /**
     * Returns the label name for Cover category.
     * @return String value for cover category.
     */
    public String getCoverCategory()
    {
        return getSelectedCategory(this.cover);
    }
    /**
     * Returns the label name for Jam Category.
     * @return String value for paper jam category.
     */
    public String getJamCategory()
    {
        return getSelectedCategory(this.paperJam);
    }

    /**
     * Returns the label name for printing unit category.
     * @return String value for printingUnit category.
     */
    public String getPrintingUnitCategory()
    {
        return getSelectedCategory(this.printingUnit);
    }

    /**
     * Returns the label name for consumable life category.
     * @return String value for consumable life category.
     */
    public String getConsumableLifeCategory()
    {
        return getSelectedCategory(this.consumablesLife);
    }
    /**
     * Returns the label name for other  consumable category.
     * @return String value for other consumable category.
     */
    public String getConsumablesOthersCategory()
    {
        return getSelectedCategory(this.consumablesOthers);
    }

    /**
     * Returns the label name for panel category.
     * @return String value for panel category.
     */
    public String getPanelCategory()
    {
        return getSelectedCategory(this.operationPanel);
    }

    /**
     * Returns the label name for remaining paper category.
     * @return String value  for remaining paper category
     */
    public String getRemainingPaperCategory()
    {
        return getSelectedCategory(this.remainingPaper);
    }

    /**
     * Returns the label name for paper delivery category.
     * @return String value for paper delivery category
     */
    public String getPaperDeliveryCategory()
    {
        return getSelectedCategory(this.paperDelivery);
    }

    /**
     * Returns the label name for configuration change category.
     * @return String value for configuratio change category.
     */
    public String getConfigurationChangeCategory()
    {
        return getSelectedCategory(this.settingConfigurationChange);
    }

    /**
     * Returns the label name for other category.
     * @return String value for other category.
     */
    public String getOtherCategory()
    {
        return getSelectedCategory(this.others);
    }



    /**
     * Method to return the consumablesLife.
     * @return String value for  consumableslife
     */
    public String getConsumablesLife()
    {
        return consumablesLife;
    }
    /**
     * Method to set the consumableslife.
     * @param inConsumablesLife String value of consumablesLife
     */
    public void setConsumablesLife(final String inConsumablesLife)
    {
        this.consumablesLife = inConsumablesLife;
    }
    /**
     * Method to return the consumablesOthers.
     * @return String value of consumablesOthers.
     */
    public String getConsumablesOthers()
    {
        return consumablesOthers;
    }
    /**
     * Method to set the consumablesOthers.
     * @param inConsumablesOthers String value of consumablesOthers
     */
    public void setConsumablesOthers(final String inConsumablesOthers)
    {
        this.consumablesOthers = inConsumablesOthers;
    }
    /**
     * Method to return the cover.
     * @return String value of  cover.
     */
    public String getCover()
    {
        return cover;
    }
    /**
     * Method to set the cover.
     * @param inCover String value of cover.
     */
    public void setCover(final String inCover)
    {
        this.cover = inCover;
    }
    /**
     * Method to return the notificationError.
     * @return String value of notificationError.
     */
    public String getNotificationError()
    {
        return notificationError;
    }
    /**
     * Method to set the notificationError.
     * @param inNotificationError String value of notificationError
     */
    public void setNotificationError(final String inNotificationError)
    {
        this.notificationError = inNotificationError;
    }
    /**
     * Method to return the operationPanel.
     * @return String value of operationPanel.
     */
    public String getOperationPanel()
    {
        return operationPanel;
    }
    /**
     * Method to set the operationPanel.
     * @param inOperationPanel String value of operationPanel.
     */
    public void setOperationPanel(final String inOperationPanel)
    {
        this.operationPanel = inOperationPanel;
    }
    /**
     * Method to return the others.
     * @return String value of others.
     */
    public String getOthers()
    {
        return others;
    }
    /**
     * Method to set the others.
     * @param inOthers String value of others.
     */
    public void setOthers(final String inOthers)
    {
        this.others = inOthers;
    }
    /**
     * Method to return the paperDelivery.
     * @return String value of paperdelivery.
     */
    public String getPaperDelivery()
    {
        return paperDelivery;
    }
    /**
     * Method to set the paperDelivery.
     * @param inPaperDelivery String value of paperDelivery.
     */
    public void setPaperDelivery(final String inPaperDelivery)
    {
        this.paperDelivery = inPaperDelivery;
    }
    /**
     * Method to return the paperJam.
     * @return String value of paperJam.
     */
    public String getPaperJam()
    {
        return paperJam;
    }

    /**
     * Method to set the paperJam.
     * @param inPaperJam String value of paperJam.
     */
    public void setPaperJam(final String inPaperJam)
    {
        this.paperJam = inPaperJam;
    }
    /**
     * Method to return the printingUnit.
     * @return String value of printingUnit.
     */
    public String getPrintingUnit()
    {
        return printingUnit;
    }
    /**
     * Method to set the printingUnit.
     * @param inPrintingUnit String value of printingUnit.
     */
    public void setPrintingUnit(final String inPrintingUnit)
    {
        this.printingUnit = inPrintingUnit;
    }
    /**
     * Method to return the remainingPaper.
     * @return String value of remainingPaper
     */
    public String getRemainingPaper()
    {
        return remainingPaper;
    }
    /**
     * Method to set the  remainingPaper.
     * @param inRemainingPaper String value of remainingPaper
     */
    public void setRemainingPaper(final String inRemainingPaper)
    {
        this.remainingPaper = inRemainingPaper;
    }
    /**
     * Method to return the settingConfigurationChange.
     * @return String value of settingConfigurationChange.
     */
    public String getSettingConfigurationChange()
    {
        return settingConfigurationChange;
    }
    /**
     * Method to set the settingConfigurationChange.
     * @param inSettingConfigurationChange String value of settingConfigurationChange
     */
    public void setSettingConfigurationChange(final String inSettingConfigurationChange)
    {
        this.settingConfigurationChange = inSettingConfigurationChange;
    }
}
