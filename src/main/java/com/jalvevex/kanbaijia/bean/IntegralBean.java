package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the transfer records (integral bill list): the accounts money was moved to.
 */
public class IntegralBean {
    /**
     * A flat list with no totalRecord, so all records come in one reply rather than in pages.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String mobile;
        private String nickname;
        private String avatar;

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
