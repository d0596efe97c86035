/*
 * Award data splits into a summary and a body: sum is a number and count a whole number, while the
 * body holds a record total and the page of records, whose type, money and time are all text.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Recommendation awards: sum of the awards, team count and one page of award records. */
public class RecommendAwardsDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * sum arrives as a double ready for display or arithmetic, whereas each record's money
         * stays text and must be parsed before it can be added up.
         */
        private double sum;
        private int count;
        private BodyEntity body;

        public double getSum() {
            return sum;
        }

        public int getCount() {
            return count;
        }

        public BodyEntity getBody() {
            return body;
        }

        public static class BodyEntity {

            /**
             * totalRecord is held apart from datas, which holds only the current page, so its
             * value can be larger than the size of datas.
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
