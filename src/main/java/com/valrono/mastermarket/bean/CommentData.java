/*
 * Holds one page of skill comments as read-only objects. No setter exists, so every field keeps
 * the value it was built with.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * A page of skill comments; id is the paging cursor.
 */
public class CommentData {

    /**
     * Null when nothing fills it, so test it before looping over the comments.
     */
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * time is "yyyyMMddHHmmss"; anonymous 1 hides the author.
     */
    public static class Comment {

        /**
         * The cursor is this int, not text.
         */
        private int id;
        private String userId;
        private String headerImg;
        private String nickName;
        private String content;
        /**
         * A float, so a rating such as 4.5 keeps its half point.
         */
        private float score;
        private String time;
        /**
         * An int flag, not a boolean: compare it with 1, and treat 0 or any other value as showing
         * the author.
         */
        private int anonymous;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public float getScore() {
            return score;
        }

        public String getTime() {
            return time;
        }

        public int getAnonymous() {
            return anonymous;
        }
    }
}
