package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * This class does the operations associated with monitoring printed pages.
 */
public class PrintedPagesLogs implements ILog {

    /** Print type. */
    private String markerType = "";

    /** Life count unit. */
    private String markerCountUnit = "";

    /** Total color pages. */
    private int totalColorPages = 0;

    /** Total monochrome pages. */
    private int epPrtMarkerTotalPrinted = 0;

    /** Total plane pages. */
    private int epPrtMarkerTotalPlane = 0;

    /** Total printed life count. */
    private int markerLifeCount = 0;

    /** Total monochrome process pages. */
    private int epPrtMarkerTotalProcessColorPrintedForMono = 0;

    /** Total monochrome spot pages. */
    private int epPrtMarkerTotalSpotColorPrintedForMono = 0;

    /** Total printed life count with color pages. */
    private int epPrtMarkerTotalColorPrinted = 0;

    /** Log status flag. */
    private char logStatus;

    /** Device ID. */
    private int deviceID;

    /** For the error output log object. */
    private Logger logger = null;

    /**
     * Constructor.
     */
    PrintedPagesLogs() {
        this.logger = EpsonNetLogger.getLogger(this.getClass().getName());
    }

    /**
     * {@inheritDoc}
     * 
     * @return : device ID.
     */
    public int getDeviceID() {
        return this.deviceID;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : MonoChrome printed Pages, int.
     */
    public int getMonochromePrintedProcessedPages() {
        return this.epPrtMarkerTotalProcessColorPrintedForMono;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : MonoChrome printed spot Pages, int.
     */
    public int getMonochromePrintedSpotPages() {
        return this.epPrtMarkerTotalSpotColorPrintedForMono;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : marker type, String.
     */
    public String getPrintType() {
        return this.markerType;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : Total Colour pages, int.
     */
    public int getTotalColorPages() {
        // Derived on every call and overwrites any value from setTotalColorPages. Example: 1000
        // colour printed minus (150 process + 50 spot mono) gives 800. The result is negative if
        // the mono counts exceed the colour total.
        this.totalColorPages = this.epPrtMarkerTotalColorPrinted
                - (this.epPrtMarkerTotalProcessColorPrintedForMono + this.epPrtMarkerTotalSpotColorPrintedForMono);
        return this.totalColorPages;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : Total Colour Printed, int.
     */
    public int getTotalColorPrintedPages() {
        return this.epPrtMarkerTotalColorPrinted;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : Total Monochrome Pages, int.
     */
    public int getTotalMonochromePages() {
        return this.epPrtMarkerTotalPrinted;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : Total Printed pages, int.
     */
    public int getTotalPrintedPages() {
        return this.markerLifeCount;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : Total Plane pages, int.
     */
    public int getTotalPrintedPlainPages() {
        return this.epPrtMarkerTotalPlane;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : Number of sheets, String.
     */
    public String getUnit() {
        return this.markerCountUnit;
    }

    /**
     * {@inheritDoc}
     * 
     * @return : Log status, char.
     */
    char getLogStatus() {
        return this.logStatus;
    }

    /**
     * {@inheritDoc}
     * 
     * @param logStatus : Log status, char.
     */
    void setLogStatus(char logStatus) {
        this.logStatus = logStatus;
    }

    /**
     * {@inheritDoc}
     * 
     * @param deviceID : device ID.
     */
    void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }


    /**
     * {@inheritDoc}
     * 
     * @param epPrtMarkerTotalProcessColorPrintedForMono MonoChrome printed
     *        pages, int.
     */
    void setMonochromePrintedProcessedPages(
            int epPrtMarkerTotalProcessColorPrintedForMono) {
        this.epPrtMarkerTotalProcessColorPrintedForMono = epPrtMarkerTotalProcessColorPrintedForMono;
    }

    /**
     * {@inheritDoc}
     * 
     * @param epPrtMarkerTotalSpotColorPrintedForMono MonoChrome spot pages,
     *        int.
     */
    void setMonochromePrintedSpotPages(
            int epPrtMarkerTotalSpotColorPrintedForMono) {
        this.epPrtMarkerTotalSpotColorPrintedForMono = epPrtMarkerTotalSpotColorPrintedForMono;
    }

    /**
     * {@inheritDoc}
     * 
     * @param markerType : Marker Type, String.
     */
    void setPrintType(String markerType) {
        // A null argument is ignored and the previous value kept, initially "".
        if (markerType != null) {
            this.markerType = markerType;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param totalColorPages : Total color pages, int.
     */
    void setTotalColorPages(int totalColorPages) {
        this.totalColorPages = totalColorPages;
    }


    /**
     * {@inheritDoc}
     * 
     * @param epPrtMarkerTotalColorPrinted Total Colour Printed, int.
     */
    void setTotalColorPrintedPages(int epPrtMarkerTotalColorPrinted) {
        this.epPrtMarkerTotalColorPrinted = epPrtMarkerTotalColorPrinted;
    }

    /**
     * {@inheritDoc}
     * 
     * @param epPrtMarkerTotalPrinted Total monochrome pages, int.
     */
    void setTotalMonochromePages(int epPrtMarkerTotalPrinted) {
        this.epPrtMarkerTotalPrinted = epPrtMarkerTotalPrinted;
    }

    /**
     * {@inheritDoc}
     * 
     * @param markerLifeCount total printed life count, int.
     */
    void setTotalPrintedPages(int markerLifeCount) {
        this.markerLifeCount = markerLifeCount;
    }

    /**
     * {@inheritDoc}
     * 
     * @param epPrtMarkerTotalPlane Total plain pages, int.
     */
    void setTotalPrintedPlainPages(int epPrtMarkerTotalPlane) {
        this.epPrtMarkerTotalPlane = epPrtMarkerTotalPlane;
    }

    /**
     * {@inheritDoc}
     * 
     * @param markerCountUnit : Life count unit, String.
     */
    void setUnit(String markerCountUnit) {
        // A null argument is ignored and the previous value kept, initially "".
        if (markerCountUnit != null) {
            this.markerCountUnit = markerCountUnit;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @return boolean
     * @throws DMCException : handle this exception
     */
    public boolean updateLogs() throws DMCException {
        // Does nothing and always reports success.
        return true;
    }

    /**
     * {@inheritDoc}
     * 
     * @return true
     * @exception DMCException - handle this exception.
     */
    public boolean saveLogs() throws DMCException {
        HashMap pagelog = new HashMap();
        pagelog.put("FK_DEVICE_ID", new Integer(this.getDeviceID()));
        // Print type and unit must be decimal integer strings. new Integer(String) throws
        // NumberFormatException otherwise, including when the value was never set.
        pagelog.put("PRINT_TYPE", new Integer(this.getPrintType()));
        pagelog.put("UNIT", new Integer(this.getUnit()));

        pagelog.put("TOTAL_PRINTED_PAGES", new Integer(this
                .getTotalPrintedPages()));
        // Column TOTAL_COLOR_PAGES receives the raw colour-printed count, not the derived value.
        pagelog.put("TOTAL_COLOR_PAGES", new Integer(this
                .getTotalColorPrintedPages()));
        pagelog.put("TOTAL_MONOCHROME_PAGES", new Integer(this
                .getTotalMonochromePages()));
        pagelog.put("TOTAL_PRINTED_PLAIN_PAGES", new Integer(this
                .getTotalPrintedPlainPages()));
        pagelog.put("MONOCHROME_PRINTED_PAGES", new Integer(this
                .getMonochromePrintedProcessedPages()));
        pagelog.put("MONOCHROME_PRINTED_SPOT_PAGES", new Integer(this
                .getMonochromePrintedSpotPages()));
        // Column TOTAL_COLOR_PRINTED_PAGES receives the derived count from getTotalColorPages.
        pagelog.put("TOTAL_COLOR_PRINTED_PAGES", new Integer(this
                .getTotalColorPages()));
        // Every row inserted by this method has BEFORE_FLAG set to true.
        pagelog.put("BEFORE_FLAG", new Boolean(true));
        MonitorManagerDBWrapper mwrapper = new MonitorManagerDBWrapper();
        mwrapper.insertLogs('P', pagelog);
        return true;

    }

    /**
     * {@inheritDoc}
     * 
     * @return true
     * @exception DMCException - handle this exception.
     */
    public boolean deleteLogs() throws DMCException {
        // Deletes nothing and always reports success.
        return true;
    }

}
