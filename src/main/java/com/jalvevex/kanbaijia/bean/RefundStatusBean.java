/*
 * Holds a refund-status response: a String code and one DataEntity carrying the refund record.
 * Every accessor just stores or returns a field with no checks, so unset Strings stay null and
 * unset ints stay 0. Unlike the order-detail bean, neither class here implements Serializable, so
 * Java serialization of an instance throws NotSerializableException.
 */
package com.jalvevex.kanbaijia.bean;

public class RefundStatusBean {

    /**
     * null until setData runs, so check it before calling getters on the record.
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

    /**
     * Refund record. money and count are ints, so any fractional part is lost in whatever
     * conversion fills them; money can hold 12 but not 12.5.
     */
    public static class DataEntity {

        private String status;
        private String address;
        /**
         * create_time and refund_time are raw Strings, kept in whatever format was set, with no
         * parsing or ordering here.
         */
        private String create_time;
        private String logistics_status;
        private String audit_user;
        private String company;
        /**
         * imgs is one String, not a list. Splitting it into separate images, if needed, happens
         * outside this class.
         */
        private String imgs;
        /**
         * reasons and reason are separate fields with separate accessors, so setting one leaves
         * the other untouched and reading the wrong one returns null.
         */
        private String reasons;
        private String refund_time;
        private String type;
        private String contact;
        private String mobile;
        private String wuliu_no;
        private int money;
        private String confirm_user;
        private String reason;
        private int user_id;
        /**
         * user_id, id and order_id default to 0 when never set, so 0 also stands for a missing
         * value.
         */
        private int id;
        private int order_id;
        private int count;
        private String remark;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setLogistics_status(String logistics_status) {
            this.logistics_status = logistics_status;
        }

        public void setAudit_user(String audit_user) {
            this.audit_user = audit_user;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setReasons(String reasons) {
            this.reasons = reasons;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setWuliu_no(String wuliu_no) {
            this.wuliu_no = wuliu_no;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setConfirm_user(String confirm_user) {
            this.confirm_user = confirm_user;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLogistics_status() {
            return logistics_status;
        }

        public String getAudit_user() {
            return audit_user;
        }

        public String getCompany() {
            return company;
        }

        public String getImgs() {
            return imgs;
        }

        public String getReasons() {
            return reasons;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public String getType() {
            return type;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWuliu_no() {
            return wuliu_no;
        }

        public int getMoney() {
            return money;
        }

        public String getConfirm_user() {
            return confirm_user;
        }

        public String getReason() {
            return reason;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getId() {
            return id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getCount() {
            return count;
        }

        public String getRemark() {
            return remark;
        }
    }
}
