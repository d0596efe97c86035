/*
 * Nests one page of orders as data, then datas, then entries of code, creation time and status,
 * all kept as text.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** One page of orders as MyOrderLvAdapter shows them. */
public class MyOrderBean {

    private DataEntity data;

    public static class DataEntity {

        private List<DatasEntity> datas;

        public static class DatasEntity {

            private String code;
            private String create_time;
            /**
             * The status is a String, so callers compare it as text.
             */
            private String status;

            public String getCode() {
                return code;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
