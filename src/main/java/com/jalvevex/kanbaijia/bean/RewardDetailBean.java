/*
 * Commissions earned through recommended people come as a record total and one page of entries;
 * each entry gives the inviter's phone, the order status, the reward and the order date, all as
 * text.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** One page of commissions earned from recommended people's orders. */
public class RewardDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * totalRecord stands apart from datas, so the list's length is only this page's size and
         * not the total; rewardMoney is text and must be parsed before any sum.
         */
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {

            private String inviterPhone;
            private String orderStatus;
            private String rewardMoney;
            private String orderDate;

            public String getInviterPhone() {
                return inviterPhone;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getRewardMoney() {
                return rewardMoney;
            }

            public String getOrderDate() {
                return orderDate;
            }
        }
    }
}
