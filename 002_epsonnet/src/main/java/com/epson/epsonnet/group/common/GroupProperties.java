package com.epson.epsonnet.group.common;

import com.epson.epsonnet.group.GroupException;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class provides the functionality to access the properties stored in ResourceBundle and provide the values to the caller methods.
 */
public class GroupProperties {

    /** This holds the value of the action DMC_SETGROUP. */
    public static int DMC_SETGROUP = 1;

    /** This holds the value of the action DMC_TREEGROUP. */
    public static int DMC_TREEGROUP = 2;

    /** The fully qualified name of ErrorMessages. */
    private static final String ERR_MESSAGES = "com.epson.epsonnet.group.common.ErrorMessages";

    /** The fully qualified name of FieldDetails.  */
    private static final String FIELD_LENGTHS = "com.epson.epsonnet.group.common.FieldDetails";

    /** The ResourceBundle of ErrorMessages. */
    private static final ResourceBundle ERR_RESOURCE_BUNDLE = ResourceBundle.getBundle(ERR_MESSAGES);

    /** The ResourceBundle of FieldDetails. */
    private static final ResourceBundle FIELD_RESOURCE_BUNDLE = ResourceBundle.getBundle(FIELD_LENGTHS);

    /**
     * Constructor GroupProperties.
     */
    private GroupProperties() { }

    /**
     * Return the error string, read from the file.
     *
     * @param key The error code.
     * @return String The error message.
     */
    public static String getString (final String key) {

        String errMsg;

        try {
            errMsg = ERR_RESOURCE_BUNDLE.getString(key);

        } catch (MissingResourceException mre) {
            // A missing key never throws here: the key comes back wrapped in '!', so key "E1"
            // yields "!E1!" and callers always get a non-null string.
            errMsg = '!' + key + '!';
        }

        return errMsg;
    }

    /**
     * Return the length of the field name that is passed as parameter.
     *
     * @param fieldName The name of the field.
     * @return The length in integer.
     * @exception GroupException Thrown when exception occurs.
     */
    public static int getFieldLength(final String fieldName) throws GroupException {
        int length = 0;

        try {
            // The value is trimmed before parsing, so " 20 " gives 20. A non-numeric value throws
            // NumberFormatException, which is not caught here.
            length = Integer.parseInt(((FIELD_RESOURCE_BUNDLE.getString(fieldName)).toString()).trim());

        } catch (MissingResourceException mre) {
            Object [] obj = {fieldName};
            // A field with no entry becomes GroupException 7500, with the field name as its only
            // argument.
            throw new GroupException(7500, obj);
        }

        return length;
    }
}
