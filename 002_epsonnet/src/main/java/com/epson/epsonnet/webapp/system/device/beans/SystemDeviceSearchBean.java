package com.epson.epsonnet.webapp.system.device.beans;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.device.manager.SystemDeviceManager;

import java.util.List;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * Backing bean for the device search form. It holds the entered criteria and loads the affiliated
 * group choices when asked.
 */
public class SystemDeviceSearchBean {
	
	private static Logger logger=null;
	
	private String modelName;
	private String ipAddress;
	private String availablePaper;
	private String nickname;
	private String colorMonochrome;
	private String selectedColorMono;
	private List affliatedGroupList;
	private int affliatedGroup;
	private int searchCondition;
	private boolean isSearchSelected;
    private int maxLength;
	
	static {
		// The logger is looked up by this literal name, which must follow the class if it is moved
		// or renamed.
		logger=EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.device.beans.SystemDeviceSearchBean");
	}
	
	public SystemDeviceSearchBean()
	{
        // The configured maxLength value is trimmed and parsed. A value that is not an integer
        // makes construction throw NumberFormatException.
        maxLength = Integer.parseInt(SystemConfigLoader.getScreenLabelData("maxLength").trim());
	}
	
	/**
	 * @return Returns the availablePaper.
	 */
	public String getAvailablePaper() {
		return availablePaper;
	}
	/**
	 * @param availablePaper The availablePaper to set.
	 */
	public void setAvailablePaper(String availablePaper) {
		this.availablePaper = availablePaper;
	}
	/**
	 * @return Returns the colorMonochrome.
	 */
	public String getColorMonochrome() {
		return colorMonochrome;
	}
	/**
	 * @param colorMonochrome The colorMonochrome to set.
	 */
	public void setColorMonochrome(String colorMonochrome) {
		this.colorMonochrome = colorMonochrome;
	}
	/**
	 * @return Returns the ipAddress.
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * @param ipAddress The ipAddress to set.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * @return Returns the modelName.
	 */
	public String getModelName() {
		return modelName;
	}
	/**
	 * @param modelName The modelName to set.
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
	/**
	 * @return Returns the nickname.
	 */
	public String getNickname() {
		return nickname;
	}
	/**
	 * @param nickname The nickname to set.
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	/**
	 * @return Returns the searchCondition.
	 */
	public int getSearchCondition() {
		return searchCondition;
	}
	
	/**
	 * @param searchCondition The searchCondition to set.
	 */
	public void setSearchCondition(int searchCondition) {
		this.searchCondition = searchCondition;
	}
	
	/**
	 * @return Returns the selectedColorMono.
	 */
	public String getSelectedColorMono() {
		return selectedColorMono;
	}
	/**
	 * @param selectedColorMono The selectedColorMono to set.
	 */
	public void setSelectedColorMono(String selectedColorMono) {
		this.selectedColorMono = selectedColorMono;
	}
	
	/**
	 * @return Returns the affliatedGroup.
	 */
	public int getAffliatedGroup() {
		return affliatedGroup;
	}
	/**
	 * @param affliatedGroup The affliatedGroup to set.
	 */
	public void setAffliatedGroup(int affliatedGroup) {
		this.affliatedGroup = affliatedGroup;
	}
	/**
	 * @return Returns the affliatedGroupList.
	 * @throws EpsonnetAppException 
	 */
	public List getAffliatedGroupList() throws EpsonnetAppException {
		// Each read queries the group names again, so a list passed to the setter is replaced on
		// the next read.
		affliatedGroupList = getAffliatedGroupNamesList();
		return affliatedGroupList;
	}
	/**
	 * @param affliatedGroupList The affliatedGroupList to set.
	 */
	public void setAffliatedGroupList(List affliatedGroupList) {
		this.affliatedGroupList = affliatedGroupList;
	}
	
	public List getAffliatedGroupNamesList() throws EpsonnetAppException {
		logger.debug("Inside getAffliatedGroupNamesList");
		
		SystemDeviceManager systemDeviceManager=new SystemDeviceManager();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		EpsonnetAppException epsonnetAppException=null;
		List deviceGroupNames=null;
		try {
			deviceGroupNames=systemDeviceManager.getGroupNamesList();
		}
		catch(EpsonnetAppException exception){
			logger.error(EpsonNetLogger.getStackTrace(exception));
			epsonnetAppException=new EpsonnetAppException("SS100",exception);			
			EpsonnetAppUtil.gotoErrorPage(facesContext,epsonnetAppException, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetAppException;
		}
		
		return deviceGroupNames;
	}
	/**
	 * @return Returns the isSearchSelected.
	 */
	public boolean isSearchSelected() {
		// Because the getter is named isSearchSelected, the bean property is searchSelected.
		return isSearchSelected;
	}
	/**
	 * @param isSearchSelected The isSearchSelected to set.
	 */
	public void setSearchSelected(boolean isSearchSelected) {
		this.isSearchSelected = isSearchSelected;
	}

    /**
     * @return Returns the maxLength.
     */
    public int getMaxLength() {
        return maxLength;
    }
    /**
     * @param maxLength The maxLength to set.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
