package com.valrono.mastermarket.bean;

/**
 * Reply to /account/getBalance.
 */
public class AccountBean {

    private AccountInfo accountInfo;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * Amounts as text, e.g. "12.00"; bonder is the bond paid in.
     */
    public static class AccountInfo {

        private String balance;
        private String bonder;

        public String getBalance() {
            return balance;
        }

        public String getBonder() {
            return bonder;
        }

    }
}
