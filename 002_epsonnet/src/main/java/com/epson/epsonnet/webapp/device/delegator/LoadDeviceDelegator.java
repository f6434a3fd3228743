/*
 * Action method that refreshes one device's cached data and stays on the current page. It reads
 * the current page name and the device id from the "pageNavigationBean", gets the Device through a
 * new DeviceManager and calls reloadCache. The current page name is returned as the navigation
 * outcome. Every exception and error is only logged, so the caller always gets a String.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

public class LoadDeviceDelegator {
    private static Logger logger = Logger.getLogger(LoadDeviceDelegator.class);

    /**
     * This method reloads the cached device information from the device and
     * navigates to the page on which the reload was selected.
     * @return
     */

    public String loadDevice() {

        logger.debug("loadDevice");

        // If a failure happens before the page name is read, "" is returned as the outcome.
        String backPage = "";
        try {

            FacesContext facesContext = FacesContext.getCurrentInstance();
            VariableResolver vr = facesContext.getApplication().getVariableResolver();
            PageNavigationBean pgNav =
                 (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
            // The page name is read before the id is parsed, so a bad id still returns to the same
            // page.
            backPage = pgNav.getCurrentPageName();
            // A non-numeric id throws NumberFormatException, which the Throwable catch below
            // handles.
            int devId = new Integer(pgNav.getDeviceID()).intValue();

            DeviceManager deviceManager = new DeviceManager();

            Device device = deviceManager.getDevice(devId);
            device.reloadCache(3);


        } catch (DCCException dccEx) {
            logger.error("DCCException occured", dccEx);
        } catch (DMCException dmcEx) {
            logger.error("DMCException occured", dmcEx);
        } catch (Throwable ex) {
            // Catching Throwable also swallows Errors, so nothing propagates out of the action.
            logger.error("Exception occured", ex);
        }
        return backPage;
    }

}
