package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * A page of wallet records.
 */
public class TradeRecordsBean {

    private List<TradeRecord> tradeRecords;

    public List<TradeRecord> getTradeRecords() {
        return tradeRecords;
    }

    /**
     * tradeTime is "yyyyMMddHHmmss"; state "1" is success; action "10" is a withdrawal,
     * any other action income. id is the paging cursor.
     */
    public static class TradeRecord {

        private String id;
        private String otherNickName;
        private String tradeTime;
        private String state;
        private String action;
        private String fee;

        public String getId() {
            return id;
        }

        public String getOtherNickName() {
            return otherNickName;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getState() {
            return state;
        }

        public String getAction() {
            return action;
        }

        public String getFee() {
            return fee;
        }

    }
}
