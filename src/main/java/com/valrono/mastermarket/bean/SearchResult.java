/*
 * Lists the users a search found. Each hit is read-only, with no setters.
 */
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

    /**
     * id is the user id; gender 2 is female; birthday as the server sends it.
     */
    public static class Result {

        private String id;
        private String headerImg;
        private String nickName;
        private String mood;
        /**
         * An int; any value other than 2 is not female.
         */
        private int gender;
        private String birthday;
        /**
         * Game id strings. A hit can list several games, or none when the list is empty or null.
         */
        private List<String> gameIds;

        public String getId() {
            return id;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMood() {
            return mood;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public List<String> getGameIds() {
            return gameIds;
        }

    }
}
