/*
 * Holds one page of recommended people in data.datas; each person has a serial number, a code
 * name, a name and a phone.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** One page of recommended people. */
public class RecommendDetailBean {

    private DataEntity data;

    public static class DataEntity {

        private List<DatasEntity> datas;

        public static class DatasEntity {

            /**
             * serialNumber is a boxed Double, so it stays null unless set, and unboxing a null
             * value throws NullPointerException.
             */
            private Double serialNumber;
            private String code_name;
            private String name;
            private String phone;

            public Double getSerialNumber() {
                return serialNumber;
            }

            public String getCode_name() {
                return code_name;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
