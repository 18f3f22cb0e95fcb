package com.valrono.mastermarket.bean;

/**
 * Reply to /appversion/getLatest.
 */
public class AppVsersionBean {

    private AppVersion appVersion;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    /**
     * appVersion is empty when the installed version is the newest.
     */
    public static class AppVersion {

        private String appVersion;
        private String content;
        private String packUrl;

        public String getAppVersion() {
            return appVersion;
        }

        public String getContent() {
            return content;
        }

        public String getPackUrl() {
            return packUrl;
        }

    }
}
