/*
 * Wraps a single nested MineUserInfo profile. Its fields are read through getters only. No code
 * here assigns any field, so a getter returns null until the object has been filled from outside.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * Reply to /user/getUserInfo.
 */
public class UserInfoBean {

    private MineUserInfo userInfo;

    public MineUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * escapeGender is the gender as display text, empty while unset.
     */
    public static class MineUserInfo {

        private String headerImg;
        private String nickName;
        private String escapeGender;
        /**
         * Age and constellation are kept as text exactly as given; nothing here parses or checks
         * them.
         */
        private String age;
        private String constellation;
        private String mood;
        private String profession;
        private String address;
        private List<TagBean> listTags;

        public String getHeaderImg() {
            return headerImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getEscapeGender() {
            return escapeGender;
        }

        public String getAge() {
            return age;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getMood() {
            return mood;
        }

        public String getProfession() {
            return profession;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller's changes show in this
         * object; it may be null.
         */
        public List<TagBean> getListTags() {
            return listTags;
        }

    }
}
