package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *
 * A collection of data helper methods
 *
 */
public class PrintLogChecker {

    /**
     *  Not corresponding Character
     */
    private static final int NOT_CORRESPONDED_CHAR = 0xFFFD;
    /** Logger  */
    private static Logger logger = Logger.getLogger(PrintLogChecker.class);

    /**
     * The main constructor
     */
    public PrintLogChecker() throws LMSException {
    }

    /**
     * The main method called by the PrintLogProcessor object to carry out
     * all the checks.
     *
     * <p>
     * The method expects the port string and the hostname of the client
     * and carries out the following checks and operations:
     *
     * <ol>
     * <li>Filters out all file ports and raises a LMSException if found
     * <li>Checks for excluded ports else raises a LMSException
     * <li>Returns the port string on successful checks
     * </ol>
     *
     *
     *
     * @param csPort String containig port information
     * @param pHostName Hostname of the client
     * @return String containing port name after performing checks
     * @throws LMSException
     */
    public static String checkPort(String csPort, String pHostName, int type) throws LMSException {

        logger.debug("checkPort");

        // Handle the cases where inputs are null
        if (csPort == null) {
            logger.error("Port is null");
            throw new LMSException("e120", null);
        }
        if (pHostName == null) {
            logger.error("Hostname is null");
            throw new LMSException("e120", null);
        }

        int index = 0;
        String cstrTmp = "";
        // Only the part before the first comma is examined, e.g. "\\PC1\LPT1:,LPT2:" is checked as
        // "\\PC1\LPT1:".
        index = csPort.indexOf(",");
        if (index >= 0) {
            csPort = csPort.substring(0, index);
        }
        // The client prefix must be at the very start. With pHostName "\\PC1\" and port
        // "\\PC1\LPT1:", cstrTmp becomes "LPT1:".
        index = csPort.indexOf(pHostName);
        if (index == 0) {
            cstrTmp = csPort.substring(pHostName.length());
            // A backslash left after the host prefix means a deeper path under the client, which
            // is rejected as an invalid port.
            if (cstrTmp.indexOf("\\") >= 0) {
                logger.error(csPort + "port is an Invalid Port");
                throw new LMSException("e115", null);
            } else {
                // Matching is case-sensitive, so only upper-case schemes match. The processor
                // upper-cases the port before calling. A URL port keeps only the part after the
                // host prefix.
                if (cstrTmp.indexOf("HTTP://") == 0 || cstrTmp.indexOf("HTTPS://") == 0) {
                    csPort = cstrTmp;
                    cstrTmp = checkExcludeItems(LMSConstants.EXCLUDE_PORT, cstrTmp, type);
                } else {
                    // index > 0 needs at least one character before the colon, so a leading colon
                    // falls through to the no-colon branch.
                    index = cstrTmp.indexOf(":");
                    if (index > 0) {
                        if (cstrTmp.compareToIgnoreCase("FILE:") == 0) {
                            logger.error(csPort + "port is a FILE PORT");
                            throw new LMSException("e115", null); // Invalid Port
                        } else {
                            // The colon is the last character. If the name before it is accepted
                            // by LMSUtil.isIPAddress, the bare address is stored. Otherwise the
                            // host prefix and colon are put back, e.g. "LPT1:" gives
                            // "\\PC1\LPT1:".
                            if (index == cstrTmp.length() - 1) {
                                cstrTmp = cstrTmp.substring(0, index);
                                if (LMSUtil.isIPAddress(cstrTmp)) {
                                    csPort = cstrTmp;
                                } else {

                                    csPort = pHostName + cstrTmp + ":";
                                }
                                cstrTmp = csPort;
                            } else {
                                // A colon in the middle: the remainder is kept without the host
                                // prefix.
                                csPort = cstrTmp;
                            }
                        }
                    } else {
                        // A USB name keeps the host prefix, e.g. "USB001" gives "\\PC1\USB001", so
                        // the stored name includes the client.
                        if (cstrTmp.indexOf("USB") == 0) {
                            csPort = pHostName + cstrTmp;
                            cstrTmp = csPort;
                        } else {
                            csPort = cstrTmp;
                        }
                    }
                    // checkExcludeItems either throws or returns its input unchanged, so only the
                    // exclusion test matters here. csPort is what gets returned.
                    cstrTmp = checkExcludeItems(LMSConstants.EXCLUDE_PORT, cstrTmp, type);
                }
            }
        } else {
            // Ports under this share keep only the printer name after it, cut before the first
            // "(". For example "\\EPSON_TCPIP_PRINTERS\PRN1(x)" gives "PRN1". A "(" at position 0
            // keeps the whole remainder.
            index = csPort.indexOf("\\\\EPSON_TCPIP_PRINTERS\\");
            if (index == 0) {
                cstrTmp = csPort.substring("\\\\EPSON_TCPIP_PRINTERS\\".length(), csPort.length());
                index = cstrTmp.indexOf("(");
                if (index > 0) {
                    csPort = cstrTmp.substring(0, index);
                } else {
                    csPort = cstrTmp;
                }
                cstrTmp = csPort;
                cstrTmp = checkExcludeItems(LMSConstants.EXCLUDE_PORT, cstrTmp, type);
            } else {
                // Same rule as the EPSON_TCPIP_PRINTERS share above.
                index = csPort.indexOf("\\\\EPSON_LPR\\");
                if (index == 0) {
                    cstrTmp = csPort.substring("\\\\EPSON_LPR\\".length(), csPort.length());
                    index = cstrTmp.indexOf("(");
                    if (index > 0) {
                        csPort = cstrTmp.substring(0, index);
                    } else {
                        csPort = cstrTmp;
                    }
                    cstrTmp = csPort;
                    cstrTmp = checkExcludeItems(LMSConstants.EXCLUDE_PORT, cstrTmp, type);
                } else {
                    // A FILE: port without the host prefix is rejected in any letter case.
                    if (csPort.compareToIgnoreCase("FILE:") == 0) {
                        logger.error(csPort + "port is a FILE PORT");
                        throw new LMSException("e115", null); // Invalid Port
                    }
                    // A bare local name gets the client prefix, e.g. "LPT1:" gives "\\PC1\LPT1:".
                    // UNC paths of other hosts and URLs are kept as they are.
                    if (csPort.indexOf("\\\\") != 0 && csPort.indexOf("HTTP://") != 0 && csPort.indexOf("HTTPS://") != 0) {
                        csPort = pHostName + csPort;
                    }
                    csPort = checkExcludeItems(LMSConstants.EXCLUDE_PORT, csPort, type);
                }
            }
        }
        return csPort;
    }

    /**
     * This method is a general purpose excluded items checking method.
     *
     * <p>
     * This method performs a general check on the items to exclude based
     * on the type of exclusions and the type of the item.
     *
     * @param itemType Type of Item
     *                      1 - Driver, 2 - Document, 3 - Application, 4 - Port
     * @param val The value of the item that needs to be looked upon
     * @param type Level of log storage, used for the port exclusions
     * @return String The value unchanged if it is not excluded
     * @throws LMSException if the value starts with an excluded item
     */
    public static String checkExcludeItems(int itemType, String val, int type) throws LMSException {
        logger.debug("checkExcludeItems");

        Vector vecExcludeItems = null;

        if (val == null) {
            logger.error("Item for checking excusion is null");
            throw new LMSException("e120", null);
        }


        // An itemType outside 1 to 4 leaves the list null, so the value is returned without any
        // check.
        if (itemType == LMSConstants.EXCLUDE_DRIVER) {
            vecExcludeItems = LogStoreProperties.getExcludedDrivers();
        } else if (itemType == LMSConstants.EXCLUDE_DOCUMENT) {
            vecExcludeItems = LogStoreProperties.getExcludedDocuments();
        } else if (itemType == LMSConstants.EXCLUDE_APPLICATION) {
            vecExcludeItems = LogStoreProperties.getExcludedApplications();
        } else if (itemType == LMSConstants.EXCLUDE_PORT) {

            vecExcludeItems = getExcludedPorts(type);
        }

        if ((vecExcludeItems == null) || (vecExcludeItems.size() == 0)) {
            return val;
        }


        for (int i = 0; i < vecExcludeItems.size(); i++) {
            // This is a prefix match, so an entry "\\PC1\" excludes every port of that client. The
            // first match throws e123.
            if (val.startsWith((String) vecExcludeItems.elementAt(i))) {
                logger.error(val + " is an Excluded Item");
                throw new LMSException("e123", null); // Selected Item is included in Exclusion Item
            }
        }

        return val;
    }

    /**
     * This method is a general purpose excluded Character checking method.
     *
     * <p>
     * This method performs a general check on using a string that needs
     * to be processed and excluded of some characters.
     *
     * <p>
     * Unmappable characters and any excluded characters found are removed
     * from the string.
     *
     * @param val The string that needs to be checked
     * @return String The modified string or the original string
     * @throws LMSException
     */
    public static String checkExcludeChar(String val) throws LMSException {
        logger.debug("checkExcludeChar");

        Vector vecExcludeChar = null;

        // Handle the error case when input is null
        if (val == null) {
            logger.error("Item for checking exclude character is null");
            throw new LMSException("e120", null);
        }

        // Steps by code point so surrogate pairs stay intact. i is not advanced after a removal,
        // because the next code point has moved to position i.
        for (int i = 0; i < val.length();)
        {
            // NOT_CORRESPONDED_CHAR is U+FFFD, the Unicode replacement character.
            if (val.codePointAt(i) == NOT_CORRESPONDED_CHAR) {
                val = val.substring(0, i) + val.substring(i + Character.charCount(val.codePointAt(i)), val.length());
            } else {
                i += Character.charCount(val.codePointAt(i));
            }
        }

        // Replacement characters are removed even when no excluded characters are configured.
        vecExcludeChar = LogStoreProperties.getExcludedChar();

        if ((vecExcludeChar == null) || (vecExcludeChar.size() == 0)) {
            return val;
        }

        for (int i = 0; i < vecExcludeChar.size(); i++) {
            if (val.indexOf((String) vecExcludeChar.elementAt(i)) != -1) {
                val = val.replaceAll((String) vecExcludeChar.elementAt(i), "");
                // The logged value already has the character removed.
                logger.error(val + " contains an Excluded Character " + (String) vecExcludeChar.elementAt(i));
            }
        }
        return val;
    }

    /**
     * This method is generates the excluded ports list.
     *
     * <p>
     * This method collects the excluded ports list from the properties file
     * and if the level of log storage is LM then it also collects the PMS printers
     * list excluded ports and and merges them together.
     *
     * @param type Level of log storage
     *                      0 - no log, 1 - for LM 2 - for PMS
     *
     * @return Vector consisting of excluded ports
     * @throws LMSException
     */
    private static Vector getExcludedPorts(int type) throws LMSException {
        logger.debug("getExcludedPorts");
        Vector vecExcludedPorts = null;

        // Get ports from properties file
        vecExcludedPorts = LogStoreProperties.getExcludedPorts();

        if ((vecExcludedPorts == null) || (vecExcludedPorts.size() == 0)) {
            logger.info("No ports to exclude");
        }

        // Level 1 adds the PMS printer ports to the configured port exclusions.
        if (type == LMSConstants.LCS) {
            Vector pmsPorts = null;

            pmsPorts = LogStoreProperties.getPMSPorts();

            if ((pmsPorts == null) || (pmsPorts.size() == 0)) {
                logger.info("No Printers to exclude");
                return vecExcludedPorts;
            }

            if (vecExcludedPorts == null) {
                vecExcludedPorts = new Vector();
            }
            vecExcludedPorts.addAll(pmsPorts);
        }
        return vecExcludedPorts;
    }

    /**
     * This method converts the media type by bit shifting the media values.
     *
     * <p>
     *
     * @param lMedia The media type which is to be converted.
     * @return int The media type after conversion
     *
     */
    public static int convertMedia(long lMedia) throws LMSException {
        logger.debug("convertMedia");

        Vector media = LogStoreProperties.getMedia();
        // Only null skips the conversion. An empty list runs no loop and returns the input.
        if (media == null) {
            // There is no point in doing the conversion if there are
            // no media that have been specified in the properties file
            return (int) lMedia;
        }
        long mediaValue = 0;

        try {

            // 10000 maps to 0, which the processor stores as 1. Values below 10000 are returned
            // unchanged.
            if (lMedia == LMSConstants.ORIGINAL_PAPER_TYPE_VIUS) {
                return 0;
            } else if (lMedia > LMSConstants.ORIGINAL_PAPER_TYPE_VIUS) {
                for (int i = 0; i < media.size(); i++) {
                    // An entry that does not parse as an int ends the whole search, and the input
                    // is returned unchanged.
                    mediaValue = Integer.parseInt(media.elementAt(i).toString());
                    // Each entry holds the source value in its low 16 bits and the result above
                    // them. For example, entry 337697 = (5 << 16) + 10017 turns input 10017 into
                    // 5.
                    if ((mediaValue & 0xFFFF) == (lMedia & 0xFFFF)) {
                        return (int) (mediaValue >> 16);
                    }
                }
            }
        } catch (NumberFormatException exNF) {
            logger.error("Cannot parse String to Number");
        }
        return (int) lMedia;
    }

    /**
     * This method converts a resolution value to high or low by comparing it
     * with the low resolution limit configured for the printer type.
     *
     * <p>
     *
     * @param reso The resolution which is to be converted.
     * @param strPType The printer type
     * @return int 1 for high, 0 for low, or the given value if it is not converted
     *
     */
    public static int convertResolution(int reso, String strPType) throws LMSException {
        logger.debug("convertResolution");

        Vector vecResolution = null;
        int nResoLo;

        if (strPType == null) {
            logger.error("PType is null");
            throw new LMSException("e120", null);
        }

        vecResolution = LogStoreProperties.getResolution();

        // The list must hold four limits: index 0 default, 1 CPAGE, 2 INKJ, 3 SIDM.
        if ((vecResolution == null) || (vecResolution.elementAt(0) == null)
                || (vecResolution.elementAt(1) == null) || (vecResolution.elementAt(2) == null)
                || (vecResolution.elementAt(3) == null)) {
            logger.info("Cannot get resolution.");
            return reso;
        }

        // 0, 1 and 99 are returned unchanged.
        switch (reso) {
            case 0:
            case 1:
            case 99:
                break;

            default: {
                try {
                    // The printer type match is case-sensitive. Unknown types use the default
                    // limit.
                    if (strPType.compareTo("INKJ") == 0) {
                        nResoLo = Integer.parseInt(vecResolution.get(2).toString());
                    } else if (strPType.compareTo("SIDM") == 0) {
                        nResoLo = Integer.parseInt(vecResolution.get(3).toString());
                    } else if (strPType.compareTo("CPAGE") == 0) {
                        nResoLo = Integer.parseInt(vecResolution.get(1).toString());
                    } else {
                        nResoLo = Integer.parseInt(vecResolution.get(0).toString());
                    }
                } catch (NumberFormatException exNF) {
                    logger.info("Cannot parse resolution: ");
                    return reso;
                }

                // Only values strictly above the limit count as high. With limit 360, 360 gives 0
                // and 720 gives 1.
                if (reso > nResoLo) {
                    reso = 1;	// Resolution_High
                } else {
                    reso = 0;	// Resolution_Low
                }
            }
            break;
        }
        return reso;
    }

    /**
     * Returns midnight of the same day in the default time zone. Null throws e120.
     */
    public static Date getOnlyDate(Date dateTime) throws LMSException {
        logger.debug("getOnlyDate");
        Calendar calDateTime = null;
        Calendar calDate = null;


        if (dateTime == null) {
            logger.error("Date object  is null");
            throw new LMSException("e120", null);
        }

        calDateTime = Calendar.getInstance();
        calDate = Calendar.getInstance();


        calDateTime.setTime(dateTime);

        int day = calDateTime.get(Calendar.DAY_OF_MONTH);
        int month = calDateTime.get(Calendar.MONTH);
        int year = calDateTime.get(Calendar.YEAR);

        // clear() also zeroes milliseconds, which set(year, month, day, 0, 0, 0) would leave from
        // the current time.
        calDate.clear();

        calDate.set(year, month, day, 0, 0, 0);

        return calDate.getTime();
    }

    public static int getClientType(String clientType) throws LMSException {
        logger.debug("getClientType");
        VariableInteger vi = null;
        int ct = 0;

        if (clientType == null) {
            logger.error("clientType  is null");
            throw new LMSException("e120", null);
        }

        vi = new VariableInteger();
        vi.changeHexadecimal(clientType);

        // A non-zero type needs vi.is(29L). Order matters: 28 is tested before 27. The result is 2
        // for 28, 3 for 27, and 1 otherwise.
        if (vi.is(LMSConstants.LOGTYPE_BIT_PRINT) && vi.is(LMSConstants.LOGTYPE_BIT_COPY)) {
            ct = LMSConstants.CLIENTTYPE_COPY;
        } else if (vi.is(LMSConstants.LOGTYPE_BIT_PRINT) && vi.is(LMSConstants.LOGTYPE_BIT_FAX)) {
            ct = LMSConstants.CLIENTTYPE_FAX;
        } else if (vi.is(LMSConstants.LOGTYPE_BIT_PRINT) && vi.is(LMSConstants.LOGTYPE_BIT_EX_PRINT)) {
            ct = LMSConstants.CLIENTTYPE_PRINT;
        } else if (vi.is(LMSConstants.LOGTYPE_BIT_PRINT)) {
            ct = LMSConstants.CLIENTTYPE_PRINT;
        }
        return ct;
    }

    /**
     * Returns a list with the type as a string at index 0 and the user name at index 1.
     */
    public static ArrayList parseUsername(String parseString, String pickupUserName) throws LMSException {
        logger.debug("parseUsername");
        ArrayList aList = null;
        StringTokenizer tokenizer = null;
        final String TOKEN_COPY = "COPY";
        final String TOKEN_FAX = "FAX";
        int type = LMSConstants.CLIENTTYPE_PRINT;
        String assumeUserName = "";
        int field = 1;
        String token = "";

        if (parseString == null) {
            logger.error("Username  is null");
            throw new LMSException("e120", null);
        }

        aList = new ArrayList();
        tokenizer = new StringTokenizer(parseString, ":");
        if (!tokenizer.hasMoreTokens()) {
            aList.add(0, type + "");
            aList.add(1, parseString);
            return (aList);
        }

        do {
            token = tokenizer.nextToken();
            switch (field) {
                case 1:
                    // Input without a colon is one token equal to the whole string. It is returned
                    // as type 1 with the name unchanged.
                    if (parseString.compareTo(token) == 0) {
                        pickupUserName = token;
                        aList.add(0, type + "");
                        aList.add(1, pickupUserName);
                        return (aList);
                    }
                    assumeUserName += token + ":";
                    field++;
                    break;
                case 2:
                    if (token.startsWith("*") && token.endsWith("*")) {
                        assumeUserName += token;
                        field++;
                        break;
                    }
                    // For "dom:user" the result is "DOM:USER" with type 1.
                    pickupUserName = assumeUserName + token;
                    aList.add(0, type + "");
                    aList.add(1, pickupUserName.toUpperCase());
                    return (aList);
                default:
                    if (token.compareTo(TOKEN_COPY) == 0) {
                        type = LMSConstants.CLIENTTYPE_COPY;
                        if (pickupUserName.equals("")) {
                            pickupUserName = assumeUserName;
                        }
                        field++;
                    } else if (token.compareTo(TOKEN_FAX) == 0) {
                        type = LMSConstants.CLIENTTYPE_FAX;
                        if (pickupUserName.equals("")) {
                            pickupUserName = assumeUserName;
                        }
                        field++;
                    } else if (token != "") {
                        if (type == LMSConstants.CLIENTTYPE_PRINT) {
                            type = LMSConstants.CLIENTTYPE_COPY;
                        }
                        pickupUserName = token;
                        field++;
                    }
                    break;
            }
        } while (tokenizer.hasMoreTokens());
        aList.add(0, type + "");
        aList.add(1, pickupUserName);
        return (aList);
    }

    public static String convertPortName(String csPort, String pOS, int type) throws LMSException {
        logger.debug("convertPortName");
        String csConv = null;

        if (csPort == null) {
            logger.error("Port is null");
            throw new LMSException("e120", null);
        }

        if (pOS == null) {
            logger.error("OS is null");
            throw new LMSException("e120", null);
        }

        if ((pOS.compareToIgnoreCase("WIN2K") == 0)
                || (pOS.compareToIgnoreCase("WINXP") == 0)
                || (pOS.compareToIgnoreCase("WINS2003") == 0)) {
            if (csPort.startsWith("IP_") == true) {
                int len = csPort.length();
                csConv = csPort.substring(3, len);
                if (LMSUtil.isIPAddress(csConv)) {
                    csPort = csConv;
                    csPort = checkExcludeItems(LMSConstants.EXCLUDE_PORT, csPort, type);
                }
            }
        }
        return csPort;
    }
}
