package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * Search hits.
 */
public class SearchResult {

    private List<Result> providers;

    public List<Result> getProviders() {
        return providers;
    }

    public void setProviders(List<Result> providers) {
        this.providers = providers;
    }

    /**
     * id is the user id; gender 2 is female; birthday as the server sends it.
     */
    public static class Result {

        private String id;
        private String headerImg;
        private String nickName;
        private String mood;
        private int gender;
        private String birthday;
        private List<String> gameIds;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getMood() {
            return mood;
        }

        public void setMood(String mood) {
            this.mood = mood;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public List<String> getGameIds() {
            return gameIds;
        }

    }
}
