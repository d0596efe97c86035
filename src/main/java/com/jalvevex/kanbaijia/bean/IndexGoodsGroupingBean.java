/*
 * Models the home page grouping reply as one DataBean with three independent lists: banners,
 * guess-you-like goods and activity entries. Each list element is its own nested type, read
 * through getters only, and any list the reply omits stays null.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the home page groupings (request 234): top banners, guess-you-like goods and activity
 * entries.
 */
public class IndexGoodsGroupingBean {
    private DataBean data;

    /**
     * Can return null, so check data before reaching any of the three lists.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeImgTopBean> homeImg_top;
        private List<GuessYouLikeBean> guessYouLike;
        private List<ActivityBean> activity;

        public List<HomeImgTopBean> getHomeImg_top() {
            return homeImg_top;
        }

        public List<GuessYouLikeBean> getGuessYouLike() {
            return guessYouLike;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        /**
         * One banner: its picture and the description shown for it.
         */
        public static class HomeImgTopBean {
            private String img;
            private String description;

            public String getImg() {
                return img;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class GuessYouLikeBean {
            private int id;
            private String title;
            private String img;
            /**
             * The price is a double here, while IndexGoodsBean keeps its price as a String, so
             * building one from this needs a conversion.
             */
            private double price;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public double getPrice() {
                return price;
            }
        }

        /**
         * One activity entry (new goods, flash sale, group buy ...).
         */
        public static class ActivityBean {
            /**
             * The activity id is an int that defaults to 0 when absent from the reply.
             */
            private int id;
            private String title;
            private String img;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
