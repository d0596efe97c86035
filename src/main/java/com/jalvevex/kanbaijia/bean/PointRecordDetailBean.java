/*
 * Point records nest three levels deep, data then list then datas, and only the innermost record
 * has getters, so each record's type, amount and creation time are read as text.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Point records: data.list holds one page of records. */
public class PointRecordDetailBean {

    private DataEntity data;

    public static class DataEntity {

        private ListEntity list;

        public static class ListEntity {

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
}
