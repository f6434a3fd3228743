package com.epson.epsonnet.dbtools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is responsible for performing field level validations for String fields
 * 
 */
public class Validator {

    /** Code value for not correspond character */
    private static final int NOT_CORREPONDED_CHAR = 0xFFFD;

    /**
     * This method performs validations for special char fields
     * 
     * @param param The value to be validated
     * 
     * @return TRUE/FALSE depending on the result
     */
    protected static boolean validateForSpecialChars(String param) {

        //If contains ,
        if (param.contains(",")) {
            // A comma would split the value into extra columns when the line is read back with
            // split(","). A null param throws NullPointerException.
            return false;
        }

        //If contains "
        if (param.contains("\"")) {
            return false;
        }

        //If contains \
        if (param.contains("\\")) {
            return false;
        }
        // Any value without comma, double quote or backslash passes, including the empty string.
        return true;

    }

    /**
     * This method performs validations for mail adress fields
     * 
     * @param mailAddress The value to be validated
     * 
     * @return TRUE/FALSE depending on the result
     */
    protected static boolean validateMailAddress(String mailAddress) {

        if (mailAddress == null || mailAddress.trim().equals("")) {
            // A null or blank address is accepted.
            return true;
        }

        Pattern p =
            Pattern
                .compile("^\\s*[a-zA-Z0-9]+([-_\\.][a-zA-Z0-9]+)*@[a-zA-Z0-9_-]+([\\.][a-zA-Z0-9_-]+)*[\\.][a-zA-Z]{2,4}\\s*$");
        Matcher m = p.matcher(mailAddress);

        return m.matches();

    }

    /**
     * This method validates length of string values
     * 
     * @param param The value to be validated
     * @param maxLength The maximum length to be checked
     * 
     * @return TRUE/FALSE depending on the result
     */
    protected static boolean validateLength(String param, int maxLength) {

        // Length counts UTF-16 chars, so a character outside the BMP counts as 2. A length equal
        // to maxLength passes.
        if (param.length() > maxLength) {
            return false;
        }
        return true;
    }

    /**
     * This method validates if param string value is ASCII printable characters
     * 
     * @param param string to be checked
     * @return TRUE if all characters are 0x01-0x7E
     */
    protected static boolean validateAscii(String param) {
        for (int i = 0; i < param.length(); i++) {
            int value = param.charAt(i);
            // Only 0x01 to 0x7E pass; NUL, DEL and any non-ASCII char fail. An empty string
            // passes.
            if (value < 1
                || value > 126) {
                return false;
            }
        }
        // Return true only when all characters are valid.
        return true;
    }

    /**
     * This method validates if param string value includes Not-Correspond-charactor (0xFFFD) When
     * call "toString" method some utf-8 character changed to 0xFFFD (the Unicode replacement
     * character)
     * 
     * @param param string to be checked
     * @return FALSE if the string includes 0xFFFD
     */
    protected static boolean validateCorrespondChar(String param) {
        int c;
        // Steps by code point so surrogate pairs are read whole. Only U+FFFD fails.
        for (int i = 0; i < param.length(); i = i + Character.charCount(c)) {
            c = param.codePointAt(i);
            if (c == NOT_CORREPONDED_CHAR) {
                return false;
            }
        }
        return true;
    }
}
