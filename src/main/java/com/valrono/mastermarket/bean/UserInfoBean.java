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

    public void setUserInfo(MineUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * escapeGender is the gender as display text, empty while unset.
     */
    public static class MineUserInfo {

        private String headerImg;
        private String nickName;
        private String escapeGender;
        private String age;
        private String constellation;
        private String mood;
        private String profession;
        private String address;
        private List<TagBean> listTags;

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getEscapeGender() {
            return escapeGender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getMood() {
            return mood;
        }

        public void setMood(String mood) {
            this.mood = mood;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<TagBean> getListTags() {
            return listTags;
        }

    }
}
