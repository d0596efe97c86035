package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the distribution-centre list (request 271): {"data":{"datas":[{"id":..,"name":..}]}}.
 */
public class AddressDistributionCenterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DatasBean> datas;

        /**
         * Holds the centres in the order of the reply; the picker's order follows it.
         */
        public List<DatasBean> getDatas() {
            return datas;
        }

        /**
         * One distribution centre; the option picker shows it by its name.
         */
        public static class DatasBean {
            /**
             * id is an int here, while the address beans keep their ids as Strings.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The option picker shows each item through toString, so this returns the name.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
