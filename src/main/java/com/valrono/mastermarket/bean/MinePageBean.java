/*
 * Personal center data: a wrapper around UserPageData with nickname, header image and three flag
 * strings, where isProvider and isHasBond turn two of those strings into booleans.
 */
package com.valrono.mastermarket.bean;

/**
 * 个人中心bean
 */

public class MinePageBean {

    private UserPageData userPageData;

    public UserPageData getUserPageData() {
        return userPageData;
    }

    public void setUserPageData(UserPageData userPageData) {
        this.userPageData = userPageData;
    }

    public static class UserPageData {
        private String nickName;
        private String headerImg;
        /**
         * Stored as a string; isProvider() reads "0" as false and any other value as true.
         */
        private String isProvider;
        /**
         * Same rule as isProvider: "0" means no bond, anything else means one.
         */
        private String hasBond;
        private String flag;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getIsProvider() {
            return isProvider;
        }

        public void setIsProvider(String isProvider) {
            this.isProvider = isProvider;
        }

        public String getHasBond() {
            return hasBond;
        }

        public void setHasBond(String hasBond) {
            this.hasBond = hasBond;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public boolean isProvider() {
            // Precondition: isProvider must be non-null, since equals is called on it; e.g. "1" or
            // "2" both give true.
            return !isProvider.equals("0");
        }

        public boolean isHasBond() {
            // Same precondition for hasBond.
            return !hasBond.equals("0");
        }
    }
}
