/*
 * Holds one decoded response for an order listing: a top-level code plus a DataEntity with paging
 * counters and a list of DatasEntity orders, each carrying its line items and optional refund and
 * cancel requests. Every type is a mutable holder with a default constructor, private fields and a
 * getter and setter per field, and none of them checks, converts or computes anything. Values go
 * in through the setters and come out through the getters, and the nesting of the classes mirrors
 * the nesting of the incoming data. No call order is required, and any field never set keeps its
 * Java default.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderAllSingleBean {

    /**
     * Kept as a String that is never parsed or compared here, so a caller deciding success must
     * compare the text itself; it stays null until setCode is called.
     */
    private String code;

    /**
     * Null until setData runs, so a response that carries only a code leaves getData() returning
     * null, and callers must check that before reading pages or orders.
     */
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Page wrapper for the orders; it stores the four counters exactly as given and enforces no
     * relation between them, so a totalPage that disagrees with totalRecord and pageSize is kept
     * as is.
     */
    public static class DataEntity {
        /**
         * The four counters are primitive ints, so an unset counter reads as 0 and cannot be told
         * apart from a real 0.
         */
        private int pageNumber;
        private int pageSize;
        private int totalPage;
        private int totalRecord;

        /**
         * Order entries for the current page; null until set, and a null list and an empty list
         * are different states that a caller has to handle separately.
         */
        private List<DatasEntity> datas;

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show up through getDatas.
         */
        public void setDatas(List<DatasEntity> datas) {
            this.datas = datas;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        /**
         * Returns the held list directly, so adding or removing entries through the result changes
         * this page's contents.
         */
        public List<DatasEntity> getDatas() {
            return datas;
        }

        /**
         * One order record; field names keep their snake_case form, and identifiers, times, money
         * amounts and status flags are all carried as text except id, shop_id and user_id.
         */
        public static class DatasEntity {
            /**
             * address_id, dispatch_user_id, red_packet_id and voucher_id are Strings while id,
             * shop_id and user_id are ints, so an unset String id reads as null but an unset int
             * id reads as 0.
             */
            private String address_id;
            private String code;
            /**
             * The time fields are raw text; no format is parsed or checked here, so ordering
             * orders by time needs parsing by the caller.
             */
            private String create_time;
            private String dispatch_user_id;
            private String expect_time;
            private String finish_time;
            /**
             * Money amounts such as freight, other_discount, red_packet_money, total_money and
             * voucher_money are Strings, so any sum or comparison first needs them parsed, and a
             * null or blank value must be handled before that.
             */
            private String freight;
            private int id;
            private String locked;
            private String logistics_company;
            private String logistics_no;
            private String other_discount;
            private String pay_code;
            private String pay_method;
            private String pay_status;
            private String ps_method;
            private String red_packet_id;
            private String red_packet_money;
            private String refund_status;
            private String remark;
            private String review_status;
            private String settle_status;
            private String settle_time;
            private int shop_id;
            /**
             * status, pay_status, refund_status, review_status, settle_status and locked are free
             * text with no allowed set defined here, so any value that arrives is accepted.
             */
            private String status;
            private String total_money;
            private String type;
            private String update_time;
            private int user_id;
            private String voucher_id;
            private String voucher_money;

            /**
             * Line items of this order; null when never set, not an empty list.
             */
            private List<GoodsInfoEntity> goods_info;
            /**
             * Set only when the order carries a refund request; otherwise null, so reading its
             * fields needs a null check first.
             */
            private RefundApplyBean refund_apply;
            /**
             * Same rule as refund_apply: null unless a cancel request is present.
             */
            private CancelApplyBean cancel_apply;

            public void setPay_code(String pay_code) {
                this.pay_code = pay_code;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setOther_discount(String other_discount) {
                this.other_discount = other_discount;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setExpect_time(String expect_time) {
                this.expect_time = expect_time;
            }

            public void setRed_packet_money(String red_packet_money) {
                this.red_packet_money = red_packet_money;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public void setVoucher_money(String voucher_money) {
                this.voucher_money = voucher_money;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setRefund_status(String refund_status) {
                this.refund_status = refund_status;
            }

            public void setDispatch_user_id(String dispatch_user_id) {
                this.dispatch_user_id = dispatch_user_id;
            }

            public void setReview_status(String review_status) {
                this.review_status = review_status;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public void setLogistics_company(String logistics_company) {
                this.logistics_company = logistics_company;
            }

            public void setVoucher_id(String voucher_id) {
                this.voucher_id = voucher_id;
            }

            public void setSettle_status(String settle_status) {
                this.settle_status = settle_status;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setPs_method(String ps_method) {
                this.ps_method = ps_method;
            }

            public void setFinish_time(String finish_time) {
                this.finish_time = finish_time;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setLogistics_no(String logistics_no) {
                this.logistics_no = logistics_no;
            }

            public void setRed_packet_id(String red_packet_id) {
                this.red_packet_id = red_packet_id;
            }

            public void setPay_method(String pay_method) {
                this.pay_method = pay_method;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public void setLocked(String locked) {
                this.locked = locked;
            }

            /**
             * Keeps the given list reference without making a copy, so the caller and this order
             * share one list.
             */
            public void setGoods_info(List<GoodsInfoEntity> goods_info) {
                this.goods_info = goods_info;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getRemark() {
                return remark;
            }

            public String getType() {
                return type;
            }

            public String getOther_discount() {
                return other_discount;
            }

            public String getPay_status() {
                return pay_status;
            }

            public int getId() {
                return id;
            }

            public String getExpect_time() {
                return expect_time;
            }

            public String getRed_packet_money() {
                return red_packet_money;
            }

            public String getAddress_id() {
                return address_id;
            }

            public String getVoucher_money() {
                return voucher_money;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public String getDispatch_user_id() {
                return dispatch_user_id;
            }

            public String getReview_status() {
                return review_status;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getLogistics_company() {
                return logistics_company;
            }

            public String getVoucher_id() {
                return voucher_id;
            }

            public String getSettle_status() {
                return settle_status;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getStatus() {
                return status;
            }

            public String getPs_method() {
                return ps_method;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public String getCode() {
                return code;
            }

            public String getLogistics_no() {
                return logistics_no;
            }

            public String getRed_packet_id() {
                return red_packet_id;
            }

            public String getPay_method() {
                return pay_method;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFreight() {
                return freight;
            }

            public String getLocked() {
                return locked;
            }

            /**
             * Returns the stored list itself, so changes made through the result affect this
             * order.
             */
            public List<GoodsInfoEntity> getGoods_info() {
                return goods_info;
            }

            /**
             * settle_time follows the same pattern as the other time fields: plain text, null
             * until set.
             */
            public void setSettle_time(String settle_time) {
                this.settle_time = settle_time;
            }

            public String getSettle_time() {
                return settle_time;
            }

            /**
             * refund_apply and cancel_apply are independent; an order can hold both, either or
             * neither, since nothing here clears one when the other is set.
             */
            public RefundApplyBean getRefund_apply() {
                return refund_apply;
            }

            public void setRefund_apply(RefundApplyBean refund_apply) {
                this.refund_apply = refund_apply;
            }

            public CancelApplyBean getCancel_apply() {
                return cancel_apply;
            }

            public void setCancel_apply(CancelApplyBean cancel_apply) {
                this.cancel_apply = cancel_apply;
            }

            /**
             * One purchased item within an order; as with the order, only count and goods_id are
             * numeric.
             */
            public static class GoodsInfoEntity {
                private String attrs;
                /**
                 * count and goods_id are ints, so a missing value reads as 0; nothing here
                 * computes a line total, and a caller would multiply count by the parsed price,
                 * e.g. count 3 and price "12.50" give 37.50.
                 */
                private int count;
                private int goods_id;
                private String img;
                /**
                 * Price is text like the order's money fields, so it must be parsed before any
                 * arithmetic.
                 */
                private String price;
                /**
                 * speces, attrs and img are stored as raw strings; any inner structure they carry
                 * is not split or checked here.
                 */
                private String speces;
                private String status;
                private String title;

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setAttrs(String attrs) {
                    this.attrs = attrs;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setSpeces(String speces) {
                    this.speces = speces;
                }

                public String getAttrs() {
                    return attrs;
                }

                public String getPrice() {
                    return price;
                }

                public int getCount() {
                    return count;
                }

                public String getStatus() {
                    return status;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getImg() {
                    return img;
                }

                public String getSpeces() {
                    return speces;
                }

                public String getTitle() {
                    return title;
                }
            }

            /**
             * Refund request attached to an order; it has the same five String fields as
             * CancelApplyBean, but the two are separate classes, so an instance of one cannot be
             * passed where the other is expected.
             */
            public static class RefundApplyBean {
                /**
                 * images is a single String, so several images arrive in one value that the caller
                 * must split itself.
                 */
                private String images;
                private String reason;
                /**
                 * refuse_reason sits beside reason as a separate field, so both texts can be set
                 * at once and neither overwrites the other.
                 */
                private String refuse_reason;
                private String status;
                private String type;

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public String getRefuse_reason() {
                    return refuse_reason;
                }

                public void setRefuse_reason(String refuse_reason) {
                    this.refuse_reason = refuse_reason;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Cancel request attached to an order; same shape and same null-by-default behaviour
             * as RefundApplyBean, so a change to one class's fields is not picked up by the other.
             */
            public static class CancelApplyBean {
                private String images;
                private String reason;
                private String refuse_reason;
                /**
                 * status and type are free text here too, with no allowed values checked.
                 */
                private String status;
                private String type;

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public String getRefuse_reason() {
                    return refuse_reason;
                }

                public void setRefuse_reason(String refuse_reason) {
                    this.refuse_reason = refuse_reason;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
