/*
 * Builds the web views of one managed device and writes edits back to it: its categories,
 * consumables, general information, job ports and merged devices. The device is chosen by the id
 * given to the constructor. Every entry point resolves the Device through getDeviceObj, which
 * loads it on first use and caches it in the device field, so later calls on the same manager
 * reuse that object. Live values are read through the device's Printer function: categoryDetails
 * and getInformation send requests built by getCommunicationParams, getCategoryInfo and
 * getIndividualName unpack the responses, and Reflection turns the core objects into page beans.
 * Edits go through DeviceManager.registerDeviceDetails, TrapManager and SNMP sets, and failures
 * surface as EpsonnetAppException codes such as DM202, DM209 and DM211.
 */
package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.communication.core.Capability;
import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.Consumables;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.EthernetInterface;
import com.epson.epsonnet.communication.core.Finisher;
import com.epson.epsonnet.communication.core.General;
import com.epson.epsonnet.communication.core.GeneralSettings;
import com.epson.epsonnet.communication.core.GetCategoryResponse;
import com.epson.epsonnet.communication.core.GetInfoResponse;
import com.epson.epsonnet.communication.core.IinDetails;
import com.epson.epsonnet.communication.core.IndividualInformationName;
import com.epson.epsonnet.communication.core.Input;
import com.epson.epsonnet.communication.core.Interfase;
import com.epson.epsonnet.communication.core.Marker;
import com.epson.epsonnet.communication.core.Mode;
import com.epson.epsonnet.communication.core.OptionInterface;
import com.epson.epsonnet.communication.core.Output;
import com.epson.epsonnet.communication.core.PaperSize;
import com.epson.epsonnet.communication.core.ParallelInterface;
import com.epson.epsonnet.communication.core.SNMPResponse;
import com.epson.epsonnet.communication.core.SerialInterface;
import com.epson.epsonnet.communication.core.SnmpPduVariableBinding;
import com.epson.epsonnet.communication.core.StandBy;
import com.epson.epsonnet.communication.core.TokenringInterface;
import com.epson.epsonnet.communication.core.USBInterface;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceIndex;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.JobPort;
import com.epson.epsonnet.device.management.Printer;
import com.epson.epsonnet.device.trap.TrapManager;
import com.epson.epsonnet.webapp.common.DeviceImageConfigLoader;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.ConsumablesBean;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.DeviceOperationBean;
import com.epson.epsonnet.webapp.device.beans.EthernetInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.FinisherBean;
import com.epson.epsonnet.webapp.device.beans.GeneralBean;
import com.epson.epsonnet.webapp.device.beans.InputBean;
import com.epson.epsonnet.webapp.device.beans.InterfaseBean;
import com.epson.epsonnet.webapp.device.beans.MarkerBean;
import com.epson.epsonnet.webapp.device.beans.OptionInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.OutputBean;
import com.epson.epsonnet.webapp.device.beans.ParallelInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.Reflection;
import com.epson.epsonnet.webapp.device.beans.SerialInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.StandByBean;
import com.epson.epsonnet.webapp.device.beans.TokenringInterfaceBean;
import com.epson.epsonnet.webapp.device.beans.USBInterfaceBean;
import com.epson.epsonnet.webapp.device.delegator.DeviceInformationDelegator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/* 
 * Class         : DeviceDetailsManager
 * Description   : This class is used for handling all the details and function required for 
 *                 device information. It is having function for displaying list of paper 
 *                 size, nick name,control number, device type,device status,memory,Ip Address,
 *                 trap setting option,management device capability, and description of
 *                 the Input,Output,Marker,Controller, Device and so-on.All the details
 *                 are fetched using GetCategory and GetINFO API.
 */


public class DeviceDetailsManager {

    /**
     * Id of the managed device. getDeviceObject only asks DeviceManager for a device when this is
     * greater than zero; any other value fails on the first call that needs the device.
     */
    private int deviceId;
    
    /**
     * Most recent "DM"-prefixed message or DM211 code recorded on a failure path by
     * categoryDetails, updateTrap, mergeDevice, reloadDevice, getMergeDetails or getSNMPDetails.
     * It is instance state, so it persists across calls on the same manager.
     */
    private String errorMessage;
    
    /**
     * Numeric code from the last DMC or DCC failure recorded by categoryDetails or updateTrap.
     * getIndividualName, mergeDevice and getSNMPDetails keep their codes in locals of the same
     * name, which shadow this field.
     */
    private int errorCode;
	
    /**
     * Cached device, null until a load succeeds. Every method reassigns it through getDeviceObj,
     * which hands back the same object once it is set, so this class never replaces a loaded
     * device. getMergeDetails uses a local of the same name, so the merged devices it walks do not
     * overwrite this field.
     */
    private Device device = null;
	
    /**
     * Points at the JSF variable "deviceBean" once deviceInformation has run. That shared page
     * bean is filled in place; no fresh copy is made.
     */
    DeviceBean deviceBean;
	
    private Logger logger = Logger.getLogger(DeviceDetailsManager.class);
    /**
     * Image file name from the most recent DeviceImageConfigLoader lookup in getMergeDetails; it
     * is overwritten on each pass of that loop.
     */
    private String image = null;
    
    /**
     * Loaded once for the class. getMergeDetails reads colour/mono labels from it under keys built
     * as "dm.devicelist." plus the device value. ResourceBundle.getBundle throws
     * MissingResourceException when the bundle cannot be found, which would fail class
     * initialisation.
     */
    private static ResourceBundle screenLabel = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");
    
    /**
     * Per-instance lookup for display text: DEVICE_TYPE_ and TRAP_SET_ keys, MEMORYUNIT_KB and
     * MEMORYUNIT_MB, and in editDevice the mapping from a submitted type key to Laser, InkJet or
     * SIDM.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    
    /**
     * Only stores the id. The device is loaded lazily by the first call that needs it, so an
     * invalid or unknown id shows up there rather than here.
     */
    public DeviceDetailsManager(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * This function is used for getting all the details of device information 
     * for particular device.
     * @return  -  List of device information
     * @throws EpsonnetAppException  - 
     */
    public List deviceDetails() throws EpsonnetAppException {
        // Returned as is when no device is loaded, so callers get an empty list for a missing
        // device. A device that is loaded but not in the COMMUNICATION state yields null instead,
        // further down.
        List deviceDetailsList = new ArrayList();
        Reflection rs = new Reflection();
        // This call sits outside the try, so an EpsonnetAppException from loading the device
        // reaches the caller with its own code.
        device = getDeviceObj();
                
        try {
            if (device == null) {
                return deviceDetailsList;
            }
        
            
            int connectInfoStatus;
            try {
                    // A failure to read the connect state stops the method with DM202, before any
                    // category request is sent.
                    connectInfoStatus = device.getConnectInfo(); 
            } catch(DMCException dmcEx) {
                logger.error(dmcEx.getMessage());
                throw new EpsonnetAppException("DM202",dmcEx);
            }
            
            // Category data is read only from a device in the COMMUNICATION state.
            if (connectInfoStatus == DeviceDetailsConstant.COMMUNICATION) {
                String deviceStatus = device.getStatus();
                if (deviceStatus == "NORMAL" && deviceStatus == "Error") {
                    throw new EpsonnetAppException("DM202");
 
                    
                }
                
                // All fourteen categories are requested in one call, so the device is queried
                // once. The order of this list does not set the output order; that is fixed by the
                // blocks below.
                ArrayList categoryList = new ArrayList();
                
                categoryList.add("General");
                categoryList.add("Input");
                categoryList.add("Output");
                categoryList.add("Mode");
                categoryList.add("Finisher");
                categoryList.add("Interfase");
                categoryList.add("ParallelInterface");
                categoryList.add("SerialInterface");
                categoryList.add("OptionInterface");
                categoryList.add("EthernetInterface");
                categoryList.add("USBInterface");
                categoryList.add("TokenringInterface");
                categoryList.add("StandBy");
                categoryList.add("Capability");
                
                // The response is null when the function is not a Printer or the request failed at
                // the DCC level. In that case every getCategoryInfo call returns null and the
                // method returns an empty list. A non-zero response status makes the first lookup
                // throw DM209.
                GetCategoryResponse response = categoryDetails(categoryList);
                        
                // Capability is fetched only to resolve mode paper sizes and never becomes a bean.
                // Beans are appended in this order: input, output, general, mode, finisher,
                // interface, parallel, serial, option, Ethernet, USB, token ring, standby.
                List inputList = getCategoryInfo("Input",response);
                List outputList = getCategoryInfo("Output",response);
                List generalList = getCategoryInfo("General",response);
                List modeList = getCategoryInfo("Mode", response);
                List finisherList = getCategoryInfo("Finisher",response);
                List interfaseList = getCategoryInfo("Interfase",response);
                List parallelList = getCategoryInfo("ParallelInterface",response);
                List serialList = getCategoryInfo("SerialInterface",response);
                List optionList = getCategoryInfo("OptionInterface",response);
                List ethernetList = getCategoryInfo("EthernetInterface",response);
                List usbList = getCategoryInfo("USBInterface",response);
                List tokenList = getCategoryInfo("TokenringInterface",response);
                List standbyList = getCategoryInfo("StandBy",response);
                List capabilityList = getCategoryInfo("Capability", response);
                
                
                if (inputList != null && inputList.size() > 0) {
                    for (int i = 0;i < inputList.size();i++) {
                        Input inputObj = (Input) inputList.get(i);
                        InputBean inputBeanObj = (InputBean) rs.transform(inputObj);
                        // With a single input the index is blanked, so the page shows no number.
                        // With two or more inputs each bean keeps its own index; for example,
                        // inputs "1" and "2" stay "1" and "2". Outputs follow the same rule below.
                        if (inputList.size() == 1) {
                            inputBeanObj.setInputIndex("");    
                        } else {
                            inputBeanObj.setInputIndex(inputBeanObj.getIndex());
                        }
                        
                       // A non-null paper size number is turned into text by getPaperSize, which
                       // sends one walk request per input. A DM202 from that call passes through
                       // the EpsonnetAppException catch and aborts the whole listing.
                       String value = inputBeanObj.getInputPaperSizeNum();
                       if (value != null)  {
                           String paperSize = getPaperSize(value);
                           inputBeanObj.setInputPaperSizeVal(paperSize);
                           
                       } else {
                           inputBeanObj.setInputPaperSizeVal(null);
                       }
                       
                       deviceDetailsList.add(inputBeanObj);
                    }
                }
                
                if (outputList != null && outputList.size() > 0) {
                    for (int i = 0; i < outputList.size(); i++) {
                        Output outputObj = (Output) outputList.get(i);
                        OutputBean outputBeanObj = (OutputBean) rs.transform(outputObj);
                        if (outputList.size() == 1) {
                            outputBeanObj.setOutputIndex("");
                        } else {
                            outputBeanObj.setOutputIndex(outputBeanObj.getIndex());
                        }
                       
                        deviceDetailsList.add(outputBeanObj);
                    }
                }
                
                if (generalList != null && generalList.size() > 0) {
                    for (int i = 0; i < generalList.size(); i++) {
                       General generalObj = (General)generalList.get(i);
                       GeneralBean generalBeanObj = (GeneralBean) rs.transform(generalObj);
                       // The default input number is matched case-insensitively against each input
                       // index; the last match wins. Outputs are matched the same way below. A missing
                       // list or number matches nothing.
                       for (int j = 0; inputList != null && j < inputList.size(); j++) {
                           String existingInputNum = generalBeanObj.getDefaultInputNum();
                           Input  inputObj = (Input) inputList.get(j);
                           String index = inputObj.getIndex();
                           if (existingInputNum == index) {
                               generalBeanObj.setExistInputName(inputObj.getInputName());
                           } else if (existingInputNum != null && existingInputNum.equalsIgnoreCase(index)) {
                               generalBeanObj.setExistInputName(inputObj.getInputName());
                           }
                       }
                       for (int k = 0;outputList != null && k < outputList.size();k++) {
                           String existingOutputNum = generalBeanObj.getDefaultOutputNum();
                           Output outputObj = (Output) outputList.get(k);
                           String index = outputObj.getIndex();
                           if (existingOutputNum == index) {
                               generalBeanObj.setExistOutputName(outputObj.getOutputName());
                           } else if (existingOutputNum != null && existingOutputNum.equalsIgnoreCase(index)) {
                               generalBeanObj.setExistOutputName(outputObj.getOutputName());
                           }
                       }
                       // One GeneralBean is added per general entry, each carrying the input and
                       // output names resolved by the two loops above.
                       deviceDetailsList.add(generalBeanObj);
                    }
                }
                
                if (modeList != null && modeList.size() > 0) {
                    for (int i = 0;i < modeList.size(); i++) {
                        Mode modeObj = (Mode) modeList.get(i);
                        // getModeInformation returns null when the mode has no general settings.
                        // That null is still appended, so code reading the list can meet a null
                        // entry.
                        DeviceOperationBean modeBeanObj = getModeInformation(modeObj);
                        if (modeBeanObj != null) {
                            String str = modeBeanObj.getPaperSize();
                            // The selected paper size is compared, ignoring case, with every paper
                            // size index of every capability entry, and the last match sets the
                            // all-paper-size value. For example, a selected size "5" takes the
                            // value of the capability paper size whose index is "5". A null
                            // selection matches nothing.
                            if (capabilityList != null) {
                                 for (int j = 0; j < capabilityList.size(); j++) {
                                     Capability capabilityObj = (Capability) capabilityList.get(j);
                                     ArrayList list = capabilityObj.getPaperSize();
                                     for (int k = 0;k < list.size(); k++) {
                                         PaperSize paperSize = (PaperSize) list.get(k);
                                         if (str != null && (str == paperSize.getIndex() || str.equalsIgnoreCase(paperSize.getIndex()))) {
                                             modeBeanObj.setPaperSizeNum(paperSize.getAllPaperSize());
                                         }
                                     }
                                 }
                            }
                        }
                        
                        deviceDetailsList.add(modeBeanObj);
                    }
                }   
                
                
                if (finisherList != null && finisherList.size() > 0) {
                    for (int i = 0;i < finisherList.size();i++) {
                        Finisher finisherObj = (Finisher) finisherList.get(i);
                        FinisherBean finisherBeanObj = (FinisherBean) rs.transform(finisherObj);
                        
                        deviceDetailsList.add(finisherBeanObj);
                    }
                }
                

                // The finisher, interface and standby categories need no post-processing. Each
                // core object is converted by Reflection.transform and appended in response order.
                // If transform returned another type, the cast would fail and the catch below
                // would report it as DM211.
                if (interfaseList != null && interfaseList.size() > 0) {
                    for (int i = 0;i < interfaseList.size(); i++) {
                        Interfase interfaseObj = (Interfase) interfaseList.get(i);
                        InterfaseBean interfaseBeanObj = (InterfaseBean) rs.transform(interfaseObj);
                        deviceDetailsList.add(interfaseBeanObj);
                    }
                }
                
                if (parallelList != null && parallelList.size() > 0) {
                    for (int i = 0;i < parallelList.size();i++ ) {
                        ParallelInterface parallelInterfaceObj = (ParallelInterface) parallelList.get(i);
                        ParallelInterfaceBean parallelInterfaceBeanObj = (ParallelInterfaceBean) rs.transform(parallelInterfaceObj);
                        deviceDetailsList.add(parallelInterfaceBeanObj);
                    }
                } 
                
                if (serialList != null && serialList.size() > 0) {
                    for (int i = 0; i < serialList.size();i++) {
                        SerialInterface serialInterfaceObj = (SerialInterface) serialList.get(i);
                        SerialInterfaceBean serialInterfaceBeanObj = (SerialInterfaceBean) rs.transform(serialInterfaceObj);
                        deviceDetailsList.add(serialInterfaceBeanObj);
                    }
                }
                
                if (optionList != null && optionList.size() > 0) {
                    for (int i = 0;i < optionList.size();i++) {
                        OptionInterface optionInterfaceObj = (OptionInterface) optionList.get(i);
                        OptionInterfaceBean optionInterfaceBeanObj = (OptionInterfaceBean) rs.transform(optionInterfaceObj);
                        deviceDetailsList.add(optionInterfaceBeanObj);
                    }
                }
                
                if (ethernetList != null && ethernetList.size() > 0 ) {
                    for (int i = 0;i < ethernetList.size();i++) {
                        EthernetInterface ethernetInterfaceObj = (EthernetInterface) ethernetList.get(i);
                        EthernetInterfaceBean ethernetInterfaceBeanObj = (EthernetInterfaceBean) rs.transform(ethernetInterfaceObj);
                        deviceDetailsList.add(ethernetInterfaceBeanObj);
                    }
                }
                
                if (usbList != null && usbList.size() > 0) {
                    for (int i = 0;i < usbList.size();i++) {
                        USBInterface usbInterfaceObj = (USBInterface) usbList.get(i);
                        USBInterfaceBean usbInterfaceBeanObj = (USBInterfaceBean) rs.transform(usbInterfaceObj);
                        deviceDetailsList.add(usbInterfaceBeanObj);
                    }
                }
                if (tokenList != null && tokenList.size() > 0) {
                    for (int i = 0;i < tokenList.size();i++) {
                        TokenringInterface tokenInterfaceObj = (TokenringInterface) tokenList.get(i);
                        TokenringInterfaceBean tokenInterfaceBeanObj = (TokenringInterfaceBean) rs.transform(tokenInterfaceObj);
                        deviceDetailsList.add(tokenInterfaceBeanObj);
                    }
                }
                if (standbyList != null && standbyList.size() > 0){
                    for (int i = 0;i < standbyList.size(); i++) {
                        StandBy standByObj = (StandBy) standbyList.get(i);
                        StandByBean standByBeanObj = (StandByBean) rs.transform(standByObj);
                        deviceDetailsList.add(standByBeanObj);
                    }
                }
            } else {
                // A loaded device in any state other than COMMUNICATION yields null, unlike the
                // empty list returned for a missing device.
                return null;
            }   
            
            
        } catch(EpsonnetAppException ex) {
            // Application errors keep their own codes. Any other exception, such as a failed cast
            // or a runtime error inside Reflection, is logged and wrapped as DM211.
            throw ex;
        } catch(Exception ex) {
            logger.error(ex.getMessage());
            
            throw new EpsonnetAppException("DM211",ex);
        }
        return deviceDetailsList;
    }
    
    /**
     * This function is used for getting mode information of particular
     * device.It is having details like paper size, paper type, offsets
     * and other general settings.
     * @param modeObj - device mode object
     * @return        - Bean of device mode information
     * @throws EpsonnetAppException -
     */
    private DeviceOperationBean getModeInformation(Mode modeObj) throws EpsonnetAppException {
        
        // Stays null when the mode has no general settings; deviceDetails passes that null on
        // unchanged.
        DeviceOperationBean deviceOperation = null;
        try {
            
            ArrayList generalSettingList = modeObj.getGeneralSettings();
            if (generalSettingList != null  && generalSettingList.size() > 0) {
                deviceOperation = new DeviceOperationBean();
                               
                // The toner error is read once from the mode itself; every other value comes from
                // its settings entries.
                String tonerError = modeObj.getTonerError();
                deviceOperation.setTonerError(tonerError);
                
                // Each settings entry writes the same bean fields, so when there are several
                // entries the last one wins.
                for (Iterator generalSettingIterate = generalSettingList.iterator(); generalSettingIterate.hasNext(); ) {
                    GeneralSettings generalSetting = (GeneralSettings) generalSettingIterate.next();
                    
                    String ignoreSize = generalSetting.getSizeIgnore();
                    deviceOperation.setSizeIgnore(ignoreSize);
                    
                    String autoContinue = generalSetting.getAutoContinue();
                    deviceOperation.setAutoErrorRelease(autoContinue);
                    
                    String pageError = generalSetting.getPageProtect();
                    deviceOperation.setPageError(pageError);
                    
                    String imageCorrection = generalSetting.getImageOptimum();
                    deviceOperation.setImageCorrection(imageCorrection);
                    
                    // Several settings are stored under other names: WideA4 becomes the print
                    // area, SkipBlankPage the white paper page, BackShift the image position and
                    // StartPage the duplex printing value.
                    String printArea = generalSetting.getWideA4();
                    deviceOperation.setPrintArea(printArea);
                    
                    String paperPage = generalSetting.getSkipBlankPage();
                    deviceOperation.setWhitePaperPage(paperPage);
                    
                    String riTech = generalSetting.getRitech();
                    deviceOperation.setRiTech(riTech);
                    
                    String tonerSave = generalSetting.getTonerSave();
                    deviceOperation.setTonerSave(tonerSave);
                    
                    String printDensity = generalSetting.getDensity();
                    deviceOperation.setPrintDensity(printDensity);
                    
                    String paperSize = generalSetting.getSelectedPaperSize();
                    deviceOperation.setPaperSize(paperSize);
                    
                    String paperType = generalSetting.getSelectedPaperType();
                    deviceOperation.setPaperType(paperType);
                    
                    String noOfCopies = generalSetting.getCopies();
                    deviceOperation.setNoOfCopies(noOfCopies);
                    
                    String topOffSet = generalSetting.getTopOffset();
                    deviceOperation.setTopOffset(topOffSet);
                    
                    String leftOffSet = generalSetting.getLeftOffset();
                    deviceOperation.setLeftOffset(leftOffSet);
                    
                    String topOffsetBack = generalSetting.getTopOffsetBack();
                    deviceOperation.setBackSideTopOffset(topOffsetBack);
                    
                    String leftOffsetBack = generalSetting.getLeftOffsetBack();
                    deviceOperation.setBackSideLeftOffset(leftOffsetBack);
                    
                    String imagePosition = generalSetting.getBackShift();
                    deviceOperation.setImagePosition(imagePosition);
                    
                    String duplexPrinting = generalSetting.getStartPage();
                    deviceOperation.setDuplexPrinting(duplexPrinting);
                    
                    deviceOperation.setOffsetUnit(generalSetting.getOffsetUnit());
                }
            }
        } catch(Exception ex) {
            // Errors are logged and not rethrown. The caller receives whatever was built before
            // the failure, which may be a partly filled bean or null.
            logger.error(ex.getMessage());
        }
        return deviceOperation;
    }
    
     
    /**
     * This fucntion is used for getting consumables information.
     * It is having details about Consumables.consumablesDesc,
     * consumablesType and Consumables.consumablesLevel like these
     * @return - List of device information
     * @throws EpsonnetAppException -
     */
    public List consumableDetails() throws EpsonnetAppException {
        
        // Same contract as deviceDetails: an empty list for a missing device, null for a device
        // not in the COMMUNICATION state, and DM202 when the connect state cannot be read.
        List consumablesList = new ArrayList();
        
        device = getDeviceObj();
        
        Reflection rs = new Reflection();
        try {
            if (device == null) {
                return consumablesList;
            }
            
            
            int connectInfoStatus;
            try {
                connectInfoStatus = device.getConnectInfo();
            } catch (DMCException dmcEx) {
                logger.error(dmcEx.getMessage());
                
                throw new EpsonnetAppException("DM202", dmcEx);
            }
            
            if (connectInfoStatus == DeviceDetailsConstant.COMMUNICATION) {
                String deviceStatus = device.getStatus();
                if (deviceStatus == "NORMAL" && deviceStatus == "Error") {
                    throw new EpsonnetAppException("DM202");
                    
                    
                }
                
                // Only the marker and consumables categories are requested. Markers are appended
                // before consumables, each group in response order, with no index blanking or
                // paper size lookup.
                ArrayList categoryList = new ArrayList();
                
                categoryList.add("Marker");
                categoryList.add("Consumables");
                
                GetCategoryResponse response = categoryDetails(categoryList);
                
                List markerList = getCategoryInfo("Marker", response);
                List consumList = getCategoryInfo("Consumables", response);
                
                if (markerList != null && markerList.size() > 0)  {
                    
                    for (int i = 0; i < markerList.size();i++) {
                        
                        Marker markerObj  = (Marker) markerList.get(i);
                        
                        
                        MarkerBean markerBeanObj = (MarkerBean) rs.transform(markerObj);
                        
                        consumablesList.add(markerBeanObj);
                        
                    }
                }
                
                if (consumList != null  && consumList.size() > 0) {
                    
                    for (int i = 0;i < consumList.size(); i++) {
                        
                        Consumables consumablesObj = (Consumables)consumList.get(i);
                        
                        ConsumablesBean consumablesBeanObj = (ConsumablesBean) rs.transform(consumablesObj);
                        
                        consumablesList.add(consumablesBeanObj);
                        
                    }
                }
            } else {
                return null;
            }
            
        } catch (EpsonnetAppException ex) {
            throw ex;
        } catch(Exception ex) {
            
            logger.error(ex.getMessage());
            
            logger.error(ex);
            
            throw new EpsonnetAppException("DM211",ex);
            
        }
        return consumablesList;
    }
    
    /**
     * This function is used for getting device information details like
     * model name, manager name, device type, ipaddress etc...
     * It is having assetmgmt number,description, trapSet option,
     * device type,status,nick name, serial number etc.
     * @return  -   device information.
     * @throws EpsonnetAppException  - 
     */
    
    public List deviceInformation() throws EpsonnetAppException {
    
          
        int connectInfoStatus = 0;
        
        List informationList = new ArrayList();
        try {
             // The load runs inside the try, and EpsonnetAppException is rethrown as is, so a load
             // failure keeps its own code. A null device would instead fail on getConnectInfo and
             // be wrapped as DM211.
             device = getDeviceObj();    
             connectInfoStatus = device.getConnectInfo();
             
               // Only COMMUNICATION and NON_COMMUNICATION devices are described. Any other connect
               // state returns an empty list and leaves the shared bean untouched.
               if (connectInfoStatus == DeviceDetailsConstant.COMMUNICATION || connectInfoStatus == DeviceDetailsConstant.NON_COMMUNICATION) {
                   // The bean is the JSF variable "deviceBean", so this method needs a current
                   // FacesContext. It fills the page's own bean in place; that same object is kept
                   // in the deviceBean field and is the only element of the returned list.
                   FacesContext facesContext = FacesContext.getCurrentInstance();
                   VariableResolver vr = facesContext.getApplication().getVariableResolver();
                   deviceBean = (DeviceBean) vr.resolveVariable(facesContext,"deviceBean");
                    
            
                   // Text values from the device are stored trimmed, and a null value is stored as
                   // null, not as an empty string.
                   if (device.getModelName() == null ) {
                       deviceBean.setModelName(null);
                   } else {
                       deviceBean.setModelName(device.getModelName().trim());
                   }
            
           
                   if (device.getNickName() == null ) {
                       try {
                       deviceBean.setNickName(null);
                       } catch (Exception e) {
                           
                       }
                   } else {
                      deviceBean.setNickName(device.getNickName().trim());  
                   }
                    
                  
                   try {
                   // The device type number is turned into text through the bundle key
                   // "DEVICE_TYPE_" plus the number. If the function cannot be read, or the key is
                   // missing, "" is stored instead of failing the page.
                   String deviceType = String.valueOf(device.getFunction(device.getFunctionType()).getDeviceType());
                   if (deviceType == null) {
                       
                       deviceBean.setDeviceType(null);
                       
                   
                   } else {
                       
                       if (deviceType.trim().equals("")) {
                           deviceBean.setDeviceType(deviceType.trim());
                           
                       } else {
                           deviceType = bundle.getString(new StringBuilder().append("DEVICE_TYPE_").append(String.valueOf(deviceType)).toString());
                           deviceBean.setDeviceType(deviceType);
                       }
                   }
                   }catch (DMCException  dmcException) {
                       deviceBean.setDeviceType("");
                   } catch (Exception e) {
                       deviceBean.setDeviceType("");
                   }
                    
                  
                   if (device.getDynamicDescription() == null ) {
                       try {
                       deviceBean.setDescription(null);
                       } catch (Exception e) {
                           
                       }
                   } else {
                      deviceBean.setDescription(device.getDynamicDescription().trim());  
                   }
                    
                   
                   if (device.getAssetMgmtNumber() == null) {
                       try {
                           deviceBean.setControlNumber(null);
                       } catch (Exception e) {
                           
                       }
                   } else {
                       deviceBean.setControlNumber(device.getAssetMgmtNumber().trim());
                   }
                   
                   // The group name comes from the bean's own lookup for this device id, not from
                   // the device.
                   String groupName = deviceBean.groupName(deviceId);
                   if (groupName == null) {
                        deviceBean.setGroupName(null);
                   } else {
                        deviceBean.setGroupName(groupName.trim());
                   }
        
                   // A non-communicating device shows its stored serial number directly. A
                   // communicating device reconciles the stored serial with the live value further
                   // down.
                   if (connectInfoStatus == DeviceDetailsConstant.NON_COMMUNICATION) {
                       if (device.getSerialNumber() == null) {
                           try {
                               deviceBean.setSerialNumber(null);
                           } catch (Exception e) {
                               
                           }
                       } else {
                           deviceBean.setSerialNumber(device.getSerialNumber().trim());
                       }
                   }    
                   
            // Live details are read only for a communicating device. The else branch clears every
            // field that would otherwise come from the device, so nothing left in the shared bean
            // from an earlier call shows through.
            if (connectInfoStatus == DeviceDetailsConstant.COMMUNICATION) {
                TrapManager trapManager = TrapManager.getInstance();
                ArrayList iinList = new ArrayList();   
                CommunicationPort commPort = null;
                Address addr = null;
                
                // Six individual information names are requested in one call. A null response
                // makes every getIndividualName call below return null, so each field takes its
                // empty-list branch and is cleared.
                iinList.add("serial");
                iinList.add("memoryCapacity");
                iinList.add("hddCapacity");
                iinList.add("ipSubNetMask");
                iinList.add("sysAdminName");
                iinList.add("deviceAdminName");
               
                GetInfoResponse responseObj = getInformation(iinList);
                // A port lookup failure is ignored. addr then stays null, and the next block
                // throws inside its own catch, leaving the IP address, host name and MAC address
                // as they were in the shared bean.
                try {
                    commPort = device.getDefaultCommunicationPort();
                    addr = commPort.getAddress();
                } catch (DMCException e) {
                    
                }
                try {    
                    String deviceAddress = addr.getDeviceAddress();
                    deviceBean.setIpAddress(deviceAddress);
                    String hostname = addr.getAddressName();
                    deviceBean.setIpHostName(hostname);
                    String macAddress = commPort.getPhysicalAddress();
                    deviceBean.setMacAddress(macAddress);
                } catch (Exception e) {
                }
                
                ArrayList subnetMaskList = getIndividualName("ipSubNetMask",responseObj); 
                ArrayList sysAdminNameList = getIndividualName("sysAdminName",responseObj);
                ArrayList deviceAdminNameList = getIndividualName("deviceAdminName",responseObj);
                ArrayList memoryList = getIndividualName("memoryCapacity",responseObj);
                ArrayList hddCapacityList = getIndividualName("hddCapacity",responseObj);
                ArrayList serialList = getIndividualName("serial", responseObj);
                
                
                // Each live serial value is handled as follows. A non-empty value equal to the
                // stored serial sets both serial and serial check to it. An empty value shows the
                // trimmed stored serial and clears the check. Any other value leaves both fields
                // as they were. With no live values, the stored serial is shown untrimmed and the
                // check is cleared.
                if (serialList != null && serialList.size() > 0) {
                    for (int i = 0;i < serialList.size(); i++) {
                        IndividualInformationName iin = (IndividualInformationName) serialList.get(i);
                        String individualInfoName = iin.getIinValue();
                        if (individualInfoName != null) {
                            if (individualInfoName.equals(device.getSerialNumber()) && !(individualInfoName.equals(""))) {
                                deviceBean.setSerialNumber(device.getSerialNumber());
                                deviceBean.setSerialCheck(device.getSerialNumber());
                            } else if (individualInfoName.equals("")) {
                                deviceBean.setSerialNumber(device.getSerialNumber().trim());
                                deviceBean.setSerialCheck(null);
                            }
                        }
                    }
                } else {
                    deviceBean.setSerialNumber(device.getSerialNumber());
                    deviceBean.setSerialCheck(null);
                }
                
                
                
                // When several values come back, the last one wins. The same holds for the admin
                // names, memory and disk capacity below.
                if (subnetMaskList != null && subnetMaskList.size() > 0) {
                        for (int i = 0;i < subnetMaskList.size();i++) {
                            IndividualInformationName iin = (IndividualInformationName) subnetMaskList.get(i);
                            String individualInfoName = iin.getIinValue();
                            if (individualInfoName == null) {
                                deviceBean.setSubNetMask(null);
                            } else {
                                deviceBean.setSubNetMask(individualInfoName.trim());
                            }
                        }
                } else {
                    deviceBean.setSubNetMask(null);
                }
                
                try {
                    // The trap state from TrapManager becomes display text through the "TRAP_SET_"
                    // key. A missing key, a DCC failure or any other error leaves the trap field
                    // null; only the DCC case logs its error code. The two timestamps log the
                    // elapsed time in whole seconds.
                    long beforeTime = System.currentTimeMillis()/1000;
                    logger.debug("trapSEt before retrieving value:::::::::::::::::::"+beforeTime);
                    String trapSet = String.valueOf(trapManager.isTrapSet(deviceId));
                    long afterTime = System.currentTimeMillis()/1000;
                    logger.debug("trapSEt after retrieving valuer:::::::::::::::::::"+trapSet+"        afterTuime is:::::"+(afterTime-beforeTime));
                    if (trapSet == null) {  
                        deviceBean.setTrapSet(null);
                    } else {
                        trapSet = bundle.getString(new StringBuilder().append("TRAP_SET_").append(trapSet).toString());
                        deviceBean.setTrapSet(trapSet);
                    }
                } catch (MissingResourceException mex) {
                    deviceBean.setTrapSet(null);
                } catch (DCCException dccEx) {
                    deviceBean.setTrapSet(null);
                    String message = "Error occurs in the device Information";
                    logger.error(message+dccEx.getEpsonNetError().getErrorCode());
                } catch (Exception ex) {
                     deviceBean.setTrapSet(null);
                }
                if (sysAdminNameList != null && sysAdminNameList.size() > 0) {
                    for (int i = 0;i < sysAdminNameList.size();i++) {
                        IndividualInformationName iin = (IndividualInformationName) sysAdminNameList.get(i);
                        String individualInfoName = iin.getIinValue();
                        if (individualInfoName == null) {
                            deviceBean.setNetAdminName(null);
                        } else {
                            deviceBean.setNetAdminName(individualInfoName.trim());
                        }
                    }
                } else {
                    deviceBean.setNetAdminName(null);
                }
                
                if (deviceAdminNameList != null && deviceAdminNameList.size() > 0) {
                    for (int i = 0;i < deviceAdminNameList.size();i++) {
                        IndividualInformationName iin = (IndividualInformationName) deviceAdminNameList.get(i);
                        String individualInfoName = iin.getIinValue();
                        if (individualInfoName == null) {
                            deviceBean.setPrintAdminName(null);
                        } else {
                            deviceBean.setPrintAdminName(individualInfoName.trim());
                        }
                    }
                } else {
                    deviceBean.setPrintAdminName(null);
                }
                
               
                if (memoryList != null && memoryList.size() > 0) {
                    for (int i = 0;i < memoryList.size();i++) {
                        IndividualInformationName iin = (IndividualInformationName) memoryList.get(i);
                        String individualInfoName = iin.getIinValue();
                        if (individualInfoName == null) {
                            deviceBean.setMemory(null);
                        } else {
                            if (individualInfoName.trim().equals("")) {
                                deviceBean.setMemory(individualInfoName.trim());
                            } else {
                                try {
                                    // The raw value is taken as bytes and divided by 1024. Under
                                    // 1024 KB it is shown in KB; otherwise it is divided again and
                                    // shown in MB, with at most two decimals. For example, 524288
                                    // gives "512" plus the KB unit, and 3145728 gives 3072 KB,
                                    // shown as "3" plus the MB unit. An unparsable number or a
                                    // missing unit key clears the field.
                                    double memoryInBytes = Double.parseDouble(individualInfoName);
                                    double memoryInKB = memoryInBytes/1024;
                                    
                                    DecimalFormat formatter = new DecimalFormat("0.##");
                                    if (memoryInKB < 1024 ) {
                                       String memoryUnit = new StringBuilder().append(formatter.format(memoryInKB)).append(bundle.getString("MEMORYUNIT_KB")).toString();
                                        deviceBean.setMemory(memoryUnit);
                                    } else if (memoryInKB >= 1024) {
                                        double memory = memoryInKB/1024;
                                        String memoryUnit = new StringBuilder().append(formatter.format(memory)).append(bundle.getString("MEMORYUNIT_MB")).toString();
                                        deviceBean.setMemory(memoryUnit);
                                   }
                                } catch(MissingResourceException e) {
                                    deviceBean.setMemory(null);
                                } catch(NumberFormatException e) {
                                    deviceBean.setMemory(null);
                                }
                            }
                        }
                    }
                } else {
                    deviceBean.setMemory(null);
                }
                 
               
                if (hddCapacityList != null && hddCapacityList.size() > 0) {
                    for (int i = 0;i < hddCapacityList.size();i++) {
                        IndividualInformationName iin = (IndividualInformationName) hddCapacityList.get(i);
                        String individualInfoName = iin.getIinValue();
                        if (individualInfoName == null) {
                            deviceBean.setHddCapacity(null);
                        } else {
                            // Disk capacity is shown trimmed but otherwise as the device reports
                            // it, with no unit conversion.
                            deviceBean.setHddCapacity(individualInfoName.trim());
                        }
                    }
                } else {
                    deviceBean.setHddCapacity(null);
                }
              
            } else {
                
                 deviceBean.setNetAdminName(null);
                 deviceBean.setPrintAdminName(null);
                 deviceBean.setHddCapacity(null);
                 deviceBean.setMemory(null);
                 deviceBean.setTrapSet(null);
                 deviceBean.setSubNetMask(null);
                 deviceBean.setIpAddress(null);
                 deviceBean.setIpHostName(null);
                 deviceBean.setMacAddress(null);
            }
                   
            // The list holds just this one shared bean, the same object the JSF page reads.
            informationList.add(deviceBean);
               } else {
                   return informationList;
               }
        } catch (EpsonnetAppException e) {
            throw e;
        } catch(Exception ex) {
            logger.error(ex.getMessage());
            
            throw new EpsonnetAppException("DM211",ex);
            
        }
        
    
    return informationList;
    
    }
    
    
    /**
     * This function is used for getting the details 
     * Present in individual information name list based on individual
     * information name parameter. This parameter is used for getting particular
     * individual information name list of values.
     * @param individualName    - individual information name
     * @param responseObj       - individual information name details
     * @return                  - Arraylist of List of Individual Information name values 
     * @throws EpsonnetAppException 
     */
    private ArrayList getIndividualName(String individualName,GetInfoResponse responseObj) throws EpsonnetAppException {
        
        int errorCode = 0;
        String errorMsg = "";
        try {
            // A null response means the info request was not made or failed at the DCC level.
            // Callers treat the resulting null like an empty list and clear their field.
            if (responseObj == null) {
                return null;
            }  else if (responseObj.getStatus() != 0) {
                errorCode = responseObj.getErrorCode();
                
                errorMsg = new StringBuilder().append("DM").append(errorCode).toString();
                
                logger.error(errorMsg);
                
                throw new EpsonnetAppException("DM209");
            } else {
                try {
                    // A name missing from the response, or a DCC failure while reading it, gives
                    // null. The DCC error code goes only into a local variable, not the errorCode
                    // field.
                    IinDetails iinDetails = responseObj.get(individualName);
                      
                    if (iinDetails == null) {
                        return null;
                    }
                        ArrayList iinList = iinDetails.getValues();
                        return iinList;
                } catch(DCCException dccEx) {
                    errorCode = dccEx.getEpsonNetError().getErrorCode();
                    return null;
                }
            } 
        } catch(EpsonnetAppException ex) {
            throw ex;
        } catch(Exception ex) {
            logger.error(ex.getMessage());
            
            throw new EpsonnetAppException("DM211",ex);
        }
    }
 
    
    /**
     * This function is used for getting the maximum individual 
     * information name details from the particular device.It
     * is having some of its individual information name list like
     * serial number, memory,hard disk capacity,Sysadminname,deviceadminname,
     * subnetmaske etc..
     * @param infoList  -   Arraylist of individual informationlist name 
     * @return          -   Object of getinforespoonse contains all the individual
     *                      informationlist values. 
     * @throws EpsonnetAppException -
     */
    
    private GetInfoResponse getInformation(ArrayList infoList) throws EpsonnetAppException {
        
        // Stays null when the device function is not a Printer, or when the request fails at the
        // DCC level; that failure is logged at info level only. Any other error becomes DM211.
        GetInfoResponse response = null;  
        
        try {
            device = getDeviceObj();
            // Reads use the "public" community, while getSNMPDetails writes with "epson".
            CommunicationParams params = getCommunicationParams("public");
            int functionType = device.getFunctionType();
            DeviceFunction deviceFunction = device.getFunction(functionType);
            if (deviceFunction instanceof Printer) {
                Printer printer = (Printer) deviceFunction;                
                    response = printer.getInformations(infoList,params);
                    logger.debug("GetInfoResponse:"+ response);
            } 
         } catch (DCCException dccEx) {
            logger.info(dccEx.getMessage());
        }catch(Exception ex) {
             logger.error(ex.getMessage());
             throw new EpsonnetAppException("DM211",ex);
        }
         return response;
    }
    


  /**
   * This function is used for get getcategoy details based on arraylist of categorylist
   * name. From this categorylist we will get all the average feature of the particular devices
   * @param categoryList    - Arraylist of CategoryList name.
   * @return                - GetCategoryResponse object contains categorylists of functional information details.
   * @throws EpsonnetAppException  -
   *                           
   */ 
    private GetCategoryResponse categoryDetails(ArrayList categoryList) throws EpsonnetAppException {
    
        GetCategoryResponse responseObj = null;
        // The device is resolved before the try, so a load failure here keeps its own code instead
        // of becoming DM211.
        device = getDeviceObj();
        int functionType;
        DeviceFunction deviceFunction = null;
        try {
            if (device != null) {
                CommunicationParams params = getCommunicationParams("public");
            
                // If the function cannot be resolved, the "DM" code is kept in the errorCode and
                // errorMessage fields. deviceFunction then stays null, so no request is sent and
                // null is returned.
                try {
                    functionType = device.getFunctionType();
                    deviceFunction = device.getFunction(functionType);
                } catch (DMCException dmcEx) {
                    logger.info(dmcEx.getMessage());
                    errorCode = dmcEx.getEpsonNetError().getErrorCode();
                    
                    errorMessage = new StringBuilder().append("DM").append(errorCode).toString();
                    
                    logger.error(errorMessage);
                }
                if (deviceFunction instanceof Printer) {
                    
                    Printer printer = (Printer) deviceFunction;
                    
                   try {
                       // A DCC failure on the request is logged and also leaves the response null,
                       // which getCategoryInfo treats as no data for every category.
                       responseObj = printer.getFunctionalInformations(categoryList,params);
                       logger.debug("GetCategoryResponse:"+ responseObj);
                    } catch(DCCException dccEx) {
                        logger.info(dccEx.getMessage());
                        
                    }
                    
                }
            }
            return responseObj;
        } catch(Exception ex) {
                        
            logger.error(ex.getMessage());
                        
            throw new EpsonnetAppException("DM211",ex);
                    
        }
    }
    
    /**
     * This function is used for getting same category name from GetCategory 
     * object response.It will verified whether the value are present inside 
     * the response value.Based on the GetCategoty response is there or not 
     * it response the category name list.After verifying the response status
     * if it is success it will directly return the particular category value name.
     * @param categoryName    - particular category name
     * @param responseObj     - GetCategoryResponse object whick contains category responses.
     * @return                - list of particular category name
     * @throws EpsonnetAppException  -
     */
    private List getCategoryInfo(String categoryName, GetCategoryResponse responseObj) throws EpsonnetAppException {
        
        try {
            // A null response gives null, so callers skip that category. A non-zero status logs
            // "DM" plus the device code at info level and throws DM209. Otherwise the response's
            // list for the category is returned, and a DCC error while reading it gives null.
            if (responseObj == null) {

                return null;

            } else if (responseObj.getStatus() != 0) {

                int errorCode = responseObj.getErrorCode();

                String errorMsg = new StringBuilder().append("DM").append(errorCode).toString();

                logger.info(errorMsg);

                throw new EpsonnetAppException("DM209");

            } else {
                try {
                    List categoryList = responseObj.get(categoryName);                    
                    return categoryList;
                } catch(DCCException dccEx) {
                    dccEx.getEpsonNetError().getErrorCode();
                    
                    return null;
                }
            }
        } catch(EpsonnetAppException ex) {
            throw ex;
        } catch(Exception ex) {
            logger.error(ex.getMessage());
            throw new EpsonnetAppException("DM211",ex);
        }
        
    }
    
    /**
     * This function is used for fetching the communication parameter details
     * from the particular device . It is having paramter such as device address,
     * retry count,time-out,hrDeviceindex based on device index created as bean obhect and 
     * its value is returned in the commuicationparams.
     * @param community   -       community name for fetching the communication parameter details
     * @return                   - CommunicationParams object contains communication params.
     * @throws EpsonnetAppException  -
     */
    private  CommunicationParams getCommunicationParams(String community) throws EpsonnetAppException {
        
        CommunicationPort commPort = null;
        
        try {
            device = getDeviceObj();
            
            // A null device gives null parameters, which are passed to the Printer calls
            // unchanged.
            if (device == null) {
                return null;
            } else {
                // A port lookup failure is only logged. commPort then stays null, the address read
                // below throws, and the catch reports it as DM211. A load failure inside this try
                // is also rewrapped as DM211.
                try {
                    commPort = device.getDefaultCommunicationPort();
                    
                } catch(DMCException dmcEx) {
                    logger.error(dmcEx.getMessage());
                } catch(Exception e) {
                    
                }
            }
            
            Address addr = commPort.getAddress();   
            String deviceAddress = addr.getDeviceAddress();
            
            // Device type, timeout and retry count come from DeviceDetailsConstant. The device
            // name is the default port's address, and the index comes from hrDeviceIndex, which
            // gives 0 when it cannot be read.
            CommunicationParams params  = new CommunicationParams();
            params.setDeviceType(DeviceDetailsConstant.COMMUNICATION_DEVICE_TYPE);
            params.setDeviceName(deviceAddress);
            params.setTimeOut(DeviceDetailsConstant.COMMUNICATION_TIME_OUT);
            params.setRetry(DeviceDetailsConstant.COMMUNICATION_RETRY);
            params.setCommunity(community);
            params.setHrDeviceIndex(hrDeviceIndex());
            
            return params;
        } catch(Exception ex) {
            logger.error(ex.getMessage());
            throw new EpsonnetAppException("DM211",ex);
        }
    }
    
    /**
     * This function is used for getting device object 
     * from the device table based on device id.
     * @return  -  device instance.
     * @throws EpsonnetAppException 
     */
    
    public Device getDeviceObj() throws EpsonnetAppException {
        // Returns the cached device when it is set. Otherwise getDeviceObject loads it and stores
        // it in the field, so the lookup runs once per manager, unless DeviceManager hands back
        // null, in which case it is tried again on the next call.
        if (device == null) {
            return getDeviceObject();            
        } 
        return device;
    }
    
    
    private Device getDeviceObject() throws EpsonnetAppException {
        DeviceManager deviceManager = new DeviceManager();
        try {
            // An id of zero or below is rejected without asking DeviceManager. A DMC failure in
            // the lookup is reported as DM5151 and any other failure as DM211. The exception
            // thrown for a bad id is itself caught by the generic catch.
            if (deviceId > 0) {
                device = deviceManager.getDevice(deviceId);
                return device;
            } else {
                throw new EpsonnetAppException("DM5151");
            }
        } catch(DMCException dmcEx) {
            logger.error(dmcEx.getMessage());
            throw new EpsonnetAppException("DM5151",dmcEx);
        } catch(Exception ex) {
            logger.error(ex.getMessage());
            throw new EpsonnetAppException("DM211",ex);
        }
        
    }
    /**
     * This function is used to get the list of port from the jobport table
     * of the particular deviceid.In this we can get the port list from the
     * printer job details table of the job port.
     * @return  List of port.
     * @throws EpsonnetAppException 
     */
    public List getJobList() throws EpsonnetAppException {
        
        List listJob = new ArrayList();
        try {
            // Any failure, including loading the device, is logged and not rethrown; the ports
            // gathered so far, possibly none, are returned.
            device = getDeviceObj();
        
            List portList = device.getJobPort(DeviceDetailsConstant.FUNCTION_TYPE);
        
        
            if (portList != null && portList.size() > 0 ) {
                for (int counter = 0; counter < portList.size(); counter++) {
                    DeviceBean deviceBeanObj = new DeviceBean();
                    JobPort jobPortObj = (JobPort) portList.get(counter);
                    String portName = jobPortObj.getPortName();
                    // The default job port is left out, so the list holds only the other ports;
                    // getPortName reads the default again on each pass. A null port name throws,
                    // and the loop ends with the ports collected up to then.
                    if (!(portName.equals(getPortName()))) {
                        deviceBeanObj.setPortName(portName);
                        listJob.add(deviceBeanObj);
                    } 
                }
            }
        } catch(DMCException dmcEx) {
            logger.error(dmcEx.getMessage());
            
        } catch(Exception ex) {
            logger.error(ex.getMessage());
        } 
        
       
        return listJob;
    }
    
    /**
     * This function is used for getting the basedport from the jobport table 
     * based on deviceid. From the collection of multiple port we will take only 
     * default port from the particular device id.
     * @return  - instance of port name as String.
     * @throws EpsonnetAppException     
     */
    public String getPortName() throws EpsonnetAppException {
        
        // An empty string, not null, is returned for other connect states, when there is no
        // default port, and on any error, so callers can compare the result directly.
        String portName = "";
        int deviceStatus = 0;
        
        try {
            device = getDeviceObj();

            deviceStatus = device.getConnectInfo();
            if (deviceStatus == DeviceDetailsConstant.COMMUNICATION || deviceStatus == DeviceDetailsConstant.NON_COMMUNICATION) {
                JobPort jobPort = device.getDefaultJobPort();

                if (jobPort != null) {
                    portName = jobPort.getPortName();
                }
            }
        }catch (DMCException dmcEx) {
            logger.error(dmcEx.getMessage());
            logger.error(dmcEx.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }        
        return portName;
    }
    
    /**
     * This function is used for updating the port list into the printer job
     * details table. It can update multiple port in same time.Also can remove
     * simultaneously.
     * @return    String
     * @throws EpsonnetAppException 
     */
    public String updatePort() throws EpsonnetAppException {
       String result = "";
        try {
            device = getDeviceObj();
            
            
            FacesContext facesContext = FacesContext.getCurrentInstance();
            VariableResolver vr = facesContext.getApplication().getVariableResolver();
            DeviceInformationDelegator portBean = (DeviceInformationDelegator)vr.resolveVariable(facesContext, "deviceInformationDelegator");
            // The hidden field holds comma-separated port names. StringTokenizer yields no empty
            // tokens, and duplicates are skipped, so "B,,C,C" yields B and C.
            String listValues = new StringBuilder().append(portBean.getStr_hid_ips()).toString();
            List newServerIdList = new ArrayList();
            StringTokenizer strToken = new StringTokenizer(listValues,",");
            while (strToken.hasMoreTokens()) {
               String newIdToken = strToken.nextToken();
               if (!(newServerIdList.contains(newIdToken))) {
                    newServerIdList.add(newIdToken);
               }
            }
            // Ports on the page that are absent from the submitted list are removed. A DMC error
            // on one removal is ignored, so the remaining ports are still processed.
            if (portBean.getPortList().size() > 0) {
                for (Iterator iterator = portBean.getPortList().iterator();iterator.hasNext();) {
                    DeviceBean deviceBean = (DeviceBean) iterator.next();
                    String token = deviceBean.getPortName();
                
                    if (!(newServerIdList.contains(token))) {
                       try {
                               device.removeJobPort(token);
                       } catch (DMCException e) {
                       }
                    }
                }
            }        

            // portNameList is taken from the page list, so a submitted name already on the page is
            // neither removed nor added again. For example, page ports A and B with submitted
            // "B,C" remove A and add C.
            List portNameList = new ArrayList();
            for (Iterator portListIterator = portBean.getPortList().iterator();portListIterator.hasNext();) {
                DeviceBean  deviceBean = (DeviceBean) portListIterator.next();
                portNameList.add(deviceBean.getPortName());
            }
            
            
            if (newServerIdList.size() > 0) {
                    for (Iterator iterator = newServerIdList.iterator();iterator.hasNext();) {
                        String token = (String) iterator.next();
                        if (!(portNameList.contains(token))) {
                              try {

                                 device.addJobPort(device.getFunctionType(),token);
                              } catch (DMCException ex) {

                                // Only DMC error 2048 on an add stops the update; it becomes DM250
                                // below. Other add failures are skipped. Removals already made
                                // stay in place.
                                if (ex.getEpsonNetError().getErrorCode() == 2048) {
                                    throw ex;
                                }
                              }
                        }
                    }
            }
        } catch (Exception ex) {
           // Any other failure, including a load or JSF lookup error, becomes DM208. The method
           // therefore returns only "success"; failures arrive as exceptions.
           result = "failure";
                
           if ((ex instanceof DMCException) && ((DMCException)ex).getEpsonNetError().getErrorCode() == 2048) {
               throw new EpsonnetAppException("DM250");
               
           }
           throw new EpsonnetAppException("DM208");
        } 
        result = "success";
           
        return result;
    }
    
    /**
     * This function is used for setting or removing the trap of the device
     * based on deviceId. The trap is set if the value is "On" and removed
     * if it is "Off".
     * @param deviceBeanObj -   instance of DeviceBean contains trapset status.
     * @return              -   boolean value of true or false
     * @throws EpsonnetAppException 
     */
    private boolean updateTrap(DeviceBean deviceBeanObj) throws EpsonnetAppException{
        
        try {
            TrapManager manager = TrapManager.getInstance();
            String trapVal = deviceBeanObj.getTrapSet();
            int status = 0;
            // A null trap value returns false without contacting TrapManager. "On" sets the trap,
            // and "Off" in any letter case removes it. Any other value does nothing and still
            // returns true.
            if (trapVal == null) {
                return false;
            }   else if (trapVal.equals("On")) {
                long beforeSettingTime = System.currentTimeMillis()/1000;
                logger.debug("BEFORE SETTTING TIME IN UPDATE TRAP:::::::::::::::::"+beforeSettingTime);
                status = manager.setTrap(deviceId);
                long afterSettingTime = System.currentTimeMillis()/1000;
                logger.debug("AFTER SETTTING TIME IN UPDATE TRAP:::::::::::::::::"+afterSettingTime);
                logger.debug("DIFFERENCE TIME IN UPDATE TRAP:::::::::::::::::"+(afterSettingTime-beforeSettingTime));
                
            } else if (trapVal.equalsIgnoreCase("Off")) {
                status = manager.removeTrap(deviceId);
                
            }
            logger.debug("Trap set status: "+ status);
        } catch (DCCException dccEx) {
            errorCode = dccEx.getEpsonNetError().getErrorCode();
            
            errorMessage = new StringBuilder().append("DM").append(errorCode).toString();
             
            logger.error(errorMessage);
            
            throw new EpsonnetAppException("DM2778",dccEx); 
        } catch(DMCException dccEx) {
            logger.error(dccEx.getMessage());
            errorCode = dccEx.getEpsonNetError().getErrorCode();
            if(errorCode == 2800 || errorCode == 2902){
                return true;
            } else {
                throw new EpsonnetAppException ("DM2778",dccEx);
            }
        } catch(Exception ex) {
            logger.error(ex.getMessage());
            errorMessage = "DM211";
            throw new EpsonnetAppException(errorMessage,ex);
                
        }
        return true;
    }
    
    /**
     * This function is used for updating any of the device 
     * informationinto the device table based on device id.
     * It using registerDeviceDetails function of the device manager,
     * will updates the contains include updating the trap status in the 
     * device table.
     * @param deviceBeanObj
     * @return                - String showing either success or failure
     * @throws EpsonnetAppException 
     */
    public String editDevice(DeviceBean deviceBeanObj) throws EpsonnetAppException {
                
        ArrayList deviceList = new ArrayList();
        
        SNMPResponse response = null;
        
        String result = "";
        int connectInfoStatus;
        
        String deviceAdminName = "deviceAdminName";
        String sysAdminName = "sysAdminName";
        String printerName = DeviceDetailsConstant.PRINTER_ADMINNAME;
        String networkName = DeviceDetailsConstant.NETWORK_ADMINNAME;
        
        device = getDeviceObj();
        
        // Computed before the try. hrDeviceIndex gives 0 when the index cannot be read, and that
        // value then becomes part of the printer admin OID.
        String hrIndex = String.valueOf(hrDeviceIndex());
        
        try {
            // A null input is replaced by an empty bean, so every editable field takes its blank
            // default.
            if (deviceBeanObj == null) {
               deviceBeanObj = new DeviceBean(); 
            }
            
            DeviceManager deviceManager = new DeviceManager();
            
            // This is the management-layer DeviceBean sent to DeviceManager, a different class
            // from the web DeviceBean passed in.
            com.epson.epsonnet.device.management.DeviceBean deviceBean = new com.epson.epsonnet.device.management.DeviceBean();
                        
            try {
                connectInfoStatus = device.getConnectInfo();
            } catch (DMCException dmcEx) {
                logger.error(dmcEx.getMessage());
                throw new EpsonnetAppException("DM202",dmcEx);
            }
            String serialNum = deviceBeanObj.getSerialNumber();
            
            if (connectInfoStatus == DeviceDetailsConstant.COMMUNICATION || connectInfoStatus == DeviceDetailsConstant.NON_COMMUNICATION) {
                
                        
                deviceBean.setDeviceId(deviceId);
                        
                String nickName = deviceBeanObj.getNickName();
                
                // A null or empty nick name, description, control number or serial number is
                // stored as a single space, never as an empty string.
                if (nickName != null && !nickName.equals("")) {
                       deviceBean.setNickName(nickName);
                } else {
                       deviceBean.setNickName(" ");
                }
             
                if ((deviceBeanObj.getDescription() != null) && (!(deviceBeanObj.getDescription().equals("")))) {
                    deviceBean.setDynamicDescription(deviceBeanObj.getDescription());
                } else {
                    deviceBean.setDynamicDescription(" ");
                }
             
                if ((deviceBeanObj.getControlNumber() != null) && (!(deviceBeanObj.getControlNumber().equals("")))) {
                    deviceBean.setAssetMgmtNumber(deviceBeanObj.getControlNumber());
                } else {
                    deviceBean.setAssetMgmtNumber(" ");
                }
                
                if (serialNum != null && !(serialNum.equals(""))) {
                    deviceBean.setSerialNumber(serialNum);
                } else {
                    deviceBean.setSerialNumber(" ");
                }
            
            // For a non-communicating device the model name and type come from the form. The
            // submitted type is itself a bundle key, and its bundle value, ignoring case, maps
            // Laser to 4, InkJet to 30 and SIDM to 20; any other value leaves the type unset. A
            // missing key throws MissingResourceException, which is reported as DM211.
            if (connectInfoStatus == DeviceDetailsConstant.NON_COMMUNICATION) {
                deviceBean.setModelName(deviceBeanObj.getModelName());
                String deviceType1 = deviceBeanObj.getDeviceType();
                String deviceType = bundle.getString(deviceType1);
                if (deviceType != null && !(deviceType.equalsIgnoreCase("Laser"))) {
                    if (deviceType != null && !(deviceType.equalsIgnoreCase("InkJet")))  {
                        if ((deviceType == null) || (deviceType.equalsIgnoreCase("SIDM")))  { 
                            int sidmVal = 20;
                            deviceBean.setDeviceType(sidmVal);
                        }
                    } else {
                        int inkJetVal = 30;
                        deviceBean.setDeviceType(inkJetVal);
                    }
                } else {
                   int laserVal = 4; 
                   deviceBean.setDeviceType(laserVal);
                }
            }    
             
                    
            // Trap and admin name changes need a live device. updateTrap runs first, and a DM2778
            // or DM211 from it ends the edit before anything is registered.
            if (connectInfoStatus == DeviceDetailsConstant.COMMUNICATION) {
                updateTrap(deviceBeanObj);
                
                String netAdminName = deviceBeanObj.getNetAdminName();
                String printAdminName = deviceBeanObj.getPrintAdminName();
                // The printer admin OID is the PRINTER_ADMINNAME constant plus "." and the index,
                // so an index of 1 appends ".1". The network admin OID is the NETWORK_ADMINNAME
                // constant with no suffix.
                String printerAdminName = new StringBuilder().append(printerName).append(".").append(hrIndex).toString();
                
                String networkAdminName = networkName;
                // A null name is not written, and an empty one is sent as a single space. When
                // both names are written, response keeps only the network admin result.
                if (printAdminName != null) {
                    if (printAdminName.equals("")) {
                        printAdminName = " ";
                        response = getSNMPDetails(deviceAdminName,printAdminName,printerAdminName);
                    } else {
                        response = getSNMPDetails(deviceAdminName,printAdminName,printerAdminName);
                    }
                }
                if (netAdminName != null) {
                    if (netAdminName.equals("")) {
                        netAdminName = " ";
                        response = getSNMPDetails(sysAdminName,netAdminName,networkAdminName);
                    } else {
                        response = getSNMPDetails(sysAdminName,netAdminName,networkAdminName);
                    }
                }
            }
            // Registration runs for both communicating and non-communicating devices. For any
            // other connect state nothing is registered and the empty result string is returned.
            deviceList.add(deviceBean);
            deviceManager.registerDeviceDetails(deviceList);
            result = "success";
            // A communicating device whose last SNMP set returned nothing is reported as DM240,
            // after registration has already been done, so the stored details are kept even though
            // the call fails. This includes the case where both admin names were null and no set
            // was sent.
            if (connectInfoStatus == DeviceDetailsConstant.COMMUNICATION && response == null) {
                throw new EpsonnetAppException("DM240");
            }
                    
           }
            
        } catch(EpsonnetAppException e) {
            throw e;
        } catch(Exception ex) {
               result = "failure";
               
               logger.error(ex.getMessage());
           
               throw new EpsonnetAppException("DM211",ex);
        }
           
        return result;
    }
    
    /**
     * This function is used for merging the device by changing its default
     * communication port to that of the given device.
     * @param changeDeviceId  - it indicates which device is supposed to merged.
     * @return                - String showing either success or failure
     * @throws EpsonnetAppException 
     */
    public String mergeDevice(int changeDeviceId) throws EpsonnetAppException {
        
        String result = "";
        
        try {
            device = getDeviceObj();
            
            // The default communication port is changed using the other device's id. A DMC failure
            // logs "DM" plus its code and becomes DM212; any other failure becomes DM211.
            device.changeDefaultCommunicationPort(changeDeviceId);
            
            result = "success";
            logger.debug("Updation of Merge Dev ice"+ result);
        } catch (DMCException dmcEx) {
            result = "failure";
            logger.error(dmcEx.getMessage());
            
            int errorCode = dmcEx.getEpsonNetError().getErrorCode();
            
            errorMessage = new StringBuilder().append("DM").append(errorCode).toString();
            
            logger.error(errorMessage);
            
            throw new EpsonnetAppException("DM212",dmcEx);
            
        } catch(Exception ex) {
            result = "failure";
            
            logger.error(ex.getMessage());
            
            throw new EpsonnetAppException("DM211",ex);
        }
        return result;
    }
    
    
    /**
     * This function is used for getting the merged device list.
     * It fetches only devices which is merged with that device.
     * It fetches the details of merged devices by taking mergedevices method
     * of device class.
     * @return                - List of merged devices.
     * @throws EpsonnetAppException 
     */
    public List getMergeDetails() throws EpsonnetAppException {
        List listDevices = new ArrayList();
        List mergeList = new ArrayList();
        String deviceaddress = "";
        int deviceStatus = 0;
        
        try {
            // A local variable, not the cached field. It is reassigned to each merged device in
            // the loop below, so the cached device stays as it was.
            Device device = getDeviceObj();

            try {
                deviceStatus = device.getConnectInfo();
            } catch (DMCException dmcEx) {
                logger.error(dmcEx.getMessage());

                throw new EpsonnetAppException("DM202", dmcEx);
            }

            if (deviceStatus == DeviceDetailsConstant.COMMUNICATION || deviceStatus == DeviceDetailsConstant.NON_COMMUNICATION) {
                try {
                    // DMC error 2044 counts as having no merged devices: the list stays the empty
                    // one created above, and an empty result is returned. Any other DMC error
                    // becomes DM209.
                    listDevices = device.getMergeDevices();
                } catch(DMCException dmcEx) {
                    if (dmcEx.getEpsonNetError().getErrorCode() != 2044) {
                        logger.error(dmcEx.getMessage());

                        throw new EpsonnetAppException("DM209",dmcEx);
                    }
                }

                if (listDevices != null) {
                    for (int counter = 0; counter < listDevices.size(); counter++) {
                        DeviceBean deviceBean = new DeviceBean();
                        device = (Device) listDevices.get(counter);

                        try {
                            // A DMC failure reading the address leaves the IP address unset. For a
                            // non-communicating device it is cleared to "" below in any case.
                            deviceaddress = device.getDefaultCommunicationPort().getAddress().getDeviceAddress();
                            deviceBean.setIpAddress(deviceaddress);
                        } catch (DMCException dmcEx) {

                            logger.error(dmcEx.getMessage());
                        }
                        deviceBean.setDeviceId(device.getDeviceId());
                        deviceBean.setNonCommDevice(false);
                        deviceBean.setModelName(device.getModelName());
                        deviceBean.setNickName(device.getNickName());
                        String Color_Mono = device.getColorMono();

                        // Colour/mono text is the screen label "dm.devicelist." plus the device
                        // value. A missing label, or any other Throwable, leaves the colour unset.
                        if (Color_Mono != null && !Color_Mono.trim().equals("")) {
                            try {
                                deviceBean.setColor(screenLabel.getString(new StringBuilder().append("dm.devicelist.").append(Color_Mono).toString()));
                            } catch (Throwable throwable) {
                                logger.debug("Value for Color/Mono not available");
                            }
                        }
                        deviceBean.setPaperSize(device.getAllPaperSize());

                        // Management-disabled and not-established devices get fixed icons. All
                        // others get an image chosen by DeviceImageConfigLoader from the model
                        // name and device type, and a failure there leaves the image URL unset.
                        if (device.getConnectInfo() == DeviceDetailsConstant.MANAGEMENT_DISABLED) {
                            deviceBean.setImageURL("/images/device/i_managementDisabled.gif");
                        } else if (device.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
                            deviceBean.setImageURL("/images/device/i_incommunicable.gif");
                            

                        } else {
                            try {

                                String deviceType = String.valueOf(device.getFunction(device.getFunctionType()).getDeviceType());
                                image = DeviceImageConfigLoader.getImageName(deviceBean.getModelName(), deviceType);
                                deviceBean.setImageURL(new StringBuilder().append("/images/device/").append(image).toString());
                            } catch (Exception e) {

                            }
                        }
                        // Communicating devices link to the details page. Non-communicating ones
                        // link to the information page, with the ncdevice background and an empty
                        // IP address. Every other state gets no link.
                        if (device.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION) {
                            deviceBean.setToPage("/pages/device/Details.jsf");
                        } else if (device.getConnectInfo() == DeviceDetailsConstant.NON_COMMUNICATION) {
                            deviceBean.setImageBgColor("ncdevice");
                            deviceBean.setToPage("/pages/device/Information.jsf");
                            deviceBean.setNonCommDevice(true);
                            deviceBean.setIpAddress("");
                        } else {
                            deviceBean.setToPage(null);
                        }
                        mergeList.add(deviceBean);
                    }
                    return mergeList;
                }
            }
        } catch (EpsonnetAppException e) {
            throw e;
        } catch(Exception ex) {
             logger.error(ex.getMessage());
             errorMessage = "DM211";
             throw new EpsonnetAppException(errorMessage,ex);
        }
        // Reached when the device is in some other connect state, so the result is the empty
        // mergeList.
        return mergeList;   
    } 
    
    /**
     * This function is used for reloading the cache of the device based on
     * deviceid and refreshing its information and job port list.
     * @throws EpsonnetAppException 
     */
      
    public void reloadDevice() throws EpsonnetAppException {
        
        try {
               device = getDeviceObj();
               int deviceStatus = device.getConnectInfo();
               
               // Only a communicating device is reloaded. The cache is reloaded with the argument
               // 3, then deviceInformation refills the shared JSF bean and getJobList reads the
               // ports again. An EpsonnetAppException from those calls is rewrapped as DM211 by
               // the generic catch.
               if (deviceStatus == DeviceDetailsConstant.COMMUNICATION) {
                   device.reloadCache(3);
                   deviceInformation();
                   getJobList();
               }
            } catch (DMCException dmcEx) {
                logger.error(dmcEx.getMessage());
                throw new EpsonnetAppException("DM221",dmcEx);
            } catch(Exception ex) {
                logger.error(ex.getMessage());
                errorMessage = "DM211";
                throw new EpsonnetAppException(errorMessage,ex);
            
            } 
        return;
    }
    
    /**
     * This function is used for getting the snmp details of the particular device.
     * It is having functionality like sending snmp request to particular device.
     * @param individualName    - DEVICE_ADMIN_NAME or NET_ADMIN_NAME to fetch the paramaeter details
     * @param value  - value should be set for value 
     * @param oidValue - oidvalue should be given for each PDU .
     * @return  -   snmpResponse object contains the values of snmpresponse.
     * @throws EpsonnetAppException 
     */
    private SNMPResponse getSNMPDetails(String individualName,String value,String oidValue) throws EpsonnetAppException{

            ArrayList setList = new ArrayList();   
            int errorCode = 0;
            device = getDeviceObj();
            SNMPResponse snmpResponse = null;
        try {
                if (device != null) {

                   ArrayList iinList = new ArrayList();

                   iinList.add("sysAdminName");
                   iinList.add("deviceAdminName");

                   // The current values are read so that the ASN type of the entry named by
                   // individualName can be used to build the binding. When that entry is missing,
                   // DMC error 2267 is raised and the catch below turns it into a null result.
                   GetInfoResponse responseObj = getInformation(iinList);

                   // Writes use the "epson" community, unlike the "public" community used by every
                   // read in this class.
                   CommunicationParams params = getCommunicationParams("epson");
                   int iinVal = 0;
                   ArrayList iinName = getIndividualName(individualName,responseObj);
                   if (iinName == null) {

                      throw new DMCException(2267,null);

                   }      

                   int functionType = device.getFunctionType();
                   DeviceFunction deviceFunction = device.getFunction(functionType);
                   if (deviceFunction instanceof Printer) {
                       Printer printer = (Printer) deviceFunction;

                       // One set request is sent for each value returned under the name, and the
                       // response from the last request is kept.
                       while (iinVal < iinName.size() ) {
                             IndividualInformationName iin = (IndividualInformationName) iinName.get(iinVal);

                             String iinType = iin.getASNType();

                             // An empty OID or value sends nothing, so the response stays null.
                             if (!(oidValue.equals("")) && !(value.equals(""))) {
                               
                                  SnmpPduVariableBinding pdu = new SnmpPduVariableBinding(oidValue,value,iinType);
                                  setList.add(pdu);
                                  snmpResponse = printer.set(setList,params);
                                  logger.debug("SNMPResponse:"+ snmpResponse);
                             }

                           iinVal++;

                        }

                    }    

                } 
                    
           }catch(DMCException dmcEx) {
              // DMC and DCC failures give null, which editDevice can report as DM240. Any other
              // error, including a DM209 from getIndividualName, becomes DM211.
              errorCode = dmcEx.getEpsonNetError().getErrorCode();
              logger.error(errorCode);
              
              return null;
    
          } catch(DCCException dccEx) {
              logger.error(dccEx.getMessage());
              return null;
          } catch (Exception ex) {
              logger.error(ex.getMessage());
              errorMessage = "DM211";
              throw new EpsonnetAppException(errorMessage,ex);
          }
           return snmpResponse;
    }
    
    /**
     * This function is used for getting the device status of the particular device.
     * Based on deviceid the connect info value will be fetched from the device table.
     * It returns "1" or "4" for those connect info values and an empty string otherwise.
     * @return          -       status value.
     * @throws EpsonnetAppException 
     */
    
    public String getStatus()  throws EpsonnetAppException {
        int deviceStatus;
        String status="";
        
        try {
            device = getDeviceObj();
            deviceStatus = device.getConnectInfo();
            // Other connect states give the empty string. A DMC failure reading the state is
            // DM202; anything else, including a load failure, is DM211.
            if (deviceStatus == DeviceDetailsConstant.COMMUNICATION) {
                status = String.valueOf(DeviceDetailsConstant.COMMUNICATION);
            } else if (deviceStatus == DeviceDetailsConstant.NON_COMMUNICATION) {
                status = String.valueOf(DeviceDetailsConstant.NON_COMMUNICATION);
            }
        } catch (DMCException dmcEx) {
            logger.error(dmcEx.getMessage());
            throw new EpsonnetAppException("DM202",dmcEx);
        } catch(Exception ex) {
            logger.error(ex.getMessage());
            throw new EpsonnetAppException("DM211",ex);
        }
        return status;
    }
    
    /**
     * This function is used for fetching the title name ot the particular caption section which
     * is maintained prevailing throughout the application.It is having title name details 
     * such as nickname,modelname,ip address.These details are fetched from the device table
     * based on device id.
     * @return  -   instance of device, fetched from the deviceinformation.
     * @throws EpsonnetAppException 
     */
    public DeviceBean getTitleName() throws EpsonnetAppException {
        
        String deviceAddress = null;
        try {
            device = getDeviceObj();

            DeviceBean deviceBeanObj = new DeviceBean();
            // Any failure reading the default address is ignored, so the caption shows an empty IP
            // address instead of failing. Null model and nick names likewise become empty strings.
            try {
                deviceAddress = device.getDefaultCommunicationPort().getAddress().getDeviceAddress();
            } catch (DMCException e) {
            } catch (Exception e) {
            }

            if (device.getModelName() != null) {
                deviceBeanObj.setModelName(device.getModelName());
            } else {
                deviceBeanObj.setModelName("");
            }
            if (device.getNickName() != null) {
                deviceBeanObj.setNickName(device.getNickName());
            } else {
                deviceBeanObj.setNickName("");
            }
            if (deviceAddress != null) {
                deviceBeanObj.setIpAddress(deviceAddress);
            } else {
                deviceBeanObj.setIpAddress("");
            }


            return deviceBeanObj;
        } catch(Exception ex) {
             logger.error(ex.getMessage());
             throw new EpsonnetAppException("DM211",ex);
        } 
    }
    
    /**
     * This function is used fetch the paper size details of the particular
     * device.To gets its details which is taking the commmunication parameter
     * details to send GET request in snmp manner.
     * @param val   -   paper size value
     * @return      -   instance of paper size value.
     * @throws EpsonnetAppException 
     */
    public String getPaperSize(String val) throws EpsonnetAppException {
        Printer printer = null;
        String value = null;
        String paperSize = DeviceDetailsConstant.PAPERSIZE;
        // getCommunicationParams calls getDeviceObj first, which fills the device field read on
        // the next line. It runs outside the try, so its DM211 reaches the caller as is.
        CommunicationParams params = getCommunicationParams("public");
        int functionType = device.getFunctionType();
        try {
            DeviceFunction deviceFunction = device.getFunction(functionType);
            if (deviceFunction instanceof Printer) {
                printer = (Printer) deviceFunction;
            }
            String hrIndex = String.valueOf(hrDeviceIndex());
            // The walk uses the PAPERSIZE constant plus "." and the index, and val is a one-based
            // position in the result: val "3" reads the third entry, list index 2. A val of zero
            // or less returns null without a request, and a non-numeric val throws
            // NumberFormatException, which is not converted.
            String paperSizeNum = new StringBuilder().append(paperSize).append(".").append(hrIndex).toString();
            int chkVal = Integer.parseInt(val);
            if (chkVal > 0) {
             ArrayList mibEntrySet = printer.entry(paperSizeNum, params);
             SnmpPduVariableBinding snmpPdu = (SnmpPduVariableBinding) mibEntrySet.get(Integer.parseInt(val)-1);
             value = snmpPdu.getValue();
            }           
        } catch(DMCException dmcEx) {
            logger.error(dmcEx.getMessage());
            throw new EpsonnetAppException("DM202",dmcEx);
        } catch(DCCException dccEx) {
            logger.error(dccEx.getMessage());
            throw new EpsonnetAppException("DM202",dccEx);
        }
        return value;
    }
    
    
    /**
     * This function is used for fetching the device index details of particular
     * device.This is used in sending the get request for fetching the value of 
     * getcategory method. This can be retrieved from device functionlist array class.
     * @return  -   integer value of device index.
     */
    private int hrDeviceIndex() {
       
       DeviceIndex deviceIndex = null;
       int hrDeviceIndex = 0;
       try {
           device = getDeviceObj();
       
           ArrayList list = device.getFunctions();

            // Walks every function's index list and keeps the last index seen, so with several
            // functions the last function's last index wins.
            for (int i = 0;i < list.size(); i++) {
                DeviceFunction df = (DeviceFunction) list.get(i);
                ArrayList deviceIndexList = df.getDeviceIndex();
               if (deviceIndexList != null && deviceIndexList.size() > 0) {
                for (int j = 0 ;j < deviceIndexList.size();j++) {
                    
                     deviceIndex = (DeviceIndex) deviceIndexList.get(j);    
                }
               }
            }
            // With no index at all, deviceIndex is still null and this line throws. That case, a
            // non-numeric index and any load failure are all caught, and 0 is returned.
            hrDeviceIndex = Integer.parseInt(deviceIndex.getDeviceIndex());

        } catch(Exception e) {

           

        }
       return hrDeviceIndex;           
   }
   
    /**
     * This function is used for getting the value of the first MIB entry
     * under the given OID for the particular device.
     * @param oid -     OID of the entry
     * @return    -     instance of value under particular oid.
     * @throws EpsonnetAppException 
     */
    public String getInfoForHydro(String oid)  throws EpsonnetAppException {
            Printer printer = null;
            String value = null;
            device = getDeviceObj();
            CommunicationParams params = getCommunicationParams("public");
            int functionType = device.getFunctionType();
        try {
            DeviceFunction deviceFunction = device.getFunction(functionType);
            if (deviceFunction instanceof Printer) {
                printer = (Printer) deviceFunction;
            }
            // Only the first entry of the walk under oid is read. An empty result throws
            // IndexOutOfBoundsException, which is not converted to an application error.
            ArrayList mibEntrySet = printer.entry(oid,params);
            SnmpPduVariableBinding snmpPdu = (SnmpPduVariableBinding) mibEntrySet.get(0);
            value = snmpPdu.getValue();
        } catch(DMCException dmcEx) {
            logger.error(dmcEx.getMessage());
            throw new EpsonnetAppException("DM202",dmcEx);
        } catch(DCCException dccEx) {
            logger.error(dccEx.getMessage());
            throw new EpsonnetAppException("DM202",dccEx);
        }
        
        return value;
    }
}
