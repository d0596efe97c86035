package com.jalvevex.kanbaijia.bean;

/**
 * Guess-you-like goods entry type used by the goods list and shop home pages.
 */
public class IndexGoodsGroupingTestBean {
    public static class DataBean {
        /**
         * Nested two levels deep, matching IndexGoodsGroupingBean's path, yet it keeps only id and
         * img.
         */
        public static class GuessYouLikeBean {
            private int id;
            private String img;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
