package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Recharge tiers of a mobile operator: p is the amount, inprice the price. */
public class RechargeFlowCheckBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until set; check it before iterating the tiers.
         */
        private List<FlowsBean> flows;

        public List<FlowsBean> getFlows() {
            return flows;
        }

        public static class FlowsBean {

            /**
             * Both are text; parse them before comparing or adding amounts.
             */
            private String p;
            private String inprice;

            public String getP() {
                return p;
            }

            public String getInprice() {
                return inprice;
            }
        }
    }
}
