package com.epson.epsonnet.device.management;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.Consumables;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.DeviceCommunication;
import com.epson.epsonnet.communication.core.GetCategoryResponse;
import com.epson.epsonnet.communication.core.GetInfoResponse;
import com.epson.epsonnet.communication.core.SNMPResponse;
import com.epson.epsonnet.communication.core.SetInfoResponse;
import com.epson.epsonnet.communication.core.SnmpPduVariableBinding;
import com.epson.epsonnet.device.common.DMCException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class opens using the method of the device environment of Printer and <br>
 * collection of information and the setting device are done.
 */

public class Printer extends DeviceFunction {

    /**
     * Returned by getDeviceType and assigned only through setDeviceType; no other method in this
     * class reads it.
     */
    private int deviceType;

    private String deviceAddress;

    // Var information for a device
    int deviceId;

    // Device function type
    int functionType;

    // Device present condition.
    boolean availChannelStatus;

    /**
     * The parameter constructor newly makes a module
     * 
     */
    Printer() {

    }

    /**
     * The parameter constructor newly makes a module
     * @param p_intDeviceId The device ID to want to make
     * @param p_intFunction The function type to want to make.
     * @param p_blnAvailChannelStatus The device to be alive and dead is shown.<br><code>true</code> <code>false</code>
     */
    Printer(int p_intDeviceId, int p_intFunction, boolean p_blnAvailChannelStatus) {
        this.deviceId = p_intDeviceId;
        this.functionType = p_intFunction;
        // The channel flag is fixed here. The no-arg constructor leaves it false, so an instance
        // built that way throws 2267 from every request method unless the field is set later
        // within the package.
        this.availChannelStatus = p_blnAvailChannelStatus;

    }

    /**
     * The case where a Printer object calls this method sends the getinfo of DCC.
     * But, the return type, reception parameter are same as GetInfoRequest.<br>
     * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public GetInfoResponse getInformations(  ArrayList p_objIinlist, CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_objIinlist The category name list to want to do information collection<br>
     * 　　　　　　　　　　　　　　　You will acquire all information on specification when you pass<br>
     * 　　　　　　　　　　　　　　　Null to this argument.
     * @param p_objCommParams Object showing communication condition between devices
     * @return GetInfoResponse object after Getinfo
     * @throw DCCException, DMCException
     * 
     */
    public GetInfoResponse getInformations(ArrayList p_objIinlist, CommunicationParams p_objCommParams)
            throws DCCException, DMCException {
        // Every request method in this class follows the same steps. It checks availChannelStatus,
        // then forwards to DeviceCommunication with the function code 4, which is passed unchanged
        // on every call.
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        GetInfoResponse objInfoRes = new GetInfoResponse();
        if (availChannelStatus) {

            objInfoRes = objDCC.getInformations(p_objIinlist, p_objCommParams, 4);
        } else {

            // When the channel is down, nothing is sent to the device, and callers get 2267 rather
            // than a DCC error.
            throw new DMCException(2267, null);

        }

        return objInfoRes;
    }

    /**
     * The case where a Printer object calls this method sends GetCategoryRequest of DCC. 
     * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public GetCategoryResponse getFunctionalInformations( ArrayList p_objCategorylist, CommunicationParams p_objCommParams ) throws DCCException, DMCException </dd>
     * </dl>
     * 
     * @param p_objCategorylist The category name list to want to do information collection<br>
     * 　　　　　　　　　　　　　　　　　　　You will acquire all information on specification when you pass<br>
     * 　　　　　　　　　　　　　　　　　　　Null to this argument.
     * @param p_objCommParams Object showing communication condition between devices
     * @return GetCategoryResponse object after Getinfo
     * @throw DCCException, DMCException
     * 
     */
    public GetCategoryResponse getFunctionalInformations(ArrayList p_objCategorylist, CommunicationParams p_objCommParams)
            throws DCCException, DMCException {
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        GetCategoryResponse objCategoryRes = new GetCategoryResponse();
        if (availChannelStatus) {

            objCategoryRes = objDCC.getFunctionalInformations(p_objCategorylist, p_objCommParams, 4);
            // Names are rewritten only when the caller asked for the Consumables category and the
            // response status is 0. For any other request the DCC response comes back as received.
            boolean typeBooleanFlag = objCategoryRes.getRequestedCategoryList().contains("Consumables");
            if (typeBooleanFlag && objCategoryRes != null && objCategoryRes.getStatus() == 0) {
                // Renaming acts on the Consumables objects returned by the response's
                // get("Consumables") call.
                updatePhotorecptorName(objCategoryRes);
            }
        } else {
            throw new DMCException(2267, null);
        }

        return objCategoryRes;
    }

    /**
     * The photorecptor names inside the GetCategoryResponse are changed.<br>
     * When several colors share the same photorecptor name, the color is appended to the name of each of them.
     * 
     * @param p_objCategorylist GetCategoryResponse object after receiving
     * @throw DCCException, DMCException
     * 
     */
    private void updatePhotorecptorName(GetCategoryResponse p_objCategorylist) throws DCCException, DMCException {

        Consumables objCons = null;
        // All grouping finishes before any name is changed, so appending a color here cannot split
        // or merge groups.
        HashMap objHmtResult = makePhotorecptorName(p_objCategorylist);

        // A name is rewritten only when two or more colors share it. For example, "Drum" used by
        // Cyan and Black becomes "Drum(Cyan)" and "Drum(Black)". A name used by a single color is
        // left as it is, even if several consumables carry it.
        Iterator objIte = objHmtResult.keySet().iterator();
        HashMap objReTmp = null;
        while (objIte.hasNext()) {
            objReTmp = (HashMap) objHmtResult.get(objIte.next());
            // For more than 2
            if (objReTmp.size() > 1 && objReTmp != null) {
                Iterator objRereIte = objReTmp.keySet().iterator();
                ArrayList objRereTmp = null;
                while (objRereIte.hasNext()) {
                    objRereTmp = (ArrayList) objReTmp.get(objRereIte.next());
                    if (objRereTmp != null) {
                        Iterator objReIte = objRereTmp.iterator();
                        // Takes out in a row for each element (one sheet for each photorecptor.)
                        while (objReIte.hasNext()) {
                            // Every consumable under a shared name is renamed. If one color holds
                            // two entries, both become "Drum(Black)".
                            objCons = (Consumables) objReIte.next();
                            setPhotorecptorName(objCons);
                        }
                    }
                }
            }
        }
    }

    /**
     * The photorecptors among the consumables are collected.<br>
     * The result maps each photorecptor name to a map from color to the list of consumables of that color.
     * 
     * @param p_objCategorylist GetCategoryResponse object after receiving
     * @return HashMap result
     * @throw DCCException
     * 
     */

    private HashMap makePhotorecptorName(GetCategoryResponse p_objCategorylist) throws DCCException {
        Consumables objCons = null;

        // A missing or empty Consumables list gives an empty map, so nothing is renamed.
        List objResponseConsums = p_objCategorylist.get("Consumables");
        HashMap objHmtResult = new HashMap();

        if (objResponseConsums != null && objResponseConsums.size() > 0) {

            // Each data of all consumable relations from DCC
            for (int i = 0; i < objResponseConsums.size(); i++) {
                objCons = (Consumables) objResponseConsums.get(i);
                // type photorecptor only
                if ("9".equals(objCons.getConsumableType())) {

                    // Consumables are grouped by description first, then by color. HashMap accepts
                    // null keys, so a null description or color still forms its own group.
                    HashMap objReTmp = (HashMap) objHmtResult.get(objCons.getConsumableDesc());
                    if (objReTmp == null) {
                        objReTmp = new HashMap();
                    }

                    ArrayList objRereTmp = (ArrayList) objReTmp.get(objCons.getConsumableColor());
                    if (objRereTmp == null) {
                        objRereTmp = new ArrayList();
                    }

                    // Entries keep the order in which they appear in the response.
                    objRereTmp.add(objCons);
                    objReTmp.put(objCons.getConsumableColor(), objRereTmp);
                    // Both puts run every time so that a newly created inner map or list is
                    // registered. For an existing one, the put stores the same object again.
                    objHmtResult.put(objCons.getConsumableDesc(), objReTmp);
                }
            }
        }
        return objHmtResult;
    }

    /**
     * The photorecptor name is changed to 'photorecptorName(colorName)'.
     * 
     * @param p_objCons The consumables object to want to apply to the change
     * @throw DMCException
     * 
     */

    private void setPhotorecptorName(Consumables p_objCons) throws DMCException {

        Method methodCost = null;
        Class costClass = null;
        Class[] intCosts = { String.class };

        try {
            // The setter is called reflectively with access checks turned off, so it is reached
            // whatever its declared visibility.
            costClass = Class.forName("com.epson.epsonnet.communication.core.Consumables");
            methodCost = costClass.getDeclaredMethod("setConsumableDesc", intCosts);
            methodCost.setAccessible(true);
            // The color name is always attached at the back of the photorecptor name.
            methodCost.invoke(p_objCons, new Object[] { new StringBuilder(String.valueOf(p_objCons.getConsumableDesc())).append("(")
                    .append(p_objCons.getConsumableColor()).append(")").toString() });
        } catch (Exception e) {
            // Any failure in the lookup or in the setter is reported as 2267, the same code used
            // for a down channel. The original exception is not attached.
            throw new DMCException(2267, null);
        }
    }

    /**
     * The case where a Printer object calls this method sends GetRequest of DCC.  * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public SNMPResponse get(ArrayList p_objOidlist, CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_objOidlist The OID list to want to get
     * @param p_objCommParams Object showing communication condition between devices
     * @return SNMPResponse object
     * @throw DCCException, DMCException
     * 
     */
    public SNMPResponse get(ArrayList p_objOidlist, CommunicationParams p_objCommParams) throws DCCException, DMCException {
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        SNMPResponse objRes = new SNMPResponse();
        if (availChannelStatus) {

            // The OIDs are forwarded unchanged, and the result is whatever DCC returns.
            objRes = objDCC.get(p_objOidlist, p_objCommParams, 4);

        } else {

            throw new DMCException(2267, null);
        }
        return objRes;
    }

    /**
     * The case where a Printer object calls this method sends GetNextRequest of DCC. 
     * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public SnmpPduVariableBinding getNext( String p_strOid, CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_strOid The OID to want to get
     * @param p_objCommParams Object showing communication condition between devices
     * @return SnmpPduVariableBinding Object
     * @throw DCCException, DMCException
     * 
     */
    public SnmpPduVariableBinding getNext(String p_strOid, CommunicationParams p_objCommParams) throws DCCException, DMCException {
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        SnmpPduVariableBinding objVb = new SnmpPduVariableBinding();
        if (availChannelStatus) {

            // Only the next single binding after the given OID is returned, not a walk of the
            // subtree.
            objVb = objDCC.getNext(p_strOid, p_objCommParams, 4);

        } else {

            throw new DMCException(2267, null);
        }
        return objVb;
    }

    /**
     * The case where a Printer object calls this method sends SetRequest of DCC. 
     * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public SNMPResponse set( ArrayList p_objVblist, CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_objVblist The OID list to want to set
     * @param p_objCommParams Object showing communication condition between devices
     * @return SNMPResponse object
     * @throw DCCException, DMCException
     * 
     */
    public SNMPResponse set(ArrayList p_objVblist, CommunicationParams p_objCommParams) throws DCCException, DMCException {
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        SNMPResponse objRes = new SNMPResponse();
        if (availChannelStatus) {

            // The variable bindings are forwarded unchanged to DCC with the same function code.
            objRes = objDCC.set(p_objVblist, p_objCommParams, 4);

        } else {

            throw new DMCException(2267, null);
        }
        return objRes;
    }

    /**
     * The case where a Printer object calls this method sends SetInfo of DCC. 
     * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public SetInfoResponse setInformations( ArrayList p_objIinlist, CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_objIinlist The IIN list to want to set
     * @param p_objCommParams Object showing communication condition between devices
     * @return SetInfoResponse object
     * @throw DCCException, DMCException
     * 
     */
    public SetInfoResponse setInformations(ArrayList p_objIinlist, CommunicationParams p_objCommParams) throws DCCException,
            DMCException {
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        SetInfoResponse objInfoRes = new SetInfoResponse();
        if (availChannelStatus) {

            objInfoRes = objDCC.setInformations(p_objIinlist, p_objCommParams, 4);
        } else {

            throw new DMCException(2267, null);
        }
        return objInfoRes;
    }

    /**
     * The case where a Printer object calls this method sends SetEntry of DCC.
     * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public ArrayList entry( String p_strOid, CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_strOid The OID to want to get
     * @param p_objCommParams Object showing communication condition between devices
     * @return ArrayList object
     * @throw DCCException, DMCException
     * 
     */
    public ArrayList entry(String p_strOid, CommunicationParams p_objCommParams) throws DCCException, DMCException {
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        ArrayList objResult = new ArrayList();
        if (availChannelStatus) {

            // The result list comes straight from DCC, and its element type is decided there.
            objResult = objDCC.entry(p_strOid, p_objCommParams, 4);

        } else {

            throw new DMCException(2267, null);
        }
        return objResult;
    }

    /**
     * The case where a Printer object calls this method sends OperationList of DCC.  * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public ArrayList getOperationList( CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_objCommParams Object showing communication condition between devices
     * @return List of device operation items of the compatible device
     * @throw DCCException, DMCException
     * 
     */
    public ArrayList getOperationList(CommunicationParams p_objCommParams) throws DCCException, DMCException {
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        ArrayList objResult = new ArrayList();
        if (availChannelStatus) {

            objResult = objDCC.getOperationList(p_objCommParams, 4);

        } else {

            throw new DMCException(2267, null);

        }
        return objResult;
    }

    /**
     * The case where a Printer object calls this method sends isOperationExecutable of DCC. 
     * An operation of the device can be specified, and execution of the operation can be confirmed.
     * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public boolean isOperationExecutable( String p_strOperation, CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_strOperation Act name to be executed
     * @param p_objCommParams Object showing communication condition between devices
     * @return Whether can the act be executed.
     * @throw DCCException, DMCException
     * 
     */
    public boolean isOperationExecutable(String p_strOperation, CommunicationParams p_objCommParams) throws DCCException,
            DMCException {
        boolean blnResult = false;
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        if (availChannelStatus) {

            // This only asks the device whether the operation can run; nothing is executed.
            blnResult = objDCC.isOperationExecutable(p_strOperation, p_objCommParams, 4);

        } else {

            throw new DMCException(2267, null);

        }
        return blnResult;
    }

    /**
     * The case where a Printer object calls this method sends executeOperation of DCC. 
     * <br>
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public boolean executeOperation( String p_strOperation, CommunicationParams p_objCommParams ) throws DCCException, DMCException</dd>
     * </dl>
     * 
     * @param p_strOperation Key name of the operation item to operate
     * @param p_objCommParams Object showing communication condition between devices
     * @return Whether the act was executed.
     * @throw DCCException, DMCException
     * 
     */
    public boolean executeOperation(String p_strOperation, CommunicationParams p_objCommParams) throws DCCException, DMCException {
        boolean blnResult = false;
        DeviceCommunication objDCC = DeviceCommunication.getInstance();
        if (availChannelStatus) {

            // This runs the operation on the device. No isOperationExecutable check is made here
            // first.
            blnResult = objDCC.executeOperation(p_strOperation, p_objCommParams, 4);

        } else {

            throw new DMCException(2267, null);

        }
        return blnResult;
    }

    /**
     * Returns the type of the device.
     * 
     * @return int number
     */
    @Override
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Package-private, so the type can be assigned only from the management package.
     */
    @Override
    void setDeviceType(int p_intDeviceType) {
        this.deviceType = p_intDeviceType;
    }

    /**
     * Returns the address of the device.
     * 
     * @return String DeviceAddress
     */
    @Override
    public String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * Package-private, so the address can be assigned only from the management package.
     */
    @Override
    void setDeviceAddress(String p_strDeviceAddress) {
        this.deviceAddress = p_strDeviceAddress;
    }

}
