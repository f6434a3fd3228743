package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.manager.MonitoringManager;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/**
* MonitoringBean
*
*/
public class MonitoringBean {
    /**
     * Default logger.
     */
    private static final Logger logger = Logger.getLogger(MonitoringBean.class);
    private NotificationMailSettingBean mailSettings;
    private NotificationConditionSettingBean conditionSetting;
    
    /**
     * Loads the default notification conditions and the mail settings for notification type 0. If
     * either call fails, the error page is prepared with the back URL, and then the exception is
     * rethrown so the bean is not created.
     */
    public MonitoringBean() throws EpsonnetAppException {
        logger.debug("Calling the MonitoringBean");
        MonitoringManager manager = null;
        int notificationType = 0;
        try {
            manager = new MonitoringManager();
            setConditionSetting(manager.getDefaultNotificationConditionValues());
            setMailSettings(manager.getMailSettings(notificationType));
        } catch (EpsonnetAppException eaExp) {
            //Set the back page URL to the EpsonnetAppUtil.
            logger.error("There are no registered devices to create the monitoring function object");
            // This must run before the rethrow, since the throw ends the constructor.
            EpsonnetAppUtil.gotoErrorPage(eaExp, backPageURL());
            throw eaExp;
        }
    }
    
    /**
     * Get the parsed condition settings values.
     * @return
     */
    public NotificationConditionSettingBean getConditionSetting() {
        return conditionSetting;
    }
    /**
     * Set the parsed condition settings values.
     * @param conditionSetting
     */
    public void setConditionSetting(NotificationConditionSettingBean conditionSetting) {
        this.conditionSetting = conditionSetting;
    }
    
    /**
     * Get the parsed mail settings values.
     * @return
     */
    public NotificationMailSettingBean getMailSettings() {
        return mailSettings;
    }
    /**
     * Set the parsed mail settings values.
     * @param mailSettings
     */
    public void setMailSettings(NotificationMailSettingBean mailSettings) {
        this.mailSettings = mailSettings;
    }
    /**
     * Get the backPageURL from the page navigation bean.
     * @return backPageURL.
     */
    private String backPageURL() {
        // Needs a current FacesContext, so it only works during a JSF request. It reads the back
        // URL from the pageNavigationBean resolved by name.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        VariableResolver vr = facesContext.getApplication().getVariableResolver();
        PageNavigationBean pageNavigationBean =
            (PageNavigationBean)vr.resolveVariable(facesContext, "pageNavigationBean");
        return pageNavigationBean.getBackPageURL();
        
    }
}
