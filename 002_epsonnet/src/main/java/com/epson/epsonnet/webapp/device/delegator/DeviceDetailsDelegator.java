/*
 * Loads the detail beans for one device and sorts them by bean type into separate lists that a JSF
 * page reads through getters. The device id comes from the "pageNavigationBean" resolved through
 * the JSF variable resolver, and each load builds a new DeviceDetailsManager for that id. The
 * constructor loads once, and getDeviceDetails loads again when a session or request refresh
 * signal is present; alreadyPopulateBeanListCalled links the two so that the first getter call
 * after construction does not load a second time. getTitleName fetches the model name, nick name
 * and IP address through a separate manager call, and the interface on/off getters scan the
 * interface bean list. Each failure is logged, sent to the error page with the navigation bean's
 * back page URL and rethrown as EpsonnetAppException, with any other exception wrapped under code
 * DM211.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.DeviceOperationBean;
import com.epson.epsonnet.webapp.device.beans.EthernetInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.FinisherBean;
import com.epson.epsonnet.webapp.device.beans.GeneralBean;
import com.epson.epsonnet.webapp.device.beans.InputBean;
import com.epson.epsonnet.webapp.device.beans.InterfaseBean;
import com.epson.epsonnet.webapp.device.beans.OptionInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.OutputBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.beans.ParallelInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.SerialInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.StandByBean;
import com.epson.epsonnet.webapp.device.beans.TokenringInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.USBInterfaceBean;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class DeviceDetailsDelegator {
	/**
	 * Replaced by a new manager for the current device id on every populateDeviceDetailsList and
	 * displayTitleName call, so it always reflects the most recent load.
	 */
	DeviceDetailsManager  deviceDetailsManager;
	private List  inputList;
	private List  outputList;
	private List  generalList;
	private List  finisherList;
	private List  parallelList;
	private List  serialList;
	private List  optionList;
	private List  ethernetList;
	private List  usbList;
	private List  tokenringList;
	private List  interfaseList;
	private List  standByList;
	private List  modeList;
	/**
	 * Holds the GeneralBean list that populateDeviceDetailsList fills; generalList is a separate
	 * field that changes only through setGeneralList.
	 */
	private List  deviceDetails;
	private String ipAddress;
	private String modelName;
	private String nickName;
	/**
	 * The on/off fields are overwritten by their getters while they scan interfaseList, so a value
	 * stored through a setter is not what the getter returns.
	 */
	private String etherNetOnOff;
	private String parallelOnOff;
	private String serialOnOff;
	private String usbOnOff;
	private String optionOnOff;
	private String tokenringOnOff;
	/**
	 * Screen label bundle; getGroupName reads the "dm.list.all" label from it.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");
    private Logger logger = Logger.getLogger(DeviceDetailsDelegator.class);
    /**
     * Set to true once the constructor has loaded the lists, and cleared by every getDeviceDetails
     * call, so only the first getter call after construction can skip a request-triggered reload.
     */
    private boolean alreadyPopulateBeanListCalled;

    /**
     * Loads all lists at construction time, so the getters have data before any refresh signal
     * arrives; any failure makes construction itself throw.
     */
    public DeviceDetailsDelegator()throws EpsonnetAppException{
    	try{
    		populateDeviceDetailsList();
    		alreadyPopulateBeanListCalled = true;
    	}catch(EpsonnetAppException ex){
    		logger.error("Failed to retrieve the device details"+ex.getMessage());
    		EpsonnetAppUtil.gotoErrorPage(ex,backPageURL());
      		throw ex;
    	}catch (Exception ex){
    		logger.error("Failed to retrieve the device details "+ex.getMessage());
    		// A non-application exception such as a bad device id is wrapped under code DM211; an
    		// EpsonnetAppException keeps its own code in the branch above.
    		EpsonnetAppException eaEx=new EpsonnetAppException("DM211",ex);
    		EpsonnetAppUtil.gotoErrorPage(eaEx,backPageURL());
    		throw eaEx;
    	}
    }

    /*getter method for the device details list; reloads it on refresh*/
	    public List getDeviceDetails() throws EpsonnetAppException{
	    	boolean flag=false;
	    	FacesContext context = FacesContext.getCurrentInstance();
	    	Map paramMap = context.getExternalContext().getRequestParameterMap();
			String refresh = (String)paramMap.get("refresh");
			// getSession(false) does not create a session, so this path expects one to exist
			// already.
			HttpSession session=(HttpSession)context.getExternalContext().getSession(false);
			String refreshAttribute=(String)session.getAttribute("refresh");
			// The session flag forces a reload whatever alreadyPopulateBeanListCalled says, and it
			// is removed so that later calls do not reload again until the flag is set once more.
			if(refreshAttribute!=null && refreshAttribute.equals("true")){
				flag=true;
				session.removeAttribute("refresh");
			}
			if(flag){
				populateDeviceDetailsList();
			}else if(refresh!=null && refresh.equalsIgnoreCase("refresh")&& !alreadyPopulateBeanListCalled){
				populateDeviceDetailsList();
			}
			// Cleared on every path, so any later request-triggered refresh on this instance loads
			// again.
			alreadyPopulateBeanListCalled = false;
			return deviceDetails;
		}
    /*setter method for the device details list*/
		public void setDeviceDetails(List deviceDetails) {
			this.deviceDetails = deviceDetails;
		}
/*
 * Fetch the device detail beans and add each to its matching List
 */
		public void populateDeviceDetailsList() throws EpsonnetAppException{
			// New lists are built on every call, and every list field is replaced on each load,
			// even for a type with no beans this time.
			List  inputObjList=new ArrayList();
			List  outputObjList=new ArrayList();
			List  interfaseObjList=new ArrayList();
			List  parallelObjList=new ArrayList();
			List  serialObjList=new ArrayList();
			List  optionObjList=new ArrayList();
			List  ethernetObjList=new ArrayList();
			List  usbObjList=new ArrayList();
			List  tokenringObjList=new ArrayList();
			List  generalObjList=new ArrayList();
			List  modeObjList=new ArrayList();
			List  finisherObjList=new ArrayList();
			List standByObjList=new ArrayList();
			try{
					//Intializing the DeviceDetailsManager.
		    		deviceDetailsManager=new DeviceDetailsManager(getDeviceID());
		    		//getting the device detail beans.
		    		List tempList = deviceDetailsManager.deviceDetails();
		    		// The fields point at the new lists before the loop, so the setter calls
		    		// inside the loop only store the same reference again, and the getters see
		    		// each bean as it is added.
		    		setDeviceDetails(generalObjList);
		    		setInputList(inputObjList);
		    		setOutputList(outputObjList);
		    		setInterfaseList(interfaseObjList);
		    		setParallelList(parallelObjList);
		    		setSerialList(serialObjList);
		    		setOptionList(optionObjList);
		    		setEthernetList(ethernetObjList);
		    		setUsbList(usbObjList);
		    		setTokenringList(tokenringObjList);
		    		setModeList(modeObjList);
		    		setFinisherList(finisherObjList);
		    		setStandByList(standByObjList);
		    		// Each object goes to the first type in this instanceof chain that it matches;
		    		// objects of no listed type are dropped, and duplicates are kept.
		    		for(int i=0;i<tempList.size();i++){
		    				Object obj=tempList.get(i);
		    				if(obj instanceof GeneralBean){
		    					GeneralBean generalBeanObj=(GeneralBean)tempList.get(i);
			    				generalObjList.add(generalBeanObj);
			    				setDeviceDetails(generalObjList);
		    		    	}else if(obj instanceof InputBean){
		    		    		InputBean inputBeanObj=(InputBean)tempList.get(i);
			    		        inputObjList.add(inputBeanObj);
			    		        setInputList(inputObjList);
			    		        // The list is sorted again after each add, so it ends sorted by
			    		        // index once the loop finishes.
			    		        inputListSort(inputList);
			    		    }else if(obj instanceof OutputBean){
			    		    	OutputBean outputBeanObj=(OutputBean)tempList.get(i);
			    		    	outputObjList.add(outputBeanObj);
			    		    	setOutputList(outputObjList);
			    		    	outputListSort(outputList);
			    		    }else if(obj instanceof InterfaseBean){
			    		    	InterfaseBean interfaseBeanObj=(InterfaseBean)tempList.get(i);
			    		    	interfaseObjList.add(interfaseBeanObj);
			    		    	setInterfaseList(interfaseObjList);
			    		    }
		    		    	else if(obj instanceof ParallelInterfaceBean){
			    		    	ParallelInterfaceBean parallelBeanObj=(ParallelInterfaceBean)tempList.get(i);
			    		    	parallelObjList.add(parallelBeanObj);
			    		    	setParallelList(parallelObjList);
			    		    }
		    		    	else if(obj instanceof SerialInterfaceBean){
			    		    	SerialInterfaceBean serialBeanObj=(SerialInterfaceBean)tempList.get(i);
			    		    	serialObjList.add(serialBeanObj);
			    		    	setSerialList(serialObjList);
			    		    }
		    		    	else if(obj instanceof OptionInterfaceBean){
			    		    	OptionInterfaceBean optionBeanObj=(OptionInterfaceBean)tempList.get(i);
			    		    	optionObjList.add(optionBeanObj);
			    		    	setOptionList(optionObjList);
			    		    }
		    		    	else if(obj instanceof EthernetInterfaceBean){
			    		    	EthernetInterfaceBean ethernetBeanObj=(EthernetInterfaceBean)tempList.get(i);
			    		    	ethernetObjList.add(ethernetBeanObj);
			    		    	setEthernetList(ethernetObjList);
			    		    }
		    		    	else if(obj instanceof USBInterfaceBean){
			    		    	USBInterfaceBean usbBeanObj=(USBInterfaceBean)tempList.get(i);
			    		    	usbObjList.add(usbBeanObj);
			    		    	setUsbList(usbObjList);
			    		    }
		    		    	else if(obj instanceof TokenringInterfaceBean){
			    		    	TokenringInterfaceBean tokenringBeanObj=(TokenringInterfaceBean)tempList.get(i);
			    		    	tokenringObjList.add(tokenringBeanObj);
			    		    	setTokenringList(tokenringObjList);
			    		    }
		    		    	else if(obj instanceof DeviceOperationBean){
			    		    	DeviceOperationBean deviceOperationBeanObj=(DeviceOperationBean)tempList.get(i);
			    		    	modeObjList.add(deviceOperationBeanObj);
			    		    	setModeList(modeObjList);
			    		    }
		    		    	else if(obj instanceof FinisherBean){
			    		    	FinisherBean finisherBeanObj=(FinisherBean)tempList.get(i);
			    		    	finisherObjList.add(finisherBeanObj);
			    		    	setFinisherList(finisherObjList);
			    		    	// Finisher beans follow the same add-then-sort step as input and
			    		    	// output beans; no other list is sorted.
			    		    	finisherListSort(finisherList);
			    		    }
		    		    	else if(obj instanceof StandByBean){
			    		    	StandByBean  standByBeanObj= (StandByBean)tempList.get(i);
			    		    	standByObjList.add(standByBeanObj);
			    		    	setStandByList(standByObjList);
		    		    	}
		    		}
		    //Catches the Exception.
			}catch(EpsonnetAppException ex){
				// Errors from the manager keep their code, while any other exception, including a
				// ClassCastException or a NullPointerException, is reported as DM211 below.
				logger.error("Failed to retrieve the device details"+ex.getMessage());
	    		// Handling the Exception.
	    		EpsonnetAppUtil.gotoErrorPage(ex,backPageURL());
	      		throw ex;
			}catch (Exception  ex) {
				logger.error("Failed to retrieve the device details "+ex.getMessage());
		   		// Handling the Exception.
		   		EpsonnetAppException eaEx =new EpsonnetAppException("DM211",ex);
		   		EpsonnetAppUtil.gotoErrorPage(eaEx,backPageURL());
		   		throw eaEx;
			}
		}

	public List getEthernetList() {

		return ethernetList;
	}

	public void setEthernetList(List ethernetList) {
		this.ethernetList = ethernetList;
	}

	public List getInputList() {
		return inputList;
	}

	public void setInputList(List inputList) {
		this.inputList = inputList;
	}

	public List getInterfaseList() {
		return interfaseList;
	}

	public void setInterfaseList(List interfaseList) {
		this.interfaseList = interfaseList;
	}

	public List getOptionList() {
		return optionList;
	}

	public void setOptionList(List optionList) {
		this.optionList = optionList;
	}

	public List getOutputList() {
		return outputList;
	}

	public void setOutputList(List outputList) {
		this.outputList = outputList;
	}

	public List getParallelList() {
		return parallelList;
	}

	public void setParallelList(List parallelList) {
		this.parallelList = parallelList;
	}

	public List getSerialList() {
		return serialList;
	}

	public void setSerialList(List serialList) {
		this.serialList = serialList;
	}

	public List getTokenringList() {
		return tokenringList;
	}

	public void setTokenringList(List tokenringList) {
		this.tokenringList = tokenringList;
	}

	public List getUsbList() {
		return usbList;
	}

	public void setUsbList(List usbList) {
		this.usbList = usbList;
	}

	public List getGeneralList() {
		return generalList;
	}

	public void setGeneralList(List generalList) {
		this.generalList = generalList;
	}

	public List getModeList() {
		return modeList;
	}

	public void setModeList(List modeList) {
		this.modeList = modeList;
	}

	public List getFinisherList() {
		return finisherList;
	}

	public void setFinisherList(List finisherList) {
		this.finisherList = finisherList;
	}
/**
 * standByList holds the StandByBean objects from the last load, or an empty list when the device
 * returned none.
 */
public List getStandByList() {
		
		return standByList;
	}

	public void setStandByList(List standByList) {
		this.standByList = standByList;
	}/*
	 * Return the deviceID from the Navigation Bean
	 */
	public int getDeviceID() {
		//Access the Variable Resolver facility of JSF
		VariableResolver vr = getVariableResolver();
		//Resolving the PageNavigationBean.
		PageNavigationBean pageNavBean =(PageNavigationBean)vr.resolveVariable(getContext(),"pageNavigationBean");
		// Integer.parseInt throws NumberFormatException on a null or non-numeric id. Callers report
		// it as DM211.
		int deviceId=Integer.parseInt(pageNavBean.getDeviceID());
		return deviceId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * Loads the title fields as a side effect and returns the model name. An id that cannot be
	 * parsed is reported as DM211.
	 */
	public String getTitleName() throws EpsonnetAppException{
		try{
				displayTitleName();
		} catch (EpsonnetAppException ex) {
			logger.error("Error occurs while changing the standard device"+ex.getMessage());
			// Rendering the error page.
			EpsonnetAppUtil.gotoErrorPage(ex,backPageURL());
			throw ex;
		}  catch (Exception ex) {
			logger.error("Error occurs while changing the standard device"+ex.getMessage());
				// Rendering the error page.
			EpsonnetAppException eaEx=new EpsonnetAppException("DM211",ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx,backPageURL());
			throw eaEx;
		}
		return this.modelName;
	}
private void displayTitleName()throws EpsonnetAppException{
	try{
				// A new manager is built here rather than reusing the one from the last load, so
				// the title always matches the current navigation id.
				deviceDetailsManager  = new DeviceDetailsManager(getDeviceID());
				DeviceBean deviceBeanObj=deviceDetailsManager.getTitleName();
				setModelName(deviceBeanObj.getModelName());
				setNickName(deviceBeanObj.getNickName());
				// Only the model name is returned by getTitleName; the nick name and IP address
				// are meant to be read through their getters after this call.
				setIpAddress(deviceBeanObj.getIpAddress());
   } catch (EpsonnetAppException ex) {
	    logger.error("Unable to get the details of the title"+ex.getMessage());
		// Handling the Exception.
   		EpsonnetAppUtil.gotoErrorPage(ex,backPageURL());
   		throw ex;
    } catch (Exception  ex) {
    	// A null DeviceBean from the manager leads to a NullPointerException, which this branch
    	// reports as DM211.
    	logger.error("Unable to get the details of the title"+ex.getMessage());
  		// Handling the Exception.
  		EpsonnetAppException eaEx =new EpsonnetAppException("DM211",ex);
  		EpsonnetAppUtil.gotoErrorPage(eaEx,backPageURL());
  		throw eaEx;
    }
 }

/*
 * Returns the outcome of the back page, "usrdef" when none is set
 */
public String goTo(){
	logger.debug("goTo");
	FacesContext facesContext = FacesContext.getCurrentInstance();
	VariableResolver vr = facesContext.getApplication().getVariableResolver();
	PageNavigationBean pageNavigationBean = 
			(PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
	String backPage = pageNavigationBean.toPage();
	// A back page of only spaces counts as none; for example "  " yields "usrdef".
	if((backPage == null )||(backPage.trim().equals(""))) {
		backPage = "usrdef";
	}
	return backPage;
}

	
	//Method for getting FacesContext object.
	private FacesContext getContext(){
		return FacesContext.getCurrentInstance();

	}

	//Method for getting VariableResolver object.
	private VariableResolver getVariableResolver(){
		return getContext().getApplication().getVariableResolver();
	}

		/*
		 * Returns the Group Name to the JSP.
		 */
		public String getGroupName(){
			String groupName="";
			//Resolving the PageNavigationBean
			VariableResolver vr= getVariableResolver();

			// The page navigation bean is resolved on every call, so the name follows the group
			// currently selected.
			PageNavigationBean pageNavigationBean =(PageNavigationBean) vr.resolveVariable(getContext(), "pageNavigationBean");
			String gId = pageNavigationBean.getGrpId();
			try {
				// The id "-1", with surrounding spaces ignored, means all groups and maps to the
				// "dm.list.all" label, as a null id does.
				if(gId != null && gId.trim().equals("-1")) {
					groupName= bundle.getString("dm.list.all");
				} else if(gId == null) {
					// groupName is still "" at this point, so a null id always gets the "all"
					// label.
					if((groupName == null )||(groupName.trim().equals(""))){
						groupName= bundle.getString("dm.list.all");
					}
				} else {
					// The id is parsed without trimming, so for example " 5 " throws
					// NumberFormatException; the catch below then leaves groupName as "".
					int intgId = new Integer(gId).intValue();
					GroupManager gmi = GroupManager.getInstance();
					groupName = gmi.getGroup(intgId).getName();
				}
			} catch (Exception e) {
				//Ignore.
			}

	    return groupName;
	}

	
	//######################################################################
	// Methods to sort the beans added to the Lists.
/*
 * Sorts the input beans by index in ascending order, ignoring case.
 */
private void inputListSort(List inputList) throws EpsonnetAppException{
	try{
			Comparator comparator=new Comparator() {
			public int compare(Object o1, Object o2) {
				InputBean dgb1=(InputBean) o1;
	   			InputBean dgb2=(InputBean) o2;
				// Indexes are compared as strings, not numbers: "2", "10" and "1" sort as "1",
				// "10", "2". A null index throws, and the catch below turns that into DM211.
				return dgb1.getIndex().compareToIgnoreCase(dgb2.getIndex());
			}
	   };
    	Collections.sort(inputList,comparator);
	} catch(Exception exception) {
     	EpsonnetAppException epsonnetEx =new EpsonnetAppException("DM211",exception);
		// The back page URL is read from the page navigation bean of this delegator.
		EpsonnetAppUtil.gotoErrorPage(epsonnetEx,backPageURL());
		throw epsonnetEx;
	}
}

/*
 * Sorts the output beans by index in ascending order, ignoring case.
 */
private void outputListSort(List outputList) throws EpsonnetAppException{
	try{
			Comparator comparator=new Comparator() {
				public int compare(Object o1, Object o2) {
					OutputBean dgb1=(OutputBean) o1;
	    			OutputBean dgb2=(OutputBean) o2;
					// Same string ordering as inputListSort, applied to OutputBean indexes.
					return dgb1.getIndex().compareToIgnoreCase(dgb2.getIndex());
				}
	   };
		Collections.sort(outputList,comparator);
	} catch(Exception exception) {
	     	EpsonnetAppException epsonnetEx =new EpsonnetAppException("DM211",exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,backPageURL());
		throw epsonnetEx;
	}
}

/*
 * Sorts the finisher beans by index in ascending order, ignoring case.
 */
private void finisherListSort(List finisherList) throws EpsonnetAppException{
	try{
			Comparator comparator=new Comparator() {
			public int compare(Object o1, Object o2) {
				FinisherBean dgb1=(FinisherBean) o1;
	   			FinisherBean dgb2=(FinisherBean) o2;
				// Same string ordering as inputListSort, applied to FinisherBean indexes.
				return dgb1.getIndex().compareToIgnoreCase(dgb2.getIndex());
			}
	   };
    	Collections.sort(finisherList,comparator);
	} catch(Exception exception) {
     	EpsonnetAppException epsonnetEx =new EpsonnetAppException("DM211",exception);
		EpsonnetAppUtil.gotoErrorPage(epsonnetEx,backPageURL());
		throw epsonnetEx;
	}
}


	public String getEtherNetOnOff() {
		 // Returns the first non-null Ethernet value in list order, or null when the list is null,
		 // empty or holds only null values.
		 if(interfaseList!=null && interfaseList.size()>0){
				for(int i=0;i<interfaseList.size();i++){
					InterfaseBean interfaseBeanObj=(InterfaseBean)interfaseList.get(i);
					etherNetOnOff=interfaseBeanObj.getEtherNetOnOff();
					if(etherNetOnOff!=null){
						return etherNetOnOff;
					}
				}
		 }else{
			return null;
		}
		 return null;
		
	}

	public void setEtherNetOnOff(String etherNetOnOff) {
		this.etherNetOnOff = etherNetOnOff;
	}

	public void setParallelOnOff(String parallelOnOff) {
		
		this.parallelOnOff = parallelOnOff;
	}

	/**
	 * Same first-non-null scan as getEtherNetOnOff, for the parallel value.
	 */
	public String getParallelOnOff() {
			if(interfaseList!=null && interfaseList.size()>0){
					for(int i=0;i<interfaseList.size();i++){
					InterfaseBean interfaseBeanObj=(InterfaseBean)interfaseList.get(i);
					parallelOnOff=interfaseBeanObj.getParallelOnOff();
					if(parallelOnOff!=null){
						 return parallelOnOff;
				   }
				}
			}else{
				return null;
			}
			return null;
	}
	public void setSerialOnOff(String serialOnOff) {
		
		this.serialOnOff = serialOnOff;
	}

	/**
	 * Same first-non-null scan as getEtherNetOnOff, for the serial value.
	 */
	public String getSerialOnOff() {
		
		 if(interfaseList!=null && interfaseList.size()>0){
				for(int i=0;i<interfaseList.size();i++){
				InterfaseBean interfaseBeanObj=(InterfaseBean)interfaseList.get(i);
				serialOnOff=interfaseBeanObj.getSerialOnOff();
				if(serialOnOff!=null){
					return serialOnOff;
				}
			}
		}else{
			return null;
		}
		return null;
	}

	public void setUsbOnOff(String usbOnOff) {
		
		this.usbOnOff = usbOnOff;
	}

	/**
	 * Same first-non-null scan as getEtherNetOnOff, for the USB value.
	 */
	public String getUsbOnOff() {
		
		if(interfaseList!=null && interfaseList.size()>0){
			for(int i=0;i<interfaseList.size();i++){
				InterfaseBean interfaseBeanObj=(InterfaseBean)interfaseList.get(i);
				usbOnOff=interfaseBeanObj.getUsbOnOff();
				if(usbOnOff!=null){
					return usbOnOff;
				} 
			}
			
		}else{
			return null;
		}
		return null;
	}

	public void setOptionOnOff(String optionOnOff) {
		
		this.optionOnOff = optionOnOff;
	}

	/**
	 * Same first-non-null scan as getEtherNetOnOff, for the option value.
	 */
	public String getOptionOnOff() {
		
		if(interfaseList!=null && interfaseList.size()>0){
			for(int i=0;i<interfaseList.size();i++){
				InterfaseBean interfaseBeanObj=(InterfaseBean)interfaseList.get(i);
				optionOnOff=interfaseBeanObj.getOptionOnOff();
				if(optionOnOff!=null){
					return optionOnOff;
				}
			}
		}else{
			return null;
		}	
		return null;
	}

	public void setTokenringOnOff(String tokenringOnOff) {
		this.tokenringOnOff = tokenringOnOff;
	}

	/**
	 * Same first-non-null scan as getEtherNetOnOff, for the token ring value.
	 */
	public String getTokenringOnOff() {
		
		 if(interfaseList!=null && interfaseList.size()>0){
			for(int i=0;i<interfaseList.size();i++){
				InterfaseBean interfaseBeanObj=(InterfaseBean)interfaseList.get(i);
				tokenringOnOff=interfaseBeanObj.getTokenringOnOff();
				if(tokenringOnOff!=null){
				  return tokenringOnOff;
				}
		    }
		 }else{
			return null;
		}
		return null;
	}
/*
 * Retrieve the required back page url from the PageNavigationBean
 */
private String backPageURL() {
	//Resolving the variable
	VariableResolver vr= getVariableResolver();
	// Every error path calls this from inside a catch block, so an exception raised here replaces
	// the exception that was being handled.
	PageNavigationBean pageNavigationBean =(PageNavigationBean) vr.resolveVariable(getContext(),"pageNavigationBean");
	String backPageURL=pageNavigationBean.getBackPageURL();
	return backPageURL;
}

}
