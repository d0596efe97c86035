package com.jalvevex.kanbaijia.bean;

/** Number of the user's orders in each state, shown as badges on the mine page. */
public class OrderCountBean {

    /**
     * Null until set, so getData() can return null; check it before reading any count.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each count defaults to 0 when never set; names keep their spelling as they stand.
         */
        private int payWaittingCount;
        private int psWaittingCount;
        private int receiveWaittingCount;
        private int reviewWaittingCount;

        public int getPayWaittingCount() {
            return payWaittingCount;
        }

        public int getPsWaittingCount() {
            return psWaittingCount;
        }

        public int getReceiveWaittingCount() {
            return receiveWaittingCount;
        }

        public int getReviewWaittingCount() {
            return reviewWaittingCount;
        }
    }
}
