package com.epson.epsonnet.webapp.support.delegator;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.support.beans.SupportBean;
import com.epson.epsonnet.webapp.support.beans.SupportLinkBean;
import com.epson.epsonnet.webapp.support.manager.SupportManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Controller class performs action invoked by the support module - support page
 */
public class SupportLinkDelegator {
    /** Manager used to perform the operations on the data source. */
    SupportManager supportManager;

    /**
     * Logger
     */
    private static Logger logger = Logger
            .getLogger(SupportLinkDelegator.class);

    /**
     * This method performs the link operation - Delete and Save operation
     * invoked by the support module page
     * 
     * @throws EpsonnetAppException
     */
    public void editLink(ActionEvent event) throws EpsonnetAppException {
        logger.debug("Inside editLink Method");

        // obtain JSF specific references
        FacesContext facesContext = FacesContext.getCurrentInstance();
        UIComponent component = event.getComponent();

        // Get a VariableResolver instance
        VariableResolver vr = facesContext.getApplication()
                .getVariableResolver();

        // Get the value of a variable, referencing a ManagedBean property
        SupportBean supportBean = (SupportBean) vr.resolveVariable(
                facesContext, "supportBean");

        // Instantiate Manager class associated with the bean
        supportManager = new SupportManager();

        // Get the dynamic List bounded to a Data Table
        List otherLinks = supportBean.getLinkList();

        // add selected links to array list
        List listSelectedLinks = new ArrayList();
        Iterator itr;
        // Deletion of existing links
        if (component.getId().equalsIgnoreCase("delete")) {
            logger.debug("delete Link");
            int index = 0;
            SupportLinkBean selectedLink;
            // itearte through list of links
            itr = otherLinks.iterator();
            while (itr.hasNext()) {
                selectedLink = (SupportLinkBean) itr.next();

                // add link to list if it is selected
                if (selectedLink.isSelected()) {
                    listSelectedLinks.add(Integer.valueOf(selectedLink.getLinkId()));
                }

            }
            supportManager.deleteLinks(listSelectedLinks);

            // get links data
            List linksData = supportManager.getLinksData();
            // set the list of links to data table
            supportBean.setLinkList(linksData);
        } else if (component.getId().equalsIgnoreCase("save")) {
            // Updating of Existing Links
            logger.debug("save Link");

            List linksList = new ArrayList();
            // itearte through list of links
            itr = otherLinks.iterator();
            while (itr.hasNext()) {
                // add link to list
                SupportLinkBean selectedLink = (SupportLinkBean) itr.next();
                selectedLink.setLinkName(selectedLink.getLinkName().trim());
                selectedLink.setLinkURL(selectedLink.getLinkURL().trim());
                linksList.add(selectedLink);
            }
            // update link data
            supportManager.updateLink(linksList);

            // get links data
            List linksData = supportManager.getLinksData();
            // Reset existing list of links
            supportBean.setLinkList(linksData);
        }
    }

    /**
     * This method performs the add link operation invoked by the support module
     * page
     * 
     * @throws EpsonnetAppException
     */
    public void addLink(ActionEvent event) throws EpsonnetAppException {
        logger.debug("Inside addLink Method");

        // obtain JSF specific references
        FacesContext facesContext = FacesContext.getCurrentInstance();
        UIComponent component = event.getComponent();

        // Get a VariableResolver instance
        VariableResolver vr = facesContext.getApplication()
                .getVariableResolver();

        // Get the value of a variable, referencing a ManagedBean property

        // Get New Link Bean
        SupportLinkBean supportLinkBean = (SupportLinkBean) vr
                .resolveVariable(facesContext, "supportLinkBean");

        // Get the dynamic List bounded to a Data Table
        SupportBean supportBean = (SupportBean) vr.resolveVariable(facesContext,
                "supportBean");

        // Instantiate Manager class associated with the bean
        supportManager = new SupportManager();

        if (component.getId().equalsIgnoreCase("save")) {
            // Add New Link
            logger.debug("save new Link");
            supportLinkBean
                    .setLinkName((supportLinkBean.getLinkName()).trim());
            supportLinkBean.setLinkURL((supportLinkBean.getLinkURL()).trim());
            // add link
            supportManager.addLink(supportLinkBean);

            // get links data
            List linksData = supportManager.getLinksData();

            supportBean.setLinkList(linksData);

        }
    }

    /**
     * This method will be invoked when the user clicks the cancel button
     * support page The data is fetched from the datasource and is set in the
     * bean
     * 
     * @return String containing navigation message
     * @throws EpsonnetAppException
     */
    public String onCancel() throws EpsonnetAppException {

        // obtain JSF specific references
        FacesContext facesContext = FacesContext.getCurrentInstance();

        // Get a VariableResolver instance
        VariableResolver vr = facesContext.getApplication()
                .getVariableResolver();

        // Get the value of a variable, referencing a ManagedBean property
        SupportBean supportBean = (SupportBean) vr.resolveVariable(
                facesContext, "supportBean");

        // Instantiate Manager class associated with the bean
        supportManager = new SupportManager();

        try {
            List dataList = supportManager.getLinksData();
            supportBean.getLinkList().clear();
            // Set the data to bean variables
            supportBean.setLinkList(dataList);
        } catch (EpsonnetAppException exception) {
            // create new exception object to display custom error message
            EpsonnetAppException epsonnetEx = new EpsonnetAppException("");
            // Invoke the error page
            EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
                    "/pages/support/SupportSelect.jsp");
            throw epsonnetEx;
        }

        return "cancel";
    }

}
