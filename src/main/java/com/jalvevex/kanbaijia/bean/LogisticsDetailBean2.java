/*
 * Holds an order's tracking reply as a DataBean with the carrier, the waybill number and a list of
 * events, each made of a context text and a time string.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Logistics of an order: company, waybill number and the tracking events. */
public class LogisticsDetailBean2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String company;
        private String no;
        private List<InfosBean> infos;

        public String getCompany() {
            return company;
        }

        public String getNo() {
            return no;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        public static class InfosBean {

            private String context;
            /**
             * The time is kept as text, so ordering events by it depends on its format.
             */
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
