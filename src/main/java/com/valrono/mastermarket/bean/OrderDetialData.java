/*
 * Read-only: every field has a getter and none has a setter, so it holds exactly what it was built
 * with.
 */
package com.valrono.mastermarket.bean;

/**
 * One order plus the other party of the caller.
 */
public class OrderDetialData {

    private Order order;
    private OtherUser otherUser;

    public Order getOrder() {
        return order;
    }

    public OtherUser getOtherUser() {
        return otherUser;
    }

    /**
     * type "1" marks a provider; gender 2 is female; accountName is the chat id.
     */
    public static class OtherUser {

        private String userId;
        private String headerImg;
        private String nickName;
        private String accountName;
        /**
         * Text, so test it with "1".equals(type) rather than a number comparison. Any other value
         * is not a provider.
         */
        private String type;
        /**
         * An int. Any value other than 2 is not female, which on its own does not mean male.
         */
        private int gender;
        private float score;
        /**
         * orderCount and commentCount are ints here, while ProviderSkillData keeps orderCount as
         * text.
         */
        private int orderCount;
        private int commentCount;

        public String getUserId() {
            return userId;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getType() {
            return type;
        }

        public int getGender() {
            return gender;
        }

        public float getScore() {
            return score;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
