/*
 * Team members sit at data.body.datas, three levels below the reply; each member gives a join
 * time, a mobile, a type and the money brought, all as text.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** The user's team: data.body holds one page of members with the money each brought. */
public class TeamPersonsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each getter returns null when its level was not set, so code that reads data, then body,
         * then datas has to check every step before it iterates.
         */
        private BodyBean body;

        public BodyBean getBody() {
            return body;
        }

        public static class BodyBean {

            private List<DatasBean> datas;

            public List<DatasBean> getDatas() {
                return datas;
            }

            public static class DatasBean {

                private String create_time;
                private String mobile;
                private String type;
                private String money;

                public String getCreate_time() {
                    return create_time;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getType() {
                    return type;
                }

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
