package com.talvator.smart.utils;

public class BinaryConversionUtils {

    /** The binary digits of a value, padded to at least five: 11 gives "01011". */
    public static String intTo2Decimal(int value) {
        String binary = Integer.toBinaryString(value);
        while (binary.length() < 5) {
            binary = "0" + binary;
        }
        return binary;
    }
}
