/*
 * A shop owner's order page lists orders in data.datas, each with an id, a creation time, a
 * status, a review status and the goods it contains.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** One page of a shop owner's orders; goods_info has the same shape as a user order's goods. */
public class ShopOrderListBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<DatasEntity> datas;

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {

            private int id;
            private String create_time;
            private String status;
            private String review_status;
            /**
             * goods_info reuses the goods type nested in OrderAllSingleBean, so any field added to
             * or renamed in that type also changes how a shop order's goods are read here.
             */
            private List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> goods_info;

            public int getId() {
                return id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }

            public String getReview_status() {
                return review_status;
            }

            public List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> getGoods_info() {
                return goods_info;
            }
        }
    }
}
