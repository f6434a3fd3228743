package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.communication.modelconfiguration.Iin;
import com.epson.epsonnet.communication.modelconfiguration.ModelType;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Timer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

/**
 * This class loads the configuration data for DCC tool.
 *
 */
class ConfigLoader {

    /**
     * Resource Bundle object that holds the error code data.
     */
    private static ResourceBundle errorCodeBundle = null;

    /**
     * Resource Bundle object that holds the Operation code data.
     */
    private static ResourceBundle operationCodeBundle = null;

    /**
     * Resource Bundle object that holds the DCC tool configuration data.
     */
    private static ResourceBundle dccConfigDataBundle = null;

    /**
     * Resource Bundle object that holds the Character Encoding types data.
     */
    private static ResourceBundle charSetBundle = null;

    /**
     * Array List that holds the valid IIN names.
     */
    private static ArrayList validIinList = null;

    /**
     * Array List that holds the valid Category names.
     */
    private static ArrayList validCategoryList = null;

    /**
     * object of this class type
     */
    private static ConfigLoader loader = null;

    /**
     * File path of the IIN-OID.xml file
     */
    private File iinOidFilePath;

    /**
     * JAXB obejct map that holds the data from IIN-OID.xml file
     */
    private static IINOIDMappingType iinOidmap;

    /**
     * Model hierarchy data corresponding to default model that holds the default model configuration
     * data from the model configuration XML file.
     */
    private static ModelType defaultModel;

    /**
     * Model hierarchy data.
     */
    private static ModelType modelConfigData;

    /**
     * HashMap used to store Model configuration data for preferred models
     */
    private static HashMap modelConfigMap;

    /**
     * Logger that is used to print useful information to the logs.
     */
    private static Logger logger = EpsonNetLogger.getLogger("ConfigLoader");

    /**
     * Timer Object
     */
    private final static Timer TIMER = new Timer();

    /**
     * private constructor
     *
     * @throws DCCException
     */
    private ConfigLoader() throws DCCException {
        /**
         * Initializing the variables.
         */
        ConfigLoader.validIinList = new ArrayList();
        // These collections are static but created here, so they stay null until loadData first
        // runs. Until then getValidIins and getValidCategories report 1416.
        ConfigLoader.validCategoryList = new ArrayList();
        ConfigLoader.modelConfigMap = new HashMap();
    }

    /**
     * Loads the data that is required for DCC Tool.
     *
     * @throws DCCException
     */
    static synchronized void loadData() throws DCCException {

        // Loading runs at most once. The method is synchronized, so concurrent first callers do
        // not build two loaders.
        if (ConfigLoader.loader == null) {
            // The constructor resets the shared lists and map. Creating it only inside this check
            // keeps that to a single time.
            ConfigLoader.loader = new ConfigLoader();
            ConfigLoader.logger.info(new StringBuilder("Created ")
                    .append(ConfigLoader.loader.getClass().getName())
                    .append(" object successfully").toString());

            /**
             * Load DccConfiguration data bundle
             */
            ConfigLoader.logger.info("Loading DCC configuration data");
            // Must run first: the preferred-model, default-model and cache-reaper steps below read
            // their keys through getDccConfigData, which uses this bundle.
            loader.loadDccConfigData();
            ConfigLoader.logger.info("Loaded DCC configuration data successfully");

            /**
             * Loads all the error codes and their meanings into the error code resource bundle
             */
            ConfigLoader.logger.info("Loading DCC error codes");
            // Loaded before the XML steps because their failure paths call getErrorCodeData, which
            // reads this bundle. The configuration step above throws without looking up any
            // message text.
            loader.loadErrorCodeData();
            ConfigLoader.logger.info("Loaded DCC error code data successfully");

            /**
             * Loads all Operation Code and their values into the operation code resource bundle
             */
            ConfigLoader.logger.info("Loading DCC operation codes");
            loader.loadOperationCodeData();
            ConfigLoader.logger.info("Loaded DCC operation code data successfully");

            /**
             * Loading default IIN-OID details
             */
            ConfigLoader.logger.info("Loading DCC IIN-OID mapping data");
            // setValidIins and every IIN or category lookup read iinOidmap, so this step must come
            // before them.
            loader.loadIinOidMapping();
            ConfigLoader.logger.info("Loaded DCC IIN-OID mapping data successfully");

            ConfigLoader.logger.info("Loading model dependent configuration data");
            // A missing PreferredModels key, a listed model with no path key, an absent file or
            // invalid XML aborts the whole load here.
            loader.loadPreferredModels();
            ConfigLoader.logger.info("Loaded model dependent configuration data successfully");

            /**
             * Loads the default model configuration data
             */
            ConfigLoader.logger.info("Loading DCC default model configuration data");
            loader.loadDefaultModelConfigData();
            ConfigLoader.logger.info("Loaded DCC default model configuration data successfully");

            /**
             * setting all the valid IINs
             */
            loader.setValidIins();

            /**
             * Loading Character Encoding Types
             */
            loader.loadEncodingCharSets();

            try {
                // A missing key throws 1422 from getDccConfigData and is not caught here. Only a
                // non-numeric value reaches the NumberFormatException handler below.
                long cleanUpFrequency = Long.parseLong(ConfigLoader.getDccConfigData("CacheCleanUpFrequency"));

                ConfigLoader.logger.info(new StringBuilder("cleanUpFrequency :  ")
                        .append(cleanUpFrequency).toString());
                // Timer rejects a zero or negative period with IllegalArgumentException. This
                // check reports that case as configuration error 1421 naming the key instead.
                if (cleanUpFrequency < 1) {
                    ConfigLoader.logger.error("{CacheCleanUpFrequency} configuration parameter is not a positive number. So throw exception 1421");

                    Object objList[] = new Object[1];
                    objList[0] = "CacheCleanUpFrequency";
                    EpsonNetError epsonNetError = new EpsonNetError(1421, objList);

                    throw new DCCException(epsonNetError);
                }
                // Delay and period are both the configured value in milliseconds, so 60000 runs
                // the first sweep after one minute and then once a minute.
                TIMER.scheduleAtFixedRate(new CacheReaper(), cleanUpFrequency, cleanUpFrequency);
                ConfigLoader.logger.info(new StringBuilder(" Cache reaper got started @")
                        .append(System.currentTimeMillis()).toString());
            } catch (NumberFormatException e) {
                ConfigLoader.logger.error("{CacheCleanUpFrequency} configuration parameter is not a positive number. So throw exception 1421");
                ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(e));
                Object objList[] = new Object[1];
                objList[0] = "CacheCleanUpFrequency";
                EpsonNetError epsonNetError = new EpsonNetError(1421, objList);

                throw new DCCException(epsonNetError);
            }
        }
    }

    /**
     * Loads all the error codes and their meanings into the error code resoruce bundle.
     *
     * @throws DCCException
     */
    private void loadErrorCodeData() throws DCCException {

        ConfigLoader.logger.info("Loading the error code data");
        try {
            errorCodeBundle = ResourceBundle
                    .getBundle("com.epson.epsonnet.communication.core.ErrorCodes");

            /**
             * This exception will occur if this class is not able to find com.epson.epsonnet.communication.core.ErrorCodes.properties file
             */
        } catch (MissingResourceException exception) {
            /* Loging err msg */
            ConfigLoader.logger.error("Could not find resource com.epson.epsonnet.communication.core.ErrorCodes");
            /* Logging exception */
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            /* Constructing error code for exception */
            Object objList[] = new Object[1];
            objList[0] = exception.getLocalizedMessage();
            /* Throwing the exception */
            throw new DCCException(1410, objList);
        }

        ConfigLoader.logger.info("Loaded Error codes successfully");
    }

    /**
     * Loads the IIN-OID mapping file
     *
     * @throws DCCException
     */
    @SuppressWarnings("unchecked")
    private void loadIinOidMapping() throws DCCException {

        try {
            // A context built from a package name needs an ObjectFactory or jaxb.index in that
            // package for the IIN-OID binding classes.
            JAXBContext jc = JAXBContext
                    .newInstance("com.epson.epsonnet.communication.core");
            Unmarshaller u = jc.createUnmarshaller();
            u.setValidating(true);
            ConfigLoader.logger.debug("IIN-OID file path is/com/epson/epsonnet/communication/core/IIN-OID.xml");
            // The leading slash makes the name absolute on the class path rather than relative to
            // this class's package.
            InputStream inFileStream = ConfigLoader.class
                    .getResourceAsStream("/com/epson/epsonnet/communication/core/IIN-OID.xml");
            if (inFileStream == null) {
                Object objectList[] = new Object[1];
                objectList[0] = "/com/epson/epsonnet/communication/core/IIN-OID.xml";
                /**
                 * Sets this error message, if file could not be loaded due to unavailability
                 */
                ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1410));
                // Thrown inside the try but not a JAXBException, so it leaves the method as 1410
                // with the path as its argument.
                throw new DCCException(1410, objectList);
            }

            try {
                ConfigLoader.iinOidmap = (IINOIDMappingType) u.unmarshal(inFileStream);
            } finally {
                closeStream(inFileStream);
            }

            ConfigLoader.logger.debug("Loaded iinOidmap succesffuly");

        } catch (JAXBException exception) {
            Object obList[] = new Object[1];
            obList[0] = exception;
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1409));
            // Schema or parse failures surface as 1409, carrying the JAXBException itself as the
            // argument.
            throw new DCCException(1409, obList);
        }
    }

    /**
     * Returns the IINs under a particular Category
     *
     * @param category
     *
     * @throws DCCException
     */
    static ArrayList getSimpleCategoryDetails(Category category) throws DCCException {

        // Only a null category or a null InformationName list is rejected, with 1416 and no
        // arguments. An empty list yields an empty result. Names keep document order, and
        // duplicates are kept.
        ArrayList categoryList = new ArrayList();
        /**
         * When Category is null or without any IIN elements inside itm exception with 1416 will
         * thrown
         */
        if (category == null || category.getInformationName() == null) {
            ConfigLoader.logger.error(new StringBuilder("Category {")
                    .append(category == null ? null : category.getName())
                    .append("} either null or does have any IINs under it").toString());
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1416));
            EpsonNetError epsonNetError = new EpsonNetError(
                    1416, (Object[]) null);
            throw new DCCException(epsonNetError);
        }
        /**
         * Adds IIN names to the Category object
         */
        for (int k = 0; k < category.getInformationName().size(); k++) {
            SimpleReference iin = (SimpleReference) category.getInformationName().get(k);
            categoryList.add(iin.getName());
        }

        return categoryList;

    }

    /**
     * Returns the Details of a category
     *
     * @param category
     *
     * @throws DCCException
     */
    static Object getCategoryDetails(String category) throws DCCException {
        // Only the blank check trims. The match below uses the name as passed and ignores case.
        if (category == null || category.trim().length() <= 0) {
            ConfigLoader.logger.debug(new StringBuilder("Passed in category {")
                    .append(category).append("} is null or empty").toString());
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1432));
            EpsonNetError epsonNetError = new EpsonNetError(1432, (Object[]) null);
            throw new DCCException(epsonNetError);
        }

        // Separates an IIN-OID map with no categories at all (1416) from a name that matches none
        // (1432).
        boolean hasCategories = false;

        if (ConfigLoader.iinOidmap != null) {

            /**
             * Iterates through the list of complex categories and checks whether this passed in
             * category is one of complex category
             */
            if (ConfigLoader.iinOidmap.getComplexCategory() != null
                    && !ConfigLoader.iinOidmap.getComplexCategory().isEmpty()) {
                hasCategories = true;
                // Complex categories are searched first, so a name present in both lists resolves
                // to the ComplexCategory. Callers get Object and must test its type.
                for (int i = 0; i < ConfigLoader.iinOidmap.getComplexCategory().size(); i++) {
                    ComplexCategory c = (ComplexCategory) ConfigLoader.iinOidmap.getComplexCategory().get(i);
                    if (c.getName().equalsIgnoreCase(category)) {
                        return c;
                    }
                }
            }
            /**
             * Iterates through the list of simple categories and checks whether this passed in
             * category is one of simple category
             */
            if (ConfigLoader.iinOidmap.getCategory() != null && !ConfigLoader.iinOidmap.getCategory().isEmpty()) {
                hasCategories = true;
                for (int j = 0; j < ConfigLoader.iinOidmap.getCategory().size(); j++) {
                    Category c = (Category) ConfigLoader.iinOidmap.getCategory().get(j);
                    if (c.getName().equalsIgnoreCase(category)) {
                        return c;
                    }
                }
            }
            /**
             * It Will throw an exception whenever their is no categories in the iinOidmap
             */
            if (!hasCategories) {
                ConfigLoader.logger.error("Some thing some where went wrong. There are no categories in iinOidmap");
                ConfigLoader.logger.error(new StringBuilder(String.valueOf(ConfigLoader.getErrorCodeData(1416))).append("{1416}").toString());
                EpsonNetError epsonNetError = new EpsonNetError(1416, (Object[]) null);
                throw new DCCException(epsonNetError);
            }
            /**
             * Will throw an exception whenever passed in category does not exist in iinOidmap
             */
            ConfigLoader.logger.debug(new StringBuilder("No IIN-OID mapping Found for category {").append(category).append("}").toString());
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1432));
            EpsonNetError epsonNetError = new EpsonNetError(1432, (Object[]) null);
            throw new DCCException(epsonNetError);
        } else {
            /**
             * Whenever iinOidmap is found to be null it will throw an exception
             */
            ConfigLoader.logger.error("IIN-OID map is found out to be null");
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1416));
            EpsonNetError epsonNetError = new EpsonNetError(1416, (Object[]) null);
            throw new DCCException(epsonNetError);
        }
    }

    /**
     * Validates the category names provided in the list
     *
     * @param categoryList List of category names
     *
     * @throws DCCException
     */
    @SuppressWarnings("unchecked")
    static HashMap validateCategoryList(ArrayList categoryList) throws DCCException {

        HashMap categoryMap = new HashMap();
        int error = 0;
        int i;

        // Stops at the first bad entry, and no partial map is returned. Keys keep the caller's
        // spelling: names differing only in case give separate keys for the same category, while
        // an exact repeat overwrites.
        for (i = 0; i < categoryList.size(); i++) {
            Object object;
            String category = null;
            object = categoryList.get(i);

            if (object instanceof String) {
                category = (String) object;
            } else {
                error = 1432;
                ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(error));
                Object objArr[] = new Object[1];
                // The argument is the zero-based position as a string, e.g. "2" for the third
                // entry.
                objArr[0] = new Integer(i).toString();

                EpsonNetError epsonNetError = new EpsonNetError(1432, objArr);
                throw new DCCException(epsonNetError);
            }

            try {
                categoryMap.put(category, ConfigLoader.getCategoryDetails(category));
            } catch (DCCException e) {
                EpsonNetError ene = e.getEpsonNetError();
                error = ene.getErrorCode();

                if (error == 1432) {
                    Object objArr[] = new Object[1];
                    objArr[0] = new Integer(i).toString();

                    // Replaces the lookup's empty argument list with the failing position. Other
                    // codes, such as 1416, are rethrown unchanged.
                    ene.setObjectList(objArr);
                    ConfigLoader.logger.error(new StringBuilder("Got validation error {").append(ConfigLoader.getErrorCodeData(error)).append("(").append(error).append(")} @ position[").append(i).append("]").toString());
                }
                /**
                 * Logs the current exception and rethrows the exception
                 */
                ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(e));
                throw e;
            }
        }
        return categoryMap;
    }

    /**
     * Returns IIN details corresponding to a particular IIN.
     *
     * @param iin IIN name.
     *
     * @return IIN details in IinDetails Object.
     *
     * @throws DCCException
     */
    @SuppressWarnings("unchecked")
    static IinDetails getIinDetails(String iin) throws DCCException {

        // Throws 1431 for an unknown IIN and 1416 when the map has no OID list.
        OID oid = ConfigLoader.getDetailsOfIin(iin);
        IinDetails iinDetails = new IinDetails(oid);

        /* Getting Asn Type and value */
        if (oid.getOIDPart() != null) {

            for (int i = 0; i < oid.getOIDPart().size(); i++) {
                OIDPart oidPart = (OIDPart) oid.getOIDPart().get(i);

                ObjectIdentifier objId = new ObjectIdentifier(oidPart);

                // Every OID part name must itself be an IIN in the map. One unmatched part makes
                // the whole call fail with 1431.
                OID oidPartDetails = ConfigLoader.getDetailsOfIin(oidPart.getName());

                objId.setASNDatatype(oidPartDetails.getASNType());
                objId.setValue(oidPartDetails.getOIDComplete());

                ArrayList oidPartList = null;
                oidPartList = iinDetails.getOidParts();
                // No list is set here when the OID has no parts. The list is created on the first
                // part and filled in document order.
                if (oidPartList == null) {
                    oidPartList = new ArrayList();
                    iinDetails.setOidParts(oidPartList);
                }

                oidPartList.add(objId);

            }

        }

        // Goes through the loader instance, so loadData must have completed. A missing
        // cacheableIINs key fails this call with 1422.
        iinDetails.setCached(ConfigLoader.loader.isCacheable(iin));

        return iinDetails;

    }

    /**
     * Returns IIN details corresponding to a particular IIN.
     *
     * @param iin IIN name.
     *
     * @return inner OID mapping object of this IIN.
     *
     * @throws DCCException
     */

    static OID getDetailsOfIin(String iin) throws DCCException {

        // Only the blank check trims. The match is case-insensitive on the name as given, and the
        // first match wins.
        if (iin == null || iin.trim().length() <= 0) {
            ConfigLoader.logger.debug(new StringBuilder("Passed in IIN  {").append(iin).append("} is null/empty string").toString());
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1431));
            EpsonNetError epsonNetError = new EpsonNetError(1431, (Object[]) null);
            throw new DCCException(epsonNetError);
        }

        // A present but empty OID list skips the loop and ends in 1431, not 1416.
        if (ConfigLoader.iinOidmap != null && ConfigLoader.iinOidmap.getOID() != null) {
            for (int j = 0; j < ConfigLoader.iinOidmap.getOID().size(); j++) {
                OID oid = (OID) ConfigLoader.iinOidmap.getOID().get(j);
                if (oid.getName().equalsIgnoreCase(iin)) {
                    ConfigLoader.logger.debug(new StringBuilder("Found IIN-OID mapping for IIN {").append(iin).append("} ===> ").append(oid.getName()).toString());
                    return oid;
                }
            }
            ConfigLoader.logger.debug(new StringBuilder("No IIN-OID mapping Found for IIN {").append(iin).append("}").toString());
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1431));
            EpsonNetError epsonNetError = new EpsonNetError(1431, (Object[]) null);
            throw new DCCException(epsonNetError);
        } else {
            ConfigLoader.logger.error("IIN-OID map is either null or doesn't have any IINs");
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1416));
            EpsonNetError epsonNetError = new EpsonNetError(1416, (Object[]) null);
            throw new DCCException(epsonNetError);
        }
    }

    /**
     * Loads operation codes for every operation.
     *
     * @throws DCCException
     */
    private void loadOperationCodeData() throws DCCException {

        ConfigLoader.logger.info("Loading Operation codes");
        try {
            operationCodeBundle = ResourceBundle
                    .getBundle("com.epson.epsonnet.communication.core.Operation-Code");

        } catch (MissingResourceException exception) {
            ConfigLoader.logger.error("Could not find the resource com.epson.epsonnet.communication.core.Operation-Code");
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            Object objList[] = new Object[1];
            objList[0] = "com.epson.epsonnet.communication.core.Operation-Code";

            throw new DCCException(1410, objList);
        }

        ConfigLoader.logger.info("Loaded operation codes successfully");
    }

    /**
     * Returns operation code corresponding to particular operation name
     *
     * @param operationName Name of the operation
     *
     * @return corresponding operation code
     *
     * @throws DCCException
     */
    static int getOperationCode(String operationName) throws DCCException {

        int operationCode = 0;

        /**
         *
         * Operation name can not be null whiile calling this method
         */
        try {
            // Codes are 1400 for a null or empty name, 1401 when the bundle has no such key, and
            // 1421 when the value is not an integer. The 1400 exception is not caught by the
            // handlers below.
            if (operationName == null || operationName.length() == 0) {
                ConfigLoader.logger.error("operation name is either null or empty");
                EpsonNetError epsonNetError = new EpsonNetError(1400, (Object[]) null);
                throw new DCCException(epsonNetError);
            }

            ConfigLoader.logger.debug(new StringBuilder("Retrieving the Operation code for ")
                    .append(operationName).toString());
            // The key is trimmed before lookup. The value must parse as a decimal int.
            operationCode = Integer.parseInt(ConfigLoader.operationCodeBundle
                    .getString(operationName.trim()));

            return operationCode;
        } catch (MissingResourceException exception) {
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            Object objList[] = new Object[1];
            objList[0] = operationName;
            EpsonNetError epsonNetError = new EpsonNetError(1401, objList);
            throw new DCCException(epsonNetError);
        } catch (NumberFormatException exception) {
            ConfigLoader.logger.error(new StringBuilder("Operation code corresponding to operationName {")
                    .append(operationName)
                    .append("} is not a number. So throw exception 1421").toString());
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            Object objList[] = new Object[1];
            objList[0] = operationName;
            EpsonNetError epsonNetError = new EpsonNetError(1421, objList);
            throw new DCCException(epsonNetError);
        }
    }

    /**
     * Returns the operation name corresponding to particular operation Code
     *
     * @param code integer referring to Operation code
     *
     * @return corresponding operation name
     *
     * @throws DCCException
     */
    static String getOperationName(int code) throws DCCException {

        Enumeration keys = null;
        boolean flag = false;
        String name = null;
        int opCode = 0;

        // A null bundle, as before loadData has run, gives 1402.
        if (ConfigLoader.operationCodeBundle != null) {
            keys = ConfigLoader.operationCodeBundle.getKeys();
            if (keys != null) {
                // Keys come in the bundle's own order, so when two names share a code, which one
                // is returned is not fixed. A non-numeric value met before the match aborts with
                // 1421.
                while (keys.hasMoreElements()) {
                    name = keys.nextElement().toString();
                    try {
                        opCode = Integer.parseInt(ConfigLoader.operationCodeBundle.getString(name));
                        if (opCode == code) {
                            flag = true;
                            break;
                        }
                    } catch (NumberFormatException exception) {
                        ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
                        ConfigLoader.logger.error(new StringBuilder("Operation code corresponding to operationName {")
                        .append(name)
                        .append("} is not a number. So throw exception 1421").toString());
                        Object objList[] = new Object[1];
                        objList[0] = name;
                        EpsonNetError epsonNetError = new EpsonNetError(1421, objList);
                        throw new DCCException(epsonNetError);
                    }
                }
                if (!flag) {
                    ConfigLoader.logger.error(new StringBuilder("Invalid operation code").append(code).toString());

                    Object objList[] = new Object[1];
                    objList[0] = new Integer(code);

                    EpsonNetError epsonNetError = new EpsonNetError(1403, objList);
                    throw new DCCException(epsonNetError);
                }
                ConfigLoader.logger.info(new StringBuilder("Operation name retrieved for operation code ")
                .append(code).append(" is ").append(name).toString());
                return name;
            }
            ConfigLoader.logger.error("operationCodeBundle.keys is null");

            EpsonNetError epsonNetError = new EpsonNetError(1402, (Object[]) null);
            throw new DCCException(epsonNetError);
        }
        ConfigLoader.logger.error("operationCodeBundle is null");
        throw new DCCException(1402, (Object[]) null);

    }

    /*********************************************************************************************
     * This method returns string data, corresponding to erro code passed in.
     *
     * return: string cooresponding to key in ErrorCodes.properties file.
     *
     ********************************************************************************************/
    static String getErrorCodeData(int errorCode) throws DCCException {
        // Error codes are bundle keys in decimal, e.g. 1416 becomes "1416".
        String key = new Integer(errorCode).toString();
        return getErrorCodeData(key);
    }

    /*********************************************************************************************
     * This method returns string data, corresponding to the key.
     *
     * @param key key into the error code bundle whose value is required
     *
     * @return string cooresponding to key in ErrorCodes.properties file.
     *
     * @throws DCCException
     *
     ********************************************************************************************/
    static String getErrorCodeData(String key) throws DCCException {

        // A blank key gives 1404. A key absent from the bundle is logged and null is returned.
        String value = null;
        /**
         * Gets error message corresponding to this error code
         */
        if (key == null || key.trim().length() <= 0) {
            ConfigLoader.logger.error("The entered error code may be either null or empty");
            throw new DCCException(1404, (Object[]) null);
        }
        ConfigLoader.logger.debug(new StringBuilder("Reading the error code for ")
        .append(key).toString());

        try {
            // The key is trimmed, and the bundle is read directly, so loadData must have loaded it
            // first.
            value = ConfigLoader.errorCodeBundle.getString(key.trim());
        } catch (MissingResourceException exception) {
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            EpsonNetError epsonNetError = new EpsonNetError(1405, (Object[]) null);
        }
        return value;
    }

    /**
     * This method loads the DCC tool configuration data
     *
     * @throws DCCException
     */
    private void loadDccConfigData() throws DCCException {

        ConfigLoader.logger.debug("Loading DCC configuration properties");

        try {
            ConfigLoader.dccConfigDataBundle = ResourceBundle.getBundle("com.epson.epsonnet.communication.core.DccConfiguration");
        } catch (MissingResourceException exception) {
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            Object objList[] = new Object[1];
            objList[0] = "com.epson.epsonnet.communication.core.DccConfiguration";
            throw new DCCException(1410, objList);
        }

        ConfigLoader.logger.debug("Loaded DCC configuration properties successfully");

    }

    /**
     * This method provides access to the ResourceBundle object through which all dccConfiguration
     * data can be accessed.
     *
     * @param key Key value of the required data from configuration file
     *
     * @return value of the corresponding key.
     *
     * @throws DCCException
     */
    static String getDccConfigData(String key) throws DCCException {
        String value = null;
        // Keys are used untrimmed and are case-sensitive, unlike IIN and category names. A null
        // key gives 1422 with no argument; an unknown key gives 1422 naming it.
        if (key != null) {
            try {
                ConfigLoader.logger.debug(new StringBuilder("Key is ")
                .append(key).toString());
                ConfigLoader.logger.debug(new StringBuilder("LOADER")
                        .append(ConfigLoader.loader).toString());

                ConfigLoader.logger.debug(new StringBuilder("getting the value for key ").append(key).toString());

                value = ConfigLoader.dccConfigDataBundle.getString(key);
                return value;
            } catch (MissingResourceException exception) {
                ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
                Object objList[] = new Object[1];
                objList[0] = key;
                EpsonNetError epsonNetError = new EpsonNetError(1422, objList);
                throw new DCCException(epsonNetError);
            }
        }
        ConfigLoader.logger.error("Given key may be either empty or null");
        ConfigLoader.logger.error(new StringBuilder("Details are ")
        .append(getErrorCodeData(1422)).toString());
        throw new DCCException(1422, (Object[]) null);

    }

    /**
     * This method loads the configuration data corresponding to default model
     *
     * @throws DCCException
     */
    @SuppressWarnings("unchecked")
    private void loadDefaultModelConfigData() throws DCCException {

        String filePath = null;

        try {
            // A missing DefaultConfigFile key throws 1422 out of this method. Only JAXB errors are
            // translated here.
            filePath = ConfigLoader.getDccConfigData("DefaultConfigFile");

            ConfigLoader.logger.info(new StringBuilder("Default configfile path is " ).append(filePath).toString());

            JAXBContext jc = JAXBContext
                    .newInstance("com.epson.epsonnet.communication.modelconfiguration");
            Unmarshaller u = jc.createUnmarshaller();
            u.setValidating(true);
            // Class.getResourceAsStream resolves a name without a leading slash relative to this
            // class's package. DefaultConfigFile must therefore either start with '/' or name a
            // file beside this class.
            InputStream inFileStream = ConfigLoader.class
                    .getResourceAsStream(filePath);
            if (inFileStream == null) {
                Object objectList[] = new Object[1];
                objectList[0] = filePath;
                /**
                 * Sets this error message, if file could not be loaded due to unavailability
                 */
                ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1410));
                throw new DCCException(1410, objectList);
            }

            try {
                ConfigLoader.defaultModel = (ModelType) u.unmarshal(inFileStream);
            } finally {
                closeStream(inFileStream);
            }

            ConfigLoader.logger.debug("Loaded iinOidmap succesffuly");

        } catch (JAXBException exception) {
            Object objectList[] = new Object[1];
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            objectList[0] = exception;
            throw new DCCException(1409,
                    objectList);
        }
    }

    /**
     * This method returns the IIN configuration data
     *
     * @param iin Name of IIN whose model dependent configuration is required
     * @param parameters contains the modelname under which search will happen.
     *
     * @return IIN model dependent data.
     *
     * @throws DCCException
     */
    static Iin getIin(String iin, ExtendedCommParams parameters) throws DCCException {
        // Resolves the model root once per parameters object. The order is the root already cached
        // on it, then the preferred map, then a file loaded on demand, then the default model. The
        // IIN match is case-insensitive; the model lookup uses the model name exactly as given.
        Iin iinObj;
        ModelType modelRoot;
        String specificModelPath = null;

        modelRoot = parameters.getModelDependentRoot();
        if (modelRoot == null) {
            // Preferred models are keyed by their token text from PreferredModels, so the model
            // name must match it exactly, case included.
            if ((ConfigLoader.modelConfigMap != null) && (!ConfigLoader.modelConfigMap.isEmpty())
                    && (ConfigLoader.modelConfigMap.get(parameters.getModelName()) != null)) {
                /**
                 * Getting model data if that model comes under preferred model list
                 */
                ConfigLoader.logger.info(new StringBuilder("Model ").append(parameters.getModelName()).append("is a preferred model ").toString());
                modelRoot = (ModelType) ConfigLoader.modelConfigMap.get(parameters.getModelName());
            } else {
                /**
                 * Loading model configuration file on demand. This will be happen whenever model is
                 * no in the preferred model list
                 */
                try {
                    // The model name itself is the configuration key whose value is the model file
                    // path. A missing key (1422), a missing file (1410) or bad XML (1409) all fall
                    // back to the default model below. A null model name also ends there, through
                    // 1422.
                    specificModelPath = ConfigLoader.getDccConfigData(parameters.getModelName());
                    ConfigLoader.logger.info(new StringBuilder("Model {").append(parameters.getModelName()).append("} is not a preferred model. So getting loaded on demand").toString());
                    // Models loaded here are not added to modelConfigMap, so each new parameters
                    // object for such a model reads its file again.
                    modelRoot = ConfigLoader.loader.loadSpecificModel(specificModelPath);
                } catch (DCCException exception) {
                    ConfigLoader.logger.info(new StringBuilder("Could not load corresponding model configuration file for the model {")
                    .append(parameters.getModelName())
                    .append("}. So default model will be considered")
                    .toString());
                    modelRoot = ConfigLoader.defaultModel;
                }
            }
            // The root is cached on the parameters even when it is the default-model fallback.
            // Later IINs with the same parameters skip the lookup and any reload.
            parameters.setModelDependentRoot(modelRoot);
        }
        // A model whose IIN list is empty is reported as corrupt data, 1415.
        if ((modelRoot != null) && !(modelRoot.getIin().isEmpty())) {
            for (int i = 0; i < modelRoot.getIin().size(); i++) {
                iinObj = (Iin) modelRoot.getIin().get(i);
                if (iinObj.getIinName().equalsIgnoreCase(iin)) {
                    ConfigLoader.logger.debug(new StringBuilder("Found model dependent data for IIN {")
                            .append(iinObj.getIinName()).append("} @ model {")
                            .append(modelRoot.getModelName()).append("}").toString());
                    return iinObj;
                }
            }
        } else {
            ConfigLoader.logger.error(new StringBuilder("Model configuration data available for model {")
                    .append(modelRoot.getModelName())
                    .append("} is found to be corrupted").toString());
            ConfigLoader.logger.error(new StringBuilder(String.valueOf(ConfigLoader.getErrorCodeData(1415)))
            .append("(1415)").toString());
            throw new DCCException(1415,
                    (Object[]) null);
        }

        ConfigLoader.logger.error(new StringBuilder("Could not find  model dependent data for IIN {")
        .append(iin).append("} @ model {").append(modelRoot.getModelName())
        .append("}").toString());
        Object objList[] = new Object[1];
        objList[0] = iin;
        // The model holds no IIN of this name. The argument is the IIN as passed.
        throw new DCCException(1423, objList);

    }

    /**
     * This method loads the details of all the preferred models and stores them in Hash Map
     *
     * @throws DCCException
     */
    private void loadPreferredModels() throws DCCException {

        String modelNames;
        String filePath = null;
        ArrayList modelList = new ArrayList();
        int i = 0;
        /**
         * To load these models class responsible for unmarshalling a file is getting invoked again and again.
         * All these loaded model details are cached in Model Config Map
         */
        modelNames = ConfigLoader.getDccConfigData("PreferredModels");
        // StringTokenizer drops empty tokens, so "A;;B;" yields A and B. Spaces are kept, so " B"
        // is a different key from "B".
        StringTokenizer modelNamesTokenizer = new StringTokenizer(modelNames, ";");
        while (modelNamesTokenizer.hasMoreElements()) {
            modelList.add(i, modelNamesTokenizer.nextElement());
            ConfigLoader.logger.debug(new StringBuilder("Element is ").append(modelList.get(i)).toString());
            i++;
        }
        if (!(modelList.isEmpty())) {
            for (i = 0; i < modelList.size(); i++) {
                // Each listed model name must also be a configuration key whose value is that
                // model's file path.
                filePath = ConfigLoader.getDccConfigData(modelList.get(i).toString());
                this.loadPreferredModelFile(modelList.get(i).toString(), filePath);
            }
            /**
             * Logs the name of every loaded preferred model
             */
            i = 0;
            // Logging only. Each model is fetched again by its token, so a repeated token logs the
            // same model twice.
            while (!ConfigLoader.modelConfigMap.isEmpty() && i < modelList.size()) {
                ModelType modelDependentData;
                modelDependentData = (ModelType) ConfigLoader.modelConfigMap.get(modelList.get(i).toString());
                ConfigLoader.logger.debug(new StringBuilder(" Model name is ").append(modelDependentData.getModelName()).toString());
                i++;
            }
        }
    }

    /**
     * This method loads the preferred model
     *
     * @throws DCCException
     */
    @SuppressWarnings({ "unchecked", "unchecked" })
    private void loadPreferredModelFile(String modelName, String filePath) throws DCCException {

        try {
            JAXBContext jc = JAXBContext
                    .newInstance("com.epson.epsonnet.communication.modelconfiguration");
            Unmarshaller u = jc.createUnmarshaller();
            u.setValidating(true);
            // The configured path is resolved the same way as the default model file: relative to
            // this package unless it starts with '/'.
            InputStream inFileStream = ConfigLoader.class
                    .getResourceAsStream(filePath);
            if (inFileStream == null) {
                Object objectList[] = new Object[1];
                objectList[0] = filePath;
                /**
                 * Sets this error message, if file could not be loaded due to unavailability
                 */
                ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1410));
                throw new DCCException(1410, objectList);
            }

            try {
                ConfigLoader.modelConfigData = (ModelType) u.unmarshal(inFileStream);
            } finally {
                closeStream(inFileStream);
            }

            ConfigLoader.logger.debug(new StringBuilder("Preferred model ").append(modelName).append("has been loaded successfully").toString());
            // Keyed by the configured name, not by the model name inside the file. A repeated name
            // replaces the earlier entry, and modelConfigData keeps only the last file loaded.
            ConfigLoader.modelConfigMap.put(modelName, ConfigLoader.modelConfigData);

        } catch (JAXBException exception) {
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            Object objectList[] = new Object[1];
            objectList[0] = exception;
            throw new DCCException(1409,
                    objectList);
        }
    }

    /**
     * This method loads a specific model. This method will be only called for loading non preferred
     * models
     *
     * @throws DCCException
     */
    @SuppressWarnings({ "unchecked", "unchecked" })
    private ModelType loadSpecificModel(String filePath) throws DCCException {

        // Returns a freshly unmarshalled tree on every call. Nothing is stored.
        ModelType modelRoot;

        try {
            JAXBContext jc = JAXBContext
                    .newInstance("com.epson.epsonnet.communication.modelconfiguration");
            Unmarshaller u = jc.createUnmarshaller();
            u.setValidating(true);
            InputStream inFileStream = ConfigLoader.class
                    .getResourceAsStream(filePath);
            if (inFileStream == null) {
                Object objectList[] = new Object[1];
                objectList[0] = filePath;
                /**
                 * Sets this error message, if file could not be loaded due to unavailability
                 */
                ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1410));
                throw new DCCException(1410, objectList);
            }
            try {
                modelRoot = (ModelType) u.unmarshal(inFileStream);
            } finally {
                closeStream(inFileStream);
            }
            ConfigLoader.logger.debug(new StringBuilder("Specific model file from ").append(filePath).append("has been loaded successfully").toString());
            return modelRoot;
        } catch (JAXBException exception) {
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            Object objectList[] = new Object[1];
            objectList[0] = exception;
            throw new DCCException(1409,
                    objectList);
        }
    }

    /**
     * Closes a resource stream, logging any failure to close it.
     */
    private static void closeStream(InputStream stream) {
        try {
            stream.close();
        } catch (IOException exception) {
            ConfigLoader.logger.debug(EpsonNetLogger.getStackTrace(exception));
        }
    }

    /**
     * Checks whether result of a particular IIN has to be cached.
     *
     * @param iin receives the IIN to check
     * @return returns true when IIN has to be cached and false when not is cached.
     * @throws DCCException
     */
    private boolean isCacheable(String iin) throws DCCException {

        String cacheableIINs;

        // A missing cacheableIINs key throws 1422 out of getDccConfigData. An empty value yields
        // false.
        cacheableIINs = getDccConfigData("cacheableIINs");

        if (cacheableIINs != null) {
            // The list is semicolon-separated, empty tokens are skipped and matching ignores case.
            // For example, "a;B" marks both a and b as cacheable.
            StringTokenizer iinTokenizer = new StringTokenizer(cacheableIINs, ";");
            for (int i = 0; iinTokenizer.hasMoreElements(); i++) {
                if (iinTokenizer.nextElement().toString().equalsIgnoreCase(iin)) {
                    return true;
                }
            }

        }
        return false;
    }

    /*********************************************************************************************
     * This method will load the character encodings to the charSetBundle Object
     * @throws DCCException
     ********************************************************************************************/
    private void loadEncodingCharSets() throws DCCException {

        ConfigLoader.logger.info("Loading character encoding types");

        try {
            ConfigLoader.charSetBundle = ResourceBundle.getBundle("com.epson.epsonnet.communication.core.CharEncodingTypes");
        } catch (MissingResourceException exception) {
            ConfigLoader.logger.error("Could not find the resource com.epson.epsonnet.communication.core.CharEncodingTypes");
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            Object objList[] = new Object[1];
            objList[0] = "com.epson.epsonnet.communication.core.CharEncodingTypes";

            throw new DCCException(1410, objList);
        }

        ConfigLoader.logger.info("Loaded character encoding types successfully");
    }

    /**********************************************************************************************
     * This method will return the value of corresponding to the key
     * @param code Encoding type MIB Enum value - key into the character set bundle
     * @return charEncoding String value corresponding to the passed in key
     * @throws DCCException
     *********************************************************************************************/
    static String getEncodingCharSet(int code) throws DCCException {

        String value = null;
        try {
            // The key is the code in decimal, e.g. 4 looks up "4". An absent key returns null,
            // which the log treats as no encoding required.
            value = ConfigLoader.charSetBundle.getString(new Integer(code).toString());
        } catch (MissingResourceException exception) {
            ConfigLoader.logger.debug(new StringBuilder("No encoding is required for character set with MIB-Enum value ").append(code).toString());
        } catch (NumberFormatException exception) {
            ConfigLoader.logger.error(new StringBuilder("Encoding type ").append(code)
            .append(" is not a valid number").toString());
            ConfigLoader.logger.error(EpsonNetLogger.getStackTrace(exception));
            Object objList[] = new Object[1];
            objList[0] = new Integer(code);

            EpsonNetError epsonNetError = new EpsonNetError(1421, objList);
            throw new DCCException(epsonNetError);
        }
        return value;
    }

    /**********************************************************************************************
     * This method collects the valid IIN names and category names from the IIN-OID map
     * @throws DCCException
     *********************************************************************************************/
    private void setValidIins() throws DCCException {

        // Appends to the shared lists, so a second run would double every entry. loadData's
        // one-time guard keeps this to a single run.
        boolean hasCategories = false;

        if (ConfigLoader.iinOidmap != null) {

            /**
             * Iterates through the list of complex categories and stores the IIN names and
             * Category names to the list
             */
            if (ConfigLoader.iinOidmap.getComplexCategory() != null && !ConfigLoader.iinOidmap.getComplexCategory().isEmpty()) {
                hasCategories = true;
                for (int i = 0; i < ConfigLoader.iinOidmap.getComplexCategory().size(); i++) {
                    ComplexCategory c = (ComplexCategory) ConfigLoader.iinOidmap.getComplexCategory().get(i);

                    /**
                     * Category is stored only when it is not internal
                     */
                    if (!c.isInternal()) {
                        // Names are stored in lower case, so membership checks must lower-case
                        // their input. Internal categories are left out of this list, yet their
                        // IINs are still added below.
                        ConfigLoader.validCategoryList.add(c.getName().toLowerCase());
                    }
                    // Only the scalar objects of a complex category count as valid IINs.
                    List scalarList = c.getScalarObject();
                    if (scalarList != null && !scalarList.isEmpty()) {
                        for (int k = 0; k < scalarList.size(); k++) {
                            ConfigLoader.validIinList.add(((SimpleReference) scalarList.get(k)).getName().toLowerCase());
                        }
                    }
                }
            }
            /**
             * Iterates through the list of simple categories and stores the IIN names and Category
             * names to the list
             */
            if (ConfigLoader.iinOidmap.getCategory() != null && !ConfigLoader.iinOidmap.getCategory().isEmpty()) {
                hasCategories = true;
                for (int j = 0; j < ConfigLoader.iinOidmap.getCategory().size(); j++) {
                    Category c = (Category) ConfigLoader.iinOidmap.getCategory().get(j);
                    /**
                     * Category is stored only when it is not internal
                     */
                    if (!c.isInternal()) {
                        ConfigLoader.validCategoryList.add(c.getName().toLowerCase());
                    }
                    List iinList = c.getInformationName();
                    if ((iinList) != null && !iinList.isEmpty()) {
                        for (int l = 0; l < iinList.size(); l++) {
                            // Duplicates are kept, so an IIN listed in two categories appears
                            // twice.
                            ConfigLoader.validIinList.add(((SimpleReference) iinList.get(l)).getName().toLowerCase());
                        }
                    }
                }
            }
            /**
             * If there is no categories in the iinOidmap, exception with code 1416 will be thrown
             */
            if (!hasCategories) {
                ConfigLoader.logger.error("Some thing some where went wrong. There are no categories in iinOidmap");
                ConfigLoader.logger.error(new StringBuilder(String.valueOf(ConfigLoader.getErrorCodeData(1416))).append("{1416}").toString());
                EpsonNetError epsonNetError = new EpsonNetError(1416, (Object[]) null);
                throw new DCCException(epsonNetError);
            }
        } else {
            /**
             * If iinOidmap found to be null, exception with code 1416 will be thrown
             */
            ConfigLoader.logger.error("IIN-OID map is found out to be null");
            ConfigLoader.logger.error(ConfigLoader.getErrorCodeData(1416));
            EpsonNetError epsonNetError = new EpsonNetError(1416, (Object[]) null);
            throw new DCCException(epsonNetError);
        }
    }

    /**********************************************************************************************
     * This method will return valid IINs
     * @throws DCCException
     *********************************************************************************************/
    static ArrayList getValidIins() throws DCCException {

        if (ConfigLoader.validIinList == null || ConfigLoader.validIinList.size() == 0) {
            ConfigLoader.logger.error("Some thing some where went wrong. ConfigLoader.validIinList is null/empty");
            ConfigLoader.logger.error(new StringBuilder(String.valueOf(ConfigLoader.getErrorCodeData(1416))).append("{1416}").toString());
            EpsonNetError epsonNetError = new EpsonNetError(1416, (Object[]) null);
            throw new DCCException(epsonNetError);
        }
        // Returns the shared list itself, so a caller's changes are seen by every later caller.
        return ConfigLoader.validIinList;
    }

    /**********************************************************************************************
     * This method will return valid Categories
     * @throws DCCException
     *********************************************************************************************/
    static ArrayList getValidCategories() throws DCCException {

        if (ConfigLoader.validCategoryList == null || ConfigLoader.validCategoryList.size() == 0) {
            ConfigLoader.logger.error("Some thing some where went wrong. ConfigLoader.validCategoryList is null/empty");
            ConfigLoader.logger.error(new StringBuilder(String.valueOf(ConfigLoader.getErrorCodeData(1416))).append("{1416}").toString());
            EpsonNetError epsonNetError = new EpsonNetError(1416, (Object[]) null);
            throw new DCCException(epsonNetError);
        }
        return ConfigLoader.validCategoryList;
    }

}
