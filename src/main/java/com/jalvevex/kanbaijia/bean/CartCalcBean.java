package com.jalvevex.kanbaijia.bean;

/**
 * Per-shop part of an order check (AppClient.postShopCartCalc): each becomes one entry of the
 * "info" array with order_id, remark and, when a voucher is used, voucher_id and voucher_money.
 * shopId, freight and total are kept for the confirm screens' own sums.
 */
public class CartCalcBean {
    private int voucherId;
    private int shopId;
    private int orderId;
    private double freight;
    private double voucherMoney;
    private String remark;
    private double total;

    /**
     * Argument order matters: voucherId, shopId, orderId, freight, voucherMoney, remark, total.
     * Ints and doubles sit side by side, so a swap still compiles.
     */
    public CartCalcBean(int voucherId, int shopId, int orderId, double freight, double voucherMoney, String remark, double total) {
        this.voucherId = voucherId;
        this.shopId = shopId;
        this.orderId = orderId;
        this.freight = freight;
        this.voucherMoney = voucherMoney;
        this.remark = remark;
        this.total = total;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * shopId has no setter, so it is fixed when the object is built.
     */
    public int getShopId() {
        return shopId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getVoucherMoney() {
        return voucherMoney;
    }

    /**
     * voucherMoney can change apart from voucherId; set both when the voucher changes.
     */
    public void setVoucherMoney(double voucherMoney) {
        this.voucherMoney = voucherMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
