package com.jalvevex.kanbaijia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a bill list (request 201), one page of bills. Keys as in the sample reply in
 * MembershipGradeActivity.
 */
public class BillListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of results; totalRecord is the server's count over all pages.
     */
    public static class DataBean {
        private int totalRecord;
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        /**
         * One bill. Serializable because the row is handed to BillDetailActivity as an extra.
         * symbol is "+" or "-".
         */
        public static class DatasBean implements Serializable {
            /**
             * Every field is a String or double; a field of a non-serializable type would make
             * handing the row on as an extra fail.
             */
            private String type;
            private String remark;
            private String symbol;
            /**
             * money and balance are doubles; round them when showing.
             */
            private double money;
            private double balance;
            /**
             * img and avatar are both kept as text, as the server sends them.
             */
            private String img;
            private String avatar;
            /**
             * Kept as the server's text, not parsed into a date.
             */
            private String create_time;

            public String getType() {
                return type;
            }

            public String getRemark() {
                return remark;
            }

            public String getSymbol() {
                return symbol;
            }

            public double getMoney() {
                return money;
            }

            public double getBalance() {
                return balance;
            }

            public String getImg() {
                return img;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
