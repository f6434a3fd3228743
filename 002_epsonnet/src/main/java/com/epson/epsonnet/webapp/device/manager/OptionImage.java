package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.Finisher;
import com.epson.epsonnet.communication.core.GetCategoryResponse;
import com.epson.epsonnet.communication.core.Input;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Printer;
import com.epson.epsonnet.webapp.common.DeviceImageConfigLoader;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Works out which optional units of a printer are installed and names their images for the
 * status applet. Paper inputs after the first (optional cassettes) and finishers count as
 * options. An option image is named after the model's large image with the unit and its index
 * added: "lp9000.gif" with input 2 installed gives "lp9000_input2.gif". Only images present in
 * the device image folder of the web application are named, so a model without option images
 * shows none.
 */
public class OptionImage
{
    private static Logger logger = Logger.getLogger(OptionImage.class);

    private static ResourceBundle configParamsDM = ResourceBundle
	    .getBundle("com.epson.epsonnet.webapp.device.config.StatusAppletConfigParams");

    private String did;
    private String modelName;
    private HttpServletRequest request;
    private CommunicationParams params;

    /**
     * @param did device id, for the log
     * @param modelName model name of the device
     * @param request request of the status applet, used to find the image folder
     * @param params communication settings of the device
     */
    public OptionImage(String did, String modelName, HttpServletRequest request, CommunicationParams params)
    {
	this.did = did;
	this.modelName = modelName;
	this.request = request;
	this.params = params;
    }

    /**
     * Returns the comma separated image names of the installed options, or "" when there are
     * none.
     * 
     * @param printer printer function of the device
     * @return image names
     * @throws EpsonnetAppException DM209 if the device does not answer, DM + code on a
     *                 communication error
     */
    public String getDeviceNames(Printer printer) throws EpsonnetAppException
    {
	StringBuffer names = new StringBuffer();
	try {
	    ArrayList categoryList = new ArrayList();
	    categoryList.add("Input");
	    categoryList.add("Finisher");
	    GetCategoryResponse response = printer.getFunctionalInformations(categoryList, params);
	    if (response.getStatus() != 0) {
		logger.info("DM" + response.getErrorCode());
		throw new EpsonnetAppException("DM209");
	    }
	    String largeImage = DeviceImageConfigLoader.getLargeImageName(modelName, printer.getDeviceType() + "");
	    int dot = largeImage.lastIndexOf('.');
	    String baseName = (dot < 0) ? largeImage : largeImage.substring(0, dot);
	    String extension = (dot < 0) ? "" : largeImage.substring(dot);
	    File imageFolder = new File(request.getSession().getServletContext().getRealPath(
		    "/" + configParamsDM.getString("imagesDir") + "/" + configParamsDM.getString("device.imagesDir")));

	    List inputs = getUnits(response, "Input");
	    for (int i = 1; i < inputs.size(); i++) {
		addName(names, imageFolder, baseName + "_input" + ((Input) inputs.get(i)).getIndex() + extension);
	    }
	    List finishers = getUnits(response, "Finisher");
	    for (int i = 0; i < finishers.size(); i++) {
		addName(names, imageFolder, baseName + "_finisher" + ((Finisher) finishers.get(i)).getIndex() + extension);
	    }
	} catch (DCCException dccEx) {
	    throw new EpsonnetAppException("DM" + dccEx.getEpsonNetError().getErrorCode(), dccEx);
	} catch (DMCException dmcEx) {
	    throw new EpsonnetAppException("DM" + dmcEx.getEpsonNetError().getErrorCode(), dmcEx);
	}
	logger.debug("option images of device " + did + " : " + names);
	return names.toString();
    }

    /**
     * Returns the units of a category; a category the device does not report has none.
     */
    private List getUnits(GetCategoryResponse response, String category)
    {
	try {
	    return response.get(category);
	} catch (DCCException dccEx) {
	    logger.debug("No " + category + " reported: " + dccEx.getEpsonNetError().getErrorCode());
	    return new ArrayList();
	}
    }

    /**
     * Adds the image name to the list if the image exists.
     */
    private void addName(StringBuffer names, File imageFolder, String imageName)
    {
	if (new File(imageFolder, imageName).isFile()) {
	    if (names.length() > 0) {
		names.append(",");
	    }
	    names.append(imageName);
	}
    }
}
