package com.valrono.mastermarket.bean;

/**
 * Reply to /appversion/getLatest.
 */
public class AppVsersionBean {

    private AppVersion appVersion;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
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

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPackUrl() {
            return packUrl;
        }

    }
}
