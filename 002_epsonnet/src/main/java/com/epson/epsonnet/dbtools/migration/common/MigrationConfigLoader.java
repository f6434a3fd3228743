package com.epson.epsonnet.dbtools.migration.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * DESCRIPTION: This class will be used to provide access to different source
 * files used in the application
 */

public class MigrationConfigLoader {

    /**
     * Static holders, each filled once by the static block below. Every getter reads these fields
     * directly.
     */
    private static PropertyResourceBundle defaultSettings = null;

    private static ResourceBundle errorCodeData = null;

    private static ResourceBundle ui_Messages = null;

    private static ResourceBundle fieldDetails = null;

    private static MigrationConfigLoader configDataLoader = null;

    static {
        // A static initializer runs once per class load, so the loads below happen a single time.
        if (configDataLoader == null) {
            configDataLoader = new MigrationConfigLoader();
            // The first three use ResourceBundle.getBundle, which throws MissingResourceException
            // when a bundle is absent. That exception escapes the static block, so the class
            // cannot initialize. The defaults file is handled differently: its failure is only
            // printed.
            configDataLoader.loadErrorCodeData();
            configDataLoader.loadUIMeassages();
            configDataLoader.loadFieldDetails();
            configDataLoader.loadMigrationDefaults();
        }
    }

    private MigrationConfigLoader() {
    }

    /**
     * This is to load defaults defined in MigrationDefaultSettings.properties
     * file
     */
    private void loadMigrationDefaults() {
        // FileInputStream resolves this path against the process working directory, not the
        // classpath. The file must therefore sit under that directory.
        String file = "com/epson/epsonnet/dbtools/migration/common/MigrationDefaultSettings.properties";

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            defaultSettings = new PropertyResourceBundle(in);
        } catch (Exception e) {
            // After a failure defaultSettings stays null, and getDefaultSettings then throws
            // NullPointerException.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    /**
     * This is to load error codes defined in MigrationErrorCodes.properties
     * file
     */
    private void loadErrorCodeData() {
        errorCodeData = ResourceBundle.getBundle(
                            "com.epson.epsonnet.dbtools.migration.common.MigrationErrorCodes",
                            Locale.getDefault());

    }

    /**
     * This is to load messages defined in MigrationMessages.properties file
     */
    private void loadUIMeassages() {
        ui_Messages = ResourceBundle.getBundle(
                        "com.epson.epsonnet.dbtools.migration.epsonNetConfig.MigrationMessages",
						Locale.getDefault());
    }

    /**
     * This is to load field lengths defined in MigrationFieldDetails.properties file
     */
    private void loadFieldDetails() {
        // No locale is passed, so the JVM default locale applies here too.
        fieldDetails = ResourceBundle
                .getBundle("com.epson.epsonnet.dbtools.migration.common.MigrationFieldDetails");
    }

    /**
     * The int key is looked up by its decimal text, e.g. 1001 looks up "1001". A missing key
     * throws MissingResourceException.
     */
    public static String getErrorCodeData(int key) {
        Integer intValue = new Integer(key);
        return errorCodeData.getString(intValue.toString());
    }

    /**
     * This method is used to return any UI messages
     *
     * @param the
     *            key
     * @return String UI msg
     */

    public static String getUIData(String key) {
        return ui_Messages.getString(key);
    }

    /**
     * This method is used to return any default setting which is defined in
     * MigrationDefaultSettings.properties
     *
     * @param the
     *            key
     * @return String default setting value
     */
    public static String getDefaultSettings(String key) {
        return defaultSettings.getString(key);
    }

    /**
     * This method is used to fetch the length of the fields from properties
     * file
     *
     * @param key
     * @return
     */
    public static int getFieldLength(String key) {
        // The stored value must be plain integer text, e.g. "20" gives 20. Anything else throws
        // NumberFormatException, and a missing key throws MissingResourceException.
        return Integer.parseInt(fieldDetails.getString(key));
    }

}
