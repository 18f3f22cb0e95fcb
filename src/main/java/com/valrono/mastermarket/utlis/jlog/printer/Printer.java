/*
 * Contract for log output that can go either to a file or to the console.
 */
package com.valrono.mastermarket.utlis.jlog.printer;

import com.valrono.mastermarket.utlis.jlog.constant.LogLevel;
import com.valrono.mastermarket.utlis.jlog.util.SysUtils;

public interface Printer {

    /**
     * Evaluated once when the interface initializes, and shared by every implementer.
     */
    String LINE_SEPARATOR = SysUtils.getLineSeparator();

    void printFile(LogLevel level, String tag, String simpleName, StackTraceElement element);

    void printConsole(LogLevel level, String tag, String simpleName, StackTraceElement element);
}
