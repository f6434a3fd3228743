package com.epson.epsonnet.lms.log_storage;

import org.apache.log4j.Logger;

public class VariableInteger {
    private static Logger logger = Logger.getLogger(VariableInteger.class);
    /**
     * Each instance holds its own value. Each parse or no-argument construction replaces
     * what this instance reads.
     */
    private int[] m_pValue = null;
    private long m_valueLength = 0;

    public VariableInteger() {
        m_pValue = null;
        m_valueLength = 0;
    }

    /**
     * This creates a new instance with the hexadecimal string changed into integer value.
     * @param hexaString String which holds a hexadecimal value.
     */

    public VariableInteger(String hexaString) {
        changeHexadecimal(hexaString);
    }

    /**
     * Bit 0 is the most significant bit of the first byte, so for "A0", is(0) and is(2) are true
     * and is(1) is false. Bits at or past the parsed length return false.
     */
    public boolean is(long bit) {
        logger.debug("is");
        // Tests the given bit, counting from the most significant bit of the first byte.
       if (m_valueLength * 8 <= bit)
          return false;
       if ((m_pValue[(int)(bit / 8)] & (0x80 >> (int)(bit % 8))) > 0){
          return true;
       }
       else{
          return false;
       }
    }

    public void changeHexadecimal(String hexaString){
        logger.debug("changeHexadecimal");
        // Turns a string to numbers
        int index = 0;

        // A null string leaves the previously parsed value in place.
        if( hexaString==null )
            return;

        // Upper-casing lets lowercase hex digits through the 'A' to 'F' check.
        hexaString = hexaString.toUpperCase();
        char[] charArray = hexaString.toCharArray();
        int length = charArray.length;
        m_pValue = new int[(length + 1) / 2];

        m_valueLength = 0;

        index = 0;
        while(index < length )
        {
            m_pValue[(int)m_valueLength] = 0x00;
            char bits;
            // High nibble from the first character
            bits = charArray[index];
            if( '0' <= bits && bits <= '9' )
            {
                m_pValue[(int)m_valueLength] = bits - '0';
            }
            else if( 'A' <= bits && bits <= 'F' )
            {
                m_pValue[(int)m_valueLength] = bits - 'A' + 10;
            }
            else
            {
                // Parsing stops at the first non-hex character. Only complete bytes before it are
                // counted.
                break;
            }

            m_pValue[(int)m_valueLength] <<= 4;
            // A trailing odd character is shifted into its slot but not counted, so is() never
            // reads it. For example, "ABC" counts one byte.
            if( length <= index + 1) // no second character available
            {
                break;
            }

            // Low nibble from the second character
            bits = charArray[index + 1];

            if( '0' <= bits && bits <= '9' )
            {
                m_pValue[(int)m_valueLength] |= bits - '0';
            }
            else if ( 'A' <= bits && bits <= 'F' )
            {
                m_pValue[(int)m_valueLength] |= bits - 'A' + 10;
            }
            else
            {
                break;
            }

            index += 2;
            m_valueLength++;

        }

        if( length / 2 == m_valueLength )
        {
            return;
        }
    }
}
