/*
 * Holds a reply code and a DataBean of payee name, account and bank, all read-only through
 * getters.
 */
package com.jalvevex.kanbaijia.bean;

/** The account that an offline transfer is paid into. */
public class OffLinePayBean {

    /**
     * The code is text, so checks against it are string comparisons.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String account;
        private String bank;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getBank() {
            return bank;
        }
    }
}
