/*
 * Answers a device-information poll with an XML deviceInfo document. Its sections are chosen by
 * substring tests on the pid parameter: consumables, status, paper and partsExts. Each section
 * reads the device id from did. Consumable and parts lists are fetched from their managers, sorted
 * by numeric index and wrapped in nested tags. The status section also records the device's status
 * in a session StatusSortBean that is tied to ReqTracker. The XML is buffered and written only at
 * the end, so a failure that escapes doGet leaves an empty body instead of partial XML.
 */
package com.epson.epsonnet.webapp.device.servlet;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.ListConsumablesBean;
import com.epson.epsonnet.webapp.device.beans.ListPartsExtBean;
import com.epson.epsonnet.webapp.device.beans.StatusSortBean;
import com.epson.epsonnet.webapp.device.manager.DeviceListManager;
import com.epson.epsonnet.webapp.device.manager.ListConsumablesManager;
import com.epson.epsonnet.webapp.device.manager.ListPartsExtManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeviceConsumablesInfo extends HttpServlet {
    /**
     * Supplies the section labels for toner and photoconductor. The bundle is loaded once per
     * servlet instance.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");

    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
        try {
            response.setContentType("application/xml; charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Cache-Control", "no-cache");
            PrintWriter out = response.getWriter();
            StringBuffer xml = new StringBuffer();
            xml.append("<?xml version=\"1.0\"?>\n");
            xml.append("<deviceInfo>\n");

            // A missing pid throws NullPointerException on the next line. The handlers below catch
            // it and answer with an empty body.
            String reqType = request.getParameter("pid");
            // Because these are substring tests, one pid can ask for several sections; a pid of
            // consumables_status gives both. Sections always appear in this fixed order.
            if (reqType.indexOf("consumables") != -1) {
                String strCons = getConsumables(request);
                if (strCons == null || strCons.trim().length() == 0) {
                    // A single space keeps the element from being empty when the device has
                    // nothing to report.
                    strCons = " ";
                }
                xml.append(new StringBuilder("<consumables>").append(strCons).append("</consumables>\n").toString());
            }

            if (reqType.indexOf("status") != -1) {
                xml.append(new StringBuilder("<status>").append(getStatus(request)).append("</status>\n").toString());
            }

            if (reqType.indexOf("paper") != -1) {
                String strPaper = getSupportedPaper(request);
                if (strPaper == null || strPaper.trim().length() == 0) {
                    strPaper = " ";
                }
                xml.append(new StringBuilder("<paper>").append(strPaper).append("</paper>\n").toString());
            }

            if (reqType.indexOf("partsExt") != -1) {
                String strPartsExts = getPartsExts(request);
                if (strPartsExts == null || strPartsExts.trim().length() == 0) {
                    strPartsExts = " ";
                }
                xml.append(new StringBuilder("<partsExts>").append(strPartsExts).append("</partsExts>\n").toString());
            }

            xml.append("</deviceInfo>\n");
            // Runs only after every section has succeeded, so an exception leaves the response
            // body empty rather than cut off.
            out.write(xml.toString());
        } catch (EpsonnetAppException epsonnetAppException) {
            // All three handlers write nothing. The content type has already been set to XML, but
            // the body stays empty.
            response.getWriter().write("");
        } catch (Exception exeption) {
            response.getWriter().write("");
        } catch (final Throwable t) {
            response.getWriter().write("");
        }
    }

    /**
     * POST is handled exactly like GET.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        doGet(request, response);
    }

    /**
     * Prepare the string litaral containing the PartsExt information of the device
     *
     * @param request HttpServletRequest
     * @return String information
     * @throws Exception
     */
    private String getPartsExts(HttpServletRequest request) throws Exception {
        try {
            ListPartsExtManager dm = new ListPartsExtManager();
            // did must parse as an int. A missing or non-numeric did is caught by the Throwable
            // handler below and yields an empty string.
            List partsExt = dm.getPartsExtLevelDisplay(Integer.parseInt(request.getParameter("did")));
            partsExtListSort(partsExt);
            int iSize = partsExt.size();
            Vector vecPartsExt = new Vector();
            for (int i = 0; i < iSize; i++) {
                ListPartsExtBean lp = (ListPartsExtBean)partsExt.get(i);
                String partsExtInfo = lp.getPartsExtInfo();
                // Blank entries are dropped. Only non-blank info strings become partsExt elements.
                if (partsExtInfo == null || partsExtInfo.trim().length() == 0) {
                } else {
                    vecPartsExt.addElement(partsExtInfo);
                }
            }

            StringBuffer sb = new StringBuffer();
            // No partsExtInfo wrapper is written when no entry survives. doGet then substitutes a
            // single space.
            if (vecPartsExt.size() > 0) {
                sb.append("<partsExtInfo>");
                for (int i = 0; i < vecPartsExt.size(); i++) {
                    sb.append(new StringBuilder("<partsExt>").append(vecPartsExt.elementAt(i)).append("</partsExt>").toString());
                }
                sb.append("</partsExtInfo>");
            }
            return sb.toString();
        } catch (final Throwable th) {
            return "";
        }
    }

    /**
     * Prepare the string litaral containing the Consumables information of the device
     *
     * @param request HttpServletRequest
     * @return String information
     * @throws Exception
     */
    private String getConsumables(HttpServletRequest request) throws Exception {
        try {
            String tonerLabel = bundle.getString("dm.consumables.toner");
            String photoLabel = bundle.getString("dm.consumables.photoConductor");

            ListConsumablesManager dm = new ListConsumablesManager();
            List consumables = dm.getConsumablesLevelDisplay(Integer.parseInt(request.getParameter("did")));
            consumablesListSort(consumables);
            int iSize = consumables.size();

            Vector vecToner = new Vector();
            Vector vecPC = new Vector();
            // Each bean goes to exactly one list. A bean with blank toner info is listed as a
            // photoconductor entry using getPhotoConductor.
            for (int i = 0; i < iSize; i++) {
                ListConsumablesBean lc = (ListConsumablesBean)consumables.get(i);
                String TonerInfo = lc.getTonerInfo();
                if (TonerInfo == null || TonerInfo.trim().length() == 0) {
                    vecPC.addElement(lc.getPhotoConductor());
                } else {
                    vecToner.addElement(TonerInfo);
                }
            }

            // Example: two toner beans and one photoconductor bean give tonerInfo holding a
            // tonerLable and two toner elements, followed by photoConInfo holding a photoConLable
            // and one photoCon element. The tag spelling Lable is what the response contains.
            StringBuffer sb = new StringBuffer();
            if (vecToner.size() > 0) {
                sb.append("<tonerInfo>");
                sb.append(new StringBuilder("<tonerLable>").append(tonerLabel).append("</tonerLable>").toString());
                for (int i = 0; i < vecToner.size(); i++) {
                    sb.append(new StringBuilder("<toner>").append(vecToner.elementAt(i)).append("</toner>").toString());
                }
                sb.append("</tonerInfo>");
            }

            if (vecPC.size() > 0) {
                sb.append("<photoConInfo>");
                sb.append(new StringBuilder("<photoConLable>").append(photoLabel).append("</photoConLable>").toString());
                for (int i = 0; i < vecPC.size(); i++) {
                    sb.append(new StringBuilder("<photoCon>").append(vecPC.elementAt(i)).append("</photoCon>").toString());
                }
                sb.append("</photoConInfo>");
            }
            return sb.toString();
        } catch (final Throwable th) {
            return "";
        }
    }

    /**
     * Get the status image of the device and record its status in the session.
     *
     * @param request HttpServletRequest
     * @return String
     */
    private String getStatus(HttpServletRequest request) throws Exception {
        String statusImage = "";
        String ReqTracker = request.getParameter("ReqTracker");

        // Reuses the session bean while ReqTracker stays the same. A different tracker value
        // clears the earlier statuses, so the bean only holds statuses gathered under one tracker.
        StatusSortBean statusSortBean = (StatusSortBean) request.getSession().getAttribute("statusSortBean");
        if (statusSortBean == null) {
            statusSortBean = new StatusSortBean();
            statusSortBean.setReqTracker(ReqTracker);
        } else if (!statusSortBean.getReqTracker().equals(ReqTracker)) {
            statusSortBean.clear();
            statusSortBean.setReqTracker(ReqTracker);
        }

        DeviceListManager dm = new DeviceListManager();

        // This parse sits outside the try below, so a bad did propagates to doGet and the whole
        // response becomes empty.
        int devId = Integer.parseInt(request.getParameter("did"));
        // This default is recorded when the manager lookup fails.
        int devStatus = 5;
        try {
            // If either call throws, the fallback image is returned and the default status is
            // kept, even when statusImage had already succeeded.
            statusImage = dm.statusImage(devId);
            devStatus = dm.getDeviceStatus();
        } catch(Exception e) {
            statusImage = "/images/device/connection.gif";
        }
        statusSortBean.setStatus(devId, devStatus);

        // Storing the bean back makes a newly created bean persist. For an existing bean, this
        // sets the same object again.
        request.getSession().setAttribute("statusSortBean", statusSortBean);
        return statusImage;
    }

    /**
     * Prepare the string litaral containing the Supported Paper of the device
     *
     * @param request HttpServletRequest
     * @return String information
     */
    private String getSupportedPaper(HttpServletRequest request) throws Exception {
        String paper;
        try {
            ListConsumablesManager dm = new ListConsumablesManager();
            // Any failure, including a non-numeric did, yields an empty string, which doGet turns
            // into a single space.
            paper = dm.suppportedPaperSize(Integer.parseInt(request.getParameter("did")));
        } catch(Exception e) {
            paper = "";
        }
        return paper;
    }

    /**
     *
     * facility to sort the consumables list
     *
     * @param consumablesList List
     * @throws Exception
     */
    private static void consumablesListSort(List consumablesList) throws Exception {
        try {
            Comparator comparator = new Comparator() {
                public int compare(Object o1, Object o2) {
                    ListConsumablesBean dgb1 = (ListConsumablesBean) o1;
                    ListConsumablesBean dgb2 = (ListConsumablesBean) o2;
                    // Sorts ascending by the numeric value of the index: indexes 10, 2 and 7
                    // become 2, 7, 10, where string order would give 10, 2, 7. A non-numeric index
                    // throws NumberFormatException out of the sort.
                    return Integer.parseInt(dgb1.getIndex()) - Integer.parseInt(dgb2.getIndex());
                }
            };
            // Sorts in place, so the list the manager returned is reordered.
            Collections.sort(consumablesList,comparator);
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     *
     * facility to sort the partsExt list
     *
     * @param partsExtList List
     * @throws Exception
     */
    private static void partsExtListSort(List partsExtList) throws Exception {
        try {
            Comparator comparator = new Comparator() {
                public int compare(Object o1, Object o2) {
                    ListPartsExtBean peb1 = (ListPartsExtBean) o1;
                    ListPartsExtBean peb2 = (ListPartsExtBean) o2;
                    // Uses the same numeric ascending index order as the consumables sort.
                    return Integer.parseInt(peb1.getIndex()) - Integer.parseInt(peb2.getIndex());
                }
            };
            Collections.sort(partsExtList,comparator);
        } catch (Exception exception) {
            throw exception;
        }
    }
}
