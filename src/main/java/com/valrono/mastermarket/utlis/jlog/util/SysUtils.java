package com.valrono.mastermarket.utlis.jlog.util;

/**
 * System facts the log printers need.
 */
public class SysUtils {

    private SysUtils() {
    }

    public static String getLineSeparator() {
        return System.getProperty("line.separator", "\n");
    }
}
