/*
 * Keeps the signed-in user's details in one BaseUserInfo. The full constructors build a user from
 * values held elsewhere, while the no-argument ones leave every field null for a mapper to fill.
 * Only nickName, headerImg, type and tag have setters, so only those can change without building a
 * new object.
 */
package com.valrono.mastermarket.bean;

/**
 * Reply to /user/login, also rebuilt from preferences by PreferenceUtils.
 */
public class UserBean {

    private BaseUserInfo userInfo;

    /**
     * Leaves userInfo null, so getUserInfo returns null until it is filled.
     */
    public UserBean() {}

    public UserBean(BaseUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public BaseUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The signed-in user. accountName is the phone number and the chat user name, hxPassword the
     * chat password; type "1" marks a provider; tag is the user's push/notice tag.
     */
    public static class BaseUserInfo {

        private String userId;
        private String hxId;
        private String hxPassword;
        private String nickName;
        private String headerImg;
        /**
         * No setter, so a new token means a new BaseUserInfo.
         */
        private String token;
        private String type;
        private String accountName;
        private String tag;

        public BaseUserInfo() {}

        /**
         * Sets every field but tag, which stays null until setTag is called.
         */
        public BaseUserInfo(String userId, String hxId, String hxPassword, String nickName, String headerImg,
                            String token, String type, String accountName) {
            this.userId = userId;
            this.hxId = hxId;
            this.hxPassword = hxPassword;
            this.nickName = nickName;
            this.headerImg = headerImg;
            this.token = token;
            this.type = type;
            this.accountName = accountName;
        }

        public String getUserId() {
            return userId;
        }

        public String getHxId() {
            return hxId;
        }

        public String getHxPassword() {
            return hxPassword;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Setters change this object in place, so every holder of the same reference sees the new
         * value.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        /**
         * Lets a user become a provider ("1") in place.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
