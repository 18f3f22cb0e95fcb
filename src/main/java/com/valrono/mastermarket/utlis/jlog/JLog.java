package com.valrono.mastermarket.utlis.jlog;

/**
 * Entry point of the file logger: holds its settings (the charset log files are written in).
 */
public class JLog {

    private static final Settings settings = new Settings();

    private JLog() {
    }

    public static Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private String charset = "UTF-8";

        public String getCharset() {
            return charset;
        }
    }
}
