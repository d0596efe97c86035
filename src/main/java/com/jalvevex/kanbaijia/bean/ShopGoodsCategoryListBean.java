/*
 * A shop's goods categories arrive in data.datas, each made of a numeric id and a name.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** A shop's goods categories; ShopGoodsHomeIndexActivity puts an "all" entry (id -1) in front. */
public class ShopGoodsCategoryListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {

            private int id;
            private String name;

            /**
             * The public constructor lets entries that never came from the server sit in the same
             * list as parsed ones, and the getters then read both kinds alike.
             */
            public DatasBean(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
