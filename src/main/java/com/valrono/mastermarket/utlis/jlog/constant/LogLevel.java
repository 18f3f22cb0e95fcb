package com.valrono.mastermarket.utlis.jlog.constant;

/**
 * Levels a Printer writes, lowest first.
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
