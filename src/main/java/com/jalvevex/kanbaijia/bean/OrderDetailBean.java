package com.jalvevex.kanbaijia.bean;

import java.io.Serializable;
import java.util.List;

/** Order detail: its delivery steps, and the type of a goods line handed to the after-sale screens. */
public class OrderDetailBean {

    /**
     * No getter is shown for data or logistics; both stay null until set.
     */
    private DataEntity data;

    public static class DataEntity {

        private List<LogisticsEntity> logistics;

        /** A goods line of the order; handed to the after-sale screens as a Serializable extra. */
        public static class GoodsEntity implements Serializable {
        }

        /** One delivery step: its status, who handled it and when. */
        public static class LogisticsEntity {

            /**
             * All four are text, time included, so nothing here parses a date or a number.
             */
            private String status;
            private String name;
            private String mobile;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
