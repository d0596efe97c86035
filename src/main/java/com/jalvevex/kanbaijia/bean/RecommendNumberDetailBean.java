/*
 * Members recommended at one level arrive as a total count plus a list of members, each with
 * mobile, nickname and join time as text.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Recommended members of one level: count is the total, body one page of members. */
public class RecommendNumberDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * count is its own whole number and is not worked out from body, which holds a single
         * page, so a screen can show the total while it pages through body.
         */
        private int count;
        private List<BodyEntity> body;

        public int getCount() {
            return count;
        }

        public List<BodyEntity> getBody() {
            return body;
        }

        public static class BodyEntity {

            private String mobile;
            private String nickname;
            private String create_time;

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
