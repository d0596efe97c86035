/*
 * Holds one page of recharge records in data.datas, each giving its type, amount and creation time
 * as text. Only the records' own fields have getters, not the levels above them.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** One page of recharge records. */
public class RechargeHistoryBean {

    private DataEntity data;

    public static class DataEntity {

        private List<DatasEntity> datas;

        public static class DatasEntity {

            private String type;
            private String money;
            private String create_time;

            public String getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
