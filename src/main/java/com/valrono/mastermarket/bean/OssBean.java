/*
 * Holds a set of access credentials with their timing: current time, expiration, original
 * expiration, an access key id, an access key secret and a security token, all kept as strings
 * with a getter and setter each.
 */
package com.valrono.mastermarket.bean;

public class OssBean {
    /**
     * Times are raw strings; comparing currentTime with expiration needs parsing them first.
     */
    private String currentTime;
    private String expiration;
    /**
     * Stored apart from expiration; nothing here sets one from the other.
     */
    private String originalExpiration;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getOriginalExpiration() {
        return originalExpiration;
    }

    public void setOriginalExpiration(String originalExpiration) {
        this.originalExpiration = originalExpiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * Null fields appear as the text null inside quotes, e.g. expiration='null'.
     */
    @Override
    public String toString() {
        return "OssBean{" +
                "currentTime='" + currentTime + '\'' +
                ", expiration='" + expiration + '\'' +
                ", originalExpiration='" + originalExpiration + '\'' +
                ", accessKeyId='" + accessKeyId + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", securityToken='" + securityToken + '\'' +
                '}';
    }

}
