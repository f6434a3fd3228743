package com.epson.epsonnet.webapp.device.util;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceWrapper;
import com.epson.epsonnet.device.management.JobPort;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsConstant;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * This class will check whether Hydro port are available or not.
 * 
 * And return hydro port information.
 * 
 */
public class HydroPorts {

    /** User device model Name. */
    private String modelName;

    /** Device IP Address. */
    private InetAddress inetAddress;

    /** Device Id. */
    private int deviceId;

    /** Function Type. */
    private int funcType;

    /**
     * Constructor.
     * 
     * @param device
     *            Device object.
     * 
     * @throws UnknownHostException
     *             UnknownHostException.
     * @throws DMCException
     *             DMCException.
     * 
     */
    public HydroPorts(Device device)
            throws UnknownHostException, DMCException {

        // This is a regex replace of the first occurrence of the vendor prefix. Names without that
        // prefix are kept as they are.
        modelName = device.getModelName().replaceFirst(
                "EPSON ", "");
        deviceId = device.getDeviceId();
        funcType = device.getFunctionType();

        DeviceWrapper deviceWrapper = new DeviceWrapper();

        // The address is fetched again by device id rather than taken from the device that was
        // passed in.
        String address = deviceWrapper.getDevice(device.getDeviceId())
                .getDeviceAddress();

        // A host name here may need a DNS lookup. A name that cannot be resolved throws
        // UnknownHostException out of the constructor.
        inetAddress = InetAddress.getByName(address);

    }

    /**
     * Method to get Hydro Port name.
     * 
     * Only the ip port is used.
     * 
     * @return Name of HydroPort .
     */
    public Set<String> getHydroPortNames() {

        String portName = "";

        // Never null. If the IP port name is empty, the set is empty.
        Set<String> portNames = new HashSet<String>();

        portName = getIPPortName();
        if (!portName.equals("")) {

            portNames.add(portName);

            return portNames;
        }
        return portNames;
    }

    /**
     * Method to get Auto Port name.
     * 
     * @return HydroPort name.
     */
    private String getAutoPortName() {
        String portName = "";
        DeviceDetailsManager ddm = new DeviceDetailsManager(deviceId);
        String name = "";
        try {
            name = ddm.getInfoForHydro(DeviceDetailsConstant.NIC_NAME);
            // Names shorter than 8 characters would make substring throw, and only
            // EpsonnetAppException is caught here.
            if (name != null && !name.isEmpty()) {

                portName = name.substring(0, 8) + ":" + modelName;
            } else {
                portName = "";
            }
        } catch (EpsonnetAppException e) {
            portName = "";
        }
        return portName;
    }

    /**
     * Method to get Hydro Port name.
     * 
     * @return HydroPort name.
     */
    private String getNetbiosName() {
        String portName = "";
        DeviceDetailsManager ddm = new DeviceDetailsManager(deviceId);
        String name = "";
        try {
            name = ddm.getInfoForHydro(DeviceDetailsConstant.NETBIOS_NAME);
            if (name != null && !name.isEmpty()) {
                portName = name + ":" + modelName;
            } else {
                portName = "";
            }
        } catch (EpsonnetAppException e) {
            portName = "";
        }
        return portName;
    }

    /**
     * Method to get Hydro port name.
     * 
     * @return HydroPort name.
     */
    private String getIPPortName() {
        String[] token = null;
        String address = inetAddress.getHostAddress();
        if (address != null && !address.isEmpty()) {
            token = address.split("\\.");
            if (token.length != 4) {
                return "";
            }
            address = address + ":" + modelName;
        } else {
            address = "";
        }
        return address;

    }

    /**
     * Method to get Hydro port name.
     * 
     * @return HydroPort name.
     */
    private String getHostPortName() {
        String portName = "";
        DeviceDetailsManager ddm = new DeviceDetailsManager(deviceId);
        String name = "";
        try {
            name = ddm.getInfoForHydro(DeviceDetailsConstant.SYS_NAME);
            if (name != null && !name.isEmpty()) {
                portName = name + ":" + modelName;
            } else {
                portName = "";
            }
        } catch (EpsonnetAppException e) {
            portName = "";
        }
        return portName;
    }

    /**
     * Method to get Hydro job ports.
     * 
     * @return HydroJobPort.
     */
    public Set<JobPort> getHydroJobPorts() {

        JobPort jobPort = null;
        Set<JobPort> jobPorts = new HashSet<JobPort>();
        Set<String> hydroPortNames = getHydroPortNames();

        // One JobPort is created per port name, each with the device's function type. An empty
        // name set gives an empty port set.
        for (String portName : hydroPortNames) {

            jobPort = new JobPort();

            jobPort.setPortName(portName);

            jobPort.setFunctionType(funcType);

            jobPorts.add(jobPort);
        }

        return jobPorts;
    }

}
