package com.valrono.mastermarket.bean;

/**
 * Reply to /notice/getLatestNoticesCount: the newest official and order notice texts and
 * how many of each came since they were last seen.
 */
public class LatestNoticesBean {

    private Notice notice;
    private OrderNotice orderNotice;

    public LatestNoticesBean() {}

    public LatestNoticesBean(Notice notice, OrderNotice orderNotice) {
        this.notice = notice;
        this.orderNotice = orderNotice;
    }

    public Notice getNotice() {
        return notice;
    }

    public OrderNotice getOrderNotice() {
        return orderNotice;
    }

    public static class Notice {

        private String content;
        private int count;

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }
    }

    public static class OrderNotice extends Notice {
    }
}
