/*
 * A shop's home page reaches its goods through data.home_goods.datas; each goods entry has an
 * image, a title and a price, all as text.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** A shop's home page: home_goods holds one page of its goods. */
public class ShopInfoDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private HomeGoodsBean home_goods;

        public HomeGoodsBean getHome_goods() {
            return home_goods;
        }

        public static class HomeGoodsBean {

            private List<DatasBean> datas;

            public List<DatasBean> getDatas() {
                return datas;
            }

            public static class DatasBean {

                private String img;
                private String title;
                /**
                 * price is text, so any comparison or sorting by price needs parsing first.
                 */
                private String price;

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
