/*
 * Models one page of the collection list: totalRecord counts all pages and datas holds this page's
 * entries, each with its own id and the goods id it points to.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** One page of collected goods. */
public class MyCollectListBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {

            /**
             * id and goods_id are separate fields, so passing one where the other is expected
             * mixes up the entry and the goods.
             */
            private int id;
            private int goods_id;
            private String title;
            private String img;
            private String feature_labels;
            /**
             * mark and the prices are Strings here, unlike the double fields of GoodsCategoryBean,
             * so arithmetic on them needs parsing first.
             */
            private String mark;
            private String price;
            private String market_price;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getFeature_labels() {
                return feature_labels;
            }

            public String getMark() {
                return mark;
            }

            public String getPrice() {
                return price;
            }

            public String getMarket_price() {
                return market_price;
            }
        }
    }
}
