/*
 * Holds a String code and one DataEntity of account fields through plain setters and getters; no
 * method validates, converts or combines values, and unset fields keep their Java defaults.
 */
package com.jalvevex.kanbaijia.bean;

public class UserInfoTest {


    /**
     * Null until setData runs, so getData() must be checked before reading fields through it.
     */
    private DataEntity data;
    private String code;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataEntity {

        /**
         * inBlacklist and realname_auth_status are Strings, not booleans; nothing here interprets
         * their contents.
         */
        private String inBlacklist;
        private double awards;
        private String login_status;
        private int team_persons;
        private String avatar;
        /**
         * Unlike UserInfo, money here is a double, as are awards and zhongchou_money, so these
         * values can be summed directly without parsing; a missing value reads as 0.0, not null.
         */
        private double money;
        private String nickname;
        /**
         * voucherNum and team_persons are ints defaulting to 0.
         */
        private int voucherNum;
        private String realname_auth_status;
        private double zhongchou_money;

        public void setZhongchou_money(double zhongchou_money) {
            this.zhongchou_money = zhongchou_money;
        }

        public void setLogin_status(String login_status) {
            this.login_status = login_status;
        }

        public void setInBlacklist(String inBlacklist) {
            this.inBlacklist = inBlacklist;
        }

        public void setVoucherNum(int voucherNum) {
            this.voucherNum = voucherNum;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAwards(double awards) {
            this.awards = awards;
        }

        public void setTeam_persons(int team_persons) {
            this.team_persons = team_persons;
        }

        /**
         * The parameter is named real_auth but it is stored in realname_auth_status, which
         * getRealname_auth_status returns.
         */
        public void setRealname_auth_status(String real_auth) {
            this.realname_auth_status = real_auth;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getZhongchou_money() {
            return zhongchou_money;
        }

        public String getLogin_status() {
            return login_status;
        }

        public String getInBlacklist() {
            return inBlacklist;
        }

        public int getVoucherNum() {
            return voucherNum;
        }

        public String getNickname() {
            return nickname;
        }

        public double getAwards() {
            return awards;
        }

        public int getTeam_persons() {
            return team_persons;
        }

        public String getRealname_auth_status() {
            return realname_auth_status;
        }

        public double getMoney() {
            return money;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
