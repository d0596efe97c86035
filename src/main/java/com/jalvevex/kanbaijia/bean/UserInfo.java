/*
 * Holds a String code and one DataEntity of account fields, filled and read only through setters
 * and getters with no validation, parsing or derived values. getData() returns null until setData
 * is called, and each field inside DataEntity keeps its Java default, null for Strings and 0 for
 * numbers, until its setter runs.
 */
package com.jalvevex.kanbaijia.bean;

public class UserInfo {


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

    /**
     * Has only the implicit no-argument constructor, so every field must be set one by one through
     * its setter.
     */
    public static class DataEntity {

        /**
         * Status and flag values such as login_status, is_member, is_check_card and the two shop
         * statuses are Strings, not booleans, and nothing here interprets them.
         */
        private String login_status;
        private String avatar;
        /**
         * team_persons is the only int field in this class and defaults to 0.
         */
        private int team_persons;
        /**
         * money, yesterday_money and level_awards_money are Strings while spread_awards and
         * rebate_money are doubles, so adding them together needs the String ones parsed first,
         * and a missing String is null where a missing double is 0.0.
         */
        private String money;
        private double spread_awards;
        private String nickname;
        private double rebate_money;
        private String yesterday_money;
        private String level_awards_money;
        private String is_member;
        private String card_id;
        private String bonus_points;
        private String level;
        private String line_shop_status;
        private String online_shop_status;
        private String is_check_card;

        /**
         * These accessors come before the card_name field declaration; field order in Java does
         * not affect them.
         */
        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        private String card_name;
        private String role;
        private String mobile;

        /**
         * inviter_mobile and mobile are separate String fields; nothing here relates one to the
         * other.
         */
        private String inviter_mobile;

        /**
         * sex and gender are two independent fields with their own accessors; setting one leaves
         * the other unchanged, so code reading one will not see a value stored only in the other.
         */
        private String sex;

        private String gender;
        private String invite_code;
        /**
         * birthday is a raw String and is never parsed or checked here.
         */
        private String birthday;

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getLevel_awards_money() {
            return level_awards_money;
        }

        public void setLevel_awards_money(String level_awards_money) {
            this.level_awards_money = level_awards_money;
        }

        public String getLine_shop_status() {
            return line_shop_status;
        }

        public void setLine_shop_status(String line_shop_status) {
            this.line_shop_status = line_shop_status;
        }

        public String getOnline_shop_status() {
            return online_shop_status;
        }

        public void setOnline_shop_status(String online_shop_status) {
            this.online_shop_status = online_shop_status;
        }

        public String getYesterday_money() {
            return yesterday_money;
        }

        public void setYesterday_money(String yesterday_money) {
            this.yesterday_money = yesterday_money;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getInviter_mobile() {
            return inviter_mobile;
        }

        public void setInviter_mobile(String inviter_mobile) {
            this.inviter_mobile = inviter_mobile;
        }

        public String getIs_check_card() {
            return is_check_card;
        }

        public void setIs_check_card(String is_check_card) {
            this.is_check_card = is_check_card;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getBonus_points() {
            return bonus_points;
        }

        public void setBonus_points(String bonus_points) {
            this.bonus_points = bonus_points;
        }

        public String getIs_member() {
            return is_member;
        }

        public void setIs_member(String is_member) {
            this.is_member = is_member;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Like every setter here, stores the argument as given, null included, with no check.
         */
        public void setLogin_status(String login_status) {
            this.login_status = login_status;
        }

        public void setSpread_awards(double spread_awards) {
            this.spread_awards = spread_awards;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRebate_money(double rebate_money) {
            this.rebate_money = rebate_money;
        }

        public void setTeam_persons(int team_persons) {
            this.team_persons = team_persons;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLogin_status() {
            return login_status;
        }

        public double getSpread_awards() {
            return spread_awards;
        }

        public String getNickname() {
            return nickname;
        }

        public double getRebate_money() {
            return rebate_money;
        }

        public int getTeam_persons() {
            return team_persons;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
