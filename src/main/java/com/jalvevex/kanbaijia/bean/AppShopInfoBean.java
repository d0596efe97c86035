package com.jalvevex.kanbaijia.bean;

/**
 * Shop application choices: first-level categories and provinces, shown in the selection dialog by
 * name.
 */
public class AppShopInfoBean {
    public static class DataBean {
        public static class FirstCategorysBean {
            /**
             * id identifies the chosen category; the name is only for display.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            /**
             * The selection dialog shows each entry through toString, so this returns the name.
             */
            @Override
            public String toString() {
                return name;
            }
        }

        public static class ProvincesBean {
            /**
             * id identifies the chosen province; the name is only for display.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            /**
             * The selection dialog shows each entry through toString, so this returns the name.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
