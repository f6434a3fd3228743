package com.epson.epsonnet.webapp.device.util;

/**
 * Contains all the constants required by device module
 * 
 * 
 */
public class EpsonNetAppConstant {

        /**
         * Plain literals; callers compare against them as exact strings.
         */
        public static final String NOT_SPECIFIED = "Not Specified";

        public static final String WILDCARD = "*";

        public static final String DEFAULT_OPERATOR = "AND";

}
