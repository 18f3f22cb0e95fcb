package com.valrono.mastermarket.utlis.jlog.constant;

/**
 * The level a Printer writes at. Printer names only the type; nothing here names a level.
 */
public enum LogLevel {
}
