/*
 * The login reply wraps a code and a data entry holding the user's id as an int and the other
 * details as text.
 */
package com.jalvevex.kanbaijia.bean;

/** Login reply: the user's id, mobile, nickname, avatar, token and default freight. */
public class UserBean {

    private String code;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * user_id is a whole number here, while User keeps its id as text, so copying it across
         * needs a conversion.
         */
        private int user_id;
        private String mobile;
        private String nickname;
        private String avatar;
        private String token;
        private String freight;

        public int getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public String getFreight() {
            return freight;
        }
    }
}
