package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * A page of notices.
 */
public class OfficialNoticeBean {

    private List<Notices> notices;

    public List<Notices> getNotices() {
        return notices;
    }

    /**
     * time is "yyyyMMddHHmmss"; id is the paging cursor. type "2" marks an order notice, whose
     * objectId is the order id and title its heading; other notices are official ones.
     */
    public static class Notices {

        private String id;
        private String type;
        private String title;
        private String content;
        private String time;
        private String objectId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getObjectId() {
            return objectId;
        }

        /**
         * True for an order notice, shown as a clickable row that opens the order.
         */
        public boolean showOfficialRoOrder() {
            return "2".equals(type);
        }
    }
}
